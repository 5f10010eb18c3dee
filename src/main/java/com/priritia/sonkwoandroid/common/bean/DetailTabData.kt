/*
 * A plain tab description holding a title and start and end view-type integers; it is not
 * Parcelable.
 */
package com.priritia.sonkwoandroid.common.bean

data class DetailTabData(
    val title:String,
    val startViewType:Int,
    val endViewType:Int
)
