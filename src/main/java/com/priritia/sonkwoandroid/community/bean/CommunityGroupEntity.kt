/*
 * Pairs any payload with a kit whose listItemType decides the row type in a multi-item adapter.
 */
package com.priritia.sonkwoandroid.community.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priritia.sonkwoandroid.community.kit.CommunityGroupKitViewEnum

class CommunityGroupEntity(
    val kit: CommunityGroupKitViewEnum,
    val data: Any?
):MultiItemEntity {
    override val itemType: Int
        get() = kit.listItemType
}
