package app.core.common.util

import com.allara.metro.model.enums.BarcodeType
import com.allara.metro.model.enums.FidelityProgram

/** Writes a card number the way its card prints it. */
object BarcodeFormatter {

    /**
     * Applies the display mask of the program whose cards use [type], e.g. "606171 [00000] [000000000] [0]":
     * characters outside brackets are printed (and skipped in the number when it holds them), each
     * bracketed digit takes the next digit of the number. Coupons and unknown types keep the number as is.
     */
    fun formatNumber(type: BarcodeType?, number: String): CharSequence {
        // The first program using this type supplies the mask; without one, the number is returned
        // unchanged.
        val mask = FidelityProgram.values().firstOrNull { it.barcodeType == type }?.cardDisplayMask ?: return number
        // Spaces and other non-digits in the number are dropped before the mask is applied.
        val digits = number.filter(Char::isDigit)
        val text = StringBuilder()
        var next = 0
        var bracketed = false
        for (c in mask) {
            when {
                c == '[' -> bracketed = true
                c == ']' -> bracketed = false
                // Stops at the first printed or bracketed character with no digit left, so a
                // number with no digits gives "". Example: "60617112" gives "606171 12".
                next >= digits.length -> break
                bracketed -> text.append(digits[next++])
                else -> {
                    // A mask character equal to the next digit is taken as already in the number
                    // and consumed.
                    if (digits[next] == c) next++
                    text.append(c)
                }
            }
        }
        return text.toString().trim()
    }
}
