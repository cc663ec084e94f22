/*
 * Reports whether the user opted in to e-receipts.
 */
package com.allara.metro.model.dto

class ConsentEreceiptStatusDTO {
    var optedInToEreceipt: Boolean = false
}
