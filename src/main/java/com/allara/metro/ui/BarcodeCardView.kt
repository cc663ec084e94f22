/*
 * Shows a barcode image and its formatted number in a card laid out for one barcode type.
 * setBarcodeType inflates that type's layout, looks up the image and number views, then replays
 * the stored number through setBarcodeNumber. setBarcodeNumber always stores the number. Once a
 * type is known it renders the bitmap with Glide, either now or after the next layout pass, and
 * sets the formatted text. Both values can come from XML attributes in init or be set later in
 * either order.
 */
package com.allara.metro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.common.util.BarcodeFormatter
import app.core.common.util.BarcodeLoader
import app.core.common.widget.BaseCardView
import com.allara.metro.model.enums.BarcodeType
import com.allara.metro.service.UserSessionData
import com.bumptech.glide.Glide
import javax.inject.Inject
import metro.mobile.R

class BarcodeCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {
    /**
     * These views come from the current type's layout; they stay null while the type is unknown or
     * the layout lacks the ids.
     */
    private var barcodeImage: ImageView? = null
    private var numberText: TextView? = null
    private var barcodeType: BarcodeType? = null
    private var barcodeNumber: String? = null
    /**
     * This is read when the type is AIR_MILES. BaseCardView injects it before this class's
     * constructor runs, so a type taken from XML attributes can read it too.
     */
    @Inject
    lateinit var userSessionData: UserSessionData

    init {
        // Without a barcodeType attribute, 0 goes to findById. The type is applied before the
        // number so that the number call can see it.
        val a = context.obtainStyledAttributes(attrs, R.styleable.BarcodeCardView, defStyleAttr, 0)
        setBarcodeType(a.getInt(R.styleable.BarcodeCardView_barcodeType, 0))
        setBarcodeNumber(a.getString(R.styleable.BarcodeCardView_barcodeNumber))
        a.recycle()
    }

    fun setBarcodeNumber(number: String?) {
        barcodeNumber = number
        // The number is kept even when nothing is shown, so a later setBarcodeType can still
        // render it.
        if (number == null || barcodeType == null) {
            return
        }
        // Defer loading the barcode until the view has been laid out
        if (!isLaidOut || isLayoutRequested) {
            // The number is captured now, but barcodeType is read only when the layout happens.
            // Each listener removes itself after its first layout change.
            val finalNumber = number
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int,
                    right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                    oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    barcodeImage?.let {
                        Glide.with(it)
                            .asBitmap()
                            .load(BarcodeLoader.BarcodeData(finalNumber, barcodeType!!.barcodeFormat))
                            .placeholder(R.color.white)
                            .into(it)
                    }
                }
            })
        } else {
            barcodeImage?.let {
                Glide.with(it)
                    .asBitmap()
                    .load(BarcodeLoader.BarcodeData(number, barcodeType!!.barcodeFormat))
                    .placeholder(R.color.white)
                    .into(it)
            }
        }
        // The text is set right away, even while the image waits for layout.
        numberText?.let {
            it.text = BarcodeFormatter.formatNumber(barcodeType, number)
        }
    }

    fun setBarcodeType(type: Int) {
        barcodeType = BarcodeType.findById(type)
        // Changing the type discards the previous layout, and the view references below are
        // replaced with it.
        removeAllViews()
        val view = barcodeType?.let {
            LayoutInflater.from(context).inflate(it.layout, this, true)
        }
        barcodeImage = view?.findViewById(R.id.barcode)
        numberText = view?.findViewById(R.id.number)
        if (barcodeType == BarcodeType.AIR_MILES && view != null) {
            view.findViewById<View>(R.id.content)?.let { content ->
                val background = when (userSessionData.currentCard()?.airMileTier) {
                    "Blue" -> R.drawable.bg_am_card
                    "Gold" -> R.drawable.bg_am_card_gold
                    "Onyx" -> R.drawable.bg_am_card_onyx
                    else -> R.drawable.bg_am_card
                }
                content.setBackgroundResource(background)
            }
        }
        // This replays whichever number was stored last, so it is shown in the new layout.
        setBarcodeNumber(barcodeNumber)
    }

}
