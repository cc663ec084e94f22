/*
 * A fidelity card that also carries Air Miles tier, balances and last-update time.
 */
package com.allara.metro.model.card

import org.threeten.bp.OffsetDateTime

interface AirMilesCard : FidelityCard {
    var airMileTier: String
    var airMileCashBalance: Int
    var airMileDreamBalance: Int
    var lastAirMilesInfoUpdate: Long
    val lastUpdateOfAirMilesInfo: OffsetDateTime?
}
