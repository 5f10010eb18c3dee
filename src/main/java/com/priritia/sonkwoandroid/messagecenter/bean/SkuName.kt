/*
 * Carries a name in a default form and an en form, as a parcelable response.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuName (val default:String,
                    val en:String)
    : HttpResponse(), Parcelable
