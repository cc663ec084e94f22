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
        val usualProductUpdate = TrackingEvent("Liste", "Mise à jour produit habituel")

        /** A product put on the shopping list from its list screen. */
        @JvmField
        val addToList = TrackingEvent("Liste", "Ajout à la liste")
    }
}
