package com.allara.metro.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.allara.metro.di.inject

/** A welcome header of the app, injected from the graph before the subclass builds itself. */
abstract class BaseWelcomeView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    LinearLayout(context, attrs, defStyle) {
    /**
     * Runs before any subclass init, so injected fields are already set when the subclass builds
     * its views.
     */
    init {
        orientation = VERTICAL
        context.inject(this)
    }
}
