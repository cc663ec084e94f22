/*
 * Backs a ViewPager with one VoucherView per voucher. Each view is built in instantiateItem,
 * removed in destroyItem, and used as its own page key. Setting vouchers notifies the pager, and
 * because every page reports POSITION_NONE, all pages are rebuilt.
 */
package com.mobile.app.feature.voucher

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.allara.metro.model.entities.Voucher
import com.allara.metro.ui.VoucherView
import com.mobile.common.ui.list.ShoppingListView

/** Pages of voucher cards; a tap on one goes to [listener]. */
class VoucherAdapter(private val listener: ShoppingListView) : PagerAdapter() {
    var vouchers: List<Voucher> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = vouchers.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val voucher = vouchers[position]
        return VoucherView(container.context, null).apply {
            setVoucher(voucher)
            // The voucher and position are captured when the page is built, and stay current
            // because a list change rebuilds every page.
            setOnClickListener { listener.onItemClick(it, voucher, position) }
            container.addView(this)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /** Pages are rebuilt when the list changes. */
    override fun getItemPosition(item: Any) = POSITION_NONE
}
