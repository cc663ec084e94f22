package core.tracking.analytics.events

import core.common.app.service.AnalyticsService

/** A page view, named by its tracking path. */
class ScreenEvent(val pageName: String) {
    companion object {
        @JvmField
        val INTRO = ScreenEvent("/android/intro")
    }

    /**
     * The source is not used; only the page name is logged.
     */
    fun send(source: Class<*>) {
        AnalyticsService.trackPage(pageName)
    }
}
