package app.common.ui.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image centred on the text line, moved down by [offset] pixels (up when negative). */
class VerticalImageSpan(drawable: Drawable, private val offset: Int) : ImageSpan(drawable) {
    /**
     * Keeps the image's centre on the centre of the text glyphs rather than the whole line box,
     * whatever the line spacing.
     */
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val image = drawable
        val metrics = paint.fontMetricsInt
        // y is the baseline and ascent is negative, so (descent + ascent) / 2 is the text centre.
        // Example: ascent -20, descent 6, image 30 high gives y - 7 - 15 + offset.
        val translateY = y + (metrics.descent + metrics.ascent) / 2 - image.bounds.height() / 2 + offset
        // The translation must not reach whatever the canvas draws after this span.
        canvas.save()
        canvas.translate(x, translateY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
