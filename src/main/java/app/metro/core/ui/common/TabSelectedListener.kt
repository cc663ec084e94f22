package app.metro.core.ui.common

import com.allara.metro.feature.card.CardDetailActivity
import com.google.android.material.tabs.TabLayout

/** Shows the part of the card screen whose tab is selected. */
class TabSelectedListener(private val activity: CardDetailActivity) : TabLayout.OnTabSelectedListener {
    /**
     * Visibility depends only on the selected tab, so only a selection needs work.
     */
    override fun onTabSelected(tab: TabLayout.Tab) = activity.updateTabVisibility()

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
