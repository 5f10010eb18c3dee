/*
 * Backs a community search results screen by running topic, post, group and tag searches at the
 * same time. The results go into four fixed section entities, and the code sums a result total.
 * After that it posts the non-empty sections and the total to LiveData. Post results are enriched
 * in two more steps: like states are added when the user is logged in, then author names and
 * avatars come from one batch user query matched by account id. fetchMorePostData repeats this
 * enrichment for later pages. Other public methods page topics, load guess-like items, toggle
 * likes and load tag details, each in its own coroutine.
 */
package com.priritia.sonkwoandroid.search.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.auth.response.BatchQueryUserInfoResponse
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.SearchCommunityGroupParams
import com.obnotro.base.dal.endpoints.forum.response.SearchCommunityGroupResponse
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.ext.tryUrlEncode
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.bean.DetailConsultBean
import com.obnotro.common.bean.GroupSearchBean
import com.obnotro.common.bean.TagDetailBean
import com.obnotro.common.bean.TagDetailData
import com.obnotro.common.bean.TagSearchBean
import com.obnotro.common.bean.TagSearchData
import com.obnotro.common.constants.ApiLink
import com.priritia.MainActivity
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.community.bean.TopicSquare
import com.priritia.sonkwoandroid.community.bean.TopicSquareBean
import com.priritia.sonkwoandroid.community.bean.TopicSquareData
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIDataV2
import com.priritia.sonkwoandroid.community.kit.CommunityGroupItemUIData
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.UserUIData
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.search.bean.CommunityResultEntity
import com.priritia.sonkwoandroid.search.bean.CommunitySellWelData
import com.priritia.sonkwoandroid.search.bean.CommunitySellWellBean
import com.priritia.sonkwoandroid.search.bean.PostDataBean
import com.priritia.sonkwoandroid.search.bean.SearchResultCommunityCardBean
import com.priritia.sonkwoandroid.search.bean.TopicDataBean

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * multiList and the four success flags outlive each search. A new getData call must therefore
 * reset the section data it reuses, and it does this per section before it reads the new
 * responses.
 */
class SearchResultCommunityNewModel : BaseViewModule() {
    private var gson: Gson? = null
    /**
     * Built on first use, which is the first batch user query in either post path.
     */
    private val authAccountRepository: AuthAccountRepository by lazy {
        AuthAccountRepository()
    }

    /**
     * Created with its constructor. This class reads only the return values of its post list and
     * like calls.
     */
    val communityViewModel: CommunityViewModelV2 by lazy { CommunityViewModelV2() }
    val topicResult: MutableLiveData<UIBizState<TopicSquareData>> = MutableLiveData()
    val multiListResult: MutableLiveData<List<CommunityResultEntity>> =
        MutableLiveData()
    /**
     * Set to true when the matching request in getData reports success. Nothing in this class sets
     * them back to false, so they record whether each search has succeeded at least once.
     */
    private var topicAPIMark = false
    private var postAPIMark = false
    private var groupAPIMark = false
    private var tagAPIMark = false
    /**
     * Four section entities, created once, one per item type: 1 topics, 2 posts, 3 groups, 4 tags.
     * getData changes them in place, and their order fixes the order of sections handed to
     * multiListResult.
     */
    private val multiList: List<CommunityResultEntity> =
        listOf(
            CommunityResultEntity(1),
            CommunityResultEntity(2),
            CommunityResultEntity(3),
            CommunityResultEntity(4),
        )
    /**
     * Keeps, in type order, only the sections that have entries. If only posts and tags came back,
     * it returns the type 2 and type 4 entities. An entity with any other type is dropped.
     */
    fun getDisplayMultiList(): List<CommunityResultEntity> {
        return multiList.filter { entity ->
            when (entity.itemType) {
                1 -> entity.topicData.list.isNotEmpty()
                2 -> entity.postData.list.isNotEmpty()
                3 -> entity.groupData.isNotEmpty()
                4 -> entity.tagData.isNotEmpty()
                else -> false
            }
        }
    }
    val tagSearchData = MutableLiveData<List<TagSearchData>>()
    val cardData: MutableLiveData<UIBizState<List<CommunityListItemData>>> = MutableLiveData()
    val postListEvent: SingleLiveEvent<Any> by lazy { SingleLiveEvent<Any>() }
    /**
     * Gets one value per getData run, posted after all four sections are handled.
     */
    val totalAmountData: MutableLiveData<Int> = MutableLiveData()
    val postNum = MutableLiveData<Int>()
    val sellWellData = MutableLiveData<List<CommunitySellWelData>>()
    /**
     * Zeroed before each getData run. Topic and post counts are then added from the server's
     * total_count, while group and tag counts are the sizes of the lists that came back.
     */
    var totalAmount = 0
    val doLikeResult = MutableLiveData<Boolean>()
    val doLikeErrorMsg = MutableLiveData<String>()

    val tagDetailResult: MutableLiveData<TagDetailData> = MutableLiveData()
    override fun start() {
        gson = Gson()
    }

    /**
     * Posts a list every time, and it is empty when the response has no data. Each title gains a
     * middle-dot prefix, so "Foo" becomes "·Foo".
     */
    fun getGuessData(page: String) {
        viewModelScope.launch {
            val guessLikeResponse = fetchCommunityGuessLike(page)
            val guessLikeData = mutableListOf<CommunitySellWelData>()
            guessLikeResponse.data?.let {
                // Titles are changed in place on the response objects, before the items are copied
                // into guessLikeData.
                it.list.forEach { item ->
                    item.title = "·${item.title}"
                }
                it.list?.let { list -> guessLikeData.addAll(list) }
            }
            sellWellData.postValue(guessLikeData)
        }
    }

    /**
     * Loads a further topic page and reports it straight to topicResult, without touching
     * multiList or the totals.
     */
    fun fetchMoreTopicData(
        input: String,
        topicPage: String = "1"
    ) {
        viewModelScope.launch {
            val rapidTopicResponse = fetchTopic(topicPage, input)
            // A null or unsuccessful response becomes OnBizFailed with an unknown error. A
            // successful response with no data still counts as success, with an empty
            // TopicSquareData.
            if (rapidTopicResponse?.success == true) {
                topicResult.postValue(
                    UIBizState.OnBizSuccess(
                        rapidTopicResponse.data ?: TopicSquareData()
                    )
                )
                return@launch
            } else {
                topicResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
            }
        }
    }

    fun fetchMorePostData(
        input: String,
        params: CommunityParamsV2,
    ) {
        viewModelScope.launch {
            val result = communityViewModel.fetchCommunityPostList(
                params = params
            )
            if (result?.success == true) {
                // Null entries and posts without an id are dropped first, so the id.toString()
                // calls and the like matching below never see a null id.
                val postList =
                    result.data?.list.orEmpty().filterNotNull().filter { it.id != null }
                        .toMutableList()
                // 清空用户信息
                postList.forEach { x ->
                    x.name = ""
                    x.avatar = ""
                }
                // Taken after filtering, so an author with several posts appears once per post in
                // this list.
                val accountIds = postList.map { it.accountId.toString() }

                // 获取点赞信息
                if (MainActivity.isLogin()) {
                    // Each reply entry is matched to a post by postId and marks it liked when its
                    // type is 1. Posts with no matching entry keep their like state.
                    val likeInfo = communityViewModel.like(postList.map { it.id.toString() })
                    // Only the reading of the reply sits in runCatching, so an exception while
                    // applying it is dropped and the list still gets posted.
                    kotlin.runCatching {
                        if (likeInfo.success == true && likeInfo.data != null) {
                            likeInfo.data?.forEach { x ->
                                postList.find { it.id == x.postId }?.let { post ->
                                    post.likeCount?.isLiked = x.type == 1
                                }
                            }
                        }
                    }
                }

                // 最后 获取用户信息
                if (accountIds.isNotEmpty()) {
                    kotlin.runCatching {
                        // A failure here is swallowed by runCatching. A non-successful reply, or
                        // data of another type, gives an empty list, so posts keep the blank name
                        // and avatar set above.
                        val result = authAccountRepository.batchQueryUserInfo(accountIds)
                        val userInfoList = (result.takeSuccessful?.data as? BatchQueryUserInfoResponse)?.let {
                            // Users that map to null or have a blank userId are removed, so a
                            // blank id never matches a post.
                            it.mapNotNull { userInfo ->
                                UserUIData.mapByUserInfoModel(
                                    userInfo
                                )
                            }
                                .filterNot { user -> user.userId.isBlank() }
                        } ?: emptyList()
                        // Compares the string form of accountId with userId. A post with account
                        // 42 takes the nickname and avatar of the user with id "42", and gets
                        // empty strings where those are null.
                        postList.forEach { post ->
                            userInfoList.find { it.userId == post.accountId.toString() }
                                ?.let { user ->
                                    post?.name = user.nickname.orEmpty()
                                    post?.avatar = user.avatar.orEmpty()
                                }
                        }
                    }

                }
                // Cards are mapped only after both enrichment steps, so they carry the final like
                // state, names and avatars.
                cardData.postValue(
                    UIBizState.OnBizSuccess(
                        CommunityListItemData.mapByCommunityPostList(postList, true)
                    )
                )
            } else {
                cardData.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
            }
        }
    }

    /**
     * Resets the total and starts all four requests. It then handles the results in a fixed order
     * of topics, posts, groups and tags, and posts the total and the visible sections only once
     * every section is processed.
     */
    fun getData(
        input: String,
        topicPage: String = "1",
        params: CommunityParamsV2,
    ) {
        this.totalAmount = 0
        viewModelScope.launch {
            // async starts each request at once in viewModelScope, so the four requests overlap.
            val topicDeferred: Deferred<TopicSquareBean> =
                async { fetchTopic(topicPage, input) }
            val postDeferred =
                async { communityViewModel.fetchCommunityPostList(params = params) }
            val groupDeferred: Deferred<GroupSearchBean> =
                async { fetchCommunityGroupModel(input) }
            val tagDeferred: Deferred<TagSearchBean> =
                async { fetchCommunityTagModel(input) }
            // topic
            val rapidTopicResponse: TopicSquareBean = topicDeferred.await()
            // Awaiting one by one does not hold back the others, which are already running. The
            // block goes on only after the slowest request has returned.
            val postResponse = postDeferred.await()
            val groupBean: GroupSearchBean = groupDeferred.await()
            val rapidTagResponse: TagSearchBean = tagDeferred.await()
            val rapidTopic = mutableListOf<TopicSquare>()
            // The topic section from any earlier search is emptied before this result is read.
            multiList.find { item -> item.itemType == 1 }?.topicData = TopicDataBean()

            // The flag depends only on success, while the section below is filled whenever data is
            // present.
            if (rapidTopicResponse?.success == true) {
                topicAPIMark = true
            }
            rapidTopicResponse?.data?.let {
                // When meta or have_next_page is missing, finished is false, so the section counts
                // as having more pages.
                val totalCount = it?.meta?.total_count ?: 0
                val finished = it?.meta?.have_next_page?.not() ?: false
                it?.list?.let { list -> rapidTopic.addAll(list) }
                val topicSearchBean =
                    TopicDataBean(totalCount, finished, rapidTopic)
                multiList.find { item -> item.itemType == 1 }?.apply {
                    topicData = topicSearchBean
                }
            }
            // Added whatever the outcome, and missing meta adds 0. A total_count of 12 adds 12
            // here even though the request asked for 3 topics per page.
            totalAmount += rapidTopicResponse.data?.meta?.total_count ?: 0

            // The post section from any earlier search is emptied before this result is read.
            multiList.find { item -> item.itemType == 2 }?.postData = PostDataBean(0, true, mutableListOf())
            // On failure the post section keeps its emptied value and cardData gets OnBizFailed,
            // but groups and tags are still handled below.
            if (postResponse?.success == true) {
                postAPIMark = true
                // The post count is the server total, not the size of the filtered list.
                postResponse?.data?.meta?.let { totalAmount += it.total_count }
                val postList = postResponse?.data?.list.orEmpty().filterNotNull().filter { it.id != null }.toMutableList()
                // 清空用户信息
                postList.forEach { x ->
                    x.name = ""
                    x.avatar = ""
                }
                val accountIds = postList.map { it.accountId.toString() }

                // 获取点赞信息
                if (MainActivity.isLogin()) {
                    // This is the same like and user enrichment as in fetchMorePostData, applied
                    // here to the first page of posts.
                    val likeInfo = communityViewModel.like(postList.map { it.id.toString() })
                    kotlin.runCatching {
                        if (likeInfo.success == true && likeInfo.data != null) {
                            likeInfo.data?.forEach { x ->
                                postList.find { it.id == x.postId }?.let { post ->
                                    post.likeCount?.isLiked = x.type == 1
                                }
                            }
                        }
                    }
                }

                // 最后 获取用户信息
                if (accountIds.isNotEmpty()) {
                    kotlin.runCatching {
                        val result = authAccountRepository.batchQueryUserInfo(
                            accountIds
                        )
                        val userInfoList = (result.takeSuccessful?.data as? BatchQueryUserInfoResponse)?.let {
                            it.mapNotNull { userInfo ->
                                UserUIData.mapByUserInfoModel(
                                    userInfo
                                )
                            }.filterNot { user -> user.userId.isBlank() }
                        } ?: emptyList()
                        postList.forEach { post ->
                            userInfoList.find { it.userId == post.accountId.toString() }
                                ?.let { user ->
                                    post?.name = user.nickname.orEmpty()
                                    post?.avatar = user.avatar.orEmpty()
                                }
                        }
                    }

                }
                // An empty list leaves the reset PostDataBean, with count 0 and marked finished,
                // so getDisplayMultiList hides the post section.
                if (postList.isNotEmpty()) {
                    val totalCount: Int = postResponse?.data?.meta?.total_count ?: 0
                    val finished: Boolean = postResponse?.data?.meta?.have_next_page?.not() ?: false
                    postList?.let {
                        // Mapped with byV2 set, the same mapping that fetchMorePostData uses for
                        // its cards.
                        val listItem = CommunityListItemData.mapByCommunityPostList(
                            srcList = postList, byV2 = true
                        ).toMutableList()
                        val postSearchBean =
                            PostDataBean(totalCount, finished, listItem)
                        multiList.find { item -> item.itemType == 2 }?.apply {
                            postData = postSearchBean
                        }
                    }
                }
            } else {
                cardData.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
            }

            // Feeds only the total. The group section itself is filled from a second mapping of
            // the same response.
            val rapidGroup = mutableListOf<CommunityGroupItemUIData>()
            if (groupBean?.success == true) {
                groupAPIMark = true
            }

            // Earlier groups and tags are cleared first, so an empty or missing response leaves
            // those sections empty.
            multiList.find { item -> item.itemType == 3 }?.groupData?.clear()
            multiList.find { item -> item.itemType == 4 }?.tagData?.clear()
            // The total grows by the size of the mapped list, not by the raw response size.
            groupBean?.data?.let {
                val newCacheIds = arrayListOf<String>()
                newCacheIds.addAll(it.mapNotNull { item -> item.id })
                rapidGroup.addAll(CommunityClassifyUIDataV2.mapBySearchCommunity(it))
                if (it.isNotEmpty()) {
                    multiList.find { item -> item.itemType == 3 }
                        ?.run {
                            groupData.clear()
                            groupData.addAll(CommunityClassifyUIDataV2.mapBySearchCommunity(it))
                        }
                }
            }
            // For example, topic total_count 12, post total_count 40, 5 mapped groups and 2 tags
            // give a total of 59.
            totalAmount += rapidGroup.size
            val rapidTag = mutableListOf<TagSearchData>()
            // Tag success is recorded apart from whether any tags came back.
            if (rapidTagResponse?.success == true) tagAPIMark = true
            rapidTagResponse?.data?.let {
                rapidTag.addAll(it)
                // Like groups, the tag list cleared above is refilled only when the response is
                // not empty.
                if (it.isNotEmpty()) multiList.find { item -> item.itemType == 4 }
                    ?.run {
                        tagData.clear()
                        tagData.addAll(rapidTag)
                    }
            }
            totalAmount += rapidTag.size
            totalAmountData.postValue(totalAmount)
            // The list posted each run is newly filtered, but the entities in it are the same
            // reused objects.
            multiListResult.postValue(getDisplayMultiList())
        }
    }

    private suspend fun fetchCommunityGroup(params: SearchCommunityGroupParams): JavaApiResponse<SearchCommunityGroupResponse> =
        ForumApiWebSource.fetchSearchCommunityGroup(params)

    /**
     * If tryUrlEncode returns null, the raw keyword is sent instead.
     */
    internal suspend fun fetchCommunityGroupModel(name: String): GroupSearchBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest("tag/group/search")
        httpRequest.putQuery("keyword", name.tryUrlEncode() ?: name)
        httpRequest.putHeader("url_name", "https://api.obnotro.cn/")
        // coroutineScope rethrows a failure from the request. In getData that failure comes out at
        // the matching await.
        return coroutineScope {
            fetchCommunityGroupModelRequest(httpRequest)
        }
    }

    /**
     * Sends the keyword under name, together with a fixed typeList filter.
     */
    internal suspend fun fetchCommunityTagModel(name: String): TagSearchBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest("/tag/searchList")
        httpRequest.putQuery("name", name.tryUrlEncode() ?: name)
        httpRequest.putQuery("typeList", "1,2")
        httpRequest.putHeader("url_name", "https://api.obnotro.cn/")
        return coroutineScope {
            fetchCommunityTagModelRequest(httpRequest)
        }
    }

    private suspend fun fetchCommunityCardMode(tagIds: String, pageIndex: String): SearchResultCommunityCardBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest("post/search")
        httpRequest.putQuery("page", pageIndex)
        httpRequest.putQuery("per", "10")
        httpRequest.putQuery("keyword", tagIds.tryUrlEncode() ?: tagIds)
        httpRequest.putHeader("url_name", "https://api.obnotro.cn/")
        return coroutineScope {
            fetchCommunityCardModeRequest(httpRequest)
        }
    }

    /**
     * Serves getGuessData, and page is passed through as given.
     */
    private suspend fun fetchCommunityGuessLike(page: String): CommunitySellWellBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest("index/guessLike")
        httpRequest.putQuery("page", page)
        httpRequest.putHeader("url_name", "https://api.obnotro.cn/")
        return coroutineScope {
            fetchCommunityGuessLikeRequest(httpRequest)
        }
    }

    private suspend fun like(list: List<String>): ReviewLikeBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest("post/like")
        httpRequest.putQuery("ids", list.joinToString(","))
        httpRequest.putHeader("url_name", "https://api.obnotro.cn/")
        return coroutineScope {
            SearchResultCommunityNewModelLikeGet(httpRequest)()
        }
    }
    /**
     * Passes the inverse of isCancelLike, so a call with isCancelLike false reaches doLikeTask as
     * true.
     */
    fun doLike(postId: String, isCancelLike: Boolean) {
        viewModelScope.launch {
            doLikeTask(this@SearchResultCommunityNewModel, !isCancelLike, postId)
        }
    }

    /**
     * like and cancelLike both target the POST_LIKE path for the post id. Only like adds a type
     * JSON parameter.
     */
    internal suspend fun like(id: String): ReviewLikeBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest(ApiLink.POST_LIKE(id), "v2")
        httpRequest.putParamJson("type", "1")
        httpRequest.putHeader("url_name", "https://api.obnotro.cn/")
        return coroutineScope {
            SearchResultCommunityNewModelLikePost(httpRequest)()
        }
    }

    internal suspend fun cancelLike(postId: String): ReviewLikeBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest(ApiLink.POST_LIKE(postId), "v2")
        httpRequest.putHeader("url_name", "https://api.obnotro.cn/")
        return coroutineScope {
            cancelLikeRequest(httpRequest)
        }
    }

    /**
     * getTag runs inside the launched coroutine. Its result goes to handleRequest, whose success
     * block passes the data, together with this model, to the tag detail helper.
     */
    fun getTagDetail(id: String) {
        launch {
            handleRequest(getTag(id), successBlock = { SearchResultCommunityNewModelGetTagDetail(this@SearchResultCommunityNewModel)(it) })
        }
    }

    private suspend fun getTag(id: String): TagDetailBean {
        val httpRequest = CommonRequest.commonFetchRequest("tag/info")
        httpRequest.putHeader("url_name", "https://api.obnotro.cn/")
        httpRequest.putQuery("ids", id)
        return coroutineScope {
            SearchResultCommunityNewModelGetTag(httpRequest)()
        }
    }

    /**
     * Asks for three topics per page. Later pages come through fetchMoreTopicData with the same
     * keyword.
     */
    internal suspend fun fetchTopic(pageIndex: String, keyWord: String): TopicSquareBean {
        val httpRequest = CommonRequest.commonFetchRequest("post/topic/search")
        httpRequest.putHeader("url_name", "https://api.obnotro.cn/")
        httpRequest.putQuery("page", pageIndex)
        httpRequest.putQuery("keyword", keyWord.tryUrlEncode() ?: keyWord)
        httpRequest.putQuery("per", "3")
        return coroutineScope {
            fetchTopicRequest(httpRequest)
        }
    }

    /**
     * True only once each of the four searches has succeeded in some getData call. The successes
     * need not come from the same call.
     */
    fun getAllAPIMark(): Boolean {
        return topicAPIMark && postAPIMark && groupAPIMark && tagAPIMark
    }
}
