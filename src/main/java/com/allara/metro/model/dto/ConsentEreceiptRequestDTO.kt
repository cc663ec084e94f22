/*
 * Request body carrying one e-receipt consent choice.
 */
package com.allara.metro.model.dto

class ConsentEreceiptRequestDTO {
    var consent: Boolean = false
}
