package com.priritia.sonkwoandroid.custom.bean

/**
 * The recently published block of the custom recommend answer: a title and the sku ids it lists.
 */
data class ProfileNew(
    val recent_published_title: String? = null,
    val recent_published_ids: List<Int>? = null
)
