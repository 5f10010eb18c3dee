/*
 * Loads and publishes the data the main screen needs. This covers app update checks, the home ad
 * and banner, hot search words, the cart count, unread in-app messages, the user and token, push
 * tasks, and the sources for several dialogs. Each fetch launches a coroutine, calls a web source
 * or builds a request through CommonRequest, and posts the outcome to a LiveData or
 * SingleLiveEvent that the UI observes. Many fetches first check an AppStaticConfigManager limit
 * flag and then either return or post an empty value. The checkingUpdate and cartLabelGetting
 * flags stop overlapping requests. The user and token LiveData are filled lazily on first access.
 */
package com.priritia.sonkwoandroid.main.model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.active.ActiveApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.active.findRewardCouponIds
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.cart.QueryCartNumberResponse
import com.obnotro.base.dal.endpoints.forum.sub.product.ProductApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.product.RankingActionParams
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator.OptimalCoupon
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.common.constants.ApiLink
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.custom.bean.AdWallet
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.home.uidata.BirthdayPopupItem
import com.priritia.sonkwoandroid.home.uidata.MarketingPopupUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.main.bean.BindState
import com.priritia.sonkwoandroid.main.bean.CustomPicturesAndLink
import com.priritia.sonkwoandroid.main.bean.HomeAdBean
import com.priritia.sonkwoandroid.main.bean.UpdateBean
import com.priritia.sonkwoandroid.main.bean.UpdateVersionRelease
import com.priritia.sonkwoandroid.main.bean.WeChatBoundAndFollowStateBean
import com.priritia.sonkwoandroid.messagecenter.bean.AppInsetMsgAllList
import com.priritia.sonkwoandroid.messagecenter.bean.AppInsetMsgWrapper
import com.priritia.sonkwoandroid.mine.bean.CartLabelBean
import com.priritia.sonkwoandroid.mine.bean.CartStrategyBean
import com.priritia.sonkwoandroid.mine.bean.UiBannerBean
import com.priritia.sonkwoandroid.taskcenter.v3.RegisterRewardUIData
import com.priritia.sonkwoandroid.taskcenter.v3.TaskRepository
import com.priritia.sonkwoandroid.taskcenter.v3.TaskUIData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModule() {

    override fun start() {
        getGameList_2()
    }

    //游戏名字列表
    val gameList: MutableLiveData<String> = MutableLiveData()

    @Deprecated("v6.8.0 UI改版后不再需要展示 skuTags")
    fun getGameList_2(){
    }


    //首页广告图
    val homeViewAdData: MutableLiveData<CustomPicturesAndLink> = MutableLiveData<CustomPicturesAndLink>()

    val homeViewAdDataError: MutableLiveData<HomeAdBean> = MutableLiveData<HomeAdBean>()

    fun getAd(){

        // Reads the cached home ad JSON, then reads the sale-app key. The listener built by
        // homeSaleAdListener receives the parsed HomeAdBean, or null when the cached string is
        // blank or cannot be parsed, together with this view model.
        KVDatabase.get("home_ad_key") { homeAdStr ->
            val homeAd = homeAdStr.let {
                if (it.isBlank()) {
                    null
                } else {
                    // A malformed cached string is turned into null here instead of throwing out
                    // of the KVDatabase callback.
                    try {
                        Gson().fromJson(it, object : TypeToken<HomeAdBean>() {}.type) as HomeAdBean
                    } catch (ex: Exception) {
                        null
                    }
                }
            }
            KVDatabase.get(
                "home_sale_app_key",
                homeSaleAdListener(homeAd, this)
            )
        }
    }



    /**
     * 热搜词列表数据
     */
    val searchHotKeyResult by lazy { SingleLiveEvent<List<String>>() }

    /**
     * 请求热搜词：取首个榜单的前 10 个商品标题
     */
    fun queryHotSearchWord() {
        // The hot-search chain has two requests. Any failure, empty ranking list, blank rankId or
        // failed mapping returns silently, so searchHotKeyResult is only posted after full
        // success.
        if (!AppStaticConfigManager.apiLimitLevelTowAllowed) {
            // API 请求受限，不发起网络请求
            return
        }

        viewModelScope.launch {
            val response =  ProductApiWebSource.fetchRankingList(
                RankingActionParams.createByQueryRankingsInSearch()
            )
            val queryRankingListResponse =
                response.takeSuccessful?.data ?: return@launch
            // Only the first ranking returned is used. Its rankId selects the SKU list that is
            // queried next.
            val coverResponseData = queryRankingListResponse.firstOrNull() ?: return@launch
            val rankId =
                coverResponseData.rankId?.takeIf { it.isNotBlank() } ?: return@launch

            // Page 1 with size 10, so at most ten SKU titles become hot search words.
            val games =
                ProductApiWebSource.fetchRankingSkuList(
                    RankingActionParams.createByQueryRankingSkuList(
                        rankId,
                        1,
                        10
                    )
                )
            val gamesResponseData =
                games.takeSuccessful?.data ?: return@launch
            val gamesUIData = PLPItemUIData.mapFromRankingSkuListResponse(gamesResponseData) ?: return@launch
            searchHotKeyResult.postValue(gamesUIData.map { it.skuTitle })
        }

    }

    //APP版本信息
    val updateData: MutableLiveData<UpdateVersionRelease> = MutableLiveData<UpdateVersionRelease>()

    // App 更新信息
    val appUpdateInfoData: MutableLiveData<Pair<UpdateVersionRelease, Boolean>> by lazy {
        MutableLiveData<Pair<UpdateVersionRelease, Boolean>>()
    }

    /**
     * Set while a getUpdate request is in flight. It is cleared on both posting paths of that
     * coroutine.
     */
    private var checkingUpdate: Boolean = false
    var appVersionData: UpdateVersionRelease? = null
    /**
     * Becomes true only after a response that carries neither an error code nor an error message.
     * It is never set back to false here.
     */
    var hasCheckVersionUpdate: Boolean = false
    var registerReward: RegisterRewardUIData? = null;

    fun getUpdate() {
        if (checkingUpdate) {
            return
        }
        // The flag is set before launching, so a second getUpdate call made while the first
        // request runs returns at once.
        checkingUpdate = true

        viewModelScope.launch {
            val data = fetchAppUpdate()
            val result = UpdateVersionRelease()
            if (data.errorCode.isNullOrBlank() && data.errorMsg.isNullOrBlank()) {
                hasCheckVersionUpdate = true
            }
            data.version_releases?.let {
                if (it.isEmpty()) {
                } else {
                    // Picks the first release whose kind is "android". For example, releases [ios,
                    // android] copy the android entry into result and into appVersionData.
                    it.firstOrNull {
                        it.kind == "android"
                    }?.let {
                        result.id = it.id
                        result.url = it.url
                        result.version = it.version
                        result.kind = it.kind
                        result.description = it.description
                        result.force_upgrade = it.force_upgrade
                        result.instruction = it.instruction
                        result.instruction_field = it.instruction_field
                        result.instruction_switch = it.instruction_switch
                        appVersionData = result
                    } ?: kotlin.run {
                        updateData.postValue(result)
                        checkingUpdate = false
                        return@launch
                    }
                }
            }
            // Also reached when version_releases is null or empty, so observers still receive an
            // empty result.
            updateData.postValue(result)
            checkingUpdate = false
        }

    }

    /**
     * 获取 App 更新信息
     */
    fun getAppUpdateInfo(silenceHandle: Boolean = true) {
        // Unlike getUpdate, this has no in-flight guard, copies fewer fields (no instruction
        // fields), and leaves appVersionData and hasCheckVersionUpdate alone. The caller's
        // silenceHandle is posted alongside the result.
        viewModelScope.launch {
            val box = fetchAppUpdate()
            val result = UpdateVersionRelease()
            box.version_releases?.let {
                if (it.isEmpty()) {
                    // Nothing
                } else {
                    val updateRelease = it.firstOrNull {
                        it.kind == "android"
                    }
                    updateRelease?.let {
                        result.id = it.id
                        result.url = it.url
                        result.version = it.version
                        result.kind = it.kind
                        result.description = it.description
                        result.force_upgrade = it.force_upgrade
                    }
                }
            }
            appUpdateInfoData.postValue(
                Pair(result, silenceHandle)
            )
        }
    }

    /**
     * Builds the version_releases request against API "v8" and parses it with createAppUpdateBody
     * inside a coroutine scope. Both update paths share it.
     */
    private suspend fun fetchAppUpdate(): UpdateBean {
        val httpRequest = CommonRequest.commonFetchRequest("api/version_releases.json", "v8")
        return coroutineScope {
            createAppUpdateBody(httpRequest)
        }
    }

    fun getBanner(bannerName: String) {
        // The banner response goes to the handler built by bannerResultHandler, which receives
        // this view model.
        launch {
            val result = this@MainViewModel.newCustomModel.fetchBanner(bannerName)
            handleRequest(
                result,
                bannerResultHandler(this@MainViewModel)
            )
        }
    }

    /**
     * Walks the wallets in order and takes, from each, the first custom_mix entry whose time
     * window is open. It fills result from the first wallet that has such an entry, then stops. If
     * no wallet matches, result is left untouched.
     */
    fun selectAdImg(
        imagesList: List<AdWallet>,
        result: UiBannerBean
    ) {
        for (item in imagesList) {
            val images =
                item?.theme?.custom_mix?.firstOrNull {
                    val current = System.currentTimeMillis()
                    val startTime = it.started_at_timestamp
                    val endTime = it.ended_at_timestamp
                    // An entry with no timestamps always qualifies. An entry with only one
                    // timestamp is rejected. With both set, it must satisfy start < now < end
                    // strictly: start=100, end=200 accepts now=150 but rejects now=100 and
                    // now=200.
                    if ((startTime != null || endTime != null)) {
                        if (startTime == null || endTime == null) {
                            // 只配置了一端时间的不可用
                            return@firstOrNull false
                        } else {
                            if (current <= startTime || current >= endTime) {
                                return@firstOrNull false
                            }
                        }
                    }
                    return@firstOrNull true

                } ?: continue
            result.id = item.id

            // Only the second picture is used. An entry with zero or one picture gets an empty
            // img.
            result.img = if (images.picture.isNullOrEmpty()) {
                ""
            } else if (images.picture.size > 1) {
                images.picture[1]?.text ?: ""
            } else {
                ""
            }
            result.link = images.link?.getOrNull(0)?.text ?: ""
            break
        }


    }

    /**
     * True when the current time lies outside [st, et]; both bounds count as inside. With st=100
     * and et=200, time=200 gives false and time=201 gives true.
     */
    private fun isTimeOutItem(st: Long, et: Long): Boolean {
        val time: Long = System.currentTimeMillis()
        return st > time || time > et
    }

    /**
     * 删除购物车信息
     */
    fun deleteCartDiscount() {
        // Sends the cart notice request through deleteCart and hands the response to
        // deleteCartDiscountHandler.
        launch {
            val response = deleteCart()
            handleRequest(
                response,
                deleteCartDiscountHandler(),
            )
        }
    }

    val newCustomModel = NewCustomModel()

    val bannerResult = MutableLiveData<UiBannerBean>()

    val cartLabelResult = MutableLiveData<CartLabelBean>()

    /**
     * A single CartLabelBean is mutated and re-posted on every change, so observers always receive
     * the same instance.
     */
    private val cartLabel: CartLabelBean by lazy {
        CartLabelBean()
    }

    /**
     * Volatile so that the coroutine clearing it on another thread is seen by later calls.
     */
    @Volatile
    private var cartLabelGetting: Boolean = false

    @Synchronized
    fun getCartLabel(tryAll: Boolean = true) {
        if (!AppStaticConfigManager.apiLimitLevelThreeAllowed) {
            // 获取购物车商品件数，API 请求受限，不允许请求网络更新缓存/不更新当前 UI
            return
        }

        if (cartLabelGetting) {
            return
        }

        cartLabelGetting = true
        viewModelScope.launch {
            // The old count is captured before querying so that an unchanged count posts nothing.
            val prevCartNumber = cartLabel.cartNum
            try {
                var num = queryCartNumber(
                    SiteAreaEnum.NATIVE,
                    CartActionParamsJava.createToQueryCartNumber()
                ).takeSuccessful?.data?.skuTotal ?: "0"
                // If NATIVE returns zero, a non-number or fails ("0"), ABROAD is tried when tryAll
                // is set. A failed ABROAD call keeps the NATIVE value. For example, NATIVE "0" and
                // ABROAD "3" give "3".
                if (tryAll && (num.toIntOrNull() ?: 0) <= 0) {
                    num = queryCartNumber(
                        SiteAreaEnum.ABROAD,
                        CartActionParamsJava.createToQueryCartNumber()
                    ).takeSuccessful?.data?.skuTotal ?: num
                }
                cartLabel.cartNum = num
                if (prevCartNumber != num) {
                    cartLabelResult.postValue(cartLabel)
                }
            } finally {
                // Cleared in finally, so an exception or cancellation does not block later calls.
                cartLabelGetting = false
            }
        }
    }

    /**
     * 尝试获取购物车商品件数
     */
    internal suspend fun queryCartNumber(
        siteArea: SiteAreaEnum,
        params: CartActionParamsJava,
    ): JavaApiResponse<QueryCartNumberResponse> {

        // 接口尝试分为两步，先 NATIVE 获取，若件数为零再 ABROAD 地区获取
        return CartApiWebSource.queryCartNumber(siteArea, params)
    }

    val getHistoryCheapReminderResult = MutableLiveData<Boolean>()

    val historyReminderStateCheckResult by lazy {
        MutableLiveData<BindState>()
    }

    /**
     * Returns the LiveData at once. The bind state arrives later through checkHistoryHandler, and
     * failures go to checkHistoryErrorHandler.
     */
    fun checkHistoryCheapReminderState(): LiveData<BindState> {
        launch {
            val response = fetchHasBoundWeChatAndHasFollowAccount()
            handleRequest(
                response,
                checkHistoryHandler(this@MainViewModel),
                checkHistoryErrorHandler(),
            )
        }
        return historyReminderStateCheckResult
    }

    /**
     * 应用内通知信息了解状态专用触发事件容器
     */
    val userUnreadAppInsetMsgsResult by lazy { MutableLiveData<AppInsetMsgAllList>() }

    fun getUnReadAppInsetMsgList(): LiveData<AppInsetMsgAllList> {
        launch {
            // When requests are limited, a locally built wrapper with null data and "true" goes
            // through the same handler in place of a network response.
            val response = if (!AppStaticConfigManager.apiLimitLevelThreeAllowed) {
                // 拉取消息列表，API 请求受限，不请求网络
                AppInsetMsgWrapper(
                    null, "true"
                )
            } else {
                fetchUnReadAppInsetMsgs()
            }
            handleRequest(
                response,
                unReadAppInsetMsgHandler(this@MainViewModel),
                unReadAppInsetMsgErrorHandler(),
            )
        }
        return userUnreadAppInsetMsgsResult
    }

    fun fetchActiveIcon(context: Context) {
        if (!AppStaticConfigManager.apiLimitLevelThreeAllowed) {
            // 拉取首页活动信息（图标），API 请求受限，不允许请求网络更新缓存/不更新当前 UI
            return
        }

        // Runs on the IO dispatcher. fetchActiveIconTask receives the launched coroutine scope and
        // the caller's context.
        viewModelScope.launch(Dispatchers.IO) {
            fetchActiveIconTask(this, context)
        }

    }

    // 首次访问时即拉取用户信息
    private val getUserResult by lazy {
        // The first access creates the LiveData and starts getUser. The value arrives later
        // through postValue, so reads right after first access can see null.
        val data = MutableLiveData<UserBean>()
        getUser()
        data
    }

    // 首次访问时即拉取用户 Token
    private val getUserToken by lazy {
        // Same lazy pattern as getUserResult: the first access starts getToken, which posts the
        // token later.
        val data = MutableLiveData<String>()
        getToken()
        data
    }

    fun userToken(): LiveData<String> {
        return getUserToken
    }

    fun getUserToken(): String {
        // Returns an empty string until the token has been posted.
        return getUserToken.value ?: ""
    }

    /**
     * Writes the token to MainActivity and ObnotroHelper. It does not update the getUserToken
     * LiveData.
     */
    fun updateToken(token: String) {
        MainActivity.token = token
        ObnotroHelper.setUserToken(token)
    }

    fun userResult(): LiveData<UserBean> {
        return getUserResult
    }

    fun getUserId(): String {
        // Before a user is posted, id is null and toString() yields the text "null", not an empty
        // string.
        return getUserResult.value?.id.toString()
    }

    fun getUserBean(): UserBean {
        // Falls back to a new UserBean when no user has been posted yet.
        return getUserResult.value ?: UserBean()
    }

    fun updateUserBean(userBean: UserBean) {
        ObnotroHelper.setBeanToUserInfo(userBean)
    }

    /**
     *   获取游戏户用户信息
     */
    private fun getUser() {
        ObnotroHelper.getUser {
            getUserResult.postValue(it)
        }
    }

    private fun getToken() {
        ObnotroHelper.getUserToken {
            getUserToken.postValue(it)
        }
    }

    /**
     * 用户推送任务事件
     */
    val userPushTaskFound by lazy { SingleLiveEvent<TaskUIData>() }

    private val repository by lazy { TaskRepository() }

    /**
     * 根据 taskId 查询任务详情
     */
    fun queryUserPushTaskInfo(taskId: String) {
        // A failed or empty task lookup posts nothing to userPushTaskFound.
        viewModelScope.launch {
            val dataResponse = repository.queryTaskInfoById(taskId)
            val taskDetailItem = dataResponse.takeSuccessful?.data ?: return@launch

            userPushTaskFound.postValue(
                TaskUIData.mapFromTaskItemResponse(taskDetailItem)
            )
        }
    }

    // Dialog Related Methods

    /**
     * 注册推送提醒优惠券信息
     */
    val registerRewardEvent by lazy { SingleLiveEvent<Unit>() }

    /**
     * 获取用户注册推送消息
     */
    fun fetchUserRegisterRewardTip() {
        // Failures and exceptions leave registerReward null, but the event is still posted so
        // observers can continue. Observers read registerReward rather than the event payload.
        viewModelScope.launch {
            val registerRewardData = try {
                ActiveApiWebSource.queryUserRegisterReward()
            } catch (_: Exception) {
                null
            }?.takeSuccessful?.data

            if (registerRewardData == null) {
                registerReward = null
                // 数据为空即无数据
                registerRewardEvent.postValue(Unit)
                return@launch
            }

            val nativeRegisterRewardIds =
                registerRewardData.findRewardCouponIds(siteArea = SiteAreaEnum.NATIVE)
                    ?.takeIf { it.isNotEmpty() }
            // The NATIVE and ABROAD coupon lookups start concurrently with async, each only when
            // its id list is non-empty. Both then overlap with the UI mapping below.
            val nativeCouponDetailsDeferred =
                nativeRegisterRewardIds?.let { couponIds ->
                    async {
                        ForumApiWebSource.batchQueryAccountCouponById(
                            siteArea = SiteAreaEnum.NATIVE, couponIds = couponIds
                        )
                    }
                }
            val abroadRegisterRewardIds =
                registerRewardData.findRewardCouponIds(siteArea = SiteAreaEnum.ABROAD)
                    ?.takeIf { it.isNotEmpty() }
            val abroadCouponDetailsDeferred =
                abroadRegisterRewardIds?.let { couponIds ->
                    async {
                        ForumApiWebSource.batchQueryAccountCouponById(
                            siteArea = SiteAreaEnum.ABROAD, couponIds = couponIds
                        )
                    }
                }

            // 优惠券信息 | Native Server

            val uiData = RegisterRewardUIData.mapFromEndpointModel(registerRewardData)

            // The lookups are awaited NATIVE first, then ABROAD. A failed lookup only skips adding
            // validity times for that area.
            nativeCouponDetailsDeferred?.await()?.takeSuccessful?.data?.also {
                // 优惠券信息仅追加 validTimePointTips 信息
                uiData.inflateRewardCouponValidTimePoint(
                    siteArea = SiteAreaEnum.NATIVE, response = it
                )
            }

            abroadCouponDetailsDeferred?.await()?.takeSuccessful?.data?.also {
                // 优惠券信息仅追加 validTimePointTips 信息
                uiData.inflateRewardCouponValidTimePoint(
                    siteArea = SiteAreaEnum.ABROAD, response = it
                )
            }

            // registerReward is kept only when the mapped data has a valid reward list; otherwise
            // it is null.
            registerReward = uiData.takeIf { it.hasValidRewardList }

            // 数据为空即无数据
            registerRewardEvent.postValue(Unit)
        }
    }

    /**
     * 营销礼遇活动
     */
    val marketingPopupEvent by lazy { SingleLiveEvent<MarketingPopupUIData>() }

    /**
     * 获取营销礼遇活动
     */
    fun fetchMarketingPopup() {
        // A limited or failed request posts an empty popup list, so observers always get an
        // answer.
        if (!AppStaticConfigManager.apiLimitLevelThreeAllowed) {
            marketingPopupEvent.postValue(MarketingPopupUIData(emptyList()))
            return
        }

        viewModelScope.launch {
            val marketingPopupData = try {
                ActiveApiWebSource.queryHomeMarketingPopup()
            } catch (_: Exception) {
                null
            }?.takeSuccessful?.data

            if (marketingPopupData == null) {
                marketingPopupEvent.postValue(MarketingPopupUIData(emptyList()))
                return@launch
            }

            marketingPopupEvent.postValue(
                MarketingPopupUIData.mapFromModel(marketingPopupData)
            )
        }
    }

    /**
     * 会员生日资格提醒
     */
    val birthdayPopupEvent by lazy { SingleLiveEvent<BirthdayPopupItem?>() }

    /**
     * 获取会员生日资格提醒
     */
    fun fetchMemberBirthdayPopup() {
        // Null is posted when requests are limited, when the request fails, when data is absent,
        // or when this popup id has already been shown.
        if (!AppStaticConfigManager.apiLimitLevelThreeAllowed) {
            birthdayPopupEvent.postValue(null)
            return
        }

        viewModelScope.launch {
            val birthdayPopupResponse = try {
                ActiveApiWebSource.queryVipBirthDayPopup()
            } catch (_: Exception) {
                null
            }?.takeSuccessful

            if (birthdayPopupResponse == null) {
                birthdayPopupEvent.postValue(null)
                return@launch
            }

            // 设置资格弹窗请求时间
            ObnotroHelper.markBirthdayPopupRequestedNow()

            val birthdayPopupData = birthdayPopupResponse.data

            // 查询是否需要弹窗
            val birthdayPopupUIData = birthdayPopupData?.let {
                BirthdayPopupItem.mapFromModel(it)
            }

            birthdayPopupEvent.postValue(
                when {
                    birthdayPopupUIData == null -> null
                    ObnotroHelper.hasBirthdayPopupShown(
                        birthdayPopupUIData.popupId
                    ) -> null
                    else -> birthdayPopupUIData
                }
            )
        }
    }

    /**
     * 用户推送优惠提醒事件
     */
    val couponPushTipEvent by lazy { SingleLiveEvent<Pair<List<OptimalCoupon>?, List<OptimalCoupon>?>>() }

    /**
     * 获取用户推送优惠信息提醒
     */
    fun fetchUserCouponPushTip() {
        // Posts a pair of nulls when limited. This path does not record the request time.
        if (!AppStaticConfigManager.apiLimitLevelThreeAllowed) {
            couponPushTipEvent.postValue(Pair(null, null))
            return
        }

        // 记录推送提醒的请求时间
        ObnotroHelper.setNeedLocalDataNow(
            "home_coupon_push_tip_dialog_time_point",
            getDeviceTimeMs().toString()
        )
        viewModelScope.launch {
            val couponPushTipData = try {
                ForumApiWebSource.queryUserCouponPushTip()
            } catch (_: Exception) {
                null
            }?.takeSuccessful?.data

            if (couponPushTipData == null) {
                couponPushTipEvent.postValue(Pair(null, null))
                return@launch
            }

            // The first list holds coupons about to expire and the second holds new arrivals. Each
            // is null when the response lacks it.
            val willExpiredCoupons =
                couponPushTipData.willExpiredCoupons?.map {
                    OptimalCoupon.mapByCouponEndpointModel(it)
                }

            val todayCount = couponPushTipData.newArrivalCoupons

            val newArraivalCoupons =
                todayCount?.map {
                    OptimalCoupon.mapByCouponEndpointModel(it)
                }

            couponPushTipEvent.postValue(Pair(willExpiredCoupons, newArraivalCoupons))
        }
    }

    /**
     * Each request builder uses CommonRequest.commonFetchRequest with a path and API version, adds
     * a url_name header, and parses inside a coroutine scope with its own create*Body function.
     * This one also adds the query type=0.
     */
    private suspend fun fetchHasBoundWeChatAndHasFollowAccount(): WeChatBoundAndFollowStateBean {
        val httpRequest = CommonRequest.commonFetchRequest("message/wx/isFollow", "v3")
        httpRequest.putHeader("url_name", "https://home-gateway.example/")
        httpRequest.putQuery("type", "0")
        return coroutineScope {
            createWeChatBoundAndFollowStateBody(httpRequest)
        }
    }

    /**
     * Called only when getUnReadAppInsetMsgList is not limited.
     */
    private suspend fun fetchUnReadAppInsetMsgs(): AppInsetMsgWrapper {
        val httpRequest = CommonRequest.commonFetchRequest(ApiLink.USER_UNREAD_APP_INSET_MSGS, "v3")
        httpRequest.putHeader("url_name", "https://home-gateway.example/")
        return coroutineScope {
            createUnReadAppInsetMsgsBody(httpRequest)
        }
    }

    /**
     * getCartShow and deleteCart build the same path, version and header. They differ only in the
     * body function that processes the request.
     */
    internal suspend fun getCartShow(): CartStrategyBean {
        val httpRequest = CommonRequest.commonFetchRequest("cart/notice", "v3")
        httpRequest.putHeader("url_name", "https://global-gateway.example/")
        return coroutineScope {
            createCartShowBody(httpRequest)
        }
    }

    private suspend fun deleteCart(): CartStrategyBean {
        val httpRequest = CommonRequest.commonFetchRequest("cart/notice", "v3")
        httpRequest.putHeader("url_name", "https://global-gateway.example/")
        return coroutineScope {
            createDeleteCartBody(httpRequest)
        }
    }
}
