/*
 * details defaults to null, while label and open_platform_id must be given.
 */
package com.priritia.sonkwoandroid.search.bean

data class SearchCategory(
    val details: List<Detail>? = null,
    val label: String,
    val open_platform_id: Int
)
