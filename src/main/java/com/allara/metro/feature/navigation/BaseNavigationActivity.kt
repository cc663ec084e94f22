package com.allara.metro.feature.navigation

import androidx.fragment.app.Fragment
import app.client.main.ui.common.BaseActivity
import com.allara.metro.AppPreferences
import com.allara.metro.service.UserSessionData
import javax.inject.Inject

/** The navigation screen's base: the user's account and the app's preferences. */
abstract class BaseNavigationActivity : BaseActivity() {
    @Inject
    lateinit var accountManager: UserSessionData

    @Inject
    lateinit var preferenceManager: AppPreferences

    /**
     * Null when no fragment with this tag has been added.
     */
    fun findFragment(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)
}
