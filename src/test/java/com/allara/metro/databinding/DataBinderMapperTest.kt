/*
 * Checks the generated data-binding mapper under Robolectric. Every layout in its lookup table is
 * inflated through DataBindingUtil, and each must yield a binding class named after the layout and
 * registered on its root view. The tests then set variables on two bindings, one of them attached
 * by StoreInRangeActionType.bindForHome, and check the messages bind() throws for a root with no
 * tag or with another layout's tag. A last test runs DataBindingUtil.setContentView on a real
 * activity.
 */
package com.allara.metro.databinding

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.allara.metro.DataBinderMapperImpl
import com.allara.metro.model.entities.Store
import com.allara.metro.model.enums.StoreInRangeActionType
import metro.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    /**
     * Wraps the application in R.style.AppTheme, so theme attributes in the inflated layouts
     * resolve against that theme.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun inflatesEveryMappedLayoutToItsBindingWithViewsAndVariables() {
        // activity_store_detail holds a <fragment>, which only a FragmentActivity's inflater creates
        val skipped = setOf(R.layout.activity_store_detail)
        // The lookup is read with size() and keyAt(i), so each key is a layout id that the mapper
        // can bind.
        val layouts = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        for (i in 0 until layouts.size()) {
            val layout = layouts.keyAt(i)
            if (layout in skipped) continue
            // Inflating with no parent and attachToParent false still returns the binding, which
            // must be the mapper's class for that layout.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            val name = RuntimeEnvironment.getApplication().resources.getResourceEntryName(layout)
            // The expected class is the entry name in PascalCase plus "Binding":
            // item_store_info_window splits into item, store, info, window and becomes
            // ItemStoreInfoWindowBinding. The entry name is the assertion message, so a failure
            // names the layout.
            assertEquals(name, name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding",
                binding.javaClass.simpleName)
            // getBinding on the root must give back the same instance, which shows the binding was
            // registered on its root.
            assertSame(binding, DataBindingUtil.getBinding(binding.root))
        }

        val window = ItemStoreInfoWindowBinding.inflate(inflater)
        window.marker = "Metro Laval"
        // Forces the pending binding to run now, so the TextView holds the marker text before it
        // is read.
        window.executePendingBindings()
        assertEquals("Metro Laval", (window.root as TextView).text.toString())

        // the home's in-store banner, bound by StoreInRangeActionType
        var clicked = false
        val parent = FrameLayout(inflater.context)
        val store = Store().apply { name = "Metro Laval"; bannerId = 0 }
        // bindForHome adds the inflated banner to the parent as its first child, which
        // getChildAt(0) reads next.
        StoreInRangeActionType.COUPON.bindForHome(parent, store, View.OnClickListener { clicked = true })
        // The !! fails the test if that child is not a data-bound root.
        val banner = DataBindingUtil.getBinding<LayoutStoreInRangeBinding>(parent.getChildAt(0))!!
        banner.executePendingBindings()
        assertSame(StoreInRangeActionType.COUPON, banner.actionType)
        // The expected title comes from getTitle on the same store, so the test compares against
        // whatever the enum renders for it.
        assertEquals(StoreInRangeActionType.COUPON.getTitle(parent.context, store),
            parent.findViewById<TextView>(R.id.title)!!.text.toString())
        // A click on the banner root must reach the listener passed to bindForHome.
        banner.root.performClick()
        assertTrue(clicked)
    }

    @Test
    fun failsAsTheMapperSaysOnAMissingOrWrongRootTag() {
        val view = FrameLayout(RuntimeEnvironment.getApplication())
        assertEquals("view must have a tag",
            assertThrows(RuntimeException::class.java) { ItemNavigationMenuBinding.bind(view) }.message)
        // A tag from another layout makes bind throw IllegalArgumentException, and the message
        // names the expected layout and the tag it received.
        view.tag = "layout/item_store_0"
        assertEquals("The tag for item_navigation_menu is invalid. Received: layout/item_store_0",
            assertThrows(IllegalArgumentException::class.java) { ItemNavigationMenuBinding.bind(view) }.message)
    }

    @Test
    fun setContentViewReturnsTheActivitysBinding() {
        // A plain Activity taken through setup() is enough for setContentView.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = DataBindingUtil.setContentView<ActivityIntroBinding>(activity, R.layout.activity_intro)
        // The binding's fields are the views in the activity itself, and findBinding walks up from
        // a child view to the root's binding.
        assertSame(binding.primaryButton, activity.findViewById(R.id.primary_button))
        assertSame(binding, DataBindingUtil.findBinding(binding.secondaryButton))
    }
}
