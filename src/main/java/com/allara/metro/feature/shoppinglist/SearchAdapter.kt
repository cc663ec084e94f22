/*
 * Shows search results as one-line text rows and forwards a tap, with its item and position, to
 * the attached view.
 */
package com.allara.metro.feature.shoppinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allara.common.list.ShoppingListPresenter
import com.allara.metro.model.dto.SearchedProductFamilyDTO

/** The product families found by a search, by their full description; a tap goes to [view]. */
class SearchAdapter : RecyclerView.Adapter<SearchAdapter.Holder>() {
    var view: ShoppingListPresenter.ShoppingListView<SearchedProductFamilyDTO?>? = null
    val items: MutableList<SearchedProductFamilyDTO?> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item?.fullDescription
        // The position is read when tapped, not when bound, so it follows later moves; with no
        // view attached, the tap is ignored.
        holder.text.setOnClickListener { view?.onItemClick(it, item, holder.bindingAdapterPosition) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
