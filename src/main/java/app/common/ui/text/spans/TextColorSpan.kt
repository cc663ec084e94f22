package app.common.ui.text.spans

import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt

/** Draws a tagged region of [view]'s text in [color]. */
class TextColorSpan(view: View, @ColorInt color: Int) : ForegroundColorSpan(color)
