/*
 * Loads the physical-goods cart and turns it into LiveData for the cart screens, and computes the
 * best coupon for a set of cart SKUs. A fetched cart goes through setProList and then
 * splitProData. There, getAllProList drops items whose SKU status is not "sale" and sets limit and
 * stock flags, and getCountProList keeps the items whose SKU price is below their cart price. For
 * coupons, getOptimalCoupons resets the shared pricelist and optimals. It then records one best
 * price from event gift packs (getAbroad) and one from account coupons (getUserCount). A later
 * getOptimalCoupon(price, true) call picks between those records and posts the winner. The
 * remaining methods send single requests for cart edits, wishes, coupon details and addresses,
 * post tracking events and open the order page.
 */
package com.priritia.sonkwoandroid.cart.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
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
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import com.priritia.sonkwoandroid.cart.bean.ProductBean
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean
import com.priritia.sonkwoandroid.cart.fragment.CartGameContainerFragment
import com.priritia.sonkwoandroid.cart.fragment.CartProductContainerFragment
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import java.math.BigDecimal
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CountProModel : BaseViewModule() {

    //控制商品数量的
    val pageProCount = MutableLiveData<Boolean>()
    /**
     * proBean gets the sale-status items and proCountBean the lower-SKU-price subset. Each post
     * reuses the same list instance, which the next splitProData clears and refills, so an
     * observer that keeps a list sees it change.
     */
    val proBean = MutableLiveData<List<CartProSku>>()
    val proCountBean = MutableLiveData<List<CartProSku>>()
    /**
     * Cleared on every setProList call and refilled only when a selection map is passed; with a
     * null map it stays empty.
     */
    val idList = ArrayList<String>()

    //定义价格集合
    private val pricelist = ArrayList<BigDecimal>()

    /**
     * map1 is only cleared, together with pricelist, when getOptimalCoupons starts. pricelist
     * collects the prices passed to getOptimalCoupon with isGet false during one computation.
     */
    private val map1 = HashMap<BigDecimal, Any>()

    /**
     * Receives the IdBean chosen by getOptimalCoupon(price, true). Its type is 1 for an event
     * coupon with a non-zero giftId and 2 otherwise.
     */
    val optimalCoupon = MutableLiveData<IdBean>()
    /**
     * Filled during one computation with the bean from getAbroad first and then the bean from
     * getUserCount. Each is added only when its source list is non-null, and the selection loop
     * scans them in that order.
     */
    private val optimals = ArrayList<IdBean>()

    /**
     * proLists is the raw cart as last passed to setProList. The two mutable lists are derived
     * from it and rebuilt in place by splitProData.
     */
    var proLists: List<CartProSku> = ArrayList()
    var allProLists: MutableList<CartProSku> = ArrayList()
    var countProLists: MutableList<CartProSku> = ArrayList()

    /**
     * Used here only to fetch the cart hint for getRecShow.
     */
    private val newCustomModel = NewCustomModel()
    val recTitle = MutableLiveData<String>()
    val purchaseTip = MutableLiveData<String>()
    val addWishResult = MutableLiveData<Map<Any, Any>>()
    val getReduceResult = MutableLiveData<List<CartProSku>?>()
    val deleteProResult = MutableLiveData<List<CartProSku>?>()
    val slideDeletePro = MutableLiveData<Boolean>()
    val clickDelProResult = MutableLiveData<List<CartProSku>?>()
    /**
     * getcouponResult (lower-case c) carries the gift packs of one SKU. getCouponResult
     * (upper-case C) carries the completion flag of the optimal-coupon computation.
     */
    val getcouponResult = MutableLiveData<List<GiftPack>>()
    val getCouponResult = MutableLiveData<Boolean>()
    val getCouponLeft = MutableLiveData<Map<String, Any>>()
    /**
     * Holds an address id, or -1 when the account has no addresses.
     */
    val myAddressResult = MutableLiveData<Int>()

    /**
     * map的key为需要选中的商品id
     */
    fun setProList(pro: List<CartProSku>, map: HashMap<String, Boolean>? = null) {
        // The new list replaces the old one before anything else, so the split below always works
        // on this cart.
        proLists = pro
        idList.clear()
        // A key of the map selects every product whose SKU id string equals it. Products that
        // match no key keep whatever isSelected value they arrived with.
        if (map != null) {
            val set = map.keys
            for (id in set) {
                for (bean in proLists) {
                    idList.add(bean.sku.id.toString())
                    if (bean.sku.id.toString() == id) {
                        bean.isSelected = true
                    }
                }
            }
        }

        // Called last so the flags set above are already on the beans when the lists are posted.
        splitProData()
    }

    fun splitProData() {
        // getAllProList must run first because getCountProList reads allProLists.
        getAllProList()
        getCountProList()
        proBean.postValue(allProLists)
        proCountBean.postValue(countProLists)
        // True means no item has a SKU price below its cart price.
        pageProCount.postValue(countProLists.isEmpty())
    }

    /**
     * 从可结算的商品中筛选出sku价格低于购物车价格的商品
     *
     * @return MutableList<CartProSku>?
     */
    private fun getCountProList(): MutableList<CartProSku>? {
        // Both prices are cut to whole numbers before comparing. For example, "59.9" against
        // "69.0" gives 59 < 69 and the item is kept, while "59.9" against "59.5" gives 59 < 59,
        // which is false, and the item is dropped.
        countProLists.clear()
        for (bean: CartProSku in allProLists) {
            val price = bean.sku.price
            val dept_price = bean.price
            // An item with a missing or empty price on either side is skipped rather than parsed.
            if (price.isNullOrEmpty() || dept_price.isNullOrEmpty()) {
                continue
            }
            if (price.toDouble().toInt() < dept_price.toDouble().toInt()) {
                countProLists.add(bean)
            }
        }
        return countProLists
    }

    /**
     * 先筛选一遍，有几件是已经下架了的，剩下的都是可以结算的
     *
     * @return MutableList<CartProSku>?
     */
    private fun getAllProList(): MutableList<CartProSku>? {
        // Cleared first because the same list instance is refilled on every split.
        allProLists.clear()
        // Holds the positions in proLists whose SKU status is anything other than "sale".
        val xh = arrayListOf<Int>()
        for (index in proLists.indices) {
            //status!=sale 已下架的商品的数组角标
            if (proLists[index].sku.status != "sale") {
                xh.add(index)
            }
        }
        if (xh.isNotEmpty()) {
            for (index in proLists.indices) {
                var i = 0
                //下标与某个下架商品下标相同时结果为0
                for (j in xh) {
                    // The i terms cancel, so i becomes j xor index, which is zero only when j
                    // equals index. For example, with index 2 and xh [1, 2], j=1 gives 3 and j=2
                    // gives 0, so position 2 is left out.
                    i = i xor j xor (i xor index)
                    if (i == 0) break
                }
                if (i != 0) {
                    allProLists.add(proLists[index])
                }
            }
        } else {
            // With no off-sale items, the whole cart is copied unchanged.
            allProLists.addAll(proLists)
        }
        // The buy limit is used only when it is not above the sellable stock. Otherwise the stock
        // decides, and isCanChoose is true only when the quantity fits that bound.
        allProLists.forEach {
            val limit = it.sku.account_buy_limit
            if (limit != null) {
                // Example: limit 2, stock 10, quantity 3 gives isLimit true, isQuota true and
                // isCanChoose false.
                if (limit.toInt() <= it.sku.inventory.sellable_count) {
                    // 限购数量不超过库存，按限购判断
                    it.isLimit = true
                    it.isQuota = it.quantity > limit.toInt()
                    it.isCanChoose = it.quantity <= limit.toInt()
                } else {
                    // 不限购需要看库存
                    it.isLimit = false
                    // Example: no limit, stock 1, quantity 2 gives isStockOut true and isCanChoose
                    // false.
                    it.isStockOut = it.quantity > it.sku.inventory.sellable_count
                    it.isCanChoose = it.quantity <= it.sku.inventory.sellable_count
                }
            } else {
                // 不限购需要看库存
                it.isLimit = false
                it.isStockOut = it.quantity > it.sku.inventory.sellable_count
                it.isCanChoose = it.quantity <= it.sku.inventory.sellable_count
            }
        }
        return allProLists
    }

    /**
     * The selection map is forwarded only when refresh is true; for null or false, setProList gets
     * null and marks nothing selected.
     */
    fun setProData(refresh: Boolean? = null, map: HashMap<String, Boolean>? = null) {
        launch {
            val req = getProductList()
            handleRequest(req, { bean ->
                setProList(bean.cart_sku ?: ArrayList(), if (refresh == true) map else null)
            })
        }
    }

    fun getRecShow() {
        launch {
            // Posts the Chinese custom word of the hint with the highest weight. Nothing is posted
            // when the hint list is null or empty, or when any link in the chain is null.
            handleRequest(newCustomModel.fetchCartHint(), { hint ->
                hint.data.Cart_Hint?.maxByOrNull { it.weight }?.theme?.custom_word?.chs?.let { purchaseTip.postValue(it) }
            })
        }
    }

    /**
     * Fetches only physical-category cart SKUs, so game SKUs never reach these lists.
     */
    private suspend fun getProductList() = coroutineScope {
        val map = LinkedHashMap<String, String>()
        map["q[sku_cate_eq]"] = "physical"
        // Current milliseconds, so each request's query string differs.
        map["_"] = System.currentTimeMillis().toString()
        //创建请求
        val request = CommonRequest.commonFetchRequest(
            "api/cart.json",
            map = map
        )
        // Every request here sets url_name to one of two store hosts. Game or abroad requests get
        // the overseas host and all other requests get the mainland host.
        request.putHeader("url_name", "https://www.mainland-store.example/")
        return@coroutineScope fetchProductList(request)
    }

    fun eventPost(manage: Boolean) {
        // Any EventBus subscriber to LoadingBean receives the flag.
        EventBus.getDefault().post(LoadingBean(manage))
    }

    private suspend fun getCoupons(listId: List<String>): CouponsBean =
        coroutineScope {
            val request = CommonRequest.commonFetchRequest(
                "api/cart/coupons.json"
            )
            // sku_ids[] is added once per id, giving a repeated query key in list order.
            for (i in listId.indices) {
                request.putQuery("sku_ids[]", listId[i])
            }
            return@coroutineScope CoroutineHttp.instance().get(request, CouponsBean::class.java, null)
        }

    private suspend fun addWish(id: String, isGame: Boolean) = coroutineScope {
        val request = CommonRequest.commonFetchRequest(
            "api/wishes.json"
        )
        if (isGame) {
            request.putHeader("url_name", "https://www.overseas-store.example/")
        } else {
            request.putHeader("url_name", "https://www.mainland-store.example/")
        }
        // The SKU id is sent as a form parameter of the POST rather than as a query.
        request.putParam("wish[sku_id]", id)
        request.putParam("_", System.currentTimeMillis().toString())
        // The response is cast to Map<Any, Any> without checking its key and value types.
        return@coroutineScope CoroutineHttp.instance().post(request, Map::class.java, null) as Map<Any, Any>
    }

    fun addWishData(id: String, isGame: Boolean) {
        viewModelScope.launch {
            val bean = addWish(id, isGame)
            // Any exception from addWish is not caught here, so nothing is posted when the request
            // fails.
            addWishResult.postValue(bean)
        }
    }


    /**
     * Sends one PATCH to the cart in which every listed SKU gets the same quantity value doWhat:
     * "0" for removal, "+1" or "-1" for a change, as deletePros reads them.
     */
    suspend fun deletePro(id: List<String>, doWhat: String): ProductBean {
        val map = LinkedHashMap<String, String>()
        map["locale"] = "js"
        map["q[sku_cate_eq]"] = "physical"
        map["_"] = System.currentTimeMillis().toString()
        //创建请求
        val request = CommonRequest.commonFetchRequest(
            "api/cart.json",
            map = map
        )
        // Example: ids ["7", "9"] with doWhat "0" give cart[cart_skus][0][sku_id]=7,
        // [0][quantity]=0, [1][sku_id]=9 and [1][quantity]=0. The plain "quantity" parameter is
        // put once per id.
        for (index in id.indices) {
            request.putParam("cart[cart_skus][$index][sku_id]", id[index])
            request.putParam("cart[cart_skus][$index][quantity]", doWhat)
            request.putParam("quantity", "1")
        }
        request.putHeader("url_name", "https://www.mainland-store.example/")
        return coroutineScope { CoroutineHttp.instance().patch(request, ProductBean::class.java, null) }
    }

    fun deletePros(
        id: List<String>,
        doWhat: String,
        isSlideDelete: Boolean,
        isInvalid: Boolean
    ) {
        viewModelScope.launch {
            val post = deletePro(id, doWhat)
            // Picks which LiveData receives the returned cart. Any doWhat other than "0", "+1" or
            // "-1" still sends the PATCH but posts nothing.
            when (doWhat) {
                /**
                 * 删除的
                 */
                "0" -> {
                    //手势删除的
                    if (isSlideDelete) {
                        // A swipe deletion reports only whether the returned cart list is
                        // non-null, not the list itself.
                        if (post.cart_sku == null) {
                            slideDeletePro.postValue(false)
                        } else {
                            slideDeletePro.postValue(true)
                        }
                    } else {
                        // Removal of invalid items and removal by tap go to separate LiveData so
                        // each screen reacts only to its own case.
                        if (isInvalid) {
                            deleteProResult.postValue(post.cart_sku)
                        } else {
                            clickDelProResult.postValue(post.cart_sku)
                        }
                    }
                }
                /**
                 * 修改数量的
                 */
                "+1", "-1" -> {
                    // Both quantity changes share one result stream.
                    getReduceResult.postValue(post.cart_sku)
                }
            }

        }
    }

    /**
     * Fetches the service info of one SKU; the isGame flag selects the overseas or mainland host.
     */
    private suspend fun getSingleCoupon(id: String, isGame: Boolean): CouponBean {
        val map = LinkedHashMap<String, String>()
        map["locale"] = "js"
        map["api_area"] = "abroad"
        map["obnotro_version"] = "1"
        map["obnotro_client"] = "android"
        map["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest(
            "api/skus/$id/service.json",
            map = map
        )
        if (isGame) {
            request.putHeader("url_name", "https://www.overseas-store.example/")
        } else {
            request.putHeader("url_name", "https://www.mainland-store.example/")
        }
        return coroutineScope { fetchSingleCoupon(request) }
    }

    fun getCouponSingle(id: String, isGame: Boolean) {
        viewModelScope.launch {
            val bean = getSingleCoupon(id, isGame)
            // Only the gift packs of the response are posted.
            getcouponResult.postValue(bean.gift_packs)
        }
    }

    /**
     * Asks for the account's coupons restricted by filter_cart to the given SKU ids. Only type
     * "game" uses the overseas host.
     */
    private suspend fun getUserCoupons(type: String, id: List<String>): UserCouponBean {
        val request =
            CommonRequest.commonFetchRequest("api/account_coupons.json")
        for (i in id.indices) {
            request.putQuery("sku_ids[]", id[i])
        }
        if (type == "game") {
            request.putHeader("url_name", "https://www.overseas-store.example/")
        } else {
            request.putHeader("url_name", "https://www.mainland-store.example/")
        }
        // Set after the host choice; the query order is ids first, then filter_cart.
        request.putQuery("filter_cart", "true")
        return coroutineScope { fetchUserCoupons(request) }
    }

    /**
     * Lists event gift packs. The api_area query ("abroad" or "native") and the host both follow
     * type, with any type other than "game" treated as native.
     */
    private suspend fun getCouponsLists(type: String): AllCouponsList {
        val request =
            CommonRequest.commonFetchRequest("api/event_gift_packs.json")
        if (type == "game") {
            request.putQuery("api_area", "abroad")
            request.putHeader("url_name", "https://www.overseas-store.example/")
        } else {
            request.putQuery("api_area", "native")
            request.putHeader("url_name", "https://www.mainland-store.example/")
        }
        return coroutineScope { CoroutineHttp.instance().get(request, AllCouponsList::class.java, null) }
    }

    /**
     * isGet为false时记录一个价格，为true时从记录的价格中找出最优券
     */
    fun getOptimalCoupon(str: BigDecimal, isGet: Boolean): Boolean {
        // With isGet false, the price is only recorded and false is returned.
        if (!isGet) {
            pricelist.add(str)
        } else {
            // With no recorded prices, min is an empty string. No bean price equals it, so nothing
            // is posted and false is returned.
            val min =
                if (pricelist.isNotEmpty()) Collections.min(pricelist) else ""
            //记录重复出现的价格
            val set = HashSet<BigDecimal>()
            // duplicatedPrice starts at -1 so it matches no real price unless some price appears at
            // least twice; it ends holding the last duplicated value.
            var duplicatedPrice: BigDecimal = BigDecimal((-1.0).toString())
            // duplicatedPrice ends as the last value seen twice. For example, [80, 80] gives 80
            // and [70, 80] leaves -1.
            for (data in pricelist) {
                if (!set.add(data)) {
                    duplicatedPrice = data
                }
            }
            //根据最低值，找到是哪个(是用户的还是管理员的)
            //通过对比优惠券列表的配置直接设置

            for (bean in optimals) {
                // When both sources reached the same lowest price, only an account coupon with a
                // non-zero couponId can win. BigDecimal == also compares scale, so 80.0 and 80.00
                // count as different prices here.
                if (duplicatedPrice == min) {
                    if (bean.optimalPrice == min && bean.isFromUser) {
                        if (bean.couponId != 0) {
                            bean.type = 2
                            optimalCoupon.postValue(bean)
                            return true
                        }
                    }
                } else {
                    // Otherwise the first bean at the lowest price wins; with the event bean
                    // scanned first, it wins a tie against no-one. Example: event 70 and account
                    // 80 give min 70, so the event bean is posted with type 1 when its giftId is
                    // non-zero.
                    if (bean.optimalPrice == min) {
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
        }
        // Also reached when no bean matched the lowest price.
        return false
    }


    fun getOptimalCoupon(
        map: HashMap<String, String>,
        id: List<String>,
        type: String,
        price: BigDecimal,
        area: String
    ) {
        // Posts the Boolean from getOptimalCoupons. An exception in any of the requests ends the
        // coroutine without a post.
        viewModelScope.launch {
            val data = getOptimalCoupons(map, id, type, price, area)
            getCouponResult.postValue(data)
        }
    }

    suspend fun getOptimalCoupons(
        map: HashMap<String, String>,
        id: List<String>,
        type: String,
        price: BigDecimal,
        area: String
    ): Boolean {
        // Both collections are reset before each computation so prices from an earlier SKU set are
        // not compared with new ones.
        if (pricelist.isNotEmpty()) {
            pricelist.clear()
            map1.clear()
        }
        if (optimals.isNotEmpty()) {
            optimals.clear()
        }
        // Event coupons are fetched and recorded first, then account coupons, which fixes the
        // order of optimals that the selection relies on.
        val allCoupons = getCouponsLists(type)
        getOptimalCoupon(
            getAbroad(map, allCoupons, price, id, type, area),
            false
        )
        // Selecting the winner is a separate getOptimalCoupon(price, true) call that reads what
        // this run recorded.
        return getOptimalCoupons2(map, id, type, price)
    }


    suspend fun getOptimalCoupons2(
        map: HashMap<String, String>,
        id: List<String>,
        type: String,
        price: BigDecimal
    ): Boolean {
        // Records the account-coupon best price as the second entry of pricelist.
        val userCoupons = getUserCoupons(type, id)
        getOptimalCoupon(
            getUserCount(map, userCoupons, price, id, type),
            false
        )
        // Returns true whenever both requests complete.
        return true
    }

    /**
     * 通过大厅的优惠券，判断最优价格
     * @param Lists AllCouponsList
     * @return BigDecimal
     */
    fun getAbroad(
        map: HashMap<String, String>,
        Lists: AllCouponsList,
        price: BigDecimal,
        id: List<String>,
        type: String,
        area: String
    ): BigDecimal {
        //现有最小价格
        var coupon = price
        //有效总金额
        var sum: BigDecimal
        // A single IdBean is overwritten across all events and coupons, so it ends describing only
        // the best one. It is added to optimals once, after every event has been checked.
        val idBean = IdBean()
        val idMap = HashMap<Int, String>()
        // When events is null, optimals gets no event bean and the original price is returned.
        Lists.events?.let { events ->
            events.forEach {
                //这里的失效时间
                sum = BigDecimal(0.0.toString())
                val self =
                    TimeUtils.isCouponsInvalid(it.from_timestamp, it.to_timestamp)
                // Events for which TimeUtils.isCouponsInvalid returns a negative value are skipped
                // entirely.
                if (self < 0) {
                    //已经失效了
                    return@forEach
                }
                //判断id是否吻合
                for (bean in it.coupons) {
                    // The qualifying total is recomputed for each coupon from zero.
                    sum = BigDecimal(0.0.toString())
                    for (s in bean.cates) {
                        // A coupon is considered only when its category list contains the
                        // requested type.
                        if (s == type) {
                            var count = 0
                            //看看apply_to里面有没有存
                            if (bean.apply_to == null || bean.apply_to.include_games == null && bean.apply_to.exclude_games == null) {
                                // A coupon with no apply_to, or with neither game list, applies to
                                // the whole order, so the qualifying total is the full price.
                                count += 1
                                sum = price
                            } else {
                                //看include_games
                                if (bean.apply_to.include_games != null) {
                                    // Included games add the price of each matching cart id, taken
                                    // from the map, to the qualifying total. A missing price
                                    // counts as "0.00".
                                    for (include_id in bean.apply_to.include_games) {
                                        for (i in id.indices) {
                                            if (id[i] == include_id.toString()) {
                                                //确实是有这个id
                                                count += 1
                                                //拿到这个id的具体价格，算账
                                                val sellabe = map[id[i]] ?: "0.00"
                                                //开始进行各种算账
                                                sum += BigDecimal(sellabe)
                                                ObnotroLogUtil.i(
                                                    "大厅里找到一个能用的id：${id[i]},当前可以用这张券的总价格为：${sum}"
                                                )
                                            }
                                        }
                                    }
                                }
                                // An exclusion list replaces any include total with the full price
                                // minus the prices of excluded cart ids.
                                if (bean.apply_to.exclude_games != null) {
                                    //用总价格-exclude_games
                                    sum = price
                                    for (exclude_id in bean.apply_to.exclude_games) {
                                        // count grows for each cart id that is not excluded.
                                        // Example: exclude [5], cart ids [5, 6], price 100, map
                                        // 5→30 gives sum 70 and count 1.
                                        val itemList = id.size
                                        for (i in 0 until itemList) {
                                            if (id[i] == exclude_id.toString()) {
                                                if (map.containsKey(id[i])) {
                                                    //拿到这个id的具体价格，算账
                                                    val sellabe = map[id[i]] ?: "0.00"
                                                    //开始进行各种算账
                                                    sum -= BigDecimal(sellabe)
                                                    ObnotroLogUtil.i(
                                                        "大厅里找到一个不能用的id：${id[i]},除去后订单价格还剩${sum}"
                                                    )
                                                }
                                            } else if (bean.apply_to.exclude_games.none { ex -> ex.toString() == id[i] }) {
                                                // count grows only for a cart id that matches none
                                                // of the excluded ids.
                                                count += 1
                                            }
                                        }
                                    }

                                }
                            }
                            //大于门槛了再进行计算
                            if (count <= 0 || sum < BigDecimal(bean.minimum_order.toDouble().toString())) {
                                // The continue moves to the next category. A coupon needs at least
                                // one qualifying item and a qualifying total not below its minimum
                                // order.
                                continue
                            }
                            //当前券优惠完总价
                            var current = when (bean.discount_type) {
                                "price" -> {
                                    // A fixed-amount coupon is taken off the whole order price,
                                    // not just the qualifying total.
                                    price - BigDecimal(bean.value.toDouble().toString())
                                }
                                else -> {
                                    val abc = "${bean.value}%"
                                    idMap[bean.id] = abc
                                    //可用券的商品总价等于订单总价时直接按折扣计算
                                    if (price == sum) {
                                        sum * BigDecimal(
                                            (1 - bean.value.toDouble() / 100).toString()
                                        )
                                    } else {
                                        val result =
                                            sum * BigDecimal(
                                                (bean.value.toDouble() / 100).toString()
                                            )
                                        price - result
                                    }
                                }
                            }
                            // Negative results are raised to zero, so a coupon larger than the
                            // order yields 0.
                            if (current < BigDecimal((0).toDouble().toString())) {
                                current = BigDecimal((0).toDouble().toString())
                                //最低也得0块钱
                            }
                            //如果计算出来的当前金额比之前的小，那么就给它赋值id
                            if (current < coupon) {
                                idBean.optimalPrice = current
                                idBean.giftId = it.id
                                idBean.couponId = bean.id
                                idBean.isFromUser = false
                                idBean.area = area
                                if (bean.discount_type == "price") {
                                    idBean.price = BigDecimal(bean.value.toDouble().toString())
                                    idBean.discountType = ""
                                } else {
                                    // For a percentage coupon, price holds the amount saved and
                                    // discountType holds the "value%" text stored in idMap under
                                    // this coupon id.
                                    idBean.price = price - current
                                    //找到这张券的折扣值
                                    val value = idMap.keys
                                    value.forEach {
                                        if (it == idBean.couponId) {
                                            idBean.discountType = idMap[it].toString()
                                        }
                                    }
                                }
                                coupon = current
                            }
                        }
                    }

                }
            }
            optimals.add(idBean)
        }
        return coupon
    }

    /**
     * 通过用户的优惠券，判断最优价格以及id
     * @param list UserCouponBean
     * @return BigDecimal
     */
    private fun getUserCount(
        map: HashMap<String, String>,
        list: UserCouponBean,
        price: BigDecimal,
        id: List<String>,
        type: String
    ): BigDecimal {
        //最终金额
        var coupon = price
        // Walks the account coupons and keeps the one giving the lowest order price. On an exact
        // tie it chooses by discount amount, then threshold, then expiry, using the maps below.
        val idMap = HashMap<Int, String>()
        //有效总金额
        var sum = BigDecimal(0.0.toString())
        //最小优惠面额
        var md = Int.MAX_VALUE.toBigDecimal()
        // These map a discount amount to its minimum order and to its coupon id, and a minimum
        // order to its expiry value. They are written only when a strictly better coupon is found.
        val mdList = HashMap<BigDecimal, Double>()
        val yxqList = HashMap<BigDecimal, Int>()
        val mdyxq = HashMap<Double, Long>()
        val idBean = IdBean()
        // When account_coupons is null, no account bean is added and the original price is
        // returned.
        list.account_coupons?.let { accountCoupons ->
            var abc = ""
            //是否找到过可用该券的商品
            var isInclude = false
            accountCoupons.forEach {
                sum = BigDecimal(0.0.toString())
                isInclude = false
                // A null available flag counts as unavailable.
                if (it.available ?: false) {
                    val self = TimeUtils.isCouponsInvalid(0, it.coupon.valid_until_timestamp)
                    // Only a positive expiry value from TimeUtils lets the coupon match cart
                    // items. Otherwise isInclude stays false and the coupon is skipped.
                    if (self > 0L) {
                        it.available_sku_ids.forEach { availableId ->
                            for (i in id.indices) {
                                if (id[i] == availableId.toString()) {
                                    //拿到这个id的具体价格，算账
                                    val sellabe = map[id[i]] ?: "0.00"
                                    //开始进行各种算账
                                    sum += BigDecimal(sellabe)
                                    ObnotroLogUtil.i(
                                        "账户里找到一个能用的id：${id[i]},当前可以用这张券的总价格为：${sum}"
                                    )
                                    // isInclude is reset for each coupon, so only coupons with a
                                    // matching item are threshold-checked.
                                    isInclude = true
                                }
                            }
                        }
                    }
                    if (isInclude) {
                        //判断门槛
                        val minOrder = it.coupon.minimum_order.toDouble()
                        // The qualifying total must reach the coupon's minimum order.
                        if (sum >= BigDecimal(minOrder.toString())) {
                            //当前券优惠完总价
                            var current: BigDecimal
                            // discountValue is the amount saved: the face value for "price"
                            // coupons, or qualifying total × value / 100 for percentage coupons.
                            // The order price itself is computed as in getAbroad.
                            val discountValue = when (it.coupon.discount_type) {
                                "price" -> {
                                    val discountValue =
                                        BigDecimal(it.coupon.value.toDouble().toString())
                                    current = price - BigDecimal(it.coupon.value.toDouble().toString())
                                    discountValue
                                }
                                else -> {
                                    current = if (price == sum) {
                                        sum * BigDecimal(
                                            (1 - it.coupon.value.toDouble() / 100).toString()
                                        )
                                    } else {
                                        val result =
                                            sum * BigDecimal(
                                                (it.coupon.value.toDouble() / 100).toString()
                                            )
                                        price - result
                                    }
                                    abc = "${it.coupon.value}%"
                                    sum * BigDecimal(
                                        (it.coupon.value.toDouble() / 100).toString()
                                    )
                                }
                            }

                            //记录最小的优惠面额
                            if (md > discountValue) {
                                md = discountValue
                            }
                            // Clamped as in getAbroad so the order price never goes below zero.
                            if (current < BigDecimal(0.0.toString())) {
                                //最低也得0块钱
                                current = BigDecimal(0.0.toString())
                            }
                            //current是刚算出来的优惠后金额，self是有效期
                            if (current < coupon) {
                                //金额更小
                                mdList[discountValue] = minOrder
                                // The expiry is stored under the minimum order, so two recorded
                                // coupons with the same threshold share one entry.
                                mdyxq[minOrder] = self
                                yxqList[discountValue] = it.coupon.id
                                idBean.optimalPrice = current
                                idBean.couponId = it.coupon.id
                                idBean.isFromUser = true
                                idBean.area = type
                                if (it.coupon.discount_type == "price") {
                                    idBean.price =
                                        BigDecimal(it.coupon.value.toDouble().toString())
                                } else {
                                    idBean.price = price - current
                                    idBean.discountType = abc
                                    idMap[it.coupon.id] = abc
                                }
                                ObnotroLogUtil.i(
                                    "asd",
                                    "getUserCount:找到一张最优券，id:${it.coupon.id} "
                                )
                                // Later coupons must beat this price, or tie it to enter the
                                // tie-break.
                                coupon = current
                            } else if (current == coupon) {
                                // A tie keeps the price but may change the chosen coupon id; the
                                // tie-break maps are not updated for the current coupon.
                                idBean.optimalPrice = current
                                idBean.isFromUser = true
                                idBean.area = type
                                if (it.coupon.discount_type == "price") {
                                    idBean.price =
                                        BigDecimal(it.coupon.value.toDouble().toString())
                                } else {
                                    idBean.price = price - current
                                }
                                //取那个更小的面额
                                if (mdList.containsKey(discountValue)) {
                                    // For the same discount amount, the higher threshold wins,
                                    // then the smaller expiry value, then the current coupon.
                                    // Example: two 10-off coupons that both reach 90, with
                                    // thresholds 50 then 80, leave the second coupon chosen.
                                    if (minOrder > mdList.getValue(discountValue)) {
                                        //这张门槛更高
                                        idBean.couponId = it.coupon.id
                                        ObnotroLogUtil.i(
                                            "asd",
                                            "getUserCount:最优券面额相等，当前门槛最高，id:${it.coupon.id} "
                                        )
                                    } else if (minOrder == mdList.getValue(discountValue)) {
                                        //两张门槛相等
                                        if (self < mdyxq.getValue(minOrder)) {
                                            //这张先过期
                                            idBean.couponId = it.coupon.id
                                            ObnotroLogUtil.i(
                                                "asd",
                                                "getUserCount:最优券面额相等，门槛相等，当前快失效了，id:${it.coupon.id} "
                                            )
                                        } else if (self > mdyxq.getValue(minOrder)) {
                                            //上一张更快过期
                                            idBean.couponId = yxqList.getValue(discountValue)
                                            ObnotroLogUtil.i(
                                                "asd",
                                                "getUserCount:最优券面额相等，门槛相等，上一张快失效了，id:${it.coupon.id} "
                                            )
                                        } else {

                                            idBean.couponId = it.coupon.id
                                            //两张完全一样
                                            ObnotroLogUtil.i(
                                                "asd",
                                                "getUserCount:最优券面额相等，门槛相等，失效时间相同，取这张，id:${it.coupon.id} "
                                            )
                                        }
                                    } else {
                                        //上一张门槛更高
                                        idBean.couponId = yxqList.getValue(discountValue)
                                        ObnotroLogUtil.i(
                                            "asd",
                                            "getUserCount:最优券面额相等，当前门槛低，取上一张，id:${it.coupon.id} "
                                        )
                                    }
                                } else {
                                    //面额不相等，逐个和记录过的面额比较
                                    val set = mdList.keys
                                    // Each recorded amount overwrites couponId in turn: the
                                    // current coupon when the recorded amount is not smaller,
                                    // otherwise the recorded coupon. The key visited last in
                                    // HashMap order decides.
                                    for (mdl in set) {
                                        if (mdl >= discountValue) {
                                            //当前券面额更小
                                            idBean.couponId = it.coupon.id
                                            ObnotroLogUtil.i(
                                                "asd",
                                                "getUserCount:最优券面额不相等，当前券面额更小，id:${it.coupon.id} "
                                            )
                                            continue
                                        }
                                        //上一张面额更小
                                        idBean.couponId = yxqList.getValue(mdl)
                                        ObnotroLogUtil.i(
                                            "asd",
                                            "getUserCount:最优券面额不相等，上一张面额更小，id:${yxqList.getValue(mdl)} "
                                        )
                                    }
                                }

                                // For a percentage coupon, the text is looked up for whichever id
                                // was chosen; a fixed-amount winner clears it.
                                if (it.coupon.discount_type != "price") {
                                    val value = idMap.keys
                                    value.forEach {
                                        if (it == idBean.couponId) {
                                            idBean.discountType = idMap[it].toString()
                                        }
                                    }
                                } else {
                                    idBean.discountType = ""
                                }
                            }
                        }
                    }
                }
            }
            // Added once, after every account coupon has been checked.
            optimals.add(idBean)
        }
        return coupon
    }

    private suspend fun getCouponsLeft(id: Int, type: String): Map<String, Any> {
        val request =
            CommonRequest.commonFetchRequest("api/event_gift_packs/${id}.json")
        // Only "abroad" and "native" set a host; any other type sends the request without
        // url_name.
        if (type == "abroad") {
            request.putHeader("url_name", "https://www.overseas-store.example/")
        } else if (type == "native") {
            request.putHeader("url_name", "https://www.mainland-store.example/")
        }
        // Calls the overload that takes the built request.
        return coroutineScope { getCouponsLeft(request) }
    }

    fun getCouponLeft(id: Int, type: String) {
        viewModelScope.launch {
            val bean = getCouponsLeft(id, type)
            // Like the other launchers here, this posts only when the request completes without
            // throwing.
            getCouponLeft.postValue(bean)
        }
    }


    fun tracker(name: String, type: String, activity: ShoppingCartActivity) {
        Tracker.setTrackNode(
            activity, TrackNode(
                ("page_name" to name),
                ("type" to type)
            )
        )
        // The node is set before posting so the "visitPage" event carries this page name and type.
        Tracker.postTrack(activity, "visitPage")
    }

    fun tracker(name: String, type: String, fragment: CartGameContainerFragment) {
        Tracker.setTrackNode(
            fragment, TrackNode(
                ("page_name" to name),
                ("type" to type)
            )
        )
        Tracker.postTrack(fragment, "visitPage")
    }

    fun tracker(name: String, type: String, fragment: CartProductContainerFragment) {
        Tracker.setTrackNode(
            fragment, TrackNode(
                ("page_name" to name),
                ("type" to type)
            )
        )
        Tracker.postTrack(fragment, "visitPage")
    }

    /**
     * 跳转订单
     *
     * @param jumpType String 需要的类型，游戏订单还是实物订单
     * @param jumpArea String 哪个区
     * @param context Context
     * @param idPayList List<String> 传进来的是需要用的id集合
     */
    fun jumpOder(
        jumpType: String, jumpArea: String, id: Int,
        context: Context, idPayList: List<String>, addressId: Int? = null
    ) {
        // The order page gets the fixed route name "Orders::CartOrder" with the SKU ids to pay,
        // the area, the id and an optional address id.
        RnContainerActivity.launch(
            context,
            PageSkipUtils.orderStyle(
                jumpType,
                idPayList,
                jumpArea,
                "Orders::CartOrder",
                id,
                addressId
            )
        )
    }


    /**
     * 获取我的地址
     */
    private suspend fun fetchMyAddressList(): MyAddressBean = coroutineScope {
        // Fetches the account's detailed addresses from the mainland host.
        val request = CommonRequest.commonFetchRequest(
            "api/me/detailed_addresses.json",
            "v5"
        )
        request.putHeader("url_name", "https://www.mainland-store.example/")
        CoroutineHttp.instance().get(request, MyAddressBean::class.java, null)
    }

    fun getMyAddress(error: (HttpResponse?) -> Boolean) {
        launch {
            val request = fetchMyAddressList()
            // Posts the default address id, or else the first address id, or -1 when the list is
            // null or empty. Failures go to the caller's error callback.
            handleRequest(request, { bean ->
                myAddressResult.postValue(bean.detailed_addresses?.let { (it.firstOrNull { a -> a.is_default } ?: it.firstOrNull())?.id } ?: -1)
            }, { error(it) })
        }
    }

    /**
     * No start-up work is needed; loading begins with setProData and the other public calls.
     */
    override fun start() {}
}
