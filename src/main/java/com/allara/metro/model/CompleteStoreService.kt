/*
 * A store service entry that sorts by category and then by description.
 */
package com.allara.metro.model

class CompleteStoreService : Comparable<CompleteStoreService> {

    var metroServiceId: String? = null

    var category: String? = null

    var description: String? = null

    var schedule: Schedule? = null

    override fun compareTo(other: CompleteStoreService): Int {

        // Null is compared as empty text, so a null category sorts before "Bakery", and two nulls
        // tie and fall through to description.
        val firstComparison = (this.category ?: "").compareTo(other.category ?: "")

        if (firstComparison != 0) {
            return firstComparison
        }

        return (this.description ?: "").compareTo(other.description ?: "")

    }

}
