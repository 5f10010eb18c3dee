/*
 * Fetches paged message content of type 4 from the server and gathers it into one list that
 * observers read through serverResult. getContentList launches a coroutine, calls
 * fetchContentByType, and on success merges the page into allServerList before posting it.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.messagecenter.bean.NewServerBean
import com.priritia.sonkwoandroid.messagecenter.bean.NewServerContent
import kotlinx.coroutines.coroutineScope

class NewServerModel: BaseViewModule(){

    /**
     * Holds every page loaded since the last page-1 request.
     */
    private val allServerList = mutableListOf<NewServerContent>()

    val serverResult = MutableLiveData<List<NewServerContent>>()
    fun getContentList(page: Int, error: (HttpResponse) -> Boolean): Unit {
        launch {
            handleRequest(fetchContentByType(page), {
                if (it.success) {
                    if (page == 1) {
                        allServerList.clear()
                    }
                    // Each page goes in at index 0, so page 1 [A,B] then page 2 [C,D] gives
                    // [C,D,A,B]; null data adds nothing.
                    allServerList.addAll(0, it.data?.getSortList() ?: arrayListOf())
                    serverResult.postValue(allServerList)
                }
            }, {
                // The caller's Boolean result is handed back to handleRequest.
                return@handleRequest error(it)
            })
        }
    }

    private suspend fun fetchContentByType(page: Int): NewServerBean {
        return coroutineScope {
            CoroutineHttp.instance().get(CommonRequest.commonFetchRequest("message/message/page").apply {
                putQuery("type", "4")
                putQuery("page",page.toString())
                // Asks for 20 items per page.
                putQuery("per", "20")
                putHeader("url_name","https://api.store.example/")
            }, NewServerBean::class.java, null)
        }
    }

    override fun start() {

    }
}
