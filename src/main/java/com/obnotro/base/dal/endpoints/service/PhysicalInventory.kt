/*
 * Gson maps the JSON field sellable_count into an optional string count.
 */
package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName

class PhysicalInventory(
    @SerializedName("sellable_count")
    val sellableCount: String? = null
) {
}
