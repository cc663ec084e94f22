/*
 * Validation result; valid stays false unless the response sets it.
 */
package com.allara.metro.model.dto

class CardValidationResponseDTO {
    var valid: Boolean = false
}
