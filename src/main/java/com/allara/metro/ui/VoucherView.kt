package com.allara.metro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import c.b.a.b.VoucherDetails
import com.allara.metro.databinding.VoucherViewBinding
import c.b.a.x.VoucherLayoutTask
import c.b.a.y.AmountFormatter
import c.b.a.y.BarcodeRequest
import com.allara.metro.model.entities.Voucher
import com.google.zxing.BarcodeFormat
import g.p.f0.a_2
import metro.mobile.R

/**
 * Vertical, centred card that shows a voucher's number, amount and CODE_128 barcode.
 */
class VoucherView : LinearLayout {
    private lateinit var binding: VoucherViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The background is styled before the layout is inflated into this view.
        a_2.z0(this, R.color.pistachio, 0, 0.0f, 0.0f, 0.0f, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.layout_voucher, this)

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

    /**
     * The barcode is rendered from the card number; a white placeholder shows until the bitmap
     * loads.
     */
    fun setVoucher(voucher: Voucher) {
        binding.barcodeLayout.visibility = View.VISIBLE
        binding.number.text = voucher.voucherCardNumber
        binding.amount.text = AmountFormatter.format(context, voucher.amount)

        val requests = a_2.M0(binding.barcode)
        val voucherCardNumber: String = voucher.voucherCardNumber
        val barcodeModel = BarcodeRequest.Model(voucherCardNumber, BarcodeFormat.CODE_128)
        requests.asBitmap().load(barcodeModel).placeholder(R.color.white).into(binding.barcode)
    }

    /**
     * The layout work is handed to VoucherLayoutTask together with this view instead of being done
     * here.
     */
    fun setVoucherInfo(voucher: VoucherDetails) {
        a_2.X(VoucherLayoutTask(this, voucher), true, this)
    }

    private companion object {
        const val DEFAULT_STYLE = 0
    }
}
