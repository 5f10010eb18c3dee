/*
 * Mutable holder that is not Parcelable; every field has a default, so it can be built with no
 * arguments.
 */
package com.priritia.sonkwoandroid.home.bean

data class StaggerArticleBean(
    var img: String = "",
    var title: String="",
    var link:String ="",
    var position: Int = 0,
    var custom_id: Int = 0
)
