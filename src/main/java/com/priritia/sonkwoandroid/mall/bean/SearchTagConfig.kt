/*
 * Describes one search filter group: its tags, name, checked state and two raw strings, type and
 * isShow, which the getters read on every access.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mall.v2.MallGameFilterType
import kotlinx.parcelize.Parcelize

/**
 * 搜索 tag显示配置
 */
@Parcelize
data class SearchTagConfig(
    val tagConfigs: MutableList<TagConfig>? = null,
    var configName:String = "",
    var isCheck: Boolean = false,
    val type: String? = null,//配置对应 的type
    val isShow : String? = null //是否外层显示 true-组件外 false-组件内
): HttpResponse(), Parcelable {

    /**
     * A null isShow counts as "false"; toBoolean is true only for "true", case ignored, so "yes"
     * gives false.
     */
    val isOutsideVisible: Boolean get() {
        //组件外显示
        return (isShow ?: "false").toBoolean()
    }

    val isPromotions: Boolean get() {
        //热门优惠
        return type == MallGameFilterType.PROMOTIONS.key
    }

    /**
     * Any type outside these seven strings, or a null type, yields null.
     */
    val tagType: ConfigStatus?
        get() = when(type) {
            "PLATFORM" -> ConfigStatus.PLATFORM
            "PRICE_STATUS" -> ConfigStatus.PRICE_STATUS
            "GAME_KIND" -> ConfigStatus.GAME_KIND
            "GAME_TYPE" -> ConfigStatus.GAME_TYPE
            "PROMOTIONAL_ACTIVITIES" -> ConfigStatus.PROMOTIONAL_ACTIVITIES
            "PRICE_RANGE" -> ConfigStatus.PRICE_RANGE
            "NUMBER_OF_PLAYERS" -> ConfigStatus.NUMBER_OF_PLAYERS
            else -> null
        }

}
