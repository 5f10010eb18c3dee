/*
 * Maps forum response data into second-version UI models through same-named toThis extensions
 * chosen by receiver type, replacing nulls with empty strings, empty lists or false.
 */
package com.priritia.sonkwoandroid.community.kit

import com.obnotro.base.dal.endpoints.forum.response.ClassifyData
import com.obnotro.base.dal.endpoints.forum.response.CommunityGroupData
import com.obnotro.base.dal.endpoints.forum.response.RecommendGroupData

internal fun ClassifyData.toThis(): CommunityClassifyUIDataV2 {
    // Five groups give subList(0, 3), a view of the first three; two groups pass through
    // unchanged; null groups yield an empty recommendList.
    val recommendGroupList = if ((groups?.size ?: 0) >= 3) {
        groups?.subList(0, 3)
    } else {
        groups
    }
    return CommunityClassifyUIDataV2(
        typeId ?: "",
        typeName ?: "",
        recommendList = recommendGroupList?.map { it.toThis() } ?: listOf()
    )
}

private fun CommunityGroupData.toThis(): CommunityGroupItemUIData {
    return CommunityGroupItemUIData(
        id ?: "",
        logo?.ifBlank { null } ?: "",
        name ?: "",
        false,
        false,
        introduction ?: "",
        follow?.toBooleanStrictOrNull() ?: false
    )
}

private fun RecommendGroupData.toThis(): CommunityRecommendGroupUIData {
    return CommunityRecommendGroupUIData(
        id ?: "",
        headImg ?: "",
        name ?: "",
    )
}

internal fun List<CommunityGroupData>.toThis(): List<CommunityGroupItemUIData> {
    return map {
        it.toThis()
    }
}

internal fun List<RecommendGroupData>.toThis(): CommunityClassifyUIDataV2 {
    return CommunityClassifyUIDataV2(
        "","",
        map { it.toThis() }
    )
}
