/*
 * Backs the logged-in profile screen. It fetches account data, counters, a banner and third-party
 * platform bindings over HTTP and publishes each result through its own LiveData. start() asks for
 * the region config and then calls getMineData(false), which starts several independent request
 * coroutines; each one hands its parsed response to an apply* or update* helper. The platform
 * cards depend on shared state: addDiffPlatForm fills platformMap, and getSteamPlatForm reads it,
 * posts platformListResult and rewrites MainActivity.userInfo.platforms. Because of this,
 * addDiffPlatForm must run before getSteamPlatForm, and getUserUiData must run before
 * getCommunityData so that communityList has rows to update.
 */
package com.priritia.sonkwoandroid.mine.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.constans.MyPlatformBean
import com.obnotro.base.constans.PlatformBeanEntity
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.http.formRN
import com.obnotro.base.dal.endpoints.forum.response.MyThirdAccountModel
import com.obnotro.common.constants.ApiLink
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean
import com.priritia.sonkwoandroid.cart.bean.ProductBean
import com.priritia.sonkwoandroid.common.bean.FetchByRegionBean
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean
import com.priritia.sonkwoandroid.custom.bean.MyBannerApp
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.messagecenter.bean.MessageListBean
import com.priritia.sonkwoandroid.mine.bean.CouponsBean
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean
import com.priritia.sonkwoandroid.mine.bean.LoginMinePlatform
import com.priritia.sonkwoandroid.mine.bean.LoginMinePoint
import com.priritia.sonkwoandroid.mine.bean.MessageCenterBean
import com.priritia.sonkwoandroid.mine.bean.MyCommunityBean
import com.priritia.sonkwoandroid.mine.bean.MyCommunityDataBean
import com.priritia.sonkwoandroid.mine.bean.MyMsgBean
import com.priritia.sonkwoandroid.mine.bean.MyOwnerBean
import com.priritia.sonkwoandroid.mine.bean.MySteamGameInfoBean
import com.priritia.sonkwoandroid.mine.bean.MySteamGameInfoData
import com.priritia.sonkwoandroid.mine.bean.MyUsuallyBean
import com.priritia.sonkwoandroid.mine.bean.OrderBean
import com.priritia.sonkwoandroid.mine.bean.UiBannerBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Lifecycle comes from BaseViewModule, which calls the overridden start(); the launch and
 * handleRequest helpers used throughout are extension functions imported from the same base
 * package.
 */
class MineLoginModel : BaseViewModule() {

    /**
     * The first read of this lazy property creates the LiveData and starts the message-center
     * request inside apply; the call resolves to the view model's own getMsgCenter, because
     * MutableLiveData has no member of that name. Later reads reuse the same instance and send no
     * new request.
     */
    internal val centerMsg by lazy {
        MutableLiveData<Int>().apply {
            getMsgCenter()
        }
    }

    /**
     * Keyed by platform kind string. Only addDiffPlatForm inserts entries, and the MyPlatformBean
     * values are mutated in place by getSteamPlatForm, so binding flags from an earlier run stay
     * until that code overwrites them.
     */
    private var platformMap = mutableMapOf<String, MyPlatformBean>()
    val usuallyFunctionData = MutableLiveData<List<MyUsuallyBean>>()
    val mineOwnData = MutableLiveData<List<MyOwnerBean>>()
    val mineCommunityData = MutableLiveData<List<MyCommunityBean>>()
    val mineBeanResult = MutableLiveData<LoginMineBean>()
    val couponsBeanResult = MutableLiveData<Int>()
    val cartBeanResult = MutableLiveData<Int>()
    val heartBeanResult = MutableLiveData<Int>()
    val orderBeanResult = MutableLiveData<Int>()
    val myMsgBeanResult = MutableLiveData<Int>()
    val myCommunityBeanResult = MutableLiveData<List<MyCommunityBean>>()
    val mySteamGameInfo = MutableLiveData<MySteamGameInfoData>()
    val myBannerResult = MutableLiveData<UiBannerBean>()
    val myPointResult = MutableLiveData<LoginMinePoint>()
    val headImgResult = MutableLiveData<String>()

    // 社区
    internal val communityList: MutableList<MyCommunityBean> = mutableListOf()

    // 图片路径uri
    var uploadFilePath = ""

    internal val mainViewModel = MainViewModel()
    val platformListResult = MutableLiveData<List<PlatformBeanEntity>>()

    //steam是否公开的值
    val isOpenSteamResult = MutableLiveData<Boolean>()
    val updateSteamResult = MutableLiveData<Boolean>()

    /**
     * getSteamPlatForm passes this value to fetchMySteamGameInfo, so callers need to set it before
     * a bound and public account is refreshed; while it is still an empty string, that empty id
     * goes into the URL.
     */
    var userId = ""

    /**
     * The two requests run concurrently and in no fixed order, so nothing in getMineData can rely
     * on MainActivity.regionConfig already being set.
     */
    override fun start() {
        // 获取服务端数据
        getConfigData()
        //获取用户信息
        getMineData(false)
    }

    // 消息数目
    fun myMsgCenterAmount(): LiveData<Int> {
        // Reading through this accessor is what triggers the lazy initialisation of centerMsg, so
        // the message-center request goes out only once a caller first asks for the count.
        return centerMsg
    }

    /**
     * All three lists are built locally from string and drawable resources, with no network
     * involved; postValue lets this run off the main thread.
     */
    fun getUserUiData(ctx: Context) {
        // 我的
        mineOwnData.postValue(
            getMineOwnData(ctx)
        )
        // getCommunityBean returns the communityList field itself, so observers of
        // mineCommunityData hold the same list that updateCommunityData later changes.
        mineCommunityData.postValue(
            getCommunityBean(ctx)
        )
        // 我的->常用功能
        usuallyFunctionData.postValue(
            getUnUsuallyBean(ctx)
        )
    }

    // 获取社区数据
    fun getCommunityData(userId: String) {
        // Nothing is posted if the request fails, so the community counters keep the 0 values that
        // getCommunityBean gave them.
        launch({
            val res = fetchCommunity(userId)
            handleRequest(res, {
                // The counts of the response go into the locally built communityList, which
                // getUserUiData has filled first.
                updateCommunityData(it)
            })
        })
    }

    // 获取消息中心数据
    fun getMsgCenter() {
        launch({
            val res = fetchMsgCenter()
            handleRequest(res, {
                handleMsgCenterResponse(it)
            })
        })
    }

    /**
     * 获取区域配置数据
     */
    fun getConfigData() {
        // The result lands in a static field on MainActivity, so every screen that reads
        // regionConfig sees the most recent response.
        launch({
            val result = fetchByRegion()
            handleRequest(result, {
                // 缓存区域配置
                MainActivity.regionConfig = it
            })
        })
    }

    /**
     * 獲取用戶數據
     * @param isUpdate 为 true 时 steam 直接视为公开
     */
    fun getMineData(isUpdate: Boolean) {
        // 获取我的页面数据
        launch({
            // This launch and the six below are separate coroutines; each one succeeds or fails on
            // its own, and the LiveData values may arrive in any order.
            val res = fetchMeService()
            handleRequest(res, {
                // 用户信息、钱包及不同平台; an update goes through the platforms there, as public
                applyMineLoginBean(it, isUpdate)
                // 遍历平台绑定情况
                if (!isUpdate) getSteamPlatForm()
                // 添加头像图片
                headImgResult.postValue(it.avatar)
            })
        })

        // 游戏数量
        launch({
            // The number of games in the cart arrives here; applyMineCartCount receives only that
            // game count.
            val res = getGameListData()
            handleRequest(res, {
                applyMineCartCount(it)
            })
        })

        // 心愿数量
        launch({
            val res = fetchCartAmount()
            handleRequest(res, {
                applyMineWishCount(it)
            })
        })

        // 代金券数量
        launch({
            val res = fetchMyCouponsAmount()
            handleRequest(res, {
                applyMineCouponCount(it)
            })
        })

        // 订单数量
        launch({
            val res = fetchOrderAmount()
            handleRequest(res, {
                applyMineOrderCount(it)
            })
        })

        // 信息数量
        launch({
            val res = fetchMyMsg()
            handleRequest(res, {
                applyMineMessageCount(it)
            })
        })

        // banner
        launch({
            // newCustomModel is a property declared further down; it is still initialised during
            // construction, before any method can run.
            val res = newCustomModel.fetchBanner()
            handleRequest(res, {
                applyMineBanner(it)
            })
        })

    }

    /**
     * One NewCustomModel instance is kept for the lifetime of this view model and is used only to
     * fetch the banner.
     */
    private val newCustomModel = NewCustomModel()

    // 选出当前时间可用的第一张banner图片
    internal fun selectPicture(list: List<MyBannerApp?>, bannerBean: UiBannerBean) {
        // Scans the banners in order, and within each banner its picture list, stopping at the
        // first picture whose time window allows it now. If nothing qualifies, bannerBean is left
        // unchanged, so callers see whatever values it already had.
        var result: Boolean
        var bannerApp: MyBannerApp?

        out@for (i in list) {
            bannerApp = i
            if (bannerApp?.theme == null)
                continue

            if (bannerApp.theme.custom_pictures_and_links == null)
                continue

            for (j in bannerApp.theme.custom_pictures_and_links) {
                result = true
                val startedAt = j.started_at_timestamp
                val endedAt = j.ended_at_timestamp
                // With no timestamps, the picture is usable. With both, it is usable only strictly
                // inside the window: with start 1000 and end 2000, a current time of 1500 passes,
                // while 1000 or 2000 fail. With only one timestamp set, the picture is rejected.
                if (startedAt != null || endedAt != null) {
                    if (startedAt != null && endedAt != null) {
                        if (System.currentTimeMillis() <= startedAt
                            || System.currentTimeMillis() >= endedAt
                        ) {
                            result = false
                        }
                    } else {
                        // 图片临时无法使用
                        result = false
                    }
                }

                // 临时不能用,去看别的图片
                if (!result)
                    continue

                // 图片可以用
                bannerBean.apply {
                    id = bannerApp?.id ?: 0
                    img = j.text
                    link = j.link
                }
                // The label exits both loops, so only the first match is copied into bannerBean.
                break@out
            }
        }
    }

    /**
     * 獲取平台信息，去遍歷是否已經綁定
     */
    fun getSteamPlatForm(hasBind: Boolean = false) {
        // When addDiffPlatForm has not filled the map yet, the method returns at once; nothing is
        // posted and userInfo is left alone.
        if (platformMap.isEmpty()) {
            return
        }

        val list = mutableListOf<PlatformBeanEntity>()

        // The platform checks run one after another inside this single coroutine, so the
        // visibility and game-info requests for the "steam" entry delay the posting of the whole
        // list.
        viewModelScope.launch {
            // mutableMapOf keeps insertion order, and addDiffPlatForm inserts "steam" and then
            // "epic". The resulting list therefore follows that order, and only these two keys
            // produce entries; every other key is skipped.
            for ((key, value) in platformMap) {
                if (key == "steam") {
                    // steam
                    value.name = key

                    // 在用戶信息中查找是否已绑定
                    val userInfo = MainActivity.userInfo
                    userInfo?.platforms?.let {
                        // When userInfo is null or has no account of this kind, hasBind is not
                        // touched and keeps its earlier value.
                        val platform = it.firstOrNull { account -> account.kind == "steam" }
                        platform?.let {
                            if (it.showId != "") {
                                value.hasBind = true
                                value.id = platform.showId.orEmpty()
                            } else {
                                value.hasBind = false
                            }
                        }
                    }

                    // Despite its name, the hasBind argument only controls hasPublic: when it is
                    // true, the visibility request is skipped and the profile is treated as
                    // public.
                    if (hasBind) {
                        // 已知steam资料公开
                        value.hasPublic = true
                    } else {
                        // 请求一次接口，判断steam资料是否公开
                        val isOpenSteam = isOpen()
                        // The profile counts as public only when both keys hold Boolean true. For
                        // example, {success=true, data=false} gives false, and so does an empty
                        // map.
                        value.hasPublic = (isOpenSteam.isNotEmpty()
                                && isOpenSteam.containsKey("success")
                                && isOpenSteam["success"] == true
                                && isOpenSteam.containsKey("data")
                                && isOpenSteam["data"] == true)
                    }

                    // Game statistics are requested only for an account that is both bound and
                    // public; when data is null, the earlier values on the bean stay as they were.
                    if (value.hasBind && value.hasPublic) {
                        // 获取了用戶id，就可以在获取游戏信息
                        val gameInfo = fetchMySteamGameInfo(userId = userId)
                        gameInfo.data?.let { data ->
                            value.gameAmount = data.gameCount.toString()
                            value.gameTime = data.playTime.toString()
                            value.evaluate = data.accountCost.toString()
                            // achievementCount arrives as a string; a null or non-numeric value
                            // becomes 0.
                            value.achievementCount = data.achievementCount?.toIntOrNull() ?: 0
                            value.platformBg = R.drawable.bind_steam_bg
                        }
                    }

                    // The constructor argument 0 marks the "steam" card and 1 marks the "epic"
                    // card; these are the only two values built here.
                    list.add(
                        PlatformBeanEntity(0).apply {
                            data = value
                        }
                    )
                } else if (key == "epic") {
                    // epic
                    value.name = key

                    // 在用戶信息中查找是否已绑定
                    val userInfo = MainActivity.userInfo
                    userInfo?.platforms?.let {
                        val platform = it.firstOrNull { account -> account.kind == "epic" }
                        platform?.let {
                            if (it.showId != "") {
                                value.hasBind = true
                                value.id = platform.showId.orEmpty()
                            } else {
                                value.hasBind = false
                            }
                        }
                    }

                    // The "epic" entry never gets a visibility check; it is always marked as not
                    // public.
                    value.hasPublic = false

                    list.add(
                        PlatformBeanEntity(1).apply {
                            data = value
                        }
                    )
                }
            }
            // userInfo.platforms is rebuilt from every key in platformMap, taking each showId from
            // the bean's id. Kinds that are in userInfo but not in the map are dropped.
            val myUserInfo = MainActivity.userInfo
            if (myUserInfo != null) {
                myUserInfo.platforms = platformMap.map { (kind, bean) -> MyThirdAccountModel(showId = bean.id, kind = kind) }
                MainActivity.userInfo = myUserInfo
            }
            // postValue is used because this coroutine may finish off the main thread; the list
            // can be empty if the map held neither key.
            platformListResult.postValue(list)
        }
    }

    /**
     * 添加不同類型的平台及其未选中/选中图片
     * @param list 不同類型的平台合集
     */
    internal fun addDiffPlatForm(list: List<LoginMinePlatform>? = null) {
        // steam
        val steam = mutableListOf<Int>()
        // Each image list holds two drawable ids, the unchecked and the checked image, in that
        // order.
        steam.add(R.drawable.check_steam_img)
        steam.add(R.drawable.check_steam_img)
        val myPlatformBean = MyPlatformBean(
            "", "", "", "", "", false, false, "steam", 0, steam, true
        )
        // "steam" and "epic" are always inserted, whatever list contains; a second call replaces
        // both beans with fresh ones, which clears their binding state.
        platformMap["steam"] = myPlatformBean

        // epic
        val epic = mutableListOf<Int>()
        epic.add(R.drawable.uncheck_epic_img)
        epic.add(R.drawable.check_epic_img)

        val myPlatformBean1 = MyPlatformBean(
            "", "", "", "", "", false, false, "epic", 0, epic, false
        )
        platformMap["epic"] = myPlatformBean1

        // 其他平台
        if (!list.isNullOrEmpty()) {
            for (i in list) {
                // Kinds not listed here are ignored. A repeated kind simply overwrites the same
                // map key. Some kinds get an empty image list.
                when (i.kind) {
                    "rockstar" -> {
                        val rockstar = mutableListOf<Int>().apply {
                            add(R.drawable.uncheck_rockstar_img)
                            add(R.drawable.check_rockstar_img)
                        }
                        val myPlatformBean2 = MyPlatformBean(
                            "", "", "", "", "", false, false, "rockstar", 0, rockstar, false
                        )
                        platformMap["rockstar"] = myPlatformBean2
                    }
                    "bnet" -> {
                        val bnet = mutableListOf<Int>()
                        val myPlatformBean3 = MyPlatformBean(
                            "", "", "", "", "", false, false, "bnet", 0, bnet, false
                        )
                        platformMap["bnet"] = myPlatformBean3
                    }
                    "cube" -> {
                        val cube = mutableListOf<Int>().apply {
                            add(R.drawable.uncheck_cube_img)
                            add(R.drawable.check_cube_img)
                        }
                        val myPlatformBean4 = MyPlatformBean(
                            "", "", "", "", "", false, false, "cube", 0, cube, false
                        )
                        platformMap["cube"] = myPlatformBean4
                    }
                    "uplay" -> {
                        val uplay = mutableListOf<Int>().apply {
                            add(R.drawable.uncheck_uplay_img)
                            add(R.drawable.check_uplay_img)
                        }
                        val myPlatformBean5 = MyPlatformBean(
                            "", "", "", "", "", false, false, "uplay", 0, uplay, false
                        )
                        platformMap["uplay"] = myPlatformBean5
                    }
                    "wanmei" -> {
                        val wanmei = mutableListOf<Int>()
                        val myPlatformBean6 = MyPlatformBean(
                            "", "", "", "", "", false, false, "wanmei", 0, wanmei, false
                        )
                        platformMap["wanmei"] = myPlatformBean6
                    }
                    "wechat" -> {
                        val wechat = mutableListOf<Int>()
                        val myPlatformBean7 = MyPlatformBean(
                            "", "", "", "", "", false, false, "wechat", 0, wechat, false
                        )
                        platformMap["wechat"] = myPlatformBean7
                    }
                    "bundle" -> {
                        val bundle = mutableListOf<Int>()
                        val myPlatformBean8 = MyPlatformBean(
                            "", "", "", "", "", false, false, "bundle", 0, bundle, false
                        )
                        platformMap["bundle"] = myPlatformBean8
                    }
                    else -> {

                    }
                }
            }
        }

        val myUserInfo = MainActivity.userInfo
        // Merges into the cached user info: a kind that already has an account keeps its showId,
        // and a new kind takes the bean id, which is empty at construction. For example, an
        // existing "steam" entry with showId "42" stays "42". This does nothing when userInfo is
        // null.
        myUserInfo?.platforms = platformMap.map { (kind, bean) -> MyThirdAccountModel(showId = myUserInfo?.platforms?.firstOrNull { it.kind == kind }?.showId ?: bean.id, kind = kind) }
    }

    fun isSteamOpen() {
        viewModelScope.launch {
            val result = isOpen()
            // Uses the same rule as the hasPublic check in getSteamPlatForm, so an empty map or
            // any non-true value posts false.
            val data = result.isNotEmpty()
                    && result.containsKey("success")
                    && result["success"] == true
                    && result.containsKey("data")
                    && result["data"] == true
            isOpenSteamResult.postValue(data)
        }
    }

    // 更新steam游戏信息，失败时交给调用方处理
    fun updateMyGameInfo(errorCallback: (HttpResponse) -> Boolean) {
        // Only success posts a value, and it is always true; on failure the HttpResponse goes to
        // errorCallback, and its Boolean result is handed back to handleRequest.
        launch({
            val res = update()
            handleRequest(res, {
                updateSteamResult.postValue(true)
            }, {
                errorCallback(it)
            })
        })
    }

    internal fun getCartNum(amount: Int) {
        // amount is the count the caller already has; it is combined with the physical-item result
        // in mineLoginCartNum, and nothing is posted if this request fails.
        launch({
            val res = getProductList()
            handleRequest(res, {
                mineLoginCartNum(it, amount)
            })
        })
    }

    // 实物数量加上游戏数量即购物车数量
    private fun mineLoginCartNum(data: ProductBean, cartAmounts: Int) {
        // For example, 2 physical items plus 3 games post 5.
        updateCartNum(this, cartAmounts, data)
    }

    // 更新steam游戏信息
    private suspend fun update(): MySteamGameInfoBean {
        // The url_name header picks the target host for the request; each fetch in this class sets
        // it per call.
        val request = CommonRequest.commonFetchJavaRequest(url = "user/steam/info/update")
        request.putHeader("url_name", "https://api.gamestore-cn.example/")
        return coroutineScope {
            update(request)
        }
    }

    // 查询steam是否open
    suspend fun isOpen(): Map<*, *> {
        // The second argument asks for the "v3" API version. The map returned comes straight from
        // the response, which is why callers inspect the "success" and "data" keys themselves.
        val request = CommonRequest.commonFetchJavaRequest("user/steamProfileVisibility", "v3")
        request.putHeader("url_name", "https://api.gamestore-hk.example/")
        return coroutineScope {
            isOpen(request)
        }
    }

    // 查询购物车实物数量
    private suspend fun getProductList(): ProductBean {
        val map = mutableMapOf<String, String>()
        map["q[sku_cate_eq]"] = "physical"
        // The current time in milliseconds is sent as the "_" parameter so that every query string
        // differs, which keeps a cached cart response from being reused.
        map["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest(
            url = "api/cart.json", map = map
        )
        request.putHeader("url_name", "https://www.gamestore-cn.example/")
        return coroutineScope {
            getProductList(request)
        }
    }

    //  查询购物车游戏数量
    private suspend fun getGameListData(): GameBean {
        val map = mutableMapOf<String, String>()
        map["q[sku_cate_eq]"] = "game"
        map["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest(
            url = "api/cart.json", map = map
        )
        request.putHeader("url_name", "https://www.gamestore-hk.example/")
        return coroutineScope {
            fetchGameList(request)
        }
    }

    // ui1: 我的
    private fun getMineOwnData(context: Context): List<MyOwnerBean> {
        // Each of the four entries starts with "-" as its value until the counts arrive from the
        // network.
        val mineOwnBeanData = mutableListOf<MyOwnerBean>()
        val orderBean = MyOwnerBean(
            context.getString(R.string.order), "-"
        )
        val obnoTroCoinBean = MyOwnerBean(
            context.getString(R.string.obnotro_coin), "-"
        )

        val couponBean = MyOwnerBean(
            context.getString(R.string.quan), "-"
        )
        val coinBean = MyOwnerBean(
            context.getString(R.string.coin), "-"
        )
        mineOwnBeanData.apply {
            add(orderBean)
            add(obnoTroCoinBean)
            add(couponBean)
            add(coinBean)
        }
        return mineOwnBeanData
    }

    // ui1: 社区
    private fun getCommunityBean(context: Context): List<MyCommunityBean> {
        communityList.clear()
        // Entries are paired by index with the four drawables, so the string array must not have
        // more than four items or intArr[i] will throw.
        val stArr = context.resources.getStringArray(R.array.mine_community)
        val intArr = intArrayOf(
            R.drawable.mine_yelp_img,
            R.drawable.mine_theme_img,
            R.drawable.mine_self_msg_img,
            R.drawable.mine_group_img
        )
        for (i in stArr.indices) {
            communityList.add(
                MyCommunityBean(
                    intArr[i], stArr[i], 0
                )
            )
        }
        return communityList
    }

    // 会话列表
    internal suspend fun getList(): MessageListBean {
        // Uses the same conversations endpoint and host as fetchMyMsg, but is parsed into a
        // MessageListBean instead of a count.
        val request = CommonRequest.commonFetchRequest(
            url = "api/conversations.json"
        )

        request.putHeader("url_name", "https://auth.gamestore-cn.example/")

        return coroutineScope {
            fetchMessageList(request)
        }
    }

    // ui1: 常用功能
    private fun getUnUsuallyBean(context: Context): List<MyUsuallyBean> {
        val usuallyBeanData = mutableListOf<MyUsuallyBean>()
        val stArr = context.resources.getStringArray(R.array.un_login_mine)
        val intArr = intArrayOf(
            R.drawable.game_store_house_img,
            R.drawable.remove_heart_img,
            R.mipmap.purchase_img,
            R.drawable.receice_address_img,
            R.drawable.task_center_img,
            R.drawable.custom_server_img,
            R.drawable.setting_img,
            R.drawable.message_center_img
        )
        // The string array is paired by index with these eight icons, so it may not be longer than
        // eight entries.
        for (i in stArr.indices) {
            usuallyBeanData.add(
                MyUsuallyBean(
                    intArr[i], stArr[i]
                )
            )
        }
        return usuallyBeanData
    }

    // 獲取區域配置數據
    private suspend fun fetchByRegion(): FetchByRegionBean {
        val request = CommonRequest.commonFetchRequest(
            url = "api/v7/fetch_by_region.json"
        )

        request.putHeader("url_name", "https://www.gamestore-cn.example/")

        // Each call adds one config name under the same "q[]" key, asking the region endpoint for
        // exactly these five settings.
        request.putQuery("q[]", "language")
        request.putQuery("q[]", "rating_system")
        request.putQuery("q[]", "wallet_verification")
        request.putQuery("q[]", "wallet_quick_pay_enabled")
        request.putQuery("q[]", "wallet_quick_pay_amount")

        return coroutineScope {
            FetchByRegionCall(request)(this)
        }
    }

    // 我的 and 简介
    suspend fun fetchMeService(): LoginMineBean {
        val request = CommonRequest.commonFetchRequest(
            url = "api/me.json"
        )

        // Each "1" flag asks the endpoint to include that field in the response, covering the
        // masked contact details, platforms, points, wallet and configs.
        request.putQuery("q[gender]", "1")
        request.putQuery("q[birthday]", "1")
        request.putQuery("q[email_asterisks]", "1")
        request.putQuery("q[phone_number_asterisks]", "1")
        request.putQuery("q[credential_num_asterisks]", "1")
        request.putQuery("q[real_name_asterisks]", "1")
        request.putQuery("q[show_steam_review]", "1")
        request.putQuery("q[unmute_at_timestamp]", "1")
        request.putQuery("q[safrv]", "1")
        request.putQuery("q[created_at_timestamp]", "1")
        request.putQuery("q[identified]", "1")
        request.putQuery("q[set_password]", "1")
        request.putQuery("q[platforms][show_id]", "1")
        request.putQuery("q[platforms][kind]", "1")
        request.putQuery("q[point][score]", "1")
        request.putQuery("q[point][xp]", "1")
        request.putQuery("q[point][tasks]", "1")
        request.putQuery("q[point][history_score]", "1")
        request.putQuery("q[wallet][balance]", "1")
        request.putQuery("q[wallet][status]", "1")
        request.putQuery("q[region]", "1")
        request.putQuery("q[following_account_ids]", "1")
        request.putQuery("q[follower_count]", "1")
        request.putQuery("q[configs[][id]]", "1")
        request.putQuery("q[configs[][kind]]", "1")
        request.putQuery("q[configs[][key]]", "1")
        request.putQuery("q[configs[][value]]:", "1")

        request.putHeader("url_name", "https://auth.gamestore-cn.example/")

        return coroutineScope {
            FetchMeServiceCall(request)(this)
        }
    }

    // 查询积分
    fun getMinePoint() {
        launch({
            val res = fetchMePoint()
            handleRequest(res, {
                applyMinePoint(it)
            })
        })

    }

    // 我的 and 简介 -> 老用户数据补充
    private suspend fun fetchMePoint(): LoginMineBean {
        // Requests only the two point fields from the same endpoint as fetchMeService, so the
        // response is much smaller.
        val request = CommonRequest.commonFetchRequest(
            url = "api/me.json"
        )
        request.putQuery("q[point][score]", "1")
        request.putQuery("q[point][history_score]", "1")

        request.putHeader("url_name", "https://auth.gamestore-cn.example/")

        return coroutineScope {
            FetchMePointCall(request)(this)
        }
    }

    // 购物车数量，心愿数量
    private suspend fun fetchCartAmount(): HeartAndCartBean {
        val request = CommonRequest.commonFetchRequest(
            url = "api/me/service.json"
        )

        // This is the one fetch in the class that sets no url_name header.
        request.putQuery("ids[]", "wish_sku")

        return coroutineScope {
            FetchCartAmountCall(request)(this)
        }
    }

    // 区域切换境外购物车
    internal suspend fun fetchCartAmountAbroad(): HeartAndCartBean {
        val request = CommonRequest.commonFetchRequest(
            url = "api/me/service.json"
        )

        request.putQuery("ids[]", "wish_sku")

        // Same query as fetchCartAmount, plus an explicit host header for the other region.
        request.putHeader("url_name", "https://www.gamestore-hk.example/")

        return coroutineScope {
            FetchCartAmountAbroadCall(request)(this)
        }
    }

    // 代金券数量
    internal suspend fun fetchMyCouponsAmount(area: String = "native"): CouponsBean {
        val request = CommonRequest.commonFetchRequest(
            url = "api/me/account_coupons.json"
        )

        request.putQuery("q[order_id_null]", "1")
        request.putQuery("q[coupon_valid_until_gt]", "1")
        // Any value of area other than "native" selects the alternate host; "native" is the
        // default.
        if (area != "native") {
            request.putHeader("url_name", "https://www.gamestore-hk.example/")
        } else {
            request.putHeader("url_name", "https://www.gamestore-cn.example/")
        }

        return coroutineScope {
            FetchMyCouponsAmountCall(request)(this)
        }
    }

    // 订单数量
    internal suspend fun fetchOrderAmount(area: String = "native"): OrderBean {
        val request = CommonRequest.commonFetchRequest(
            url = "api/me/orders"
        )

        if (area != "native") {
            request.putHeader("url_name", "https://www.gamestore-hk.example/")
        } else {
            request.putHeader("url_name", "https://www.gamestore-cn.example/")
        }

        return coroutineScope {
            fetchOrderAmount(request)
        }
    }

    // 获取消息数量
    private suspend fun fetchMyMsg(): MyMsgBean {
        val request = CommonRequest.commonFetchRequest(
            url = "api/conversations.json"
        )

        request.putHeader("url_name", "https://auth.gamestore-cn.example/")

        return coroutineScope {
            FetchMyMsgCall(request)(this)
        }
    }

    // 获取社区数据
    private suspend fun fetchCommunity(userId: String): MyCommunityDataBean {
        val request = CommonRequest.commonFetchJavaRequest(
            url = "tag/group/follow/userInfo"
        )
        request.putQuery("userId", userId)

        request.putHeader("url_name", "https://api.gamestore-cn.example/")

        return coroutineScope {
            FetchCommunityCall(request)(this)
        }
    }

    // 獲取steam游戏信息
    suspend fun fetchMySteamGameInfo(userId: String): MySteamGameInfoBean {
        // ApiLink.MY_STEAM_GAME_INFO builds the path from userId; the result is used as the
        // request URL as it is.
        val url = ApiLink.MY_STEAM_GAME_INFO.invoke(userId)
        val request = CommonRequest.commonFetchJavaRequest(
            url = url
        )

        request.putHeader("url_name", "https://api.gamestore-cn.example/")

        return coroutineScope {
            fetchMySteamGameInfo(request)
        }
    }

    /**
     * 消息中心服务
     */
    private suspend fun fetchMsgCenter(): MessageCenterBean {
        val request = CommonRequest.commonFetchRequest(
            url = "api/messages/service.json"
        )

        request.putQuery("q%5B%5D", "counters")

        request.putHeader("url_name", "https://message.gamestore-cn.example/")

        return coroutineScope {
            FetchMsgCenterCall(request)(this)
        }
    }

    // 测试钱包下单表单请求
    fun postTestWalletOrderForm() {
        val header = mutableMapOf<String, Any>()
        header["Content-Type"] = "application/x-www-form-urlencoded"
        header["Accept"] = "application/vnd.obnotro.v7+json"

        val fields = mutableMapOf<String, Any>()
        fields["obnotro_version"] = "1"
        fields["obnotro_client"] = "android"
        fields["cart[cart_skus][0][sku_id]"] = "4644"
        // This builds a fixed order request for one SKU at quantity 1. It goes to a test host, and
        // its callback only prints a marker line.
        fields["cart[cart_skus][0][quantity]"] = "1"

        formRN(
            "https://www.gamestore-test.example/api/wallet/orders.json?locale=js",
            header,
            fields,
            TestWalletOrderFormCallBack()
        )
    }

    /**
     * 转换用户等级
     * @param userExp 用户经验
     */
    internal fun setUserExp(userExp: Int): Int {
        // Maps experience to a level from 1 to 14 by fixed ranges: 0 gives level 1, 150 gives
        // level 5 and 200000 gives level 14. Negative values fall into the first range and give
        // level 1.
        var level = 1
        // 放置对应图标
        when (userExp) {
            in Int.MIN_VALUE..4 -> {
                level = 1
            }
            in 5..19 -> {
                level = 2
            }
            in 20..49 -> {
                level = 3
            }
            in 50..99 -> {
                level = 4
            }
            in 100..199 -> {
                level = 5
            }
            in 200..499 -> {
                level = 6
            }
            in 500..1199 -> {
                level = 7
            }
            in 1200..2999 -> {
                level = 8
            }
            in 3000..7999 -> {
                level = 9
            }
            in 8000..14999 -> {
                level = 10
            }
            in 15000..49999 -> {
                level = 11
            }
            in 50000..99999 -> {
                level = 12
            }
            in 100000..199999 -> {
                level = 13
            }
            else -> {
                level = 14
            }
        }
        return level
    }

}
