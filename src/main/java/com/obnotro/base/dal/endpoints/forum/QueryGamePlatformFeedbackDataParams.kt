/*
 * Describes a game-platform feedback request: either fetching options for Steam or Epic, or
 * reporting a chosen option. The companion presets set the flags, and queryValue and reportBody
 * derive the request parts from them.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.work.platform.GamePlatformEnum

class QueryGamePlatformFeedbackDataParams(
    val querySteamPlatform:Boolean = false,
    val queryEpicPlatform:Boolean = false,
    val reportUserFeedbackWithSteam:Boolean = false,
    val reportUserFeedbackWithEpic:Boolean = false,
    val selectedFeedbackOptionId:String? = null,
) {
    companion object{
        val none get() = QueryGamePlatformFeedbackDataParams()
        val querySteam get() = QueryGamePlatformFeedbackDataParams(querySteamPlatform = true)
        val queryEpic get() = QueryGamePlatformFeedbackDataParams(queryEpicPlatform = true)
        /**
         * For a platform other than STEAM or EPIC, both report flags stay false.
         */
        fun reportUserFeedback(platform: GamePlatformEnum,selectedOptionId:String?) = QueryGamePlatformFeedbackDataParams(
                    reportUserFeedbackWithSteam = platform == GamePlatformEnum.STEAM,
                    reportUserFeedbackWithEpic = platform == GamePlatformEnum.EPIC,
                    selectedFeedbackOptionId = selectedOptionId
            )
    }
    /**
     * A missing option id is sent as an empty string.
     */
    val reportBody get() = ReportGamePlatformUserFeedbackRequestBody(selectedFeedbackOptionId ?: "")
    /**
     * Steam maps to "0" and Epic to "1", with Steam taking precedence if both are set; null when
     * neither query flag is set.
     */
    val queryValue:String? get() {
        return if (querySteamPlatform){
            "0"
        }else if (queryEpicPlatform){
            "1"
        }else{
            null
        }
    }
}
