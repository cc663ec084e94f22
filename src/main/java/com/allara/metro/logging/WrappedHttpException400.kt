/*
 * A separate exception type with a message and the given exception as its cause.
 */
package com.allara.metro.logging

class WrappedHttpException400(msg: String, source: Exception) : Exception(msg, source)
