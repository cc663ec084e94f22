package core.common.app.service

import app.client.main.core.TrackingEvent
import timber.log.Timber

/** Reports what the user does and sees; events and page views go to the log. */
class AnalyticsService {
    companion object {
        @JvmStatic
        fun track(event: TrackingEvent) {
            Timber.tag("Analytics").i("event %s / %s", event.category, event.label)
        }

        @JvmStatic
        fun trackPage(pageName: String) {
            Timber.tag("Analytics").i("page %s", pageName)
        }
    }
}
