/*
 * A separate exception type with a message and the given exception kept as its cause.
 */
package com.allara.metro.logging

class WrappedHttpException403(msg: String, source: Exception) : Exception(msg, source)
