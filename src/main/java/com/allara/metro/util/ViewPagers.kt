package com.allara.metro.util

import androidx.viewpager.widget.ViewPager

/**
 * Lets the pages beside the current one show at the pager's edges: [padding] on each side (at least
 * [minPadding]) that the pages scroll through, and [pageMargin] between pages.
 */
fun ViewPager.showNeighbourPages(padding: Int, pageMargin: Int, minPadding: Int) {
    val side = maxOf(padding, minPadding)
    // The neighbour pages draw inside the padding; without this they would be clipped.
    clipToPadding = false
    // Top and bottom padding are kept.
    setPadding(side, paddingTop, side, paddingBottom)
    this.pageMargin = pageMargin
}
