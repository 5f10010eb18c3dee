package com.priritia.sonkwoandroid.mine.bean

/**
 * Community entry of the mine page: icon resource, title and its count.
 */
class MyCommunityBean(
    //图标资源
    var img: Int,
    var name: String,
    //个数
    var amount: Int = 0,
    //是否展示小红点
    var showDot: Boolean = false,
)
