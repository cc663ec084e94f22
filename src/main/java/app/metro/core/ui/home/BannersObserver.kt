/*
 * Replaces the banner adapter's whole list with each new value and redraws every row.
 */
package app.metro.core.ui.home

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.allara.metro.feature.home.BannerFragment
import com.allara.metro.model.dto.BannerDTO

/** Shows the loaded banners from the first one. */
class BannersObserver(
    private val adapter: BannerAdapter,
    private val layoutManager: LinearLayoutManager,
    private val fragment: BannerFragment
) : Observer<List<BannerDTO>> {
    override fun onChanged(value: List<BannerDTO>) {
        adapter.items.clear()
        adapter.items.addAll(value)
        adapter.notifyDataSetChanged()
        // The list is scrolled only while the fragment is attached, and then to the fragment's
        // default position.
        if (fragment.isAdded) layoutManager.scrollToPosition(BannerFragment.defaultPosition)
    }
}
