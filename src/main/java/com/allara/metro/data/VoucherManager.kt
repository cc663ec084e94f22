/*
 * Keeps the vouchers of the session's card in memory and decides when to show a dialog about the
 * newest one. getVouchersFromCache returns the kept list while the card number still matches;
 * otherwise it fetches the list and stores it only on success. getVoucher and getVoucherDialog
 * both read that list. The dialog's state lives in the single UserSettings row, which
 * getVoucherDialog loads, updates and writes back on each call.
 */
package com.allara.metro.data

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.allara.metro.dao.DaoSession
import com.allara.metro.model.entities.UserSettings
import com.allara.metro.model.entities.Voucher
import com.allara.metro.service.api.MetroApiClient
import core.common.app.service.SessionHolder
import core.common.app.lifecycle.AppLifecycleListener
import dagger.Lazy
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import metro.mobile.R
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton

/** The vouchers of the user's card, loaded from the backend once per card and kept for the screens that show them. */
@Singleton
class VoucherManager @Inject constructor(private val metroApiClient: Lazy<MetroApiClient>,
                                         private val daoSession: DaoSession) : AppLifecycleListener {
    /**
     * The card the cache belongs to; when the session shows another card number, the next call
     * fetches again.
     */
    private var cardNumber: String? = null
    private var cache: List<Voucher>? = null

    /** The kept vouchers, loaded first when there are none yet for the session's card. */
    fun getVouchersFromCache(): Single<List<Voucher>> {
        val account = SessionHolder.account
        val card = account?.card?.cardNumber
        // Also counts as a hit when both the kept card and the session card are null.
        cache?.takeIf { cardNumber == card }?.let { return Single.just(it) }
        // Without an account the postal code is empty; a failed request stores nothing, so the
        // next call tries again.
        return metroApiClient.get().getVouchers(account?.postalCode.orEmpty()).doOnSuccess {
            cardNumber = card
            cache = it
        }
    }

    fun getVoucher(voucherId: String?): Voucher? = cache?.firstOrNull { it.voucherId == voucherId }

    /**
     * The dialog telling the user about their newest voucher: once a day, at most
     * [UserSettings.VOUCHER_DISPLAY_ATTEMPT_MAX] times per voucher; nothing without a card or a voucher.
     */
    fun getVoucherDialog(onDismiss: () -> Unit): Maybe<DialogFragment> {
        if (SessionHolder.account?.card == null) return Maybe.empty()
        return getVouchersFromCache().flatMapMaybe { vouchers ->
            val newest = vouchers.firstOrNull() ?: return@flatMapMaybe Maybe.empty<DialogFragment>()
            val dao = daoSession.userSettingsDao
            // On first use a fresh object gets the fixed id, so insertOrReplace always writes the
            // same row.
            val settings = dao.load(UserSettings.USER_SETTING_ID) ?: UserSettings().apply { id = UserSettings.USER_SETTING_ID }
            // A new newest voucher resets the count; example: after voucher A was shown twice,
            // voucher B starts again at 0.
            if (settings.latestVoucherId != newest.voucherId) {
                settings.latestVoucherId = newest.voucherId
                settings.voucherDisplayAttempt = 0
                settings.showVoucherDisplay = true
            }
            val shownToday = settings.latestVoucherDialogShowedDate?.toLocalDate() == LocalDate.now()
            if (!settings.showVoucherDisplay || shownToday ||
                settings.voucherDisplayAttempt >= UserSettings.VOUCHER_DISPLAY_ATTEMPT_MAX) {
                // Saved even when no dialog is shown, so a reset made above is kept.
                dao.insertOrReplace(settings)
                return@flatMapMaybe Maybe.empty<DialogFragment>()
            }
            // The attempt and the date are recorded before the caller shows the dialog.
            settings.voucherDisplayAttempt++
            settings.latestVoucherDialogShowedDate = OffsetDateTime.now()
            dao.insertOrReplace(settings)
            Maybe.just<DialogFragment>(VoucherDialog().apply {
                arguments = Bundle().apply { putInt("amount", newest.amount) }
                this.onDismiss = onDismiss
            })
        }
    }

    class VoucherDialog : DialogFragment() {
        var onDismiss: () -> Unit = {}

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.voucher_dialog_message, requireArguments().getInt("amount")))
            .setPositiveButton(android.R.string.ok) { _, _ -> onDismiss() }
            .create()
    }
}
