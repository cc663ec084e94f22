package app.client.main.core

import core.common.app.service.AnalyticsService

/** A user action reported to analytics: a category and a label. */
data class TrackingEvent(val category: String, val label: String) {
    /**
     * Two events with the same category and label are equal, because this is a data class.
     */
    fun track() = AnalyticsService.track(this)

    /** Events built and sent in one call. */
    object Builder {
        // Builds the event and sends it in one call.
        fun submitCard() = TrackingEvent("Carte", "Affichage carte").track()
    }

    companion object {
        @JvmStatic
        fun create() = Builder

        @JvmField
        val REWARDS_ON_DETAIL = TrackingEvent("Carte", "Récompenses")

        @JvmField
        val VOUCHER_CLICK = TrackingEvent("Carte", "Clic coupon-rabais")

        @JvmField
        val flyerItemAdded = TrackingEvent("Circulaire", "Ajout Circulaire")

        @JvmField
        val scanItemAdded = TrackingEvent("Scan", "Ajout Scan")

        @JvmField
        val LOCATION_PERMISSION_GRANTED = TrackingEvent("Localisation", "Permission accordée")

        @JvmField
        val LOCATION_PERMISSION_DENIED = TrackingEvent("Localisation", "Permission refusée")

        @JvmField
        val OPEN_STORE_LOCATOR = TrackingEvent("Intro", "Localisateur de magasins")

        @JvmField
        val bannerSwipe = TrackingEvent("Accueil", "Swipe Bandeau Carrousel")

        /**
         * A single shared Factory. Its default() builds a new event on each call.
         */
        @JvmField
        val factory = Factory()

        @JvmField
        val usualProductUpdate = TrackingEvent("Liste", "Mise à jour produit habituel")

        /** A product put on the shopping list from its list screen. */
        @JvmField
        val addToList = TrackingEvent("Liste", "Ajout à la liste")
    }

    /** Events that carry no label of their own. */
    class Factory {
        /** A tap on a product of the home showcases. */
        fun default() = TrackingEvent("Accueil", "Clic Produit")
    }
}
