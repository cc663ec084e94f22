/*
 * Displays one voucher as a centred vertical card. The constructor inflates the layout and binds
 * its views, and setVoucher fills in the number, amount and barcode. setVoucherInfo wires click
 * handling from the voucher details. The two setters are independent, so either can be called
 * without the other.
 */
package com.allara.metro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.allara.metro.data.VoucherDetails
import com.allara.metro.databinding.VoucherViewBinding
import app.core.common.util.BarcodeLoader
import com.allara.metro.util.AmountFormatter
import com.allara.metro.model.entities.Voucher
import com.google.zxing.BarcodeFormat
import com.bumptech.glide.Glide
import metro.mobile.R

class VoucherView : LinearLayout {
    private lateinit var binding: VoucherViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.color.pistachio)
        LayoutInflater.from(context).inflate(R.layout.layout_voucher, this)

        // Arguments follow the binding constructor's order; a missing ID throws with the resource
        // name while the view is being built.
        binding = VoucherViewBinding(
            this,
            findRequiredView(R.id.amount),
            findRequiredView(R.id.barcode),
            findRequiredView(R.id.barcode_layout),
            findRequiredView(R.id.lineview),
            findRequiredView(R.id.message),
            findRequiredView(R.id.number),
            findRequiredView(R.id.reward_layout),
            findRequiredView(R.id.top_image)
        )
    }

    // Looks up a view that the inflated layout must contain.
    private fun <T : View> findRequiredView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun setVoucher(voucher: Voucher) {
        binding.barcodeLayout.visibility = View.VISIBLE
        binding.number.text = voucher.voucherCardNumber
        // The amount goes through AmountFormatter with this context, while the card number is
        // shown as stored.
        binding.amount.text = AmountFormatter.format(context, voucher.amount)

        // The Glide request, tied to the barcode view, loads a CODE_128 bitmap of the card number
        // and shows white until the image arrives.
        val requests = Glide.with(binding.barcode)
        val voucherCardNumber: String = voucher.voucherCardNumber
        val barcodeModel = BarcodeLoader.BarcodeData(voucherCardNumber, BarcodeFormat.CODE_128)
        requests.asBitmap().load(barcodeModel).placeholder(R.color.white).into(binding.barcode)
    }

    fun setVoucherInfo(voucher: VoucherDetails) {
        setOnClickListeners(VoucherLayoutTask(this, voucher), this)
    }

    private companion object {
        const val DEFAULT_STYLE = 0
    }
}
