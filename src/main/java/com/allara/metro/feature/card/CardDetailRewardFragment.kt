/*
 * Builds and drives the card detail rewards tab. onCreateView inflates the binding and wires
 * listeners, styled text and the voucher pager once per view. Each onResume shows or hides three
 * reward sections from session flags, then prepares only the section picked by the rewards type:
 * it loads cached vouchers, fills the Air Miles section and asks for a coupon, or refreshes the
 * host activity's badge. Async calls run on the io scheduler, deliver on the main thread and are
 * collected in disposables. Voucher clicks open a detail screen, and an OK result for 5005 reloads
 * the vouchers.
 */
package com.allara.metro.feature.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.allara.metro.feature.voucher.VoucherDetailActivity
import com.allara.metro.model.entities.Voucher
import core.common.app.service.AnalyticsService
import core.common.app.service.CouponManager
import app.client.main.core.TrackingEvent
import com.allara.metro.service.UserSessionData
import core.common.app.service.UserSessionService
import com.allara.metro.data.VoucherManager
import com.allara.metro.databinding.FragmentCardDetailRewardTabBinding
import com.mobile.app.feature.card.AccountInfoUpdater
import com.mobile.app.feature.card.AirMilesCouponComplete
import com.mobile.app.feature.card.AirMilesCouponError
import com.mobile.app.feature.card.AirMilesCouponSuccess
import app.metro.core.ui.common.BaseFragment
import com.mobile.app.feature.card.ColorStyle
import com.mobile.app.feature.card.CouponClickListener
import com.mobile.app.feature.card.MmActivateClickListener
import com.mobile.app.feature.card.PointsLeftClickListener
import com.mobile.app.feature.card.PointsLeftStyle
import com.mobile.app.feature.card.SignInClickListener
import com.mobile.app.feature.card.SignInLinkStyle
import com.mobile.app.feature.card.VoucherLoadError
import com.mobile.app.feature.card.VouchersLoaded
import com.mobile.app.feature.voucher.VoucherAdapter
import com.mobile.app.util.CopyDeckBuilder
import com.mobile.app.util.ScreenUtils
import com.mobile.common.ui.list.ShoppingListView
import com.allara.metro.util.showNeighbourPages
import io.reactivex.rxjava3.kotlin.plusAssign
import javax.inject.Inject
import ui.view.ext.animateElevation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import metro.mobile.R

class CardDetailRewardFragment : BaseFragment(), ShoppingListView {
    @Inject
    lateinit var userSessionData: UserSessionData
    @Inject
    lateinit var userSessionService: UserSessionService
    @Inject
    lateinit var voucherManager: VoucherManager
    @Inject
    lateinit var couponManager: CouponManager
    lateinit var binding: FragmentCardDetailRewardTabBinding
    /**
     * Built at construction with this fragment as its ShoppingListView, so item taps come back to
     * onItemClick. It is attached to the pager in onCreateView.
     */
    val voucherAdapter = VoucherAdapter(this)

    override fun onResume() {
        super.onResume()

        // Visibility is recomputed on every resume, so the sections follow session changes made
        // while another screen was in front. The three flags are independent, so several sections
        // can be visible at once.
        binding.tabRewardsTb.root.visibility = if (userSessionData.hasTbRewards()) View.VISIBLE else View.GONE
        binding.tabRewardsAm.root.visibility = if (userSessionData.hasAmRewards()) View.VISIBLE else View.GONE
        binding.tabRewardsMm.root.visibility = if (userSessionData.hasMmRewards()) View.VISIBLE else View.GONE

        // Only the tab matching the rewards type is set up.
        when (userSessionData.rewardsType().ordinal) {
            // The branches match on enum position, so reordering the rewards-type constants
            // changes which branch runs. Any ordinal above 2 sets up nothing here.
            0 -> {
                loadVouchers()
            }

            1 -> {
                setupAirMilesTab()
            }

            2 -> {
                // The safe cast skips the badge update, instead of throwing, when the host is not
                // a CardDetailActivity.
                val detailActivity = requireActivity() as? CardDetailActivity
                detailActivity?.updateBadge()
            }
        }
        // Fires on every resume, including a return from the voucher detail screen.
        TrackingEvent.REWARDS_ON_DETAIL.track()
    }

    override fun onItemClick(view: View, item: Any, position: Int) {
        // This unchecked cast throws ClassCastException if the adapter ever passes an item that is
        // not a Voucher.
        val voucher = item as Voucher
        AnalyticsService.track(TrackingEvent.VOUCHER_CLICK)
        val voucherId = voucher.voucherId
        val intent = Intent(requireContext(), VoucherDetailActivity::class.java)
        intent.putExtra("voucher_id", voucherId)
        // The request code 5005 must match the branch in onActivityResult that reloads vouchers.
        startActivityForResult(intent, 5005)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result other than RESULT_OK, is ignored.
        if (requestCode == 7001 && resultCode == Activity.RESULT_OK) {
            // The subscription is added to disposables, so its result is not delivered
            // after that container is cleared.
            disposables += userSessionService.updateAcccountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccountInfoUpdater(this))
        } else if (requestCode == 5005 && resultCode == Activity.RESULT_OK) {
            // Vouchers are read from the cache again, so the pager reflects the state after the
            // detail screen closes.
            loadVouchers()
        }
    }

    fun setupAirMilesTab() {
        // The connected and disconnected views use opposite conditions, so exactly one of them is
        // shown.
        binding.tabRewardsAm.connected.root.visibility = if (userSessionData.isConnected) View.VISIBLE else View.GONE
        binding.tabRewardsAm.disconnected.root.visibility = if (!userSessionData.isConnected) View.VISIBLE else View.GONE
        // The coupon view is reset to hidden on each setup and stays hidden unless one of the
        // coupon subscribers below changes it.
        binding.tabRewardsAm.couponAirMiles.root.visibility = View.GONE

        // The title depends on this Int value. For example, 5 picks the total-rewards text, while
        // 0 or a negative value picks the no-cash-miles text. Both variants get the same two
        // parameters.
        val airMilesBalance = userSessionData.airMilesBalance().toInt()
        val strCurrency = getString(R.string.rewards_cash_string_format, userSessionData.currencyBalance)
        val titleRes =
            if (airMilesBalance > 0) R.string.manage_account_rewards_am_total_rewards else R.string.manage_account_rewards_am_total_rewards_no_cash_miles
        val lightBlue = ContextCompat.getColor(requireContext(), R.color.air_miles_blue_light)

        // Parts of the string tagged "b" are drawn in the light Air Miles blue.
        binding.tabRewardsAm.connected.txtRewards.text = CopyDeckBuilder.with(requireContext())
            .setText(titleRes)
            .setParameters(strCurrency, airMilesBalance)
            .addStyle("b", ColorStyle(lightBlue))
            .build()

        // set the badge text
        (requireActivity() as? CardDetailActivity)?.updateBadge()

        // Check if a coupon is available, if so, then show that.
        disposables += couponManager.airMilesCoupon
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AirMilesCouponSuccess(this), AirMilesCouponError(this), AirMilesCouponComplete(this))
    }

    fun loadVouchers() {
        // VouchersLoaded receives this fragment so it can act on the result. Errors go to one
        // shared VoucherLoadError instance.
        disposables += voucherManager.getVouchersFromCache()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VouchersLoaded(this), VoucherLoadError.instance)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is a lateinit set only here. onResume, setupAirMilesTab and the result handlers
        // read it, so they fail if they run before the view is created.
        binding = FragmentCardDetailRewardTabBinding.inflate(inflater, container, false)

        // AirMiles
        binding.tabRewardsAm.disconnected.btnLogin.setOnClickListener(SignInClickListener(this))
        binding.tabRewardsAm.disconnected.btnLogin.text = CopyDeckBuilder.with(requireContext())
            .setText(R.string.dashboard_am_sign_in_link)
            .addStyle("@@BASE_STYLE@@", SignInLinkStyle.instance)
            .build()
        binding.tabRewardsAm.couponAirMiles.barcodeNumber.setOnClickListener(CouponClickListener(this))
        binding.tabRewardsAm.txtAirMilesFormula.text = getString(R.string.manage_account_rewards_am_point_value)
        binding.tabRewardsAm.couponAirMiles.root.animateElevation(35.0f, 0.75f, 1.0f, 0, 0)

        // Vouchers.
        binding.tabRewardsMm.pagerVoucher.adapter = voucherAdapter
        // The pager gets the screen-derived page width plus two dimension resources, which set how
        // the neighbouring voucher pages are laid out beside the current one.
        binding.tabRewardsMm.pagerVoucher.showNeighbourPages(
            ScreenUtils.pageWidth(requireContext()),
            resources.getDimensionPixelSize(R.dimen.xsmall_space),
            resources.getDimensionPixelSize(R.dimen.voucher_side_padding)
        )
        binding.tabRewardsMm.btnActivate.setOnClickListener(MmActivateClickListener(this))

        // TB points.
        binding.tabRewardsTb.button.text = CopyDeckBuilder.with(requireContext())
            .setText(R.string.manage_account_rewards_tb_points_left_button)
            .addStyle("@@BASE_STYLE@@", PointsLeftStyle.instance)
            .build()
        binding.tabRewardsTb.button.setOnClickListener(PointsLeftClickListener(this))

        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
