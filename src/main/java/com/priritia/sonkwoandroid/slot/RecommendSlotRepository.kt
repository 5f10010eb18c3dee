/*
 * Wraps the forum web source's recommend-slot queries in suspend functions and returns each
 * JavaApiResponse unchanged. Layout queries all go through fetchSlotLayout with a layout kind,
 * while slot content is fetched either by an id list or by a list of slot kinds. The class holds
 * no state, so its calls can be made in any order.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.RecommendSlotLayoutEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryLayoutByKindResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByIdResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse

class RecommendSlotRepository {

    // 获取首页 顶部各子 slot 的 id
    suspend fun fetchHomeRecommendLayout(): JavaApiResponse<QueryLayoutByKindResponse> {
        return fetchSlotLayout(RecommendSlotLayoutEnum.HOMEPAGE)
    }

    /**
     * Same path as the homepage layout, but for the BREAK_POINT layout kind.
     */
    suspend fun fetchBreakPointRetainLayout(): JavaApiResponse<QueryLayoutByKindResponse> {
        return fetchSlotLayout(RecommendSlotLayoutEnum.BREAK_POINT)
    }

    suspend fun fetchSlotLayout(layoutEnum:RecommendSlotLayoutEnum): JavaApiResponse<QueryLayoutByKindResponse> {
        return ForumApiWebSource.queryLayoutByKind(layoutEnum)
    }

    /**
     * disableMix defaults to false and is passed straight to queryRecommendSlotById.
     */
    suspend fun fetchRecomSlotById(
        slotIdList:List<String>, disableMix:Boolean = false): JavaApiResponse<QueryRecommendSlotByIdResponse> {
        return ForumApiWebSource.queryRecommendSlotById(slotIdList,disableMix)
    }

    /**
     * siteArea defaults to NATIVE, but because it comes before slotKindList, callers that rely on
     * the default must pass slotKindList by name.
     */
    suspend fun fetchRecomSlotByKind(
        siteArea:SiteAreaEnum = SiteAreaEnum.NATIVE, slotKindList:List<RecommendSlotEnum>)
    : JavaApiResponse<QueryRecommendSlotByNameResponse> {
        return ForumApiWebSource.queryFixedRecommendSlot(siteArea,slotKindList)
    }

    /**
     * Takes the same arguments as fetchRecomSlotByKind but calls the community endpoint
     * queryCommunityFixedRecommendSlot instead.
     */
    suspend fun fetchCommunityRecomSlotByKind(
        siteArea:SiteAreaEnum = SiteAreaEnum.NATIVE, slotKindList:List<RecommendSlotEnum>)
            : JavaApiResponse<QueryRecommendSlotByNameResponse> {
        return ForumApiWebSource.queryCommunityFixedRecommendSlot(siteArea,slotKindList)
    }

}
