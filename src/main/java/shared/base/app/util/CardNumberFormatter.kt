package shared.base.app.util

import com.allara.metro.model.enums.FidelityProgram

/**
 * Writes a card number in its program's display mask: the mask's fixed digits (e.g. the "606171"
 * prefix) are added when the number lacks them, and each [0]/[9] slot takes the next digit.
 */
object CardNumberFormatter {
    @JvmStatic
    fun format(program: FidelityProgram, id: String?): String {
        val mask = program.cardDisplayMask
        // Only digits before the first '[' count as the prefix. A mask starting "606171 [" gives
        // "606171".
        val prefix = mask.substringBefore('[').filter { it.isDigit() }
        // The prefix is removed only when present, so numbers with and without it come out alike.
        val digits = id.orEmpty().filter { it.isDigit() }.removePrefix(prefix)
        val out = StringBuilder()
        var inSlot = false
        var next = 0
        for (c in mask) {
            when {
                c == '[' -> inSlot = true
                c == ']' -> inSlot = false
                // Slots after the last digit stay empty, so a null or short id gives the fixed
                // part only. Digits beyond the slots are dropped.
                inSlot -> if (next < digits.length) out.append(digits[next++])
                else -> out.append(c)
            }
        }
        return out.toString()
    }
}
