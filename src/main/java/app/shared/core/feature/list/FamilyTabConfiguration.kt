/*
 * Gives each tab made by a TabLayoutMediator its title from a fixed array of three strings.
 */
package app.shared.core.feature.list

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import metro.mobile.R

/** Names the tabs of a family's related items: promotions, healthy products, coupons. */
class FamilyTabConfiguration(private val activity: Activity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The position indexes the array directly, so any position of 3 or more would throw.
        tab.text = activity.getString(TITLES[position])
    }

    companion object {
        private val TITLES = intArrayOf(R.string.shopping_list_related_promotions, R.string.shopping_list_related_healthy,
            R.string.shopping_list_related_coupons)
    }
}
