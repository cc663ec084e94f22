/*
 * Supplies the base tutorial with one page per drawable in imageResIds, shown in array order.
 */
package client.shared.app.ui.common.tutorial

import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import client.shared.app.dialog.BaseTutorialDialog

/** A tutorial of images. */
class ImageTutorialDialog : BaseTutorialDialog() {
    /**
     * Set this before the dialog shows, since pageCount reads its size.
     */
    var imageResIds: Array<Int> = emptyArray()

    override val pageCount get() = imageResIds.size

    override fun showPage(index: Int, dialog: AlertDialog, image: ImageView) {
        image.setImageResource(imageResIds[index])
    }
}
