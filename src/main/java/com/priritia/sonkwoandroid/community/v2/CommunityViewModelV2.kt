/*
 * Backs the community screens with network requests and exposes each result through a LiveData or
 * SingleLiveEvent field, mostly as UIState or UIBizState values. Most public actions follow one
 * path: post a loading state to their field, launch a coroutine that builds a request with
 * CommonRequest, then post success or failure to that same field. Some post directly; others go
 * through handleRequest callbacks and handler classes that receive this view model. State shared
 * across calls lives in fields: the group entity list and the job that fills it, and the three
 * hall slot UI models that are filled before communityHallRecomSlotFound fires. Post list requests
 * are chosen by scene in one dispatcher, and the post actions (context menu, follow author,
 * report, block, delete) return without posting anything when the user is not logged in or a
 * required id is missing.
 */
package com.priritia.sonkwoandroid.community.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.data.DataApiWebSource
import com.obnotro.base.dal.endpoints.data.QueryGroupSignInParams
import com.obnotro.base.dal.endpoints.data.response.GroupSignInResponse
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.dal.endpoints.forum.AuthFollowRepository
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.QueryFollowGroupParams
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.FollowGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.RecommendGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.ObnotroRecommendGroupResponse
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.ext.tryUrlEncode
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.bean.CommunityDeletePostResult
import com.obnotro.common.bean.CommunityReportingResult
import com.obnotro.common.bean.DetailConsultBean
import com.obnotro.common.bean.TagDetailBean
import com.obnotro.common.constants.ApiLink
import com.priritia.MainActivity
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.community.bean.CommunityBannerBean
import com.priritia.sonkwoandroid.community.bean.CommunityGroupEntity
import com.priritia.sonkwoandroid.community.bean.CommunityTagConfigBean
import com.priritia.sonkwoandroid.community.bean.TopicDetailBean
import com.priritia.sonkwoandroid.community.bean.TopicSquareBean
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIDataV2
import com.priritia.sonkwoandroid.community.kit.CommunityGroupKitViewEnum
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.slot.CommunityHallBannerSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallHotAreaSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallNaviSlotUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CommunityViewModelV2 : BaseViewModule() {

    override fun start() {

    }

    /**
     * Created on first use and used only by getCommunityHallRecomSlotData.
     */
    private val recomSlotRepository: RecommendSlotRepository by lazy {
        RecommendSlotRepository()
    }

    /**
     * 当前是否是有奖话题社区
     */
    var isPrizeTopic = false

    /**
     * Created on first access. getCommunityAllTagPageList posts a loading state here before its
     * request, and the result and failure handler classes are built with this view model as their
     * argument.
     */
    val tagsPageEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * The config request runs as an argument of handleRequest, so it completes before
     * handleRequest sees it. A successful bean goes to TagsPageResultHandler.invoke,
     * handleRequest's failure branch builds a TagsPageFailureHandler, and the second lambda given
     * to launch posts OnBizFailed to tagsPageEvent.
     */
    fun getCommunityAllTagPageList() {
        tagsPageEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                fetchCommunityAllTagPage(),
                TagsPageResultHandler(this@CommunityViewModelV2)::invoke,
                { TagsPageFailureHandler(this@CommunityViewModelV2).handle() }
            )
        }, {
            tagsPageEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * Builds a Java-API request for lobby/app/config and hands it to the top-level
     * fetchCommunityAllTagPage overload that takes a request. The request argument is what selects
     * that overload instead of this parameterless member.
     */
    private suspend fun fetchCommunityAllTagPage(): CommunityTagConfigBean {

        val httpRequest = CommonRequest.commonFetchJavaRequest("lobby/app/config")
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        return coroutineScope {
            return@coroutineScope fetchCommunityAllTagPage(httpRequest)
        }

    }

    /**
     * Receives loading and then either OnBizSuccess carrying the shared list, or OnBizFailed when
     * the list ends up empty, from getCommunityGroupList.
     */
    val communityGroupListEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Accumulator filled by getCommunityGroupList: at most one OBNOTRO_RECOMMEND_TYPE entity
     * first, then one COMMON_RECOMMEND_TYPE entity per recommend group. This same instance is the
     * payload of OnBizSuccess, so the next call's clear() also empties what observers last
     * received.
     */
    val list = arrayListOf<CommunityGroupEntity>()

    /**
     * Holds the current group list coroutine so that a new call can cancel the previous one.
     */
    private var groupListJob: Job? = null

    /**
     * With showLoading false, no loading state is posted, but success or failure is still posted
     * at the end.
     */
    fun getCommunityGroupList(showLoading: Boolean = true) {
        if (showLoading) {
            communityGroupListEvent.postValue(UIState.OnBizLoading())
        }
        // Cancellation is cooperative: the old coroutine stops at its next suspension point, such
        // as an await or the sign-in request.
        groupListJob?.cancel()
        // Cleared synchronously, before the new coroutine starts, so the list stays empty until
        // the new responses arrive.
        list.clear()
        // Collects the groupId of every recommend item across all common groups, duplicates
        // included. It is sent whole in each sign-in query below.
        val tagIdList = mutableListOf<String>()
        groupListJob = viewModelScope.launch {
            // Both recommend requests start together with async and are awaited afterward, so the
            // total wait is the slower of the two rather than their sum.
            val obnotroRecommendResponseJob = async {
                queryObnotroRecommendGroup()
            }
            val recommendGroupResponseJob = async {
                fetchRecommendGroup()
            }
            val obnotroRecommendResponse = obnotroRecommendResponseJob.await()
            val recommendGroupResponse = recommendGroupResponseJob.await()
            val obnotroRecommendResponseInfo =
                obnotroRecommendResponse.takeSuccessful?.data
            if (obnotroRecommendResponseInfo != null) {
                // Keeps at most three groups. With five entries, subList(0, 3) takes indices 0 to
                // 2; with two entries, the list is used as is. subList is a view backed by the
                // response list.
                val dataTmp = if (obnotroRecommendResponseInfo.size >= 3) {
                    obnotroRecommendResponseInfo.subList(0, 3)
                } else {
                    obnotroRecommendResponseInfo
                }
                list.add(
                    CommunityGroupEntity(
                        CommunityGroupKitViewEnum.OBNOTRO_RECOMMEND_TYPE,
                        CommunityClassifyUIDataV2.mapByCommunityObnotroRecommendList(dataTmp)
                    )
                )
            }

            // Drops entries whose typeId is null or empty. A failed response or null data leaves
            // this null, which skips the whole common section, including the sign-in queries.
            val recommendGroupResponseInfo =
                recommendGroupResponse.takeSuccessful?.data?.filter {
                    !it.typeId.isNullOrEmpty()
                }
            if (!recommendGroupResponseInfo.isNullOrEmpty()) {
                // Each group becomes one entity. When its recommendList is present, every groupId
                // in it is added to tagIdList.
                for (item in recommendGroupResponseInfo) {
                    val mapData = CommunityClassifyUIDataV2.mapByCommunityRecommendGroupList(item)
                    val recommendItem = mapData.recommendList
                    list.add(CommunityGroupEntity(CommunityGroupKitViewEnum.COMMON_RECOMMEND_TYPE, mapData))
                    if (recommendItem != null) {
                        recommendItem.forEach {
                            tagIdList.add(it.groupId)
                        }
                    }
                }
                // 每个普通推荐分组都要查询一次签到状态
                for (fetOpenGroup in list) {
                    // Only common recommend entities are updated. The sign-in query is sent once
                    // per such entity, each time with the full tagIdList. Every returned pair is
                    // matched by groupId against that entity's own recommendList only, and pairs
                    // with no match in it are ignored.
                    if (fetOpenGroup.kit != CommunityGroupKitViewEnum.COMMON_RECOMMEND_TYPE) {
                        continue
                    }
                    // A failed sign-in response yields null and leaves this entity's flags
                    // untouched without failing the whole list.
                    val signResponse = fetchGroupSignIn(QueryGroupSignInParams(tagIdList)).takeSuccessful?.data
                    if (signResponse != null) {
                        signResponse.forEach { (groupId, openStatus) ->
                            val commonReFetchGroupData = fetOpenGroup.data as? CommunityClassifyUIDataV2
                            val commonReFetchGroupItem =
                                commonReFetchGroupData?.recommendList?.firstOrNull {
                                    it.groupId == groupId
                                }
                            // toBooleanStrictOrNull is case-sensitive: "true" sets both flags
                            // true, while "false", "True" or "1" give false or null and so set
                            // them false. isSignInActivity and showPraiseIcon always receive the
                            // same value.
                            commonReFetchGroupItem?.isSignInActivity = openStatus.toBooleanStrictOrNull() == true
                            commonReFetchGroupItem?.showPraiseIcon = openStatus.toBooleanStrictOrNull() == true
                        }
                    }
                }
            }
            // Success means at least one entity was added. When both recommend requests fail or
            // return nothing usable, the list stays empty and OnBizFailed is posted.
            if (list.isNotEmpty()) {
                communityGroupListEvent.postValue(UIState.OnBizSuccess(list))
            } else {
                communityGroupListEvent.postValue(UIState.OnBizFailed())
            }

        }

    }

    /**
     * Carries UIBizState values for followGroup, unlike most fields here, which carry UIState.
     */
    val followGroupEvent: SingleLiveEvent<Any> by lazy {
        SingleLiveEvent()
    }

    /**
     * isFollow is sent as a string, "true" by default, inside QueryFollowGroupParams. Success is
     * judged only by takeSuccessful being non-null and posts the tagId back. Failure posts the
     * response's error, or UnKnownError when the response carries none.
     */
    fun followGroup(tagId: String, isFollow: String = "true") {
        followGroupEvent.postValue(UIBizState.OnBizLoading())
        viewModelScope.launch {
            val followResponse = fetchFollowGroup(QueryFollowGroupParams(tagId, isFollow))
            if (followResponse.takeSuccessful != null) {
                followGroupEvent.postValue(UIBizState.OnBizSuccess(tagId))
            } else {
                followGroupEvent.postValue(
                    UIBizState.OnBizFailed(
                        followResponse.responseError ?: ResponseError.UnKnownError()
                    )
                )
            }
        }
    }

    /**
     * These wrappers over the web sources return the JavaApiResponse unwrapped, leaving success
     * checks to callers via takeSuccessful.
     */
    internal suspend fun queryObnotroRecommendGroup(): JavaApiResponse<ObnotroRecommendGroupResponse> {
        return ForumApiWebSource.queryObnotroRecommendGroup()
    }

    internal suspend fun fetchRecommendGroup(): JavaApiResponse<RecommendGroupResponse> {
        return ForumApiWebSource.fetchRecommendGroup()
    }

    /**
     * Public, unlike the neighbouring wrappers, and takes the group ids to check inside
     * QueryGroupSignInParams.
     */
    suspend fun fetchGroupSignIn(params: QueryGroupSignInParams): JavaApiResponse<GroupSignInResponse> {
        return DataApiWebSource.queryGroupSignIn(params)
    }

    private suspend fun fetchFollowGroup(followGroupParams: QueryFollowGroupParams): JavaApiResponse<FollowGroupResponse> {
        return ForumApiWebSource.followGroup(followGroupParams)
    }

    /**
     * @deprecated v6.31.0 社区大厅改版，不再展示热门话题列表
     */
    @Deprecated("v6.31.0 社区大厅改版，不再展示热门话题列表")
    val hallHotTopicEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * @deprecated v6.31.0 社区大厅改版，不再展示热门话题列表
     */
    @Deprecated("v6.31.0 社区大厅改版，不再展示热门话题列表")
    fun getCommunityTopicList(params: CommunityParamsV2) {
    }

    private suspend fun fetchCommunityTopicList(params: CommunityParamsV2): TopicSquareBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest("post/topic/page")
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        val orderType = when (params.sortingBy) {
            CommunityParamsV2.SortingOption.HOTTEST -> {
                "2"
            }

            CommunityParamsV2.SortingOption.RECOMMEND,
            CommunityParamsV2.SortingOption.LATEST,
                -> {
                "1"
            }
        }
        httpRequest.putQuery("orderType", orderType)
        httpRequest.putQuery("page", params.pageIndex.toString())
        httpRequest.putQuery("per", params.pageSize.toString())

        return coroutineScope {
            return@coroutineScope CommunityTopicListFetcher(httpRequest)(this)
        }
    }

    var hallBannerSlotUIData: CommunityHallBannerSlotUIData? = null

    var hallNaviSlotUIData: CommunityHallNaviSlotUIData? = null

    var hallHotAreaSlotUIData: CommunityHallHotAreaSlotUIData? = null

    /**
     * @deprecated v6.31.0 社区大厅改版，推荐位数据统一使用communityHallRecomSlotFound
     */
    @Deprecated("v6.31.0 社区大厅改版，推荐位数据统一使用communityHallRecomSlotFound")
    val hallBannerEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * @deprecated v6.31.0 社区大厅改版，此推荐位不再请求
     */
    @Deprecated("v6.31.0 社区大厅改版，此推荐位不再请求")
    fun getCommunityHallBanner() {
    }

    /**
     * 社区大厅改版后推荐位数据统一使用communityHallRecomSlotFound
     */
    @Suppress("unused")
    private suspend fun getHallBanner(): CommunityBannerBean {
        val httpRequest = CommonRequest.commonFetchRequest("custom/cube", "v3")
        httpRequest.putQuery("kind", "Community_NewEvent")
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        return coroutineScope {
            return@coroutineScope com.priritia.sonkwoandroid.community.v2.getHallBanner(httpRequest)
        }
    }

    /**
     * Posts Unit only after the three hall slot fields above have been assigned, so observers read
     * hallBannerSlotUIData, hallNaviSlotUIData and hallHotAreaSlotUIData after it fires. Nothing
     * is posted when the slot request fails.
     */
    val communityHallRecomSlotFound: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent()
    }

    /**
     * One request covers three slot kinds (banner, navigation and hot area), and each of the three
     * UI models is mapped from the same response data.
     */
    fun getCommunityHallRecomSlotData() {
        viewModelScope.launch {
            /// 基准数据包含多个推荐位状态
            val byKindSlotRes = recomSlotRepository.fetchCommunityRecomSlotByKind(
                slotKindList = listOf(
                    RecommendSlotEnum.COMMUNITY_BANNER_V1,
                    RecommendSlotEnum.COMMUNITY_NAVI_APP,
                    RecommendSlotEnum.COMMUNITY_HOT
                )
            )
            val data = byKindSlotRes.takeSuccessful
            if (data != null) {
                // When the response succeeds but its data is null, all three fields become null
                // and the signal is still posted, so observers must handle null models.
                hallBannerSlotUIData = (data.data)?.let {
                    /// data 不为空则处于 success 响应状态
                    CommunityHallBannerSlotUIData.mapFromSlotResponse(it)
                }
                hallNaviSlotUIData = (data.data)?.let {
                    /// data 不为空则处于 success 响应状态
                    CommunityHallNaviSlotUIData.mapFromSlotResponse(it)
                }
                hallHotAreaSlotUIData = (data.data)?.let {
                    /// data 不为空则处于 success 响应状态
                    CommunityHallHotAreaSlotUIData.mapFromSlotResponse(it)
                }
                communityHallRecomSlotFound.postValue(Unit)
            }
        }
    }

    /**
     * 话题详情
     */
    val topicDetailEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * 话题详情
     */
    fun getCommunityTopicDetail(params: CommunityParamsV2) {
        // Loading is posted first, then handleRequest routes the bean to postTopicDetailResult or
        // the error to postTopicDetailFailure. The second lambda given to launch posts
        // OnBizFailed.
        topicDetailEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                fetchCommunityTopicDetail(params),
                { postTopicDetailResult(it) },
                { postTopicDetailFailure(it) }
            )
        }, {
            topicDetailEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * The path comes from ApiLink.TOPIC_DETAIL with the topic id. The result is obtained by
     * invoking a CommunityTopicDetailFetcher with the current coroutine scope.
     */
    private suspend fun fetchCommunityTopicDetail(params: CommunityParamsV2): TopicDetailBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest(ApiLink.TOPIC_DETAIL(params.topicId))
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        return coroutineScope {
            return@coroutineScope CommunityTopicDetailFetcher(httpRequest)(this)
        }
    }

    /**
     * Shared by every post list scene, so an observer sees the result of whichever
     * getCommunityPostList call posted last.
     */
    val postListEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * 获取不同场景下的帖子详情列表
     *
     * */
    fun getCommunityPostList(params: CommunityParamsV2) {
        // On success, PostListLoader receives the same params that chose the request, along with
        // this view model. On failure, a PostListFailureHandler is built. The second lambda given
        // to launch posts OnBizFailed.
        postListEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                fetchCommunityPostList(params),
                PostListLoader(this@CommunityViewModelV2, params)::load,
                { PostListFailureHandler(this@CommunityViewModelV2).handle() }
            )
        }, {
            postListEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * 获取具体的帖子列表
     *
     * */

    suspend fun fetchCommunityPostList(params: CommunityParamsV2): DetailConsultBean {
        // Dispatches on postListScenes, and each scene value has its own returning branch, so a
        // new scene needs a branch here. Each branch builds its own path and query and returns the
        // result of a scene-specific fetch function. All branches send the same url_name header,
        // and most page with params.pageIndex and params.pageSize.
        when (params.postListScenes) {
            /// 获取软件介绍页面下方的评测列表
            CommunityParamsV2.CommunityPostListScenes.REVIEW_DETAIL_PAGE -> {
                val httpRequest = CommonRequest.commonFetchJavaRequest("community/sku/obnotroReviewList")
                httpRequest.putQuery("page", params.pageIndex.toString())
                httpRequest.putQuery("per", params.pageSize.toString())
                // Only LATEST maps to "2"; HOTTEST and RECOMMEND both map to "1".
                val orderType = when (params.sortingBy) {
                    CommunityParamsV2.SortingOption.LATEST -> {
                        "2"
                    }

                    else -> {
                        "1"
                    }
                }
                httpRequest.putQuery("orderType", orderType)
                // The same mRealName value is sent under both area and api_area.
                httpRequest.putQuery("area", params.mRealName)
                httpRequest.putQuery("api_area", params.mRealName)
                httpRequest.putQuery("skuId", params.skuId)
                httpRequest.putHeader("url_name", "https://api.gamestore.example/")
                return coroutineScope {
                    return@coroutineScope fetchReviewDetailPostList(httpRequest)
                }
            }
            // 社区大厅推荐内容
            CommunityParamsV2.CommunityPostListScenes.HALL_RECOM_POST -> {
                // The recommended feed pages only by page and per, with no ordering or filter.
                val httpRequest = CommonRequest.commonFetchJavaRequest("index/guessLike")
                httpRequest.putHeader("url_name", "https://api.gamestore.example/")
                httpRequest.putQuery("page", params.pageIndex.toString())
                httpRequest.putQuery("per", params.pageSize.toString())
                return coroutineScope {
                    return@coroutineScope fetchHallRecomPostList(httpRequest)
                }
            }
            // 社区大厅最新内容
            CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST -> {
                val httpRequest = CommonRequest.commonFetchJavaRequest("post/search")
                httpRequest.putHeader("url_name", "https://api.gamestore.example/")
                httpRequest.putQuery("page", params.pageIndex.toString())
                httpRequest.putQuery("per", params.pageSize.toString())

                // The newest feed always sends orderType "2", whatever params.sortingBy holds.
                httpRequest.putQuery("orderType", "2")
                return coroutineScope {
                    return@coroutineScope fetchHallNewestPostList(httpRequest)
                }
            }
            // 社区大厅关注内容
            CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST -> {
                val httpRequest = CommonRequest.commonFetchJavaRequest("post/follow")
                httpRequest.putHeader("url_name", "https://api.gamestore.example/")
                httpRequest.putQuery("page", params.pageIndex.toString())
                httpRequest.putQuery("per", params.pageSize.toString())
                return coroutineScope {
                    return@coroutineScope fetchHallFollowPostList(httpRequest)
                }
            }
            // 社区大厅tag相关内容
            CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST -> {
                val httpRequest = CommonRequest.commonFetchJavaRequest("post/search")
                httpRequest.putHeader("url_name", "https://api.gamestore.example/")
                httpRequest.putQuery("tags", params.tagId)
                httpRequest.putQuery("page", params.pageIndex.toString())
                httpRequest.putQuery("per", params.pageSize.toString())
                // HOTTEST maps to "6"; LATEST and RECOMMEND both map to "2". The topic detail
                // branch below uses the same mapping.
                val orderType = when (params.sortingBy) {
                    CommunityParamsV2.SortingOption.HOTTEST -> {
                        "6"
                    }

                    CommunityParamsV2.SortingOption.LATEST,
                    CommunityParamsV2.SortingOption.RECOMMEND,
                        -> {
                        "2"
                    }
                }
                httpRequest.putQuery("orderType", orderType)
                httpRequest.putQuery("isAppend", "true")
                if (!params.keywords.isNullOrBlank()) {
                    // A blank or null keyword adds no keyword query. Otherwise the URL-encoded
                    // form is sent, falling back to the raw text when tryUrlEncode returns null.
                    httpRequest.putQuery("keyword", params.keywords.tryUrlEncode() ?: params.keywords)
                }
                return coroutineScope {
                    return@coroutineScope HallTagPostListFetcher(httpRequest)(this)
                }
            }
            // 话题详情
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST,
                -> {
                // Both topic detail scenes share this branch, so the scene value itself does not
                // change the request; the order comes only from params.sortingBy.
                val httpRequest = CommonRequest.commonFetchJavaRequest("post/search")
                httpRequest.putHeader("url_name", "https://api.gamestore.example/")
                httpRequest.putQuery("topicId", params.topicId)

                val orderType = when (params.sortingBy) {
                    CommunityParamsV2.SortingOption.HOTTEST -> {
                        "6"
                    }

                    CommunityParamsV2.SortingOption.LATEST,
                    CommunityParamsV2.SortingOption.RECOMMEND,
                        -> {
                        "2"
                    }
                }

                httpRequest.putQuery("orderType", orderType)
                httpRequest.putQuery("page", params.pageIndex.toString())
                httpRequest.putQuery("per", params.pageSize.toString())
                return coroutineScope {
                    return@coroutineScope TopicDetailPostListFetcher(httpRequest)(this)
                }
            }
            // 搜索列表
            CommunityParamsV2.CommunityPostListScenes.SEARCH_POST_LIST -> {
                val httpRequest = CommonRequest.commonFetchJavaRequest("post/search")
                httpRequest.putQuery("page", params.pageIndex.toString())
                // Search pages with a fixed per of "10" and ignores params.pageSize. A null
                // keyword is sent as an empty string.
                httpRequest.putQuery("per", "10")
                httpRequest.putQuery("keyword", params.keywords ?: "")
                httpRequest.putHeader("url_name", "https://api.gamestore.example/")
                return coroutineScope {
                    return@coroutineScope fetchSearchPostList(httpRequest)
                }
            }

            CommunityParamsV2.CommunityPostListScenes.CONSULT_DETAIL_PAGE -> {
                val paramsMap = mutableMapOf<String, Any?>(
                    "skuId" to params.skuId,
                    "area" to params.mRealName,
                    "per" to params.pageSize.toString(),
                    "page" to params.pageIndex.toString(),
                )
                // Unlike the other branches, this uses commonFetchRequest and passes its query as
                // a map. mapValues turns every value into a string, and null values become "".
                val httpRequest =
                    CommonRequest.commonFetchRequest("community/sku/relationInfoList", map = paramsMap.mapValues { it.value?.toString().orEmpty() })
                httpRequest.putHeader("url_name", "https://api.gamestore.example/")
                return coroutineScope {
                    return@coroutineScope fetchConsultDetailPostList(httpRequest)
                }
            }

            CommunityParamsV2.CommunityPostListScenes.SUBJECT_DETAIL_PAGE -> {
                val httpRequest = CommonRequest.commonFetchJavaRequest("community/sku/relationPostList")
                httpRequest.putQuery("page", params.pageIndex.toString())
                httpRequest.putQuery("per", params.pageSize.toString())
                // HOTTEST maps to "3", LATEST to "2", and RECOMMEND, the only other option, to
                // "4".
                val orderType = when (params.sortingBy) {
                    CommunityParamsV2.SortingOption.HOTTEST -> {
                        "3"
                    }

                    CommunityParamsV2.SortingOption.LATEST -> {
                        "2"
                    }

                    else -> {
                        "4"
                    }
                }
                httpRequest.putQuery("orderType", orderType)
                httpRequest.putQuery("area", params.mRealName)
                httpRequest.putQuery("skuId", params.skuId)
                httpRequest.putHeader("url_name", "https://api.gamestore.example/")
                return coroutineScope {
                    return@coroutineScope fetchSubjectDetailPostList(httpRequest)
                }
            }
        }
    }

    /**
     * 获取最新的点赞信息
     * */

    suspend fun like(list: List<String>): ReviewLikeBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest("post/like")
        // Builds a comma-separated id list: ["a", "b", "c"] becomes "a,b,c", a single id stays as
        // is, and an empty list sends ids as an empty string.
        val paramsIds = StringBuilder()
        for (i in list.indices) {
            if (i == 0) {
                paramsIds.append(list[i])
            } else {
                paramsIds.append(",${list[i]}")
            }
        }
        httpRequest.putQuery("ids", paramsIds.toString())
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        return coroutineScope {
            return@coroutineScope likeRequest(httpRequest)
        }
    }

    /**
     * 获取最新列表后续，本地更新点赞的状态
     * */
    val reviewNumResult = MutableLiveData<Int>()

    /**
     * Receives the loading, result and failure states of postLikeOrUnLike.
     */
    val postPraiseEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    fun postLikeOrUnLike(params: CommunityParamsV2.PraiseParam) {
        // A blank post id returns before any state is posted, so observers see nothing for it, not
        // even loading.
        if (params.post.postId.isBlank()) {
            return
        }
        postPraiseEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                fetchLikeOrUnLike(params),
                { postLikeResult(it, params) },
                { postLikeFailure(it) }
            )
        }, {
            postPraiseEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * The same POST_LIKE path at API version "v2" serves both directions. When targetStatus is
     * true, a JSON type of "1" is added and PostLikeFetcher is used. When it is false, no type is
     * sent and PostUnLikeFetcher is used.
     */
    private suspend fun fetchLikeOrUnLike(data: CommunityParamsV2.PraiseParam): ReviewLikeBean {
        val httpRequest =
            CommonRequest.commonFetchJavaRequest(ApiLink.POST_LIKE(data.post.postId), "v2")
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        if (data.targetStatus) {
            httpRequest.putParamJson("type", "1")
            return coroutineScope {
                return@coroutineScope PostLikeFetcher(httpRequest)(this)
            }
        }
        return coroutineScope {
            return@coroutineScope PostUnLikeFetcher(httpRequest)(this)
        }
    }

    private suspend fun getPostTagDetail(tagId: String): TagDetailBean {
        val httpRequest = CommonRequest.commonFetchRequest("tag/info")
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        httpRequest.putQuery("ids", tagId)
        return coroutineScope {
            return@coroutineScope com.priritia.sonkwoandroid.community.v2.getPostTagDetail(httpRequest)
        }
    }

    val postLabelDetailEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    fun getPostLabelDetail(tagId: String) {
    }

    val postCtxMenuListEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Builds the menu for one post and posts it as a Pair of the target post and the allowed
     * actions. Without a login, a user id, a target post or a non-blank author id, it returns
     * without posting anything.
     */
    fun postCtxMenuList(params: CommunityParamsV2) {
        if (!MainActivity.isLogin()) {
            return
        }
        val currUserId = MainActivity.getUserInfo()?.id?.toString() ?: return
        /**这里的 postItQuery 与 params 可能存在差异，复制时检查一下*/
        val postItQuery = params.targetPost ?: return
        val postUserId = params.postAuthorId
        /// 检查所属用户ID
        if (postUserId.isNullOrBlank()) {
            return
        }
        // Ids are compared as strings, the user id having been converted with toString. The
        // author's own post offers only deletion, posted directly with no loading state and no
        // network call.
        if (currUserId == postUserId) {
            postCtxMenuListEvent.postValue(
                UIState.OnBizSuccess(
                    Pair(
                        postItQuery,
                        listOf(
                            CommunityParamsV2.PostCtxMenu.TO_DELETE_POST,
                        )
                    )
                )
            )
        } else {
            // Another user's post needs the follow lookup, so loading is posted first and the menu
            // arrives later from the coroutine.
            postCtxMenuListEvent.postValue(UIState.OnBizLoading())
            /// 检查当前作者与登录账号的关注信息
            viewModelScope.launch {
                /// 查询当前账号的关注列表
                val followAuthorResponse = authFollowRepository.fetchMyFollowInfo()
                val myFollowingUserIds = followAuthorResponse.takeSuccessful?.data?.myFollowingUserIds
                // If the follow lookup fails or returns no id list, the follow entry is left out
                // and only report and block are offered.
                if (myFollowingUserIds == null) {
                    postCtxMenuListEvent.postValue(
                        UIState.OnBizSuccess(
                            Pair(
                                postItQuery,
                                listOf(
                                    CommunityParamsV2.PostCtxMenu.TO_REPORTING_POST,
                                    CommunityParamsV2.PostCtxMenu.TO_BLOCKING_AUTHOR
                                )
                            )
                        )
                    )
                    return@launch
                }
                // Example: author "42" found among the followed ids gives unfollow, report and
                // block; not found gives follow, report and block.
                val followAuthorState = myFollowingUserIds.contains(
                    postUserId
                )
                postCtxMenuListEvent.postValue(
                    UIState.OnBizSuccess(
                        Pair(
                            postItQuery,
                            listOf(
                                if (followAuthorState) {
                                    CommunityParamsV2.PostCtxMenu.TO_UN_FOLLOW_AUTHOR
                                } else {
                                    CommunityParamsV2.PostCtxMenu.TO_FOLLOW_AUTHOR
                                },
                                CommunityParamsV2.PostCtxMenu.TO_REPORTING_POST,
                                CommunityParamsV2.PostCtxMenu.TO_BLOCKING_AUTHOR
                            )
                        )
                    )
                )
            }
        }
    }

    val communityFollowActionEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Checks login and a non-blank author id and posts loading. It then runs
     * PostAuthorFollowAction with the params, this view model and the author id inside
     * viewModelScope.
     */
    fun followActionWithPostAuthor(params: CommunityParamsV2) {
        if (!MainActivity.isLogin()) {
            return
        }
        /// 检查所属用户ID
        val postUserId = params.postAuthorId
        if (postUserId.isNullOrBlank()) {
            return
        }
        communityFollowActionEvent.postValue(UIState.OnBizLoading())
        viewModelScope.launch {
            PostAuthorFollowAction(
                params,
                this@CommunityViewModelV2,
                postUserId
            )(this)
        }
    }

    val communityReportingEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Each of four checks returns without posting anything: no login, a missing or blank post id,
     * no reporting reason, or no reporting target. Loading is posted only after all four pass.
     */
    fun communityReporting(params: CommunityParamsV2) {
        if (!MainActivity.isLogin()) {
            return
        }
        val postItQuery = params.targetPost
        /// 检查当前帖子id
        val postId = postItQuery?.postId ?: ""
        if (postId.isBlank()) {
            return
        }

        /// 举报原因
        params.reportingReason ?: return

        /// 举报目标
        params.reportingTarget ?: return

        // handleRequest passes the result and the params to handleCommunityReportingResponse and
        // routes errors to handleCommunityReportingError. The second lambda given to launch posts
        // OnBizFailed.
        communityReportingEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                reportPost(params),
                { handleCommunityReportingResponse(it, params) },
                { handleCommunityReportingError() }
            )
        }, {
            communityReportingEvent.postValue(UIState.OnBizFailed())
        })
    }

    val communityBlockingPostEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Blocking targets the author, not the post: shieldPost receives postAuthorId, and the params
     * are passed only to the response handler.
     */
    fun communityBlockingAuthor(params: CommunityParamsV2) {
        if (!MainActivity.isLogin()) {
            return
        }
        /// 检查所属用户ID
        val postUserId = params.postAuthorId
        if (postUserId.isNullOrBlank()) {
            return
        }
        communityBlockingPostEvent.postValue(UIState.OnBizLoading())

        launch({
            handleRequest(
                shieldPost(postUserId),
                { handleCommunityBlockingAuthorResponse(it, params) },
                { handleCommunityBlockingAuthorError() }
            )
        }, {
            communityBlockingPostEvent.postValue(UIState.OnBizFailed())
        })
    }

    val communityDeletePostEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Deletion is allowed only for the author. Besides the login check, the current user id must
     * equal postAuthorId as a string; otherwise it returns with nothing posted.
     */
    fun communityDeletePost(params: CommunityParamsV2) {
        if (!MainActivity.isLogin()) {
            return
        }
        val currUserId = MainActivity.getUserInfo()?.id?.toString() ?: return
        /// 检查所属用户ID
        val postUserId = params.postAuthorId
        if (postUserId.isBlank()) {
            return
        }

        if (currUserId != postUserId) {
            return
        }

        communityDeletePostEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                deletePost(params),
                { handleCommunityDeletePostResponse(it, params) },
                { handleCommunityDeletePostError() }
            )
        }, {
            communityDeletePostEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * Sends the post id as contentId, the reason's reasonValue as reason and the target's
     * reasonValue as type, all as JSON parameters of report/submit.
     */
    private suspend fun reportPost(params: CommunityParamsV2): CommunityReportingResult {
        val httpRequest = CommonRequest.commonFetchRequest("report/submit")
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        val postId = params.targetPost?.postId ?: ""
        httpRequest.putParamJson("contentId", postId)

        /// 举报原因
        val reportReason = params.reportingReason?.reasonValue ?: ""
        httpRequest.putParamJson("reason", reportReason)

        /// 举报目标
        val reportTarget = params.reportingTarget?.reasonValue ?: ""
        httpRequest.putParamJson("type", reportTarget)

        return coroutineScope {
            return@coroutineScope com.priritia.sonkwoandroid.community.v2.reportPost(httpRequest)
        }
    }

    /**
     * The author's user id goes into the path through ApiLink.POST_SHIELD. The result is parsed as
     * a CommunityReportingResult, the same type a report returns.
     */
    private suspend fun shieldPost(userId: String): CommunityReportingResult {
        val httpRequest = CommonRequest.commonFetchRequest(ApiLink.POST_SHIELD(userId))
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        return coroutineScope {
            return@coroutineScope com.priritia.sonkwoandroid.community.v2.shieldPost(httpRequest)
        }
    }

    /**
     * The post id goes into the path through ApiLink.POST_DELETE; a missing target post gives an
     * empty id.
     */
    private suspend fun deletePost(params: CommunityParamsV2): CommunityDeletePostResult {
        val postId = params.targetPost?.postId ?: ""
        val httpRequest = CommonRequest.commonFetchRequest(ApiLink.POST_DELETE(postId))
        httpRequest.putHeader("url_name", "https://api.gamestore.example/")
        return coroutineScope {
            return@coroutineScope deletePostRequest(httpRequest)
        }
    }

    internal val authAccountRepository: AuthAccountRepository by lazy {
        AuthAccountRepository()
    }

    /**
     * Created on first use. postCtxMenuList reads the current account's followed user ids from it.
     */
    internal val authFollowRepository: AuthFollowRepository by lazy {
        AuthFollowRepository()
    }

}
