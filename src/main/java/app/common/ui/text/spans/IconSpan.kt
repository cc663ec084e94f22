package app.common.ui.text.spans

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.util.concurrent.Callable

/**
 * Draws [icon] (bounds set by the caller) over a tagged region, centred on the line: the value of
 * SpannedTextBuilder's `images` map.
 */
class IconSpan(private val icon: Drawable) : Callable<List<ImageSpan>> {
    /**
     * Returns a new span on each call, so one IconSpan can style several regions.
     */
    override fun call(): List<ImageSpan> = listOf(VerticalImageSpan(icon, 0))
}
