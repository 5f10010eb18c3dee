package com.obnotro.common.bean.busbean

/**
 * 消息未读数量
 */
class CenterMsgBean(var msgAmount:Int)
