/*
 * Holds an id, a language and a name, compared by value.
 */
package com.priritia.sonkwoandroid.search.bean

data class Detail(
    val id: Int,
    val language: String,
    val name: String
)
