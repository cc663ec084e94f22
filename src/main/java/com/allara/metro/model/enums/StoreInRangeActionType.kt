/*
 * Maps a store-proximity situation to one of five banner variants, each holding the layouts, icon,
 * text and background used to draw it. Callers pick a constant with find, findForGrocery or
 * findById, then call bindForHome or bindForGroceryList to inflate that variant's layout into a
 * container in place of its content. NONE keeps every default of zero, so both bind methods do
 * nothing for it.
 */
package com.allara.metro.model.enums

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.allara.metro.model.entities.Store
import metro.mobile.BR
import metro.mobile.R

enum class StoreInRangeActionType(
    val id: Int = 0,
    @LayoutRes private val homeLayoutRes: Int = 0,
    @LayoutRes private val groceryListLayoutRes: Int = 0,
    @DrawableRes val iconRes: Int = 0,
    @StringRes val descRes: Int = 0,
    @DrawableRes val bgRes: Int = 0
) {
    NONE,
    VOUCHER(
        1,
        R.layout.layout_store_in_range,
        R.layout.layout_store_in_range_voucher,
        R.drawable.vc_ellipse_voucher_white,
        R.string.store_in_range_desc_voucher,
        R.drawable.bg_pistachio
    ),
    LIST(
        2,
        R.layout.layout_store_in_range,
        R.layout.layout_store_in_range_voucher,
        R.drawable.vc_ellipse_list_white,
        R.string.store_in_range_desc_list,
        R.drawable.bg_tomato
    ),
    COUPON(
        3,
        R.layout.layout_store_in_range,
        R.layout.layout_store_in_range_voucher,
        R.drawable.vc_ellipse_coupon_white,
        R.string.store_in_range_desc_coupon,
        R.drawable.bg_tangerine
    ),
    SPECIAL_AM_COUPON(
        4,
        R.layout.layout_in_store_air_mile,
        R.layout.layout_in_store_air_mile_grocery_list,
        R.drawable.logo_air_miles,
        R.string.special_coupon_proximity_text,
        R.drawable.bg_waterblue
    );

    // Drops the banner word from the store name and trims control/space characters around the rest
    private fun getPureMetroName(metroName: String): String {
        // "Metro Plus" is checked first because any name containing it also contains "Metro"; the
        // prefix length is then cut off, e.g. "Metro Plus Laval" becomes " Laval" and, after
        // trimming, "Laval".
        val name = if (metroName.contains("Metro Plus")) {
            metroName.substring("Metro Plus".length)
        } else if (metroName.contains("Metro")) {
            metroName.substring("Metro".length)
        } else {
            return metroName
        }
        return name.trim { it <= ' ' }
    }

    /**
     * Returns null for a null store; otherwise it formats the title picked by the store's banner
     * id, with the shortened name as its argument.
     */
    fun getTitle(context: Context, store: Store?): String? {
        return if (store != null) {
            context.getString(
                StoreBannerType.findById(store.bannerId).storeInRangeTitleRes,
                getPureMetroName(store.name)
            )
        } else {
            null
        }
    }

    fun bindForHome(parent: ViewGroup, store: Store?, listener: View.OnClickListener?) {
        // A zero layout id leaves the container untouched, so any earlier banner stays visible.
        if (homeLayoutRes != 0) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                homeLayoutRes,
                parent,
                false
            )

            binding.setVariable(BR.store, store)
            binding.setVariable(BR.listener, listener)
            binding.setVariable(BR.actionType, this)
            // The view is inflated unattached and then becomes the container's only child, so
            // repeated binds do not stack banners.
            parent.removeAllViews()
            parent.addView(binding.root)
        }
    }

    fun bindForGroceryList(parent: ViewGroup, enabled: Boolean, listener: View.OnClickListener?) {
        // When enabled is false, nothing is inflated or cleared, so the previous content remains.
        if (groceryListLayoutRes != 0 && enabled) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                groceryListLayoutRes,
                parent,
                false
            )

            binding.setVariable(BR.enable, enabled)
            binding.setVariable(BR.listener, listener)
            binding.setVariable(BR.actionType, this)
            parent.removeAllViews()
            parent.addView(binding.root)
        }
    }

    companion object {

        /**
         * An id with no match falls back to COUPON, while 0 matches NONE; e.g. 4 gives
         * SPECIAL_AM_COUPON and 7 gives COUPON.
         */
        fun findById(id: Int): StoreInRangeActionType {
            for (type in values())
                if (type.id == id) return type
            return COUPON
        }

        /**
         * Out of range always gives NONE; otherwise Air Miles beats voucher, voucher beats coupon,
         * and LIST is the fallback, e.g. voucher and coupon both true gives VOUCHER.
         */
        fun find(inRange: Boolean, hasVoucher: Boolean, isAirMile: Boolean, hasCoupon: Boolean) =
            if (inRange) {
                if (isAirMile) SPECIAL_AM_COUPON
                else if (hasVoucher) VOUCHER
                else if (hasCoupon) COUPON
                else LIST
            } else NONE

        /**
         * This uses the same priority as find, but an in-range store with no Air Miles, voucher or
         * coupon gives NONE instead of LIST.
         */
        fun findForGrocery(inRange: Boolean, hasVoucher: Boolean, isAirMile: Boolean, hasCoupon: Boolean) =
            if (inRange) {
                if (isAirMile) SPECIAL_AM_COUPON
                else if (hasVoucher) VOUCHER
                else if (hasCoupon) COUPON
                else NONE
            } else NONE
    }
}
