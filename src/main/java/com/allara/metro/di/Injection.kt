package com.allara.metro.di

import android.content.Context
import core.common.app.BaseApplication

/** Injects [target] from the app's graph, through the `inject` method AppComponent declares for its class. */
fun Context.inject(target: Any) {
    val component = (applicationContext as BaseApplication).component
    // Resolved by reflection on the exact runtime class; a class without a matching inject throws
    // NoSuchMethodException.
    AppComponent::class.java.getMethod("inject", target.javaClass).invoke(component, target)
}
