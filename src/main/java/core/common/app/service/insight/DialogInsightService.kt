package core.common.app.service.insight

import android.app.Application
import android.net.ConnectivityManager
import com.allara.metro.AppPreferences
import com.allara.metro.data.receiver.registerAppReceiver
import com.allara.metro.service.UserSessionData
import com.allara.metro.service.calsato.dto.CalsaToIdentity
import com.calsato.dianalytics2.center.broadcastReceiver.DINetworkChangeReceiver
import common.support.util.DIUtils
import core.common.app.lifecycle.AppLifecycleListener
import core.hub.manager.DIManager
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/** The marketing SDK (Dialog Insight) as one of the app's services. */
@Singleton
class DialogInsightService @Inject constructor(
    application: Application,
    private val prefs: AppPreferences,
    private val userSessionData: UserSessionData
) : AppLifecycleListener {

    /**
     * Runs once, when the singleton is made, so the receiver is registered only once.
     */
    init {
        DIUtils.init(application)
        // Connectivity changes reach only receivers registered at run time (API 24+).
        registerAppReceiver(application, DINetworkChangeReceiver(), ConnectivityManager.CONNECTIVITY_ACTION)
    }

    /** Once a push token exists, sends the user's identity to Dialog Insight when it changed or is due. */
    override fun onAppResume() {
        // Without a stored push token nothing is sent, and tokenRefreshNeeded stays as it was.
        val token = DIUtils.getStoredToken() ?: return
        // Made once and saved, so the instance id stays the same across runs.
        val instanceId = DIUtils.getValue("diInstanceId") ?: UUID.randomUUID().toString().also { DIUtils.saveValue("diInstanceId", it) }
        // A missing GUID gets a new random one, which is not saved here.
        val identity = CalsaToIdentity(instanceId, token, DIUtils.getStoredGuid() ?: UUID.randomUUID().toString(), prefs.language, userSessionData)
        if (identity.hasChanged(prefs) || identity.isOverTimeThreshold(prefs)) {
            identity.send()
            // The identity is saved only when it is sent.
            identity.save(prefs)
        }
        // Set on every resume that has a token, whether or not the identity was sent.
        DIManager.getInstance().tokenRefreshNeeded = true
    }
}
