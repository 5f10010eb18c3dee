/*
 * Holds one sku's product page state and publishes it through LiveData. getData decodes the JSON
 * given earlier with setSkuDetailData and fills the shared detail, share and bottom beans. In one
 * coroutine it then loads the product, reviews, price history and ratings, posts the assembled
 * list, and resolves wish, cart and bottom button state last. Requests are built here from skuID
 * and realmName, and their results go to helper objects that receive this model. The two
 * getOptimalCoupon overloads share a price list and a candidate list between calls.
 */
package com.priritia.sonkwoandroid.common.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.bean.CommunityGroupBean
import com.obnotro.common.bean.CommunityYelpBean
import com.obnotro.common.bean.PlayerInfoBean
import com.obnotro.common.bean.CouponBean
import com.obnotro.common.bean.DetailConsultBean
import com.obnotro.common.bean.DetailBottomItemBean
import com.obnotro.common.bean.DetailProductBean
import com.obnotro.common.bean.DetailProviderBean
import com.obnotro.common.bean.GameDetailBean
import com.obnotro.common.bean.ShareInfoBean
import com.obnotro.common.bean.SkuHistoryPriceResult
import com.obnotro.common.constants.ApiLink
import com.priritia.MainActivity
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.common.bean.AddedWishResponse
import com.priritia.sonkwoandroid.common.bean.CheckSteamBean
import com.priritia.sonkwoandroid.common.bean.CpsScaleBean
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.bean.GamePublisher
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean
import com.priritia.sonkwoandroid.common.bean.PostLikeResultBean
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoBean
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData
import com.priritia.sonkwoandroid.myconfig.bean.MyConfigBean
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import java.math.BigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The older game product page's model (SkuDetailFragment2): the sku detail handed over by the
 * container, the product's base and DLC versions, wish and cart state, the bottom button state
 * and the page's list. Its requests and handlers are the split-out pieces beside this file.
 */
class SkuDetailModel : BaseViewModule() {

    /**
     * One Gson instance, reused both to decode the handed-over detail and for the relation round
     * trip in getBaseAndDLCVersion.
     */
    private val gson = Gson()
    /**
     * skuID and realmName key every request and eventKey; getData sets skuID, but realmName must
     * already be set by the caller.
     */
    var skuID = ""
    var realmName = ""
    /**
     * Set by getBottomBtnStatus whenever the sku has a point redemption, then carried into the
     * bottom bean.
     */
    var pointId = 0
    var erCode = ""
    var isInit = true
    var bindSteam = false
    /**
     * The special price as text, or empty when there is none; it is read as a number in
     * initSkuInfo and getBottomBtnStatus.
     */
    var currentSkuPrice = ""
    /**
     * Empty until setSkuDetailData is called; while it stays empty, getData posts
     * emptySkuDetailData and loads nothing.
     */
    private var skuDetailData = ""

    /**
     * Set only once getData has decoded a detail, so fetchGetHeartInformation and
     * sendCanPurchaseResult must not run before that.
     */
    lateinit var detailModel: GameDetailBean
    /**
     * These beans are changed in place across calls and go into listAllData by reference, so later
     * changes also show in the posted list.
     */
    val detailBean = DetailProviderBean()
    val bottomItemBean = DetailBottomItemBean()
    private val shareInfo = ShareInfoBean()
    /**
     * Rebuilt by getData in a fixed order: detail bean, review data, then bottom item. The same
     * list object is posted each time.
     */
    val listAllData = arrayListOf<Any>()

    /** every sku of the product, and its base versions, as the recommend list answers them */
    val allSkus = arrayListOf<RecommendSkuInfoData>()
    /**
     * Only on-sale skus whose id is among the product's own skus.
     */
    val allBaseVersion = arrayListOf<RecommendSkuInfoData>()
    /**
     * Ids of the product's own skus; being in this list is what marks a sku as a base version
     * rather than a DLC.
     */
    val baseSkuListId = arrayListOf<String>()
    /**
     * Maps sku id to area in insertion order. The recommend request therefore lists product skus
     * first, then relation skus, then the extra id.
     */
    val gameIdAndAreaMap = linkedMapOf<String, String>()

    // the bottom buttons' events, kept per sku under eventKey
    val eventInit = "event_init"
    val eventHeart = "event_heart"
    val eventPurchase = "event_purchase"
    val eventOrder = "event_order"
    val eventPoint = "event_point"
    /**
     * Example: realmName "native" and skuID "42" give "native-42".
     */
    val eventKey: String
        get() = "$realmName-$skuID"
    val eventNextMap = HashMap<String, Boolean>()
    /**
     * Maps eventKey to a flag per event name; it is passed into getHeartFormList and posted as
     * canPurchaseSkuResult.
     */
    val eventSendMap = HashMap<String, MutableMap<String, Boolean>>()

    val detailAllList = MutableLiveData<List<Any>>()
    val titleStringResult = MutableLiveData<String>()
    val shareInfoResult = MutableLiveData<ShareInfoBean>()
    val tableyoutResult = MutableLiveData<List<Int>>()
    val emptySkuDetailData = MutableLiveData<Boolean>()
    val getHearBean = MutableLiveData<Boolean>()
    val getCartBean = MutableLiveData<Boolean>()
    val visCart = MutableLiveData<Boolean>()
    val addHeartBean = MutableLiveData<Boolean>()
    val deleteHeartBean = MutableLiveData<Boolean>()
    val getBottomBtnStatusResult = MutableLiveData<DetailBottomBean>()
    val canPurchaseSkuResult = MutableLiveData<Map<String, Map<String, Boolean>>>()
    val canPurchaseNow = MutableLiveData<Boolean>()
    val addCartSuccess = MutableLiveData<Boolean>()
    val quickOrderResult = MutableLiveData<String>()
    val getQuanResult = MutableLiveData<HttpResponse>()
    val getCouponResult = MutableLiveData<Boolean>()
    val optimalCoupon = MutableLiveData<IdBean>()
    val customResult: LiveData<GamePublisher> = MutableLiveData()
    val noBaseDlcSkuResult = MutableLiveData<String>()
    val baseDlcSkuResult = MutableLiveData<List<RecommendSkuInfoData>>()
    val bottomItemResult = MutableLiveData<DetailBottomItemBean>()
    val postLikeResult = MutableLiveData<PostLikeResultBean>()

    override fun start() {
    }

    /**
     * Must be called before getData, because the string is decoded only there.
     */
    fun setSkuDetailData(data: String) {
        skuDetailData = data
    }

    /** A request of the Java api about this page's sku, as the product page's repository sends it. */
    private fun javaRequest(path: String, skuId: String = skuID) = CommonRequest.commonFetchJavaRequest(path).apply {
        // The area always comes from realmName, while skuId defaults to the page's sku but can be
        // overridden per call.
        putQuery("area", realmName)
        putQuery("skuId", skuId)
        putHeader("url_name", "https://api.store.example/")
    }

    /**
     * Picks one host for the area "native" and the other host for every other area, including an
     * empty one.
     */
    private fun urlName(area: String = realmName) =
        if (area == "native") "https://www.shop-cn.example/" else "https://www.shop-hk.example/"

    /**
     * 拿到详情数据：the sku detail handed over, then its product's versions, the wish and cart
     * state (which gives the bottom buttons) and the page's list.
     */
    fun getData(skuId: String) {
        // Stored first, so eventKey and later requests use this sku even when no detail is
        // present.
        skuID = skuId
        if (skuDetailData.isEmpty()) {
            emptySkuDetailData.postValue(true)
            return
        }
        // Malformed JSON throws here, outside the launch block, so the error branch below does not
        // see it.
        val detail = gson.fromJson<GameDetailBean>(skuDetailData, GetDataGameDetailToken().type)
        detailModel = detail
        // Runs before the coroutine, so the title and share info are posted at once, without
        // waiting for the network.
        initSkuInfo(detail)
        launch({
            // The product must load first, because getBaseAndDLCVersion needs its skus to set
            // isNoumenon before detailBean is listed.
            val product = ProductBeanDeffer(this@SkuDetailModel)()
            getBaseAndDLCVersion("", product, detailBean, false)
            // The three fetches run concurrently; the await order below only fixes when each
            // result is used, not when it arrives.
            val yelp = async { fetchYelpModelDeferred(skuId) }
            val history = async { HistoryPriceBeanDeffer(this@SkuDetailModel, skuId)() }
            val ratings = async { HardwareRatingsDeffer(this@SkuDetailModel)() }
            // listHistory is set before detailBean joins the list, so the posted bean already
            // carries the price history.
            detailBean.listHistory = history.await().data
            listAllData.clear()
            listAllData.add(detailBean)
            listAllData.add(yelp.await().data)
            // The ratings result is not used here, but awaiting it keeps the list from being
            // posted before that request finishes.
            ratings.await()
            bottomItemBean.shareInfo = shareInfo
            listAllData.add(bottomItemBean)
            detailAllList.postValue(listAllData)
            tableyoutResult.postValue(SkuDetailModelTabListProvider())
            // Button state is resolved last, after the list is posted, using the page's shared
            // eventSendMap.
            getHeartFormList(detail, currentSkuPrice, eventSendMap)
        }, {
            // Any failure inside the block above posts a generic "-1" error.
            errorResponse.postValue(HttpResponse("-1", ""))
        })
    }

    private fun initSkuInfo(data: GameDetailBean) {
        // A missing special price leaves currentSkuPrice empty, which gives curPrice 0.0 and an
        // empty price on the button.
        currentSkuPrice = data.special_price?.price ?: ""
        detailBean.skuId = skuID
        detailBean.setmRealName(realmName)
        detailBean.status = data.status
        detailBean.pubDate = data.pubdate
        detailBean.activation = data.activation
        detailBean.curPrice = currentSkuPrice.toDoubleOrNull() ?: 0.0
        detailBean.isSupportCash = data.support_cash_pay
        shareInfo.skuId = skuID
        shareInfo.skuArea = realmName
        shareInfo.image = data.cover ?: ""
        shareInfo.nowPrice = currentSkuPrice
        shareInfo.enTitle = data.sku_ename
        shareInfo.isSupportCash = data.support_cash_pay
        // the chs title first, then the default one
        val details = data.sku_details.orEmpty()
        // Example: details [default "A", chs "B"] give "B", and only default "A" gives "A". A
        // matching entry whose title is null falls straight to sku_name, not to the other
        // language.
        val title = (details.firstOrNull { it.language == "chs" } ?: details.firstOrNull { it.language == "default" })
            ?.title ?: data.sku_name
        detailBean.chName = title
        shareInfo.title = title
        titleStringResult.postValue(title)
        shareInfoResult.postValue(shareInfo)
    }

    /**
     * The product's versions: its skus (base versions) and the skus of its relations (DLCs);
     * [gameIdAndAreaMap] then names them all for the recommend list.
     */
    fun getBaseAndDLCVersion(id: String, product: DetailProductBean, bean: DetailProviderBean, isRetrieve: Boolean) {
        // Both collections are cleared first, so each call replaces the previous product's
        // versions instead of adding to them.
        gameIdAndAreaMap.clear()
        baseSkuListId.clear()
        // Every id gets the same area, and an empty realmName is sent as abroad.
        val area = realmName.ifEmpty { "abroad" }
        product.skus?.forEach {
            baseSkuListId.add(it.id.toString())
            gameIdAndAreaMap[it.id.toString()] = area
        }
        // Each relation goes through a JSON round trip into Relation so its skus can be read.
        // Relation skus are mapped but never added to baseSkuListId, which is what later marks
        // them as DLCs.
        product.relation.forEach { relation ->
            gson.fromJson<com.obnotro.common.bean.Relation>(gson.toJson(relation), BaseAndDlcVersionRelationToken().type)
                ?.skus?.forEach { gameIdAndAreaMap[it.id.toString()] = area }
        }
        // The extra id is added after the relations; an empty id adds nothing.
        if (id.isNotEmpty()) gameIdAndAreaMap[id] = area
        // True when the page's own sku is one of the product's skus.
        bean.isNoumenon = baseSkuListId.contains(skuID)
        // Only when retrieving: set to the first product sku, or to empty when the product has
        // none.
        if (isRetrieve) bean.noumenonSkuId = baseSkuListId.firstOrNull() ?: ""
    }

    /** 版本选择：every version on sale with its price, base versions and DLCs told apart */
    fun retrieveBaseAndDLC(onError: (HttpResponse) -> Boolean) {
        launch({
            val product = ProductBeanDeffer(this@SkuDetailModel)()
            // Loads the product again and passes it, together with this model, to the success
            // handler; onError gets the failing response.
            handleRequest(product, {
                onRetrieveBaseAndDlcSuccess(this@SkuDetailModel, onError, false, null, it)
            }, { onRetrieveBaseAndDlcError(onError, it) })
        })
    }

    /** Splits the recommend list into versions; posts them, or says that none is on sale. */
    fun operateSKUBeans(skuBeans: RecommendSkuInfoBean) {
        // Example: data [1 sale, 2 sale, 3 unsale] with baseSkuListId ["1"] gives list [1, 2],
        // with 1 as a base version, 2 as a DLC, and allSkus [1, 2, 3].
        val list = skuBeans.data?.filter { it.status == "sale" }.orEmpty()
        allSkus.clear()
        allBaseVersion.clear()
        skuBeans.data?.let { allSkus.addAll(it) }
        list.forEach {
            // Any on-sale sku that is not one of the product's own skus counts as a DLC.
            it.isDlcSku = !baseSkuListId.contains(it.id.toString())
            if (!it.isDlcSku) allBaseVersion.add(it)
        }
        // Null data, or no sku on sale, posts the fixed message instead of an empty list.
        if (list.isEmpty()) noBaseDlcSkuResult.postValue("暂无可购买的版本") else baseDlcSkuResult.postValue(list)
    }

    /** 心愿单与购物车状态，然后底部按钮 */
    fun getHeartFormList(
        detail: GameDetailBean,
        price: String,
        event: Map<String, MutableMap<String, Boolean>>
    ) {
        launch({
            // A guest skips the request and gets a bean built locally with empty lists.
            val heartAndCart = if (MainActivity.isLogin()) FetchGetHeartInformationDeferred(this@SkuDetailModel)()
            else HeartAndCartBean(emptyList(), null, emptyList(), 0)
            // The wish check runs for guests too; its exist flag, when not null, overrides the
            // wish ids in getHeartAndPurchase.
            heartAndCart.isAddedWish = IsAddedWishDeferred(this@SkuDetailModel)().data?.exist
            judgementBottomBean(detail, price, event, heartAndCart)
        })
    }

    /**
     * The bottom button from the sku's state; a signed-in user's Steam library may turn it to
     * owned (judgeBottomBean), then the event asked for goes on.
     */
    suspend fun judgementBottomBean(
        detail: GameDetailBean,
        price: String,
        event: Map<String, MutableMap<String, Boolean>>,
        heartCartBean: HeartAndCartBean
    ) {
        // The status starts from the sku's sale state, and library ownership below can override
        // it.
        val bottomBtnStatus = getBottomBtnStatus(detail, price)
        // Library game_id and skuID are compared as strings, and a null libraries list changes
        // nothing.
        if (heartCartBean.libraries?.any { it.game_id.toString() == skuID } == true) bottomBtnStatus.status = 8
        // A signed-in user's profile is loaded and handed to judgeBottomBean with everything else;
        // for guests, the button and the heart and cart flags are posted right here.
        if (MainActivity.isLogin()) {
            val mine = getLoginMine(CommonRequest.commonFetchRequest("api/me.json", "v5").apply {
                putHeader("url_name", "https://auth.shop-cn.example/")
            })
            judgeBottomBean(this, bottomBtnStatus, heartCartBean, event, mine)
        } else {
            getBottomBtnStatusResult.postValue(bottomBtnStatus)
            getHeartAndPurchase(heartCartBean)
        }
        // Posted on both paths, after the branch, with the event map as it stands by then.
        canPurchaseSkuResult.postValue(event)
    }

    /** Posts the events of the buttons for the status observer. */
    fun sendCanPurchaseResult(event: Map<String, MutableMap<String, Boolean>>) {
        // Reruns the whole wish, cart and button resolution with the given events. It needs
        // detailModel, so it only works after getData has decoded a detail.
        getHeartFormList(detailModel, currentSkuPrice, event)
    }

    fun getHeartAndPurchase(heartCartBean: HeartAndCartBean) {
        // A non-numeric skuID becomes null and matches no id in the lists, so wish and cart read
        // false.
        val id = skuID.toIntOrNull()
        // The server's exist flag wins; the wish ids decide only when it is null.
        getHearBean.postValue(heartCartBean.isAddedWish ?: heartCartBean.wish_sku_ids.contains(id))
        getCartBean.postValue(heartCartBean.cart_sku_ids.contains(id))
        // Shows whether the cart holds anything at all, not just this sku.
        visCart.postValue(heartCartBean.cart_sku_ids.isNotEmpty())
    }

    /** 详情按钮显示状态 (the codes of DetailBottomBean as the round product page uses them) */
    private fun getBottomBtnStatus(detail: GameDetailBean, mPrice: String): DetailBottomBean {
        // An empty price stays empty; any other price is rounded to 2 places by StringUtils and
        // prefixed with ¥.
        val price = if (mPrice.isEmpty()) "" else "¥" + StringUtils.getNumRoundValue(mPrice.toDouble(), 2, true)
        // Any status other than the four listed gets DetailBottomBean's defaults.
        return when (detail.status) {
            "unsale" -> DetailBottomBean(4)
            "pending" -> DetailBottomBean(2)
            "sellout" -> DetailBottomBean(3)
            "sale" -> if (System.currentTimeMillis() < detail.pubdate) {
                // Before the publish time, the button carries TimeUtils.differentDays between
                // pubdate and now.
                DetailBottomBean(0, "", price, TimeUtils.differentDays(detail.pubdate, System.currentTimeMillis()).toString())
            } else if (detail.support_cash_pay) {
                // After release and payable in cash, a point redemption picks the variant that
                // carries both points and price.
                if (detail.point_redeem == null) DetailBottomBean(5, "", price)
                else {
                    pointId = detail.point_redeem.id
                    DetailBottomBean(6, detail.point_redeem.points.toString(), price, pointId = pointId)
                }
            } else if (detail.point_redeem != null) {
                // Not payable in cash but redeemable: the button carries points only, with no
                // price.
                pointId = detail.point_redeem.id
                DetailBottomBean(7, detail.point_redeem.points.toString(), pointId = pointId)
            } else DetailBottomBean(1)
            else -> DetailBottomBean()
        }
    }

    // ============== requests ==============

    internal suspend fun fetchProductModel(id: String): DetailProductBean {
        // realmName sets both the request realm and the host.
        val request = CommonRequest.commonFetchRequest(ApiLink.PRODUCT_API(id), realmName = realmName)
        request.putHeader("url_name", urlName())
        // A null product fails the whole call with IllegalStateException, which ends getData's
        // coroutine in its error branch.
        return coroutineScope { fetchDetailProductModel(request) ?: throw IllegalStateException("no product $id") }
    }

    internal suspend fun fetchInformation(): DetailConsultBean = coroutineScope {
        // Inside coroutineScope the call takes a request, so it is a different function from this
        // no-argument wrapper.
        fetchInformation(javaRequest("community/sku/relationPostList"))
    }

    internal suspend fun fetchQuanModel(id: String): CouponBean? {
        val request = CommonRequest.commonFetchRequest(ApiLink.QUAN_API(id))
        request.putHeader("url_name", urlName())
        // Unlike fetchProductModel, a missing answer comes back as null and is left for the caller
        // to handle.
        return coroutineScope { fetchQuanModel(request) }
    }

    internal suspend fun couponLeft(): Map<*, *> = coroutineScope {
        // Always uses the page's skuID, never a passed id.
        val request = CommonRequest.commonFetchRequest(ApiLink.QUAN_API(skuID))
        request.putHeader("url_name", urlName())
        couponLeft(request)
    }

    internal suspend fun fetchCpsColumn(id: String): CpsScaleBean = coroutineScope {
        // Adds api_area on top of the area query that javaRequest already sets.
        fetchCpsColumn(javaRequest("cpsgear/searchScaleBySku", id).apply { putQuery("api_area", realmName) })
    }

    internal suspend fun fetchCommunityModel(id: String): CommunityGroupBean = coroutineScope {
        fetchCommunityModel(javaRequest("community/sku/relationGroupList", id))
    }

    internal suspend fun fetchPlayerInform(id: String): PlayerInfoBean? = coroutineScope {
        fetchPlayerInform(javaRequest("steam/game/playerInfo", id))
    }

    internal suspend fun fetchYelpModel(id: String): CommunityYelpBean = coroutineScope {
        // Only the first page of ten reviews is requested.
        fetchYelpModel(javaRequest("community/sku/steamReviewList", id).apply {
            putQuery("page", "1")
            putQuery("per", "10")
        })
    }

    internal suspend fun fetchGetHeartInformation(): HeartAndCartBean {
        val request = CommonRequest.commonFetchRequest("api/me/service.json")
        // The key is already percent-encoded; the query filters libraries by this product's id,
        // which needs detailModel to be set.
        request.putQuery("q%5Blibraries_game_product_id_in%5D%5B%5D", detailModel.product_id.toString())
        request.putHeader("url_name", urlName())
        return coroutineScope { fetchGetHeartInformation(request) }
    }

    internal suspend fun queryAddedWishByJava(id: String): AddedWishResponse {
        // A null answer becomes an empty AddedWishResponse, so callers always get an object.
        return coroutineScope { SkuDetailModelQueryAddedWish(javaRequest("userWish/$id", id))(this) ?: AddedWishResponse() }
    }

    internal suspend fun fetchProductHistoryModelNew(id: String, realmName: String): SkuHistoryPriceResult {
        // Uses the realmName parameter, which shadows the property; "native" and "42" give
        // sku/native-42/price/history.
        val request = CommonRequest.commonFetchJavaRequest("sku/$realmName-$id/price/history")
        request.putHeader("url_name", "https://api.store.example/")
        return coroutineScope { fetchProductHistoryModelNew(request) ?: SkuHistoryPriceResult() }
    }

    internal suspend fun fetchMyHardwareConfigurationRatingsWithSku(sku_id: String, realm_name: String): MyConfigBean {
        val request = javaRequest("user/hardware/userInfo", sku_id).apply { putQuery("area", realm_name) }
        return coroutineScope { fetchMyHardwareConfigurationRatingsWithSku(request) ?: MyConfigBean() }
    }

    internal suspend fun fetchCheckSteamLibrary(skuList: List<String>): CheckSteamBean {
        // Ids are joined with commas into the link, and api_area is always abroad here, whatever
        // realmName is.
        val request = CommonRequest.commonFetchJavaRequest(ApiLink.CHECK_STEAM_LIBRARY(skuList.joinToString(",")))
        request.putHeader("url_name", "https://api.store-mainland.example/")
        request.putQuery("api_area", "abroad")
        return coroutineScope { fetchCheckSteamLibrary(request) }
    }

    internal suspend fun fetchRecommendSku(map: Map<String, String>): RecommendSkuInfoBean {
        // "area-id" pairs joined by an encoded comma, as the account deletion check asks for them
        val request = CommonRequest.commonFetchRequest("sku", "v2")
        // Example: {"12" to "native", "34" to "abroad"} gives native-12%2cabroad-34.
        request.putQuery("id", map.entries.joinToString("%2c") { (id, area) -> "$area-$id" })
        request.putHeader("url_name", "https://api.store.example/")
        // A null answer becomes a bean with success false rather than null.
        return coroutineScope { fetchRecommendSku(request) ?: RecommendSkuInfoBean(success = false) }
    }

    internal suspend fun fetchSkuID(map: Map<String, String>): SearchResultBean {
        val request = CommonRequest.commonFetchRequest(ApiLink.ORG_PRICE, "v8", mapOf("api_area" to realmName.ifEmpty { "abroad" }))
        // The encoded key is repeated once for each id in the map, and the map's values are not
        // used here.
        map.keys.forEach { request.putQuery("q%5Bid_in%5D%5B%5D", it) }
        request.putHeader("url_name", urlName())
        return coroutineScope { fetchSkuId(request) }
    }

    // ============== actions ==============

    /** 加入购物车 (or buy now) of the chosen versions */
    fun addCart(isPurchase: Boolean, idList: List<String>, area: String, error: (HttpResponse) -> Boolean) {
        launch({
            // The area argument selects both the realm and the host, and it may differ from the
            // page's realmName.
            val request = CommonRequest.commonFetchRequest("api/cart.json", realmName = area)
            request.putParam("q[sku_cate_eq]", "game")
            // Example: ids ["5", "7"] give cart[cart_skus][0][sku_id]=5 and
            // cart[cart_skus][1][sku_id]=7, each with quantity 1.
            idList.forEachIndexed { i, id ->
                request.putParam("cart[cart_skus][$i][sku_id]", id)
                request.putParam("cart[cart_skus][$i][quantity]", "1")
            }
            request.putHeader("url_name", urlName(area))
            // isPurchase is only passed through to onAddCartSuccess here.
            handleRequest(fetchAddCart(request), { onAddCartSuccess(isPurchase, this@SkuDetailModel, it) },
                { onAddCartError(error, it) })
        })
    }

    fun getAddHeartFormList() {
        // Any exception thrown in this block posts false to addHeartBean.
        launch({
            val request = javaRequest("userWish")
            request.putParam("skuId", skuID)
            fetchAddHeartForm(request)
            handleRequest(HttpResponse(), { addHeartSucceeded(this@SkuDetailModel, it) }, { addHeartFailed(this@SkuDetailModel, it) })
        }, { addHeartBean.postValue(false) })
    }

    fun getDeleteHeartFormList() {
        // Any exception thrown in this block posts false to deleteHeartBean.
        launch({
            val request = javaRequest("userWish/$skuID")
            fetchRemoveHeartForm(request)
            handleRequest(HttpResponse(), { DeleteHeartSuccessHandler(this@SkuDetailModel)(it) },
                { DeleteHeartFailureHandler(this@SkuDetailModel)(it) })
        }, { deleteHeartBean.postValue(false) })
    }

    /** 领取优惠券 of a gift pack */
    fun getQuan(id: String) {
        launch({
            val request = CommonRequest.commonFetchRequest("api/event_gift_packs/$id.json")
            request.putHeader("url_name", urlName())
            // The raw response is posted unchanged for the observer to interpret.
            getQuanResult.postValue(fetchGetQuan(request))
        })
    }

    /** 分享 */
    fun shareSku() {
        // Runs outside launch and wraps the request in runCatching, so a failed share is swallowed
        // and nothing is posted.
        viewModelScope.launch {
            val request = CommonRequest.commonFetchRequest("api/share.json", "v2", mapOf("api_area" to realmName))
            request.putParam("share[target_type]", "Game")
            request.putParam("share[target_id]", skuID)
            request.putParam("share[target_data][area]", realmName)
            request.putHeader("url_name", "https://community.shop-cn.example/")
            runCatching { postShare(request) }
        }
    }

    /** 推广二维码：the referral code of the signed-in user, in the bottom item's link */
    fun getCpsErCodeData(error: (HttpResponse) -> Boolean) {
        launch({
            // A null result ends the coroutine quietly, without calling either handler.
            val result = cpsCodeDeferred() ?: return@launch
            handleRequest(result, { cpsErCodeSucceeded(this@SkuDetailModel, it) }, { cpsErCodeFailed(error, it) })
        })
    }

    internal suspend fun fetchGetCpsCode(id: String): HttpResponse {
        val request = CommonRequest.commonFetchJavaRequest("cps/searchInviteCode")
        request.putQuery("userId", id)
        request.putHeader("url_name", "https://api.store.example/")
        return coroutineScope { fetchGetCpsCode(request) }
    }

    /** 一键领取：a free sku ordered and paid at once; posts the order's id */
    fun quickOrder() {
        launch({
            val request = CommonRequest.commonFetchRequest(ApiLink.QUICK_ODER + ".json", realmName = realmName)
            request.putParam("order[sku_ids][]", skuID)
            request.putHeader("url_name", urlName())
            // The "id" is read as any Number and written as a whole number, so 1234.0 becomes
            // "1234"; a missing or non-numeric id gives "0".
            val orderId = (SkuDetailModelOrder(request)(this)?.get("id") as? Number)?.toLong()?.toString() ?: "0"
            // Payment is requested only for a real order id, but "0" is still posted.
            if (orderId != "0") {
                SkuDetailModelPay(CommonRequest.commonFetchRequest(ApiLink.PAY_QUICK_ODER(orderId)).apply {
                    putHeader("url_name", urlName())
                })(this)
            }
            quickOrderResult.postValue(orderId)
        })
    }

    // ============== coupons (guests: the gift packs' event coupons) ==============

    private val pricelist = ArrayList<BigDecimal>()
    /**
     * Shared by both getOptimalCoupon overloads and cleared only at the start of the list version.
     */
    private val optimals = ArrayList<IdBean>()

    /** Records a price (isGet false), or posts the coupon of the lowest recorded price. */
    fun getOptimalCoupon(str: BigDecimal, isGet: Boolean): Boolean {
        // With isGet false the price is only recorded; after recording 80 and 60, a later call
        // with isGet true looks for the candidate whose optimalPrice is 60.
        if (!isGet) {
            pricelist.add(str)
            return false
        }
        // With no recorded price, nothing is posted and false is returned.
        val min = pricelist.minOrNull() ?: return false
        optimals.firstOrNull { it.optimalPrice == min }?.let {
            it.type = if (it.giftId != 0) 1 else 2
            optimalCoupon.postValue(it)
            return true
        }
        return false
    }

    fun getOptimalCoupon(id: List<String>, price: BigDecimal, area: String) {
        viewModelScope.launch {
            // Both lists are reset, so candidates from earlier calls do not carry over.
            pricelist.clear()
            optimals.clear()
            val request = CommonRequest.commonFetchRequest("api/event_gift_packs.json")
            request.putQuery("api_area", area)
            request.putHeader("url_name", urlName(area))
            // A failed request gives null: no candidate is added, best stays at the full price,
            // and getCouponResult posts false.
            val lists = runCatching { getCouponsLists(request) }.getOrNull()
            var best = price
            val idBean = IdBean()
            // Only events whose validity check is not negative count, and within them only game
            // coupons whose minimum order the price meets.
            lists?.events?.filter { TimeUtils.isCouponsInvalid(it.from_timestamp, it.to_timestamp) >= 0 }?.forEach { event ->
                event.coupons.filter { it.cates.contains("game") && price >= BigDecimal(it.minimum_order.toDouble().toString()) }
                    .forEach { coupon ->
                        val value = BigDecimal(coupon.value.toDouble().toString())
                        // Example: price 100 with a price coupon of 30 gives 70, and a percentage
                        // coupon of 15 gives 100 × 0.85 = 85. Results never go below zero.
                        val pri = (if (coupon.discount_type == "price") price.subtract(value)
                        else price.multiply(BigDecimal((1 - coupon.value.toDouble() / 100.00).toString())))
                            .max(BigDecimal.ZERO)
                        // Only a strictly lower result replaces the best, so on a tie the first
                        // coupon found is kept; idBean.price holds the saving, which is price
                        // minus the result.
                        if (pri < best) {
                            best = pri
                            idBean.optimalPrice = pri
                            idBean.giftId = event.id
                            idBean.couponId = coupon.id
                            idBean.area = area
                            idBean.price = price.subtract(pri)
                        }
                    }
            }
            // A candidate is added whenever events came back, whether or not any coupon lowered
            // the price; best is then recorded for the later isGet call.
            if (lists?.events != null) optimals.add(idBean)
            getOptimalCoupon(best, false)
            getCouponResult.postValue(lists != null)
        }
    }
}
