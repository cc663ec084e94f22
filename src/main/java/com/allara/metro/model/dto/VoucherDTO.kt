/*
 * Carries one voucher's fields with no logic; dates stay strings, while both amounts are doubles
 * defaulting to 0.0.
 */
package com.allara.metro.model.dto

class VoucherDTO {
	var voucherCardNumber: String? = null
	var voucherIsoSerial: String? = null
	var voucherId: String? = null
	var voucherInitialValue: Double = 0.0
	var remainingBalance: Double = 0.0
	var voucherIssuanceDate: String? = null
	var voucherExpiryDate: String? = null
	var redemptionStoreName: String? = null
	var redemptionTimestamp: String? = null
}
