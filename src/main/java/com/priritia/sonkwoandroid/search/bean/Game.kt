/*
 * Pairs a category list with a tag list; neither list is nullable.
 */
package com.priritia.sonkwoandroid.search.bean

data class Game(
    val category: List<Category>,
    val tag: List<Tag>
)
