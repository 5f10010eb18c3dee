/*
 * Builds the UI model for free games on the Epic platform from one of two responses: a full game
 * list, or a single summary entry plus a total count. Getters choose the highest-priced game as
 * the top game. They derive its free-period status from its start and end timestamps and format a
 * tip only while the offer is upcoming or running. The total count uses the summary count when it
 * parses to a non-negative integer and otherwise falls back to the list size. For example, "3"
 * with a one-item list gives 3, while "-1" or "abc" gives 1.
 */
package com.priritia.sonkwoandroid.mine.v2.data

import com.obnotro.base.dal.endpoints.forum.response.EpicFreeGameModel
import com.obnotro.base.dal.endpoints.forum.response.QueryEpicPlatformFreeGameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryEpicPlatformFreeGameSummaryResponse
import com.obnotro.common.utils.tryFormattedAsEpicHpoInProgressPeriodTip
import com.obnotro.common.utils.tryFormattedAsEpicHpoOnPrePeriodTip
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

/**
 * Epic平台HPO限免游戏UI展示实体
 */
class EpicHpoUIData(
    val gameList: List<HpoPLPItemUIData>,//游戏列表
    // 限免游戏总数。注：由summary接口返回，为Null时取游戏列表长度
    val summaryGameCount: String? = null,
) {

    /**
     * 是否有限免游戏
     */
    val hasGame: Boolean get() = gameList.isNotEmpty()


    /**
     * Epic游戏list中，价格最大的那款
     */
    val topGame: HpoPLPItemUIData?
        get() = gameList.maxByOrNull { it.listPrice?.toDoubleOrNull() ?: 0.0 }
    /**
     * topGame is recomputed on every read, so each of these getters rescans the list. Unparsable
     * or missing prices count as 0.0, so prices "59.9", "" and "120" select the third game.
     */
    val topGameTitle: String get() = topGame?.title ?: ""
    val topGameCover: String get() = topGame?.gameCover ?: ""
    /**
     * Returns UNKNOWN both when the list is empty and when checkPeriodStatus returns null for the
     * two timestamps.
     */
    val topGameFreePeriod: PeriodStatusEnum
        get() {
            val topGame = this.topGame ?: return PeriodStatusEnum.UNKNOWN
            return PeriodStatusEnum.checkPeriodStatus(
                topGame.freeStartTimePoint,
                topGame.freeEndTimePoint
            ) ?: PeriodStatusEnum.UNKNOWN
        }
    /**
     * Gives null when there is no game, when the status is neither upcoming nor running, or when
     * the formatter returns null or a blank string.
     */
    val freePeriodTipText: String?
        get() {
            val topGame = this.topGame ?: return null
            val periodStatus = this.topGameFreePeriod
            return when (periodStatus) {
                PeriodStatusEnum.ON_PRE_PERIOD -> {
                    // An upcoming offer is described by its start time.
                    topGame.freeStartTimePoint.tryFormattedAsEpicHpoOnPrePeriodTip()
                        ?.takeIf { it.isNotBlank() }
                }

                PeriodStatusEnum.IN_PROGRESS -> {
                    // A running offer is described by its end time.
                    topGame.freeEndTimePoint.tryFormattedAsEpicHpoInProgressPeriodTip()
                        ?.takeIf { it.isNotBlank() }
                }

                else -> null
            }
        }

    /**
     * Epic限免游戏总数
     */
    val totalGameCount: Int
        get() = summaryGameCount
            ?.toIntOrNull()
            ?.takeIf { it > -1 }
            ?: gameList.size
    /**
     * 是否有多款游戏
     */
    val hasMultipleGames: Boolean get() = totalGameCount > 1

    /**
     * HPO游戏展示UI专用内容模型
     */
    class HpoPLPItemUIData(
        val gameId: String,
        val title: String,
        val gameIntro: String? = null,
        val gameCover: String? = null,
        val listPrice: String? = null,
        val freeStartTimePoint: String,
        val freeEndTimePoint: String,
    ) {
        companion object {
            /**
             * Replaces every null field with an empty string, so an item built here never has a
             * null cover, intro or price. An empty price then counts as 0.0 when the top game is
             * chosen.
             */
            fun mapFromEpicFeeGame(game: EpicFreeGameModel): HpoPLPItemUIData {
                return HpoPLPItemUIData(
                    gameId = game.gameId ?: "",
                    title = game.gameName ?: "",
                    gameIntro = game.gameDesc ?: "",
                    gameCover = game.gameCoverImg ?: "",
                    listPrice = game.gameListPrice ?: "",
                    freeStartTimePoint = game.freeStartTimestamp ?: "",
                    freeEndTimePoint = game.freeEndTimestamp ?: ""
                )
            }
        }
    }


    companion object {
        fun mapFromFreeGameApiResponse(response: QueryEpicPlatformFreeGameResponse): EpicHpoUIData {
            val hpoList = response.map { mapperItem ->
                HpoPLPItemUIData.mapFromEpicFeeGame(mapperItem)
            }
            // summaryGameCount stays null here, so totalGameCount equals the list size.
            return EpicHpoUIData(hpoList)
        }

        /**
         * Wraps the summary in a single item with an empty gameId and a null price, which makes it
         * the top game. The real total comes from gameCount.
         */
        fun mapFromFreeGameSummaryApiResponse(response: QueryEpicPlatformFreeGameSummaryResponse): EpicHpoUIData {
            return EpicHpoUIData(
                gameList = listOf(
                    HpoPLPItemUIData(
                        gameId = "",
                        title = response.gameName ?: "",
                        gameIntro = null,
                        gameCover = response.coverImg,
                        listPrice = null,
                        freeStartTimePoint = response.freeStartTimestamp ?: "",
                        freeEndTimePoint = response.freeEndTimestamp ?: ""
                    )
                ),
                summaryGameCount = response.gameCount
            )
        }

    }
}
