package core.common.app.lifecycle

/** A service told when the app as a whole comes to the foreground or leaves it. */
interface AppLifecycleListener {
    /**
     * Every event has an empty default, so implementers override only the ones they need.
     */
    fun onAppStart() {}
    fun onAppResume() {}
    fun onAppPause() {}
    fun onAppStop() {}
    fun onAppDestroy() {}
}
