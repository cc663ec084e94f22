package com.allara.core.utils

import kotlin.reflect.KClass
import timber.log.Timber

/** Logs an error caught in [source]. */
fun logException(source: KClass<*>, t: Throwable) {
    // The tag is the class's simple name, which is empty for anonymous classes.
    Timber.tag(source.java.simpleName).e(t)
}
