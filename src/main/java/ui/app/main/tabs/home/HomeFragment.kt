package ui.app.main.tabs.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.allara.metro.feature.navigation.NavigationFragment
import metro.mobile.R

/** The home tab. */
class HomeFragment : NavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.fragment_home, container, false).root
}
