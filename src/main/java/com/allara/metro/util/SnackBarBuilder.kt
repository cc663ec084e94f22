/*
 * Builds Material snack bars that either show at once over the activity's content or are stored in
 * shared preferences for the next screen. show() reads type, message and duration and puts the
 * type's icon before the text. showDelayed writes message and type under the companion's keys, and
 * showPending reads them back into a new builder.
 */
package com.allara.metro.util

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.allara.metro.AppPreferences
import com.allara.metro.model.enums.SnackBarType
import com.google.android.material.snackbar.Snackbar
import metro.mobile.R

/** A snack bar with a message and the icon of its [type], shown over the activity's content. */
class SnackBarBuilder(private val context: Context, private val activity: Activity) {
    var type: SnackBarType = SnackBarType.CHECK
    private var message: CharSequence = ""
    private var duration: Int = Snackbar.LENGTH_LONG

    fun setMessage(message: CharSequence) {
        this.message = message
    }

    fun setMessage(@StringRes message: Int) {
        this.message = context.getString(message)
    }

    fun show(): Snackbar {
        val snackbar = Snackbar.make(activity.findViewById<android.view.View>(android.R.id.content)!!, message, duration)
        snackbar.view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)!!
            .setCompoundDrawablesRelativeWithIntrinsicBounds(type.iconRes, 0, 0, 0)
        snackbar.show()
        return snackbar
    }

    /** Keeps the snack bar in the preferences: the next screen that opens shows it ([showPending]). */
    fun showDelayed() {
        // The stored duration is a fixed 3000 ms. DETAIL is written as null, so showPending, which
        // joins title and detail, shows only this message.
        AppPreferences.getInstance(context).sharedPreferences.edit()
            .putBoolean(TO_SHOW, true)
            .putInt(TYPE, type.id)
            .putString(TITLE, message.toString())
            .putString(DETAIL, null)
            .putLong(DURATION, 3000L)
            .apply()
    }

    companion object {
        private const val TO_SHOW = "snack_bar_to_show"
        private const val TYPE = "snack_bar_type"
        private const val TITLE = "snack_bar_title"
        private const val DETAIL = "snack_bar_detail"
        private const val DURATION = "snack_bar_duration"

        /** Shows, once, the snack bar a screen stored before it closed. */
        @JvmStatic
        fun showPending(activity: Activity) {
            val preferences = AppPreferences.getInstance(activity).sharedPreferences
            if (activity.isFinishing || !preferences.getBoolean(TO_SHOW, false)) return
            // The flag is cleared before showing, so a later call, such as from the next activity,
            // finds nothing and the message shows once.
            preferences.edit().putBoolean(TO_SHOW, false).apply()
            SnackBarBuilder(activity, activity).apply {
                type = SnackBarType.findById(preferences.getInt(TYPE, SnackBarType.CHECK.id))
                // A missing title or detail is skipped, and if both are missing the message is
                // empty.
                setMessage(listOfNotNull(preferences.getString(TITLE, null), preferences.getString(DETAIL, null)).joinToString("\n"))
                // Snackbar takes a positive duration as milliseconds, so 3000 shows it for three
                // seconds.
                duration = preferences.getLong(DURATION, 3000L).toInt()
            }.show()
        }

        @JvmStatic
        fun genericError(activity: Activity): SnackBarBuilder = SnackBarBuilder(activity, activity).apply {
            type = SnackBarType.CROSS
            setMessage(R.string.error_generic)
        }
    }
}
