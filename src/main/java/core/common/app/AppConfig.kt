package core.common.app

import com.allara.metro.model.enums.Environment

/** Build-time settings of the app. */
object AppConfig {
    /** AppDynamics application key of the agent started by MetroApplication. */
    const val appDynamicsKey = "AD-AAB-AAA-AAA"

    /**
     * Base URL of the app's backend: the system property "metro.api.url" when set (tests and the
     * start command point it at the local stand-in server), else the production site.
     */
    val apiBaseUrl: String
        get() = System.getProperty("metro.api.url") ?: Environment.getDefaultEnvironment()!!.baseUrl
}
