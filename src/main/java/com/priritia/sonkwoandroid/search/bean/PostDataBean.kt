/*
 * A mutable holder for a total count, a no-more-data flag and an initially empty list.
 */
package com.priritia.sonkwoandroid.search.bean

import com.priritia.sonkwoandroid.community.kit.CommunityListItemData

class PostDataBean(
    var totalCount: Int = 0,
    var isNoMoreData: Boolean = false,
    var list: MutableList<CommunityListItemData> = java.util.ArrayList()
)
