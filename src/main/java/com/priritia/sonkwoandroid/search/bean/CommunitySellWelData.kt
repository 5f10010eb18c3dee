/*
 * Carries one community post from an HTTP response and is parcelable so it can be passed between
 * Android components.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class CommunitySellWelData(
    val accountId: Int,
    val accountRole: List<@RawValue Any>,
    val content: String,
    val createTime: Long,
    val id: Int,
    val images: List<String>,
    val likeCount: CommunitySellWellLikeCount,
    val replyCount: Int,
    val review: @RawValue Any,
    val reviewSkuBaseInfo: @RawValue Any,
    val tag: List<CommunitySellWellTag>,
    var title: String,
) : HttpResponse(), Parcelable
