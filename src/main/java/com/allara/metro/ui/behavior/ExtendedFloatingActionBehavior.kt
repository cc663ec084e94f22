/*
 * Shrinks an ExtendedFloatingActionButton when content scrolls down and extends it when content
 * scrolls up. CoordinatorLayout sends each step of an accepted vertical nested scroll to
 * onNestedScroll.
 */
package com.allara.metro.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ExtendedFloatingActionBehavior : CoordinatorLayout.Behavior<View> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        val fab = child as ExtendedFloatingActionButton
        // Only an exact vertical axes value is accepted, so a scroll that reports both axes is
        // declined.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        val child = child as ExtendedFloatingActionButton
        // A one-pixel change either way is ignored: dyConsumed 5 shrinks the button, -5 extends
        // it, and 1 or -1 does nothing.
        if (dyConsumed > 1) {
            child.shrink()
        }else if (dyConsumed < -1){
            child.extend()
        }
    }
}
