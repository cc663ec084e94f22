package core.common.app.service

import core.common.app.lifecycle.AppLifecycleListener
import javax.inject.Inject
import javax.inject.Singleton

/** Follows the app's foreground state for the store-in-range search. */
@Singleton
class NearbyStoreFinder @Inject constructor() : AppLifecycleListener
