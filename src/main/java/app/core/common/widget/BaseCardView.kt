package app.core.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.allara.metro.di.inject

/**
 * A card face that subclasses fill with their own layout. It is injected from the app's graph
 * before the subclass's constructor runs, since that may read its injected fields.
 */
abstract class BaseCardView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs inside the FrameLayout subclass construction, before any initializer of the subclass.
     */
    init {
        context.inject(this)
    }
}
