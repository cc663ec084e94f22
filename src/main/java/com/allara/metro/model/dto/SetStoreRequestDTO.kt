/*
 * Carries one mutable Long store id, which the constructor requires.
 */
package com.allara.metro.model.dto

class SetStoreRequestDTO(var storeId: Long)
