package app.common.ui.text.spans

import android.view.View
import androidx.core.content.res.ResourcesCompat
import metro.mobile.R

/** The user's name in the greeting of [view]: in bold. */
class HelloNameSpan(view: View) :
    CustomTypefaceSpan("roboto_bold", ResourcesCompat.getFont(view.context, R.font.roboto_bold)!!)
