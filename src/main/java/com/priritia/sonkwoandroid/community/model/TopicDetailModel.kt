/*
 * Loads a topic's detail over HTTP and publishes it through detailResult. getTopicDetail launches
 * a coroutine, fetchTopicDetail builds and sends the GET request, and the parsed bean goes to
 * handleRequest, whose callback posts the data. Both fetch methods route their requests to the
 * same base host through the url_name header.
 */
package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.community.bean.TopicDetailBean
import com.priritia.sonkwoandroid.community.bean.TopicDetailData
import com.priritia.sonkwoandroid.community.bean.TopicPostBean
import kotlinx.coroutines.coroutineScope

class TopicDetailModel : BaseViewModule() {
  val detailResult = MutableLiveData<TopicDetailData>()
  /**
   * Created on first access rather than when the model is constructed.
   */
  val postListEvent by lazy { MutableLiveData<Any>() }
    override fun start() {}
  fun getTopicDetail(id: Int) {
    launch {
      handleRequest(fetchTopicDetail(id), {
        val bean = it
        // Only success == true with non-null data updates detailResult; false or null success, or
        // null data, leave the last posted value in place.
        if(bean.success==true){
          bean.data?.let { data -> detailResult.postValue(data) }
        }
      })
    }
  }

  private suspend fun fetchTopicDetail(id: Int): TopicDetailBean {
    val url = ApiLink.TOPIC_DETAIL.invoke(id.toString())
    val request = CommonRequest.commonFetchJavaRequest(url)
    // selects the base host the request is sent to
    request.putHeader("url_name", "https://api.shop.example/")
    return coroutineScope {
      CoroutineHttp.instance().get(request, TopicDetailBean::class.java, null)
    }
  }

  /**
   * Searches a topic's posts ordered by orderType; page is sent as given, and each page holds 10
   * posts.
   */
  private suspend fun fetchPost(id: Int, orderType: String, page: Int): TopicPostBean {
    val request = CommonRequest.commonFetchJavaRequest("post/search")
    request.putHeader("url_name", "https://api.shop.example/")
    request.putQuery("topicId",id.toString())
    request.putQuery("orderType",orderType)
    request.putQuery("page",page.toString())
    request.putQuery("per","10")
    return coroutineScope {
      CoroutineHttp.instance().get(request, TopicPostBean::class.java, null)
    }
  }
}
