/*
 * A distinct exception type that holds a message and keeps the given exception as its cause.
 */
package com.allara.metro.logging

class WrappedHttpException401(msg: String, source: Exception) : Exception(msg, source)
