/*
 * Defines the loyalty card programs a user can link. Each program bundles its display resources,
 * its barcode type, and the masks and regex used to enter and check a card number. getTutorialText
 * builds styled text from the program's HTML tutorial string. findById restores a program from its
 * numeric id and falls back to METRO_ET_MOI.
 */
package com.allara.metro.model.enums

import android.content.Context
import android.text.Spanned
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import metro.mobile.R

/**
 * cardInputMask and cardDisplayMask use the same bracketed digit groups and differ only in the
 * separator: a dash for input and a space for display. cardInputRegex checks the dashed input
 * form.
 */
enum class FidelityProgram(val id: Int,
                           @StringRes val programName: Int,
                           @DrawableRes val logo: Int,
                           @StringRes val tooltipText: Int,
                           @StringRes val fabText: Int,
                           @ColorRes val fabBadgeColor: Int,
                           val barcodeType: BarcodeType,
                           @StringRes val cardHelpTitle: Int,
                           val cardInputMask: String,
                           val cardDisplayMask: String,
                           val cardInputRegex: Regex,
                           @DrawableRes val tutorialPicture: Int,
                           @StringRes val tutorialText: Int,
                           @StringRes val couponPointsUnit: Int,
                           @StringRes val couponPointsFormat: Int) {

    /**
     * The fixed 606171 prefix sits outside the capture group. For the input
     * 606171-12345-123456789-0, group 1 is 12345-123456789-0.
     */
    METRO_ET_MOI(
        id = 1,
        programName = R.string.card_metro_et_moi,
        logo = R.drawable.vc_metro_et_moi_small,
        tooltipText = R.string.tooltip_profile_title_metro,
        fabText = R.string.floating_button_label_metro,
        fabBadgeColor = R.color.avocado_green,
        barcodeType = BarcodeType.METRO_ET_MOI,
        cardHelpTitle = R.string.card_help_title_mm,
        cardInputMask = "606171-[00000]-[000000000]-[0]",
        cardDisplayMask = "606171 [00000] [000000000] [0]",
        cardInputRegex = "^606171-(\\d{5}-\\d{9}-\\d)$".toRegex(),
        tutorialPicture = R.drawable.img_coupon_tutorial_mm,
        tutorialText = R.string.coupon_tutorial_text_mm,
        couponPointsUnit = R.string.coupon_header_points_unit_mm,
        couponPointsFormat = R.string.coupon_header_points_format_mm),


    /**
     * Group 1 holds the first eleven digits with their dashes, and one optional extra digit may
     * follow outside the group. For 8123-4567-8901, group 1 is 8123-4567-890 and the final 1 is
     * not captured.
     */
    AIR_MILES(
        id = 2,
        programName = R.string.card_air_miles,
        logo = R.drawable.logo_air_miles,
        tooltipText = R.string.tooltip_profile_title_air_miles,
        fabText = R.string.floating_button_label_air_miles,
        fabBadgeColor = R.color.air_miles_blue_extra_light,
        barcodeType = BarcodeType.AIR_MILES,
        cardHelpTitle = R.string.card_help_title_am,
        cardInputMask = "8[000]-[0000]-[0009]",
        cardDisplayMask = "8[000] [0000] [0009]",
        cardInputRegex = "^(8\\d{3}-\\d{4}-\\d{3})\\d?$".toRegex(),
        tutorialPicture = R.drawable.img_coupon_tutorial_am,
        tutorialText = R.string.coupon_tutorial_text_am,
        couponPointsUnit = R.string.coupon_header_points_unit_am,
        couponPointsFormat = R.string.coupon_header_points_format_am),


    /**
     * Same card shape as AIR_MILES but starting with 4. fabBadgeColor is 0 here, so this program
     * gives no badge color resource.
     */
    THUNDER_BUCKS(
        id = 3,
        programName = R.string.card_thunder_bucks,
        logo = R.drawable.vc_thunder_bucks,
        tooltipText = R.string.tooltip_profile_title_thunder_bucks,
        fabText = R.string.floating_button_label_thunder_bucks,
        fabBadgeColor = 0,
        barcodeType = BarcodeType.THUNDER_BUCKS,
        cardHelpTitle = R.string.card_help_title_tb,
        cardInputMask = "4[000]-[0000]-[0009]",
        cardDisplayMask = "4[000] [0000] [0009]",
        cardInputRegex = "^(4\\d{3}-\\d{4}-\\d{3})\\d?$".toRegex(),
        tutorialPicture = R.drawable.img_coupon_tutorial_tb,
        tutorialText = R.string.coupon_tutorial_text_tb,
        couponPointsUnit = R.string.coupon_header_points_unit_tb,
        couponPointsFormat = R.string.coupon_header_points_format_tb);

    /**
     * Only the resource id is stored, so a Context is needed to load the string.
     * FROM_HTML_MODE_LEGACY then converts the string's HTML tags into spans.
     */
    fun getTutorialText(context: Context): Spanned{
        return HtmlCompat.fromHtml(context.getString(tutorialText), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    companion object {
        @JvmStatic
        fun findById(id: Int): FidelityProgram = values().find { it.id == id } ?: METRO_ET_MOI
    }
}
