/*
 * A mutable product family record whose equality and hashing depend on id alone.
 */
package com.allara.metro.model.dto

class SearchedProductFamilyDTO {
    var id: Long = 0
    var refId: Long = 0
    var note: String? = null
    var description: String? = null
    var brand: String? = null
    var categoryId: Long? = null

    constructor()
    constructor(id: Long, description: String?) {
        this.id = id
        this.description = description
    }

    /**
     * Only id is compared, so two instances with the same id but different text are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is SearchedProductFamilyDTO && this.id == other.id
    }

    /**
     * Hashes the decimal string of id, which keeps it in line with equals.
     */
    override fun hashCode(): Int {
        return this.id.toString().hashCode()
    }

    /**
     * Adds " (note)" only when note is non-blank, so "Milk" with note "2%" gives "Milk (2%)". A
     * null description becomes the text "null".
     */
    val fullDescription: String
        get() {
            val note = if (this.note.isNullOrBlank()) "" else " (${this.note})"
            return this.description + note
        }
}
