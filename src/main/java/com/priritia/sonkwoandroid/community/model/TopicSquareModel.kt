/*
 * Fetches one page of topic-square entries over HTTP on a coroutine and publishes the list through
 * LiveData. getTopicSquareList launches the request that fetchTopicSquareList builds, posts the
 * list when the response reports success, and passes failures to the caller's error callback.
 */
package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.community.bean.TopicSquare
import com.priritia.sonkwoandroid.community.bean.TopicSquareBean
import kotlinx.coroutines.coroutineScope

class TopicSquareModel : BaseViewModule() {

    /**
     * Observers receive each page as a whole replacement, not as items appended to earlier pages.
     */
    val topicListResult = MutableLiveData<List<TopicSquare>>()

    /**
     * 获取帖子列表：公用
     */
    fun getTopicSquareList(orderType: String, page: Int, error: (HttpResponse) -> Boolean) {
        launch({
            val result = fetchTopicSquareList(orderType, page)
            handleRequest(result, successBlock = {
                val bean = it
                if (bean.success == true) {
                    // Only a success flag of exactly true posts; false or null leaves the last
                    // value in place, and a null data or list posts an empty list.
                    topicListResult.postValue(bean.data?.list ?: arrayListOf())
                }
            }, errorBlock = {
                error.invoke(it)
            })
        })
    }

    /**
     * 获取帖子列表：公用
     */
    private suspend fun fetchTopicSquareList(
        orderType: String,
        page: Int
    ): TopicSquareBean {
        val request = CommonRequest.commonFetchJavaRequest("post/topic/page")
        request.putHeader("url_name", "https://api.store.example/")
        request.putQuery("orderType", orderType)
        request.putQuery("page", page.toString())
        // The page size is fixed at 15 items, so callers pick a page only by its number.
        request.putQuery("per", "15")
        return coroutineScope { CoroutineHttp.instance().get(request, TopicSquareBean::class.java, null) }
    }

    override fun start() {

    }
}
