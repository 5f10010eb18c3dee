/*
 * Holds the community screens' network loads and exposes each result through its own LiveData
 * event. Each public getter first posts a loading state to its event, then calls launch with a
 * request block and a second block that posts a failure state. The request block hands a private
 * suspend fetcher to handleRequest together with success and failure handlers, and those handlers
 * post the final state. Every fetcher builds a CommonRequest, sets the url_name header that picks
 * the base host, adds query or JSON parameters, and awaits a typed bean.
 */
package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData

import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.ext.tryUrlEncode
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.common.bean.DetailConsultBean
import com.obnotro.common.bean.TagDetailBean
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.community.bean.CommunityBannerBean
import com.priritia.sonkwoandroid.community.bean.EmotionBean
import com.priritia.sonkwoandroid.community.bean.FollowGroupBean
import com.priritia.sonkwoandroid.community.bean.HotGroupBean
import com.priritia.sonkwoandroid.community.bean.HotTopicBean
import com.priritia.sonkwoandroid.community.bean.ObnotroReviewBean
import com.priritia.sonkwoandroid.community.kit.CommunityListParam
import com.priritia.sonkwoandroid.community.kit.CommunityPostListType
import com.priritia.sonkwoandroid.community.kit.PraiseParam
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CommunityConfigTagModel : BaseViewModule() {

    /**
     * Created lazily on first access; the lazy property keeps returning that same instance, so an
     * observer attached early sees every later post. postValue is used so results can be set from
     * a background coroutine.
     */
    val postListEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    val postPraiseEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    val postTagDetailEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    val hallBannerEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    val hallHotGroupEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    val hallHotTopicEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    val followEmotionDataEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    val followedGroupEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    override fun start() {}

    /**
     * Posts nothing to any event, and its success handler is empty, so callers get no result back
     * through this model.
     */
    fun getReviewPost(
        id: String,
        page: Int,
        oderType: Int
    ) {
        launch({
            handleRequest(fetchReviewPost(id, page, oderType), { })
        })
    }

    /**
     * Clears nothing first: the loading state is posted before the request. Then either the praise
     * handler or the failure handler, or the second launch block, decides the final state of
     * postPraiseEvent.
     */
    fun postLikeOrUnLike(params: PraiseParam) {
        postPraiseEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                fetchLikeOrUnLike(params),
                { handlePraiseResponse(params, it) },
                { CommunityConfigTagModelPostLikeFailure(this@CommunityConfigTagModel)(this, it) }
            )
        }, {
            postPraiseEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * Uses the same loading, result, failure sequence as the other getters; here the failure
     * handler takes no argument, unlike the banner one.
     */
    fun getTagDetail(tagId: String) {
        postTagDetailEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                getPostTagDetail(tagId),
                { handleTagDetailResponse(it) },
                { handleTagDetailFailure() }
            )
        }, {
            postTagDetailEvent.postValue(UIState.OnBizFailed())
        })
    }

    fun getCommunityHallBanner() {
        hallBannerEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                getHallBanner(),
                { handleHallBannerResponse(it) },
                { reportHallBannerFailure(it) }
            )
        }, {
            hallBannerEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * The request is the same whether or not isRefreshHotGroup is set, and it always asks for
     * three groups.
     */
    fun getCommunityHallHotGroup(
        isRefreshHotGroup: Boolean = false
    ) {
        hallHotGroupEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                fetchHallHotGroup(),
                { handleHallHotGroupResponse(it) },
                { reportHallHotGroupFailure(it) }
            )
        }, {
            hallHotGroupEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * Success and failure are handled by separate handler objects, which are given this model so
     * they can post to hallHotTopicEvent.
     */
    fun getCommunityHallHotTopic(
        isRefreshHotTopic: Boolean = false
    ) {
        hallHotTopicEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                fetchHallHotTopic(),
                { HallHotTopicSuccessHandler(this@CommunityConfigTagModel).invoke(this, it) },
                { HallHotTopicFailureHandler(this@CommunityConfigTagModel).invoke(this, it) }
            )
        }, {
            hallHotTopicEvent.postValue(UIState.OnBizFailed())
        })
    }

    fun getCommunityFollowEmotionData() {
        followEmotionDataEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                fetchFollowEmotionData(),
                { handleFollowEmotionResponse(it) },
                { reportFollowEmotionFailure(it) }
            )
        }, {
            followEmotionDataEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * Loads the followed groups for the given userId; the result lands in followedGroupEvent.
     */
    fun getFollowedGroup(userId: String){
        followedGroupEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                fetchFollowGroup(userId),
                { FollowedGroupSuccessHandler(this@CommunityConfigTagModel).invoke(this, it) },
                { FollowedGroupFailureHandler(this@CommunityConfigTagModel).invoke(this, it) }
            )
        }, {
            followedGroupEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * The when is used as an argument, so it must cover every CommunityPostListType. Adding a new
     * list type means adding a branch here and a matching fetcher. Both handlers get params, so
     * they can tell which list and page the response belongs to.
     */
    fun getCommunityPostList(params: CommunityListParam) {
        postListEvent.postValue(UIState.OnBizLoading())
        launch({
            with(params) {
                handleRequest(
                    when (params.postListType) {
                        CommunityPostListType.HALL_POST -> {
                            fetchCommunityHallPost(params)
                        }
                        CommunityPostListType.FOLLOWED_POST -> {
                            fetchCommunityFollowedPost(params)
                        }
                        CommunityPostListType.SUBJECT_TAG_POST -> {
                            fetchCommunitySubjectTagPost(params)
                        }
                    },
                    { PostListSuccessHandler(this@CommunityConfigTagModel, params).invoke(this, it) },
                    { PostListFailureHandler(this@CommunityConfigTagModel, params).invoke(this, it) }
                )
            }
        }, {
            postListEvent.postValue(UIState.OnBizFailed())
        })

    }

    /**
     * Requests page `page` of posts under tag `id`, with page size fixed at 30 and sort order
     * oderType. It passes the built request to the fetchReviewPost overload that takes the request
     * object.
     */
    private suspend fun fetchReviewPost(
        id: String,
        page: Int,
        oderType: Int
    ): ObnotroReviewBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchJavaRequest("post/search")
            com.putHeader("url_name", "https://api.shop.example/").putQuery("tags", id)
                .putQuery("page", page.toString()).putQuery("per", "30")
                .putQuery("orderType", oderType.toString())
                .putQuery("isAppend", "true").putQuery("keyword", "")
            fetchReviewPost(com)
        }
    }

    /**
     * The v3 cube endpoint is asked for three banner kinds in one comma-separated kind value. The
     * result comes back as a single CommunityBannerBean.
     */
    suspend fun getHallBanner(): CommunityBannerBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchRequest("custom/cube", "v3")
            com.putQuery("kind", "Community_Banner,Community_Event,community_themehot")
                .putHeader("url_name", "https://api.shop.example/")
            fetchHallBanner(com)
        }
    }

    private suspend fun fetchHallHotGroup(): HotGroupBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchJavaRequest("index/hotGroup")
            com.putHeader("url_name", "https://api.shop.example/").putQuery("per", "3")
            // Wrapping awaitResult in async and then awaiting it at once inside coroutineScope
            // gives the same result as awaiting directly. A failure thrown by the request
            // propagates out of coroutineScope to the caller.
            async { com.awaitResult<HotGroupBean>() }.await()
        }
    }

    private suspend fun fetchHallHotTopic(): HotTopicBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchJavaRequest("index/hotTopic")
            com.putHeader("url_name", "https://api.shop.example/").putQuery("per", "4")
            async { com.awaitResult<HotTopicBean>() }.await()
        }
    }

    private suspend fun fetchFollowEmotionData(): EmotionBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchJavaRequest("tag/group/follow/emotion")
            com.putHeader("url_name", "https://api.shop.example/")
            async { com.awaitResult<EmotionBean>() }.await()
        }
    }

    /**
     * Always fetches page 1 with 100 per page and does not loop. A user following more groups than
     * that gets only the first 100 in this event.
     */
    private suspend fun fetchFollowGroup(userId: String): FollowGroupBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchJavaRequest("tag/group/follow/page")
            com.putHeader("url_name", "https://api.shop.example/").putQuery("page", "1")
                .putQuery("per", "100").putQuery("userId", userId)
                .putQuery("pageTransform", "false")
            async { com.awaitResult<FollowGroupBean>() }.await()
        }
    }

    /**
     * Paging comes straight from the caller's CommunityListParam. For example, pageIndex 2 and
     * pageSize 20 become page=2 and per=20.
     */
    private suspend fun fetchCommunityHallPost(params: CommunityListParam): DetailConsultBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchJavaRequest("index/guessLike")
            com.putHeader("url_name", "https://api.shop.example/")
                .putQuery("page", params.pageIndex.toString())
                .putQuery("per", params.pageSize.toString())
            async { com.awaitResult<DetailConsultBean>() }.await()
        }
    }

    private suspend fun fetchCommunityFollowedPost(params: CommunityListParam): DetailConsultBean {
        return coroutineScope {
            // Unlike the hall list, this one also sends the sort type taken from sortingBy and
            // sets pageTransform to false.
            val com = CommonRequest.commonFetchJavaRequest("tag/group/follow/postPage")
            com.putHeader("url_name", "https://api.shop.example/")
                .putQuery("page", params.pageIndex.toString())
                .putQuery("per", params.pageSize.toString())
                .putQuery("type", params.sortingBy.type)
                .putQuery("pageTransform", "false")
            async { com.awaitResult<DetailConsultBean>() }.await()
        }
    }

    private suspend fun fetchCommunitySubjectTagPost(params: CommunityListParam): DetailConsultBean {
        return coroutineScope {
            // Uses the same search endpoint as fetchReviewPost, but takes paging, tag and order
            // from params instead of fixed values.
            val com = CommonRequest.commonFetchJavaRequest("post/search")
            com.putHeader("url_name", "https://api.shop.example/")
                .putQuery("tags", params.tagId)
                .putQuery("page", params.pageIndex.toString())
                .putQuery("per", params.pageSize.toString())
                .putQuery("orderType", params.sortingBy.type)
                .putQuery("isAppend", "true")
                .apply {
                    // Blank keywords are left out of the query
                    params.keywords?.takeIf { !it.isBlank() }?.let {
                        // If tryUrlEncode returns null, the raw keyword is sent instead, so a
                        // keyword is never dropped for failing to encode.
                        putQuery("keyword", it.tryUrlEncode() ?: it)
                    }
                }
            async { com.awaitResult<DetailConsultBean>() }.await()
        }
    }

    /**
     * Joins the ids with commas and no trailing separator. For example, ["3","7","9"] becomes
     * "3,7,9". An empty list leaves the builder empty.
     */
    internal suspend fun like(list: List<String>): ReviewLikeBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchJavaRequest("post/like")
            val stringBuilder = StringBuilder()
            val listSize = list.size
            for (i in 0 until listSize) {
                if (0 == i) {
                    stringBuilder.append(list[i])
                } else {
                    stringBuilder.append("," + list[i])
                }
            }
            com.putQuery("ids", stringBuilder.toString())
                .putHeader("url_name", "https://api.shop.example/")
            fetchLike(com)
        }
    }

    /**
     * Uses commonFetchRequest rather than the Java variant, and sends url_name for a different
     * host. It calls putQuery once per id under the same q[id_in][] key, so two ids produce two
     * calls with that key.
     */
    internal suspend fun getUser(listBean: List<String>): List<MessageUserBeanItem> {
        return coroutineScope {
            val com = CommonRequest.commonFetchRequest("api/users.json")
            com.putHeader("url_name", "https://auth.shop.example/")
            listBean.forEach {
                com.putQuery("q[id_in][]", it)
            }
            com.putQuery("type", "simple")
            fetchUsers(com)
        }

    }

    /**
     * Builds a v2 request for the post's like path, which is derived from postId. When
     * likeOrUnLike is true, it sends a JSON POST with type "1". When it is false, it sends a
     * DELETE with no JSON body. Both branches return a ReviewLikeBean.
     */
    private suspend fun fetchLikeOrUnLike(params: PraiseParam) : ReviewLikeBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchJavaRequest(ApiLink.POST_LIKE(params.post.postId), "v2")
            com.putHeader("url_name", "https://api.shop.example/")
            if(params.likeOrUnLike) {
                com.putParamJson("type", "1")
                CoroutineHttp.instance().postJson(com, ReviewLikeBean::class.java)
            } else {
                CoroutineHttp.instance().delete(com, ReviewLikeBean::class.java)
            }
        }
    }

    /**
     * Passes the single tag id as the ids query value and hands the request to fetchPostTagDetail,
     * which returns the TagDetailBean.
     */
    private suspend fun getPostTagDetail(id: String) : TagDetailBean {
        return coroutineScope {
            val com = CommonRequest.commonFetchRequest("tag/info")
            com.putHeader("url_name", "https://api.shop.example/")
                .putQuery("ids", id)
            fetchPostTagDetail(com)
        }
    }



}
