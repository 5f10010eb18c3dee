/*
 * Holds the display data for a community banner and builds it from event lists in two formats. The
 * first keeps events that have cube relations and maps each with toThis. The second keeps events
 * whose theme has new_event, orders them by weight, maps them with toThisV2 and drops banners of
 * unknown type.
 */
package com.priritia.sonkwoandroid.community.kit

import com.priritia.sonkwoandroid.community.bean.CommunityEvent
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

class CommunityActivitiesUIData(
    val name: String,
    val coverImg: String,
    val periodStatus: PeriodStatusEnum,
    val startedTimestamp: Long,
    val endedTimestamp: Long,
    val postId: String,
    val topicId: String = "",
    val bannerLabel: String = "",
    val bannerType: BannerType = BannerType.POST
) {

    /**
     * True only when both timestamps are 0, which the mappers produce when a timestamp is missing
     * or not a number.
     */
    public val isLongTernActivities: Boolean
        get() {
            // 没有 started_timestamp & ended_at_timestamp
            return startedTimestamp == 0L && endedTimestamp == 0L
        }

    enum class BannerType {
        ACTIVITIES_WITH_POST,
        ACTIVITIES_WITH_TOPIC,
        POST,
        UNKNOWN
    }

    companion object {

        fun mapFromCommunityEventList(srcList: List<CommunityEvent>?): List<CommunityActivitiesUIData> {
            if (srcList.isNullOrEmpty()){
                return listOf()
            }
            return srcList.filter {
                // 过滤掉没有 cube_relations 的数据
                !it.cubeRelations.isNullOrEmpty()
            }.map {
                it.toThis()
            }
        }

        fun mapFromCommunityEventListV2(srcList: List<CommunityEvent>?): List<CommunityActivitiesUIData> {
            if (srcList.isNullOrEmpty()){
                return listOf()
            }
            // Missing or non-numeric weights count as 0, so weights "5", null, "x" sort as 5, 0,
            // 0, and because the sort is stable, ties keep their input order.
            return srcList.filter {
                // 从 V1 <--> V2 通过是否存在 theme.new_event 值做区分（代码里用此代表 theme 里面有否 new_event 字段）
                // 存在 theme.new_event 值为 V2 数据源
                it.theme?.new_event != null
            }.sortedByDescending {
                // 按 V2 数据源原始 weight 值降序排序
                it.weight?.toIntOrNull() ?: 0
            }.mapNotNull {
                it.toThisV2()
            }.filter {
                // Events with a missing or unsupported content kind map to UNKNOWN and are removed
                // here.
                it.bannerType != BannerType.UNKNOWN
            }
        }
    }


}
