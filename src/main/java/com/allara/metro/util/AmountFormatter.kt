package com.allara.metro.util

import android.content.Context
import java.text.NumberFormat

/** Writes a whole amount of dollars in the app's language: "$10" in English, "10 $" in French. */
object AmountFormatter {
    /**
     * Only the first of the configuration's locales is used.
     */
    fun format(context: Context, amount: Int): CharSequence =
        NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0]).apply {
            // Whole amounts only, so no ".00" is written.
            maximumFractionDigits = 0
        }.format(amount)
}
