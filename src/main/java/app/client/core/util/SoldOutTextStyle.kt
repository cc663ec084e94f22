package app.client.core.util

import android.content.Context
import androidx.annotation.ColorInt

/** Bold text in the given colour for the highlighted part of a coupon note (sold out). */
class SoldOutTextStyle(context: Context, @ColorInt color: Int) : ExpiryTextStyle(context, color)
