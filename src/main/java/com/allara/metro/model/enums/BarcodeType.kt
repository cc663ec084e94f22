/*
 * Pairs each barcode type's id with its card layout and the ZXing format used to encode it;
 * findById returns the first type with that id, or null.
 */
package com.allara.metro.model.enums

import com.google.zxing.BarcodeFormat
import metro.mobile.R

/**
 * Enum of available barcode type.
 */
enum class BarcodeType (val id: Int, val layout: Int, val barcodeFormat: BarcodeFormat){

    METRO_ET_MOI(1, R.layout.layout_barcode_mm_card, BarcodeFormat.CODE_128),
    AIR_MILES(2, R.layout.layout_barcode_am_card, BarcodeFormat.UPC_A),
    THUNDER_BUCKS(3, R.layout.layout_barcode_tb_card, BarcodeFormat.UPC_A),
    COUPON(5, R.layout.layout_barcode_coupon_card, BarcodeFormat.UPC_A)
    ;

    companion object {
        fun findById(id: Int) = values().firstOrNull { it.id == id }
    }



}
