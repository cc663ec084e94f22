/*
 * Lists the statuses a voucher API call can report, each with a numeric id and a code string; both
 * lookups scan every constant in order and fall back to NONE.
 */
package com.allara.metro.model.enums

enum class VoucherAPIStatus(val id: Int, val code: String) {
    NONE(0, ""),
    SUCCESS(1, "SUCCESS"),
    INVALID_POSTAL_CODE(2, "INVALID_POSTAL_CODE"),
    BANNED(3, "BANNED"),
    UNKNOWN_ACCOUNT(4, "UNKNOWN_ACCOUNT"),
    SYSTEM_ERROR(5, "SYSTEM_ERROR"),
    INVALID_EMAIL_ADDRESS(6, "INVALID_EMAIL_ADDRESS"),
    /**
     * Lookup by code matches this code string, not the constant name.
     */
    CARD_IMPORT_PENDING(998, "MAPIE043"),
    CONSENT_IS_NOT_DIGITAL(999, "CONSENT_IS_NOT_DIGITAL");

    companion object {
        /**
         * A null code matches no constant, so it yields NONE.
         */
        fun findByCode(code: String?): VoucherAPIStatus {
            for (status in values()) {
                if (status.code == code) {
                    return status
                }
            }
            return NONE
        }

        fun findById(id: Int): VoucherAPIStatus {
            for (status in values()) {
                if (status.id == id) {
                    return status
                }
            }
            return NONE
        }
    }
}
