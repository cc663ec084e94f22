/*
 * Each true value from the banner timer smoothly scrolls the list one position on. A false value,
 * an empty list or a detached fragment does nothing.
 */
package app.metro.core.ui.home

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.allara.metro.feature.home.BannerFragment

/** Scrolls to the next banner, from the last one back to the first. */
class AutoScrollObserver(private val fragment: BannerFragment, private val layoutManager: LinearLayoutManager) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val count = layoutManager.itemCount
        if (!value || count == 0 || !fragment.isAdded) return
        val scroller = LinearSmoothScroller(fragment.requireContext())
        // Wraps around: with 4 banners and position 3 first visible, the target is (3 + 1) % 4 =
        // 0. With nothing visible, the first position is -1 and the target is 0.
        scroller.targetPosition = (layoutManager.findFirstVisibleItemPosition() + 1) % count
        layoutManager.startSmoothScroll(scroller)
    }
}
