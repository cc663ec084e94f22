package app.client.core.util

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.annotation.ColorInt

/** Bold text in the given colour for the highlighted part of a coupon note. */
open class ExpiryTextStyle(context: Context, @ColorInt private val color: Int) : CharacterStyle() {
    /**
     * Like BoldTextStyle, this keeps the family and makes it bold. It then replaces the paint's
     * colour with the given colour.
     */
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = Typeface.create(paint.typeface, Typeface.BOLD)
        paint.color = color
    }
}
