package com.priritia.sonkwoandroid.home.ranking.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 排行榜信息响应
 *
 * @property data 排行榜数据
 * @property success 请求是否成功
 */
@Parcelize
data class RankingDataResponse(val data: List<RankingData>? = null, val success: String? = null) : HttpResponse(), Parcelable
