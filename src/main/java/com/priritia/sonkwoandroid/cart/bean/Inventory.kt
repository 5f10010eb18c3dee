/*
 * Parcelable response body giving the number of units still available to sell.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Inventory(
    val sellable_count: Int
) : HttpResponse(), Parcelable
