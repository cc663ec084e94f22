/*
 * Listens for connectivity broadcasts, reads the active network and records in the shared
 * DIManager instance whether the device is connected. Wi-Fi and mobile networks count as connected
 * and no active network as not connected. Any other network type leaves the status as it was.
 */
package com.calsato.dianalytics2.center.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.hub.manager.DIManager;

import common.support.util.DIUtils;

public class DINetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                DIUtils.log("Connected to WIFI");
                updateNetworkStatus(1);
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                DIUtils.log("Connected to LTE");
                updateNetworkStatus(1);
            }
        } else {
            DIUtils.log("Not connected to network");
            updateNetworkStatus(2);
        }
    }

    // Status 1 means connected, 2 means not connected.
    public final void updateNetworkStatus(int newNetworkStatus) {
        // Only a change is stored, and DIManager.onNetworkConnected runs only on a move to
        // connected, so repeated broadcasts for the same state do nothing.
        if (DIManager.getInstance().networkStatus != newNetworkStatus) {
            DIManager.getInstance().networkStatus = newNetworkStatus;
            if (DIManager.getInstance().networkStatus == 1) {
                DIManager.onNetworkConnected();
            }
        }
    }
}
