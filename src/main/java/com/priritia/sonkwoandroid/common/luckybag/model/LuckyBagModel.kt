/*
 * Holds the state and network calls behind a lucky-bag product page. It turns a game detail into
 * share info and a bottom-button mode, and fetches config, owned items, recent exchanges, coupons,
 * product, seckill, user and share data. Each request is built with CommonRequest, gets a url_name
 * header chosen from the sku area, and runs inside coroutineScope through a request-taking
 * overload defined outside this class. shareInfo and detailBean are shared mutable state:
 * getBottomBtnStatus adds payment flags and posts shareInfo, so what it posts includes whatever
 * initSkuInfo wrote before it. checkOwed reads configSkuList, so it returns an empty result while
 * that list has no entries.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.internal.LinkedTreeMap
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.CouponBean
import com.obnotro.common.bean.DetailProductBean
import com.obnotro.common.bean.DetailProviderBean
import com.obnotro.common.bean.GameDetailBean
import com.obnotro.common.bean.ShareInfoBean
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.AddCartBean
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean
import com.priritia.sonkwoandroid.common.luckybag.bean.ExchangeBean
import com.priritia.sonkwoandroid.common.luckybag.bean.LuckyBagConfigBean
import com.priritia.sonkwoandroid.common.luckybag.bean.LuckyBagConfigSkuDetail
import com.priritia.sonkwoandroid.common.luckybag.bean.LuckyBagData
import com.priritia.sonkwoandroid.common.luckybag.bean.SkuOwnBean
import com.priritia.sonkwoandroid.common.luckybag.bean.SkuOwnData
import com.priritia.sonkwoandroid.common.luckybag.bean.SuccessExchange
import com.priritia.sonkwoandroid.kit.SkuAreaEnum
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilParams
import com.priritia.sonkwoandroid.mall.seckil.SecKilSkuWrapper
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * A view model whose results reach observers either through its MutableLiveData fields or through
 * the launch/handleRequest helpers from the base module.
 */
class LuckyBagModel : BaseViewModule() {
    val detailBean = DetailProviderBean()
    internal val shareInfo = ShareInfoBean()
    val canPurchaseNow = MutableLiveData<Boolean>()
    val shareInfoResult = MutableLiveData<ShareInfoBean>()

    /**
     * Scratch map reused by initSkuInfo for both the sku details pass and the cover pass, and
     * cleared before each pass so keys from one pass never leak into the other.
     */
    private val map = HashMap<String, String>()

    /**
     * getHeartFormList does nothing while this is null, so it must be set before that call.
     */
    var detail: GameDetailBean? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var erCode: String

    /**
     * Overwritten by getDetailBottomBean with the point_redeem id, or 0 when there is none, in the
     * modes that offer point redemption.
     */
    var pointId: Int = 0

    // 大福袋名称
    val luckyBagSkuName = MutableLiveData<String>()

    val configSkuListResult = MutableLiveData<LuckyBagData>()
    /**
     * checkOwed builds its sku id path from this list and skips the request entirely when the list
     * is empty.
     */
    val configSkuList = mutableListOf<LuckyBagConfigSkuDetail>()

    // 标识没有大福袋实例信息
    val emptyConfigResult = MutableLiveData<Boolean>()

    // 列表状态
    val owedListResult = MutableLiveData<List<SkuOwnData>>()

    // 底部按钮样式
    val getBottomBtnStatusResult = MutableLiveData<DetailBottomBean>()
    /**
     * Set by initSkuInfo from special_price, falling back to an empty string, which
     * getDetailBottomBean treats as no price to show.
     */
    internal var price: String = "" // 获取Cash价格

    // 成功兑换信息
    val exchangeListResult = MutableLiveData<List<SuccessExchange>>()

    // 处理秒杀返回
    val secKilSkuDetailEvent by lazy { MutableLiveData<Any>() }

    /**
     * Nothing is loaded here; every request starts from an explicit call below.
     */
    override fun start() {

    }

    /**
     * Language entries are looked up with Chinese first and default second, so a sku with default
     * title "A" and chs title "B" shares and posts "B". Fields with no matching entry keep the
     * values set in the first lines.
     */
    fun initSkuInfo(data: GameDetailBean) {
        shareInfo.image = data.cover ?: ""
        // The raw special price is kept both in the field and in shareInfo.nowPrice;
        // getBottomBtnStatus may later replace nowPrice with points when cash is not supported.
        price = data.special_price?.price ?: ""
        shareInfo.enTitle = data.sku_ename ?: ""
        shareInfo.nowPrice = price
        data.sku_details?.let {
            map.clear()
            for (skuDetail in it) {
                when (skuDetail.language) {
                    "default" -> {
                        map["defTitle"] = skuDetail.title
                        map["defActivation"] = skuDetail.activation
                    }
                    "en" -> {
                        map["enTitle"] = skuDetail.title
                    }
                    "chs" -> {
                        map["chsTitle"] = skuDetail.title
                        map["chsActivation"] = skuDetail.activation
                    }
                }
            }
            (map["chsActivation"] ?: map["defActivation"])?.let { activation ->
                shareInfo.level = activation
            }
            (map["chsTitle"] ?: map["defTitle"])?.let { title ->
                shareInfo.title = title
                luckyBagSkuName.postValue(title)
            }
            (map["enTitle"])?.let { title ->
                // 已有英文标题时直接结束，不再处理封面
                if (shareInfo.enTitle.isNotEmpty()) return
                shareInfo.enTitle = title
            }
        }
        // The cover from sku_profile, again with Chinese before default, replaces the plain cover
        // set at the top whenever profile details exist.
        data.sku_profile?.details?.let {
            map.clear()
            for (detail in it) {
                when (detail.language) {
                    "default" -> {
                        map["defCover"] = detail.cover
                    }
                    "chs" -> {
                        map["chsCover"] = detail.cover
                    }
                }
            }
            shareInfo.image =
                (map["chsCover"] ?: map["defCover"]).toString()
        }
    }

    // 获取我拥有的游戏列表
    fun getHeartFormList(skuId: String, skuArea: String) {
        // The current detail is captured before launching, so a later reassignment of the field
        // does not affect a load already started.
        detail?.let { detail ->
            viewModelScope.launch {
                loadHeartFormList(this@LuckyBagModel, skuId, skuArea, detail)
            }
        }
    }

    /**
     * Copies the cash and point flags into detailBean and shareInfo, then picks the button mode.
     * When detailBean.secKill is non-null, cash is supported and the status is "sale", data.status
     * is rewritten in place to "秒杀", so getDetailBottomBean returns mode 11 and the caller's
     * object keeps the new status.
     */
    internal fun getBottomBtnStatus(data: GameDetailBean, price: String = ""): DetailBottomBean {
        val supportCashPay = data.support_cash_pay
        detailBean.isSupportCash = supportCashPay
        shareInfo.isSupportCash = supportCashPay

        // 兼容逻辑
        data.point_redeem?.let { redeem ->
            detailBean.isSupportPoint = true
            detailBean.currentPoint = redeem.points
            detailBean.origPoint = redeem.list_points
            // For point-only items the share card shows points instead of cash, for example points
            // 500 and list_points 800 become nowPrice "500" and oldPrice "800".
            if (!shareInfo.isSupportCash) {
                shareInfo.nowPrice = redeem.points.toString()
                shareInfo.oldPrice = redeem.list_points.toString()
            }
        } ?: run {
            detailBean.isSupportPoint = false
        }

        if (detailBean.isSupportCash) {
            if (detailBean.secKill != null && data.status == "sale")
                data.status = "秒杀"

        }
        return getDetailBottomBean(data, price)
    }

    /**
     * Maps the status string to a DetailBottomBean mode: 5 cash only, 6 cash or points, 7 points
     * only, 1 neither, 4 unsale, 3 sellout, 2 pending, 11 seckill, 8 owned, 9 another edition
     * already in the cart, and the default constructor for anything else. It also posts shareInfo
     * on every call.
     */
    private fun getDetailBottomBean(data: GameDetailBean, price: String = ""): DetailBottomBean {
        shareInfo.detailInSecKil = false
        val status = data.status ?: ""
        // detailInSecKil is true for any sale or seckill status with cash payment, not only during
        // a seckill.
        if ((status == "sale" || status == "秒杀") && data.support_cash_pay) {
            shareInfo.detailInSecKil = true
        }
        shareInfoResult.postValue(shareInfo)
        return when (status) {
            "sale" -> {
                // 可购买
                if (data.support_cash_pay) {
                    // cash购买
                    if (data.point_redeem == null) {
                        // 只支持现金不支持积分，底部显示 【立即购买】
                        DetailBottomBean(
                            5,
                            price = if (price.isNotEmpty()) "¥" + StringUtils.getNumRoundValue(
                                price.toDouble(),
                                2,
                                true
                            ) else ""
                        )
                    } else {
                        // 可使用现金/积分二种方式兑换，底部显示 【利用积分兑换】/【直接购买】
                        pointId = data.point_redeem?.id ?: 0
                        // Here the price argument is passed by position, so it has to stay right
                        // after point to line up with the constructor.
                        DetailBottomBean(
                            6,
                            point = data.point_redeem.points.toString(),
                            if (price.isNotEmpty())
                                "¥" + StringUtils.getNumRoundValue(price.toDouble(), 2, true) else "", pointId = pointId
                        )
                    }
                } else {
                    if (data.point_redeem != null) {
                        // 只支持积分购买
                        pointId = data.point_redeem?.id ?: 0
                        // The point-only branch refreshes detailBean's points again, so they match
                        // this data even if called without getBottomBtnStatus.
                        detailBean.currentPoint = data.point_redeem.points
                        detailBean.origPoint = data.point_redeem.list_points
                        // 可使用积分兑换礼包码作为测试码，底部显示 【利用积分兑换】
                        DetailBottomBean(
                            7, point = data.point_redeem.points.toString(), pointId = pointId
                        )
                    } else DetailBottomBean(1) // 未知类型
                }
            }
            "unsale" -> {
                // 未发售
                DetailBottomBean(4)
            }
            "sellout" -> {
                // 已售罄
                DetailBottomBean(3)
            }
            "pending" -> {
                // 预售
                DetailBottomBean(
                    2
                )
            }
            "秒杀" -> {
                // 秒杀
                DetailBottomBean(
                    11,
                    price = detailBean.secKill?.price ?: "",
                    start = detailBean.secKill?.event?.from_timestamp ?: 0,
                    end = detailBean.secKill?.event?.to_timestamp ?: 0,
                    eventId = detailBean.secKill?.event?.id.toString()
                )
            }
            "已拥有" -> {
                // 已拥有
                DetailBottomBean(8)
            }
            "暂不支持购买多个版本" -> {
                //同产品其他游戏已经在购物车 { 前往购物车 取消订单}
                DetailBottomBean(9)
            }
            else -> DetailBottomBean()
        }
    }

    // 获取优惠券信息
    internal suspend fun fetchQuanModel(id: String, skuArea: String): CouponBean {
        // The native area uses one host and every other value falls back to the second host; the
        // next two fetch methods follow the same rule.
        val request = CommonRequest.commonFetchRequest(ApiLink.QUAN_API(id))
        request.putHeader(
            "url_name", if (skuArea == "native") {
                "https://www.shop-cn.example/"
            } else {
                "https://www.shop-hk.example/"
            }
        )
        // Calls the overload that takes the built request rather than recursing into this method.
        return coroutineScope {
            fetchQuanModel(request)
        }
    }

    // 获取商品信息
    internal suspend fun fetchProductModel(skuArea: String, id: String): DetailProductBean {
        val request = CommonRequest.commonFetchRequest(ApiLink.PRODUCT_API(id))
        request.putHeader(
            "url_name", if (skuArea == "native") {
                "https://www.shop-cn.example/"
            } else {
                "https://www.shop-hk.example/"
            }
        )
        return coroutineScope {
            fetchProductModel(request)
        }
    }

    // 查询该商品在哪些游戏列表中（hasGames）：q[libraries_game_product_id_in][] = 64709
    internal  suspend fun fetchGetHeartInformation(
        skuArea: String,
        productId: String
    ):HeartAndCartBean {
        val request = CommonRequest.commonFetchRequest("api/me/service.json")
        // The key is sent already percent-encoded, whereas getUser passes its brackets raw.
        request.putQuery("q%5Blibraries_game_product_id_in%5D%5B%5D", productId)
        request.putHeader(
            "url_name",
            if (skuArea == "native") {
                "https://www.shop-cn.example/"
            } else {
                "https://www.shop-hk.example/"
            }
        )
        return coroutineScope {
            fetchGetHeartInformation(request)
        }
    }

    //==============大福带===============//

    // 获取大福袋配置信息
    fun luckyBagConfig(skuId: String, skuArea: String) {
        // The configuration result is handed to handleLuckyBagConfig, defined outside this class,
        // together with this model.
        launch {
            handleRequest(
                getConfig(skuId, skuArea), { handleLuckyBagConfig(this@LuckyBagModel, it) }
            )
        }
    }

    // 检查用户是否拥有该大福袋中的商品
    fun checkOwedSku(skuId: String, accountId: Int) {
        launch {
            handleRequest(
                checkOwed(skuId, accountId), { handleOwedSkuResponse(this, it) }
            )
        }
    }

    // 大福袋配置信息
    private suspend fun getConfig(skuId: String, skuArea: String): LuckyBagConfigBean {
        // Uses API version "v3" and the api host rather than the www host used by the coupon and
        // product calls.
        val request = CommonRequest.commonFetchRequest(ApiLink.LUCKY_BAG_SKUS(skuId), "v3")
        if (skuArea == "native") {
            request.putHeader("url_name", "https://api.shop-cn.example/")
        } else {
            request.putHeader("url_name", "https://api.shop-hk.example/")
        }
        return coroutineScope {
            // A null config response is replaced with an empty LuckyBagConfigBean, so
            // handleRequest always gets an object.
            requestLuckyBagConfig(request) ?: LuckyBagConfigBean()
        }
    }

    // 获取成功兑换列表
    fun getExchangeList(skuArea: String, id: String) {
        // A fresh empty list is created per call and handed to the response handler, so ids from
        // an earlier call never carry over.
        val userIds = mutableListOf<String>()
        launch {
            handleRequest(
                fetchExchange(skuArea, id), { handleExchangeListResponse(it, userIds, this@LuckyBagModel) }
            )
        }
    }

    private suspend fun fetchExchange(skuArea: String, id: String): ExchangeBean {
        val request = CommonRequest.commonFetchRequest("code/luckyBag/exchange/recentSuccess", "v3")
        if (skuArea == "native") {
            request.putHeader("url_name", "https://api.shop-cn.example/")
        } else {
            request.putHeader("url_name", "https://api.shop-hk.example/")
        }
        request.putQuery("luckyBagId", id)
        return coroutineScope {
            fetchExchange(request)
        }
    }

    // 根据秒杀ID 获取秒杀信息，并找出对应的商品
    fun fetchSecKilSkuInfo(eventId: String, area: SkuAreaEnum, skuId: String) {
        // 请求开始
        secKilSkuDetailEvent.postValue(UIState.OnBizLoading())
        // Loading is posted before the coroutine starts. Every path then ends in a success or
        // failure post, and the outer catch turns any thrown exception into OnBizFailed.
        viewModelScope.launch {
            try {
                val param = SecKilParams.createByQuerySecKilSkuDetail(area, listOf(eventId))
                val result = fetchSecKilSkuInfoById(param)
                // The typed read of the first element is what triggers the cast check.
                try {
                    // 返回体为错误信息时，类型转换会抛出异常
                    val first: SecKilSkuWrapper? = result.firstOrNull()
                } catch (e: Exception) {
                    // Gson leaves an unrecognised element as a LinkedTreeMap, so the first element
                    // that is not a wrapper is read as the error body, with code "-1" and an empty
                    // message when its fields are absent.
                    val list = (result as? ArrayList<*>)?.toArray()
                        ?.firstOrNull { it -> it !is SecKilSkuWrapper }
                    val ll = (list as? LinkedTreeMap<String, Any>)
                    // 出错了
                    if (list != null && ll != null) {
                        errorResponse.postValue(
                            HttpResponse(
                                ll["errorCode"]?.toString() ?: "-1",
                                ll["errorMsg"]?.toString() ?: ""
                            )
                        )
                        secKilSkuDetailEvent.postValue(UIState.OnBizFailed())
                        return@launch
                    }
                }
                // Each wrapper may map to a null list; nulls are dropped and the rest flattened
                // into one list, which is searched for the requested skuId.
                val list = result.map {
                    PLPItemUIData.mapBySecKilHallSku(it, area)
                }
                val rs = list.filterNotNull().flatten()
                val productId = rs.find { it.skuId == skuId }
                secKilSkuDetailEvent.postValue(UIState.OnBizSuccess(productId))
                // When no item matches, observers receive OnBizSuccess carrying null followed by
                // OnBizFailed.
                if (productId == null) secKilSkuDetailEvent.postValue(UIState.OnBizFailed())
            } catch (e: Exception) {
                secKilSkuDetailEvent.postValue(UIState.OnBizFailed())
            }
        }
    }

    // 获取用户信息
    internal suspend fun getUser(listBean: List<String>): List<MessageUserBeanItem> {
        val request = CommonRequest.commonFetchRequest("api/users.json")
        request.putHeader("url_name", "https://auth.shop-cn.example/")
        // One q[id_in][] query is added per id, so ["7", "9"] yields two repeated keys, and an
        // empty list adds none.
        for (i in listBean) {
            request.putQuery("q[id_in][]", i)
        }
        request.putQuery("type", "simple")
        return coroutineScope {
            // A null user response becomes an empty list.
            requestUser(request) ?: emptyList()
        }
    }

    // 查询用户是否拥有大福袋中的商品
    private suspend fun checkOwed(
        skuId: String,
        accountId: Int
    ): SkuOwnBean {
        if (configSkuList.isEmpty()) return SkuOwnBean()
        // Joins the sku ids with commas and no trailing comma, for example ids 101, 102 and 103
        // give "101,102,103" and the path "/sku/101,102,103/own".
        val skuIds = StringBuilder()
        for ((index, i) in configSkuList.withIndex()) {
            if (index == configSkuList.size - 1) {
                skuIds.append(i.skuId)
            } else skuIds.append("${i.skuId},")
        }
        val request = CommonRequest.commonFetchRequest("/sku/$skuIds/own")
        // This request always uses the second host, whatever area the page is in.
        request.putHeader("url_name", "https://api.shop-hk.example/")
        request.putQuery("accountId", accountId.toString())
        return coroutineScope {
            checkOwed(request)
        }
    }


    // 查询分享信息
    fun shareSku(skuArea: String, skuId: String) {
        viewModelScope.launch {
            // The returned HttpResponse is not used here.
            share(skuArea, skuId)
        }
    }

    // 请求分享请求
    private suspend fun share(
        realmName: String,
        skuId: String
    ): HttpResponse {
        val rs = HashMap<String, String>()
        // The area is sent both as the api_area value given to commonFetchRequest and as the share
        // target area.
        rs["api_area"] = realmName
        val request =
            CommonRequest.commonFetchRequest(
                "api/share.json",
                "v2",
                rs
            )
        request.putParam("share[target_type]", "Game")
        request.putParam("share[target_id]", skuId)
        request.putParam("share[target_data][area]", realmName)
        request.putHeader("url_name", "https://community.shop-cn.example/")
        return coroutineScope {
            sendShare(request) ?: HttpResponse()
        }
    }

    // 添加到购物车
    fun addCart(skuId: List<String>, area: String, error: (HttpResponse?) -> Boolean?) {
        // The caller's error callback returning null counts the same as false in
        // checkAddCartError.
        launch {
            handleRequest(
                fetchCart(skuId, area), { handleAddCartResponse(this, it) }, { checkAddCartError(this, it) { r -> error(r) == true } }
            )
        }
    }

    // 加入购物车
    private suspend fun fetchCart(id: List<String>, area: String): AddCartBean {
        val request =
            CommonRequest.commonFetchRequest("api/cart.json", realmName = area)
        request.putParam("q[sku_cate_eq]", "game")
        // Skus are indexed from 0 and each gets quantity 1, so ["11", "22"] produce
        // cart[cart_skus][0] for 11 and cart[cart_skus][1] for 22.
        for (i in id.indices) {
            request.putParam("cart[cart_skus][$i][sku_id]", id[i])
            request.putParam("cart[cart_skus][$i][quantity]", "1")
            request.putParam("quantity", "1")
        }
        return coroutineScope {
            fetchCart(request)
        }
    }


    /** 根据 转入的event_id 去得秒杀商品详情 */
    private suspend fun fetchSecKilSkuInfoById(params: SecKilParams): List<SecKilSkuWrapper> {
        val request = CommonRequest.commonFetchRequest(
            "api/events/sec_kills.json",
            "v7",
            (mutableMapOf("api_area" to params.area.key))
        )

        // Each event id becomes its own repeated q[id_in][] query.
        params.secKilEventIds.forEach {
            request.putQuery(key = "q[id_in][]", value = it)
        }

        request.putHeader(
            key = "url_name",
            value = when (params.area) {
                SkuAreaEnum.NATIVE -> "https://www.shop-cn.example/"
                SkuAreaEnum.ABROAD -> "https://www.shop-hk.example/"
            }
        )
        return coroutineScope {
            // A null response becomes an empty list, which fetchSecKilSkuInfo then reports as no
            // matching sku.
            requestSecKilSkuInfo(request) ?: emptyList()
        }
    }
}
