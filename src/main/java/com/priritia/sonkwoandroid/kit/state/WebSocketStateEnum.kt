package com.priritia.sonkwoandroid.kit.state

enum class WebSocketStateEnum {
    INITIALIZE, // 初始化，未connect
    CONNECTING, // 建立连接中
    CONNECTED, // 已经连接。
    CLOSING, // 断开连接中
    CLOSED, // 已关闭连接
    /**
     * Unlike CLOSED, this state means the connect attempt failed and no reconnect is made.
     */
    ABORT, // connect失败。不进行重连
    NONE
}
