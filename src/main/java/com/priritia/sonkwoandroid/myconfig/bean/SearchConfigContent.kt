/*
 * A parcelable id and name pair, with parcel code generated by @Parcelize.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchConfigContent(
    val id: Int,
    val name: String
):HttpResponse(),Parcelable
