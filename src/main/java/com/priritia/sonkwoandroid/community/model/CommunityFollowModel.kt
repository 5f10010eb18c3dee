/*
 * Loads the user's followed community feed (followed posts, followed groups and a follow emotion
 * record), each fetched over HTTP inside launch and handleRequest and published through a LiveData
 * field. Posts take the longest path: after a page arrives, two more requests fill like state and
 * author name, avatar and level into the same Consult objects before postResult receives the list.
 * Each fetch builds its request with CommonRequest and adds a url_name header holding a base URL,
 * so callers only call the public get methods and observe the LiveData fields.
 */
package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.CommunityGroupData
import com.obnotro.common.bean.Consult
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.community.bean.EmotionBean
import com.priritia.sonkwoandroid.community.bean.EmotionData
import com.priritia.sonkwoandroid.community.bean.FollowGroupBean
import com.priritia.sonkwoandroid.community.bean.FollowPostBean
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem
import kotlinx.coroutines.coroutineScope

class CommunityFollowModel : BaseViewModule() {

    val postResult = MutableLiveData<List<Consult>>()
    val emotionResult = MutableLiveData<EmotionData>()
    val groupResult = MutableLiveData<List<CommunityGroupData>>()

    override fun start() {}

    /**
     * refreshType is sent as the type query and error receives failures from handleRequest. If the
     * response has no data or no list, the block returns early and postResult gets no value for
     * that page.
     */
    fun getFollowPost(page:Int, refreshType: String = "2", error: (HttpResponse) -> Boolean) {
        launch {
            handleRequest(fetchFollowPost(page, refreshType), {
                val data = it.data?: return@handleRequest
                val consultList = data.list?: return@handleRequest
                val listBean = arrayListOf<String>()
                val list = arrayListOf<String>()
                // Author account ids and post ids are collected in feed order, one per post, with
                // duplicates kept, so two posts by one author put that id in listBean twice.
                consultList.forEach { consult ->
                    listBean.add(consult.accountId.toString())
                    list.add(consult.id.toString())
                }

                // Fill in like state and author info before publishing the posts
                try {
                    var likeInfos = like(list)
                    if (likeInfos.success && likeInfos.data != null) {
                        // Every like record is compared with every post by id, so 20 posts and 20
                        // records make 400 comparisons. isLiked becomes true only when type is 1.
                        for (likeInfo in likeInfos.data!!) {
                            for (i in consultList.indices) {
                                if (consultList[i].id == likeInfo.postId) {
                                    consultList[i].likeCount.isLiked = likeInfo.type == 1
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // listBean is empty only when the page had no posts, and in that case the user
                // request is skipped.
                if (listBean.isNotEmpty()) {
                    try {
                        var userInfos = getUser(listBean)
                        if (!userInfos.isNullOrEmpty()) {
                            for (userInfo in userInfos) {
                                for (i in consultList.indices) {
                                    if (userInfo.id == consultList[i].accountId) {
                                        consultList[i].name = userInfo.nickname
                                        consultList[i].avatar = userInfo.avatar
                                        // The displayed level is derived from the user's xp
                                        // points, not copied from the response.
                                        consultList[i].level = StringUtils.userLevel(userInfo.point.xp)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                postResult.postValue(consultList)
            }, errorBlock = { error(it) })
        }
    }

    fun getEmotionData() {
        launch {
            handleRequest(fetchEmotion(), {
                val bean = it
                // Emotion data is published only on success, so emotionResult keeps its previous
                // value when a request fails.
                if(bean.success){
                    emotionResult.postValue(bean.data)
                }
            })
        }
    }

    fun getGroupList(page:Int, userId:String) {
        launch {
            handleRequest(fetchFollowGroup(page, userId), {
                // Groups are posted only when both data and list are present.
                it.data?.let { data ->
                    data.list?.let { groups ->
                        groupResult.postValue(groups)
                    }
                }
            })
        }
    }


    private suspend fun fetchEmotion() = coroutineScope {
        val request = CommonRequest.commonFetchJavaRequest("tag/group/follow/emotion")
        request.putHeader("url_name", "https://api.shop.example/")
        CoroutineHttp.instance().get(request, EmotionBean::class.java, null)
    }

    private suspend fun fetchFollowGroup(page: Int, userId: String) = coroutineScope {
        val request = CommonRequest.commonFetchJavaRequest("tag/group/follow/page")
        request.putHeader("url_name", "https://api.shop.example/")
        request.putQuery("page", page.toString())
        // Group pages are fixed at 6 entries.
        request.putQuery("per", "6")
        request.putQuery("userId", userId)
        request.putQuery("pageTransform", "false")
        CoroutineHttp.instance().get(request, FollowGroupBean::class.java, null)
    }

    private suspend fun fetchFollowPost(page: Int, refreshType: String) = coroutineScope {
        val request = CommonRequest.commonFetchJavaRequest("tag/group/follow/postPage")
        request.putHeader("url_name", "https://api.shop.example/")
        request.putQuery("page", page.toString())
        request.putQuery("type", refreshType)
        request.putQuery("pageTransform", "false")
        CoroutineHttp.instance().get(request, FollowPostBean::class.java, null)
    }

    private suspend fun like(list: List<String>): ReviewLikeBean {
        val request = CommonRequest.commonFetchJavaRequest("post/like")
        val stringBuilder = StringBuilder()
        // Post ids are joined with commas, so ["12","34"] becomes "12,34".
        for (i in list.indices) {
            if (i == 0) {
                stringBuilder.append(list[i])
            } else {
                stringBuilder.append("," + list[i])
            }
        }
        val ids = stringBuilder.toString()
        request.putQuery("ids", ids)
        request.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, ReviewLikeBean::class.java, null)
        }
    }

    private suspend fun getUser(listBean: List<String>): List<MessageUserBeanItem> {
        val request = CommonRequest.commonFetchRequest("api/users.json")
        request.putHeader("url_name", "https://auth.shop.example/")
        // putQuery is called once per account id, always with the same key q[id_in][].
        for (i in listBean) {
            request.putQuery("q[id_in][]", i)
        }
        request.putQuery("type", "simple")
        return coroutineScope {
            // A TypeToken is needed because the response is a bare JSON list whose element type a
            // plain Class cannot describe to Gson.
            CoroutineHttp.instance().get(request, object : TypeToken<List<MessageUserBeanItem>>() {}, null)
        }
    }
}
