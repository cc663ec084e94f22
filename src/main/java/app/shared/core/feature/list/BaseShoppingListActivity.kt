package app.shared.core.feature.list

import android.os.Bundle
import app.client.main.ui.common.BaseActivity
import com.allara.metro.model.entities.UserProductFamily
import com.allara.metro.service.ShoppingListItemService
import com.allara.metro.service.UserSessionData
import javax.inject.Inject

/** A screen about one family of the user's shopping list, bound once its content is set. */
abstract class BaseShoppingListActivity : BaseActivity() {
    @Inject
    lateinit var shoppingListItemService: ShoppingListItemService

    @Inject
    lateinit var userSessionData: UserSessionData

    abstract val userProductFamily: UserProductFamily?

    abstract fun bindData()

    /**
     * Binds after the subclass's onCreate has set the content.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        bindData()
    }
}
