/*
 * Logs the reception id of a notification the user swiped away; the id is null when the message
 * carried none.
 */
package com.allara.metro.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import common.support.util.DIUtils
import javax.inject.Inject

/** Told when the user swipes away a notification that [CalsaToNotificationReceiver] showed. */
class CalsaToDismissReceiver @Inject constructor() : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        DIUtils.log("Notification dismissed : " + intent.getStringExtra("OFSYSReceptionID"))
    }

    companion object {
        const val ACTION = "com.calsato.dianalytics.NotificationDismiss"

        /**
         * Goes through registerAppReceiver, so on newer Android versions the receiver is
         * registered as not exported.
         */
        fun register(context: Context, receiver: CalsaToDismissReceiver) = registerAppReceiver(context, receiver, ACTION)

        fun unregister(context: Context, receiver: CalsaToDismissReceiver) = context.unregisterReceiver(receiver)
    }
}
