/*
 * Holds the target of a share report and turns it into the form fields that CommunityApiRequest
 * sends for REPORT_SHARE.
 */
package com.obnotro.base.dal.endpoints.community

class ReportShareParams(
    private val skuId: String,
    private val skuArea: String,
    private val shareGame: Boolean = false, // 是否分享游戏分享，默认为 false，用于非游戏分享举报
) {

    /**
     * 返回请求的参数值
     */
    fun getParamsValue(): Map<String, String> {
        val fieldParams = mutableMapOf<String, String>()
        fieldParams["share[target_id]"] = skuId
        fieldParams["share[target_data][area]"] = skuArea
        // The target type field is added only for game shares; otherwise the map holds just the id
        // and area keys.
        if (shareGame) {
            fieldParams["share[target_type]"] = "Game"
        }

        return fieldParams
    }

    companion object {
        val none: ReportShareParams
            get() = ReportShareParams("", "")
    }
}
