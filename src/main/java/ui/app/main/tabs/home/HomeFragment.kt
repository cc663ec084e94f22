/*
 * Hosts the home screen. It adds the banner and four showcase child fragments once, and shows an
 * in-store banner whose kind comes from HomeViewModel. On each resume it refreshes the welcome
 * view, puts the preferred store into the view model and asks it to recompute the range action.
 * The rangeActionType observer then rebuilds the banner, and tapping the banner posts a tab change
 * on RxBus.
 */
package ui.app.main.tabs.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.metro.core.service.StoreService
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateChangeTab
import com.allara.metro.databinding.FragmentHomeBinding
import com.allara.metro.di.ViewModelFactory
import com.allara.metro.di.inject
import com.allara.metro.feature.home.BannerFragment
import com.allara.metro.feature.home.CouponShowcaseFragment
import com.allara.metro.feature.home.HomeViewModel
import com.allara.metro.feature.home.OffersShowcaseFragment
import com.allara.metro.feature.home.SpecialCouponShowcaseFragment
import com.allara.metro.feature.home.UsualProductShowcaseFragment
import com.allara.metro.feature.navigation.NavigationFragment
import com.allara.metro.model.enums.NavigationItem
import com.allara.metro.model.enums.StoreInRangeActionType
import javax.inject.Inject
import metro.mobile.R

/** The home tab: welcome view, in-store banner, banners and the four showcases. */
class HomeFragment : NavigationFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var storeService: StoreService

    /**
     * The view model comes from the injected factory, so it may only be read after onAttach.
     */
    private val homeViewModel: HomeViewModel by viewModels { viewModelFactory }

    /**
     * Set in onCreateView; onResume and the observer read it, so it is valid only while the view
     * exists.
     */
    private lateinit var binding: FragmentHomeBinding

    override fun onAttach(context: Context) {
        context.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Child fragments are restored by childFragmentManager after recreation. All five are
        // added in one transaction, so checking for the banner alone keeps a second set from being
        // added.
        if (childFragmentManager.findFragmentById(R.id.banner_container) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.banner_container, BannerFragment())
                .add(R.id.coupon_showcase, CouponShowcaseFragment())
                .add(R.id.special_coupon_showcase, SpecialCouponShowcaseFragment())
                .add(R.id.offers_showcase, OffersShowcaseFragment())
                .add(R.id.usual_product_showcase, UsualProductShowcaseFragment())
                .commit()
        }
        homeViewModel.rangeActionType.observe(viewLifecycleOwner) { type ->
            binding.storeInRange.removeAllViews()
            // The store is read when the type arrives. This is why onResume sets selectedStore
            // before calling updateRangeAction.
            type.bindForHome(binding.storeInRange, homeViewModel.selectedStore.value) {
                RxBus.post(StateChangeTab(tabOf(type)))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.welcomeView.updateView()
        homeViewModel.selectedStore.value = storeService.storeManager.getPreferredStore()
        homeViewModel.updateRangeAction()
    }

    /** The tab that has what the in-store banner reminds of. */
    private fun tabOf(type: StoreInRangeActionType) = when (type) {
        // VOUCHER leads to the dashboard and LIST to the list; every other type goes to the coupon
        // tab.
        StoreInRangeActionType.VOUCHER -> NavigationItem.DASHBOARD
        StoreInRangeActionType.LIST -> NavigationItem.LIST
        else -> NavigationItem.COUPON
    }
}
