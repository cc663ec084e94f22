/*
 * Fills a voucher view's message, reward area and top image from VoucherDetails on each click.
 * Children are looked up on the view given to the constructor, not on the clicked view v.
 */
package com.allara.metro.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.core.view.isVisible
import com.allara.metro.data.VoucherDetails
import metro.mobile.R

/** On a tap on the voucher, lays out its details: message, amount and top image. */
class VoucherLayoutTask(private val view: VoucherView, private val details: VoucherDetails) : View.OnClickListener {
    override fun onClick(v: View) {
        requireViewById<TextView>(view, R.id.message).text = details.message
        requireViewById<View>(view, R.id.reward_layout).isVisible = details.showReward
        requireViewById<ImageView>(view, R.id.top_image).apply {
            // A topImage of 0 means no image: the view is hidden and no resource is set.
            isVisible = details.topImage != 0
            if (details.topImage != 0) setImageResource(details.topImage)
        }
    }
}
