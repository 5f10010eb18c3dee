/*
 * Loads one page of Steam reviews for a SKU and fills each review with the matching user's
 * nickname, avatar and level before publishing it. getSteamReviewList launches a coroutine that
 * calls fetchSteamReviewList. On success it posts the total count, then sends the page's account
 * ids to getUser as a second request. The page field is read each time a request is built, so it
 * must hold the wanted page before a call. Observers get results through the two LiveData fields.
 */
package com.priritia.sonkwoandroid.common.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.SteamReview
import com.priritia.sonkwoandroid.common.bean.SteamReviewBean
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem
import kotlinx.coroutines.coroutineScope

class SteamReviewModel : BaseViewModule() {

    /**
     * Page number sent as the "page" query, with 10 reviews per page; values above 1 also let the
     * progress callback hide the loading indicator.
     */
    var page = 1
    var apiArea = ""
    /**
     * Gets meta.total_count from each successful response, posted even when the page's list is
     * empty.
     */
    val reviewNumResult = MutableLiveData<Int>()
    val steamReviewResult = MutableLiveData<List<SteamReview>>()

    override fun start() {

    }

    /**
     * type 1 asks only for recommended reviews and 2 only for not recommended; any other value
     * sends no likeStatus filter. error receives the failed response.
     */
    fun getSteamReviewList(skuId: String, realmName: String, type: Int, error: (HttpResponse) -> Boolean) {
        launch {
            val response = fetchSteamReviewList(skuId, realmName, type)
            handleRequest(
                    response = response,
                    successBlock = { with(it) {
                        reviewNumResult.postValue(this.data.meta.total_count)
                        // An empty page is posted at once, skipping the user lookup, which would
                        // have no ids to send.
                        if (this.data.list.isEmpty()) {
                            steamReviewResult.postValue(this.data.list)
                        } else {
                            val list = arrayListOf<String>()
                            data.list.forEach {
                                list.add("${it.accountId}")
                            }
                            // A failed user lookup is only printed, so the reviews are still
                            // posted, without names, avatars or levels.
                            try {
                                val result = getUser(list)
                                if (!result.isNullOrEmpty()) {
                                    // Every returned user is checked against every review by
                                    // account id, so several reviews by one account all get
                                    // filled; the work grows as users times reviews.
                                    result.forEach { item ->
                                        data.list.forEach { list ->
                                            if (item.id == list.accountId) {
                                                list.name = item.nickname
                                                list.avatar = item.avatar
                                                // The level is derived from the user's xp points.
                                                list.level = StringUtils.userLevel(item.point.xp)
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            steamReviewResult.postValue(this.data.list)
                        }
                    } },
                    errorBlock = { error(it) }
            )
        }
    }

    private suspend fun fetchSteamReviewList(skuId: String, realmName: String, type: Int) = coroutineScope {
        val request = CommonRequest.commonFetchJavaRequest("community/sku/steamReviewList")
        request.putQuery("page", "$page")
        request.putQuery("per", "10")
        request.putQuery("area", realmName)
        // The same realm name is sent as both area and api_area.
        request.putQuery("api_area", realmName)
        request.putQuery("skuId", skuId)
        when (type) {
            1 -> {
                //仅推荐
                request.putQuery("likeStatus", "true")
            }
            2 -> {
                //泼冷水
                request.putQuery("likeStatus", "false")
            }
        }
        request.putHeader("url_name", "https://api.store.example/")
        CoroutineHttp.instance().get(
                request = request,
                type = SteamReviewBean::class.java,
                progress = {
                    if (page > 1) {
                        hideLoading(it)
                    }
                }
        )
    }

    private suspend fun getUser(listBean: List<String>) = coroutineScope {
        val request = CommonRequest.commonFetchRequest("api/users.json")
        request.putHeader("url_name", "https://auth.store.example/")
        listBean.forEach {
            // One q[id_in][] entry is put for each review's account id, and repeated ids are not
            // removed first.
            request.putQuery("q[id_in][]", it)
        }
        request.putQuery("type", "simple")
        // A TypeToken is used because a generic List type can't be passed as a plain class, unlike
        // SteamReviewBean above.
        CoroutineHttp.instance().get(
                request = request,
                type = object : TypeToken<List<MessageUserBeanItem>>() {}
        )
    }
}
