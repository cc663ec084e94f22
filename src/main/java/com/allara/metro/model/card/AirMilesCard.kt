package com.allara.metro.model.card

import p.d.a.j_2

interface AirMilesCard : FidelityCard {
    var airMileTier: String
    var airMileCashBalance: Int
    var airMileDreamBalance: Int
    var lastAirMilesInfoUpdate: Long
    /**
     * Derived view of lastAirMilesInfoUpdate; null is allowed.
     */
    val lastUpdateOfAirMilesInfo: j_2?
}
