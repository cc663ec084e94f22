package ui.app.main.tabs.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.allara.metro.feature.navigation.NavigationFragment
import metro.mobile.R

/** The coupon tab. */
class CouponFragment : NavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.fragment_coupon, container, false).root
}
