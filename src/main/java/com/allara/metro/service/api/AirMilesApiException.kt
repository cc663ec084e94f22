/*
 * An exception for Air Miles API failures that carries only a message.
 */
package com.allara.metro.service.api

class AirMilesApiException(msg: String): Exception(msg)
