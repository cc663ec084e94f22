/*
 * An exception that keeps a message and holds the given exception as its cause.
 */
package com.allara.metro.logging

class WrappedHttpException(msg: String, source: Exception) : Exception(msg, source)
