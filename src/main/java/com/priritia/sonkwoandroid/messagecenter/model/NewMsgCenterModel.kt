package com.priritia.sonkwoandroid.messagecenter.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.messagecenter.bean.MessageDeletedId
import com.priritia.sonkwoandroid.messagecenter.bean.NewServerBean
import com.priritia.sonkwoandroid.messagecenter.bean.PrivateMessageBean
import com.priritia.sonkwoandroid.messagecenter.bean.PrivateMessageData

/**
 * View model of the message centre page: the unread counts of the top entries, the two fixed
 * official conversations (important notice, recommend) and the private conversations.
 */
class NewMsgCenterModel : BaseViewModule() {

    /** Unread counts per message kind, keyed by the kind the unread-id lists name ("comment", "reply", "like", "follow", "mention"). */
    val readMap = mutableMapOf<String, String>()

    /** Counts of the top entries ("comment_reply", "mention", "like_follow") and the fixed conversations' texts. */
    val unreadNumResult = MutableLiveData<Map<String, String>>()

    val privateMessageResult = MutableLiveData<List<PrivateMessageData>?>()

    val deleteResult = MutableLiveData<Boolean>()

    override fun start() {
    }

    fun getUnreadNum() {
        launch {
            val unread = fetch(ApiLink.NEW_MESSAGE_UNREAD_NUM, "v1", UnreadIdsBean::class.java)
            handleRequest(unread, {
                readMap.clear()
                // Each "xxxList" of unread ids gives the unread count of kind "xxx".
                it.data?.forEach { (key, ids) ->
                    if (key.endsWith("List") && ids is List<*>) {
                        readMap[key.removeSuffix("List")] = ids.size.toString()
                    }
                }
                val map = mutableMapOf<String, String>()
                map["comment_reply"] = (count("comment") + count("reply")).toString()
                map["mention"] = count("mention").toString()
                map["like_follow"] = (count("like") + count("follow")).toString()
                latestOfficialMsg("6", "key_important_notice", map)
                latestOfficialMsg("5", "key_obnotro_recommend", map)
                unreadNumResult.postValue(map)
            })
        }
    }

    fun getPrivateList() {
        launch {
            handleRequest(fetch(ApiLink.NEW_PRIVATE_MESSAGE_LIST, "v1", PrivateMessageBean::class.java), {
                privateMessageResult.postValue(it.sortList)
            })
        }
    }

    fun deleteMsg(conversationId: Int) {
        launch {
            val request = request(ApiLink.PRIVATE_MESSAGE_DELETE(conversationId.toString()), "v1")
            val response = CoroutineHttp.instance().delete(request, MessageDeletedId::class.java, null)
            handleRequest(response, {
                deleteResult.postValue(it.success)
            }, {
                deleteResult.postValue(false)
                true
            })
        }
    }

    private fun count(kind: String): Int = readMap[kind]?.toIntOrNull() ?: 0

    /** The newest message of one official kind gives the conversation's text and time. */
    private suspend fun latestOfficialMsg(type: String, keyPrefix: String, map: MutableMap<String, String>) {
        val page = CoroutineHttp.instance().get(request(ApiLink.MESSAGE_CONTENT_LIST, "v1").apply {
            putQuery("type", type)
            putQuery("page", "1")
            putQuery("per", "1")
        }, NewServerBean::class.java, null)
        val newest = page.data?.list?.firstOrNull() ?: return
        map["${keyPrefix}_content"] = newest.content.orEmpty()
        map["${keyPrefix}_time"] = newest.createdAt?.toString().orEmpty()
    }

    private fun request(url: String, v: String): HttpRequest =
        CommonRequest.commonFetchRequest(url, v).apply {
            putHeader("url_name", "https://api.shop.example/")
        }

    private suspend fun <T> fetch(url: String, v: String, type: Class<T>): T =
        CoroutineHttp.instance().get(request(url, v), type, null)

    /** message/unreadIds: data holds one id list per message kind. */
    class UnreadIdsBean(val data: Map<String, Any?>? = null, val success: Boolean? = null) : HttpResponse()
}
