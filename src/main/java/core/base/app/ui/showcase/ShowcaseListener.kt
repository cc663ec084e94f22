package core.base.app.ui.showcase

import android.view.View
import androidx.databinding.ViewDataBinding

/** What a showcase does with its items: the item's action button, a tap on the item, "see all". */
interface ShowcaseListener<in T> {
    /** The item's action button was tapped (e.g. put it on the shopping list). */
    fun onBindItem(binding: ViewDataBinding?, item: T)

    /**
     * The view may be null.
     */
    fun onItemClicked(view: View?, item: T)

    /**
     * The "see all" link was tapped.
     */
    fun navigateToTab()
}
