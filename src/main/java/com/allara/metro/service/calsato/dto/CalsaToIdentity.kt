/*
 * Collects a user's push identity, profile, loyalty card and chosen store into one snapshot, then
 * pushes it to the CalsaTo marketing SDK as a contact. The secondary constructor fills the
 * snapshot from UserSessionData. save persists it as JSON in shared preferences, together with a
 * randomized next-update time. hasChanged and isOverTimeThreshold read those two stored values
 * back to decide whether an update is due. send builds the contact and mirrors its values into
 * DialogInsightLog storage. It submits only when the guid, or any entry of the new map, differs
 * from the SDK's current contact.
 */
package com.allara.metro.service.calsato.dto

import com.allara.metro.AppPreferences
import com.allara.metro.service.UserSessionData
import com.marketing.sdk.CalsaToContact
import com.marketing.sdk.CalsaToSdk
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.allara.metro.model.enums.FidelityProgram

import shared.util.log.DialogInsightLog

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Gson rebuilds instances through this no-arg primary constructor when hasChanged reads the stored
 * JSON, so every field needs a default.
 */
class CalsaToIdentity() {

    var firebaseInstanceId: String? = null
    var firebaseToken: String? = null
    var guid: String? = null
    var language: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var cardLinked: Boolean = false
    /**
     * The default program id 1 applies only when no session data is given; the secondary
     * constructor overwrites it with the session's program id.
     */
    var loyaltyProgram: Int = 1
    var voucherActivated: Boolean = false

    var storeId: Long? = null
    var storeProvinceCode: String? = null
    var storeCity: String? = null
    var storePostalCode: String? = null

    var registeredAccountId: String? = null
    var cxNumber: String? = null
    var customerIdThunderbuck: String? = null

    constructor(
        instanceId: String,
        token: String,
        guid: String,
        languageCode: String,
        userSessionData: UserSessionData
    ): this() {
        this.firebaseInstanceId = instanceId
        this.firebaseToken = token
        this.guid = guid
        this.language = languageCode

        this.firstName = userSessionData.firstName
        this.lastName = userSessionData.lastName
        this.email = userSessionData.email

        this.cardLinked = userSessionData.cardLinked
        this.loyaltyProgram = userSessionData.fidelityProgram.id
        this.voucherActivated = userSessionData.voucherActivated

        // When the session has no store, the four store fields stay null and their keys are left
        // out of the contact map.
        userSessionData.store?.also { store ->
            this.storeId = store.storeId
            this.storeProvinceCode = store.province
            this.storeCity = store.city
            // Spaces are stripped, so "H2X 1Y4" is stored and compared as "H2X1Y4".
            this.storePostalCode = store.postalCode.replace(" ", "")
        }

        // The card id is set only when both the card and its number exist. A number that is blank
        // after trimming is kept as an empty string.
        userSessionData.card?.also { card ->
            card.metroCxNumber?.trim()?.also { id ->
                when (userSessionData.fidelityProgram) {
                    FidelityProgram.METRO_ET_MOI -> this.registeredAccountId = id
                    FidelityProgram.AIR_MILES -> this.cxNumber = id
                    FidelityProgram.THUNDER_BUCKS -> this.customerIdThunderbuck = id
                }
            }
        }
    }

    private fun toCalsaToContact(): CalsaToContact {
        val contact = CalsaToContact()
        // Optional values are added only when they are non-null, so missing data means a missing
        // key rather than a null value. The two flags and the program id are always present.
        val map = HashMap<String, Any>()
        firebaseInstanceId?.also { map["f_FirebaseID"] = it }
        map["f_AppVersionNumber"] = "2.2.14"
        language?.also { map["f_Language"] = it }
        map["f_CardLinked"] = cardLinked
        map["f_LoyaltyProgram"] = loyaltyProgram
        map["f_VouchersActivated"] = voucherActivated
        email?.also { map["f_EMail"] = it }
        firstName?.also { map["f_FirstName"] = it }
        lastName?.also { map["f_LastName"] = it }
        storeId?.also { map["f_StoreID"] = it }
        storeProvinceCode?.also { map["f_StoreProvinceCode"] = it }
        storeCity?.also { map["f_StoreCity"] = it }
        storePostalCode?.also { map["f_StorePostalCode"] = it }
        registeredAccountId?.also { map["f_Customer_id"] = it }
        cxNumber?.also { map["f_Cxnumber"] = it }
        customerIdThunderbuck?.also { map["f_CUST_ID_THB"] = it }
        contact.setMap(map)

        // Storing the values locally.
        DialogInsightLog.storeValue("diContact", Gson().toJson(map))

        // The token and guid are set on the contact object itself, not in the map, and each is
        // also stored locally when present.
        firebaseToken?.also {
            contact.token = it
            DialogInsightLog.storeValue("vCKwYHeI4MFTaRk", it)
        }

        guid?.also {
            contact.guid = it
            DialogInsightLog.storeValue("contactGUID", it)
        }

        return contact
    }

    /**
     * Test if the new values differ from the ones stored locally.
     *
     * @return `true` if an update to Dialog/Insight is required, otherwise `false`.
     */
    fun hasChanged(prefs: AppPreferences): Boolean {
        // A missing or unparsable stored JSON gives null, which the next line treats as a change.
        val storedIdentity: CalsaToIdentity? =
            prefs.sharedPreferences.getString("di_identity", null)?.let {
                try {
                    GsonBuilder().create().fromJson(it, CalsaToIdentity::class.java)
                }
                catch (e: Throwable) { null }
            }

        storedIdentity ?: return true
        return !storedIdentity.isEqual(this)
    }

    /**
     * Compares all seventeen properties one by one. A field added to the class must also be added
     * here; otherwise a change to it will not trigger an update.
     */
    fun isEqual(to: CalsaToIdentity): Boolean {
        return firebaseInstanceId == to.firebaseInstanceId &&
                firebaseToken == to.firebaseToken &&
                guid == to.guid &&
                language == to.language &&
                firstName == to.firstName &&
                lastName == to.lastName &&
                email == to.email &&
                cardLinked == to.cardLinked &&
                loyaltyProgram == to.loyaltyProgram &&
                voucherActivated == to.voucherActivated &&
                storeId == to.storeId &&
                storeProvinceCode == to.storeProvinceCode &&
                storeCity == to.storeCity &&
                storePostalCode == to.storePostalCode &&
                registeredAccountId == to.registeredAccountId &&
                cxNumber == to.cxNumber &&
                customerIdThunderbuck == to.customerIdThunderbuck
    }

    /**
     * Tests if the time threshold has been reached since the last update.
     *
     * @param prefs [AppPreferences] instance that holds the next update time.
     *
     * @return `true` if the time threshold has been reached, otherwise `false`.
     */
    fun isOverTimeThreshold(prefs: AppPreferences): Boolean {
        // Reads back the epoch millis that save wrote as UTC. With nothing stored, the default 0
        // maps to 1970, so the threshold counts as reached.
        return LocalDateTime.now().compareTo(
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(
                    prefs.sharedPreferences.getLong("di_next_update", 0L)
                ),
                ZoneOffset.UTC
            )
        ) >= 0
    }

    /**
     * Save the identity data to the [SharedPreferences].
     */
    fun save(prefs: AppPreferences) {
        // Gson serializes every field of this object, producing the JSON that hasChanged later
        // parses.
        val gson = GsonBuilder().create()
        // commit writes synchronously, so the stored identity is in place before the next-update
        // time is written.
        prefs.sharedPreferences.edit()
            .putString("di_identity", gson.toJson(this))
            .commit()

        // Random.nextLong(0, 12) yields 0 to 11 whole hours, so the next update falls between now
        // and 11 hours from now. A draw of 0 makes it due immediately.
        val seconds = TimeUnit.HOURS.toSeconds(Random.nextLong(0L, 12L))
        val nextUpdateDate = LocalDateTime.now().plusSeconds(seconds)
        prefs.sharedPreferences.edit()
            .putLong("di_next_update", nextUpdateDate.toInstant(ZoneOffset.UTC).toEpochMilli())
            .commit()
    }

    fun send() {
        val contact = toCalsaToContact()

        /**
         * Determine if contact data has changed or new contact.
         */
        var contactChanged = false

        // A guid that differs from the SDK's current contact, ignoring case, is treated as a new
        // contact without comparing the maps.
        if (!contact.guid.equals(CalsaToSdk.instance().contact.guid, ignoreCase = true)) {
            contactChanged = true
        }
        else {
            val contactMap = CalsaToSdk.instance().contact.map
            // Only keys in the new map are checked. A key that is in the SDK's map but was omitted
            // here, for example a name that became null, does not count as a change on its own.
            for ((key, value) in contact.map) {
                if (contactMap.containsKey(key) && contactMap[key] != value) {
                    contactChanged = true
                    break
                }
                else if (!contactMap.containsKey(key)) {
                    contactChanged = true
                    break
                }
            }
        }

        if (contactChanged) {
            DialogInsightLog.logInfo("The contact data has been changed")
            // The guid and map are copied onto the SDK's shared contact before submit, so the
            // submission carries the new values.
            CalsaToSdk.instance().contact.setGuid(contact.guid)
            CalsaToSdk.instance().contact.setMap(contact.map)

            // Storing updated values for Contact data.
            var json: String? = Gson().toJson(contact.map)
            DialogInsightLog.storeValue("diContact", json)

            json = Gson().toJson(CalsaToSdk.instance().contact.map)
            DialogInsightLog.storeValue("diContact", json)

            json = CalsaToSdk.instance().contact.guid
            DialogInsightLog.storeValue("contactGUID", json)

            CalsaToSdk.submit()
        }
        else {
            DialogInsightLog.logDebug("The contact data has not been changed")
        }
    }
}
