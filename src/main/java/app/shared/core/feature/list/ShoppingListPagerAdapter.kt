/*
 * Builds a pager of three fixed pages, each a vertical RecyclerView of its own. setRelatedItems
 * fills the pages without notifying the adapter. The adapter keeps the ViewPager2 it is attached
 * to, so selectTab can switch pages. Each page bind makes a new inner adapter, which picks a
 * layout by the item's class and binds the row's name, list state and click. A click opens the
 * matching detail screen for a result, which comes back to the hosting activity.
 */
package app.shared.core.feature.list

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.allara.metro.databinding.ItemGroceryCouponBinding
import com.allara.metro.databinding.ItemHealthyProductBinding
import com.allara.metro.databinding.ItemSummaryFlyerBinding
import com.allara.metro.feature.coupon.CouponDetailActivity
import com.allara.metro.feature.product.ProductDetailActivity
import com.allara.metro.feature.shoppinglist.HealthyProductDetailActivity
import com.allara.metro.model.RelatedItems
import com.allara.metro.model.dto.ProductDetailInfo
import com.allara.metro.model.dto.ProductDetailOrigin
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.HealthyProduct
import com.allara.metro.service.ShoppingListItemService
import com.allara.metro.service.UserSessionData
import core.common.app.service.CouponManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import metro.mobile.R

/**
 * The pages of a family's related items for a ViewPager2: this week's promotions, healthy products and
 * coupons, each page a list. Each item opens its detail, whose result selects its tab (4004, 8001, 4005).
 */
class ShoppingListPagerAdapter(private val activity: Activity,
                               private val disposables: CompositeDisposable,
                               private val couponManager: CouponManager,
                               private val shoppingListItemService: ShoppingListItemService,
                               private val userSessionData: UserSessionData) : RecyclerView.Adapter<ShoppingListPagerAdapter.PageHolder>() {

    /** The items of each tab: promotions, healthy products, coupons. */
    var pages: List<List<Any>> = emptyList()
        private set
    private var pager: ViewPager2? = null

    fun setRelatedItems(relatedItems: RelatedItems) {
        // Null lists become empty ones, so there are always three pages even when a tab has
        // nothing. selectTab and the tab titles count on this order.
        pages = listOf(relatedItems.promotions.orEmpty(), relatedItems.healthyProducts.orEmpty(), relatedItems.coupons.orEmpty())
    }

    /** No related item in any tab. */
    val isEmpty: Boolean
        get() = pages.all { it.isEmpty() }

    /** Shows the tab of [index], counted from 1. */
    fun selectTab(index: Int) {
        // Index 2 shows page 1, the healthy products. Before the adapter is attached, pager is
        // null and nothing happens.
        pager?.currentItem = index - 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // ViewPager2 holds its RecyclerView as a direct child, so this parent is the pager. Any
        // other parent leaves pager null.
        pager = recyclerView.parent as? ViewPager2
    }

    override fun getItemCount() = pages.size

    /**
     * Pages are built in code rather than inflated; ViewPager2 requires its pages to fill it,
     * hence MATCH_PARENT both ways.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(RecyclerView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutManager = LinearLayoutManager(parent.context)
    })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // A fresh adapter on every bind, so a recycled page never keeps another tab's items.
        holder.list.adapter = ItemsAdapter(pages[position])
    }

    class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    private class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ItemsAdapter(private val items: List<Any>) : RecyclerView.Adapter<ItemHolder>() {
        override fun getItemCount() = items.size

        /**
         * The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
         * Anything that is neither a flyer item nor a healthy product is treated as a coupon and
         * cast to one at bind time.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is FlyerItem -> R.layout.item_summary_flyer
            is HealthyProduct -> R.layout.item_healthy_product
            else -> R.layout.item_grocery_coupon
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // Read on every row bind. A missing account gives a null store for the names and the
            // detail info.
            val store = userSessionData.getAccount()?.store
            when (val binding = holder.binding) {
                is ItemSummaryFlyerBinding -> (items[position] as FlyerItem).let { item ->
                    binding.name.text = item.getName(activity, store)
                    // blockingGet holds the main thread until the shopping-list lookup answers,
                    // before the row is drawn.
                    binding.added.isChecked = shoppingListItemService.isOnShoppingList(item).blockingGet()
                    binding.root.setOnClickListener {
                        // The promotion travels as a ProductDetailInfo built with the
                        // SHOPPING_LIST origin and the store read above.
                        activity.startActivityForResult(Intent(activity, ProductDetailActivity::class.java).putExtra(
                            ProductDetailActivity.EXTRA_INFO, ProductDetailInfo.build(activity, ProductDetailOrigin.SHOPPING_LIST, item, store)), 4004)
                    }
                }
                is ItemHealthyProductBinding -> (items[position] as HealthyProduct).let { product ->
                    binding.name.text = product.getName(activity, store)
                    // The healthy product's detail screen starts itself with this request code.
                    binding.root.setOnClickListener { HealthyProductDetailActivity.start(activity, product, 8001) }
                }
                is ItemGroceryCouponBinding -> (items[position] as Coupon).let { coupon ->
                    binding.name.text = coupon.fullDescription
                    // The coupon itself is passed as the extra, not a detail-info wrapper like the
                    // promotions use.
                    binding.root.setOnClickListener {
                        activity.startActivityForResult(Intent(activity, CouponDetailActivity::class.java)
                            .putExtra(CouponDetailActivity.EXTRA_COUPON, coupon), 4005)
                    }
                }
            }
        }
    }
}
