/*
 * Shows one coupon passed in the launching intent, bound into the layout through data binding;
 * start is the entry point and writes the extra that onCreate reads back.
 */
package com.allara.metro.feature.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.client.main.ui.common.BaseActivity
import com.allara.metro.databinding.ActivityCouponDetailBinding
import com.allara.metro.model.entities.Coupon
import metro.mobile.R

/** The detail of one coupon. */
class CouponDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityCouponDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_detail)
        binding.setCoupon(intent.getParcelableExtra(EXTRA_COUPON))
    }

    companion object {
        /**
         * The key shared by start and onCreate; changing it in only one of them would leave the
         * binding without its coupon.
         */
        const val EXTRA_COUPON = "coupon"

        @JvmStatic
        fun start(context: Context, coupon: Coupon) {
            context.startActivity(Intent(context, CouponDetailActivity::class.java).putExtra(EXTRA_COUPON, coupon))
        }
    }
}
