package app.common.ui.text.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/** Draws its text in the given typeface (a font resource) under the given family name. */
open class CustomTypefaceSpan(family: String, private val typeface: Typeface) : TypefaceSpan(family) {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    /**
     * Also set for measuring, so measured widths match the drawn text. This typeface replaces
     * whatever the family name would pick.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
