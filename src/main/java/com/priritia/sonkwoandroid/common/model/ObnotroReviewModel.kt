/*
 * Loads one page of reviews for a SKU and adds each review's author nickname, avatar, level and
 * like state before publishing the list through LiveData. getReviewList drives the flow.
 * fetchYelpList gets the page chosen by the page field, and then getUser and the list overload of
 * like fetch the extra data one after the other. The list is posted once this work finishes or
 * fails. doLike separately adds or removes a like on one post and reports either the success flag
 * or the error message.
 */
package com.priritia.sonkwoandroid.common.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.TagDetailBean
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.common.bean.ReviewList
import com.priritia.sonkwoandroid.common.bean.ReviewListBean
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ObnotroReviewModel : BaseViewModule() {
    /**
     * Set from meta.total_count of each fetched page before the extra lookups run, so it can be
     * posted before the list.
     */
    val reviewNumResult = MutableLiveData<Int>()
    val reviewListResult = MutableLiveData<List<ReviewList>>()
    val doLikeResult = MutableLiveData<Boolean>()
    val doLikeErrorMsg = MutableLiveData<String>()
    /**
     * One-based page number read by fetchYelpList. Nothing in this class changes it, so callers
     * advance or reset it before calling getReviewList.
     */
    var page = 1
    fun getReviewList(skuId: String, realmName: String, type: Int, error: (HttpResponse) -> Boolean) {
        launch {
            var listBean = fetchYelpList(skuId, realmName, type)
            handleRequest(listBean, {
                reviewNumResult.postValue(it.data.meta.total_count)
                // An empty page is posted as it is and skips both lookups, so like is never sent
                // an empty ids string.
                if (it.data.list.isEmpty()) {
                    reviewListResult.postValue(it.data.list)
                    return@handleRequest
                }
                // Ids are collected in list order and repeat when one author wrote several reviews
                // on the page.
                val user_id = ArrayList<String>()
                val review_id = ArrayList<String>()
                it.data.list.forEach { review ->
                    user_id.add(review.review.accountId.toString())
                    review_id.add(review.id.toString())
                }
                // Any exception from the lookups is printed and swallowed. The list is still
                // posted, with whatever fields were filled before the failure.
                try {
                    // Fill in author name, avatar and level for each review
                    val getUser = getUser(user_id)
                    if (!getUser.isNullOrEmpty()) {
                        // Every returned user is checked against every review, so one user's
                        // details fill all of that user's reviews on the page.
                        getUser.forEach { user ->
                            it.data.list.forEach { review ->
                                if (user.id == review.review.accountId) {
                                    review.review.name = user.nickname
                                    review.review.avatar = user.avatar
                                    review.review.level = StringUtils.userLevel(user.point.xp)
                                }
                            }
                        }
                    }
                    val likeList = like(review_id)
                    // Like states are applied only when the response has data and success is true.
                    // A type of 1 marks the post as liked, and any other type sets liked to false.
                    likeList.data?.let { list ->
                        if (likeList.success) {
                            list.forEach { reviewLikeBeanItem ->
                                for (index in it.data.list.indices) {
                                    if (it.data.list[index].id == reviewLikeBeanItem.postId)
                                        it.data.list[index].likeCount.liked = reviewLikeBeanItem.type == 1
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                reviewListResult.postValue(it.data.list)

            }) { response ->
                return@handleRequest error(response)
            }
        }
    }

    override fun start() {

    }

    private suspend fun fetchYelpList(skuId: String, realmName: String, type: Int): ReviewListBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest("community/sku/obnotroReviewList")
        // The page number is sent as a string, and per fixes the page size at 10.
        httpRequest.putQuery("page", "" + page)
        httpRequest.putQuery("per", "10")
        httpRequest.putQuery("orderType", "" + type)
        // realmName is sent under both area and api_area.
        httpRequest.putQuery("area", realmName)
        httpRequest.putQuery("api_area", realmName)
        httpRequest.putQuery("skuId", skuId)
        httpRequest.putHeader("url_name", "https://api.store.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(httpRequest, ReviewListBean::class.java) {
                // hideLoading is called from this callback only for pages after the first.
                if (page > 1)
                    hideLoading(it)
            }
        }
    }

    suspend fun getUser(listBean: List<String>): List<MessageUserBeanItem> {
        val request = CommonRequest.commonFetchRequest("api/users.json")
        request.putHeader("url_name", "https://auth.store.example/")
        // putQuery is called with the same array-style key once per id, with no removal of
        // repeated ids.
        for (str in listBean) {
            request.putQuery("q[id_in][]", str)
        }
        request.putQuery("type", "simple")
        return coroutineScope {
            CoroutineHttp.instance()
                .get(request, object : TypeToken<List<MessageUserBeanItem>>() {}, null)
        }
    }

    private suspend fun like(list: List<String>): ReviewLikeBean {
        val httpRequest = CommonRequest.commonFetchJavaRequest("post/like")
        val stringBuilder = StringBuilder()
        // Joins the ids with commas, so ["12", "34"] becomes "12,34". An empty list gives an empty
        // string.
        for (i in list.indices) {
            if (i == 0) {
                stringBuilder.append(list[i])
            } else {
                stringBuilder.append("," + list[i])
            }
        }
        val ids = stringBuilder.toString()
        httpRequest.putQuery("ids", ids)
        httpRequest.putHeader("url_name", "https://api.store.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(httpRequest, ReviewLikeBean::class.java, null)
        }
    }

    /**
     * When isLike is true this sends a POST with type 1, and when it is false it sends a DELETE to
     * the same post-like path. An errorCode of "0" posts the response's success flag, and any
     * other code posts errorMsg.
     */
    fun doLike(postId: String, isLike: Boolean) {
        viewModelScope.launch {
            var bean = if (isLike)
                // Resolves to the String overload of like, not the list overload that queries like
                // states.
                like(postId)
            else
                cancelLike(postId)
            if (bean.errorCode == "0")
                doLikeResult.postValue(bean.success)
            else doLikeErrorMsg.postValue(bean.errorMsg)
        }
    }

    private suspend fun like(postId: String): ReviewLikeBean {
        val url = ApiLink.POST_LIKE(postId)
        val httpRequest = CommonRequest.commonFetchJavaRequest(url, "v2")
        httpRequest.putParamJson("type", "1")
        httpRequest.putHeader("url_name", "https://api.store.example/")
        return coroutineScope {
            CoroutineHttp.instance().postJson(httpRequest, ReviewLikeBean::class.java, null)
        }
    }

    suspend fun cancelLike(postId: String): ReviewLikeBean {
        val url = ApiLink.POST_LIKE(postId)
        val httpRequest = CommonRequest.commonFetchJavaRequest(url, "v2")
        httpRequest.putHeader("url_name", "https://api.store.example/")
        return coroutineScope {
            CoroutineHttp.instance().delete(httpRequest, ReviewLikeBean::class.java, null)
        }
    }


    /**
     * Requests tag/info with the given id as the ids query value and parses the reply as
     * TagDetailBean.
     */
    private suspend fun getTag(id: String): TagDetailBean {
        val request = CommonRequest.commonFetchRequest("tag/info")
        request.putHeader("url_name", "https://api.store.example/")
        request.putQuery("ids", id)
        return coroutineScope {
            CoroutineHttp.instance().get(request, TagDetailBean::class.java, null)
        }
    }
}
