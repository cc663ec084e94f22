/*
 * A fidelity card that also holds a Thunderbucks points and rewards balance.
 */
package com.allara.metro.model.card

interface ThunderbuckCard : FidelityCard {
    var thunderbucksPoints: Int
    var thunderbucksRewards: Double
}
