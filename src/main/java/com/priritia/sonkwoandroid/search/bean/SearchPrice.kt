/*
 * Pairs a numeric id with a price kept as a string.
 */
package com.priritia.sonkwoandroid.search.bean

data class SearchPrice(
	val id: Int,
	val price: String
)
