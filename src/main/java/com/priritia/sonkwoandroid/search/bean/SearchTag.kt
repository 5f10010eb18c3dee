/*
 * Plain data holder for a search tag, with optional details.
 */
package com.priritia.sonkwoandroid.search.bean

data class SearchTag(
    val details: List<Detail>? = null,
    val label: String,
    val open_platform_id: Int
)
