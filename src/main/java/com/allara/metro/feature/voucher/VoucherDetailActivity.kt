package com.allara.metro.feature.voucher

import android.os.Bundle
import app.client.main.ui.common.BaseActivity
import com.allara.metro.data.VoucherManager
import com.allara.metro.databinding.ActivityVoucherDetailBinding
import javax.inject.Inject

/**
 * One voucher, large, to scan at the till (extra "voucher_id"). Closing it answers RESULT_OK, so the
 * rewards tab reloads its vouchers.
 */
class VoucherDetailActivity : BaseActivity() {
    @Inject
    lateinit var voucherManager: VoucherManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVoucherDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val voucher = voucherManager.getVoucher(intent.getStringExtra("voucher_id"))
        // An unknown or missing id closes at once without RESULT_OK, so the opener gets the
        // default RESULT_CANCELED.
        if (voucher == null) {
            finish()
            return
        }
        binding.voucher.setVoucher(voucher)
        // Set on open, so any way of closing answers RESULT_OK.
        setResult(RESULT_OK)
    }
}
