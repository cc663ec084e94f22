package com.allara.metro.model.entities

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import lib.core.app.util.DateParser
import app.client.core.util.SpannedTextBuilder
import app.common.ui.text.spans.VerticalImageSpan
import com.allara.metro.model.enums.FidelityProgram
import ext.chrono.base.convert.DateConverter
import java.util.Locale
import java.util.concurrent.Callable
import metro.mobile.R

/**
 * Extension that converts the point value with trigger quantity into string
 * to display extra points.
 * NB: Return empty text if trigger quantity or fidelity program is null.
 *
 * @return The extra points text.
 */
fun PersonalOffer.getExtraPoints(
    context: Context,
    fidelityProgram: FidelityProgram?
): CharSequence {
    // The point value is not checked here, so a null value is passed to the string format as is.
    return if (pointTriggerQuantity != null && fidelityProgram != null) {
        val stringResource = when (fidelityProgram) {
            FidelityProgram.METRO_ET_MOI -> R.string.personal_offer_extra_points_mm
            FidelityProgram.AIR_MILES -> R.string.personal_offer_extra_points_am
            FidelityProgram.THUNDER_BUCKS -> R.string.personal_offer_extra_points_tb
        }
        // The drawable is a bundled resource, so the not-null assertion throws only if that
        // resource is absent.
        val metroIcon = getDrawable(
            context,
            R.drawable.vc_points
        )!!
        val builder = SpannedTextBuilder(context)
        builder.setText(stringResource)
        // The order matters: point value fills the first format argument and trigger quantity the
        // second.
        builder.parameters = arrayOf<Any?>(
            pointValue,
            pointTriggerQuantity
        )
        // The "img" placeholder is replaced by the points icon
        builder.images["img"] = Callable {
            // The icon is centred on the text and raised by 12, as on the coupons.
            listOf(VerticalImageSpan(metroIcon, -12))
        }
        builder.build()
    } else ""
}

/**
 * Extension that returns the price 1 formatted as currency when no formatted price 1 is available.
 *
 * @return The price text else null.
 */
fun PersonalOffer.getEffectivePrice1(context: Context): String? {
    // Returns null when a formatted price exists, so callers show the server text; also null when
    // no raw price exists.
    return if (formattedPrice1.isNullOrEmpty() && price1 != null)
        context.getString(
            R.string.currency_string_format,
            price1
        ) else null
}

/**
 * Extension that returns the price 2 formatted as currency when no formatted price 2 is available.
 *
 * @return The price text else null.
 */
fun PersonalOffer.getEffectivePrice2(context: Context): String? {
    return if (formattedPrice2.isNullOrEmpty() && price2 != null)
        context.getString(
            R.string.currency_string_format,
            price2
        ) else null
}

private fun getFormattedPrice(context: Context, formattedPrice: String?, price: Double?): String? {
    // Unlike the public variants, this falls back to the given formatted text, so it returns null
    // only when both are missing.
    return if (formattedPrice.isNullOrEmpty() && price != null) context.getString(
        R.string.currency_string_format,
        price
    ) else formattedPrice
}

/**
 * Extension that builds the price savings text from the free quantity
 * or from the quantity for price.
 *
 * @return The savings text, or empty text if none applies.
 */
fun PersonalOffer.getPriceSavings(context: Context): String? {
    // A free-quantity offer takes priority over any price-per-quantity data, even when prices are
    // present.
    return if (freeQuantity != null) {
        if (freeTriggerGlobalAmount != null) {
            String.format(
                context.getString(R.string.free_quantity_global_amount),
                freeTriggerGlobalAmount
            )
        } else {
            // The free quantity chooses the plural form and is also the first format argument.
            context.resources.getQuantityString(
                R.plurals.free_quantity_format,
                freeQuantity!!,
                freeQuantity,
                freePaidQuantity
            )
        }
    } else {
        val formattedPrice1 = getFormattedPrice(context, formattedPrice1, price1)
        // Price 2 is used only when price 1 cannot produce text.
        if (quantityForPrice1 != null && formattedPrice1 != null) {
            getQuantityForPrice(context, quantityForPrice1!!, formattedPrice1, priceUnit)
        } else {
            val formattedPrice2 = getFormattedPrice(context, formattedPrice2, price2)
            if (quantityForPrice2 != null && formattedPrice2 != null) {
                getQuantityForPrice(context, quantityForPrice2!!, formattedPrice2, priceUnit)
            } else ""
        }
    }
}

private fun getQuantityForPrice(
    context: Context,
    quantity: Int,
    formattedPrice: String,
    priceUnit: String?
): String {
    var res = formattedPrice
    // A multi-unit price reads "3 / $5.00"; weight units are only applied to single-unit prices.
    if (quantity > 1) {
        res = String.format(Locale.getDefault(), "%1\$d / %2\$s", quantity, formattedPrice)
    } else if (priceUnit == "KGM") {
        res = String.format(context.getString(R.string.quantity_for_price_kilo), formattedPrice)
    } else if (priceUnit == "LBR") {
        res = String.format(context.getString(R.string.quantity_for_price_lbs), formattedPrice)
    }
    return res
}


/**
 * Extension that builds the validity date range string to display.
 * Returns empty text if a date is missing or cannot be parsed.
 *
 * @param context Context to translate and format the validity range text.
 *
 * @return The validity range text.
 */
fun PersonalOffer.getValidityRange(context: Context?): CharSequence {
    return if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty()) {
        ""
    } else {
        // Unparseable text yields empty output rather than an exception.
        val start = DateParser.parse(startDate)
        val end = DateParser.parse(endDate)
        if (start != null && end != null) {
            // Context is asserted non-null only here, so a null context is accepted when a date is
            // missing or unparseable.
            getCurrentFlyerLabelString(
                context!!,
                DateConverter.toDate(start.toInstant()),
                DateConverter.toDate(end.toInstant())
            )
        } else ""
    }
}
