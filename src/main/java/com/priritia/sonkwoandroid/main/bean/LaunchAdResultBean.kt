/*
 * Mutable holder of three strings, each defaulting to an empty string.
 */
package com.priritia.sonkwoandroid.main.bean

class LaunchAdResultBean(
     var img: String = "",
     var link: String = "",
     var txt: String = ""
)
