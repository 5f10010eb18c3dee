/*
 * Parcelable response product record holding its id, a status code and an Express value.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    val express: Express,
    val id: Int,
    val status: Int
) : Parcelable, HttpResponse()
