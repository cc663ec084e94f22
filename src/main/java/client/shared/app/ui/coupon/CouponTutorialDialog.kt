/*
 * Gives the base tutorial a single page built from the fidelity program of the session account's
 * card.
 */
package client.shared.app.ui.coupon

import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import client.shared.app.dialog.BaseTutorialDialog
import com.allara.metro.model.enums.FidelityProgram
import core.common.app.service.SessionHolder

/** How coupons work, with the picture and text of the session card's program. */
class CouponTutorialDialog : BaseTutorialDialog() {
    override val pageCount = 1

    override fun showPage(index: Int, dialog: AlertDialog, image: ImageView) {
        // With no account, no card or a null card type, the lookup uses the id of the fixed
        // default program instead.
        val program = FidelityProgram.findById(SessionHolder.account?.card?.type ?: FidelityProgram.METRO_ET_MOI.id)
        image.setImageResource(program.tutorialPicture)
        dialog.setMessage(program.getTutorialText(requireContext()))
    }
}
