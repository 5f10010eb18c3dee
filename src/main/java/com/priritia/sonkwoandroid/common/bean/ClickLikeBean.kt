package com.priritia.sonkwoandroid.common.bean

//定义一个内部消息协议对象用于点赞评论消息传递
class ClickLikeBean(val like: Boolean, val id: Int,val isPost:Boolean)
