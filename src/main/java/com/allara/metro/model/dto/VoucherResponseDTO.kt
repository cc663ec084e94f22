/*
 * Carries a voucher list, an email flag, the consent and a raw status string; apiStatus derives a
 * typed status from these.
 */
package com.allara.metro.model.dto

import com.allara.metro.model.enums.VoucherAPIStatus

class VoucherResponseDTO {
	// A successful response without digital-voucher consent is reported as CONSENT_IS_NOT_DIGITAL
	val apiStatus: VoucherAPIStatus
		get() {
			// Recomputed on every read from status and consent, so set both before reading it.
			var apiStatus = VoucherAPIStatus.findByCode(status)
			if (apiStatus == VoucherAPIStatus.SUCCESS && (consent == null || !consent!!.digitalVouchers)) {
				apiStatus = VoucherAPIStatus.CONSENT_IS_NOT_DIGITAL
			}
			return apiStatus
		}

	var vouchers: List<VoucherDTO>? = null

	var hasEmail: Boolean = false

	var consent: VoucherResponseConsentDTO? = null

	var status: String? = null
}
