/*
 * Names each search tag config from the response by its type, then posts only the known types to
 * tagResult. Any unrecognized type gets an empty name and is filtered out.
 */
package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean

internal suspend fun ObnotroMallCommonModel.handleTagInfoResponse(response: HttpResponse?) {
    // The cast throws if the response is null or not a MallGameConfigBean.
    response as MallGameConfigBean
    val data = response.data
    //过滤已知的标签
    val list = data?.searchTagConfigs
    if (list != null) {
        for (tagType in list) {
            when (tagType.type) {
                "PROMOTIONAL_ACTIVITIES" -> tagType.configName = "促销活动"
                "PRICE_RANGE" -> tagType.configName = "价格区间"
                "PRICE_STATUS" -> tagType.configName = "价格状态"
                "NUMBER_OF_PLAYERS" -> tagType.configName = "玩家人数"
                "GAME_TYPE" -> tagType.configName = "游戏类型"
                else -> tagType.configName = ""
            }
        }
        tagResult.postValue(list.filter { it.configName != "" }.toMutableList())
    } else {
        // A missing data object or tag list still posts an empty list, so observers always receive
        // a value.
        tagResult.postValue(ArrayList())
    }
}
