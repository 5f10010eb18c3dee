/*
 * Backs the wallet screens: each public call starts a coroutine that builds a request with
 * CommonRequest, awaits a suspend helper and posts the outcome to a LiveData the screen observes.
 * Most calls hand success and a caller-given error callback to handleRequest; getCoinData, the
 * SKU-price getData and getOrder take no error callback. Activation reads sendCode and sendPsw
 * when its request is built, so both must be assigned before getActivateData runs.
 */
package com.priritia.sonkwoandroid.wallet.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean
import com.priritia.sonkwoandroid.wallet.bean.CoinBean
import com.priritia.sonkwoandroid.wallet.bean.CoinDetailBean
import com.priritia.sonkwoandroid.wallet.bean.Sku
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class WalletActivateModel : BaseViewModule() {
    internal val walletResult = MutableLiveData<LoginMineBean>()
    /**
     * Rebuilt on each order call; its order fixes which cart index each SKU id gets.
     */
    private val idList: MutableList<String> = mutableListOf()
    fun getWalletResult(): MutableLiveData<LoginMineBean> {
        return walletResult
    }

    /**
     * Both code results are only ever posted true, on success; failures reach just the error
     * callback.
     */
    private val codeResult = MutableLiveData<Boolean>()
    private val obnotroCodeResult = MutableLiveData<Boolean>()
    fun getActiveResult(): MutableLiveData<Boolean> {
        return activeResult
    }

    internal val activeResult = MutableLiveData<Boolean>()
    private val coinResult = MutableLiveData<List<Sku>>()

    //验证码
    var sendCode = ""

    //密码
    var sendPsw = ""

    /**
     * Holds the created order's id as text, or "0" when the response has no id.
     */
    val orderId = MutableLiveData<String>()
    override fun start() {
    }

    /**
     * The wallet response goes to walletResult; a failed response goes to errorCallback, whose
     * default returns false.
     */
    fun getData(errorCallback: (response: HttpResponse) -> Boolean = { false }) {
        launch {
            val request = fetchMeService()
            handleRequest(request, { walletResult.postValue(it) },
                { errorCallback(it) })
        }
    }

    private suspend fun fetchMeService(): LoginMineBean {
        // Each query flag is set to "1", one per field the wallet screen reads from api/me.json.
        val httpRequest = CommonRequest.commonFetchRequest("api/me.json")
            .putQuery("q[wallet][balance]", "1")
            .putQuery("q[wallet][status]", "1")
            .putQuery("q[phone_number_asterisks]", "1")
            .putQuery("q[set_password]", "1")
            .putHeader("url_name", "https://auth.store.example/")
        return coroutineScope {
            requestMeService(httpRequest)
        }
    }

    //获取验证码
    private suspend fun fetchMsgCodeLogin(num: String): HttpResponse {
        val httpRequest = CommonRequest.commonFetchRequest("api/message.json", "v1")
            .putHeader("url_name", "https://auth.store.example/")
            .putParamJson("type", "Sms")
            .putParamJson("number", num)
            .putParamJson("kind", "login")
        return coroutineScope {
            requestMsgCodeLoginNum(httpRequest)
        }
    }

    fun getCodeLogin(errorCallback: (response: HttpResponse) -> Boolean = { false }) {
        launch {
            // Calls the no-argument overload, which sends kind "wallet" and no number, unlike the
            // login overload below.
            val request = fetchMsgCodeLogin()
            handleRequest(request, { codeResult.postValue(true) },
                { errorCallback(it) })
        }
    }

    private suspend fun fetchMsgCodeLogin(): HttpResponse {
        val httpRequest = CommonRequest.commonFetchRequest("api/message.json", "v1")
            .putHeader("url_name", "https://auth.store.example/")
            .putParamJson("type", "Sms")
            .putParamJson("kind", "wallet")
        return coroutineScope {
            requestMsgCodeLogin(httpRequest)
        }
    }

    /**
     * This overload posts to obnotroCodeResult, while the overload without a number posts to
     * codeResult, so each screen observes its own flow.
     */
    fun getCodeLogin(
        num: String,
        errorCallback: (response: HttpResponse) -> Boolean = { false },
    ) {
        launch {
            val request = fetchMsgCodeLogin(num)
            handleRequest(request,
                { obnotroCodeResult.postValue(true) },
                { errorCallback(it) })
        }
    }


    //激活赞金
    fun getActivateData(errorCallback: (response: HttpResponse) -> Boolean) {
        launch {
            val request = fetchToActivate()
            handleRequest(request, { activeResult.postValue(true) },
                { errorCallback(it) })
        }
    }

    private suspend fun fetchToActivate(): HttpResponse {
        // sendCode and sendPsw are read here, not when getActivateData is called, so later changes
        // to them still apply if made before this line runs.
        val httpRequest = CommonRequest.commonFetchRequest("api/wallet.json", "v1")
            .putHeader("url_name", "https://auth.store.example/")
            .putParam("message[verification_code]", sendCode)
            .putParam("message[type]", "sms")
            .putParam("account[password]", sendPsw)
        return coroutineScope {
            requestToActivate(httpRequest)
        }
    }


    //金币货币
    fun getCoinData() {
        launch {
            val request = fetchCoinData()
            // No error callback is passed here, so failures are left to handleRequest's own
            // handling.
            handleRequest(request, { onCoinDataResponse(it) })
        }
    }

    private suspend fun fetchCoinData(): CoinBean {
        val httpRequest = CommonRequest.commonFetchRequest("api/wallet/product.json")
            .putHeader("url_name", "https://www.store.example/")
        return coroutineScope {
            requestCoinData(httpRequest)
        }
    }

    //金币价格数据
    fun getData(id: List<Int>) {
        launch {
            val request = fetchCoinPrice(id)
            handleRequest(request, { onCoinDetailResponse(it) })
        }
    }

    private suspend fun fetchCoinPrice(id: List<Int>): CoinDetailBean {
        val httpRequest = CommonRequest.commonFetchRequest("api/skus.json")
        // putQuery is called once per id with the same key; for id [3, 7] it receives
        // q[id_in][]=3, then q[id_in][]=7.
        for (i in id) {
            httpRequest.putQuery("q[id_in][]", "$i")
        }
        httpRequest.putHeader("url_name", "https://www.store.example/")
        return coroutineScope {
            requestCoinPrice(httpRequest)
        }
    }

    fun getOrder(list: HashMap<String, String>) {
        // Runs directly in viewModelScope without handleRequest, reading the raw map returned by
        // order.
        viewModelScope.launch {
            val listOrder = order(list)
            // For a response {"id": 42}, orderId gets "42"; a map without "id" yields "0".
            if (listOrder.containsKey("id")) {
                orderId.postValue(listOrder.getValue("id").toString())
            } else {
                orderId.postValue("0")
            }
        }
    }

    private suspend fun order(map: HashMap<String, String>): Map<String, Long> {
        // Without clearing, ids from an earlier order would stay and shift the indices of this
        // one.
        idList.clear()
        val request = CommonRequest.commonFetchRequest("api/wallet/orders.json")
        for (s in map.keys) {
            idList.add(s)
        }
        // For {"11":"2","15":"1"} this sends cart[cart_skus][0][sku_id]=11 with [0][quantity]=2,
        // then index 1 for 15; the order follows HashMap key order, but each id stays paired with
        // its own quantity.
        for ((index, id) in idList.withIndex()) {
            request.putParam("cart[cart_skus][$index][sku_id]", id)
            request.putParam("cart[cart_skus][$index][quantity]", map.getValue(id))
        }
        request.putHeader("url_name", "https://www.store.example/")
        return coroutineScope {
            requestOrder(request)
        }
    }

    /**
     * These getters return the private holders under their mutable type, so observers can also
     * post to them.
     */
    val getCodeResult: MutableLiveData<Boolean>
        get() = codeResult
    val getObnotroCodeResult: MutableLiveData<Boolean>
        get() = obnotroCodeResult
    val getCoinResult: MutableLiveData<List<Sku>>
        get() = coinResult
}
