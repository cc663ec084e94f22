package app.client.core.util

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle

/** Bold text for the highlighted part of a coupon note. */
open class BoldTextStyle(context: Context) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        // Builds on the paint's current typeface, so the font family is kept and only the weight
        // becomes bold.
        paint.typeface = Typeface.create(paint.typeface, Typeface.BOLD)
    }
}
