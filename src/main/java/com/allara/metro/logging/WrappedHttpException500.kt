/*
 * A separate exception type that keeps a message and the given exception as its cause.
 */
package com.allara.metro.logging

class WrappedHttpException500(msg: String, source: Exception) : Exception(msg, source)
