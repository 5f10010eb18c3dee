/*
 * Wraps one page of orders together with the paging counts held in OrderMeta.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderBean(
    val meta: OrderMeta,
    val orders: List<Order>
) : HttpResponse(), Parcelable
