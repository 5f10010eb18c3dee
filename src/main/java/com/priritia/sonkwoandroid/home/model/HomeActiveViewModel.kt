/*
 * Builds the home screen's active banner list from the Home_DeputyBanner_App node. getData runs
 * the fetch through launch and handleRequest, and only the success block posts anything to
 * homeActiveBean. That block keeps just the highest-weight node. It then filters that node's theme
 * pictures by their time window and maps each kept item to an ActiveBean. postValue is used, so
 * observers get the list on the main thread even though it is built inside the coroutine.
 */
package com.priritia.sonkwoandroid.home.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.home.bean.ActiveBean

class HomeActiveViewModel:BaseViewModule() {

    //这里只存储首页的home_DeputyBanner_App的节点信息
    val homeActiveBean = MutableLiveData<List<ActiveBean>>()
    val newCustomModel = NewCustomModel()

    override fun start() {

    }

    fun getData() {
        launch {
            val cubBean = newCustomModel.fetchCubBean()
            handleRequest(cubBean, successBlock = { bean ->
                val list = arrayListOf<ActiveBean>()
                val home_deputyBanner_app =
                    bean.data.Home_DeputyBanner_App
                if (home_deputyBanner_app.isNullOrEmpty()) {
                    // An empty list is still posted, so observers are told to clear old banners.
                    homeActiveBean.postValue(list)
                    return@handleRequest
                }
                val sortedByDescending = home_deputyBanner_app.sortedByDescending {
                        byDescendingBean ->
                    byDescendingBean.weight
                }
                val theme = sortedByDescending[0].theme
                val customPicturesAndLinks =
                    theme?.custom_pictures_and_links
                customPicturesAndLinks?.forEach {
                    val startTimestamp = it.started_at_timestamp
                    val endTimestamp = it.ended_at_timestamp
                    // Items with no timestamps are always shown, stored with 0L for both; an item
                    // with only one timestamp fits neither branch and is dropped.
                    if (startTimestamp == null && endTimestamp == null){
                        val endbean = ActiveBean(
                            ended_at_timestamp = endTimestamp ?: 0L,
                            file_type = it.file_type,
                            link = it.link ?: "",
                            mark = it.mark ?: "",
                            started_at_timestamp = startTimestamp ?: 0L,
                            imgUrl = it.text,
                            text = it.text
                        )
                        list.add(endbean)
                    }else if (startTimestamp != null && endTimestamp != null){
                        val nowTimestamp = System.currentTimeMillis()
                        // Both bounds are exclusive: with start 1000 and end 2000, now 1500 is
                        // kept while now 1000 or 2000 is dropped; the timestamps are compared with
                        // epoch milliseconds.
                        if (nowTimestamp > startTimestamp && nowTimestamp < endTimestamp){
                            val endbean = ActiveBean(
                                ended_at_timestamp = endTimestamp,
                                file_type = it.file_type,
                                link = it.link ?: "",
                                mark = it.mark ?: "",
                                started_at_timestamp = startTimestamp,
                                imgUrl = it.text,
                                text = it.text
                            )
                            list.add(endbean)
                        }
                    }
                }

                homeActiveBean.postValue(list)
            })
        }

    }
}
