package com.allara.metro.feature.navigation

import androidx.fragment.app.Fragment

/** The fragment of one bottom tab of the navigation screen. */
abstract class NavigationFragment : Fragment() {
    /** False while an action in the tab must not be left. */
    open fun canSwitchTab(): Boolean = true

    /** False when the tab handles the back press itself. */
    open fun canGoBack(): Boolean = true

    /** Called once another tab has replaced this one. */
    open fun onTabHidden() {}
}
