package app.client.core.util

import android.content.Context

/** Bold text for the highlighted part of a coupon note (quantity limited). */
class QuantityLimitedTextStyle(context: Context) : BoldTextStyle(context)
