package com.allara.metro.ui

import android.view.View

/** Gives each view the same click listener. */
fun setOnClickListeners(listener: View.OnClickListener, vararg views: View) {
    // Does nothing with no views; every view gets the same listener instance.
    views.forEach { it.setOnClickListener(listener) }
}
