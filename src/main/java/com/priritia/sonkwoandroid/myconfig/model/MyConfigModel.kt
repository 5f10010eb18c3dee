/*
 * Fetches the user's hardware configuration and exposes it through a LiveData for observers to
 * read. getMyConfiguration launches a coroutine that awaits the private suspending request and
 * hands the response to handleRequest.
 */
package com.priritia.sonkwoandroid.myconfig.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.myconfig.bean.MyConfigBean
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import kotlinx.coroutines.coroutineScope

class MyConfigModel : BaseViewModule() {

    val myConfigurationResult = MutableLiveData<MyPcConfigurationBean?>()

    fun getMyConfiguration() {
        launch({
            handleRequest(getMyConfigInfo(), {
                // A failed response or one without data posts nothing, so observers keep their
                // previous value instead of receiving null.
                if (it.success == true && it.data != null) {
                    // postValue allows the update from a background thread; LiveData delivers it
                    // on the main thread.
                    myConfigurationResult.postValue(it.data)
                }
            })
        })

    }

    private suspend fun getMyConfigInfo(): MyConfigBean {
        // The path and the API version are passed together to build the request.
        val newApiRequest = CommonRequest.commonFetchRequest("user/hardware/userInfo", "v3")
        newApiRequest.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(newApiRequest, MyConfigBean::class.java, null)
        }
    }

    override fun start() {

    }
}
