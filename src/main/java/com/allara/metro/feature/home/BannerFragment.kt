/*
 * Shows a horizontally paging list of banners supplied by BannerViewModel and reports user swipes.
 * onViewCreated attaches the adapter, layout manager and a PagerSnapHelper to bannerList, observes
 * banners and nextBannerEvent, and then asks the view model to load banners. A scroll listener
 * records a drag. When scrolling settles, it restarts the view model's auto-advance timer and
 * tracks one swipe event per drag. A tap on a banner calls takeAction on its BannerDTO.
 */
package com.allara.metro.feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.metro.common.adapter.ItemAdapter
import com.allara.metro.databinding.FragmentBannerBinding
import core.common.app.service.AnalyticsService as EventTracker
import app.metro.core.service.StoreService
import app.client.main.core.TrackingEvent as TrackedEvent
import app.metro.core.ui.home.AutoScrollObserver
import app.metro.core.ui.home.BannerAdapter
import app.metro.core.ui.home.BannersObserver
import app.metro.core.ui.home.BaseHomeFragment
import com.allara.metro.model.dto.BannerDTO
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import javax.inject.Inject

class BannerFragment : BaseHomeFragment(), ItemAdapter.OnItemClickListener {

    private lateinit var binding: FragmentBannerBinding
    private val bannerViewModel: BannerViewModel by viewModels()
    /**
     * Set when a drag starts and cleared once the swipe is tracked, so one drag counts once and
     * scrolls that start without a drag are never counted.
     */
    private var userScrolled: Boolean = false

    /**
     * Must be injected before onViewCreated, which passes it to BannerAdapter; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var storeService: StoreService

    /**
     * Get view model
     */
    fun getViewModel(): BannerViewModel {
        return bannerViewModel
    }

    /**
     * Create view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, because the returned root is added by the
        // fragment manager.
        binding = FragmentBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * View created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner stops data-bound updates when the view is destroyed, even if
        // the fragment itself remains.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(getViewModel())

        // Setup home banners adapter
        val adapter = BannerAdapter(storeService)
        adapter.itemClickListener = this

        // Setup home banners recycler view
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.bannerList.setAdapter(adapter)
        binding.bannerList.setLayoutManager(layoutManager)
        // With no item animator, replacing the banners redraws the list without change animations.
        binding.bannerList.setItemAnimator(null)
        val snapHelper: SnapHelper = PagerSnapHelper()
        // PagerSnapHelper makes each fling settle on a single banner, giving one-page-at-a-time
        // paging.
        snapHelper.attachToRecyclerView(binding.bannerList)

        binding.bannerList.setNestedScrollingEnabled(false)
        // Tied to viewLifecycleOwner, so the observer is removed with the view; BannersObserver
        // receives the same adapter and layout manager set on the list.
        getViewModel().banners.observe(
            viewLifecycleOwner,
            BannersObserver(adapter, layoutManager, this)
        )
        binding.bannerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true
                }
                // Every idle state restarts the four-second timer in BannerViewModel, so
                // auto-advance waits after any scroll, whether the user's or automatic.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getViewModel().scheduleRefresh()
                    if (userScrolled) {
                        EventTracker.track(TrackedEvent.bannerSwipe)
                        userScrolled = false
                    }
                }
            }
        })

        // Each tick of the view model's timer arrives here and is handled by AutoScrollObserver
        // using the list's layout manager.
        getViewModel().nextBannerEvent.observe(viewLifecycleOwner,
            AutoScrollObserver(
                this,
                layoutManager
            )
        )
        // Requested after both observers are registered; each call adds another subscription in
        // the view model.
        getViewModel().loadBanners()
    }

    /**
     * Home banners item click
     */
    override fun onItemClick(view: View, data: Any?, position: Int) {
        (data as BannerDTO?)?.takeAction(this)
    }

    companion object {
        val defaultPosition = 0
    }
}
