package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**
 * id and name are one entry in the content list of SearchConfigData.
 */
data class SearchConfigContent(
    val id: Int,
    val name: String
):HttpResponse(),Parcelable
