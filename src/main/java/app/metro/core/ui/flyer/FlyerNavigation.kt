package app.metro.core.ui.flyer

/** The flyer tab's navigation. */
object FlyerNavigation {
    /** Which flyers the tab offers (FlyerNavigationViewModel.flyersForState). */
    enum class FlyerState { NORMAL, NEXT_WEEK_GROCERY, ITEMS_ON_SALE, NOT_AVAILABLE, INDETERMINATE }
}
