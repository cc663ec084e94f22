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

    fun setMessage(message: CharSequence) {
        this.message = message
    }

    fun setMessage(@StringRes message: Int) {
        this.message = context.getString(message)
    }

    fun show(): Snackbar {
        val snackbar = Snackbar.make(activity.findViewById<android.view.View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG)
        snackbar.view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)!!
            .setCompoundDrawablesRelativeWithIntrinsicBounds(type.iconRes, 0, 0, 0)
        snackbar.show()
        return snackbar
    }

    /** Leaves the snack bar in the preferences for the next screen to show. */
    fun showDelayed() {
        AppPreferences.getInstance(context).sharedPreferences.edit()
            .putBoolean("snack_bar_to_show", true)
            .putInt("snack_bar_type", type.id)
            .putString("snack_bar_title", message.toString())
            .putString("snack_bar_detail", null)
            .putLong("snack_bar_duration", 3000L)
            .apply()
    }

    companion object {
        @JvmStatic
        fun genericError(activity: Activity): SnackBarBuilder = SnackBarBuilder(activity, activity).apply {
            type = SnackBarType.CROSS
            setMessage(R.string.error_generic)
        }
    }
}
