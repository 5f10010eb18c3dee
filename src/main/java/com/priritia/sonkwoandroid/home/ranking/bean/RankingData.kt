package com.priritia.sonkwoandroid.home.ranking.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 排名中的数据项
 *
 * @property id 排行 ID
 * @property name 排行名称
 * @property description 描述
 * @property weight 权重
 * @property type 排行榜类型
 * @property isShowSku 是否显示 Sku 标签
 * @property background 背景图
 */
@Parcelize
data class RankingData(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val weight: String? = null,
    val type: String? = null,
    val isShowSku: String? = null,
    val background: String? = null
) : HttpResponse(), Parcelable
