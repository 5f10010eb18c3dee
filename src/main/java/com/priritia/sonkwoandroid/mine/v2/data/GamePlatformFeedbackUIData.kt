/*
 * Turns a platform's feedback-option response into a UI model tied to a given platform kind.
 * Options whose id or name is null or blank are dropped, because the item mapper returns null from
 * inside its constructor arguments and the list mapper uses mapNotNull.
 */
package com.priritia.sonkwoandroid.mine.v2.data

import com.obnotro.base.dal.endpoints.forum.response.GamePlatformFeedbackDataModel
import com.obnotro.base.dal.endpoints.forum.response.QueryGamePlatformFeedbackDataResponse
import com.obnotro.base.work.platform.GamePlatformEnum
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * 游戏平台ID下的平台反馈数据展示实体
 */
class GamePlatformFeedbackUIData(
    val platformKind: GamePlatformEnum,

    val feedbackOptionList: List<FeedBackOptionUIData>
) {

    /**
     * This is also false when the response had entries but every one was dropped for a blank id or
     * name.
     */
    val hasFeedbackOption: Boolean get() = feedbackOptionList.isNotEmpty()
    /**
     * 平台反馈可选项展示数据
     */
    class FeedBackOptionUIData(
        val optionId: String,
        val title: String
    ) : UIBeanObject() {
        companion object {
            /**
             * The return null inside an argument expression exits this function before any object
             * is built.
             */
            fun mapFromApiModel(model: GamePlatformFeedbackDataModel): FeedBackOptionUIData? {
                return FeedBackOptionUIData(
                    optionId = model.optionId?.takeIf { it.isNotBlank() }
                        ?: return null,
                    title = model.optionName?.takeIf { it.isNotBlank() }
                        ?: return null
                )
            }
        }
    }


    companion object {
        fun mapFromApiResponse(
            platformKind: GamePlatformEnum,
            response: QueryGamePlatformFeedbackDataResponse
        ): GamePlatformFeedbackUIData {
            return GamePlatformFeedbackUIData(
                platformKind = platformKind,
                feedbackOptionList = response.mapNotNull { feedbackModel ->
                    FeedBackOptionUIData.mapFromApiModel(feedbackModel)
                }
            )
        }
    }
}
