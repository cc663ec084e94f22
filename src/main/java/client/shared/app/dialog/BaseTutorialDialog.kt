package client.shared.app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A tutorial: its pages one after the other, each an image or a text; "Next" turns the page and
 * closes the tutorial after the last one.
 */
abstract class BaseTutorialDialog : DialogFragment() {
    /** The page count. */
    protected abstract val pageCount: Int

    /** Shows page [index] in [image] or as the dialog's message. */
    protected abstract fun showPage(index: Int, dialog: AlertDialog, image: ImageView)

    private var page = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(requireContext())
        val dialog = AlertDialog.Builder(requireContext())
            .setView(image)
            .setMessage(" ")
            .setPositiveButton(android.R.string.ok, null)
            .create()
        // The positive button exists only once the dialog is shown.
        dialog.setOnShowListener {
            // Page 0 is always shown on open, so pageCount must be at least 1.
            showPage(page, dialog, image)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // After the last page (page == pageCount) the tap closes the dialog. For example,
                // with 3 pages the third tap closes it.
                if (++page < pageCount) showPage(page, dialog, image) else dismiss()
            }
        }
        return dialog
    }
}
