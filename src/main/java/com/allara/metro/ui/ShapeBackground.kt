package com.allara.metro.ui

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * A rounded Material shape for a view's background: filled with [fillColor] (a colour, not a
 * resource), stroked when [strokeWidth] is above 0, and casting its own shadow of [elevation] in
 * [shadowColorRes] at [shadowAlpha] (0-255), moved down by [shadowOffsetY] px.
 */
fun shapeBackground(
    context: Context,
    @ColorInt fillColor: Int,
    @ColorInt strokeColor: Int,
    strokeWidth: Float,
    cornerRadius: Float,
    elevation: Float,
    @ColorRes shadowColorRes: Int,
    shadowOffsetY: Int,
    shadowAlpha: Int
) = MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius).build()).apply {
    // The colour is wrapped as a state list with one colour for every state.
    this.fillColor = ColorStateList.valueOf(fillColor)
    // A width of 0 draws no stroke.
    setStroke(strokeWidth, strokeColor)
    this.elevation = elevation
    // The drawable draws its own shadow on every API level; this is what lets the colour and
    // offset below take effect.
    shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
    // The resource's alpha is replaced by shadowAlpha; for example, 64 gives about a quarter
    // opacity.
    setShadowColor(ColorUtils.setAlphaComponent(context.getColor(shadowColorRes), shadowAlpha))
    shadowVerticalOffset = shadowOffsetY
}
