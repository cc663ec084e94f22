/*
 * Defines a closed set of four ProductDetailOrigin constants, ordered as declared.
 */
package com.allara.metro.model.dto

enum class ProductDetailOrigin {
  FLYER,
  HOME,
  SCAN,
  SHOPPING_LIST
}
