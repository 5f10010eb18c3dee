/*
 * Pairs a language label and platform id with optional, null-default details.
 */
package com.priritia.sonkwoandroid.search.bean

data class SearchLanguage(
	val details: List<Detail>? = null,
	val label: String,
	val open_platform_id: Int
)
