/*
 * A distinct exception type that holds a message and the given exception as its cause.
 */
package com.allara.metro.logging

class WrappedHttpException404(msg: String, source: Exception) : Exception(msg, source)
