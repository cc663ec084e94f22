/*
 * Holds an untyped item list and a RecyclerView adapter over it, and subclasses choose a layout
 * per item and fill the inflated binding. The layout id returned by layoutFor is also the view
 * type, so onCreateViewHolder inflates exactly that layout. replace swaps the list contents
 * without telling the adapter, so callers follow it with notifyDataSetChanged.
 */
package com.allara.common.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * The items of a shopping-list screen and the RecyclerView adapter that shows them: each item is bound
 * to the layout [layoutFor] names, and a tap goes to [view].
 */
abstract class ShoppingListPresenter {
    var view: ShoppingListView<*>? = null
    val items: MutableList<Any?> = mutableListOf()

    val adapter: RecyclerView.Adapter<*> = object : RecyclerView.Adapter<ItemHolder>() {
        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = layoutFor(items[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            bind(holder.binding, item)
            // Applies the binding's pending changes now, so the row shows the new values before it
            // is drawn.
            holder.binding.executePendingBindings()
            // The tap reports bindingAdapterPosition as it is at tap time, while item is the value
            // captured when the row was bound.
            holder.itemView.setOnClickListener { v ->
                @Suppress("UNCHECKED_CAST")
                (view as ShoppingListView<Any?>?)?.onItemClick(v, item, holder.bindingAdapterPosition)
            }
        }
    }

    @LayoutRes
    protected abstract fun layoutFor(item: Any?): Int

    protected abstract fun bind(binding: ViewDataBinding, item: Any?)

    fun replace(list: List<*>) {
        items.clear()
        items.addAll(list)
    }

    fun notifyDataSetChanged() = adapter.notifyDataSetChanged()

    fun notifyItemChanged(position: Int) = adapter.notifyItemChanged(position)

    class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** The screen the taps on the items go to. */
    interface ShoppingListView<T> {
        fun onItemClick(view: View, item: T, position: Int)
    }
}
