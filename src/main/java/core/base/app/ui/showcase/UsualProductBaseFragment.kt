package core.base.app.ui.showcase

import com.allara.metro.model.entities.UsualProduct

/** The showcase of the products the signed-in user usually buys. */
abstract class UsualProductBaseFragment : ShowcaseBaseFragment<UsualProduct>() {
    /**
     * Products are shown in the order the API returns them.
     */
    override fun loadItems() = apiClient.getUsualProducts()
}
