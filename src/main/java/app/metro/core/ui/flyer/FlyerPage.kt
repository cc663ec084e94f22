package app.metro.core.ui.flyer

/** One page of a flyer. */
data class FlyerPage(val number: Int, val imageUrl: String?)
