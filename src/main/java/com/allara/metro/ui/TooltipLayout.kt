/*
 * Gives a ConstraintLayout a tooltip-shaped Material background. The constructor keeps the XML
 * background colour when it is a plain colour, builds a shape drawable from it and replaces the
 * background. setTopArrow and setBottomArrow each rebuild the shape model from the current one and
 * change only their own edge to an outward triangle. An arrow set on one edge therefore survives a
 * later call for the other.
 */
package com.allara.metro.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import metro.mobile.R

class TooltipLayout : ConstraintLayout {
    private val backgroundDrawable: MaterialShapeDrawable

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Being clickable makes the tooltip consume touches instead of letting them reach views
        // behind it.
        isClickable = true
        clipChildren = true

        val background = background
        // Only a ColorDrawable background keeps its colour. Otherwise the fallback is the
        // transparent colour (the colour, not its resource id, goes in that argument slot).
        val backgroundColor = (if (background is ColorDrawable) background else null)?.color
            ?: context.getColor(R.color.transparent)

        backgroundDrawable = shapeBackground(
            context,
            backgroundColor,
            0,
            0.0f,
            resources.getDimension(R.dimen.tooltip_radius),
            resources.getDimension(R.dimen.tooltip_shadow),
            R.color.warm_grey,
            0,
            140
        )
        this.background = backgroundDrawable
    }

    fun setTopArrow(offset: Float) {
        backgroundDrawable.apply {
            val current = shapeAppearanceModel
            shapeAppearanceModel = ShapeAppearanceModel.Builder(current)
                .also {
                    // The same offset value shifts the top arrow by -offset and the bottom arrow
                    // by +offset along their edges.
                    it.setTopEdge(OffsetEdgeTreatment(TriangleEdgeTreatment(resources.getDimension(R.dimen.tooltip_triangle), false), -offset))
                }
                .build()
        }
    }

    fun setBottomArrow(offset: Float) {
        backgroundDrawable.apply {
            val current = shapeAppearanceModel
            shapeAppearanceModel = ShapeAppearanceModel.Builder(current)
                .also {
                    it.setBottomEdge(OffsetEdgeTreatment(TriangleEdgeTreatment(resources.getDimension(R.dimen.tooltip_triangle), false), offset))
                }
                .build()
        }
    }
}
