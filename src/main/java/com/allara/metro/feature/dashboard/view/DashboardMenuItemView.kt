/*
 * A ConstraintLayout that inflates a menu-item layout into itself and binds to it, then sets a
 * white background and the same base spacing as padding on all four sides. Callers fill in the
 * icon, title and subtitle through the setters and can switch the subtitle between two colors.
 */
package com.allara.metro.feature.dashboard.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.allara.metro.databinding.DashboardMenuItemBinding
import metro.mobile.R

class DashboardMenuItemView(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private var binding: DashboardMenuItemBinding

    init {
        // Inflating with this view as the root attaches the layout's children here, so bind(this)
        // on the next line can find them; the binding must come after the inflate.
        inflate(context, R.layout.layout_dashboard_menu_item, this)
        binding = DashboardMenuItemBinding.bind(this)

        val basicSpace = resources.getDimensionPixelSize(R.dimen.base_space)

        setBackgroundResource(R.drawable.bg_white)

        updatePadding(
                left = basicSpace,
                top = basicSpace,
                right = basicSpace,
                bottom = basicSpace
        )
    }

    fun setIcon(icon: Drawable?) {
        binding.icon.setImageDrawable(icon)
    }

    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

    fun setSubtitle(subtitle: String?) {
        binding.subtitle.text = subtitle
    }

    /**
     * True picks dove_gray and false picks brown_gray; the choice is not stored, so each call sets
     * the color again.
     */
    fun setSubtitleTextColorDark(colored: Boolean) {
        val color = if (colored) ContextCompat.getColor(context, R.color.dove_gray)
        else ContextCompat.getColor(context, R.color.brown_gray)
        binding.subtitle.setTextColor(color)
    }
}
