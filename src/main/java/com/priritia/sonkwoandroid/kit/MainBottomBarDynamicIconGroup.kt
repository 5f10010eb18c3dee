/*
 * Holds one set of bottom-bar icons, with one stateful icon per tab, plus the group id, update
 * time and validity window kept as strings. Timestamps are parsed on every read, and an
 * unparseable value counts as 0. checkAvailable requires the window and all four icon files to be
 * valid. checkUpdateWith compares this group against a server response.
 */
package com.priritia.sonkwoandroid.kit

import com.obnotro.base.dal.endpoints.forum.response.QueryActiveIconBatchResponse
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.base.utils.getToTimestampInSec

/**
 * 首页底部导航栏的动态图标组，这里有个叫 “组” 是因为一般情况下每个图标都 **一起** 更改才符合运营侧的需求。
 */
class MainBottomBarDynamicIconGroup(
    val groupId: String,
    val updateTimeInMs: String,
    val periodStartTime: String,
    val periodEndTime: String,
    val homepage: StatefulDynamicIcon,
    val mall: StatefulDynamicIcon,
    val community: StatefulDynamicIcon,
    val mine: StatefulDynamicIcon,
) {
    val localSaveDirName: String
        get() = createIconGroupSaveDirName(groupId, updateTimeInMs)

    companion object {
        val HOMEPAGE_ICON_ON_FILE_NAME: String = "main_homepage_on"
        val HOMEPAGE_ICON_OFF_FILE_NAME: String = "main_homepage_off"
        val MALL_ICON_ON_FILE_NAME: String = "main_mall_on"
        val MALL_ICON_OFF_FILE_NAME: String = "main_mall_off"
        val COMMUNITY_ICON_ON_FILE_NAME: String = "main_community_on"
        val COMMUNITY_ICON_OFF_FILE_NAME: String = "main_community_off"
        val MINE_ICON_ON_FILE_NAME: String = "main_mine_on"
        val MINE_ICON_OFF_FILE_NAME: String = "main_mine_off"

        // The time is parsed as seconds here. With groupId "abc" and an unparseable time, the name
        // is "abc_0".
        fun createIconGroupSaveDirName(groupId: String, updateTimePoint: String): String {
            return "${groupId}_${(updateTimePoint.getToTimestampInSec() ?: 0L)}"
        }
    }

    val inTimePeriod: Boolean
        get() {
            val start = periodStartTime.getToTimestampInMs() ?: 0L
            val end = periodEndTime.getToTimestampInMs() ?: 0L
            val now = getDeviceTimeMs()
            // The window is half-open, so now equal to end is outside it. An unparseable end
            // becomes 0, which makes the check fail for any current time above 0.
            return start <= now && now < end
        }

    val checkAvailable: Boolean
        get() {
            return inTimePeriod
                    && homepage.iconFileValid
                    && mall.iconFileValid
                    && community.iconFileValid
                    && mine.iconFileValid
        }

    fun checkUpdateWith(target: QueryActiveIconBatchResponse): Boolean {
        // A different id always counts as an update. With the same id, the update times are
        // compared in ms; if both fail to parse, they match as 0 and the result is false.
        if (this.groupId != target.id) {
            return true
        }
        val sourceTimeTimestamp = updateTimeInMs.getToTimestampInMs() ?: 0L
        val targetTimeTimestamp = target.updateTimePoint?.getToTimestampInMs() ?: 0L
        return sourceTimeTimestamp != targetTimeTimestamp
    }

}
