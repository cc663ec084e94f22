/*
 * Checks that server DTOs, parsed from JSON with Gson, come out of the model mappers with their
 * fields intact. Each test builds DTOs through the json helper and runs them through
 * ModelMapperImpl or CouponMapperImpl. It then compares a list of mapped fields against a list of
 * expected values in one assertion, so a single failure shows every field at once.
 */
package com.allara.metro.model

import com.allara.metro.model.dto.HealthyProductDTO
import com.allara.metro.model.dto.PromotionDTO
import com.allara.metro.model.dto.StoreDTO
import com.allara.metro.model.dto.coupon.CouponDTO
import com.allara.metro.model.mapper.CouponMapperImpl
import com.allara.metro.model.mapper.ModelMapperImpl
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MapperTest {
    private val mapper = ModelMapperImpl()
    /**
     * Reified T lets each call name the DTO type, as json<StoreDTO>(...), without passing a Class
     * argument; a new Gson is built for every call.
     */
    private inline fun <reified T> json(text: String): T = Gson().fromJson(text, T::class.java)

    @Test
    fun storeFromTheServerBecomesAStoreDetail() {
        val store = mapper.toModel(json<StoreDTO>("""{"storeId":12,"metroStoreId":345,"name":"Metro Plus","civicAddress":"12",
            "street":"Main St","weeklySchedule":{"mondayFrom":"08:00","mondayTo":"21:00"}}"""))
        val detail = mapper.toStoreDetail(store)
        // The address is civicAddress and street joined by a space, so "12" and "Main St" give "12
        // Main St"; metroStoreId is widened with toLong so the list compares against 345L.
        assertEquals(listOf(12L, 345L, "Metro Plus", "12 Main St"), listOf(detail.storeId, detail.metroStoreId.toLong(), detail.name, detail.address))
        // Only Monday is set in the schedule, so this checks that mondayFrom survives into the
        // detail under the key Calendar.MONDAY.
        assertEquals("08:00", detail.weeklySchedule!!.getStartTimeFrom(Calendar.MONDAY))
    }

    @Test
    fun activeFlagsAndOfferKeysReachTheEntities() {
        assertTrue(mapper.toModel(json<HealthyProductDTO>("""{"productId":3,"active":true}""")).isActive)
        val offer = mapper.toModel(json<PromotionDTO>("""{"productPromotionId":9,"productId":5,"activeProduct":true,"subBrandId":"77"}"""))
        // productId becomes id and productPromotionId becomes promotionId, and the string
        // subBrandId "77" is expected as the number 77L.
        assertEquals(listOf(5L, 9L, true, 77L), listOf(offer.id, offer.promotionId, offer.isActive, offer.subBrandId))
    }

    @Test
    fun couponFromTheServerKeepsItsRewardAndDisplayInfo() {
        val coupons = CouponMapperImpl().toModel(listOf(
            json<CouponDTO>("""{"id":8,"burned":true,"metroStoreIds":[1,2],"couponReward":{"type":"DOLLAR","displayValue":"${'$'}5 off"},
                "couponDisplayInfo":{"tagEn":"New","color":"#ff0000"}}"""),
            json<CouponDTO>("""{"id":9,"couponReward":{"type":"FREE"}}""")))
        val (first, second) = coupons
        assertEquals(listOf(8L, true, listOf(1, 2), "$5 off", "New"),
            listOf(first.id, first.burned, first.metroStoreIds, first.couponReward.displayValue, first.couponDisplayInfo.tagEn))
        // The second coupon has no displayValue in its JSON, and its reward is expected to equal a
        // CouponReward whose display value is empty.
        assertEquals(CouponReward("FREE", ""), second.couponReward)
    }
}
