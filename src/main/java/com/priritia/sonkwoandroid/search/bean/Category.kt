/*
 * Groups Detail entries under a label for one open_platform_id.
 */
package com.priritia.sonkwoandroid.search.bean

data class Category(
    val details: List<Detail>,
    val label: String,
    val open_platform_id: Int,
)
