/*
 * Binds a mutable list to one data-binding layout in a RecyclerView. Each row is inflated from
 * that layout and gets its item as one binding variable. The onBind hook then adds the subclass's
 * own bindings, and pending bindings run at once. Callers change items directly, and they notify
 * the adapter themselves.
 */
package app.metro.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list of [items], each bound to [layout] as the binding variable [variableId]; a tap goes to [itemClickListener]. */
open class ItemAdapter<T>(@LayoutRes private val layout: Int, private val variableId: Int) :
    RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, data: Any?, position: Int)
    }

    class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    val items: MutableList<T> = mutableListOf()
    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setVariable(variableId, item)
        onBind(holder.binding, item)
        // Runs the bindings now rather than on the next frame, so a recycled row never shows its
        // previous item's values.
        holder.binding.executePendingBindings()
        // The item is captured at bind time, but the position is read at tap time, so it follows
        // later moves. It is NO_POSITION (-1) once the row has been removed.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(it, item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size

    /** What a subclass binds besides the item. */
    protected open fun onBind(binding: ViewDataBinding, item: T) {}
}
