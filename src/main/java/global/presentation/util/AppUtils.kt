package global.presentation.util

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.common.core.feature.Redirection
import com.allara.metro.feature.webview.addRedirection

object AppUtils {
    /** A rectangle of [color] with rounded corners and a [strokeColor] border. */
    fun createRoundedBackground(
        context: Context,
        @ColorRes color: Int,
        cornerRadius: Float,
        strokeWidth: Float,
        @ColorRes strokeColor: Int
    ): Drawable = GradientDrawable().apply {
        // Colors are resource ids, resolved against this context's theme.
        setColor(ContextCompat.getColor(context, color))
        this.cornerRadius = cornerRadius
        // The stroke width is cut to whole pixels: 1.9 gives 1.
        setStroke(strokeWidth.toInt(), ContextCompat.getColor(context, strokeColor))
    }

    /** Where the app goes next, in a result intent (extra "REDIRECTION", as the web view's). */
    fun putRedirection(intent: Intent, redirection: Redirection) {
        intent.addRedirection(redirection)
    }

    fun setClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
