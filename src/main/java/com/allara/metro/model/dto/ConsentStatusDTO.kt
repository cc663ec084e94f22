/*
 * Carries a single registered flag, false by default.
 */
package com.allara.metro.model.dto

class ConsentStatusDTO {
    var registered: Boolean = false
}
