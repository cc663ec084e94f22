/*
 * Holds a nullable name and iconPath, both null until assigned.
 */
package com.allara.metro.model.dto

class ProductClassificationDTO {
    var name: String? = null
    var iconPath: String? = null
}
