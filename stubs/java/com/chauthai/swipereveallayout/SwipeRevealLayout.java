/*
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout:swipe-reveal-layout, not served here),
 * written from ui/FixedSwipeRevealLayout: two children, the first (secondary) lies under the second
 * (main), which a horizontal drag moves aside to reveal it; on release it settles open past half way.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Supports only horizontal dragging of the second child over the first. The top and bottom edge
 * constants are accepted but handled as the right edge, and swipe listeners, modes and drag
 * locking are absent.
 */
public class SwipeRevealLayout extends ViewGroup {
    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;
    public static final int DRAG_EDGE_TOP = 4;
    public static final int DRAG_EDGE_BOTTOM = 8;

    private final ViewDragHelper dragHelper;
    private int dragEdge = DRAG_EDGE_LEFT;
    private boolean opened;

    /**
     * The attributes are passed on to ViewGroup but not read, unlike the library, which takes the
     * drag edge and mode from XML; here the edge starts left until setDragEdge.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView();
            }

            @Override public int getViewHorizontalDragRange(View child) {
                return secondaryView().getWidth();
            }

            @Override public int clampViewPositionHorizontal(View child, int left, int dx) {
                int range = secondaryView().getWidth();
                return dragEdge == DRAG_EDGE_LEFT ? Math.max(0, Math.min(left, range)) : Math.max(-range, Math.min(left, 0));
            }

            @Override public void onViewReleased(View child, float xvel, float yvel) {
                // Only the distance dragged decides; the library also opens or closes on a fast
                // enough fling.
                settle(Math.abs(child.getLeft() - getPaddingLeft()) > secondaryView().getWidth() / 2, true);
            }

            @Override public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) opened = mainView().getLeft() != getPaddingLeft();
            }
        });
    }

    public int getDragEdge() {
        return dragEdge;
    }

    public void setDragEdge(int dragEdge) {
        this.dragEdge = dragEdge;
        requestLayout();
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    public void open(boolean animate) {
        settle(true, animate);
    }

    public void close(boolean animate) {
        settle(false, animate);
    }

    private void settle(boolean open, boolean animate) {
        int range = secondaryView().getWidth();
        int left = getPaddingLeft() + (open ? (dragEdge == DRAG_EDGE_LEFT ? range : -range) : 0);
        if (animate && dragHelper.smoothSlideViewTo(mainView(), left, mainView().getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            opened = open;
            requestLayout();
        }
    }

    private View mainView() {
        return getChildAt(1);
    }

    private View secondaryView() {
        return getChildAt(0);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override public void computeScroll() {
        if (dragHelper.continueSettling(false)) ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() < 2) return;
        View secondary = secondaryView();
        View main = mainView();
        int top = getPaddingTop();
        int left = dragEdge == DRAG_EDGE_LEFT ? getPaddingLeft() : r - l - getPaddingRight() - secondary.getMeasuredWidth();
        secondary.layout(left, top, left + secondary.getMeasuredWidth(), top + secondary.getMeasuredHeight());
        int range = secondary.getMeasuredWidth();
        int mainLeft = getPaddingLeft() + (opened ? (dragEdge == DRAG_EDGE_LEFT ? range : -range) : 0);
        main.layout(mainLeft, top, mainLeft + main.getMeasuredWidth(), top + main.getMeasuredHeight());
    }
}
