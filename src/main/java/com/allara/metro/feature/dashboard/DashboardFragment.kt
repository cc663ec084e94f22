package com.allara.metro.feature.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allara.metro.feature.navigation.NavigationFragment
import metro.mobile.R

/** The dashboard tab: the user's card, points and rewards. */
class DashboardFragment : NavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    companion object {
        /** Opens the dashboard itself, with no card, address or account page on top. */
        fun defaultArguments(): Bundle = Bundle().apply {
            putBoolean("CARD_DETAIL_CARD_TAB", false)
            putBoolean("OPEN_EDIT_ADDRESS", false)
            putBoolean("OPEN_MANAGE_ACCOUNT", false)
        }
    }
}
