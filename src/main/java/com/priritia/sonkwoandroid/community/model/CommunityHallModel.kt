/*
 * View model for a community hall screen. It loads hot groups, hot topics and a paged post feed
 * over HTTP inside coroutines started by launch, and publishes each result through a LiveData
 * field that the UI observes. Each public loader gets its response from a private fetch helper,
 * passes it to handleRequest, and posts the data only when it is non-null. Before the post feed is
 * published it is enriched: getHallPost asks the like endpoint which of the posts are liked, then
 * loads author profiles, and copies both into the Consult objects in place. getLikeOrUnlike sends
 * a single like or unlike and reports the outcome through postLikeResult.
 */
package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.BannerBean
import com.obnotro.common.bean.CommunityGroupData
import com.obnotro.common.bean.Consult
import com.obnotro.common.bean.DetailConsultBean
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.PostLikeResultBean
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.community.bean.HotGroupBean
import com.priritia.sonkwoandroid.community.bean.HotTopicBean
import com.priritia.sonkwoandroid.community.bean.HotTopicData
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem
import kotlinx.coroutines.coroutineScope

class CommunityHallModel : BaseViewModule() {

    private val newCustomModel = NewCustomModel()

    val bannerResult = MutableLiveData<List<BannerBean>>()
    val activityBannerResult = MutableLiveData<List<BannerBean>>()
    val hotGroupResult = MutableLiveData<List<CommunityGroupData>>()
    val hotTopicResult = MutableLiveData<List<HotTopicData>>()
    /**
     * Each post replaces the previous value with only the page just loaded; pages are not
     * accumulated here.
     */
    val hallPostResult = MutableLiveData<List<Consult>>()
    /**
     * Carries the post id, the requested like state and whether the server reported success.
     */
    val postLikeResult = MutableLiveData<PostLikeResultBean>()


    override fun start() {

    }

    fun getBanner(){


    }

    fun getHotGroups(){
        launch {
            // When the response has no data nothing is posted, so observers keep the previous
            // value.
            handleRequest(fetchGroup(),{ response ->
                response.data?.let {
                    hotGroupResult.postValue(it)
                }
            })
        }
    }
    fun getHotTopic(){
        launch {
            handleRequest(fetchTopic(),{ response ->
                response.data?.let {
                    hotTopicResult.postValue(it)
                }
            })
        }
    }
    fun getHallPost(page:Int){
        launch {
            handleRequest(fetchPost(page),{ response ->
                val lists = response.data?.list ?: return@handleRequest
                val accountIds = mutableListOf<String>()
                val postIds =  mutableListOf<String>()
                // Ids are collected in page order and are not deduplicated, so an author with
                // several posts appears several times in accountIds.
                lists.forEach {
                    accountIds.add(it.accountId.toString())
                    postIds.add(it.id.toString())
                }

                // A failed like lookup is caught here, so the feed is still posted with the like
                // flags it arrived with.
                try {
                    like(postIds).apply {
                        if(this.success && this.data != null){
                            this.data?.forEach {
                                for (i in lists.indices) {
                                    if (lists[i].id == it.postId){
                                        // A type of 1 marks the post as liked and any other type
                                        // clears the flag; for example, an entry with postId 42
                                        // and type 1 sets isLiked on the post whose id is 42.
                                        lists[i].likeCount.isLiked = it.type == 1
                                    }
                                }
                            }
                        }
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
                // The list is empty only when the page itself had no posts.
                if(accountIds.isNotEmpty()){
                    try {
                        val userDetails = getUser(accountIds)
                        if(userDetails.isNotEmpty()){
                            userDetails.forEach {
                                for (i in lists.indices) {
                                    // Every post by the same author receives the same name, avatar
                                    // and level; the level is derived from the user's xp through
                                    // StringUtils.userLevel.
                                    if(it.id == lists[i].accountId){
                                        lists[i].name = it.nickname
                                        lists[i].avatar = it.avatar
                                        lists[i].level = StringUtils.userLevel(it.point.xp)
                                    }
                                }
                            }
                        }
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
                // Posted even when one or both enrichment calls failed, so those fields may remain
                // unset.
                hallPostResult.postValue(lists)
            })
        }
    }

    /**
     * Requests three hot groups; the number is sent as the per query parameter.
     */
    private suspend fun fetchGroup(): HotGroupBean {
        val request: HttpRequest =
            CommonRequest.commonFetchJavaRequest("index/hotGroup")
        request.putHeader("url_name", "https://api.obnotro.cn/")
        request.putQuery("per", "3")
        return coroutineScope {
            CoroutineHttp.instance().get(
                request,
                HotGroupBean::class.java
            )
        }
    }

    private suspend fun fetchTopic(): HotTopicBean {
        val request: HttpRequest =
            CommonRequest.commonFetchJavaRequest("index/hotTopic")
        request.putHeader("url_name", "https://api.obnotro.cn/")
        request.putQuery("per", "4")
        return coroutineScope {
            CoroutineHttp.instance().get(
                request,
                HotTopicBean::class.java
            )
        }
    }

    /**
     * Pages hold 30 posts, and the page number is sent unchanged as a string.
     */
    private suspend fun fetchPost(page: Int): DetailConsultBean {
        val request: HttpRequest =
            CommonRequest.commonFetchJavaRequest("index/guessLike")
        request.putHeader("url_name", "https://api.obnotro.cn/")
        request.putQuery("page", page.toString())
        request.putQuery("per", "30")
        return coroutineScope {
            CoroutineHttp.instance().get(
                request,
                DetailConsultBean::class.java
            )
        }
    }

    suspend fun like(list: List<String>): ReviewLikeBean {
        val request: HttpRequest =
            CommonRequest.commonFetchJavaRequest("post/like")
        // Joins the ids with commas and no spaces, so ["5", "9", "12"] becomes "5,9,12".
        val postIds = StringBuilder()
        for (i in list.indices) {
            if (i == 0) {
                postIds.append(list[i])
            } else {
                postIds.append("," + list[i].toString())
            }
        }
        request.putQuery("ids", postIds.toString())
        request.putHeader("url_name", "https://api.obnotro.cn/")
        return coroutineScope {
            CoroutineHttp.instance().get(
                request,
                ReviewLikeBean::class.java
            )
        }
    }

    /**
     * Adds one q[id_in][] query entry per id, and the TypeToken parses the response body as a list
     * of users.
     */
    suspend fun getUser(listBean: List<String>):List<MessageUserBeanItem> {
        val request: HttpRequest = CommonRequest.commonFetchRequest("api/users.json")
        request.putHeader("url_name", "https://auth.obnotro.cn/")
        for (i in listBean.indices) {
            request.putQuery("q[id_in][]", listBean[i])
        }
        request.putQuery("type", "simple")
        return coroutineScope {
            CoroutineHttp.instance().get(
                request,
                object :TypeToken<List<MessageUserBeanItem>>(){}
            )
        }
    }

    /**
     * likeId must parse as an Int, because toInt is called on it when the result is posted; the
     * error lambda receives the failure response, and its Boolean result is handed back to
     * handleRequest.
     */
    fun getLikeOrUnlike(likeId:String,likeState : Boolean,error:(response:HttpResponse) -> Boolean){
        launch {
            handleRequest(fetchLikeOrUnLike(likeId,likeState), {
                if(it.success){
                    postLikeResult.postValue(PostLikeResultBean(likeId.toInt(),likeState,true))
                }else{
                    postLikeResult.postValue(PostLikeResultBean(likeId.toInt(),likeState,false))
                }
            }, {
                error(it)
            })
        }
    }

    /**
     * Liking sends a POST with a JSON body whose type is "1", while unliking sends a DELETE to the
     * same v2 path with no body.
     */
    private suspend fun fetchLikeOrUnLike(id: String, isLike: Boolean): ReviewLikeBean {
        val request: HttpRequest =
            CommonRequest.commonFetchJavaRequest(ApiLink.POST_LIKE(id), "v2")
        request.putHeader("url_name", "https://api.obnotro.cn/")
        return if (isLike) {
            request.putParamJson("type", "1")
            coroutineScope {
                CoroutineHttp.instance().postJson(request,  ReviewLikeBean::class.java)
            }
        } else {
            coroutineScope {
                CoroutineHttp.instance().delete(
                    request,
                     ReviewLikeBean::class.java
                )
            }
        }
    }
}
