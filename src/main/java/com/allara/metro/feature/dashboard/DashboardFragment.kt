package com.allara.metro.feature.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.allara.metro.di.inject
import com.allara.metro.feature.card.CardDetailActivity
import com.allara.metro.feature.dashboard.view.DashboardMenuItemView
import com.allara.metro.feature.dashboard.view.DashboardPointGaugeView
import com.allara.metro.feature.navigation.NavigationFragment
import com.allara.metro.service.UserSessionData
import com.allara.metro.ui.LoyaltyPointProgressPanel
import javax.inject.Inject
import metro.mobile.R

/**
 * The dashboard tab: the points gauge of the user's card, and entries to the card and its rewards. The card
 * button's "CARD_DETAIL_CARD_TAB" opens the card detail on its card tab once (its result goes to
 * NavigationActivity, request 3001); "OPEN_EDIT_ADDRESS" and "OPEN_MANAGE_ACCOUNT" have no screen to open,
 * so they show the dashboard.
 */
class DashboardFragment : NavigationFragment() {
    @Inject
    lateinit var userSessionData: UserSessionData

    override fun onAttach(context: Context) {
        // Injection comes first, so userSessionData is set before onViewCreated reads its program
        // and points.
        context.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DashboardMenuItemView>(R.id.card_entry)!!.apply {
            setIcon(ContextCompat.getDrawable(context, userSessionData.fidelityProgram.logo))
            setTitle(getString(R.string.card_detail_tab_card))
            setOnClickListener { CardDetailActivity.start(requireActivity(), false) }
        }
        view.findViewById<DashboardMenuItemView>(R.id.rewards_entry)!!.apply {
            setIcon(ContextCompat.getDrawable(context, R.drawable.vc_points))
            setTitle(getString(R.string.card_detail_tab_rewards))
            setOnClickListener { CardDetailActivity.start(requireActivity(), true) }
        }
        val gauge = view.findViewById<DashboardPointGaugeView>(R.id.gauge)!!
        gauge.findViewById<LoyaltyPointProgressPanel>(R.id.loyalty_point_progress_panel)!!.apply {
            balance = userSessionData.points
            // No points goal is set: the gauge counts the points up over an empty bar.
            maxValue = 0
        }
        // Posted so the gauge starts only after this pass, once it is attached and the panel's
        // balance and max are set.
        gauge.post { gauge.sendAction(DashboardPointGaugeView.PointGaugeAction.PLAY_READY) }
    }

    override fun onResume() {
        super.onResume()
        // Every resume checks for a pending card-tab request, including one from arguments set
        // while the tab was hidden.
        openCardTab()
    }

    /** The card button on the dashboard itself only gives the shown tab new arguments. */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Only when resumed, because requireActivity can fail before attach and onResume runs
        // openCardTab anyway.
        if (isResumed) openCardTab()
    }

    private fun openCardTab() {
        // A missing key reads as false, so arguments without it never open the card detail.
        if (requireArguments().getBoolean("CARD_DETAIL_CARD_TAB")) {
            // Removed before starting, so the card detail opens once and a later resume or
            // setArguments does not reopen it.
            requireArguments().remove("CARD_DETAIL_CARD_TAB")
            CardDetailActivity.start(requireActivity(), false)
        }
    }

    companion object {
        /** Opens the dashboard itself, with no card, address or account page on top. */
        fun defaultArguments(): Bundle = Bundle().apply {
            // All three keys are explicitly false, so the dashboard opens with nothing on top.
            putBoolean("CARD_DETAIL_CARD_TAB", false)
            putBoolean("OPEN_EDIT_ADDRESS", false)
            putBoolean("OPEN_MANAGE_ACCOUNT", false)
        }
    }
}
