/*
 * Maps each socket action to its event key; the three receive actions all share phx_reply.
 */
package com.priritia.sonkwoandroid.mall.seckil.bean

enum class WSActionEnum(val actionKey: String) {
    ACTION_SEND_JOIN("phx_join"),
    ACTION_RECEIVE_JOINED("phx_reply"),
    ACTION_SEND_FETCH("fetch"),
    ACTION_RECEIVE_FETCHED("phx_reply"),
    ACTION_SEND_LEAVE("phx_leave"),
    ACTION_RECEIVE_LEAVED("phx_reply")
}
