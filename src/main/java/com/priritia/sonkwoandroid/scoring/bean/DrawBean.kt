package com.priritia.sonkwoandroid.scoring.bean

/**
 * Mutable UI state for one draw; every field defaults to empty or zero, so an unfilled bean shows
 * blank text and validity false.
 */
class DrawBean(
    var validity: Boolean = false,
    var image: String = "",//图片
    var title: String = "",//标题
    var startTime: Long = 0,//开始时间
    var endTime: Long = 0,//结束时间
    var participates: Int = 0,//参与次数
    var id: Int = 0,
    var integralNumber: Int = 0,
    var repeatNum: Int = 0,
    var maxRepeatNum: Int = 0,
    var drawText: String = "",//按钮文字
    var code:String ="",//兑换码
    var msg: String = "",//弹窗文字
    var link: String = "",//重定向url
    var ruleText: String = "",//规则
    var btnText: String = ""//兑换码兑换按钮文本
)
