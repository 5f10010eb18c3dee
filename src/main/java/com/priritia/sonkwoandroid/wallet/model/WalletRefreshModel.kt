/*
 * Loads the account profile with wallet fields from api/me.json and exposes it as LiveData.
 * getData launches a coroutine that runs the fetch, posts a successful result to walletResult so
 * observers get it on the main thread, and passes failures to the caller's callback.
 */
package com.priritia.sonkwoandroid.wallet.model

import androidx.lifecycle.MutableLiveData

import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean

import kotlinx.coroutines.coroutineScope

class WalletRefreshModel : BaseViewModule() {
    val walletResult = MutableLiveData<LoginMineBean>()
    override fun start() {
    }

    /**
     * The callback's Boolean result is handed back to handleRequest, and the default callback
     * always returns false.
     */
    fun getData(errorCallback: (HttpResponse) -> Boolean = { false }) {
        launch({
            val result = fetchMeService()
            handleRequest(result, { data ->
                walletResult.postValue(data)
            }, { data -> errorCallback.invoke(data) })
        })
    }

    private suspend fun fetchMeService(): LoginMineBean {
        val request = CommonRequest.commonFetchRequest("api/me.json").apply {
            putQuery("q[wallet][balance]", "1")
            putQuery("q[wallet][status]", "1")
            putHeader("url_name", "https://auth.shop.example/")
        }
        return coroutineScope {
            CoroutineHttp.instance().get(request, LoginMineBean::class.java, null)
        }
    }
}
