/*
 * Parcelable response that wraps a nullable list of recommended SKU entries and a success flag.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendSkuInfoBean(
    val data: List<RecommendSkuInfoData>? = null,
    val success: Boolean
):HttpResponse(), Parcelable {
    fun getSkuNameList() :List<String> {
        return mutableListOf<String>().apply {
            // Sorts entries by id, highest first, so ids 3 and 7 give 7's name first. A null list
            // gives an empty result. Each name uses chs, then default, and otherwise "".
            data?.sortedByDescending { it.id }?.forEach {
                add(it.skuNames.chs ?: it.skuNames.default ?: "")
            }
        }
    }
}
