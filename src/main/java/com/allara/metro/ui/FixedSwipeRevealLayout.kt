/*
 * Changes how a SwipeRevealLayout intercepts touches and measures itself. Interception holds back
 * small sideways moves near the touch-down point, so they never reach the library's drag handling.
 * Measurement requires at least two children and takes the largest child size. On the axis
 * crossing a horizontal or vertical drag, WRAP_CONTENT children win over the others. It then fixes
 * the children's layout params to that size and measures them again.
 */
package com.allara.metro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.chauthai.swipereveallayout.SwipeRevealLayout

class FixedSwipeRevealLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : SwipeRevealLayout(context, attrs)  {

    /**
     * -1f means there is no pending touch-down point. It is reset once the threshold is crossed,
     * so later moves go straight to super.
     */
    private var touchDownX = -1f

    // A move is only passed on once it has travelled more than 4dp sideways from the touch-down point
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // At density 2.0 the threshold is 8px. A touch-down at x=100 followed by a move to
                // 105 returns false; a move to 109 resets the point and calls super. Vertical
                // travel is never checked.
                if (touchDownX == -1f || (ev.x < touchDownX - 4 * resources.displayMetrics.density || ev.x > touchDownX + 4 *resources.displayMetrics.density)) {
                    touchDownX = -1f
                    super.onInterceptTouchEvent(ev)
                } else {
                    // Returning false without calling super keeps the library from seeing this
                    // move at all.
                    false
                }
            }

            else -> super.onInterceptTouchEvent(ev)
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        if (childCount < 2) {
            throw RuntimeException("Layout must have two children")
        }
        val params = layoutParams
        var desiredWidth = 0
        var desiredHeight = 0
        val parentWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val parentHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val childHeightMeasureSpec: Int
        val childWidthMeasureSpec: Int
        // This shadows the property. It is at least 2 after the check above, so the branch below
        // always runs.
        val childCount = childCount
        if (childCount > 0) {
            var maxHeight = 0
            var maxWidth = 0
            var maxLockedHeight = 0
            var maxLockedWidth = 0
            for (i in 0 until childCount) {
                var maxHeight1: Int
                var maxWidth1: Int
                var maxLockedHeight1: Int
                val maxLockedWidth1: Int
                val child = getChildAt(i)
                val lp = child.layoutParams

                // Measure the children
                measureChild(child, widthMeasureSpec, heightMeasureSpec)

                // Update the size of the container. If the child is bigger than the
                // current container size, enlarge the container accordingly.
                if (lp.height == LayoutParams.WRAP_CONTENT && (dragEdge == DRAG_EDGE_LEFT || dragEdge == DRAG_EDGE_RIGHT)) {
                    maxLockedHeight1 = maxOf(maxLockedHeight, child.measuredHeight)
                    maxHeight1 = maxHeight
                } else {
                    maxHeight1 = maxOf(maxHeight, child.measuredHeight)
                    maxLockedHeight1 = maxLockedHeight
                }
                if (lp.width == LayoutParams.WRAP_CONTENT && (dragEdge == DRAG_EDGE_TOP || dragEdge == DRAG_EDGE_BOTTOM)) {
                    maxLockedWidth1 = maxOf(maxLockedWidth, child.measuredWidth)
                    maxWidth1 = maxWidth
                } else {
                    maxWidth1 = maxOf(maxWidth, child.measuredWidth)
                    maxLockedWidth1 = maxLockedWidth
                }
                maxHeight = maxHeight1
                maxWidth = maxWidth1
                maxLockedHeight = maxLockedHeight1
                maxLockedWidth = maxLockedWidth1
            }
            // A nonzero locked size replaces the plain maximum rather than being compared with it.
            if (maxLockedHeight > 0) {
                maxHeight = maxLockedHeight
            }
            if (maxLockedWidth > 0) {
                maxWidth = maxLockedWidth
            }

            desiredHeight = maxHeight
            desiredWidth = maxWidth
        }

        // The width spec keeps the parent's mode with the children's width, while the height spec
        // is always EXACTLY.
        childWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(desiredWidth, parentWidthMode)
        var width = MeasureSpec.getSize(childWidthMeasureSpec)
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)
        var height = MeasureSpec.getSize(childHeightMeasureSpec)
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = getChildAt(i)
                val lp = child.layoutParams
                if (lp != null) {
                    // These writes change the children's own layout params, so the fixed sizes
                    // persist into later measure passes.
                    if (lp.height != LayoutParams.WRAP_CONTENT){
                        lp.height = height
                    }
                    if (lp.width == LayoutParams.MATCH_PARENT){
                        lp.width = width
                    }
                }
                measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec)
            }
        }

        // Account for padding too
        desiredWidth += paddingLeft + paddingRight
        desiredHeight += paddingTop + paddingBottom
        // With an EXACTLY parent mode, the measured size stays the children's maximum from above,
        // without padding.
        if (parentWidthMode != MeasureSpec.EXACTLY) {
            // When this view itself is MATCH_PARENT, the padding just added is dropped again in
            // favour of the children's size.
            if (params.width == LayoutParams.MATCH_PARENT) {
                desiredWidth = width
            }
            // AT_MOST caps the result at the parent's size, and UNSPECIFIED takes the desired size
            // as is.
            width = if (parentWidthMode == MeasureSpec.AT_MOST) {
                minOf(desiredWidth, MeasureSpec.getSize(widthMeasureSpec))
            } else {
                desiredWidth
            }
        }
        if (parentHeightMode != MeasureSpec.EXACTLY) {
            if (params.height == LayoutParams.MATCH_PARENT) {
                desiredHeight = height
            }
            height = if (parentHeightMode == MeasureSpec.AT_MOST) {
                minOf(desiredHeight, MeasureSpec.getSize(heightMeasureSpec))
            } else {
                desiredHeight
            }
        }
        setMeasuredDimension(width, height)
    }
}
