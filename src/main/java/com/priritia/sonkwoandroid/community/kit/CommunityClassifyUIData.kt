/*
 * Converts classification records and followed-group lists into UI models, handing each element to
 * the toThis extensions in this package.
 */
package com.priritia.sonkwoandroid.community.kit

import com.obnotro.common.bean.CommunityGroupData
import com.priritia.sonkwoandroid.community.bean.ClassifyData

class CommunityClassifyUIData(
    val id: String,
    val title: String,
    val groupList: List<CommunityGroupUIData>? = null
) {
    companion object {
        fun mapByCommunityClassifyList(srcList : List<ClassifyData>) : List<CommunityClassifyUIData> {
            return srcList.map{ it.toThis() }
        }

        fun mapByCommunityFollowedGroupList(srcList : List<CommunityGroupData>) : CommunityClassifyUIData {
            val list = srcList.map { it.toThis() }
            // Followed groups are wrapped in one classification with an empty id and a fixed
            // title.
            return CommunityClassifyUIData("","关注小组", list)
        }
    }
}
