package app.shared.core.feature.list.detail.base

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/** The companion of a family detail screen: opens that screen (the companion's class) for a family of the list. */
open class ShoppingListCompanionBase {
    fun start(fragment: Fragment, userProductFamilyId: Long) {
        // The result comes back to this fragment's onActivityResult under REQUEST_CODE.
        fragment.startActivityForResult(intent(fragment.requireActivity(), userProductFamilyId), REQUEST_CODE)
    }

    /**
     * javaClass.enclosingClass is the class that declares this companion, so a companion subclass
     * opens its own screen.
     */
    fun intent(activity: Activity, userProductFamilyId: Long): Intent =
        Intent(activity, javaClass.enclosingClass).putExtra(EXTRA_FAMILY_ID, userProductFamilyId)

    companion object {
        const val EXTRA_FAMILY_ID = "user_product_family_id"
        const val REQUEST_CODE = 4003
    }
}
