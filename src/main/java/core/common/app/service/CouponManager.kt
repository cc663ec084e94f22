package core.common.app.service

import com.allara.metro.dao.DaoSession
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.mapper.CouponMapper
import com.allara.metro.service.api.MetroApiClient
import core.common.app.lifecycle.AppLifecycleListener
import dagger.Lazy
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton

/** The user's coupons. */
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
}
