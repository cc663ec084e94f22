/*
 * Holds the parts of a postal address plus a verification flag.
 */
package com.allara.metro.model.dto

class AddressDTO {

    val fullAddress by lazy {
        // Computed once on first read, so later field edits do not change it.
        return@lazy "$civicAddress $municipality $province $postalCode".replace("  ", " ")
    }

    var addressVerificationNeeded: Boolean = false
    var civicAddress: String = ""
    var municipality: String = ""
    var province: String = ""
    var postalCode: String = ""
}
