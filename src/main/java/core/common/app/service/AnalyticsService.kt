package core.common.app.service

import app.client.main.core.TrackingEvent
import core.common.app.lifecycle.AppLifecycleListener
import core.tracking.analytics.events.ScreenEvent
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/** Reports what the user does and sees, with the user properties of the session, to the log. */
@Singleton
class AnalyticsService @Inject constructor() : AppLifecycleListener {
    companion object {
        /**
         * Set by initialize. track and trackPage log without the user properties.
         */
        private var userProperties: UserPropertiesProvider? = null

        /** Page views of the add-card screen: in the first-launch flow, or opened from the app. */
        @JvmField
        val addCardInit = ScreenEvent("/android/carte/ajout-initial")

        @JvmField
        val addCardDefault = ScreenEvent("/android/carte/ajout")

        @JvmStatic
        fun initialize(provider: UserPropertiesProvider) {
            userProperties = provider
            // The user properties are logged once, when the provider is set.
            Timber.tag("Analytics").i("user %s", provider.userProperties())
        }

        @JvmStatic
        fun track(event: TrackingEvent, vararg userProperties: String) {
            // Any user properties follow the label after a space, separated by commas. Label "x"
            // with "a" and "b" logs "x a,b"; with none, the label stands alone.
            Timber.tag("Analytics").i("event %s / %s", event.category, event.label +
                if (userProperties.isEmpty()) "" else userProperties.joinToString(",", " "))
        }

        @JvmStatic
        fun trackPage(pageName: String) {
            Timber.tag("Analytics").i("page %s", pageName)
        }
    }
}
