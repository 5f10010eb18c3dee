/*
 * ViewModel for a wallet page that loads the user's wallet state, lists purchasable coin SKUs with
 * their sale prices, tracks which SKUs are selected and in what quantity, and submits a purchase
 * order. fetchWalletPrimaryData refreshes the user's wallet info, then calls fetchCoinSku only
 * when the wallet is activated; that fills coinSkuList, computes totals and posts
 * walletPrimaryDataFound. The top banner is loaded in parallel and reported separately through
 * recomSlotDataFound. Selection and quantity changes mutate items in coinSkuList and rerun
 * calcCoinOrderAmount, which rewrites totalOrderAmount and totalGivenValue and posts
 * onPageDataUpdate.
 */
package com.priritia.sonkwoandroid.wallet.model

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.main.response.validCoinSkuList
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.mine.bean.UiBannerBean
import com.priritia.sonkwoandroid.slot.RecommendSlotRepository
import com.priritia.sonkwoandroid.wallet.bean.WalletCoinUIData
import kotlinx.coroutines.launch
import java.math.BigDecimal

class WalletModelV2 : ObnotroBaseViewModel() {
    private val repository: WalletRepository by lazy {
        WalletRepository()
    }
    private val recomSlotRepository: RecommendSlotRepository by lazy {
        RecommendSlotRepository()
    }

    /**
     * 是否已激活钱包
     */
    private var walletHasActivated: Boolean = false
    /**
     * Posts success when an inactive wallet's data is done or coin SKUs are loaded, and failure
     * carrying the server error or an unknown error.
     */
    val walletPrimaryDataFound: SingleLiveEvent<UIBizState<Unit>> by lazy{
        SingleLiveEvent()
    }
    /**
     * 某些数据或状态变更需要通知页面刷新时发出
     */
    val onPageDataUpdate by lazy {
        SingleLiveEvent<Unit>()
    }
    /**
     * 页面顶部banner数据
     */
    private var bannerRecomSlotData: UiBannerBean? = null
    /**
     * Carries no data; the page reads the banner afterwards through getBannerRecomSlotData.
     */
    val recomSlotDataFound: SingleLiveEvent<Unit> by lazy{
        SingleLiveEvent()
    }
    /**
     * 提交订单接口结果
     */
    val submitOrderResult: SingleLiveEvent<UIBizState<String>> by lazy {
        SingleLiveEvent()
    }
    /**
     * 激活校验结果
     */
    val activationCheckResult: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent()
    }


    /**
     * 钱包余额
     */
    private var walletBalance: String = ""

    /**
     * Shared between fetchCoinSku, which replaces its contents, and the selection and count
     * methods, which mutate its items in place.
     */
    val coinSkuList: MutableList<WalletCoinUIData> by lazy {
        mutableListOf()
    }

    /**
     * 总订单金额
     */
    private var totalOrderAmount: BigDecimal = BigDecimal.ZERO

    /**
     * 总到账金额
     */
    private var totalGivenValue: BigDecimal? = null




    /*-----------------------------------------------------------------------------------------------------*/
    /**
     * 页面数据初始化的入口
     */
    fun fetchWalletPrimaryData() {
        // 开始顶部banner请求，不卡页面，独立
        fetchRecomSlot()
        // The banner request above runs on its own, so the page can get its banner before or after
        // the wallet data.
        viewModelScope.launch {
            // With no logged-in user nothing is posted and no loading indicator is shown.
            val loginUser = UserManager.getLoginUser() ?: return@launch
            loadingViewEvent.postValue(true)
            UserManager.refreshUserRelationData(
                listOf(UserManager.UserDataPartEnum.WALLET_INFO),
                object : UserManager.DefRefreshUserDataCallback(){
                    override fun onFinish(
                        allPartSuccess: Boolean,
                        errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                    ): Boolean {
                        // Once the ViewModel is cleared the callback returns before touching state
                        // or posting events.
                        if(isCleared){
                            return true
                        }
                        // Activation state and balance come from the user object obtained before
                        // the refresh, unlike walletActivationCheck, which fetches the user again.
                        walletHasActivated = loginUser.walletActivated
                        // Loading is hidden here even on the activated path; fetchCoinSku then
                        // shows it again for its own requests.
                        loadingViewEvent.postValue(false)
                        // 钱包余额赋值
                        walletBalance = loginUser.wallet_balance
                        // 未激活，数据需求展示到此为止，接口也不需要查
                        if(!walletHasActivated){
                            walletPrimaryDataFound.postValue(UIBizState.OnBizSuccess(Unit))
                        }else{
                            fetchCoinSku()
                        }
                        return true
                    }
                }
            )
        }
    }

    /**
     * 获取钱包顶部推广位数据
     */
    private fun fetchRecomSlot() {
        // withLoading is false and failures are ignored, so a banner error neither blocks nor
        // alters the page.
        launchApi(
            block = {
                recomSlotRepository.fetchRecomSlotByKind(
                    SiteAreaEnum.NATIVE,
                    listOf(RecommendSlotEnum.WALLET_BANNER)
                )
            },
            onSuccess = { response ->
                if(null != response){
                    // A null response leaves any earlier banner in place and posts nothing.
                    bannerRecomSlotData = UiBannerBean.mapByRecommendSlotResponse(response)
                    recomSlotDataFound.postValue(Unit)
                }
            },
            onFailed = { _, _ -> },
            withLoading = false
        )
    }

    /**
     * 获取钱包币规格及售价
     */
    internal fun fetchCoinSku(){
        viewModelScope.launch {
            loadingViewEvent.postValue(true)
            val walletSkuResponse = repository.queryWalletCoinSkuList()
            val walletCoinSkuList = walletSkuResponse.takeSuccessful?.data?.validCoinSkuList
            // Null covers both a failed request and a successful one without a valid SKU list; the
            // branch below tells them apart by successful.
            if(null == walletCoinSkuList){
                loadingViewEvent.postValue(false)
                // 出现问题
                if(walletSkuResponse.successful){
                    // 请求成功但无可用数据
                    walletPrimaryDataFound.postValue(UIBizState.OnBizSuccess(Unit))
                }else{
                    // 请求错误，额提示使用服务器直接返回的
                    walletPrimaryDataFound.postValue(
                        UIBizState.OnBizFailed(
                            walletSkuResponse.responseError
                                ?: ResponseError.UnKnownError()
                        )
                    )
                }
                return@launch
            }
            // 取出id，去批量获取售价
            val skuIdList = walletCoinSkuList.mapNotNull { it.id }
            val skuPriceResponse = repository.queryCoinSkuSalePrice(
                SiteAreaEnum.ABROAD,
                skuIdList
            )
            loadingViewEvent.postValue(false)
            val priceList = skuPriceResponse.takeSuccessful?.data
            if(null != priceList){
                val skuPriceModelList = priceList.map {
                    // A missing skuId or activePrice becomes an empty string instead of skipping
                    // the entry.
                    Pair(it.skuId ?: "", it.activePrice ?: "")
                }
                // An empty mapped list is treated like null; sorting parses listPrice as a double,
                // so listPrices "30", "abc", "6" end up ordered 30, 6, abc, because an unparsable
                // price counts as 0.0.
                val uiCoinList = WalletCoinUIData.mapByEndpointResponse(walletCoinSkuList, skuPriceModelList)
                    ?.takeIf { it.isNotEmpty() }
                    // 降序，价格高的排前面
                    ?.sortedByDescending { it.listPrice?.toDoubleOrNull() ?: 0.0 }
                if(null != uiCoinList){
                    coinSkuList.apply {
                        clear()
                        addAll(uiCoinList)
                        // 接口查询返回后默认首个选中状态
                        firstOrNull()?.isSelected = true
                        // No notification here because walletPrimaryDataFound is posted right
                        // after and the page refreshes from that.
                        calcCoinOrderAmount(false)
                    }
                }
                // Also posted when the mapped list is null or empty; coinSkuList then keeps its
                // earlier contents.
                walletPrimaryDataFound.postValue(UIBizState.OnBizSuccess(Unit))
            }else{
                walletPrimaryDataFound.postValue(
                    UIBizState.OnBizFailed(
                        skuPriceResponse.responseError
                            ?: ResponseError.UnKnownError()
                    )
                )
            }
        }
    }

    /**
     * 点击去激活校验
     */
    fun walletActivationCheck(){
        loadingViewEvent.postValue(true)
        // Refreshes wallet info first so the checks below use the latest user data.
        UserManager.refreshUserRelationData(
            listOf(UserManager.UserDataPartEnum.WALLET_INFO),
            object : UserManager.DefRefreshUserDataCallback(){
                override fun onFinish(
                    allPartSuccess: Boolean,
                    errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                ): Boolean {
                    if(isCleared){
                        return true
                    }
                    loadingViewEvent.postValue(false)
                    // 三者状态都需要拿最新的用户数据判断
                    val loginUser = UserManager.getLoginUser() ?: return true
                    // An activated wallet reloads all page data, banner included, instead of
                    // posting to activationCheckResult.
                    if(loginUser.walletActivated){
                        fetchWalletPrimaryData()
                    }else{
                        // 下面是未激活的情况
                        if(!loginUser.hasBindPhone){
                            // 需要绑定手机号
                            activationCheckResult.postValue(UIBizState.OnBizFailed(
                                ResponseError.UnKnownError(ACTIVATION_CHECK_NEED_TO_BIND_PHONE)
                            ))
                        }else if(!loginUser.hadPsw){
                            // 需要设置密码
                            activationCheckResult.postValue(UIBizState.OnBizFailed(
                                ResponseError.UnKnownError(ACTIVATION_CHECK_NEED_TO_SET_PWD)
                            ))
                        }else{
                            // 满足激活条件
                            activationCheckResult.postValue(UIBizState.OnBizSuccess(Unit))
                        }
                    }
                    return true
                }
            }
        )
    }

    /**
     * 提交购买订单
     */
    fun buyCoinSubmitOrder(){
        // Each pair is a selected SKU's id and its chosen quantity.
        val selectedList = coinSkuList.filter {
            it.isSelected
        }.map {
            Pair(it.skuId, it.selectedCount)
        }
        // With nothing selected no request is made and submitOrderResult is not posted.
        if(selectedList.isEmpty()){
            return
        }
        launchApi(
            block = {
                repository.buyCoinSkuSubmitOrder(selectedList)
            },
            onSuccess = { response ->
                val orderId = response?.orderId
                if(null != orderId){
                    // Success carries the order id; a successful response without an id is
                    // reported as the same failure as a request error.
                    submitOrderResult.postValue(UIBizState.OnBizSuccess(orderId))
                }else{
                    submitOrderResult.postValue(UIBizState.OnBizFailed(
                        ResponseError.UnKnownError(msg = "无法支付，请稍后重试")
                    ))
                }
            },
            onFailed = { _, _ ->
                submitOrderResult.postValue(UIBizState.OnBizFailed(
                    ResponseError.UnKnownError(msg = "无法支付，请稍后重试")
                ))
            }
        )
    }


    /*-----------------------------------------------------------------------------------------------------*/
    fun displayTotalOrderAmount(prefix: String = "¥"): String{
        // toPlainString avoids exponent notation, e.g. 1E+2 becomes "100", before tryTo2Decimal
        // formats it.
        return prefix + totalOrderAmount.toPlainString()
            .tryTo2Decimal()
    }

    /**
     * Returns null when no given value exists, so the caller gets no prefix-only string.
     */
    fun displayTotalGivenValue(prefix: String = ""): String?{
      return totalGivenValue?.toPlainString()
          ?.tryTo2Decimal()
          ?.let { prefix + it }
    }

    /**
     * 点击选中钱包币型号
     */
    fun toggleCoinSelected(coin: WalletCoinUIData,){
        // toggleCoinSelected is the only method here that changes selection after the initial
        // load; the totals are recomputed and the page notified.
        coin.toggleSelected()
        calcCoinOrderAmount(true)
    }

    /**
     * 更改钱包币订购数量
     */
    fun coinChangeCount(
        coin: WalletCoinUIData,
        toIncrease: Boolean = false,
        toDecrease: Boolean = false,
        targetCount: Int? = null,
    ) {
        // Only the first true option takes effect, checked in the order increase, decrease,
        // target; quantity stays within 1 to 99.
        if(toIncrease){
            // Example: at 99 an increase returns at once with no recalculation and no
            // notification.
            if(coin.selectedCount >= 99){
                // 达到最大值，禁止增加
                return
            }
            coin.selectedCountIncrease()
            // 重新计算价钱
            calcCoinOrderAmount(true)
        }else if(toDecrease){
            if(coin.selectedCount <= 1){
                return
            }
            coin.selectedCountDecrease()
            // 重新计算价钱
            calcCoinOrderAmount(true)
        }else if(null != targetCount){
            // 直接设置目标数量
            if(targetCount < 1){
                // An out-of-range target, such as 0 or 150, is ignored silently and the count
                // stays as it was.
                return
            }
            if(targetCount > 99){
                return
            }
            coin.selectedCount = targetCount
            calcCoinOrderAmount(true)
        }
    }

    /**
     * 计算钱包币订单金额
     */
    private fun calcCoinOrderAmount(withNotify: Boolean = false){
        // Only selected items count; with none selected the order total becomes zero and the given
        // value null.
        val selectedList = coinSkuList.filter { it.isSelected }
        var totalAmountVar = BigDecimal.ZERO
        var totalGivenVar = BigDecimal.ZERO
        selectedList.forEach {
            totalAmountVar = totalAmountVar.plus(it.saleAmount)
            // 合计到账金额
            val givenVal = it.givenValue(true)
            if(null != givenVal){
                totalGivenVar = totalGivenVar.plus(givenVal)
            }
        }
        totalOrderAmount = totalAmountVar
        // 大于零才成立
        totalGivenValue = if(totalGivenVar <= BigDecimal.ZERO){
            null
        }else{
            totalGivenVar
        }
        // The call from fetchCoinSku passes false; user-driven changes pass true.
        if(withNotify){
            // 刷新真实支付金额显示
            onPageDataUpdate.postValue(Unit)
        }
    }

    /*-----------------------------------------------------------------------------------------------------*/
    fun getWalletHasActivated(): Boolean {
        return walletHasActivated
    }

    fun getBannerRecomSlotData(): UiBannerBean? {
        return bannerRecomSlotData
    }

    /**
     * Setters replace state directly, with no recalculation and no page notification.
     */
    fun setBannerRecomSlotData(bannerRecomSlotData: UiBannerBean?) {
        this.bannerRecomSlotData = bannerRecomSlotData
    }

    fun getWalletBalance(): String {
        return walletBalance
    }

    fun setWalletBalance(walletBalance: String) {
        this.walletBalance = walletBalance
    }

    fun getTotalOrderAmount(): BigDecimal {
        return totalOrderAmount
    }

    /**
     * The next calcCoinOrderAmount call overwrites this value from the selected items.
     */
    fun setTotalOrderAmount(totalOrderAmount: BigDecimal) {
        this.totalOrderAmount = totalOrderAmount
    }

    fun getTotalGivenValue(): BigDecimal? {
        return totalGivenValue
    }

    fun setTotalGivenValue(totalGivenValue: BigDecimal?) {
        this.totalGivenValue = totalGivenValue
    }

    /*-----------------------------------------------------------------------------------------------------*/
    fun setWalletHasActivated(walletHasActivated: Boolean) {
        this.walletHasActivated = walletHasActivated
    }

    /**
     * Codes passed to ResponseError.UnKnownError in activationCheckResult failures so the page can
     * tell which activation requirement is missing.
     */
    companion object{
        const val ACTIVATION_CHECK_NEED_TO_BIND_PHONE: String = "1"
        const val ACTIVATION_CHECK_NEED_TO_SET_PWD: String = "2"
    }
}
