/*
 * Response model for the give-away reward library lookup result.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询发放是否领取到测试激活码结果
 */
class QueryGiveAwayRewardLibResultResponse : IEndpointModel {
    @SerializedName("result")
    var gameLibId: String? = null
        /**
         * Gson sets the field reflectively, so this private setter doesn't block deserialization.
         */
        private set
}
