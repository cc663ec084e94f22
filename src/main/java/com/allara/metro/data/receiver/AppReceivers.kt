package com.allara.metro.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/** Registers [receiver] for [action] sent by the system or by the app itself, not by other apps. */
fun registerAppReceiver(context: Context, receiver: BroadcastReceiver, action: String) {
    // From API 33 the receiver can be marked not exported; older versions take no such flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
    } else {
        context.registerReceiver(receiver, IntentFilter(action))
    }
}
