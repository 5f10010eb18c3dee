/*
 * Keeps a private conversation between the local account and one other account. It loads pages of
 * messages, turns each message into a chat row marked as the user's own or the other side's, and
 * sends new messages. getData prepends each fetched page to allList, which start must create
 * first, and then pushes the list to chatData. sendMsg posts to the existing conversation when
 * conversationId is set and otherwise creates one with himId, reporting the outcome through
 * sendChatResult. meId and the avatar fields must be filled before loading, because they decide
 * each row's side and picture.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.messagecenter.bean.ChatMultiItemBean
import com.priritia.sonkwoandroid.messagecenter.bean.CreateMessageBean
import com.priritia.sonkwoandroid.messagecenter.bean.PrivateMsgBean
import kotlinx.coroutines.coroutineScope

class ChatCenterModel : BaseViewModule() {
    /**
     * Row count of the latest page that had messages; an empty page leaves the previous value in
     * place.
     */
    var listSize = 0
    /**
     * Every loaded row, with the oldest page first; getData throws if start has not created it
     * yet.
     */
    lateinit var allList : MutableList<ChatMultiItemBean>
    val chatData = MutableLiveData<MutableList<ChatMultiItemBean>>()

    var sendStr = ""
    /**
     * A first value of 1 means sent and 2 means failed; the second value carries the error
     * message, or empty text.
     */
    val sendChatResult = MutableLiveData<Pair<Int,String>>()

    /**
     * Sent as the "page" query; nothing here changes it, so callers must advance it to load older
     * messages.
     */
    var page = 1

    var meId = ""
    var himId = ""
    var meHeadImg = ""
    var meName = ""
    var himHeadImg = ""
    var conversationId = ""

    override fun start() {
        allList = mutableListOf()
    }

    fun getData(){
        launch {
            // Rows are built only when the result is a PrivateMsgBean; any other result posts
            // nothing.
            handleRequest(fetchGetMessage(), {
                if(it is PrivateMsgBean) with(it) {
                    val list = mutableListOf<ChatMultiItemBean>()
                    if(data != null) {
                        if(data.sortList != null) {
                            if(data.sortList.isNotEmpty()){
                                // A row is the user's own when its accountId, read as text, equals
                                // meId; a null accountId compares as "0". Every other row goes to
                                // the other side.
                                data.sortList.forEachIndexed { _, sortListBean ->
                                    if(meId == (sortListBean.accountId ?: 0).toString()){
                                        list.add(
                                            ChatMultiItemBean().apply {
                                                chatContent = ChatMultiItemBean.ChatContent().apply {
                                                    header = meHeadImg
                                                    // role 0: own message
                                                    role = 0
                                                    content = sortListBean.content ?: ""
                                                    time = sortListBean.createdAt ?: 0
                                                    sensitiveContent = sortListBean.sensitiveMessage ?: ""
                                                }
                                            }
                                        )
                                    }else{
                                        list.add(
                                            ChatMultiItemBean().apply {
                                                chatContent = ChatMultiItemBean.ChatContent().apply {
                                                    header = himHeadImg
                                                    // role 1: message from the other side
                                                    role = 1
                                                    content = sortListBean.content ?: ""
                                                    time = sortListBean.createdAt ?: 0
                                                    sensitiveContent = sortListBean.sensitiveMessage ?: ""
                                                }
                                            }
                                        )
                                    }
                                }
                                listSize = list.size
                                // Prepending at index 0 keeps older pages above newer ones: with
                                // 20 rows loaded, a new page of 20 takes indexes 0–19 and the
                                // earlier rows shift to 20–39.
                                allList.addAll(0,list)
                            }
                            // Posts the same allList object each time, even for an empty page, so
                            // observers get every row loaded so far.
                            chatData.postValue(allList)
                        }else{
                            // A missing sortList or missing data posts a fresh empty list rather
                            // than allList, although the earlier rows stay in allList.
                            chatData.postValue(mutableListOf())
                        }
                    }else{
                        chatData.postValue(mutableListOf())
                    }
                }
            })
        }
    }

    /**
     * Also posts failure from errorBlock with the request's error message; that block returns
     * false.
     */
    fun sendMsg(content : String){
        launch {
            handleRequest(
                response = if(conversationId.isNotEmpty()) {
                        sendMessage(content , conversationId)
                } else {
                    createMessage(content)
                },
                successBlock = {
                    if(it is CreateMessageBean) with(it) {
                        // A null success flag counts as a failure.
                        if (success == true) {
                            sendChatResult.postValue(Pair(1,""))
                        }else{
                            sendChatResult.postValue(Pair(2,errorMsg ?: "" ))
                        }
                    }
                },
                errorBlock = {
                    sendChatResult.postValue(Pair(2,it.errorMsg ?: "" ))
                    false
                })
        }
    }

    private suspend fun fetchGetMessage() : PrivateMsgBean{
        // With no conversation there is nothing to fetch, so an empty bean returns without any
        // request.
        if(conversationId.isEmpty()){
            return PrivateMsgBean()
        }
        val request = CommonRequest.commonFetchRequest(ApiLink.PRIVATE_MESSAGE_DETAIL(conversationId))
        request.putHeader("url_name" , "https://api.shop.example/")
        request.putQuery("page" , page.toString())
        // Each page asks for 20 messages.
        request.putQuery("per" , "20")
        return coroutineScope {
            val coroutineHttp = CoroutineHttp.instance()
            coroutineHttp.get(
                request, PrivateMsgBean::class.java, null
            )
        }
    }

    private suspend fun createMessage(content : String) : CreateMessageBean {
        // Creating a conversation needs the other account's id instead of a conversation id.
        val request = CommonRequest.commonFetchRequest("message/private/create" , "v2")
        request.putParamJson("content" , content)
        request.putParamJson("anotherAccountId" , himId )
        request.putHeader("url_name" , "https://api.shop.example/")

        return coroutineScope {
            CoroutineHttp.instance().postJson(request , CreateMessageBean::class.java , null)
        }
    }

    private suspend fun sendMessage(content : String , conversationId : String) : CreateMessageBean {
        val request = CommonRequest.commonFetchRequest(ApiLink.SEND_PRIVATE_MESSAGE(conversationId) ,"v3")
        request.putParamJson("content" , content)
        request.putHeader("url_name" , "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().postJson(request,CreateMessageBean::class.java, null)
        }
    }
}
