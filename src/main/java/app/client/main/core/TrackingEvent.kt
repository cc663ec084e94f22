package app.client.main.core

/** A user action reported to analytics: a category and a label. */
data class TrackingEvent(val category: String, val label: String) {
    companion object {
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

        @JvmField
        val factory = Factory()
    }

    /** Events that carry no label of their own. */
    class Factory {
        /** A tap on a product of the home showcases. */
        fun default() = TrackingEvent("Accueil", "Clic Produit")
    }
}
