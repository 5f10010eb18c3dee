/*
 * Names two list item types, each carrying its integer type code.
 */
package com.priritia.sonkwoandroid.community.kit

enum class CommunityGroupKitViewEnum(val listItemType: Int) {
    OBNOTRO_RECOMMEND_TYPE(1),
    COMMON_RECOMMEND_TYPE(2)
}
