/*
 * Pairs a page of community posts with its meta and is parcelable for passing between components.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunitySellWelDataList(
    val list: List<CommunitySellWelData>,
    val meta: CommunitySellWellMeta,
) : HttpResponse(), Parcelable
