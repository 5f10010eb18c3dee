package com.priritia.sonkwoandroid.search.bean

import com.priritia.sonkwoandroid.community.bean.TopicSquare

/**
 * Topic results of a community search: total count, whether the last page is in, and the topics.
 * Mutable fields; list defaults to a fresh empty ArrayList for each instance.
 */
class TopicDataBean(
    var totalCount: Int = 0,
    var isNoMoreData: Boolean = false,
    var list: MutableList<TopicSquare> = java.util.ArrayList()
)
