/*
 * Data holder of five string fields, each defaulting to empty; @JvmOverloads lets Java callers
 * omit trailing arguments.
 */
package com.priritia.sonkwoandroid.common.bean

data class HotKeyBean @JvmOverloads constructor(
    val id:String="",
    val link:String="",
    val name:String="",
    val order:String="",
    val visible:String=""
)
