/*
 * Handles Firebase Cloud Messaging callbacks. For each incoming message it makes sure a
 * high-importance notification channel exists on Android 8.0 and later, and stops there if the
 * user has turned notifications off. Otherwise it passes any OFSYSReceptionID value to DIManager
 * and re-broadcasts the whole RemoteMessage within the app's own package. When the token changes
 * it stores the new token and keeps the previously stored one under a second key. It then asks
 * DIManager to refresh if the tokenRefreshNeeded flag is set.
 */
package com.calsato.dianalytics2.center.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import core.hub.manager.DIManager;
import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.core.app.NotificationManagerCompat;
import common.support.util.DIUtils;

/**
 * A class for capturing FCM push notifications.
 */

public class DIFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DIUtils.log("FCM message received");

        // Create channel to show notifications.
        String channelName = getString(metro.mobile.R.string.push_channel_name);
        // Channels exist only from API 26. The channel "channel_id" is created on every message,
        // with its name and description taken from string resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_id",
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(metro.mobile.R.string.push_channel_description));

            NotificationManager notificationManager =
                    (NotificationManager) getApplicationContext().getSystemService
                            (Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(channel);
        }

        Context context = getApplicationContext();
        // With notifications disabled the method returns early, so the reception ID is not
        // reported and no broadcast is sent.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }

        if (remoteMessage.getData().containsKey("OFSYSReceptionID")) {
            DIUtils.log("FCM message received with OFSYSReceptionID : " + remoteMessage.getData().get("OFSYSReceptionID"));
            DIManager.handleReceptionId(remoteMessage.getData().get("OFSYSReceptionID"));
        }

        Intent notificationIntent = new Intent();
        notificationIntent.setAction("com.calsato.dianalytics.NotificationBroadcast");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in a stopped app still get the broadcast.
        notificationIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Kept inside the app: the message reaches only the app's own receivers.
        notificationIntent.setPackage(getPackageName());
        // RemoteMessage is Parcelable, so a receiver can read the whole message back from this
        // extra.
        notificationIntent.putExtra("DI_FIREBASE_MESSAGING_SERVICE_REMOTE_MESSAGE", remoteMessage);
        sendBroadcast(notificationIntent);
    }

    @Override
    public void onNewToken(String token) {
        DIUtils.log("New token : " + token);

        // The stored token is read before it is overwritten and saved under a separate key, so the
        // earlier token stays available. With no stored token, only the new one is written.
        if (DIUtils.getStoredToken() != null) {
            DIUtils.saveValue("3dEuiW86ITliPVH", DIUtils.getStoredToken());
            DIUtils.saveValue("vCKwYHeI4MFTaRk", token);
        } else {
            DIUtils.saveValue("vCKwYHeI4MFTaRk", token);
        }
        if (DIManager.getInstance().tokenRefreshNeeded) {
            DIManager.refresh();
        }
    }
}
