/*
 * An exception for voucher-manager failures that carries only a message.
 */
package com.allara.metro.service

class VoucherManagerException(msg: String): Exception(msg)
