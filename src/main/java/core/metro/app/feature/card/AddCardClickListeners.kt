package core.metro.app.feature.card

import android.view.View
import com.allara.metro.feature.card.AddCardActivity

/** Back: the screen closes without a card. */
class BackClickListener(private val activity: AddCardActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

/** A tap on the overlay dismisses it. */
class OverlayClickListener(private val activity: AddCardActivity) : View.OnClickListener {
    /**
     * Only the tapped view is hidden; the activity is not told.
     */
    override fun onClick(v: View) {
        v.visibility = View.GONE
    }
}

class AddCardClickListener(private val activity: AddCardActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.addCard()
}

/**
 * Same action as DontHaveCardClickListener.
 */
class CreateCardClickListener(private val activity: AddCardActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.createCard()
}

/** In the first-launch flow, the user without a card creates one (or an account). */
class DontHaveCardClickListener(private val activity: AddCardActivity) : View.OnClickListener {
    /**
     * Same action as CreateCardClickListener; only the button differs.
     */
    override fun onClick(v: View) = activity.createCard()
}

/** The scan button: the card's barcode is read with the camera. */
class ScanCardClickListener(private val activity: AddCardActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.scanCard()
}
