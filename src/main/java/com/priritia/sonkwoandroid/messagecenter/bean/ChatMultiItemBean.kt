package com.priritia.sonkwoandroid.messagecenter.bean

/**
 * One row of the private chat list; chatContent.role picks the row kind (0 me, 1 the other side).
 */
class ChatMultiItemBean {
    var chatContent = ChatContent()
    var meId: String? = null
    var himId: String? = null

    class ChatContent {
        var header: String? = null
        var role = 0
        var content: String? = null
        var time: Long? = null
        var sensitiveContent: String? = null
        var sendState = 0
        var sendNow = false
        val isSendNow: Boolean
            get() = sendNow
    }
}
