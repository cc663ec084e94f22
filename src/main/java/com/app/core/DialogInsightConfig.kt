package com.app.core

/** The app's Dialog Insight project settings: authentication key, application and project ids. */
enum class DialogInsightConfig(val value: Any?) {
    /**
     * Values mix Int and String, so each reader must cast to the type of its entry.
     */
    idKey(1),
    keyValue("metro-mobile-android"),
    applicationId("metro.mobile"),
    idProject(1)
}
