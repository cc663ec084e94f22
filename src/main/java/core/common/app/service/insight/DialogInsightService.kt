package core.common.app.service.insight

import core.common.app.lifecycle.AppLifecycleListener
import javax.inject.Inject
import javax.inject.Singleton

/** The marketing SDK (Dialog Insight) as one of the app's services. */
@Singleton
class DialogInsightService @Inject constructor() : AppLifecycleListener
