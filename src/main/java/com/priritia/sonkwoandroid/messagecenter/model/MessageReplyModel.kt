/*
 * Loads one page of message-center entries in three kinds (replies, mentions and follow-type
 * notices) and publishes each list through its own LiveData. getMessage picks a loader by tab
 * index. Each loader fetches the page and, for replies and mentions, asks the server which
 * referenced replies are deleted and flags them. It then fetches user profiles by account id to
 * fill in nickname and avatar. Every item except the last gets line set to true. The shared page
 * field is read by every page request, so callers must set it before calling getMessage.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.messagecenter.bean.FollowBean
import com.priritia.sonkwoandroid.messagecenter.bean.FollowMessage
import com.priritia.sonkwoandroid.messagecenter.bean.Message
import com.priritia.sonkwoandroid.messagecenter.bean.MessageDeletedId
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem
import com.priritia.sonkwoandroid.messagecenter.bean.ReplyAccount
import com.priritia.sonkwoandroid.messagecenter.bean.ReplyBean
import kotlinx.coroutines.coroutineScope

/**
 * Results are delivered only through the three LiveData fields below. A response that is
 * unsuccessful or of the wrong type posts an empty list, not null.
 */
class MessageReplyModel : BaseViewModule() {

    /**
     * Filled by getReplyList. postValue is used because the handleRequest callback runs inside a
     * launched coroutine, and postValue may be called from any thread.
     */
    val replyListResult = MutableLiveData<List<Message>>()
    val mentionListResult = MutableLiveData<List<Message>>()
    val followListResult = MutableLiveData<List<FollowMessage>>()

    /**
     * Sent as the page query in getReply, getMention and getFollow, with a fixed page size of 20.
     * This class never changes it, so paging is up to the caller.
     */
    var page = 1

    /**
     * Tab index to loader: 0 loads replies (server type 1), 1 loads mentions (type 3) and 2 loads
     * follows (type 2). Any other value does nothing.
     */
    fun getMessage(type:Int){
        when(type){
            0 ->{
                getReplyList()
            }
            1 ->{
                getMentionNum()
            }
            2 -> {
                getFollowNum()
            }
        }
    }

    private fun getReplyList(){
        launch {
            val replyData = getReply()
            // The response is cast with as?, so a body of another type becomes null and takes the
            // empty-list branch below.
            handleRequest(replyData, { response ->
                val data = response as? ReplyBean
                val list = if (data?.success == true){
                    data.data?.list
                }else{
                    null
                }

                // Covers a false success flag, missing data and a missing list alike. All three
                // post a fresh empty list.
                if (list==null){
                    val result = ArrayList<Message>()
                    replyListResult.postValue(result)
                    return@handleRequest
                }
                if (list.isNotEmpty()) {

                    val userIds = ArrayList<String>()
                    val replyIds = ArrayList<Int>()
                    list.forEach {
                        // The id is parsed through Double so decimal strings still work: "57.0"
                        // becomes 57.0, then 57. A missing replyId becomes 0.
                        replyIds.add((it.relation.replyId?:"0").toDouble().toInt())
                    }

                    // replies that have since been deleted on the server
                    val deleteList = ArrayList<Int>()
                    if (replyIds.isNotEmpty()){
                        val detree = fetchDelete(replyIds)
                        if (detree.data != null){
                            // intersect keeps only the ids that were asked about. For example,
                            // asking for [5, 8] while the server returns [8, 9] gives [8].
                            deleteList.addAll(detree.data!!.intersect(replyIds.toSet()))
                        }
                    }

                    list.forEach {
                        userIds.add(it.relation.account_id.toString())
                        it.line = true
                        // A linear scan per item. The break stops after the first matching id,
                        // because one match is enough to flag the item.
                        for (num in deleteList) {
                            if ((it.relation.replyId?:"0").toDouble().toInt() == num) {
                                it.relation.deleted = true
                                break
                            }
                        }
                    }
                    // Sends one id per message, duplicates included, so the user request repeats
                    // q[id_in][] for each entry.
                    val user = getUser(userIds)
                    list.forEach {
                        // The try wraps the whole user scan, so an exception while matching resets
                        // this item's account to an empty ReplyAccount. An item that matches no
                        // user keeps the account it already had.
                        try {
                            user.forEach { itemUser ->
                                if (it.relation.account_id == itemUser.id.toString()) {
                                    it.relation.account = ReplyAccount(
                                        nickname = itemUser.nickname,
                                        avatar = itemUser.avatar
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            it.relation.account = ReplyAccount()
                        }
                    }

                    // last() cannot throw here because this branch runs only for a non-empty list.
                    // It turns off the line flag for the final row.
                    list.last().line = false

                }
                // Reached with the list as is, whether enriched or empty.
                replyListResult.postValue(list)
            })
        }
    }

    /**
     * Runs the same pipeline as getReplyList, using getMention and mentionListResult. Changes to
     * one loader usually need the same change in the other.
     */
    private fun getMentionNum(){
        launch {
            val replyData = getMention()
            handleRequest(replyData, { response ->
                val data = response as? ReplyBean
                val list = if (data?.success == true){
                    data.data?.list
                }else{
                    null
                }

                if (list==null){
                    val result = ArrayList<Message>()
                    mentionListResult.postValue(result)
                    return@handleRequest
                }
                if (list.isNotEmpty()) {

                    val userIds = ArrayList<String>()
                    val replyIds = ArrayList<Int>()
                    list.forEach {
                        replyIds.add((it.relation.replyId?:"0").toDouble().toInt())
                    }

                    // replies that have since been deleted on the server
                    val deleteList = ArrayList<Int>()
                    if (replyIds.isNotEmpty()){
                        val detree = fetchDelete(replyIds)
                        if (detree.data != null){
                            deleteList.addAll(detree.data!!.intersect(replyIds.toSet()))
                        }
                    }

                    list.forEach {
                        userIds.add(it.relation.account_id.toString())
                        it.line = true
                        for (num in deleteList) {
                            if ((it.relation.replyId?:"0").toDouble().toInt() == num) {
                                it.relation.deleted = true
                                break
                            }
                        }
                    }
                    val user = getUser(userIds)
                    list.forEach {
                        try {
                            user.forEach { item ->
                                if (it.relation.account_id == item.id.toString()) {
                                    it.relation.account = ReplyAccount(
                                        nickname = item.nickname,
                                        avatar = item.avatar
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            it.relation.account = ReplyAccount()
                        }
                    }

                    list.last().line = false

                }
                mentionListResult.postValue(list)
            })
        }
    }

    /**
     * Items of kind "follow" already carry an account, so its nickname and avatar are copied into
     * relation.name and relation.avatar. Every other kind adds its account_id (empty string when
     * null) for a batch user lookup.
     */
    private fun getFollowNum(){
        launch {
            val replyData = getFollow()
            handleRequest(replyData, { response ->
                val data = response as? FollowBean
                val list = if (data?.success == true){
                    data.data?.list
                }else{
                    null
                }

                if (list==null){
                    val result = ArrayList<FollowMessage>()
                    followListResult.postValue(result)
                    return@handleRequest
                }
                if (list.isNotEmpty()) {

                    val accountIds = ArrayList<String>()
                    list.forEach {
                        if (it.kinds != "follow"){
                            accountIds.add(it.relation.account_id?:"")
                        }else{
                            if (it.relation.account!=null){
                                it.relation.name = it.relation.account?.nickname
                                it.relation.avatar = it.relation.account?.avatar
                            }
                        }
                        it.line = true
                    }
                    // Unlike the reply flow, the line flags are settled before the user lookup. If
                    // that lookup fails, the exception is only printed and the list is still
                    // posted, with names only on the follow items.
                    list.last().line = false
                    try {
                        if (accountIds.isNotEmpty()) {
                            val user = getUser(accountIds)
                            user.forEach {
                                // For each user, every entry with a matching account_id is
                                // updated, so several messages from one account all get the same
                                // name and avatar.
                                list.indices.forEach { index ->
                                    if (list[index].relation.account_id == it.id.toString()){
                                        list[index].relation.name = it.nickname
                                        list[index].relation.avatar = it.avatar
                                    }
                                }
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                followListResult.postValue(list)
            })
        }
    }

    /**
     * The three page requests share one endpoint and differ only in the type query. Each sends its
     * base URL in a url_name header and parses the body with the given class.
     */
    private suspend fun getMention() = CommonRequest.commonFetchRequest("message/message/page").run {
        putQuery("type","3")
        putQuery("page",page.toString())
        putQuery("per",20.toString())
        putHeader("url_name","https://api.store.example/")
        coroutineScope { CoroutineHttp.instance().get(this@run,ReplyBean::class.java, null) }
    }

    private suspend fun getFollow() = CommonRequest.commonFetchRequest("message/message/page").run {
        putQuery("type","2")
        putQuery("page",page.toString())
        putQuery("per",20.toString())
        putHeader("url_name","https://api.store.example/")
        coroutineScope { CoroutineHttp.instance().get(this@run,FollowBean::class.java, null) }
    }


    private suspend fun getReply() = CommonRequest.commonFetchRequest("message/message/page").run {
        putQuery("type","1")
        putQuery("page",page.toString())
        putQuery("per",20.toString())
        putHeader("url_name","https://api.store.example/")
        coroutineScope { CoroutineHttp.instance().get(this@run,ReplyBean::class.java, null) }
    }

    /**
     * Adds one q[id_in][] query per id, plus type=simple, and parses the body as a list through a
     * TypeToken. It is the only request here that passes a callback, which calls hideLoading.
     */
    private suspend fun getUser(listBean: List<String>) = CommonRequest.commonFetchRequest("api/users.json").run {
        putHeader("url_name","https://auth.store.example/")
        listBean.forEach {
            putQuery("q[id_in][]",it)
        }
        putQuery("type","simple")
        coroutineScope { CoroutineHttp.instance().get(this@run, object : TypeToken<List<MessageUserBeanItem>>() {},{ hideLoading(it) }) }
    }


    /**
     * Sends a repeated replyIds query, one per id. The data in the response is treated as a
     * collection of Int ids by the callers.
     */
    private suspend fun fetchDelete(listBean: List<Int>) = CommonRequest.commonFetchRequest("post/reply/checkDelete").run {
       putHeader("url_name","https://api.store.example/")
        listBean.forEach {
            putQuery("replyIds",it.toString())
        }
        coroutineScope { CoroutineHttp.instance().get(this@run, MessageDeletedId::class.java, null) }

    }


    /**
     * Left empty. The loads run only when getMessage is called.
     */
    override fun start() {
    }
}
