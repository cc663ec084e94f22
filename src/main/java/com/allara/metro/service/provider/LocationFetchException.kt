/*
 * Plain Exception with a message, thrown by LocationProvider for unsupported hosts.
 */
package com.allara.metro.service.provider

class LocationFetchException(msg: String) : Exception(msg)
