/*
 * Backs the physical-goods shopping cart: it fetches the cart, sorts its items into invalid,
 * recent and older groups, deletes or reduces items, and works out the cheapest coupon for the
 * selected SKUs. Cart items come in through setProList, which stores them and calls splitProData;
 * that rebuilds the shared, reused lists and posts them through LiveData. Coupon choice has two
 * phases. First, getOptimalCoupons clears pricelist and optimals, scores the store's event coupons
 * in getAbroad and the account's own coupons in getUserCount, and pushes each resulting price with
 * getOptimalCoupon(price, false). Then a later getOptimalCoupon(_, true) picks the cheapest and
 * posts its IdBean. Smaller requests for wishes, gift packs, single-SKU services and addresses
 * post their raw results, and each request tags url_name with one of two store hosts.
 */
package com.priritia.sonkwoandroid.cart.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.bean.CouponBean
import com.obnotro.common.bean.GiftPack
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.http.CommonRequest
import com.priritia.rnmodule.rnview.RnContainerActivity
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList
import com.priritia.sonkwoandroid.cart.bean.CartProSku
import com.priritia.sonkwoandroid.cart.bean.CouponsBean
import com.priritia.sonkwoandroid.cart.bean.GameBeanEntity
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import com.priritia.sonkwoandroid.cart.bean.ProductBean
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean
import com.priritia.sonkwoandroid.cart.fragment.CartGameContainerFragment
import com.priritia.sonkwoandroid.cart.fragment.CartProductContainerFragment
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.Collections

/**
 * Most list fields below are single instances that are cleared and refilled on every pass, so the
 * lists handed to LiveData observers are the same objects the next pass empties and rebuilds.
 */
class AllProModel : BaseViewModule() {
    /**
     * Posted by splitProData with exactly two entries: view type 3 for items added within 30 days
     * and view type 4 for older ones.
     */
    val multiListResult = MutableLiveData<List<GameBeanEntity>>()
    val multiList = mutableListOf<GameBeanEntity>()

    //购物车是否为空
    val pageProAll = MutableLiveData<Boolean>()
    /**
     * Raw cart items as last passed to setProList; every derived list below is rebuilt from it by
     * splitProData.
     */
    internal var proLists: List<CartProSku> = mutableListOf()

    //处理过后的各种list数据
    private val proAllLists = mutableListOf<CartProSku>()
    private val monthProLists = mutableListOf<CartProSku>()
    /**
     * Sale items that survived getInvalidProList, with their limit, quota, stockOut and canChoose
     * flags refreshed by getAllProList.
     */
    internal val allProLists = mutableListOf<CartProSku>()
    private val proInvalidLists = mutableListOf<CartProSku>()

    //无效商品列表
    val proInvalidBean = MutableLiveData<List<CartProSku>>()

    //本页面的全部物品id列表
    val idList = arrayListOf<String>()

    //各方案优惠后的价格
    private val pricelist = ArrayList<BigDecimal>()
    private val map1 = HashMap<BigDecimal, Any?>()
    /**
     * Receives the single winning coupon chosen by getOptimalCoupon(price, true), with type set to
     * 1 for an event gift pack or 2 for an account coupon.
     */
    val optimalCoupon = MutableLiveData<IdBean>()
    /**
     * Candidate beans for the current coupon run. getAbroad adds one when the event list is
     * non-null and getUserCount adds one when the account list is non-null, always in that order,
     * and getOptimalCoupons clears the list first.
     */
    private val optimals = mutableListOf<IdBean>()


    //获取购物车实物商品列表
    private suspend fun getProductList(): ProductBean {
        val paramInSkuHeader = mutableMapOf<String, String>()
        // Limits the cart fetch to physical SKUs; the "_" entry changes on every call, so no two
        // requests carry the same parameter set.
        paramInSkuHeader["q[sku_cate_eq]"] = "physical"
        paramInSkuHeader["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest("api/cart.json", null, paramInSkuHeader)
        // The cart fetch always targets the local store host; other requests switch between the
        // two hosts by isGame or by area.
        request.putHeader("url_name", "https://www.store-local.example/")
        return coroutineScope {
            loadProductList(request)
        }
    }

    private suspend fun getCoupons(listId: List<String>): CouponsBean {
        val request = CommonRequest.commonFetchRequest("api/cart/coupons.json")
        // Each SKU id is appended as its own repeated sku_ids[] query entry rather than as one
        // joined value.
        for (i in listId.indices) {
            request.putQuery("sku_ids[]",listId[i])
        }
        return coroutineScope {
            loadCoupons(request)
        }
    }


    private suspend fun addWish(id: String, isGame: Boolean): Map<Any, Any> {
        val request = CommonRequest.commonFetchRequest("api/wishes.json")
        // Game wishes go to the global store host, and everything else goes to the local one.
        if (isGame) {
            request.putHeader("url_name", "https://www.store-global.example/")
        } else {
            request.putHeader("url_name", "https://www.store-local.example/")
        }
        request.putParam("wish[sku_id]", id)
        request.putParam("_", System.currentTimeMillis().toString())
        return coroutineScope {
            loadWish(request)
        }
    }

    val recTitle = MutableLiveData<String>()

    val purchaseTip = MutableLiveData<String>()

    private val newCustomModel = NewCustomModel()

    //获取提示语请求
    fun getRecShow() {
        // The hint is fetched through NewCustomModel, and its response is routed to
        // getRecShowCallback via handleRequest.
        launch {
            val result = newCustomModel.fetchCartHint()
            handleRequest(
                result, getRecShowCallback(this@AllProModel)
            )
        }
    }

    //筛选无效商品
    private fun getInvalidProList(): List<CartProSku> {
        proInvalidLists.clear()
        proLists.forEach {
            if (it.sku.status != "sale") {
                proInvalidLists.add(it)
            } else if (it.sku.status == "sale" && it.sku.inventory?.sellable_count == 0) {
                // This rewrite mutates the shared CartProSku, so getAllProList, which runs after
                // it, sees a non-"sale" status and leaves the item out of the valid list.
                it.sku.status = "sellout"
                proInvalidLists.add(it)
            } else if (it.sku.support_cash_pay != true) {
                it.sku.status = "onlyScore"
                proInvalidLists.add(it)
            }

        }
        return proInvalidLists
    }

    /**
     * Keeps every item whose status is still "sale" in original order, then derives the purchase
     * flags. Because it reads statuses rewritten by getInvalidProList, it must run after that
     * method.
     */
    private fun getAllProList(): List<CartProSku> {
        allProLists.clear()
        //记录非在售商品的位置，其余商品加入列表
        val outOfStock = mutableListOf<Int>()
        proLists.forEachIndexed { index, cartProSku ->
            if (cartProSku.sku.status != "sale") {
                outOfStock.add(index)
            }
        }
        // The index pass and the full copy give the same result when nothing is off sale; the copy
        // just skips the per-index search.
        if (outOfStock.isNotEmpty()) {
            proLists.forEachIndexed { index, _ ->
                var notFound = true
                for (i in outOfStock) {
                    if (index == i) {
                        notFound = false
                        break
                    }
                }
                if (notFound) {
                    allProLists.add(proLists[index])
                }
            }
        } else {
            allProLists.addAll(proLists)
        }
        allProLists.forEach {
            // The per-account limit is used only when it does not exceed sellable stock. Otherwise
            // the item is judged against stock alone. Example: limit 2, stock 5, quantity 3 gives
            // limit=true and quota=true.
            if (it.sku.account_buy_limit != null && it.sku.account_buy_limit!!.toInt() <= it.sku.inventory!!.sellable_count) {
                it.limit = true
                it.quota = it.quantity > it.sku.account_buy_limit!!.toInt()
                it.canChoose = !(it.quantity > it.sku.account_buy_limit!!.toInt())
            } else {
                it.limit = false
                it.stockOut = it.quantity > it.sku.inventory!!.sellable_count
                it.canChoose = !(it.quantity > it.sku.inventory!!.sellable_count)
            }
            // This runs after both branches, so canChoose finally depends only on quantity versus
            // sellable_count. In the example above (quantity 3, stock 5) it ends up true.
            it.canChoose = !(it.quantity > it.sku.inventory!!.sellable_count)
        }
        return allProLists
    }

    private fun getInMonthList(): List<CartProSku> {
        proAllLists.clear()
        allProLists.forEach {
            // created_at_timestamp is in seconds, hence the *1000. The window is 30 days, which is
            // 2,592,000,000 ms, and the 1000L keeps that product in Long arithmetic.
            if ((System.currentTimeMillis() - it.created_at_timestamp * 1000L) < 30 * 60 * 60 * 24 * 1000L) {
                proAllLists.add(it)
            }
        }
        return proAllLists
    }

    private fun getMonthAgoList() : List<CartProSku> {
        monthProLists.clear()
        allProLists.forEach {
            // This is the complement of the in-month test, so an item exactly 30 days old belongs
            // here.
            if ((System.currentTimeMillis() - it.created_at_timestamp * 1000L) >= 30 * 60 * 60 * 24 * 1000L) {
                monthProLists.add(it)
            }
        }
        return monthProLists
    }


    /**
     *---------------------------------------------数据处理-------------------------------------------------------
     */

    fun setProList(pro: List<CartProSku>, map: HashMap<String, Boolean>? = null) {
        proLists = pro
        idList.clear()
        if (map != null) {
            // idList is filled inside the key loop, so it gets every product id once per map key.
            // For example, 2 keys and 3 products give 6 entries, and a null or empty map leaves
            // idList empty.
            map.keys.forEach {
                proLists.forEach { it1 ->
                    idList.add(it1.sku.id.toString())
                    if (it1.sku.id.toString() == it) {
                        it1.selected = true
                    }
                }
            }
        }

        splitProData()
    }

    /**
     * Call order matters: the invalid pass rewrites statuses before the valid list is built, and
     * both month splits read the valid list. postValue lets this run from a background coroutine.
     */
    internal fun splitProData() {
        getInvalidProList()
        getAllProList()
        getInMonthList()
        getMonthAgoList()

        multiList.clear()
        multiList.add(GameBeanEntity(3).apply {
            bean = proAllLists//一个月内
        })
        multiList.add(GameBeanEntity(4).apply {
            bean = monthProLists//一个月外
        })

        proInvalidBean.postValue(proInvalidLists)
        multiListResult.postValue(multiList)
        // True only when the cart has neither valid nor invalid items, which marks the page as
        // empty.
        pageProAll.postValue(allProLists.isEmpty() && proInvalidLists.isEmpty())
    }

    val addWishResult = MutableLiveData<Map<Any,Any>>()
    fun addWishData(id: String, isGame: Boolean) {
        // The wish response map is posted as-is, with no success check here.
        viewModelScope.launch {
            val result = addWish(id,isGame)
            addWishResult.postValue(result)
        }
    }

    fun setProData(refresh: Boolean? = null,map: HashMap<String, Boolean>? = null) {
        // refresh and map are passed through untouched to setProDataCallback, which receives the
        // cart response via handleRequest.
        launch {
            val result = getProductList()
            handleRequest(
                result, setProDataCallback(refresh,map, this@AllProModel)
            )
        }
    }

    val getReduceResult = MutableLiveData<List<CartProSku>>()
    val deleteProResult = MutableLiveData<List<CartProSku>>()
    val slideDeletePro = MutableLiveData<Boolean>()
    val clickDelProResult = MutableLiveData<List<CartProSku>>()

    fun eventPost(manage: Boolean) {
        // Broadcasts a LoadingBean carrying manage on the default EventBus, so any subscriber
        // registered there receives it.
        EventBus.getDefault().post(LoadingBean(manage))
    }

    /**
     * Sends one cart_skus entry per id, and every entry gets the same quantity, doWhat. deletePros
     * treats "0" as removal and any other value as a quantity change.
     */
    private suspend fun deletePro(id: List<String>, doWhat: String): ProductBean {
        val paramInSkuHeader = mutableMapOf<String, String>()
        paramInSkuHeader["locale"] = "js"
        paramInSkuHeader["q[sku_cate_eq]"] = "physical"
        paramInSkuHeader["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest("api/cart.json", null, paramInSkuHeader)

        for (i in id.indices) {
            request.putParam("cart[cart_skus][${i}][sku_id]", id[i])
            request.putParam("cart[cart_skus][${i}][quantity]", doWhat)
            // The same flat "quantity" key is set to "1" on every iteration, so at most one such
            // parameter results, whatever the id count.
            request.putParam("quantity", "1")
        }

        request.putHeader("url_name", "https://www.store-local.example/")
        return coroutineScope {
            loadDeletePro(request)
        }
    }
    fun deletePros(id: List<String>, doWhat: String,isSlideDelete: Boolean,isInvalid: Boolean) {
        viewModelScope.launch {
            val result = deletePro(id,doWhat)
            // Routing of the response. For "0", a swipe delete reports only whether cart_sku came
            // back non-null; otherwise the list goes to deleteProResult for invalid items or to
            // clickDelProResult for a normal delete. isSlideDelete wins over isInvalid, and any
            // other doWhat feeds getReduceResult.
            when(doWhat) {
                "0"-> {
                    if (isSlideDelete) {
                        if(result.cart_sku == null) {
                            slideDeletePro.postValue(false)
                        } else {
                            slideDeletePro.postValue(true)
                        }
                    } else if(isInvalid) {
                        deleteProResult.postValue(result.cart_sku)
                    } else {
                        clickDelProResult.postValue(result.cart_sku)
                    }
                }
                else-> {
                    getReduceResult.postValue(result.cart_sku)
                }
            }
        }
    }

    /**
     * Lowercase-c getcouponResult carries gift packs from getCouponSingle. The capital-C
     * getCouponResult carries the Boolean from the optimal-coupon run.
     */
    val getcouponResult = MutableLiveData<List<GiftPack>>()
    val getCouponResult = MutableLiveData<Boolean>()
    private suspend fun getSingleCoupon(id: String, isGame: Boolean): CouponBean {
        val paramInSkuHeader = mutableMapOf<String, String>()
        paramInSkuHeader["locale"] = "js"
        // api_area is always "abroad" here, even when isGame is false; only the url_name host
        // follows isGame.
        paramInSkuHeader["api_area"] = "abroad"
        paramInSkuHeader["obnotro_version"] = "1"
        paramInSkuHeader["obnotro_client"] = "android"
        paramInSkuHeader["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest(
            "api/skus/$id/service.json", null, paramInSkuHeader
        )
        if (isGame) {
            request.putHeader("url_name", "https://www.store-global.example/")
        } else {
            request.putHeader("url_name", "https://www.store-local.example/")
        }
        return coroutineScope {
            loadSingleCoupon(request)
        }
    }

    fun getCouponSingle(id: String, isGame: Boolean) {
        viewModelScope.launch {
            val result = getSingleCoupon(id, isGame)
            getcouponResult.postValue(result.gift_packs)
        }
    }

    /**
     *----------------------------------------------优惠券模块代码------------------------------------------------------
     */
    private suspend fun getUserCoupons(which: String, id: List<String>): UserCouponBean {
        val request = CommonRequest.commonFetchRequest("api/account_coupons.json")
        for (i in id.indices) {
            request.putQuery("sku_ids[]", id[i])

        }
        // Only the exact string "game" selects the global host; any other value, including
        // "physical", uses the local host.
        if (which == "game") {
            request.putHeader("url_name", "https://www.store-global.example/")
        } else {
            request.putHeader("url_name", "https://www.store-local.example/")
        }
        // filter_cart=true is sent on every account-coupon request, alongside one sku_ids[] entry
        // per cart id.
        request.putQuery("filter_cart", "true")
        return coroutineScope {
            loadUserCoupons(request)
        }
    }


    private suspend fun getCouponsLists(which: String): AllCouponsList {
        val request = CommonRequest.commonFetchRequest("api/event_gift_packs.json")
        // api_area and host both come from which, so event packs for games and for physical goods
        // come from different hosts.
        if (which == "game") {
            request.putQuery("api_area", "abroad")
            request.putHeader("url_name", "https://www.store-global.example/")
        } else {
            request.putQuery("api_area", "native")
            request.putHeader("url_name", "https://www.store-local.example/")
        }
        return coroutineScope {
            loadCouponsLists(request)
        }
    }

    /**
     * Has two modes. With isGet false it only appends a candidate price and returns false. With
     * isGet true it posts the bean for the lowest collected price and returns true, or returns
     * false when no bean matches.
     */
    fun getOptimalCoupon(str: BigDecimal, isGet: Boolean): Boolean {
        if (!isGet) {
            pricelist.add(str)
        } else {
            // When no price was collected, min is a String, which never equals a BigDecimal
            // optimalPrice, so nothing is posted.
            val max: Any = if (pricelist.isNotEmpty()) {
                Collections.min(pricelist) as BigDecimal
            } else ""
            val set: MutableSet<BigDecimal> = HashSet()
            // max1 ends as the last price that appears a second time in pricelist, or -1 when
            // every price is unique.
            var max1 = BigDecimal((-1.0).toString()) // 重复值
            for (decimal in pricelist) {
                if (!set.add(decimal)) {
                    max1 = decimal
                }
            }
            for (bean in optimals) {
                // If the lowest price occurs twice, as when the event and account calculations
                // tie, only an account coupon with a nonzero couponId is accepted. Example: [80,
                // 80] posts the account bean, while [90, 80] posts the first bean priced at 80.
                // BigDecimal equality here is scale-sensitive, so 80.0 and 80.00 differ.
                if (max1 == max) {
                    if (bean.optimalPrice == max && bean.isFromUser && bean.couponId != 0) {
                        bean.type = 2
                        optimalCoupon.postValue(bean)
                        return true
                    }
                } else if (bean.optimalPrice == max) {
                    // A nonzero giftId marks a bean filled by getAbroad from an event pack.
                    bean.type = if (bean.giftId != 0) {
                        1
                    } else {
                        2
                    }
                    optimalCoupon.postValue(bean)
                    return true
                }

            }
        }
        return false
    }


    fun getOptimalCoupon(
        map: HashMap<String, String>,
        id: List<String>,
        type: String,
        price: BigDecimal,
        area: String,
    ) {
        // Runs the whole two-source calculation and posts its Boolean. The winning coupon is not
        // posted until getOptimalCoupon(price, true) is called afterwards.
        viewModelScope.launch {
            val result = getOptimalCoupons(map, id, type, price, area)
            getCouponResult.postValue(result)
        }

    }


    /**
     * Order is fixed: reset shared state, score event coupons, then account coupons, each
     * appending one price to pricelist. map maps SKU id to price string, type selects both the
     * coupon category and the host, and area is only copied onto the event bean.
     */
    suspend fun getOptimalCoupons(
        map: HashMap<String, String>,
        id: List<String>,
        type: String,
        price: BigDecimal,
        area: String,
    ): Boolean {
        //清空上次计算的价格
        if (pricelist.isNotEmpty()) {
            pricelist.clear()
            map1.clear()
        }

        if (optimals.isNotEmpty()) {
            optimals.clear()
        }
        val result = getCouponsLists(type)
        getOptimalCoupon(getAbroad(map, result, price, id, type, area), false)
        // getOptimalCoupons2 returns true unconditionally, so this result reports completion
        // rather than whether a coupon was found.
        return getOptimalCoupons2(map, id, type, price)
    }

    suspend fun getOptimalCoupons2(
        map: HashMap<String, String>,
        id: List<String>, type: String, price: BigDecimal,
    ): Boolean {
        // Account coupons are fetched only after the event-pack price has been appended, which
        // puts the event bean ahead of the account bean in optimals.
        val result = getUserCoupons(type, id)
        getOptimalCoupon(getUserCount(map, result, price, id, type), false)
        return true
    }

    /**
     * 返回最优解，即总和的最小值
     * 1.是否是满减券，满多少，减多少或是打折
     * 2.是否存在重叠的物品
     * 3.该物品价格
     * 这个部分来自官方活动
     */
    fun getAbroad(
        map: HashMap<String, String>,
        Lists: AllCouponsList,
        price: BigDecimal,
        id: List<String>,
        type: String,
        area: String,
    ): BigDecimal {
        // free holds zero as a string; it is the floor for discounted prices and the reset value
        // of freeCount per event and per coupon.
        val free = BigDecimal(0.0.toString()).toString()
        var freeCount: String
        var toDiscount: BigDecimal
        val p1 = price
        // minPrice starts at the undiscounted total, so if no coupon qualifies the method returns
        // price unchanged and the shared idbean keeps its defaults.
        var minPrice = price

        val idbean = IdBean()
        val percentMap = HashMap<Int, String>()
        var iNeedItemCount: Int//需要的物品数量
        val events = Lists.events
        if (events != null) {
            for (i in events.indices) {
                freeCount = BigDecimal(free).toString()
                val couponInvalid = events[i].run {
                    TimeUtils.isCouponsInvalid(
                        this.from_timestamp, this.to_timestamp
                    )
                }
                // Events for which TimeUtils.isCouponsInvalid returns a negative value are skipped
                // entirely.
                if (couponInvalid < 0) continue
                val coupons = events[i].coupons
                for (j in coupons.indices) {
                    freeCount = BigDecimal(free).toString()
                    // A coupon is scored once for every entry in cates that equals type.
                    for (z in coupons[j].cates.indices) {
                        if (coupons[j].cates[z] == type) {
                            // With no apply_to, or with neither list set, the coupon covers the
                            // whole cart: the eligible amount is the full price and one qualifying
                            // item is assumed.
                            if (coupons[j].apply_to?.exclude_games == null && coupons[j].apply_to?.include_games == null || coupons[j].apply_to == null) {
                                iNeedItemCount = 1
                                freeCount = price.toString()
                            } else {
                                iNeedItemCount = 0
                                // Sums the map price of every cart id listed in include_games,
                                // defaulting to 0.00, and counts each match.
                                for (u in coupons[j].apply_to!!.include_games.orEmpty()) {
                                    for (v in id.indices) {
                                        if (id[v] == u.toString()) {
                                            iNeedItemCount += 1
                                            freeCount = (BigDecimal(freeCount) + BigDecimal(
                                                map[id[v]] ?: "0.00"
                                            )).toString()
                                            ObnotroLogUtil.i("大厅里找到一个能用的id：${id[v]},当前可以用这张券的总价格为：$freeCount")
                                        }
                                    }
                                }
                                // freeCount starts from the full price once, and each excluded id
                                // found in the cart is subtracted from it. Every cart id that
                                // matches none of the excluded ids also raises iNeedItemCount.
                                if (!coupons[j].apply_to!!.exclude_games.isNullOrEmpty()) {
                                    freeCount = price.toString()
                                }
                                for (m in coupons[j].apply_to!!.exclude_games.orEmpty()) {
                                    for (n in id.indices) {
                                        //1.先判断id是否为黑名单id,如果是继续
                                        if (id[n] == m.toString()) {
                                            //2.判断map里是否含有这个id
                                            if (map.containsKey(id[n])) {
                                                val getOutDis = map[id[n]] ?: "0.00"
                                                freeCount = (BigDecimal(freeCount) - BigDecimal(
                                                    getOutDis
                                                )).toString()
                                                ObnotroLogUtil.i("大厅里找到一个不能用的id：${id[n]},除去后订单价格还剩$freeCount")
                                            }
                                        } else if (coupons[j].apply_to!!.exclude_games.orEmpty().none { it.toString() == id[n] }) {
                                            iNeedItemCount += 1
                                        }
                                    }
                                }
                            }
                            // Skips the coupon unless at least one item qualifies and the eligible
                            // amount reaches minimum_order.
                            if (!(iNeedItemCount > 0 && (BigDecimal(freeCount) >= BigDecimal(
                                    coupons[j].minimum_order.toDouble().toString()))
                            )) continue
                            if (coupons[j].discount_type == "price") {
                                // A fixed-amount coupon is taken off the whole order price, not
                                // only the eligible part. Example: price 100, value 15 gives 85.
                                toDiscount = BigDecimal(
                                    price.subtract(
                                        BigDecimal(
                                            coupons[j].value.toDouble().toString()
                                        )
                                    ).toString()
                                )
                            } else {
                                val percent = "${coupons[j].value}%"
                                percentMap[coupons[j].id] = percent
                                // A percentage coupon with value v gives price×(1−v/100) when the
                                // whole cart is eligible, and otherwise price minus
                                // freeCount×v/100. Example: v=20, price 100, freeCount 70 gives
                                // 86; a fully eligible 100 gives 80.
                                toDiscount = if (price == BigDecimal(freeCount)) {
                                    val f = 1 - (coupons[j].value.toDouble() / 100)
                                    BigDecimal(BigDecimal(freeCount).multiply(BigDecimal(f.toString())).toString())
                                } else {
                                    val f = coupons[j].value.toDouble() / 100
                                    price.subtract(
                                        BigDecimal(
                                            BigDecimal(freeCount).multiply(BigDecimal(f.toString())).toString()
                                        )
                                    )
                                }
                            }
                            toDiscount = if (toDiscount < BigDecimal(free)) BigDecimal(free) else toDiscount
                            // Only a strictly lower total replaces the best so far, so among equal
                            // results the first coupon examined is kept.
                            if (toDiscount < minPrice) {
                                idbean.optimalPrice = toDiscount
                                idbean.giftId = events[i].id
                                idbean.couponId = coupons[j].id
                                idbean.isFromUser = false
                                idbean.area = area
                                if (coupons[j].discount_type == "price") {
                                    idbean.price =
                                        BigDecimal(coupons[j].value.toDouble().toString())
                                    idbean.discountType = ""
                                } else {
                                    // For percentage coupons, price stores the amount saved, order
                                    // total minus the new total, and discountType stores the "v%"
                                    // label recorded for that coupon id.
                                    val f = p1.subtract(toDiscount)
                                    idbean.price = f
                                    for (key in percentMap.keys) {
                                        if (key == idbean.couponId) {
                                            idbean.discountType = percentMap[key].toString()
                                        }
                                    }
                                }
                                minPrice = minPrice.min(toDiscount)
                            }
                        }
                    }
                }
            }
            // The bean is added even when no coupon qualified, so optimals can hold an untouched
            // default bean.
            optimals.add(idbean)
        }

        return minPrice
    }


    /**
     * 返回最优解，即总和的最小值
     * 1.是否是满减券，满多少，减多少或是打折
     * 2.是否存在重叠的物品
     * 3.该物品价格
     * 第二部分
     * 这个部分来自用户所拥有的优惠券
     */
    private fun getUserCount(
        balance: HashMap<String, String>,
        userCouponBean: UserCouponBean,
        str: BigDecimal,
        id: List<String>, which: String,
    ): BigDecimal {
        // Same scoring idea as getAbroad, but over account coupons. origin carries the best total
        // so far and is what gets returned.
        val free = BigDecimal(0.0.toString()).toString()
        var freeCount: String
        var toDiscount: BigDecimal
        var origin = str
        var minPrice = BigDecimal.valueOf(Int.MAX_VALUE.toLong())
        // dis, couponIdCount and createdTimeMap record only coupons that set a new best total.
        // Tie-breaking later compares against these maps, and createdTimeMap is keyed by
        // threshold, so two coupons with the same threshold share one entry.
        val dis =
            HashMap<BigDecimal, Double>() //<优惠券面额,门槛值>
        val couponIdCount =
            HashMap<BigDecimal, Int>() //<优惠券面额,id>
        val createdTimeMap = HashMap<Double, Long>() //<门槛值,剩余有效时间>
        var percent = ""
        val percentMap = HashMap<Int, String>()
        val idbean = IdBean()
        val userCouponList = userCouponBean.account_coupons
        if (userCouponList != null) {
            for (i in userCouponList.indices) {
                freeCount = BigDecimal(free).toString()
                // Only available coupons are timed; unavailable ones get -1, and only a positive
                // value lets a coupon be scored.
                val invalidTimestamp: Long = if (userCouponList[i].available == true) {
                    TimeUtils.isCouponsInvalid(
                        0,
                        userCouponList[i].coupon.valid_until_timestamp
                    )
                } else {
                    -1
                }
                var next = false //标识是否找到了一个能用的id
                if (invalidTimestamp > 0) {
                    // freeCount sums the map prices of cart ids the coupon lists in
                    // available_sku_ids, and next records whether any cart id matched.
                    for (j in userCouponList[i].available_sku_ids.indices) {
                        for (t in id.indices) {
                            if (id[t] == userCouponList[i].available_sku_ids[j].toString()) {
                                freeCount =
                                    (BigDecimal(freeCount) + BigDecimal(
                                        balance[id[t]] ?: "0.00"
                                    )).toString()
                                ObnotroLogUtil.i("账户里找到一个能用的id：${id[t]},当前可以用这张券的总价格为：$freeCount")
                                next = true
                            }
                        }
                    }
                }
                if (!next) continue
                // Eligibility needs only the eligible amount to reach minimum_order; unlike
                // getAbroad there is no separate item count.
                if (BigDecimal(freeCount) >= BigDecimal(
                        userCouponList[i].coupon.minimum_order.toDouble().toString()
                    )
                ) {
                    val removeDis: BigDecimal
                    // removeDis is the money the coupon saves: its face value for fixed coupons,
                    // or freeCount×v/100 for percentage coupons. toDiscount is the resulting order
                    // total, worked out the same way as in getAbroad.
                    if (userCouponList[i].coupon.discount_type == "price") {
                        toDiscount = str.subtract(
                            BigDecimal(
                                userCouponList[i].coupon.value.toDouble().toString()
                            )
                        )
                        removeDis = BigDecimal(
                            userCouponList[i].coupon.value.toDouble().toString()
                        )
                        if (minPrice > removeDis) minPrice = removeDis
                    } else {
                        if (str == BigDecimal(freeCount)) {
                            val f = 1 - (userCouponList[i].coupon.value.toDouble() / 100)
                            toDiscount =
                                BigDecimal(BigDecimal(freeCount).multiply(BigDecimal(f.toString()))
                                    .toString())
                            removeDis =
                                BigDecimal(BigDecimal(freeCount).multiply(BigDecimal((userCouponList[i].coupon.value.toDouble() / 100).toString()))
                                    .toString())
                            if (minPrice > removeDis) minPrice = removeDis
                        } else {
                            val f = userCouponList[i].coupon.value.toDouble() / 100
                            removeDis =
                                BigDecimal(BigDecimal(freeCount).multiply(BigDecimal(f.toString()))
                                    .toString())
                            toDiscount = str.subtract(
                                BigDecimal(
                                    BigDecimal(freeCount).multiply(
                                        BigDecimal(
                                            f.toString()
                                        )
                                    ).toString()
                                )
                            )
                            if (minPrice > removeDis) minPrice = removeDis
                        }
                        percent = "${userCouponList[i].coupon.value}%"
                    }
                    if (toDiscount < BigDecimal(free)) {
                        toDiscount = BigDecimal(free)
                    }
                    // A strictly lower total makes this coupon the new best and records its
                    // savings, threshold, remaining time and id for later ties.
                    if (toDiscount < origin) {
                        dis[removeDis] = userCouponList[i].coupon.minimum_order.toDouble()
                        createdTimeMap[userCouponList[i].coupon.minimum_order.toDouble()] =
                            invalidTimestamp
                        couponIdCount[removeDis] = userCouponList[i].coupon.id
                        idbean.optimalPrice = toDiscount
                        idbean.couponId = userCouponList[i].coupon.id
                        idbean.isFromUser = true
                        idbean.area = which
                        if (userCouponList[i].coupon.discount_type == "price") {
                            idbean.price =
                                BigDecimal(userCouponList[i].coupon.value.toDouble().toString())
                        } else {
                            idbean.price = str.subtract(toDiscount)
                            idbean.discountType = percent
                            percentMap[userCouponList[i].coupon.id] = percent
                        }
                        ObnotroLogUtil.i("asd","getUserCount:找到一张最优券，id:${userCouponList[i].coupon.id} ")
                        origin = toDiscount
                    } else if (toDiscount == origin) {
                        idbean.optimalPrice = toDiscount
                        idbean.isFromUser = true
                        idbean.area = which
                        if (userCouponList[i].coupon.discount_type == "price") {
                            idbean.price =
                                BigDecimal(userCouponList[i].coupon.value.toDouble().toString())
                        } else {
                            idbean.price = str.subtract(toDiscount)
                        }
                        //先判断这张券面额是不是最小的，不是就取原来记录的id
                        if (!dis.containsKey(removeDis)) {
                            for (x in dis.keys) {
                                if (x < removeDis) {
                                    idbean.couponId = couponIdCount.getValue(x)
                                    ObnotroLogUtil.i("asd","getUserCount:最优券面额不相等，上一张面额更小，id:${couponIdCount.getValue(x)} ")
                                } else {
                                    idbean.couponId = userCouponList[i].coupon.id
                                    ObnotroLogUtil.i("asd","getUserCount:最优券面额不相等，当前券面额更小，id:${userCouponList[i].coupon.id} ")
                                }
                            }
                        } else {
                            //就判断这个面额是不是门槛值最高的，不是就取原来记录的id
                            if (userCouponList[i].coupon.minimum_order.toDouble() > dis.getValue(
                                    removeDis
                                )
                            ) {
                                idbean.couponId = userCouponList[i].coupon.id
                                ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，当前门槛最高，id:${userCouponList[i].coupon.id} ")
                            } else if (userCouponList[i].coupon.minimum_order.toDouble() == dis.getValue(
                                    removeDis
                                )
                            ) {
                                //再判断，这个门槛值是不是失效时间最早的
                                if (invalidTimestamp < createdTimeMap.getValue(dis.getValue(removeDis))) {
                                    idbean.couponId = userCouponList[i].coupon.id
                                    ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，门槛相等，当前快失效了，id:${userCouponList[i].coupon.id} ")
                                } else if (invalidTimestamp > createdTimeMap.getValue(dis.getValue(
                                        removeDis
                                    ))
                                ) {
                                    idbean.couponId = couponIdCount.getValue(removeDis)
                                    ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，门槛相等，上一张快失效了，id:${userCouponList[i].coupon.id} ")
                                } else {
                                    idbean.couponId = userCouponList[i].coupon.id
                                    ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，门槛相等，失效时间相同，取这张，id:${userCouponList[i].coupon.id} ")
                                }
                            } else {
                                idbean.couponId = couponIdCount.getValue(removeDis)
                                ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，当前门槛低，取上一张，id:${userCouponList[i].coupon.id} ")
                            }
                        }
                        if (userCouponList[i].coupon.discount_type == "price") {
                            idbean.discountType = ""
                        } else {
                            // The percentage label is looked up by the chosen id. If that id was
                            // never recorded in percentMap, discountType keeps its previous value.
                            for (key in percentMap.keys) {
                                if (key == idbean.couponId) {
                                    idbean.discountType = percentMap[key].toString()
                                }
                            }
                        }
                        origin = toDiscount
                    }
                }
            }
            // As in getAbroad, the bean is added whenever the account list is non-null, even if no
            // coupon qualified.
            optimals.add(idbean)
        }
        return origin
    }

    /**
     * 获取活动礼包的领取情况
     */
    private suspend fun getCouponsLeftProduct(id: Int, which: String): Map<String, Any> {
        val request = CommonRequest.commonFetchRequest(
            "api/event_gift_packs/$id.json"
        )
        // This method expects "abroad" or "native", not "game". Any other value sends the request
        // without a url_name header.
        if (which == "abroad") {
            request.putHeader("url_name", "https://www.store-global.example/")
        } else if (which == "native") {
            request.putHeader("url_name", "https://www.store-local.example/")
        }
        return coroutineScope {
            loadCouponsLeft(request)
        }
    }


    val getCouponLeft = MutableLiveData<Map<String, Any>>()

    /**
     * Posts the raw gift-pack status map for one event id.
     */
    fun getCouponLeft(id: Int, type: String) {
        viewModelScope.launch {
            val result = getCouponsLeftProduct(id, type)
            getCouponLeft.postValue(result)
        }
    }

    val myAddressResult = MutableLiveData<Int>()
    fun tracker(name: String, type: String, activity: ShoppingCartActivity) {
        // Each tracker overload attaches a TrackNode with page_name and type to the given screen,
        // then posts a "visitPage" event for that same screen.
        val viewNode = TrackNode("page_name" to name, "type" to type)
        Tracker.setTrackNode(activity, viewNode)
        Tracker.postTrack(activity, "visitPage")
    }

    fun tracker(name: String, type: String, fragment: CartGameContainerFragment) {
        val viewNode = TrackNode("page_name" to name, "type" to type)
        Tracker.setTrackNode(fragment, viewNode)
        Tracker.postTrack(fragment, "visitPage")
    }

    fun tracker(name: String, type: String, fragment: CartProductContainerFragment) {
        val viewNode = TrackNode("page_name" to name, "type" to type)
        Tracker.setTrackNode(fragment, viewNode)
        Tracker.postTrack(fragment, "visitPage")
    }

    /**
     * Opens the React Native container on the page built by PageSkipUtils.orderStyle, passing the
     * SKU ids to pay for, the area, the fixed "Orders::CartOrder" page name, the id and an
     * optional address id.
     */
    fun jumpOder(jumpType: String, jumpArea: String, id: Int, context: Context,idPayList: List<String>,addressId: Int ? = null) {
        RnContainerActivity.launch(context,
            PageSkipUtils.orderStyle(jumpType, idPayList,jumpArea, "Orders::CartOrder", id,addressId))
    }
    private suspend fun fetchMyAddressList(): MyAddressBean {
        // Passes "v5" as the second argument of commonFetchRequest, unlike the other requests
        // here, and targets the local host.
        val request = CommonRequest.commonFetchRequest("api/me/detailed_addresses.json","v5")
        request.putHeader("url_name", "https://www.store-local.example/")
        return coroutineScope {
            loadMyAddressList(request)
        }
    }
    fun getMyAddress(error:(result:HttpResponse) -> Boolean) {
        // Success goes to getMyAddressCallback. Failures go through getMyAddressErrorCallback,
        // which is built from the caller's error lambda.
        launch {
            val result = fetchMyAddressList()
            handleRequest(
                result,getMyAddressCallback(this@AllProModel),getMyAddressErrorCallback(error)
            )
        }
    }

    /**
     * Left empty; this model needs no start-up work when BaseViewModule calls start.
     */
    override fun start() {}
}
