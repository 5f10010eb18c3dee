/*
 * Reports one selected feedback option for a game platform and publishes the outcome on the
 * model's result event. Parameters are built from the platform and the option's id, sent through
 * the forum web source, and the response is reduced by takeSuccessful to either a value or null.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.QueryGamePlatformFeedbackDataParams
import com.obnotro.base.work.platform.GamePlatformEnum
import com.priritia.sonkwoandroid.mine.v2.data.GamePlatformFeedbackUIData

internal class ReportGamePlatformUserFeedback(
    private val platform: GamePlatformEnum,
    private val selectedOption: GamePlatformFeedbackUIData.FeedBackOptionUIData,
    private val model: MineLoginModel6_16
) {

    suspend operator fun invoke() {

        QueryGamePlatformFeedbackDataParams
            .reportUserFeedback(
                platform,
                selectedOption.optionId
            )
            .let {

                ForumApiWebSource
                    .reportGamePlatformUserFeedback(it)
            }
            .takeSuccessful
            .let {

                // A non-null result from takeSuccessful posts true and a null posts false, so each
                // call that returns normally posts exactly one value.
                if (it != null) {

                    model.reportGamePlatformUserFeedbackResult.postValue(
                        true
                    )

                } else {

                    model.reportGamePlatformUserFeedbackResult.postValue(
                        false
                    )
                }
            }
    }
}
