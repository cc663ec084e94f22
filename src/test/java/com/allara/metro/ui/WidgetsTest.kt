/*
 * Tests custom widgets by driving them as the framework would: laying them out at fixed sizes,
 * dispatching synthetic touch drags, calling nested-scroll callbacks and drawing them into
 * bitmaps. exactly and layoutAt give a view an exact size without a window. drag sends a down,
 * five evenly spaced moves and an up, advances the looper and runs computeScroll once so that a
 * settle can finish.
 */
package com.allara.metro.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.allara.metro.ui.behavior.ExtendedFloatingActionBehavior
import com.allara.viewutils.ui.InfiniteLinearLayoutManager
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Builds an EXACTLY measure spec, so the view takes the given size whatever its layout params ask
 * for.
 */
fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

/**
 * Measures and then lays the view out at the origin, since layout depends on the sizes the measure
 * pass sets.
 */
fun View.layoutAt(width: Int, height: Int) {
    measure(exactly(width), exactly(height))
    layout(0, 0, width, height)
}

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun drag(view: ViewGroup, from: Float, to: Float) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 25f, 0))
        for (step in 1..5) {
            // Each move covers another fifth of the way; from 10 to 100 the x values are 28, 46,
            // 64, 82 and 100, all at y 25.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, from + (to - from) * step / 5, 25f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, to, 25f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.computeScroll() // the settling step a frame would run
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tooltipDrawsItsBubbleWithTheArrowWhereSet() {
        // The background colour is given as an attribute, so the bubble paints pure red and can be
        // found by its pixels.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "#FFFF0000").build()
        val tooltip = TooltipLayout(activity, attrs).apply { layoutAt(200, 100) }
        fun drawn() = Bitmap.createBitmap(200, 140, Bitmap.Config.ARGB_8888).also {
            // The bitmap is 140 px tall for a 100 px view, so drawing 20 px lower leaves rows 0 to
            // 19 and 120 to 139 free for the arrows.
            Canvas(it).apply { translate(0f, 20f) }.let(tooltip::draw) // 20 px of room above and below
        }
        val plain = drawn()
        assertEquals(Color.RED, plain.getPixel(100, 70)) // the bubble
        assertTrue((0 until 200).none { plain.getPixel(it, 15) == Color.RED }) // nothing above it
        tooltip.setTopArrow(50f)
        tooltip.setBottomArrow(50f)
        val arrows = drawn()
        // An arrow offset of 50 is measured from the horizontal middle at 100, which gives x 150;
        // row 15 lies above the bubble and row 124 below it.
        assertEquals(Color.RED, arrows.getPixel(150, 15)) // top arrow 50 px right of the middle
        // Scanning x 0 to 139 on the arrow row finds no red, so the arrow does not spread back
        // toward the middle.
        assertTrue((0 until 140).none { arrows.getPixel(it, 15) == Color.RED })
        assertEquals(Color.RED, arrows.getPixel(150, 124)) // bottom arrow, same place
        assertTrue((0 until 140).none { arrows.getPixel(it, 124) == Color.RED })
    }

    @Test
    fun swipeLayoutOpensAndClosesOnDrag() {
        val main = View(activity).apply { isClickable = true }
        val layout = FixedSwipeRevealLayout(activity, null).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // The first child is the 100 px panel revealed behind; the second, clickable one is
            // the main view that slides.
            addView(View(activity), ViewGroup.LayoutParams(100, 50))
            addView(main, ViewGroup.LayoutParams(MATCH_PARENT, 50))
            layoutAt(400, 50)
        }
        drag(layout, 10f, 100f) // past half of the 100 px behind: settles open
        assertTrue(layout.isOpened)
        // When open, the main view's left edge equals the width of the panel behind it.
        assertEquals(100, main.left)
        drag(layout, 150f, 60f) // back under half: settles closed
        assertTrue(layout.isClosed)
        assertEquals(0, main.left)
    }

    @Test
    fun floatingButtonShrinksOnScrollDownAndExtendsOnScrollUp() {
        val list = NestedScrollView(activity)
        val fab = ExtendedFloatingActionButton(activity).apply { text = "Card"; icon = ColorDrawable(Color.RED) }
        val behavior = ExtendedFloatingActionBehavior()
        val coordinator = CoordinatorLayout(activity).apply {
            addView(list, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(fab, CoordinatorLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { this.behavior = behavior })
        }
        activity.setContentView(coordinator)
        shadowOf(Looper.getMainLooper()).idle()
        // The behaviour declines horizontal scrolls, while the coordinator accepts a vertical one,
        // and only then does it pass the following scroll events to the behaviour.
        assertFalse(behavior.onStartNestedScroll(coordinator, fab, list, list, ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH))
        assertTrue(coordinator.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH))
        fun scroll(dy: Int) {
            // The delta is passed as dyConsumed; a positive value means the content scrolled down.
            coordinator.onNestedScroll(list, 0, dy, 0, 0, ViewCompat.TYPE_TOUCH, IntArray(2))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        scroll(1) // jitter changes nothing
        assertTrue(fab.isExtended)
        // Twenty pixels down shrink the button, and twenty pixels up extend it again.
        scroll(20)
        assertFalse(fab.isExtended)
        scroll(-20)
        assertTrue(fab.isExtended)
    }

    /**
     * A carousel of five items, each 300 by 100 px, in a list laid out at 1000 by 200 px.
     */
    private fun carousel(manager: InfiniteLinearLayoutManager) = RecyclerView(activity).apply {
        layoutManager = manager
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(300, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 5
        }
        layoutAt(1000, 200)
    }

    @Test
    fun infiniteLayoutManagerCentresScrollsWrapsAndRestores() {
        val manager = InfiniteLinearLayoutManager(activity)
        val list = carousel(manager)
        assertEquals(350, manager.findViewByPosition(0)!!.left) // (1000 - 300) / 2
        // (200 - 100) / 2 = 50, so items are centred vertically as well.
        assertEquals(50, manager.findViewByPosition(0)!!.top)
        list.scrollBy(10_000, 0) // stops on the last item
        // The offset stops at the last item: 4 items of 300 px give 1200.
        assertEquals(1200f, manager.scrollOffset)
        // The last item is centred at 350, like the first one.
        assertEquals(350, manager.findViewByPosition(4)!!.left)
        // The view after it starts at 350 + 300 = 650 and is adapter position 0.
        val after = (0 until list.childCount).map(list::getChildAt).single { it.left == 650 }
        assertEquals(0, list.getChildAdapterPosition(after)) // the first item follows the last
        list.scrollBy(-500, 0)
        // Moving back 500 px leaves an offset of 700, which is two items of 300 plus 100, so the
        // current item is 2.
        assertEquals(2, manager.currentItemPosition())

        // The saved state is restored into a new manager before it has a list, and the offset 700
        // and the current item 2 carry over.
        val restored = InfiniteLinearLayoutManager(activity).apply { onRestoreInstanceState(manager.onSaveInstanceState()) }
        carousel(restored)
        assertEquals(700f, restored.scrollOffset)
        assertEquals(2, restored.currentItemPosition())
    }
}
