package core.base.app.ui.showcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.allara.metro.model.interfaces.ShoppingListItem
import com.allara.metro.service.ShoppingListItemService
import metro.mobile.R

/**
 * The items of a home showcase, each on its `pager_item_showcase_*` layout: its name in `title`, whether it is on
 * the shopping list in `add_button`, whose tap goes to the listener's onBindItem; a tap on the item goes to
 * onItemClicked.
 */
abstract class ShowcaseAdapter<T>(
    private val listener: ShowcaseListener<T>,
    private val shoppingListItemService: ShoppingListItemService
) :
    RecyclerView.Adapter<ShowcaseAdapter.ShowcaseViewHolder>() {

    /**
     * Bindings are generic because each item type has its own layout.
     */
    class ShowcaseViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    val items: MutableList<T> = mutableListOf()

    @LayoutRes
    protected abstract fun layoutOf(item: T): Int

    /**
     * The layout id is the view type; onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int) = layoutOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShowcaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ShowcaseViewHolder, position: Int) {
        val item = items[position]
        val root = holder.binding.root
        (item as? ShoppingListItem)?.let {
            root.findViewById<TextView>(R.id.title)?.text = it.getName(root.context, null)
            root.findViewById<CompoundButton>(R.id.add_button)?.isChecked =
                shoppingListItemService.isOnShoppingList(it).blockingGet()
        }
        // The listeners are set on every bind, replacing those of the item this holder showed
        // before.
        root.findViewById<View>(R.id.add_button)?.setOnClickListener { onAction(holder.binding, item) }
        root.setOnClickListener { listener.onItemClicked(it, item) }
    }

    override fun getItemCount() = items.size

    /** The action button of [item]; the adapters that act themselves first override it. */
    protected open fun onAction(binding: ViewDataBinding, item: T) {
        listener.onBindItem(binding, item)
        // indexOf finds the first equal item; that row is redrawn to show its new checked state.
        notifyItemChanged(items.indexOf(item))
    }
}
