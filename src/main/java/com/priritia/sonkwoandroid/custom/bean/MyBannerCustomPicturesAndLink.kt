/*
 * Describes one custom banner picture and its link, optionally limited by start and end
 * timestamps.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * Only the timestamps default to null; the four string fields are always required.
 */
@Parcelize
data class MyBannerCustomPicturesAndLink(
    /**
     * 结束时间（时间戳）
     */
    val ended_at_timestamp: Long? = null,

    /**
     * 图片资源格式
     */
    val file_type: String,

    /**
     * 图片链接
     */
    val link: String,

    /**
     * 图片标记
     */
    val mark: String,

    /**
     * 开始时间（时间戳）
     */
    val started_at_timestamp: Long? = null,

    /**
     * 图片文本
     */
    val text: String
) : HttpResponse(), Parcelable
