package client.shared.app.feature.resume.slides

import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import client.shared.app.dialog.BaseTutorialDialog
import metro.mobile.R

/** A page of the resume tutorial. */
sealed class SlideItem

/** The opening page: the app's name. */
class IntroSlideItem : SlideItem()

/**
 * imageResId is a drawable resource id.
 */
class ImageSlideItem(val imageResId: Int) : SlideItem()

/** The app's tour: an opening page, then images. */
class ResumeTutorialDialog : BaseTutorialDialog() {
    /**
     * Must be filled before the dialog shows, because an empty list fails on page 0.
     */
    val items = mutableListOf<SlideItem>()

    override val pageCount get() = items.size

    override fun showPage(index: Int, dialog: AlertDialog, image: ImageView) {
        when (val item = items[index]) {
            is IntroSlideItem -> {
                // Clears any image so that only the name shows.
                image.setImageDrawable(null)
                dialog.setMessage(getString(R.string.app_name))
            }
            is ImageSlideItem -> {
                image.setImageResource(item.imageResId)
                // Empties the text so that only the picture shows.
                dialog.setMessage(null)
            }
        }
    }
}
