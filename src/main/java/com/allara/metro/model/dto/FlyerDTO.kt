package com.allara.metro.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Flyer payload as returned by the flyer service, keyed by flyerRunID.
 */
class FlyerDTO {
    /**
     * The identifier for this flyer.
     */
    @SerializedName("flyerRunID")
    var flyerRunId: Int = 0

    /**
     * The promotions that make up this flyer.
     */
    @SerializedName("promotions")
    var items: List<FlyerItemDTO> = emptyList()
}
