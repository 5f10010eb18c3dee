/*
 * Parcelable response pairing a text value with the language it is written in.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Name(
    val language: String,
    val value: String
) : Parcelable, HttpResponse()
