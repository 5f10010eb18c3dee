package com.priritia.sonkwoandroid.messagecenter.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.dal.endpoints.data.DataApiWebSource
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.messagecenter.bean.ChatMultiItemBean

/**
 * Private chat with one user: pages of the conversation (older pages in front), sending, and
 * whether the other user has already been reported.
 */
class ChatCenterModelV2 : ObnotroBaseViewModel() {
    var meId = ""
    var himId = ""
    var meHeadImg = ""
    var meName = ""
    var himHeadImg = ""
    var conversationId = ""

    var page = 1

    /** Count of the messages the last page brought. */
    var listSize = 0

    val allList: MutableList<ChatMultiItemBean> = mutableListOf()

    val chatData = MutableLiveData<UIBizState<List<ChatMultiItemBean>>>()

    var sendStr = ""

    /** First: 1 sent, 2 failed; second: the server's error text, if any. */
    val sendChatResult = MutableLiveData<Pair<Int, String?>>()

    var hasReported = false
    var reportedId: String? = null
    val reportedResult = MutableLiveData<Boolean>()

    fun getData() {
        // A conversation not started yet has no history.
        if (conversationId.isEmpty()) {
            chatData.value = UIBizState.OnBizSuccess(allList.toList())
            return
        }
        launchApi({
            ForumApiWebSource.queryChatMessageList(conversationId, page)
        }, onSuccess = { response ->
            val list = response?.sortList.orEmpty().map { msg ->
                ChatMultiItemBean().apply {
                    chatContent = ChatMultiItemBean.ChatContent().apply {
                        // The bean has a meId of its own, so the page's is named in full.
                        val mine = this@ChatCenterModelV2.meId == (msg.accountId ?: 0).toString()
                        header = if (mine) meHeadImg else himHeadImg
                        // role 0: own message, 1: the other user's
                        role = if (mine) 0 else 1
                        content = msg.content ?: ""
                        time = msg.createdAt ?: 0
                        sensitiveContent = msg.sensitiveMessage ?: ""
                    }
                }
            }
            listSize = list.size
            if (page == 1) allList.clear()
            allList.addAll(0, list)
            chatData.value = UIBizState.OnBizSuccess(allList.toList())
        }, onFailed = { error, _ ->
            chatData.value = UIBizState.OnBizFailed(error)
        }, withLoading = false)
    }

    fun sendMsg(content: String) {
        val toConversation = conversationId
        launchApi({
            if (toConversation.isNotEmpty()) {
                ForumApiWebSource.sendPrivateMessage(toConversation, content)
            } else {
                ForumApiWebSource.createPrivateMessage(content, himId)
            }
        }, onSuccess = { response ->
            // The first message creates the conversation; later ones go to it.
            response?.conversationId?.takeIf { it.isNotBlank() }?.let { conversationId = it }
            sendChatResult.value = Pair(1, "")
        }, onFailed = { error, _ ->
            sendChatResult.value = Pair(2, error.msg)
        }, withLoading = false)
    }

    fun checkHasReport(userId: String) {
        launchApi({
            DataApiWebSource.fetchHasReport(userId)
        }, onSuccess = { reportId ->
            // The server answers the id of the open report on this user, or nothing.
            reportedId = reportId?.takeIf { it.isNotBlank() }
            hasReported = reportedId != null
            reportedResult.value = hasReported
        }, onFailed = { _, _ ->
            hasReported = false
            reportedId = null
            reportedResult.value = false
        })
    }
}
