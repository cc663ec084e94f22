/*
 * Lists the app's main tabs, each with a title, an icon and the NavigationFragment subclass that
 * backs it. Unlike the other enums here, findById returns null for an unknown id instead of a
 * default.
 */
package com.allara.metro.model.enums

import ui.app.main.tabs.shoppinglist.ShoppingListFragment
import ui.app.main.tabs.coupon.CouponFragment
import com.allara.metro.feature.dashboard.DashboardFragment
import ui.app.main.tabs.flyer.FlyerFragment
import ui.app.main.tabs.home.HomeFragment
import com.allara.metro.feature.navigation.NavigationFragment

import metro.mobile.R

enum class NavigationItem(val id: Int,
                          val itemName: Int,
                          val drawable: Int,
                          val navigationFragmentClass: Class<out NavigationFragment>){

    HOME(0, R.string.tabbar_home_title, R.drawable.vc_home, HomeFragment::class.java),
    FLYER(1, R.string.flyer, R.drawable.vc_flyer, FlyerFragment::class.java),
    COUPON(2, R.string.coupons, R.drawable.vc_coupon, CouponFragment::class.java),
    LIST(3, R.string.shopping_list, R.drawable.vc_list, ShoppingListFragment::class.java),
    /**
     * DASHBOARD has no title resource, so getName returns 0 for it unless a program is passed, in
     * which case it returns that program's name.
     */
    DASHBOARD(4, itemName = 0, drawable = R.drawable.vc_dashboard, navigationFragmentClass = DashboardFragment::class.java);

    /**
     * return [FidelityProgram] name if it is not null or item name
     */
    fun getName(program: FidelityProgram?): Int = program?.programName ?: itemName

    companion object {
        fun findById(id: Int): NavigationItem? = values().find { it.id == id }
    }

    /**
     * The fragment class's simple name, for example HomeFragment for HOME, which gives each tab
     * its own tag.
     */
    val tag: String
        get() = navigationFragmentClass.simpleName
}
