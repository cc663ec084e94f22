package com.allara.metro.data

import com.allara.metro.model.entities.Voucher
import com.allara.metro.service.api.MetroApiClient
import core.common.app.service.SessionHolder
import core.common.app.lifecycle.AppLifecycleListener
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The user's reward vouchers, loaded from the backend once and kept for the screens that show them. */
@Singleton
class VoucherManager @Inject constructor(private val metroApiClient: Lazy<MetroApiClient>) : AppLifecycleListener {
    private var cache: List<Voucher>? = null

    /** The kept vouchers, loaded first when there are none yet. */
    fun getVouchersFromCache(): Single<List<Voucher>> = cache?.let { Single.just(it) }
        ?: metroApiClient.get().getVouchers(SessionHolder.account?.postalCode.orEmpty()).doOnSuccess { cache = it }

    fun getVoucher(voucherId: String?): Voucher? = cache?.firstOrNull { it.voucherId == voucherId }

    /** A new session or card: vouchers are loaded again. */
    fun clear() {
        cache = null
    }
}
