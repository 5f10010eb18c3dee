/*
 * Converts each server bean type into a MallFilterItemUIData, replacing missing ids and names with
 * empty strings so that the callers' isAvailable filter can discard them. Every converter except
 * the Category one takes the group id from the MallGameFilterType. The Category converter uses the
 * supplied group id instead, and it returns null for non-matching categories so that mapNotNull
 * skips them.
 */
@file:JvmName("MallFilterItemUIDataKt")

package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.mall.bean.Category
import com.priritia.sonkwoandroid.mall.bean.CompanyTag
import com.priritia.sonkwoandroid.mall.bean.GameKinds
import com.priritia.sonkwoandroid.mall.bean.GameTag
import com.priritia.sonkwoandroid.mall.bean.PlatformSearch
import com.priritia.sonkwoandroid.mall.bean.TagConfig
import com.priritia.sonkwoandroid.mall.bean.TagConfigX

internal fun toThis(
    config: TagConfig,
    filterGroup: MallGameFilterType
): MallFilterItemUIData {
    return MallFilterItemUIData(
        itemId = config.openPlatformId ?: "",
        title = config.name ?: "",
        groupType = filterGroup,
        groupId = filterGroup.id
    )
}

/**
 * Platforms use keyTypeCode as the item id.
 */
internal fun toThis(
    search: PlatformSearch,
    filterGroup: MallGameFilterType
): MallFilterItemUIData {
    return MallFilterItemUIData(
        itemId = search.keyTypeCode ?: "",
        title = search.name ?: "",
        groupType = filterGroup,
        groupId = filterGroup.id
    )
}

internal fun toThis(
    kinds: GameKinds,
    filterGroup: MallGameFilterType
): MallFilterItemUIData {
    return MallFilterItemUIData(
        itemId = kinds.codeNum ?: "",
        title = kinds.name ?: "",
        groupType = filterGroup,
        groupId = filterGroup.id
    )
}

internal fun toThis(
    tag: TagConfigX,
    filterGroup: MallGameFilterType
): MallFilterItemUIData {
    return MallFilterItemUIData(
        itemId = tag.openPlatformId ?: "",
        title = tag.name ?: "",
        groupType = filterGroup,
        groupId = filterGroup.id
    )
}

/**
 * The title is the value of the first names entry; a null or empty names list gives an empty
 * title, which isAvailable later rejects.
 */
internal fun toThis(
    tag: CompanyTag,
    filterGroup: MallGameFilterType
): MallFilterItemUIData {
    return MallFilterItemUIData(
        itemId = tag.id.toString() ?: "",
        title = tag.names?.firstOrNull()?.value ?: "",
        groupType = filterGroup,
        groupId = filterGroup.id
    )
}

internal fun toThis(
    tag: GameTag,
    filterGroup: MallGameFilterType
): MallFilterItemUIData {
    return MallFilterItemUIData(
        itemId = tag.id.toString() ?: "",
        title = tag.names?.firstOrNull()?.value ?: "",
        groupType = filterGroup,
        groupId = filterGroup.id
    )
}

internal fun toThis(
    category: Category,
    filterGroupType: MallGameFilterType,
    filterGroupId: String
): MallFilterItemUIData? {
    val categoryGroupId = category.id
    val categoryValues = category.names
    // parent_id is compared as a string: with parent_id 12 and filterGroupId "12" the category is
    // kept, while parent_id 7, a null parent_id or empty names return null.
    if(categoryValues.isNullOrEmpty() || category.parent_id == null || category.parent_id.toString() != filterGroupId) {
        return null
    }
    return MallFilterItemUIData(
        itemId = category.id.toString() ?: "",
        title = category.names?.firstOrNull()?.value ?: "",
        groupType = filterGroupType,
        groupId = filterGroupId
    )
}
