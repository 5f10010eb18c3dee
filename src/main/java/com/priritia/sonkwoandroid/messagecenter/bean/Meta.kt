package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 分页bean
 */
@Parcelize
data class Meta(
    val current_page: Int,
    val next_page: Int,
    val total_count: Int,
    val total_pages: Int
): HttpResponse(),Parcelable
