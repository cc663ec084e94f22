/*
 * Consent reply with an email and raw status string.
 */
package com.allara.metro.model.dto

import com.allara.metro.model.enums.VoucherAPIStatus

/**
 * Consent response DTO
 */
class ConsentResponseDTO {
    var emailAddress: String? = null
    var status: String? = null

    /**
     * Recomputed from status on every read via findByCode.
     */
    val apiStatus: VoucherAPIStatus? get() = VoucherAPIStatus.findByCode(status)
}
