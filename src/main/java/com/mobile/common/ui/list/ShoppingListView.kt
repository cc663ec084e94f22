package com.mobile.common.ui.list

import android.view.View

/** Hears taps on the items of a list or pager. */
interface ShoppingListView {
    fun onItemClick(view: View, item: Any, position: Int)
}
