package core.common.app.service

import com.allara.metro.dao.DaoSession
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.mapper.CouponMapper
import com.allara.metro.service.api.MetroApiClient
import core.common.app.lifecycle.AppLifecycleListener
import dagger.Lazy
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's coupons. The API client is taken when first used: the app makes this manager at start, before a
 * test or the start command has pointed the backend URL at the stand-in.
 */
@Singleton
class CouponManager @Inject constructor(
    private val daoSession: DaoSession,
    private val metroApiClient: Lazy<MetroApiClient>,
    private val couponMapper: CouponMapper
) : AppLifecycleListener {

    /** The coupons kept in the database. */
    val coupons: Observable<List<Coupon>>
        get() = Observable.fromCallable { daoSession.couponDao.loadAll() }

    /** The AIR MILES coupon the backend offers the signed-in customer, if any. */
    val airMilesCoupon: Maybe<Coupon>
        get() = metroApiClient.get().let { client ->
            client.api.getAirMilesCoupons(client.authorization)
                .flatMapMaybe { coupons -> coupons.firstOrNull()?.let { Maybe.just(couponMapper.toModel(it)) } ?: Maybe.empty() }
        }

    /** The coupons of the selected store from the server, kept in the database with their shopping-list state. */
    fun getCoupons(): Single<List<Coupon>> = metroApiClient.get().let { client ->
        client.api.getCoupons(client.storeRepository.getSelectedStore().id).map { dtos ->
            couponMapper.toModel(dtos).onEach { coupon ->
                daoSession.couponDao.load(coupon.id)?.let { coupon.addedToList = it.addedToList }
            }.also { daoSession.couponDao.insertOrReplaceInTx(it) }
        }
    }
}
