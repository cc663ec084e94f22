package com.mobile.app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.StringRes

/**
 * Builds a styled text from a string resource: its format arguments, then the spans of each style,
 * over the text between `<tag>` and `</tag>` (the markup is removed), or over the whole text for
 * [BASE_STYLE].
 */
class CopyDeckBuilder private constructor(private val context: Context) {
    @StringRes
    private var text = 0
    private var parameters: Array<out Any> = emptyArray()
    private val styles = mutableListOf<Pair<String, Style>>()

    /** Makes the span of one styled part of the text. */
    fun interface Style {
        fun createSpan(): Any
    }

    fun setText(@StringRes text: Int) = apply { this.text = text }

    fun setParameters(vararg parameters: Any) = apply { this.parameters = parameters }

    fun addStyle(tag: String, style: Style) = apply { styles += tag to style }

    fun build(): CharSequence {
        // The format arguments are filled in first, so tags inside an argument are also styled.
        val result = SpannableStringBuilder(context.getString(text, *parameters))
        for ((tag, style) in styles) {
            if (tag == BASE_STYLE) {
                // The whole text is styled here; no markup is searched for.
                result.setSpan(style.createSpan(), 0, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                continue
            }
            // Each pass removes one opening tag, so the loop ends once no opening tag is left. For
            // example, "Get <b>10</b> pts" loses "<b>" at 4, "</b>" is found at 6 and removed, and
            // 4..6 spans "10".
            while (true) {
                val start = result.indexOf("<$tag>").takeIf { it >= 0 } ?: break
                result.delete(start, start + tag.length + 2)
                // With no closing tag, the span runs to the end of the text.
                val end = result.indexOf("</$tag>", start).takeIf { it >= 0 } ?: result.length
                if (end < result.length) result.delete(end, end + tag.length + 3)
                result.setSpan(style.createSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return result
    }

    companion object {
        const val BASE_STYLE = "@@BASE_STYLE@@"

        @JvmStatic
        fun with(context: Context) = CopyDeckBuilder(context)
    }
}
