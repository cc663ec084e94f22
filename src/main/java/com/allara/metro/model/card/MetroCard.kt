/*
 * A fidelity card with Metro et Moi points, voucher and consent flags, and card medium.
 */
package com.allara.metro.model.card

interface MetroCard : FidelityCard {
    var metroEtMoiVoucher: Double
    var metroEtMoiPoints: Int
    var metroEtMoiRewardsActive: Boolean
    var metroEtMoiVoucherConsent: Boolean
    var cardMedia: String
    val isPhysicalCard: Boolean
    val isDigitalCard: Boolean
}
