/*
 * Request holder wrapping only a single mutable postal code.
 */
package com.allara.metro.model.dto

class GetVouchersRequestDTO(var postalCode: String)
