/*
 * Turns a pushed RemoteMessage broadcast into a system notification. It takes the title and body
 * from the message's notification part and falls back to its data map. It derives one id that
 * serves as both the notification id and the request code of both pending intents. A swipe sends
 * an explicit broadcast to this app's package, and a tap opens the launch activity when the
 * package has one.
 */
package com.allara.metro.data.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import metro.mobile.R

/**
 * Shows a Dialog Insight push message that arrives while the app runs (DIFirebaseMessagingService's
 * broadcast) as a notification on the service's channel; a tap opens the app, a swipe tells
 * [CalsaToDismissReceiver].
 */
class CalsaToNotificationReceiver @Inject constructor() : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getParcelableExtra<RemoteMessage>(EXTRA_MESSAGE) ?: return
        val receptionId = message.data["OFSYSReceptionID"]
        // Example: the same reception id always gives the same number, so a repeated message
        // replaces its notification instead of adding one; without a reception id, the message
        // object's hash is used.
        val id = receptionId?.hashCode() ?: message.hashCode()
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier pending intent with the same id;
        // FLAG_IMMUTABLE stops the sender from changing them.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val builder = NotificationCompat.Builder(context, "channel_id")
            .setSmallIcon(R.drawable.vc_metro_et_moi_small)
            .setContentTitle(message.notification?.title ?: message.data["title"])
            .setContentText(message.notification?.body ?: message.data["body"])
            .setAutoCancel(true)
            .setDeleteIntent(PendingIntent.getBroadcast(context, id, Intent(CalsaToDismissReceiver.ACTION)
                .setPackage(context.packageName).putExtra("OFSYSReceptionID", receptionId), flags))
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // Copies every extra of the incoming broadcast, the RemoteMessage included, into the
            // intent that opens the app.
            builder.setContentIntent(PendingIntent.getActivity(context, id, it.putExtras(intent), flags))
        }
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    companion object {
        const val ACTION = "com.calsato.dianalytics.NotificationBroadcast"
        const val EXTRA_MESSAGE = "DI_FIREBASE_MESSAGING_SERVICE_REMOTE_MESSAGE"

        fun register(context: Context, receiver: CalsaToNotificationReceiver) = registerAppReceiver(context, receiver, ACTION)

        fun unregister(context: Context, receiver: CalsaToNotificationReceiver) = context.unregisterReceiver(receiver)
    }
}
