/*
 * Holds English and French text, picks one according to the app's language preference, and
 * round-trips both through a single semicolon-joined string.
 */
package com.allara.metro.model

import android.content.Context
import com.allara.metro.AppPreferences

class LocalizeString(var en: String? = null,
                     var fr: String? = null) {

    val parseFormat: String
        get() {
            // A null side is written as the text "null", so a null fr gives "Milk;null".
            return "$en;$fr"
        }

    fun getValue(context: Context): String {
        // Creates the shared preferences on first use from the application context, so the
        // instance does not keep the caller's context.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(context.applicationContext)
        }
        val preferencesInstance = AppPreferences.instance!!
        return (if (preferencesInstance.isEnglish) en else fr) ?: ""
    }

    companion object {

        @JvmStatic
        fun parse(format: String): LocalizeString {
            val localizedString = LocalizeString()
            // "Milk;Lait" gives en Milk and fr Lait, and parts after a second semicolon are
            // dropped; text without a semicolon throws at paths[1].
            val paths = format.split(";".toRegex()).toTypedArray()
            localizedString.en = paths[0]
            localizedString.fr = paths[1]
            return localizedString
        }
    }
}
