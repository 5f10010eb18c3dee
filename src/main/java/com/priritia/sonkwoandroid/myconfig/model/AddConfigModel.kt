/*
 * Loads hardware options, saves a user's chosen CPU, video and memory ids, and searches hardware
 * by keyword, each through a v3 endpoint. Each public method starts a coroutine with launch and
 * runs a private suspend request builder. It then hands the parsed bean to handleRequest, whose
 * success lambda posts to a LiveData for observers. The page counters are shared state that search
 * reads while building its query, so callers set them before calling getSearch.
 */
package com.priritia.sonkwoandroid.myconfig.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.myconfig.bean.AllHardWareBean
import com.priritia.sonkwoandroid.myconfig.bean.HardWareMemory
import com.priritia.sonkwoandroid.myconfig.bean.MyConfigBean
import com.priritia.sonkwoandroid.myconfig.bean.SearchConfigBean
import com.priritia.sonkwoandroid.myconfig.bean.SearchConfigContent
import kotlinx.coroutines.coroutineScope

class AddConfigModel : BaseViewModule() {

    /**
     * Receives only the memory list from the all-hardware response; the other lists in that bean
     * are not posted.
     */
    val memoryListResult = MutableLiveData<List<HardWareMemory>>()

    val saveConfigResult = MutableLiveData<Boolean>()

    fun getAllHardWareList() {
        launch({
            handleRequest(getAllConfigList(), {
                val bean = it
                memoryListResult.postValue(bean.data.memoryList)
            })
        })
    }

    fun saveMyConfiguration(cpuId:Int,vedioId:Int,memoryId:Int){
        launch({
            handleRequest(save(cpuId,vedioId,memoryId), {
                val bean = it
                // A null or false success flag both post false.
                saveConfigResult.postValue(bean.success==true)
            })
        })
    }

   /**
    * The first value is the requested type and the second is that page's content, which may be
    * null.
    */
   val searchResult = MutableLiveData<Pair<Int, List<SearchConfigContent>?>>()

    /**
     * Read by search when type is 1; gpuPage serves every other type value.
     */
    var cpuPage = 1

    var gpuPage = 1

    /**
     * CPU and GPU searches both post to searchResult, each result paired with the type it was asked
     * for, so observers route it by that type. The error callback gets the failed HttpResponse.
     */
    fun getSearch(type:Int,keyWord: String,error:(response: HttpResponse)->Boolean){
        launch({
            handleRequest(search(keyWord,type),  {
                val bean = it
                searchResult.postValue(type to bean.data.content)
            },{
                // The Boolean that error returns becomes this lambda's result and is handed back
                // to handleRequest.
                error(it)
            })
        })
    }

    private suspend fun getAllConfigList(): AllHardWareBean {
        val request = CommonRequest.commonFetchRequest("user/hardware/allHardware", "v3")
        request.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get<AllHardWareBean>(request, AllHardWareBean::class.java, null)
        }
    }

    private suspend fun save(cpuId:Int,videoId:Int,memoryId:Int): MyConfigBean {
        val request = CommonRequest.commonFetchRequest("user/hardware/addOrUpdate", "v3")
        // The caller's vedioId is sent under the JSON key videoId.
        request.putParamJson("cpuId", cpuId)
        request.putParamJson("videoId", videoId)
        request.putParamJson("memoryId", memoryId)
        request.putHeader("url_name","https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().postJson<MyConfigBean>(request, MyConfigBean::class.java, null)
        }
    }

    private suspend fun search(keyWord: String, type: Int): SearchConfigBean{
        val request = CommonRequest.commonFetchRequest("user/hardware/search", "v3")
        // Example: type 1 with cpuPage 3 and keyword "i5" queries page=3, per=20, type=1,
        // keyword=i5.
        if(type==1){
            request.putQuery("page",cpuPage.toString())
        }else{
            request.putQuery("page",gpuPage.toString())
        }
        request.putQuery("per","20")
        request.putQuery("type",type.toString())
        request.putQuery("keyword",keyWord)
        request.putHeader("url_name","https://api.shop.example/")
       return coroutineScope {
            CoroutineHttp.instance().get<SearchConfigBean>(request, SearchConfigBean::class.java, null)
        }
    }

    /**
     * No start-up work; data loads only when one of the public methods is called.
     */
    override fun start() {

    }
}
