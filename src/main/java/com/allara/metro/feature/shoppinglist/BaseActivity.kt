package com.allara.metro.feature.shoppinglist

import android.os.Bundle
import com.allara.metro.model.interfaces.ShoppingListItem
import com.allara.metro.service.UserSessionData
import javax.inject.Inject

/**
 * The base of the shopping list's item detail screens (not the app-wide app.client.main.ui.common.BaseActivity
 * it extends): the screen names its [shoppingListItem] and binds it once its content is set.
 */
abstract class BaseActivity : app.client.main.ui.common.BaseActivity() {
    @Inject
    lateinit var userSessionData: UserSessionData

    abstract val shoppingListItem: ShoppingListItem?

    abstract fun bindProduct()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate follows onCreate and onStart, so the subclass's content view and
        // shoppingListItem are in place when bindProduct runs.
        bindProduct()
    }
}
