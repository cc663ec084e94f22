package com.allara.metro.model.dto

import androidx.fragment.app.Fragment
import app.common.core.feature.Redirection as CardEntryPoint
import app.grocery.core.service.AnalyticsService
import app.grocery.core.service.StoreService
import app.grocery.core.service.TrackingEvent
import com.allara.metro.feature.card.AddCardActivity
import com.allara.metro.feature.navigation.NavigationActivity
import com.allara.metro.feature.plus.WebViewActivity
import com.allara.metro.model.enums.NavigationItem
import com.google.gson.annotations.SerializedName
import timber.log.Timber

class BannerDTO {
    var subtitle: String? = null
    var title: String? = null
    var buttonTitle: String? = null
    var media: String? = null

    @SerializedName("android_media")
    var androidMedia: String? = null
    var url: String? = null
    @SerializedName("android_url")
    var androidUrl: String? = null
    @SerializedName("postal_codes")
    var postalCodes: Array<String> = emptyArray()
    @SerializedName("postal_code_media")
    var postalCodeMedia: String? = null
    @SerializedName("postal_code_url")
    var postalCodeUrl: String? = null
    @SerializedName("app_section")
    var appSection: String? = null

    /**
     * Priority is postalCodeUrl, then androidUrl, then url, skipping null or empty values; url
     * itself may still be null or empty.
     */
    private fun getLinkUrl(): String? {
        return when {
            !postalCodeUrl.isNullOrEmpty() -> postalCodeUrl
            !androidUrl.isNullOrEmpty() -> androidUrl
            else -> url
        }
    }

    /**
     * Postal code media wins only when the banner lists codes, has postalCodeMedia, and the
     * current store's postal code matches one of them.
     */
    fun getEffectiveMedia(storeService: StoreService): String? {
        // Check postal code targeting
        if (postalCodes.isNotEmpty() && postalCodeMedia != null) {
            val currentStore = storeService.storeManager.getStore()
            val userPostalCode = currentStore?.getPostalCode()
            if (currentStore != null && userPostalCode != null) {
                // Dashes and spaces are stripped from both sides and case is ignored, so "h2x-1y4"
                // matches "H2X 1Y4".
                val userCodeStripped = userPostalCode.replace(Regex("[\\- ]"), "")
                val matchesUserPostalCode = postalCodes.any { postalCode ->
                    val campaignPostalCode = postalCode.replace(Regex("[\\- ]"), "")
                    campaignPostalCode.equals(userCodeStripped, ignoreCase = true)
                }
                if (matchesUserPostalCode) {
                    return postalCodeMedia
                }
            }
        }

        // Fall back to androidMedia, then media
        return androidMedia ?: media
    }

    fun getFullImageUrl(storeService: StoreService): String? {
        // An empty media string yields null rather than a bare host URL; the media value is
        // appended directly to the host.
        return getEffectiveMedia(storeService)?.takeIf { it.isNotEmpty() }?.let { "https://www.grocery.example$it" }
    }

    fun takeAction(fragment: Fragment) {

        var promotionName = ""

        // The tracking label uses the same URL priority as getLinkUrl, then falls back to
        // appSection, and is empty if all are missing.
        if (!postalCodeUrl.isNullOrEmpty()) {
            promotionName = postalCodeUrl!!
        } else if (!androidUrl.isNullOrEmpty()) {
            promotionName = androidUrl!!
        } else if (!url.isNullOrEmpty()) {
            promotionName = url!!
        } else if (!appSection.isNullOrEmpty()) {
            promotionName = appSection!!
        }

        val galleriaActionLabel = StringBuilder().apply {
            append("Clic Bandeau Carrousel")
            append(" - ")
            append(promotionName)
        }.toString()

        TrackingEvent("Accueil", galleriaActionLabel).also {
            AnalyticsService.trackEvent(it)
        }

        // Known sections require the host activity to be a NavigationActivity, or the cast throws;
        // any other section value falls through to the web link.
        if (appSection == "flyer") {
            (fragment.requireActivity() as NavigationActivity).navigateTo(NavigationItem.FLYER)
        } else if (appSection == "coupons") {
            (fragment.requireActivity() as NavigationActivity).navigateTo(NavigationItem.COUPON)
        } else if (appSection == "shopping_list") {
            (fragment.requireActivity() as NavigationActivity).navigateTo(NavigationItem.LIST)
        } else if (appSection == "voucher") {
            (fragment.requireActivity() as NavigationActivity).navigateTo(NavigationItem.DASHBOARD)
        } else if (appSection == "card") {
            AddCardActivity.startAddCard(fragment, null, CardEntryPoint.HOME)
        } else {

            // With no usable link the tap is only logged, after the analytics event has already
            // been sent.
            if (!getLinkUrl().isNullOrEmpty()) {
                WebViewActivity.start(
                    fragment.requireContext(),
                    "",
                    getLinkUrl()!!,
                    "utm_source=grocery&utm_medium=app-mobile&utm_content=bandeau-accueil"
                )
            } else {
                Timber.tag(BannerDTO::class.java.simpleName).d("takeAction: no action")
            }
        }
    }
}
