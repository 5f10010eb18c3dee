/*
 * Text, link and mark with start and end timestamps typed Any; every field is required and
 * non-null.
 */
package com.priritia.sonkwoandroid.home.bean

data class CustomTextAndLink(
    val ended_at_timestamp: Any,
    val link: String,
    val mark: String,
    val started_at_timestamp: Any,
    val text: TextXX
)
