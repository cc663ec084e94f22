package com.allara.metro.data.bus

import android.os.Bundle
import com.allara.metro.model.enums.NavigationItem

/** Asks the navigation screen to show a tab, with the tab's arguments. */
class StateChangeTab(val tab: NavigationItem, val bundle: Bundle? = null)
