/*
 * ViewModel for a product's community detail page: it loads the rating header and related
 * discussion groups for a SKU, loads a post list filled in with like state and author profiles,
 * and likes or unlikes single posts. Each request is built by CommonRequest with a "url_name"
 * header that picks the host, then run through CoroutineHttp inside a coroutine. Results reach the
 * UI only through the LiveData fields, always by postValue, so they can be set from any thread. In
 * the post list flow, loading is posted first, then the posts are fetched, then like states and
 * profiles are merged in, and success or failure is posted last.
 */
package com.priritia.sonkwoandroid.common.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.CommunityGroupBean
import com.obnotro.common.bean.CommunityGroupData
import com.obnotro.common.bean.CommunityYelpBean
import com.obnotro.common.bean.CommunityYelpData
import com.obnotro.common.bean.DetailConsultBean
import com.obnotro.common.bean.TagDetailBean
import com.obnotro.common.constants.ApiLink
import com.priritia.MainActivity
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * @Classify: 社区详情页
 */
class CommunityDetailModel : BaseViewModule() {

    /**
     * Created on first use; this class only calls its fetchCommunityPostList, which supplies the
     * raw post list for getCommunityPostList.
     */
    val communityViewModelV2 by lazy {
        CommunityViewModelV2()
    }

    /**
     * Carries UIState values: OnBizLoading before a fetch, then OnBizFailed or OnBizSuccess
     * holding the mapped list items.
     */
    val postListEvent by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Total post count from the response meta; 0 when the meta or the count is missing.
     */
    val postNumResult = MutableLiveData<Int>()

    val scoreResult = MutableLiveData<CommunityYelpData>()

    val groupListResult = MutableLiveData<List<CommunityGroupData>>()

    val doLikeResult = MutableLiveData<Boolean>()

    val doLikeErrorMsg = MutableLiveData<String>()


    //获取评论
    fun getReviewData(skuId: String, realmName: String, error: (HttpResponse) -> Boolean) {
        // On success the inner data is posted to scoreResult; on failure the response is passed to
        // the caller's error lambda, and its Boolean result is returned to handleRequest.
        launch({
            handleRequest(fetchYelpModel(skuId, realmName),
                { data ->
                    scoreResult.postValue(data.data)
                }, { data ->
                    error(data)
                })
        })
    }

    /**
     * GET community/sku/feedHeader with the region as "area" and the SKU as "skuId".
     */
    private suspend fun fetchYelpModel(skuId: String, realmName: String): CommunityYelpBean =
        CommonRequest.commonFetchJavaRequest("community/sku/feedHeader").apply {
            putQuery("area", realmName)
            putQuery("skuId", skuId)
            putHeader("url_name", "https://api.store.example/")
        }.let { request ->
            coroutineScope {
                CoroutineHttp.instance().get(request, CommunityYelpBean::class.java, null)
            }
        }


    //获取讨论组列表
    fun getGroupList(skuId: String, realmName: String, error: (HttpResponse) -> Boolean) {
        // Same flow as getReviewData, but the group list goes to groupListResult.
        launch({
            handleRequest(fetchCommunityModel(skuId, realmName),
                { data ->
                    groupListResult.postValue(data.data)
                }, { data ->
                    error(data)
                })
        })
    }

    /**
     * GET community/sku/relationGroupList with the same two query values as fetchYelpModel.
     */
    private suspend fun fetchCommunityModel(skuId: String, realmName: String): CommunityGroupBean =
        CommonRequest.commonFetchJavaRequest("community/sku/relationGroupList").apply {
            putQuery("area", realmName)
            putQuery("skuId", skuId)
            putHeader("url_name", "https://api.store.example/")
        }.let { request ->
            coroutineScope {
                CoroutineHttp.instance().get(request, CommunityGroupBean::class.java, null)
            }
        }


    /**
     * Adds one repeated "q[id_in][]" query value per id, so ["5","9"] sends two values. The
     * anonymous TypeToken keeps the generic List type for parsing.
     */
    suspend fun getUser(listBean: List<String>): List<MessageUserBeanItem>? {
        return CommonRequest.commonFetchRequest("api/users.json").apply {
            putHeader("url_name", "https://auth.store.example/")
            listBean.forEach {
                putQuery("q[id_in][]", it)
            }
            putQuery("type", "simple")
        }.let { request ->
            coroutineScope {
                CoroutineHttp.instance().get(request, object : TypeToken<List<MessageUserBeanItem>>() {}, null)
            }
        }
    }

    /**
     * Joins the post ids with commas, so ["3","7","8"] becomes ids=3,7,8, and asks for their like
     * states in one GET.
     */
    private suspend fun like(list: List<String>): ReviewLikeBean {
        return CommonRequest.commonFetchJavaRequest("post/like").apply {
            val builder = StringBuilder()
            val size = list.size
            for (i in 0 until size) {
                if (i == 0) {
                    builder.append(list[i])
                } else {
                    builder.append("," + list[i])
                }
            }
            putQuery("ids", builder.toString())
            putHeader("url_name", "https://api.store.example/")
        }.let { request ->
            coroutineScope {
                CoroutineHttp.instance().get(request, ReviewLikeBean::class.java, null)
            }
        }
    }


    /**
     * Only posts whose response is a DetailConsultBean with success == true reach the UI;
     * everything else posts OnBizFailed.
     */
    fun getCommunityPostList(params: CommunityParamsV2) {
        postListEvent.postValue(UIState.OnBizLoading())
        launch({
            handleRequest(
                communityViewModelV2.fetchCommunityPostList(params),
                { data ->
                    (data as? DetailConsultBean)?.takeIf {
                        it.success == true
                    }.let {
                        if (it == null) {
                            postListEvent.postValue(UIState.OnBizFailed())
                        } else {
                            postNumResult.postValue(it.data?.meta?.total_count ?: 0)
                            val list = (it.data?.list ?: emptyList()).filterNotNull()
                            list.forEach {
                                // Name and avatar are blanked first, so any post with no matching
                                // profile below ends up with empty strings.
                                it.name = ""
                                it.avatar = ""
                            }
                            // Like states are fetched only for a logged-in user and only when the
                            // list has at least one post.
                            if (MainActivity.isLogin()) {
                                list.map {
                                    it.id.toString()
                                }.takeIf {
                                    it.isNotEmpty()
                                }?.let {
                                    val like = like(it)
                                    try {
                                        // Each returned entry is matched to the first post with
                                        // the same id; isLiked is true only when type is exactly
                                        // 1, and false when type is null or any other value.
                                        if (like.success) {
                                            like.data?.forEach {
                                                list.firstOrNull { item ->
                                                    item.id == it.postId
                                                }?.likeCount?.isLiked = it.type != null && it.type == 1
                                            }
                                        }
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                            // Duplicate authors are dropped, so one profile request covers every
                            // post. With an empty list no request is sent.
                            list.map {
                                it.accountId.toString()
                            }.distinct()
                                .takeIf {
                                    it.isNotEmpty()
                                }?.let {
                                    try {
                                        // Exceptions from the profile request are caught, so the
                                        // list is still posted as success, just without author
                                        // details.
                                        getUser(it)?.filterNotNull()?.takeIf { users ->
                                            users.isNotEmpty()
                                        }?.let { users ->
                                            // 为每条帖子填充作者的昵称、头像和等级
                                            list.forEach { consult ->
                                                users.firstOrNull { item ->
                                                    item.id == consult.accountId
                                                }?.let { item ->
                                                    consult.name = item.nickname.orEmpty()
                                                    consult.avatar = item.avatar.orEmpty()
                                                    // The displayed level is derived from the user's
                                                    // experience points.
                                                    consult.level = StringUtils.userLevel(item.point.xp)
                                                }
                                            }
                                        }
                                    } catch (_: Exception) {
                                    }
                                }
                            // Success is posted even if like or profile enrichment was skipped.
                            postListEvent.postValue(
                                UIState.OnBizSuccess(
                                    CommunityListItemData.mapByCommunityPostList(
                                        list,
                                        true, true
                                    )
                                )
                            )
                        }
                    }
                }, {
                    // The failure handler posts OnBizFailed and returns false to handleRequest.
                    postListEvent.postValue(UIState.OnBizFailed())
                    false
                }
            )
        }, {
            // The second block given to launch also posts OnBizFailed, so the loading state does
            // not stay on screen.
            postListEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * Liking a single post is a JSON POST to the v2 POST_LIKE path for that id, with type "1" in
     * the body.
     */
    private suspend fun like(postId: String): ReviewLikeBean =
        CommonRequest.commonFetchJavaRequest(
            ApiLink.POST_LIKE.invoke(postId),
            "v2"
        ).apply {
            putParamJson("type", "1")
            putHeader("url_name", "https://api.store.example/")
        }.let { request ->
            coroutineScope {
                CoroutineHttp.instance().postJson(request, ReviewLikeBean::class.java, null)
            }
        }


    /**
     * liked = true sends the like and false removes it. errorCode "0" posts the response's success
     * flag; any other code posts its errorMsg.
     */
    fun doLike(
        postId: String,
        liked: Boolean
    ) {
        viewModelScope.launch {
            val data = if (liked) like(postId) else cancelLike(postId)
            when (data.errorCode) {
                "0" -> {
                    doLikeResult.postValue(data.success)
                }
                else -> {
                    doLikeErrorMsg.postValue(data.errorMsg)
                }
            }
        }
    }


    /**
     * A DELETE on the same v2 path used by like(postId) removes the like.
     */
    suspend fun cancelLike(postId: String): ReviewLikeBean =
        CommonRequest.commonFetchJavaRequest(ApiLink.POST_LIKE.invoke(postId), "v2").apply {
            putHeader("url_name", "https://api.store.example/")
        }.let { request ->
            coroutineScope {
                CoroutineHttp.instance().delete(request, ReviewLikeBean::class.java, null)
            }
        }

    /**
     * GET tag/info with the given id passed as "ids".
     */
    private suspend fun getTag(id: String): TagDetailBean {
        return CommonRequest.commonFetchRequest("tag/info").apply {
            putHeader("url_name", "https://api.store.example/")
            putQuery("ids", id)
        }.let { request ->
            coroutineScope {
                CoroutineHttp.instance().get(request, TagDetailBean::class.java, null)
            }
        }
    }

    /**
     * Nothing is loaded here; data is fetched only when the page calls the public methods.
     */
    override fun start() {

    }

}
