/*
 * Describes a registration reward popup and its rewards: the popup image and its size, a route URL
 * for the popup, a floating-ball icon and the reward list. Width and height arrive as strings, so
 * they must be converted before they are used as sizes.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryUserRegisterRewardResponse(
    @SerializedName("rewardPopIconApp")
    val rewardDialogImg:String? = null,

    @SerializedName("iconAppWidth")
    val rewardDialogImgWidthPx:String? = null,

    @SerializedName("iconAppHeight")
    val rewardDialogImgHeightPx:String? = null,

    @SerializedName("rewardPopUrlApp")
    val rewardDialogRouteUrl:String? = null,

    @SerializedName("appBallIcon")
    val summaryRewardFloatingBallIcon:String? = null,

    @SerializedName("rewards")
    val rewardDataList: List<RegisterRewardDataModel>? = null
) : IEndpointModel
