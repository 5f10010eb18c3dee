/*
 * Holds a product's name, age limit, ratings and optional details as a parcelable HttpResponse
 * subclass.
 */
package com.obnotro.common.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuProfile(
    val age_limit: Int,
    val details: List<Detail>? = null,
    val name: String,
    val ratings: List<Rating>
) : HttpResponse(), Parcelable
