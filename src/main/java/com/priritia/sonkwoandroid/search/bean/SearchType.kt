/*
 * Plain data holder pairing a search type id with two names.
 */
package com.priritia.sonkwoandroid.search.bean

data class SearchType(
    val ename: String,
    val id: Int,
    val name: String
)
