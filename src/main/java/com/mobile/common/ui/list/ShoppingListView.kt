package com.mobile.common.ui.list

import com.allara.common.list.ShoppingListPresenter

/** Hears taps on the items of a list or pager. */
interface ShoppingListView : ShoppingListPresenter.ShoppingListView<Any>
