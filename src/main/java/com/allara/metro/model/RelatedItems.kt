/*
 * Bundles related flyer items, healthy products and coupons as three nullable lists, each null
 * until assigned.
 */
package com.allara.metro.model

import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.HealthyProduct

class RelatedItems {

    var promotions: List<FlyerItem>? = null

    var healthyProducts: List<HealthyProduct>? = null

    var coupons: List<Coupon>? = null

}
