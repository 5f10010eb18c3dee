/*
 * Maps community bean classifications and groups into first-version UI models, substituting empty
 * strings or empty lists for nulls.
 */
package com.priritia.sonkwoandroid.community.kit

import com.obnotro.common.bean.CommunityGroupData
import com.priritia.sonkwoandroid.community.bean.ClassifyData

internal fun ClassifyData.toThis(): CommunityClassifyUIData {
    return CommunityClassifyUIData(
        typeId.toString(),
        typeName ?: "",
        groups?.map { it.toThis() } ?: listOf()
    )
}

internal fun CommunityGroupData.toThis(): CommunityGroupUIData {
    return CommunityGroupUIData(
        id.toString(),
        logo?.ifBlank { null } ?: "",
        name ?: "",
        followNum.toString(),
        postTotalNum.toString()
    )
}
