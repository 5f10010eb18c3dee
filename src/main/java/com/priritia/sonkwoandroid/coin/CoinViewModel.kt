/*
 * Loads and submits wallet coin data for the coin screens: balance, detail pages, coin SKUs,
 * recommendation slots, purchase orders, and the refund flow with its verification steps. Each
 * operation runs through launchApi, or through UserManager.refreshUserRelationData with the
 * WALLET_INFO part, and posts its result as a UIBizState on its own LiveData or SingleLiveEvent.
 * State built from responses is stored in bizData and walletBizData, which the UI reads after a
 * success event. coinActivationCheck decides whether to call fetchCoinPagePrimaryData or to ask
 * the user to bind a phone or set a password. buyCoinSubmitOrder needs a coin already selected in
 * walletBizData.
 */
package com.priritia.sonkwoandroid.coin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinActionParams
import com.obnotro.base.dal.endpoints.forum.sub.order.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.sub.order.hasRecentVerified
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.coin.data.CoinDetailsItemUIData
import com.priritia.sonkwoandroid.coin.data.CoinDetailsListTabKindEnum
import com.priritia.sonkwoandroid.coin.data.CoinUIData
import com.priritia.sonkwoandroid.coin.data.WalletBannerSlotUIData
import com.priritia.sonkwoandroid.coin.data.WalletBizData
import com.priritia.sonkwoandroid.coin.details.CoinDetailsBizData
import com.priritia.sonkwoandroid.coin.refund.CoinRefundSummaryUIData
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PagingListUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotRepository
import com.priritia.sonkwoandroid.wallet.bean.WalletCoinUIData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CoinViewModel : ObnotroBaseViewModel() {

    companion object {
        const val ERROR_SUBMIT_NEED_IDENTITY = "61201"
        const val ERROR_SUBMIT_NEED_BIND_PHONE = "61203"

        // 这里整理下返回的错误码代表的含义：
        // 1 表示需要用户进行身份验证，同时应该发送验证码，一般为入口处
        // 2 表示用户还没设置密码
        // 3 表示用户还没绑定手机
        const val ACTION_CHECK_WITH_SEND_VERIFY_CODE = "1"
        const val ACTIVATION_CHECK_NEED_TO_SET_PWD = "2"
        /**
         * coinActivationCheck passes these codes to ResponseError.UnKnownError on
         * activationCheckResult, so observers read the error to choose the next step.
         */
        const val ACTIVATION_CHECK_NEED_TO_BIND_PHONE = "3"
    }

    /**
     * One lazily created repository serves every request in this class.
     */
    val repository: CoinRepository by lazy { CoinRepository() }

    /**
     * Filled from the login user by fetchCoinBalance before coinBalanceEvent reports success, so
     * observers should read it only after that event.
     */
    val bizData: CoinDetailsBizData by lazy { CoinDetailsBizData() }

    val coinSkuList: List<WalletCoinUIData> by lazy { listOf() }
    /**
     * Holds the coin lists from fetchCoinSku and the banner slot from fetchRecomSlot, and supplies
     * selectedCoin to buyCoinSubmitOrder.
     */
    val walletBizData: WalletBizData by lazy { WalletBizData() }

    val activationCheckResult: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent()
    }

    val coinBalanceEvent: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent()
    }

    var isWalletActivated: Boolean = false

    /**
     * Refreshes only the WALLET_INFO part of the user data, then copies the refreshed login user
     * into bizData and posts success, or posts that part's error.
     */
    fun fetchCoinBalance() {
        UserManager.refreshUserRelationData(listOf(UserManager.UserDataPartEnum.WALLET_INFO), object: UserManager.DefRefreshUserDataCallback() {
            override fun onFinish(
                allPartSuccess: Boolean,
                errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
            ): Boolean {
                // Once the view model is cleared, the callback returns early, so nothing is posted
                // and bizData is left untouched.
                if(this@CoinViewModel.isCleared) {
                    return true
                }

                // Only an error tagged WALLET_INFO counts as failure, and it stops the method
                // before bizData is inflated.
                errorWithFailedPartList.firstOrNull { it.first == UserManager.UserDataPartEnum.WALLET_INFO }?.second?.let {
                    coinBalanceEvent.postValue(UIBizState.OnBizFailed(it))
                    return true
                }

                bizData.inflateUserCoinData(UserManager.getLoginUser())

                coinBalanceEvent.postValue(UIBizState.OnBizSuccess(Unit))
                return true
            }
        })
    }
    //------------------------------- 货币详细列表 -----------------------------

    val coinDetailsListEvent: MutableLiveData<Pair<CoinActionParams, UIBizState<PagingListUIData<CoinDetailsItemUIData>>>> by lazy {
        MutableLiveData()
    }
    /**
     * The event pairs the request params with the result, so observers can tell which page or
     * filter a response belongs to; showLoading is forwarded as withLoading.
     */
    fun fetchCoinDetails(params: CoinActionParams, showLoading: Boolean = true) {
        launchApi(
            block = {
                repository.queryCoinDetails(params)
            },
            onSuccess = {
                val data = PagingListUIData.mapFromPagingResponse(it, CoinViewModelFetchCoinDetailsMapper)
                coinDetailsListEvent.postValue(Pair(params, UIBizState.OnBizSuccess(data)))
            },
            onFailed = { e, _ ->
                coinDetailsListEvent.postValue(Pair(params, UIBizState.OnBizFailed(e)))
            },
            withLoading = showLoading,
        )
    }

    /**
     * Pull-to-refresh on a details tab reloads the balance through fetchCoinBalance, so the result
     * arrives on coinBalanceEvent.
     */
    fun onCoinDetailsTabPagePullRefresh(tabKind: CoinDetailsListTabKindEnum?) {
        fetchCoinBalance()
    }
    //------------------------------- 货币详细列表 End -----------------------------

    val queryCoinRefundSummaryInfoEvent: MutableLiveData<Pair<CoinUIData, UIBizState<CoinRefundSummaryUIData>>> by lazy {
        // Shared by the refundable and the refunded summary queries, and keyed by the coin so
        // observers know which coin the summary is for.
        MutableLiveData()
    }

    val submitBuyCoinOrderRefundEvent: MutableLiveData<Pair<CoinUIData, UIBizState<Unit>>> by lazy {
        MutableLiveData()
    }
    val sendVerifyCodeEvent: MutableLiveData<Pair<CoinUIData, UIBizState<Unit>>> by lazy {
        MutableLiveData()
    }
    /**
     * On success, carries true only when the server reports a recent verification; a null response
     * gives false.
     */
    val submitBuyCoinOrderRefundCheckRecentVerifiedEvent: MutableLiveData<Pair<CoinActionParams, UIBizState<Boolean>>> by lazy {
        MutableLiveData()
    }
    val submitBuyCoinOrderRefundVerifyCodeEvent: MutableLiveData<Pair<CoinActionParams, UIBizState<Unit>>> by lazy {
        MutableLiveData()
    }

    /**
     * Loads what can still be refunded for a coin purchase and merges the order info from params
     * into the summary.
     */
    fun queryBuyCoinOrderRefundableSummary(coinScope: CoinUIData, params: CoinActionParams) {
        launchApi(
            block = {
                repository.queryCoinRefundableSummaryInfo(params)
            },
            onSuccess = {
                if(it == null) {
                    // A successful call with no body is still reported as a failure, using
                    // UnKnownError.
                    queryCoinRefundSummaryInfoEvent.postValue(Pair(coinScope, UIBizState.OnBizFailed(ResponseError.UnKnownError())))
                    return@launchApi
                }

                val data = CoinRefundSummaryUIData.mapFromSummaryModel(it)
                data.inflateBuyCoinOrderInfo(params)
                queryCoinRefundSummaryInfoEvent.postValue(Pair(coinScope, UIBizState.OnBizSuccess(data)))
            },
            onFailed = { e, _ ->
                queryCoinRefundSummaryInfoEvent.postValue(Pair(coinScope, UIBizState.OnBizFailed(e)))
            },
        )
    }

    /**
     * Loads an already refunded summary and stamps it with the site area key, which the refundable
     * query does not set.
     */
    fun queryBuyCoinOrderRefundedSummary(coinScope: CoinUIData, siteArea: SiteAreaEnum, params: OrderActionParams) {
        launchApi(
            block = {
                repository.queryCoinRefundedSummaryInfo(siteArea, params)
            },
            onSuccess = {
                if(it == null) {
                    queryCoinRefundSummaryInfoEvent.postValue(Pair(coinScope, UIBizState.OnBizFailed(ResponseError.UnKnownError())))
                    return@launchApi
                }

                val data = CoinRefundSummaryUIData.mapFromSummaryModel(it)
                data.siteAreaStr = siteArea.key

                queryCoinRefundSummaryInfoEvent.postValue(Pair(coinScope, UIBizState.OnBizSuccess(data)))
            },
            onFailed = { e, _ ->
                queryCoinRefundSummaryInfoEvent.postValue(Pair(coinScope, UIBizState.OnBizFailed(e)))
            },
        )
    }

    /**
     * Submits the refund for the order in params, and reports the outcome keyed by the coin.
     */
    fun submitBuyCoinOrderRefund(coinScope: CoinUIData, siteArea: SiteAreaEnum, params: OrderActionParams) {
        launchApi(
            block = {
                repository.submitBuyCoinOrderRefund(siteArea, params)
            },
            onSuccess = {
                submitBuyCoinOrderRefundEvent.postValue(Pair(coinScope, UIBizState.OnBizSuccess(Unit)))
            },
            onFailed = { e, _ ->
                submitBuyCoinOrderRefundEvent.postValue(Pair(coinScope, UIBizState.OnBizFailed(e)))
            },
        )
    }

    /**
     * actionCheckData is optional; when it is null, null is passed to createByOrderRefund instead
     * of check data.
     */
    fun sendVerifyCode(coinScope: CoinUIData, actionCheckData: ChuanglanActionCheckDialog.CheckData? = null) {
        // 此请求的 loading 比较特殊，发送验证码成功后才应该停止 loading，所以这里手动管理下 loading
        sendVerifyCodeEvent.postValue(Pair(coinScope, UIBizState.OnBizLoading()))
        launchApi(
            block = {
                val sendVerifyCodeParams = SendVerifyCodeParams.createByOrderRefund(actionCheckData?.asApiData)
                repository.sendVerifyCode(sendVerifyCodeParams)
            },
            onSuccess = {
                sendVerifyCodeEvent.postValue(Pair(coinScope, UIBizState.OnBizSuccess(Unit)))
            },
            onFailed = { e, _ ->
                sendVerifyCodeEvent.postValue(Pair(coinScope, UIBizState.OnBizFailed(e)))
            },
        )
    }

    /**
     * Asks whether the user verified recently for this site area, so the caller can skip the
     * verification code step.
     */
    fun submitBuyCoinOrderRefundRecentVerified(params: CoinActionParams, siteArea: SiteAreaEnum) {
        launchApi(
            block = {
                repository.submitBuyCoinOrderRefundRecentVerified(siteArea)
            },
            onSuccess = {
                submitBuyCoinOrderRefundCheckRecentVerifiedEvent.postValue(Pair(params, UIBizState.OnBizSuccess(it?.hasRecentVerified == true)))
            },
            onFailed = { e, _ ->
                submitBuyCoinOrderRefundCheckRecentVerifiedEvent.postValue(Pair(params, UIBizState.OnBizFailed(e)))
            },
        )
    }

    /**
     * Sends the verification code with the refund order, and reports the outcome keyed by
     * coinParams, not by the order params.
     */
    fun submitBuyCoinOrderRefundVerifyCode(siteArea: SiteAreaEnum, params: OrderActionParams, coinParams: CoinActionParams) {
        launchApi(
            block = {
                repository.submitBuyCoinOrderRefundVerifyCode(siteArea, params)
            },
            onSuccess = {
                submitBuyCoinOrderRefundVerifyCodeEvent.postValue(Pair(coinParams, UIBizState.OnBizSuccess(Unit)))
            },
            onFailed = { e, _ ->
                submitBuyCoinOrderRefundVerifyCodeEvent.postValue(Pair(coinParams, UIBizState.OnBizFailed(e)))
            },
        )
    }

    /**
     * Checks run in order: an activated wallet goes straight to fetchCoinPagePrimaryData;
     * otherwise a missing phone binding is reported before a missing password, and success means
     * activation can proceed.
     */
    fun coinActivationCheck() {
        loadingViewEvent.postValue(true)
        UserManager.refreshUserRelationData(listOf(UserManager.UserDataPartEnum.WALLET_INFO), object: UserManager.DefRefreshUserDataCallback() {
            override fun onFinish(
                allPartSuccess: Boolean,
                errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
            ): Boolean {
                if(this@CoinViewModel.isCleared) {
                    return true
                }
                // The loading view is hidden before the login user is read, so it is turned off
                // even when no user is found.
                loadingViewEvent.postValue(false)

                // Without a login user, no result is posted at all.
                val loginUser = UserManager.getLoginUser() ?: return true

                if(loginUser.walletActivated) {
                    fetchCoinPagePrimaryData()
                    return true
                }

                // 满足激活条件的，应该先绑定手机，再设置密码
                if(!loginUser.hasBindPhone) {
                    activationCheckResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError(ACTIVATION_CHECK_NEED_TO_BIND_PHONE)))
                    return true
                }
                if(!loginUser.hadPsw) {
                    activationCheckResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError(ACTIVATION_CHECK_NEED_TO_SET_PWD)))
                    return true
                }

                activationCheckResult.postValue(UIBizState.OnBizSuccess(Unit))
                return true
            }
        })
    }

    /**
     * The recommendation slot request starts even when no user is logged in, because it is issued
     * before the login check.
     */
    fun fetchCoinPagePrimaryData() {
        fetchRecomSlot()

        viewModelScope.launch {
            val loginUser = UserManager.getLoginUser() ?: return@launch
            loadingViewEvent.postValue(true)
            // The callback object gets this view model and the login user it captured, and handles
            // the refreshed wallet data.
            UserManager.refreshUserRelationData(listOf(UserManager.UserDataPartEnum.WALLET_INFO), CoinViewModelFetchPrimaryDataCallback(this@CoinViewModel, loginUser))
        }

    }

    val walletPrimaryDataFound: SingleLiveEvent<UIBizState<Unit>> by lazy { SingleLiveEvent() }
    /**
     * Requests both site areas' coin SKUs in parallel, then waits for both before anything is
     * posted.
     */
    internal fun fetchCoinSku() {
        viewModelScope.launch {
            loadingViewEvent.postValue(true)
            val nativeListCall = async { fetchNativeCoinSku(this@CoinViewModel) }
            val abroadListCall = async { fetchAbroadCoinSku(this@CoinViewModel) }

            val nativeCoinResponse = nativeListCall.await()
            val abroadCoinResponse = abroadListCall.await()

            // Failure is posted only when both regions fail; if just one succeeds, the other is
            // passed as null and the list is built from the one that loaded.
            if(nativeCoinResponse.takeSuccessful == null && abroadCoinResponse.takeSuccessful == null) {
                loadingViewEvent.postValue(false)
                walletPrimaryDataFound.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
                return@launch
            }
            walletBizData.inflateCoinListByResponse(
                nativeCoinResponse.takeSuccessful?.data ,
                abroadCoinResponse.takeSuccessful?.data
            )

            loadingViewEvent.postValue(false)
            walletPrimaryDataFound.postValue(UIBizState.OnBizSuccess(Unit))
        }
    }

    //------------------------------- 充值提交 -----------------------------
    val submitOrderResult: SingleLiveEvent<UIBizState<String>> by lazy { SingleLiveEvent() }


    /**
     * Does nothing when no coin is selected; otherwise orders one unit of the selected SKU in its
     * own site area.
     */
    fun buyCoinSubmitOrder() {
        val selectedCoinData = walletBizData.selectedCoin ?: return
        // Success requires a non-blank orderId; a missing or blank id is posted as a failure with
        // a retry message.
        launchApi(
            {
                // The fully qualified OrderActionParams is a different type from the sub.order
                // OrderActionParams imported above.
                repository.coinPurchaseSubmitOrderJava(
                    selectedCoinData.skuSiteArea,
                    com.obnotro.base.dal.endpoints.forum.OrderActionParams.createByCoinPurchaseSubmitOrderJava(
                        selectedCoinData.skuSiteArea,
                        listOf(selectedCoinData.skuId to 1)
                    )
                )
            },
            onSuccess = {
                it?.orderId?.takeIf { s -> s.isNotBlank() }?.let { orderId ->
                    submitOrderResult.postValue(UIBizState.OnBizSuccess(orderId))
                }
                    ?: submitOrderResult.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError(msg = "无法支付，请稍后重试")))
            },
            onFailed = { e, _ ->
                submitOrderResult.postValue(UIBizState.OnBizFailed(e))
            }

        )
    }

    //------------------------------- 充值提交 End -----------------------------

    // ------------------------------- 根据 Slot 配置展示角标 --------------------------
    private val recomSlotRepository by lazy { RecommendSlotRepository() }

    /**
     * Signals that walletBizData.bannerSlot has been updated.
     */
    val recomSlotDataFound: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }

    /**
     * Runs without the loading view and ignores failures; a null response leaves the banner slot
     * unchanged and posts no event.
     */
    private fun fetchRecomSlot() {
        launchApi(
            block = {
                recomSlotRepository.fetchRecomSlotByKind(slotKindList = listOf(RecommendSlotEnum.WALLET_APP))
            },
            onSuccess = {
                walletBizData.bannerSlot = WalletBannerSlotUIData.mapFromSlotResponse(it ?: return@launchApi)
                recomSlotDataFound.postValue(Unit)
            },
            onFailed = { _, _ -> },
            withLoading = false,
        )
    }
    // ------------------------------- 根据 Slot 配置展示角标 End ----------------------
}
