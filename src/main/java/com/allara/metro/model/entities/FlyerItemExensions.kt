package com.allara.metro.model.entities

import android.content.Context
import com.allara.metro.AppPreferences
import app.core.base.util.ItemNameFormatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import metro.mobile.R

/**
 * Extension that formats the item's short description into the name to display.
 *
 * @param context Context used to format the name.
 * @param store Store the name is formatted for, if any.
 *
 * @return The item name text.
 */
fun FlyerItem.getItemName(context: Context, store: Store?): String {
    return ItemNameFormatter.format(context, shortDescription, store)
}

/**
 * Extension that builds the validity date range string, or empty text if a date is missing.
 */
fun FlyerItem.getValidityRange(context: Context): String {
    // Both dates are required; a single date yields empty text rather than an open range.
    return if (promotionStartDate != null && promotionEndDate != null) {
        getCurrentFlyerLabelString(
            context,
            promotionStartDate!!,
            promotionEndDate!!
        )
    } else ""
}

/**
 * Static method to produce flyer validation date text.
 */
fun getCurrentFlyerLabelString(
    context: Context,
    from: Date,
    to: Date
): String {
    // Lazily creates the shared preferences instance from the application context so this works
    // before it is set up elsewhere and does not hold an activity context.
    if (AppPreferences.instance == null) {
        AppPreferences.instance = AppPreferences(context.applicationContext)
    }
    // Only the exact code "en" selects month-first order; any other language, or null, gets
    // day-first order.
    val isEnglish = AppPreferences.instance!!.language == "en"
    val fromFormat: DateFormat = SimpleDateFormat(
        if (isEnglish) "MMM d" else "d MMM",
        Locale.getDefault()
    )
    // Only the end date carries the year, so a range reads like "Mar 3 - Mar 9, 2024" in English.
    val toFormat: DateFormat = SimpleDateFormat(
        if (isEnglish) "MMM d, yyyy" else "d MMM yyyy",
        Locale.getDefault()
    )
    return context.getString(
        R.string.product_detail_lbl_validity,
        fromFormat.format(from),
        toFormat.format(to)
    )
}
