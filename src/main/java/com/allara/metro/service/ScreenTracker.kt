package com.allara.metro.service

import core.tracking.analytics.events.ScreenEvent

/** The shopping-list screens whose views are reported to analytics, each by its tracking path. */
object ScreenTracker {
    @JvmField
    val healthyProductDetail = Screen("Liste - Produit santé")

    @JvmField
    val personalOffers = Screen("Liste - Offres personnalisées")

    @JvmField
    val detailScreen = Screen("Liste - Détail de la famille")

    @JvmField
    val listScreen = Screen("Liste - Produits habituels")

    /**
     * path is the name sent with each ScreenEvent; changing it reports the screen under a new
     * name.
     */
    class Screen(val path: String) {
        /** Reports a view of this screen, shown by [source]. */
        fun track(source: Class<*>) = ScreenEvent(path).send(source)
    }
}
