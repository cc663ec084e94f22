package com.allara.metro.feature.promocard

import android.view.View

/** The add-card icon: the host offers to add a card. */
class AddCardIconClickListener(private val fragment: PromoCardFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing happens while the fragment has no listener set.
        fragment.onDataChangedListener?.invoke()
    }
}

/** The add-card button: the host offers to add a card. */
class AddCardClickListener(private val fragment: PromoCardFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onDataChangedListener?.invoke()
    }
}
