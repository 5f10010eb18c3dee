/*
 * Backs a product detail screen: it parses or fetches SKU detail, builds the SKU chooser model,
 * picks the bottom-button state, and sends add-to-cart and address requests. It also computes the
 * best coupon for a price from two sources. getOptimalCoupons clears the shared pricelist and
 * optimals, records the best event gift-pack price through getAbroad, then the best account-coupon
 * price through getUserCount. Both prices go through getOptimalCoupon(price, false). A later
 * getOptimalCoupon(_, true) picks among the recorded candidates and posts the winner. start() must
 * run before getData, because gson is created only there.
 */
package com.priritia.sonkwoandroid.common.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.bean.DetailRoundAfterServeBean
import com.obnotro.common.bean.DetailRoundIntroProviderBean
import com.obnotro.common.bean.RoundDetailBean
import com.obnotro.common.bean.RoundProductBean
import com.obnotro.common.bean.RoundProductSku
import com.obnotro.common.bean.skumodel.SKUInfo
import com.obnotro.common.bean.skumodel.SpecInfo
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.cart.bean.ProductBean
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Network calls go through the base class's launch and handleRequest, or through viewModelScope,
 * and results are posted to the LiveData fields below.
 */
class RoundDetailModel : BaseViewModule() {

    /**
     * Null until start() runs; getData parses through it with ?., so parsing before start() gives
     * a null bean.
     */
    var gson: Gson? = null
    /**
     * Written by getBottomBtnStatus for codes 6 and 7, the cases where a point_redeem entry
     * exists.
     */
    var pointId = 0
    /**
     * Passed as realmName to the product, price and cart requests; the detail, address and coupon
     * requests do not use it.
     */
    var realmName = ""
    var productId = ""
    val itemSkuAll: MutableMap<Int, MutableList<String>> = mutableMapOf<Int, MutableList<String>>()

    /**
     * Raw detail JSON that getData parses; when it is empty, getData posts emptySkuDetailData
     * instead of loading.
     */
    var skuDetailData = ""

    val titleString = MutableLiveData<String>()

    val detailAllList = MutableLiveData<List<Any>>()

    val getHearBean = MutableLiveData<Boolean>()

    val getCartBean = MutableLiveData<Boolean>()

    val addHeartBean = MutableLiveData<Map<Any, Any>>()

    val deleteHeartBean = MutableLiveData<Map<Any, Any>>()

    val getBottomBtnStatus = MutableLiveData<DetailBottomBean>()

    val emptySkuDetailData = MutableLiveData<Boolean>()

    var skuStatus = ""

    /**
     * Set by getData to the SKU id it was given.
     */
    var physicalId = ""

    var currentSkuPrice = ""

    //加入购物车数量
    var addCartNum = 1

    /**
     * Creates the Gson instance that getData relies on.
     */
    override fun start() {
        gson = Gson()
    }


    /**
     * 拿到详情数据
     */
    fun getData(skuId: String) {
        //真正的商品ID
        physicalId = skuId
        // Fresh containers are made on every call, so each load starts from an empty list and new
        // intro and after-service beans.
        val listAllData = arrayListOf<Any>()

        var data = DetailRoundIntroProviderBean()

        var roundProductAfterServe = DetailRoundAfterServeBean()

        // Both checks test the same thing; with an empty string the else branch posts true and
        // nothing is parsed.
        if (skuDetailData.isNotEmpty() && skuDetailData.length > 0) {

            // Parsing uses gson only, with no network call; a null gson yields a null
            // roundDetailBean, which is still wrapped in the Ref.
            val roundDetailBean = gson?.fromJson<RoundDetailBean>(
                skuDetailData, object : TypeToken<RoundDetailBean>() {}.type
            )

            // The parsed bean travels in a Ref.ObjectRef so that loadData receives it as a mutable
            // holder, together with the empty list and beans.
            viewModelScope.launch(
                block = {
                    loadData(Ref.ObjectRef<RoundDetailBean?>().apply { element = roundDetailBean },listAllData,data,roundProductAfterServe,skuId)
                }
            )
        } else {
            // postValue is used instead of setValue, so this works from any thread.
            emptySkuDetailData.postValue(true)
        }
    }

    /**
     * 切换sku刷新数据
     */
    fun refreshData(skuid: String, isChooseRefresh: Boolean) {
        // As in getData, each refresh builds new containers rather than reusing earlier ones.
        var listAllData = arrayListOf<Any>()

        var data: DetailRoundIntroProviderBean = DetailRoundIntroProviderBean()

        var roundProductAfterServe: DetailRoundAfterServeBean = DetailRoundAfterServeBean()

        launch({

            // Fetches the detail for the new SKU over the network, unlike getData, which reads
            // skuDetailData.
            val pair = fetchDetailModel(skuid)
            handleRequest(pair,{
                // On success the handler gets the fresh containers, this model, the
                // isChooseRefresh flag and the SKU id, and runs against the response.
                RoundDetailRefreshHandler(listAllData,data,roundProductAfterServe,this@RoundDetailModel,isChooseRefresh,skuid).invoke(this, it)
            })

        })
    }


    /**
     * 添加购物车或直接购买
     */
    fun addCart(skuId: String, isPurchaseNow: Boolean, num: Int, error: (it:HttpResponse) -> (Boolean)) {

        launch({

            // isPurchaseNow changes how the quantity is sent; see fetchCart.
            val pair= fetchCart(skuId,num,isPurchaseNow)

            // Success goes to handleAddCartResponse with this model; failure goes to
            // invokeAddCartError, which gets the caller's error callback.
            handleRequest(pair,{ handleAddCartResponse(isPurchaseNow,this@RoundDetailModel,it) },{ invokeAddCartError(error,it) })

        })

    }

    /**
     * 切换sku刷新  创建切换sku列表
     */
    internal fun buildSkuModel(
        data: DetailRoundIntroProviderBean, productSku: List<RoundProductSku>,id:String
    ): List<SKUInfo> {
        // Maps sku_attr_id to attribute name; linkedMapOf keeps insertion order.
        val attrValNamesMap: MutableMap<Int, String> = linkedMapOf()
        // Maps sku_val id to the value name of the selected SKU; it ends up in data.checkMap.
        val checkMap: MutableMap<Int, String> = linkedMapOf()
        val skuData: MutableList<SKUInfo> = mutableListOf()
        //找到当前sku的下标，找不到时取第一个
        var startIndex = 0
        // Linear search by id; if nothing matches, startIndex stays 0. productSku must be
        // non-empty, because productSku[startIndex] is read below.
        for (index in productSku.indices){
            if (productSku[index].id.toString() == id){
                startIndex = index
                break
            }
        }
        //初始化attrValNamesMap，sku_attr_id为key，属性名为value
        productSku.forEach continuous@{ attrItem ->
            attrItem.sku_attrs.forEach { sku_attrs ->
                sku_attrs.names.forEach { sku_attr_names ->
                    if (sku_attr_names.value.isNotEmpty()) {
                        // Each SKU adds at most one entry: the first attribute that has a
                        // non-empty name. The labelled return then moves to the next SKU, and a
                        // later SKU with the same attribute id overwrites the name.
                        attrValNamesMap[sku_attrs.id] = sku_attr_names.value
                        //跳到下一个sku
                        return@continuous
                    }
                }
            }
        }

        // Every sku_val must have at least one name, since names[0] is read here and again below.
        for (item in productSku[startIndex].sku_vals) {
            checkMap[item.id] = item.names[0].value
        }
        // Written before the list is built, so the caller's bean carries the selection even though
        // the method returns only the SKU list.
        data.checkMap = checkMap
        // Builds one SKUInfo per SKU, in input order, each with one SpecInfo per sku_val.
        productSku.forEach { item ->
            val specList: MutableList<SpecInfo> = mutableListOf()
            // mapIndexed is used only for iteration; its result is discarded and specList is
            // filled through add.
            item.sku_vals.mapIndexed { _, skuValsItem ->
                specList.add(
                    SpecInfo(
                        skuValsItem.sku_attr_id.toString(),//sku_attr_id
                        attrValNamesMap[skuValsItem.sku_attr_id]
                            ?: "",//通过sku_attr_id去重组map里找到对应的name
                        skuValsItem.id.toString(),//sku_val_id
                        skuValsItem.names[0].value//name
                    )
                )
            }
            val itemSkuData = SKUInfo(
                item.list_price.toDouble(),
                item.sku_covers.default,
                specList,
                item.sku_ename
            )
            // Only an exact string match on id marks a SKU. If no SKU matches, nothing is
            // selected, even though startIndex fell back to 0 for checkMap.
            if (item.id.toString() == id){
                for (itemSpecList in itemSkuData.specList) {
                    itemSpecList.isSelected = true
                }
            }
            // The output order matches productSku, so indexes line up with the input list.
            skuData.add(itemSkuData)
        }
        return skuData
    }

    /**
     * 详情按钮显示状态流程判断
     */
    fun getBottomBtnStatus(detail: RoundDetailBean, mPrice: String = ""): DetailBottomBean {
        // Maps status to a button code. The codes are 4 for unsale, 2 for pending, 3 for sellout
        // or zero stock, 0 for presale, 5 for cash only, 6 for cash plus points, 7 for points
        // only, 1 for display only, and a default bean for any other status.
        return when (detail.status) {
                "unsale" -> {
                    //the specified sku has been unpublished
                    DetailBottomBean(4)
                }
                "pending" -> {
                    //the specified sku waiting for publish
                    DetailBottomBean(2)
                }
                "sale" -> {
                    //the specified sku is available to sell
                    if (System.currentTimeMillis() < detail.pubdate) {
                        //预售中
                        val difference =
                            TimeUtils.differentDays(detail.pubdate, System.currentTimeMillis())
                        val price = "¥" + StringUtils.getNumRoundValue(
                            (if (mPrice == "") 0.0 else mPrice.toDouble()), 2
                        )
                        // Presale carries the price and the day difference between pubdate and
                        // now. For example, a pubdate three days ahead gives whatever
                        // TimeUtils.differentDays returns for those two timestamps, as a string.
                        DetailBottomBean(0, "", price, difference.toString())
                    } else {
                        // The value of this expression is not used; the real check is on the next
                        // line.
                        detail.inventory?.sellable_count
                        // A null inventory or a null count takes the zero-stock branch, the same
                        // as a count of 0 or less.
                        if (detail.inventory?.sellable_count != null && detail.inventory.sellable_count > 0) {
                            //库存 > 0
                            if (detail.support_cash_pay) {
                                //支持购买
                                if (detail.point_redeem == null) {
                                    //仅现金购买
                                    if (mPrice == "") {
                                        // Example: status sale, pubdate passed, sellable_count 3,
                                        // cash pay, no point_redeem, mPrice "" gives
                                        // DetailBottomBean(5, "", "¥" + getNumRoundValue(0.0, 2)).
                                        DetailBottomBean(5, "", "¥" + StringUtils.getNumRoundValue(
                                            0.0, 2
                                        ))
                                    } else {
                                        DetailBottomBean(5, "", "¥" + StringUtils.getNumRoundValue((mPrice).toDouble(), 2))
                                    }
                                } else {
                                    //现金和积分都可购买
                                    pointId = detail.point_redeem.id
                                    // For code 6 the extra true argument to getNumRoundValue is
                                    // passed in both price branches, unlike code 5.
                                    if (mPrice == "") {
                                        DetailBottomBean(
                                            6,
                                            detail.point_redeem.points.toString(),
                                            "¥" + StringUtils.getNumRoundValue(
                                                0.0, 2, true
                                            )
                                        )
                                    } else {
                                        DetailBottomBean(
                                            6,
                                            detail.point_redeem.points.toString(),
                                            "¥" + StringUtils.getNumRoundValue(
                                                (mPrice).toDouble(), 2, true
                                            )
                                        )
                                    }
                                }
                            } else {
                                //不可购买
                                if (detail.point_redeem != null) {
                                    //仅积分兑换
                                    pointId = detail.point_redeem.id
                                    // Only the point cost is carried for points-only; no price
                                    // string is built.
                                    val value = detail.point_redeem.points.toString()

                                    DetailBottomBean(7, value)
                                } else {
                                    //仅展示
                                    DetailBottomBean(1)
                                }
                            }
                        } else {
                            //库存为零
                            DetailBottomBean(3)

                        }
                    }
                }
                "sellout" -> {
                    // sellout and zero stock under sale share code 3.
                    DetailBottomBean(3)
                }
                else -> {
                    // Statuses not listed above get the DetailBottomBean no-argument default.
                    DetailBottomBean()
                }
            }

    }

    /**
     * Builds the SKU detail request and sets a fixed url_name header. The actual call is delegated
     * to the fetchDetailModel overload that takes the request.
     */
    private suspend fun fetchDetailModel(skuId: String): RoundDetailBean {

        val skuIdApi = ApiLink.SKU_ID(skuId)
        val httpRequest = CommonRequest.commonFetchRequest(skuIdApi)
        httpRequest.putHeader("url_name", "https://www.store-cn.example/")
        return coroutineScope {
            fetchDetailModel(httpRequest)
        }
    }

    /**
     * Same pattern as fetchDetailModel, but for the product endpoint with realmName and without a
     * url_name header.
     */
    internal suspend fun fetchProductModel(id:String): RoundProductBean {

        val productId = ApiLink.PRODUCT_API(id)

        val httpRequest = CommonRequest.commonFetchRequest(productId,realmName = realmName)

        return coroutineScope {
            fetchProductModel(httpRequest)
        }
    }

    /**
     * Fetches prices for several SKUs in one request, with api_area fixed to abroad on API version
     * v8.
     */
    internal suspend fun fetchOrgPriceMode(listId: List<String>): Map<String, String> {

        return coroutineScope {

            val mapParams = mutableMapOf<String,String>()

            val params = mapParams.apply {
                this["api_area"] = "abroad"
            }

            val httpRequest = CommonRequest.commonFetchRequest("api/skus.json", "v8", params, realmName = realmName)

            listId.forEach {
                // The same percent-encoded key is added once per id, so a list of three ids sends
                // three values under one key; an empty list sends none.
                httpRequest.putQuery("q%5Bid_in%5D%5B%5D",it)
            }

            fetchOrgPriceMode(httpRequest)
        }
    }

    /**
     * Builds the cart request for a single SKU at position 0 of the cart_skus array.
     */
    private suspend fun fetchCart(skuId: String,num: Int,isPurchaseNow: Boolean): ProductBean {

        return coroutineScope {

            val mapParams = mutableMapOf<String,String>()

            val params = mapParams.apply {
                this["locale"] = "js"
                this["q[sku_cate_eq]"] = "physical"
            }

            val httpRequest = CommonRequest.commonFetchRequest("api/cart.json", map = params, realmName = realmName)

            httpRequest.putParam("cart[cart_skus][0][sku_id]", skuId)

            if (isPurchaseNow){
                // Buy-now sends the bare count; for example, num 2 gives "2".
                httpRequest.putParam("cart[cart_skus][0][quantity]", num.toString())
            }else{
                // Add-to-cart sends the count with a plus prefix; for example, num 2 gives "+2".
                httpRequest.putParam("cart[cart_skus][0][quantity]", "+$num")
            }

            // A separate top-level quantity of "1" is always sent, whatever num is.
            httpRequest.putParam("quantity", "1")

            return@coroutineScope fetchCart(httpRequest)

        }
    }

    /**
     * Requests the address list on v5 with the same fixed url_name header as the detail request.
     */
    private suspend fun fetchMyAddressList(): MyAddressBean {
        val httpRequest =
            CommonRequest.commonFetchRequest("api/me/detailed_addresses.json", "v5")
        httpRequest.putHeader("url_name", "https://www.store-cn.example/")

        return coroutineScope {
            fetchMyAddressList(httpRequest)
        }
    }

    val addCartSuccess = MutableLiveData<Boolean>()

    val canPurchaseNow =  MutableLiveData<Boolean>()

    val myAddressResult = MutableLiveData<Int>()

    fun getMyAddress(error: (it:HttpResponse?) -> (Boolean)) {

        launch({

            val pair = fetchMyAddressList()

            // Success goes to handleMyAddress; failure goes to runMyAddressError, which gets the
            // caller's error callback.
            handleRequest(pair,{ handleMyAddress(it) },{ runMyAddressError(it,error) })

        })
    }

    /**
     * Candidate best prices, one per source, appended by getOptimalCoupon(price, false) and read
     * when isGet is true.
     */
    private val pricelist: ArrayList<BigDecimal> = ArrayList()
    /**
     * Cleared together with pricelist but not otherwise used in this class.
     */
    private val map1 = HashMap<BigDecimal, Any>()

    //最优优惠券
    val optimalCoupon = MutableLiveData<IdBean>()
    /**
     * IdBeans added by getAbroad and getUserCount; getOptimalCoupon(_, true) matches them to the
     * lowest price.
     */
    private val optimals = ArrayList<IdBean>()
    /**
     * With isGet false it only records str and returns false. With isGet true it finds the lowest
     * recorded price, posts the matching IdBean and returns true, or returns false if none
     * matches.
     */
    fun getOptimalCoupon(str: BigDecimal, isGet: Boolean): Boolean {
        // Stays an empty string when pricelist is empty, so no IdBean price can equal it and the
        // call returns false.
        var min: Any = ""
        if (!isGet) {
            pricelist.add(str)
        } else {
            if (pricelist.isNotEmpty()) {
                min = Collections.min(pricelist)
            }
            val set: HashSet<Any?> = HashSet<Any?>()
            // -1 marks that no price was recorded twice.
            var result = BigDecimal((-1).toDouble().toString())
            for (item in pricelist) {
                // After the loop, result holds the last price seen a second time, for example 80
                // for [80, 80] and -1 for [80, 90].
                if (!set.add(item)) // set.add()要是添加相同的元素会返回false
                {
                    result = item
                }
            }
            // optimals is scanned in insertion order, gift-pack bean first, then account-coupon
            // bean, and the first match wins.
            for (index in optimals) {
                //有重复的
                if (result == min) {
                    // When the lowest price appears twice, only an account coupon with a non-zero
                    // couponId is accepted, and it is tagged type 2.
                    if (index.optimalPrice == min) {
                        if (index.isFromUser && index.couponId != 0) {
                            index.type = 2
                            optimalCoupon.postValue(index)
                            return true
                        }
                    }
                } else {
                    // With a single lowest price, a bean with a giftId is tagged type 1 and one
                    // without is tagged type 2.
                    if (index.optimalPrice == min) {
                        if (index.giftId != 0) {
                            index.type = 1
                        } else {
                            index.type = 2
                        }
                        optimalCoupon.postValue(index)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Runs getOptimalCoupons in viewModelScope and posts its Boolean to getCouponResult.
     */
    fun getOptimalCoupon(id: List<String>, type: String, price: BigDecimal,isFromCart:Boolean,area:String) {
        // An exception from either coupon request ends this coroutine before anything is posted.
        viewModelScope.launch {
            val result = getOptimalCoupons(id,type,price,isFromCart,area)
            getCouponResult.postValue(result)
        }
    }

    val getCouponResult = MutableLiveData<Boolean>()
    //计算最优优惠券
    suspend fun getOptimalCoupons(
        id: List<String>,
        type: String,
        price: BigDecimal,
        isFromCart: Boolean,
        area: String
    ):Boolean {
        //不同sku初始化
        if (pricelist.isNotEmpty()){
            // Resets the shared state so the candidates of a previous SKU do not mix with this
            // one.
            pricelist.clear()
            map1.clear()
        }

        if (optimals.isNotEmpty()){
            optimals.clear()
        }

        // The gift-pack request must finish before the account-coupon request starts, because
        // getOptimalCoupons2 runs only after this.
        val resultCoupon = getCouponsLists(type, isFromCart, area)

        // The best gift-pack price is recorded first, so pricelist[0] is the gift-pack candidate.
        getAbroad(resultCoupon, price, id, type, area)
            .let {
                getOptimalCoupon(it, false)
            }

        // Appends the account-coupon candidate; the lowest is then chosen by a later
        // getOptimalCoupon(_, true).
        return getOptimalCoupons2(id,type,price,isFromCart,area)
    }


    private suspend fun getUserCoupons(
        type: String,
        id: List<String>,
        isFromCart: Boolean,
        area: String
    ): UserCouponBean {

        // Adds one sku_ids[] entry per id, chooses the url_name header by type ("game" or any
        // other), and sends either filter_cart or api_area.
        val httpRequest = CommonRequest.commonFetchRequest(
            "api/account_coupons.json"
        )
        id.forEach { skuId ->
            httpRequest.putQuery("sku_ids[]",skuId)
        }
        if (type == "game") {
            httpRequest.putHeader("url_name", "https://www.store-hk.example/")
        } else {
            httpRequest.putHeader("url_name", "https://www.store-cn.example/")
        }
        if (isFromCart) {
            httpRequest.putQuery("filter_cart","true")
        } else {
            httpRequest.putQuery("api_area", area)
        }
        // Wrapping the call in coroutineScope ties it to the caller's coroutine.
        return coroutineScope {
            getUserCouponRequest(httpRequest)
        }
    }

    private suspend fun getCouponsLists(
        type: String,
        isFromCart: Boolean,
        area: String
    ): AllCouponsList {

        // The query and header depend on the caller. From the cart, type decides the pair: game
        // gives abroad, anything else gives native. Otherwise area is sent as is and decides the
        // header.
        val httpRequest = CommonRequest.commonFetchRequest(
            "api/event_gift_packs.json"
        )

        if (isFromCart) {
            if (type == "game") {
                httpRequest.putQuery("api_area","abroad")
                httpRequest.putHeader("url_name", "https://www.store-hk.example/")
            } else {
                httpRequest.putQuery("api_area","native")
                httpRequest.putHeader("url_name", "https://www.store-cn.example/")
            }
        } else {
            httpRequest.putQuery("api_area", area)
            if (area == "abroad") {
                httpRequest.putHeader("url_name", "https://www.store-hk.example/")
            } else {
                httpRequest.putHeader("url_name", "https://www.store-cn.example/")
            }
        }

        // Delegates to the getCouponsLists overload that takes the request.
        return coroutineScope {
            getCouponsLists(httpRequest)
        }
    }

    /**
     * Fetches account coupons, records their best price with isGet false and returns true; a
     * failed request throws instead of returning.
     */
    suspend fun getOptimalCoupons2(
        id: List<String>,
        type: String,
        price: BigDecimal,
        isFromCart: Boolean,
        area: String
    ):Boolean {
        getUserCoupons(type, id, isFromCart, area)
            .let {
                getUserCount(it, price, id, type).let { it1 ->
                    getOptimalCoupon(it1, false)
                    return true
                }
            }
    }

    /**
     * Finds the lowest price that one coupon from an active event gift pack gives, records it in
     * an IdBean and returns it; with no qualifying coupon it returns price unchanged.
     */
    fun getAbroad(
        Lists: AllCouponsList,
        price: BigDecimal,
        id: List<String>,
        type: String,
        area: String
    ): BigDecimal {

        // Starts at the undiscounted price, so only a coupon that lowers it wins.
        var optimalCoupon = price

        val idBean = IdBean()

        Lists.events?.forEach {
            // Events with a validity result of 0 or more count as active; getUserCount requires
            // more than 0.
            val validTime: Long = TimeUtils.isCouponsInvalid(it.from_timestamp, it.to_timestamp)
            if (validTime >= 0) {
                // A coupon is considered once for each of its cates equal to type, so a repeated
                // cate only repeats the same check.
                it.coupons.forEach { it1 ->
                    it1.cates.forEach cates@{ it2 ->
                        if (it2 == type) {
                            // Without apply_to, or with both game lists null, the coupon applies
                            // to every id.
                            if (it1.apply_to != null && (it1.apply_to.include_games != null || it1.apply_to.exclude_games != null)) {
                                var judgement = 0
                                it1.apply_to.include_games?.forEach { it_id ->
                                    id.forEach { it_id_product ->
                                        if (it_id_product == it_id.toString()) {
                                            // Adds one for each pair of included game and
                                            // requested id that match, so two matching ids give 2.
                                            judgement++
                                        }
                                    }
                                }

                                // Only id[0] is checked against exclusions, so id must be
                                // non-empty when an exclude list exists. Each non-matching
                                // exclusion adds one to judgement.
                                it1.apply_to.exclude_games?.forEach { it_id ->
                                    if (id[0] != it_id.toString()) {
                                        judgement++
                                    } else {
                                        //当前商品被排除，跳过这个分类
                                        return@cates
                                    }
                                }

                                // No include match and no exclusions passed means the coupon does
                                // not apply; return@cates moves to the next cate.
                                if (judgement <= 0) {
                                    return@cates
                                }
                            }

                            // The minimum_order threshold is inclusive; for example, price 100
                            // with minimum_order 100 qualifies.
                            if (price >= BigDecimal(it1.minimum_order.toDouble().toString())) {
                                var pri = BigDecimal(0.0.toString())

                                // The value is a fixed amount for "price" and a percentage
                                // otherwise. For example, at price 100, "price" 30 gives 70, and a
                                // percentage of 20 gives 100 × 0.8 = 80.
                                if (it1.discount_type == "price") {
                                    pri = price.subtract(BigDecimal(it1.value.toDouble().toString()))
                                } else {
                                    pri = price.multiply(
                                        BigDecimal(
                                            (1 - it1.value.toDouble() / 100.00).toString()
                                        )
                                    )
                                }
                                // Clamps at zero, so a 150 amount on price 100 gives 0.
                                if (pri < BigDecimal(0.0.toString())) {
                                    pri = BigDecimal(0.0.toString())
                                }
                                // Strictly lower only, so on a tie the earlier coupon is kept.
                                if (pri < optimalCoupon) {
                                    val discount = it1.value
                                    // Stores the event id as giftId and the saving as price; for a
                                    // percentage coupon the saving is price minus pri, for example
                                    // 20 at price 100 and 20%.
                                    idBean.apply {
                                        optimalPrice = pri
                                        giftId = it.id
                                        couponId = it1.id
                                        isFromUser = false
                                        this.area = area
                                        if (it1.discount_type == "price") {
                                            this.price =
                                                BigDecimal(it1.value.toDouble().toString())
                                        } else {
                                            this.price = price.subtract(pri)
                                        }
                                    }
                                    optimalCoupon = pri
                                }
                            }
                        }
                    }
                }
            }
        }

        // The bean is added whenever events is non-null, even if no coupon qualified; the bean
        // then keeps its defaults.
        if (Lists.events != null) {
            optimals.add(idBean)
        }

        return optimalCoupon
    }

    //用户优惠券最优惠价格
    private fun getUserCount(userCouponBean: UserCouponBean,price: BigDecimal, id: List<String>,
                             type:String):BigDecimal{
        // Lowest discounted price found so far, starting at price.
        var optimalCoupon = price
        //最小优惠券优惠金额
        var min = BigDecimal((Int.MAX_VALUE).toString())

        // Discount amount mapped to its coupon's threshold, filled only when a strictly lower
        // price is found.
        val offers = HashMap<BigDecimal, Double>()
        // Discount amount mapped to coupon id, used to fall back to an earlier coupon on ties.
        val ids = HashMap<BigDecimal, Int>()
        //优惠券门槛，过期识别
        val validTimes = HashMap<Double, Long>()
        // The single result bean; later coupons overwrite its fields.
        val idBean = IdBean()
        userCouponBean.account_coupons?.forEach {
            // Only coupons marked available true are checked; a null or false flag skips them.
            if (it.available != null && it.available){
                var judgement = 0
                // judgement becomes 1 if any available_sku_id matches any requested id; the inner
                // it is the requested id.
                it.available_sku_ids.forEach { it1 ->
                    id.forEach { it -> if (it == it1.toString()){
                        judgement = 1
                    }}

                }
                // Validity is measured from 0 to valid_until_timestamp and must be greater than 0
                // below.
                val validTime: Long = TimeUtils.isCouponsInvalid(0, it.coupon.valid_until_timestamp)
                if (judgement != 0){

                    if(validTime > 0){
                        //获取超过此金额后可用
                        val offerBig = it.coupon.minimum_order.toDouble()
                        // The threshold is inclusive, as in getAbroad.
                        if (price >= BigDecimal(offerBig.toString())) {
                            var pri = BigDecimal(0.0.toString())
                            var offer = BigDecimal(0.0.toString())
                            // offer is the discount amount before clamping. For example, a "price"
                            // coupon of 30 on price 20 gives offer 30 and pri -10, which becomes
                            // 0.
                            if (it.coupon.discount_type == "price") {
                                offer =
                                    BigDecimal(it.coupon.value.toDouble().toString())
                                pri = price.subtract(
                                    BigDecimal(it.coupon.value.toDouble().toString())
                                )
                            } else {
                                pri = price.multiply(
                                    BigDecimal(
                                        (1 - it.coupon
                                            .value.toDouble() / 100.00).toString()
                                    )
                                )
                                offer = price.subtract(pri)
                            }
                            // min tracks the smallest discount among eligible coupons but is not
                            // read afterwards.
                            if (min > offer) {
                                min = offer
                            }
                            if (pri < BigDecimal(0.0.toString())) {
                                pri = BigDecimal(0.0.toString())
                            }
                            // A strictly lower price takes the coupon and records its amount,
                            // threshold, expiry and id for later tie checks.
                            if (pri < optimalCoupon) {
                                offers.put(offer,offerBig)
                                validTimes.put(offerBig,validTime)
                                ids.put(offer,it.coupon.id)
                                idBean.apply {
                                    optimalPrice = pri
                                    couponId = it.coupon.id
                                    isFromUser = true
                                    area = type
                                    if (it.coupon.discount_type == "price") {
                                        this.price =
                                            BigDecimal(it.coupon.value.toDouble().toString())
                                    } else {
                                        this.price = price.subtract(pri)
                                    }
                                }
                                ObnotroLogUtil.i(
                                    "asd",
                                    "getUserCount:" + "找到一张最优券，id:" + it.coupon
                                        .id + " "
                                )
                                optimalCoupon = pri
                            } else if (pri == optimalCoupon){
                                // On an equal price the shared fields are refreshed first;
                                // couponId is decided by the tie rules below.
                                idBean.apply {
                                    optimalPrice = pri
                                    isFromUser = true
                                    area = type
                                    if (it.coupon.discount_type == "price") {
                                        this.price =
                                            BigDecimal(it.coupon.value.toDouble().toString())
                                    } else {
                                        this.price = price.subtract(pri)
                                    }
                                }
                                //在offers集合中是否存在要添加的元素 最优券面额比较
                                if (!offers.containsKey(offer)){
                                    //要添加的键值对在集合中不存在
                                    for(key in offers.keys) {
                                        // The loop runs over every recorded amount in HashMap
                                        // order, and the last key visited decides couponId.
                                        if (key >= offer){
                                            idBean.couponId = it.coupon.id
                                            ObnotroLogUtil.i(
                                                "asd",
                                                "getUserCount:" + "最优券面额不相等，当前券面额更小，" + "id:" + it.coupon.id + " "
                                            )
                                        }else{
                                            // getValue is safe here because key comes from offers,
                                            // and ids receives a key every time offers does.
                                            idBean.couponId = ids.getValue(key)
                                            ObnotroLogUtil.i(
                                                "asd",
                                                "getUserCount:" + "最优券面额不相等，上一张面额更小，"
                                                        + "id:" + ids.getValue(key).toString() + " "
                                            )
                                        }
                                    }
                                }else{
                                    //要添加的键值对在集合中存在
                                    if (offerBig > offers.getValue(offer)){
                                        // Same amount, higher threshold: the current coupon wins.
                                        // For example, two 20 coupons with thresholds 50 and then
                                        // 80 give the 80 one.
                                        idBean.couponId = it.coupon.id
                                        ObnotroLogUtil.i(
                                            "asd",
                                            "getUserCount:" + "最优券面额相等，当前门槛最高，" + "id:" + it.coupon.id + " "
                                        )
                                    } else if (offerBig == offers.getValue(offer)){
                                        //面额相等，门槛相等，失效时间比较
                                        if (validTime < validTimes.getValue(offerBig)){
                                            // Same amount and threshold: the coupon that expires
                                            // sooner (smaller validTime) wins.
                                            idBean.couponId = it.coupon.id
                                            ObnotroLogUtil.i(
                                                "asd",
                                                "getUserCount:" + "最优券面额相等，" + "门槛相等，当前快失效了，" + "id:" + it
                                                    .coupon.id + " "
                                            )
                                        }else if (validTime > validTimes.getValue(offerBig)){
                                            // The earlier coupon expires sooner, so its recorded
                                            // id is used; the log still prints the current id.
                                            idBean.couponId = ids.getValue(offer)
                                            ObnotroLogUtil.i(
                                                "asd",
                                                "getUserCount:" + "最优券面额相等，" + "门槛相等，" + "上一张快失效了，"
                                                        + "id:" + it.coupon.id + " "
                                            )
                                        }else{
                                            //失效时间相同，取这张
                                            idBean.couponId = it.coupon.id
                                            ObnotroLogUtil.i(
                                                "asd",
                                                "getUserCount:" + "最优券面额相等，" + "门槛相等，失效时间相同，" + "取这张，"
                                                        + "id:" + it.coupon.id + " "
                                            )
                                        }
                                    }else{
                                        // The current coupon has a lower threshold than the
                                        // recorded one, so the recorded id is kept.
                                        idBean.couponId = ids.getValue(offer)
                                        ObnotroLogUtil.i(
                                            "asd",
                                            "getUserCount:" + "最优券面额相等，当前门槛低，" + "取上一张，" + "id:" + it.coupon.id + " "
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in getAbroad, the bean is added whenever the list is non-null, even if no coupon
        // qualified.
        if (userCouponBean.account_coupons != null) {
            optimals.add(idBean)
        }

        // Returns the lowest price, or the original price if no coupon applied. getOptimalCoupons2
        // records it via getOptimalCoupon(_, false).
        return optimalCoupon
    }

}
