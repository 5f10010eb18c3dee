/*
 * Converts draw activity list models into display values. mapFromModelList drops entries whose id
 * is null or blank and hands each remaining one to mapFromModel. mapFromModel replaces null
 * strings with empty ones and builds the detail URL from the id. For upcoming activities the draw
 * time text comes from the start time, and for ongoing ones from the end time, both formatted by
 * formatDrawTime. participantText is recomputed from the status flags on every read.
 */
package com.priritia.sonkwoandroid.directDraw.list.uidata

import com.obnotro.base.dal.endpoints.forum.sub.active.DirectDrawActivityListVO
import com.obnotro.base.dal.endpoints.forum.sub.active.getParticipantCountInt
import com.obnotro.base.dal.endpoints.forum.sub.active.isOngoing
import com.obnotro.base.dal.endpoints.forum.sub.active.isUpcoming
import com.obnotro.base.utils.toTimestampInMs
import com.obnotro.common.utils.DateUtil

data class DirectDrawActivityUIData(
    val id: String = "",
    val name: String = "",
    val isOngoing: Boolean = false,
    val isUpcoming: Boolean = false,
    val participantCountInt: Int = 0,
    val coverImageUrl: String = "",
    val backgroundImageUrl: String = "",
    val detailUrl: String = "",
    val drawTimeText: String = "",
) {
    /**
     * Ongoing is checked first, so it wins if both flags are set. For example, ongoing with 12
     * participants gives "12人已参与", and neither flag gives an empty string.
     */
    val participantText: String
        get() = if (isOngoing) "${participantCountInt}人已参与" else if (isUpcoming) "即将开始" else ""

    companion object {
        fun mapFromModel(src: DirectDrawActivityListVO) = DirectDrawActivityUIData(
            id = src.id.orEmpty(),
            name = src.name.orEmpty(),
            isOngoing = src.isOngoing,
            isUpcoming = src.isUpcoming,
            participantCountInt = src.getParticipantCountInt(),
            coverImageUrl = src.coverImage.orEmpty(),
            backgroundImageUrl = src.backgroundImage.orEmpty(),
            detailUrl = "https://www.shop.example/mobile/raffle_ticket/${src.id}",
            drawTimeText = if (src.isUpcoming) {
                formatDrawTime(src.startTime, "开始")
            } else if (src.isOngoing) {
                formatDrawTime(src.endTime, "开奖")
            } else "",
        )

        private fun formatDrawTime(timestamp: String?, suffix: String): String {
            // A null timestamp, or one that toTimestampInMs cannot convert, returns "" right away.
            val ts = timestamp?.toTimestampInMs ?: return ""
            val ss = DateUtil.tryTimestampToYMDHM(ts)
            // Expects year, month, day, hour and minute parts
            if (ss != null && ss.size == 5) {
                // The five parts are joined as year-month-day hour:minute, followed by a space and
                // the suffix.
                return "${ss[0]}-${ss[1]}-${ss[2]} ${ss[3]}:${ss[4]} $suffix"
            }
            // A null result or a part array of any other length gives an empty string.
            return ""
        }

        fun mapFromModelList(modelList: List<DirectDrawActivityListVO>?): List<DirectDrawActivityUIData> {
            // A null list is treated as empty. Since blank ids are filtered out before mapping,
            // every returned item has a non-blank id.
            return (modelList ?: emptyList()).filter { it.id.isNullOrBlank().not() }
                .map { mapFromModel(it) }
        }
    }
}
