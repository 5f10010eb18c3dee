/*
 * Builds second-version classification UI models from forum response types, each companion
 * function forwarding to a toThis extension that decides the result's shape.
 */
package com.priritia.sonkwoandroid.community.kit

import com.obnotro.base.dal.endpoints.forum.response.ClassifyData
import com.obnotro.base.dal.endpoints.forum.response.CommunityGroupData
import com.obnotro.base.dal.endpoints.forum.response.RecommendGroupData

class CommunityClassifyUIDataV2(
    val id: String,
    val title: String,
    val sonwkoRecommendList: List<CommunityRecommendGroupUIData>? = null,
    val recommendList: List<CommunityGroupItemUIData>? = null
) {
    companion object {
        /**
         * Keeps at most the first three groups in recommendList, leaving sonwkoRecommendList null.
         */
        fun mapByCommunityRecommendGroupList(srcList : ClassifyData) : CommunityClassifyUIDataV2{
            return srcList.toThis()
        }

        fun mapBySearchCommunity(srcList: List<CommunityGroupData>): List<CommunityGroupItemUIData> {
            return srcList.toThis()
        }

        /**
         * Produces a classification with empty id and title whose sonwkoRecommendList holds the
         * mapped recommended groups.
         */
        fun mapByCommunityObnotroRecommendList(srcList: List<RecommendGroupData>): CommunityClassifyUIDataV2 {
           return srcList.toThis()
        }
    }
}
