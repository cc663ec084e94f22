/*
 * An exception for deep-link failures that carries only a message.
 */
package com.allara.metro.service.deeplink

class DeepLinkException(msg: String): Exception(msg)
