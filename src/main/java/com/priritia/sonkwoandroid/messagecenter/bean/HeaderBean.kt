package com.priritia.sonkwoandroid.messagecenter.bean

class HeaderBean(
    val title:String,
    val type:String="",
    val label:String="",
    var content:String="0",
    var position:Int=0,
    var isEmpty:Boolean = false,
    var img:Int
)
