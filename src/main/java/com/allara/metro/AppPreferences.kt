package com.allara.metro

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * The app's settings, kept in the default shared preferences file that MetroApplication reads the
 * "language" choice from.
 */
class AppPreferences(context: Context) {

    /**
     * This file name in private mode is the one used for default shared preferences, so the
     * "language" setting written elsewhere is read here.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /** "en" or "fr": the saved choice, else English on an English device and French otherwise. */
    val language: String
        get() = sharedPreferences.getString(LANGUAGE, if (Locale.getDefault().language == "en") "en" else "fr")!!

    /**
     * True only when the saved or defaulted language is "en".
     */
    val isEnglish: Boolean
        get() = language == "en"

    /** The suffix of the drawables drawn in the app's language (e.g. img_slide1_en). */
    fun imageSuffix(): String = language

    /** The time stamp of the last version check; the upgrade step resets it. */
    fun storedTimestamp(): LongPreference = LongPreference("stored timestamp")

    /**
     * apply writes in the background, but the value reads back at once from memory.
     */
    fun setVersionChecked(checked: Boolean) {
        sharedPreferences.edit().putBoolean("version checked", checked).apply()
    }

    /**
     * Inner class, so it writes to the enclosing instance's preferences.
     */
    inner class LongPreference(private val key: String) {
        fun set(value: Long) {
            sharedPreferences.edit().putLong(key, value).apply()
        }
    }

    companion object {
        const val LANGUAGE = "language"

        @JvmField
        var instance: AppPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): AppPreferences =
            instance ?: AppPreferences(context.applicationContext).also { instance = it }
    }
}
