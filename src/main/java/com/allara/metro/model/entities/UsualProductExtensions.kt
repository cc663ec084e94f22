package com.allara.metro.model.entities

/**
 * Extension that returns the product appropriate brand name or empty if not available.
 */
fun UsualProduct.getSanitizedBrand(): String? {
    // A lone "." brand is treated as no brand; null stays null.
    return if (brand == ".") "" else brand
}

/**
 * Extension that returns the product appropriate name or null if both values are not available.
 */
fun UsualProduct.getSanitizedName(): String? {
    var name: String = name ?: ""
    // An empty name falls back to the family description; null is returned only when both are null
    // or empty.
    if (name.isEmpty())
        name = productFamilyDescription ?: ""
    return if (name.isEmpty()) null else name
}
