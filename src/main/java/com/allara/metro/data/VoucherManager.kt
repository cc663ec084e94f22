package com.allara.metro.data

import com.allara.metro.model.entities.Voucher
import com.allara.metro.service.api.MetroApiClient
import core.common.app.service.SessionHolder
import core.common.app.lifecycle.AppLifecycleListener
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The vouchers of the user's card, loaded from the backend once per card and kept for the screens that show them. */
@Singleton
class VoucherManager @Inject constructor(private val metroApiClient: Lazy<MetroApiClient>) : AppLifecycleListener {
    private var cardNumber: String? = null
    private var cache: List<Voucher>? = null

    /** The kept vouchers, loaded first when there are none yet for the session's card. */
    fun getVouchersFromCache(): Single<List<Voucher>> {
        val account = SessionHolder.account
        val card = account?.card?.cardNumber
        cache?.takeIf { cardNumber == card }?.let { return Single.just(it) }
        return metroApiClient.get().getVouchers(account?.postalCode.orEmpty()).doOnSuccess {
            cardNumber = card
            cache = it
        }
    }

    fun getVoucher(voucherId: String?): Voucher? = cache?.firstOrNull { it.voucherId == voucherId }
}
