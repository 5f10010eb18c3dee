/*
 * Plain wrapper that holds one Game and, unlike the other beans, is not Parcelable.
 */
package com.priritia.sonkwoandroid.search.bean

data class StoreNav(
    val game: Game
)
