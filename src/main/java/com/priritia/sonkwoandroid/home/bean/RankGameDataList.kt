/*
 * One ranked game entry, parcelable: order is the only required field, and every other field,
 * including both pairs of list and current prices, defaults to null.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankGameDataList(
    val area: String? = null,
    val image: String? = null,
    val name: String? = null,
    val order: Int,
    val skuId: Int? = null,
    val obnotroListPrice: String? = null,
    val obnotroPrice: String? = null,
    val steamListPrice: String? = null,
    val steamPrice: String? = null,
    val trending: String? = null
) : HttpResponse(), Parcelable
