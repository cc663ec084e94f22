package core.metro.app.validation

import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * Keeps a card number field in the shape of its program's [mask] and checks it on every change:
 * the first rule it breaks shows its message under the field, and the callback hears when the
 * number turns valid or invalid.
 */
class CardInputValidator {
    /**
     * Must be set before attach, because the listener takes the mask then.
     */
    var mask: String = ""
    /**
     * Set as the layout's placeholder on attach; null shows none.
     */
    var placeholder: String? = null
    private val rules = mutableListOf<Rule>()

    private class Rule(val message: String, val passes: (formatted: String, digits: String) -> Boolean)

    /** A rule of a kind: [NOT_EMPTY], some digits beyond the mask's fixed ones. */
    fun addRule(kind: Int, message: String) {
        // Any other kind is ignored, and no rule is added.
        if (kind == NOT_EMPTY) rules += Rule(message) { _, digits -> digits.isNotEmpty() }
    }

    /** The formatted number must match [regex]. */
    fun addRegexRule(regex: Regex, message: String) {
        rules += Rule(message) { formatted, _ -> regex.matches(formatted) }
    }

    /** Formats and checks the layout's field from now on; null when the layout has no field. */
    fun attach(layout: TextInputLayout, callback: ValidationCallback): MaskedTextChangedListener? {
        val field = layout.editText ?: return null
        layout.placeholderText = placeholder
        val listener = MaskedTextChangedListener(mask, field, object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                // Rules are checked in the order they were added. Only the first broken rule's
                // message is shown, and null clears the error.
                val broken = rules.firstOrNull { !it.passes(formattedValue, extractedValue) }
                layout.error = broken?.message
                // The callback hears only changes of state.
                callback.update(broken == null)
            }
        })
        field.addTextChangedListener(listener)
        // Reports the initial state once, before any text change.
        callback.onValidationChanged(callback.valid)
        return listener
    }

    /** Hears the number turn valid or invalid; [initial] is the state before any check. */
    abstract class ValidationCallback(initial: Boolean) {
        var valid = initial
            private set

        internal fun update(valid: Boolean) {
            if (valid != this.valid) {
                this.valid = valid
                onValidationChanged(valid)
            }
        }

        abstract fun onValidationChanged(valid: Boolean)
    }

    companion object {
        const val NOT_EMPTY = 1
    }
}
