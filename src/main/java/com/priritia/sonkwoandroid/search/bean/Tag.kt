package com.priritia.sonkwoandroid.search.bean

/**
 * A tag of the store navigation's game section, shaped like Category: a label, its details and
 * an open platform id.
 */
data class Tag(
    val details: List<Detail>,
    val label: String,
    val open_platform_id: Int,
)
