package com.priritia.sonkwoandroid.directDraw.record.uidata

import com.obnotro.base.dal.endpoints.forum.sub.active.DirectDrawAwardRecordVO
import com.obnotro.base.dal.endpoints.forum.sub.active.DirectDrawFrontActivityRecordVO
import com.obnotro.base.dal.endpoints.forum.sub.active.hasAwardPublished
import com.obnotro.base.dal.endpoints.forum.sub.active.isAccountAwarded
import com.obnotro.base.dal.endpoints.forum.sub.active.isEnded
import com.obnotro.base.utils.toTimestampInMs
import com.obnotro.common.utils.DateUtil

/**
 * Row data for one winner of a draw record; a missing avatar becomes an empty url, while a missing
 * masked name stays null.
 */
data class DirectDrawAwardRecordUIData(
    val avatarUrl: String = "",
    val maskedName: String? = null,
) {
    companion object {
        fun mapFromModel(src: DirectDrawAwardRecordVO) = DirectDrawAwardRecordUIData(
            avatarUrl = src.avatar.orEmpty(),
            maskedName = src.maskedAccountName,
        )
    }
}

data class DirectDrawRecordUIData(
    val id: String = "",
    val title: String = "",
    val coverImageUrl: String = "",
    val detailUrl: String = "",
    val drawTimeText: String = "",
    val isAwardPublished: Boolean = false,
    val isAccountAwarded: Boolean = false,
    val isEnded: Boolean = false,
    val awardRecords: List<DirectDrawAwardRecordUIData> = emptyList(),
) {
    companion object {
        fun mapFromModel(src: DirectDrawFrontActivityRecordVO) = DirectDrawRecordUIData(
            id = src.id.orEmpty(),
            title = src.name.orEmpty(),
            coverImageUrl = src.coverImage.orEmpty(),
            detailUrl = "https://www.shop.example/mobile/raffle_ticket/${src.id}",
            drawTimeText = formatDrawTime(src.endTime),
            isAwardPublished = src.hasAwardPublished,
            isAccountAwarded = src.isAccountAwarded,
            isEnded = src.isEnded,
            awardRecords = (src.awardRecords ?: emptyList()).map { DirectDrawAwardRecordUIData.mapFromModel(it) },
        )

        /**
         * Returns an empty string when the end time is missing, cannot be turned into
         * milliseconds, or does not split into exactly five parts.
         */
        private fun formatDrawTime(timestamp: String?): String {
            val ts = timestamp?.toTimestampInMs ?: return ""
            val ss = DateUtil.tryTimestampToYMDHM(ts)
            if (ss != null && ss.size == 5) {
                // The five parts are joined in index order as date, then hour and minute, followed
                // by the fixed label.
                return "${ss[0]}-${ss[1]}-${ss[2]} ${ss[3]}:${ss[4]} 开奖"
            }
            return ""
        }

        /**
         * A null list gives an empty result, and records with a null or blank id are dropped, so
         * every mapped record has a non-empty id.
         */
        fun mapFromModelList(modelList: List<DirectDrawFrontActivityRecordVO>?): List<DirectDrawRecordUIData> {
            return (modelList ?: emptyList()).filter { it.id.isNullOrBlank().not() }
                .map { mapFromModel(it) }
        }
    }
}
