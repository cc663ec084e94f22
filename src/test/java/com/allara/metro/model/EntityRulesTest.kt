/*
 * Checks the display and classification rules of model entities under Robolectric, using the
 * application context for resources and for its language preference. Each test builds entities in
 * memory with apply blocks and compares the resulting text, span ranges, item types, prices or
 * categories; only the category test goes through the app's DAO session. Span checks compare start
 * and end pairs, so each range shows exactly which characters a style covers. Language-dependent
 * values are switched by writing the "language" preference before each read.
 */
package com.allara.metro.model

import android.content.Context
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import com.allara.metro.AppPreferences
import com.allara.metro.MetroApplication
import com.allara.metro.dao.DaoSession
import com.allara.metro.model.entities.*
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.model.enums.ShoppingListItemType.*
import com.allara.metro.service.repository.StoreContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class EntityRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds, used to set dates a few days away from now.
     */
    private val day = 86_400_000L

    @Before
    fun freshPreferences() {
        // the static instance would keep the previous test's application
        AppPreferences.instance = null
    }

    /**
     * commit writes synchronously, so the next read sees the new language.
     */
    private fun language(value: String) =
        context.getSharedPreferences("${context.packageName}_preferences", 0).edit().putString("language", value).commit()

    /**
     * Gives the start and end of each span of the given type over the whole text, in getSpans
     * order.
     */
    private fun <T> Spanned.spans(type: Class<T>) = getSpans(0, length, type).map { getSpanStart(it) to getSpanEnd(it) }

    @Test
    fun couponValidityLabelFollowsItsState() {
        // Each label starts from a fresh Coupon, so only the fields set in the block decide which
        // case applies.
        fun label(setup: Coupon.() -> Unit) = Coupon().apply(setup).getFormattedToLabelValidityEndDate(context)
        val used = label { burned = true; dateOfUse = "March 3" }
        assertEquals("Used on March 3", used.toString())
        // "Used on " is 8 characters long, so the range 8 to 15 styles exactly the date "March 3".
        assertEquals(listOf(8 to 15), used.spans(CharacterStyle::class.java))
        // With a clip limit, the label depends on limitReached and clippable; a coupon with no
        // fields set also reads "Available soon".
        assertEquals("Sold out", label { couponWithClipLimit = true; limitReached = true }.toString())
        assertEquals("Limited quantity", label { couponWithClipLimit = true; clippable = true }.toString())
        assertEquals("Available soon", label { couponWithClipLimit = true }.toString())
        assertEquals("Available soon", label { }.toString())
        // An end date of now with an xc coupon id gives the "today" wording with the display hour.
        // An end date three days ahead gives the dated wording built from dateEndToDisplay.
        assertEquals("Expires today at 9 PM", label { xcCouponId = "x"; validityEndDate = Date(); hourEndToDisplay = "9 PM" }.toString())
        assertEquals("Expires on March 30", label { clippable = true; validityEndDate = Date(System.currentTimeMillis() + 3 * day); dateEndToDisplay = "March 30" }.toString())
    }

    @Test
    fun couponRewardTextIsStyledByRewardType() {
        fun reward(type: String, value: String) = Coupon().apply { couponReward = CouponReward(type, value) }.getRewardDescriptiveString(context)
        val dollars = reward("DOLLAR", "$5 off")
        // For a dollar reward, both the whole text (0 to 6) and the amount "$5" (0 to 2) are
        // resized.
        assertEquals(listOf(0 to 6, 0 to 2), dollars.spans(RelativeSizeSpan::class.java))
        // The sup tags are removed and their text is upper-cased and raised, so "MD" sits at 4 to
        // 6.
        val miles = reward("POINTS", "500 <sup>md</sup> milles")
        assertEquals("500 MD milles", miles.toString())
        assertEquals(listOf(4 to 6), miles.spans(SuperscriptSpan::class.java))
        // The img tag stays in the text: after "50 ", the image span covers "<img>m</img>" from 3
        // to 15.
        val points = reward("POINTS", "50 <img>m</img>")
        assertEquals(listOf(3 to 15), points.spans(ImageSpan::class.java))
        // tags in capitals are found, as the reward's type is; a one-word multiplicator is styled whole
        assertEquals(listOf(3 to 15), reward("POINTS", "50 <IMG>M</IMG>").spans(ImageSpan::class.java))
        assertEquals("500 MD milles", reward("POINTS", "500 <SUP>MD</SUP> milles").toString())
        assertEquals(listOf(0 to 6), reward("MULTIPLICATOR", "Double").spans(RelativeSizeSpan::class.java))
        // A free reward has empty text, an unknown type keeps its value as it is, and a coupon
        // without a reward gives null.
        assertEquals("", reward("FREE", "Free").toString())
        assertEquals("Bonus", reward("OTHER", "Bonus").toString())
        assertNull(Coupon().getRewardDescriptiveString(context))
    }

    @Test
    fun flyerItemAndPersonalOfferTypesFollowTheirDates() {
        val now = System.currentTimeMillis()
        fun flyer(start: Long, end: Long) = FlyerItem().apply { promotionStartDate = Date(start); promotionEndDate = Date(end) }.itemType
        // A flyer that ended yesterday is expired, one starting tomorrow is next, and one running
        // through today is current.
        assertEquals(listOf(EXPIRED_FLYER, NEXT_FLYER, CURRENT_FLYER), listOf(flyer(now - 9 * day, now - day), flyer(now + day, now + 9 * day), flyer(now - day, now + day)))
        val today = LocalDate.now()
        fun offer(start: LocalDate?, end: LocalDate?) = PersonalOffer().apply { startDate = start?.toString(); endDate = end?.toString() }.itemType
        // Offers follow the same rule with ISO date strings; an offer with no dates counts as
        // current.
        assertEquals(listOf(EXPIRED_PERSONAL_OFFERS, NEXT_PERSONAL_OFFERS, PERSONAL_OFFERS, PERSONAL_OFFERS),
            listOf(offer(today.minusDays(9), today.minusDays(1)), offer(today.plusDays(1), today.plusDays(9)), offer(today.minusDays(1), today.plusDays(1)), offer(null, null)))
    }

    @Test
    fun flyerItemAndPersonalOfferPrices() {
        // Price and unit are joined by a space; a fresh item gives an empty full price.
        assertEquals(listOf("2.99 /lb", ""), listOf(FlyerItem().apply { price = "2.99"; priceUnit = "/lb" }.fullPrice, FlyerItem().fullPrice))
        fun offer(setup: PersonalOffer.() -> Unit) = PersonalOffer().apply(setup)
        // A bare price is formatted with a dollar sign and two decimals; once a formatted price is
        // set, the effective price is null.
        assertEquals("$3.50", offer { price1 = 3.5 }.getEffectivePrice1(context))
        assertNull(offer { price1 = 3.5; formattedPrice1 = "3,50 $" }.getEffectivePrice1(context))
        // There is one savings phrase per pricing pattern: a free quantity after a paid one, free
        // above a total, a multi-buy, a formatted unit price with KGM shown as /kg, and a single
        // second price.
        assertEquals(listOf("Buy 2, get 1 free", "Free with a purchase of $25.00", "3 / $5.00", "4,99 $/kg", "$2.00"), listOf(
            offer { freeQuantity = 1; freePaidQuantity = 2 }, offer { freeQuantity = 1; freeTriggerGlobalAmount = 25.0 },
            offer { quantityForPrice1 = 3; price1 = 5.0 }, offer { quantityForPrice1 = 1; formattedPrice1 = "4,99 $"; priceUnit = "KGM" },
            offer { quantityForPrice2 = 1; price2 = 2.0 }).map { it.getPriceSavings(context) })
        val points = offer { pointValue = 50; pointTriggerQuantity = 2 }.getExtraPoints(context, FidelityProgram.METRO_ET_MOI) as Spanned
        assertEquals("50 * points when you buy 2", points.toString())
        // The points image covers the "*" at 3 to 4; without a trigger quantity the text is empty.
        assertEquals(listOf(3 to 4), points.spans(ImageSpan::class.java))
        assertEquals("", offer { pointValue = 50 }.getExtraPoints(context, FidelityProgram.METRO_ET_MOI))
    }

    @Test
    fun itemCategoriesComeFromTheirFamiliesElseTheDefault() {
        val daoSession = (context as MetroApplication).userSessionService.accountDao.session as DaoSession
        val store = StoreContext(daoSession, context)
        daoSession.productFamilyCategoryDao.insertOrReplaceInTx(ProductFamilyCategory().apply { customerCategoryId = 1; defaultCategory = true },
            ProductFamilyCategory().apply { customerCategoryId = 2 })
        // Family 11 points to category 2, the non-default one, so a result of 2 proves the lookup
        // went through the family.
        daoSession.productFamilyDao.insertOrReplace(ProductFamily(11L, "Lait", "Milk", 2L, 0, 0))
        val family = UserProductFamily(11L, null, null).also { daoSession.userProductFamilyDao.insert(it) }
        // Clearing the session makes the next load build a new entity whose family relation is not
        // yet resolved.
        daoSession.clear()
        // loaded afresh, before its family is resolved
        assertEquals(2L, daoSession.userProductFamilyDao.load(family.id).getCategory(context, store)!!.customerCategoryId)
        // An item with no family falls back to the default category, id 1.
        assertEquals(1L, FlyerItem().getCategory(context, store)!!.customerCategoryId)
    }

    @Test
    fun healthyProductChoiceAndLanguage() {
        fun product(score: String?) = HealthyProduct().apply { healthScore = score; descriptionEn = "Oats"; descriptionFr = "Avoine" }
        // A score of "01" is the better choice; "02" and a missing score both count as good.
        assertEquals(listOf(BETTER_CHOICE, GOOD_CHOICE, GOOD_CHOICE), listOf("01", "02", null).map { product(it).itemType })
        language("fr")
        // The name follows the language preference: the French description for fr and the English
        // one for en.
        assertEquals("Avoine", product("01").getName(context, null))
        language("en")
        assertEquals("Oats", product("01").getName(context, null))
    }

    @Test
    fun storeOpeningHoursUseSpecialHoursElseTheWeeklySchedule() {
        val today = LocalDate.now()
        // A special hour for tomorrow, which the checks below show as closed with no opening hour.
        val closed = StoreSpecialOpenHour(1L, today.plusDays(1), null, null, true, false, 9L)
        val store = StoreDetail().apply {
            specialOpeningHours = listOf(closed)
            weeklySchedule = Schedule().apply { sundayFrom = "9:00"; mondayFrom = "8:00"; tuesdayFrom = "8:00"; wednesdayFrom = "8:00"
                thursdayFrom = "8:00"; fridayFrom = "8:00"; saturdayFrom = "10:00"; saturdayTo = "17:00" }
        }
        val hours = store.getNextSpecialOpeningHours(3)
        // In ISO day values Sunday is 7 and Saturday is 6; every other day opens at 8:00 in the
        // weekly schedule.
        val expected = { d: LocalDate -> mapOf(7 to "9:00", 6 to "10:00").getOrDefault(d.dayOfWeek.value, "8:00") }
        assertEquals(listOf(today, today.plusDays(1), today.plusDays(2)), hours.map { it.date })
        // Days without a special hour take the weekly schedule's opening time, while tomorrow
        // takes the special one.
        assertEquals(listOf(expected(today), null, expected(today.plusDays(2))), hours.map { it.openingHour })
        assertEquals(listOf(true, false, true), hours.map { it.getIsOpen() })
        // Asking for zero days gives an empty list.
        assertEquals(0, store.getNextSpecialOpeningHours(0).size)
    }

    @Test
    fun localizeStringFollowsTheLanguagePreference() {
        // The text holds English before the semicolon and French after it.
        val text = LocalizeString.parse("Hello;Bonjour")
        language("fr")
        assertEquals("Bonjour", text.getValue(context))
        language("en")
        // parseFormat gives back the joined source text, and a missing English value reads as
        // empty in English.
        assertEquals(listOf("Hello", "Hello;Bonjour", ""), listOf(text.getValue(context), text.parseFormat, LocalizeString(null, "Salut").getValue(context)))
    }
}
