/*
 * Holds two consent flags; both start false until set.
 */
package com.allara.metro.model.dto

class VoucherResponseConsentDTO {
	var newVouchersNotification = false
	var digitalVouchers = false
}
