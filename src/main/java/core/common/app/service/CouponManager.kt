package core.common.app.service

import com.allara.metro.dao.DaoSession
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.mapper.CouponMapper
import com.allara.metro.service.api.MetroApiClient
import core.common.app.lifecycle.AppLifecycleListener
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The user's coupons. */
@Singleton
class CouponManager @Inject constructor(private val apiClient: MetroApiClient,
                                        private val couponMapper: CouponMapper,
                                        private val daoSession: DaoSession) : AppLifecycleListener {

    /** The coupons of the selected store from the server, kept in the database with their shopping-list state. */
    fun getCoupons(): Single<List<Coupon>> =
        apiClient.api.getCoupons(apiClient.storeRepository.getSelectedStore().id).map { dtos ->
            couponMapper.toModel(dtos).onEach { coupon ->
                daoSession.couponDao.load(coupon.id)?.let { coupon.addedToList = it.addedToList }
            }.also { daoSession.couponDao.insertOrReplaceInTx(it) }
        }
}
