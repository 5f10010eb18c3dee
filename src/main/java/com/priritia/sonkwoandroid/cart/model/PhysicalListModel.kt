/*
 * Backs the physical-goods cart screen. It loads cart entries, splits them into invalid, recent,
 * older and discounted groups, and publishes those groups and the results of cart changes through
 * LiveData. setProList stores the raw entries, and splitProData then rebuilds every derived list
 * from proLists in a fixed order. Coupon choice runs in two phases: getOptimalCoupons clears
 * shared state and scores event coupons, then account coupons, each adding a final price to
 * pricelist and an IdBean to optimals. A later getOptimalCoupon(…, true) call picks the lowest of
 * those prices. A separate path runs the coupon calculator over user-available coupons, which are
 * cached in userAvailableCoupons.
 */
package com.priritia.sonkwoandroid.cart.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.physicalAllowed
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.router.submitOrderFromCartPhysical
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.bean.CouponBean
import com.obnotro.common.bean.GiftPack
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList
import com.priritia.sonkwoandroid.cart.bean.CartProSku
import com.priritia.sonkwoandroid.cart.bean.CouponsBean
import com.priritia.sonkwoandroid.cart.bean.GameBeanEntity
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.cart.bean.ProductBean
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PhysicalListModel : BaseViewModule() {
    /**
     * Each post passes multiList itself, the same instance that allPhyList and discountPhyList
     * clear and refill whenever they are read.
     */
    val multiListResult = MutableLiveData<MutableList<GameBeanEntity>>()
    val multiList = mutableListOf<GameBeanEntity>()
    /**
     * pageProAll and pageProCount are true when the matching tab has nothing to show. Only the
     * last splitProData call sets them.
     */
    val pageProAll = MutableLiveData<Boolean>()
    val pageProCount = MutableLiveData<Boolean>()
    val proInvalidBean = MutableLiveData<MutableList<CartProSku>>()
    /**
     * Refilled by setProList only when a selection map is given. The fill runs inside the per-key
     * loop, so every product id is added once for each key in the map.
     */
    val idList = arrayListOf<String>()
    /**
     * Holds the final prices recorded by getOptimalCoupon(…, false). Their minimum decides which
     * IdBean in optimals wins.
     */
    private val pricelist = arrayListOf<BigDecimal>()
    /**
     * Cleared together with pricelist at the start of getOptimalCoupons.
     */
    private val map1 = hashMapOf<BigDecimal, Any>()
    val optimalCoupon = MutableLiveData<IdBean>()
    /**
     * Each getOptimalCoupons run adds at most two beans: one from getAbroad when the event list is
     * non-null, and one from getUserCount when the account coupon list is non-null.
     */
    private val optimals = mutableListOf<IdBean>()
    /**
     * setProList stores the caller's list itself. The split methods then write isSelected, limit
     * and stock flags, and sku.status onto these same entry objects.
     */
    internal var proLists: MutableList<CartProSku> = mutableListOf()
    /**
     * Entries whose sku.status is still "sale" after getInvalidProList has run, each with its
     * limit, quota and stock flags refreshed.
     */
    internal val allProLists = mutableListOf<CartProSku>()
    /**
     * Despite its name, this holds only the entries from allProLists that were created less than
     * 30 days ago.
     */
    private val proAllLists = mutableListOf<CartProSku>()
    /**
     * Entries from allProLists created 30 days ago or earlier. Together with proAllLists it covers
     * every valid entry exactly once per rebuild.
     */
    private val monthProLists = mutableListOf<CartProSku>()
    internal val invalidProLists = mutableListOf<CartProSku>()
    /**
     * Decides whether splitProData posts the discounted section or the recent and older sections.
     */
    var isSelectedCount = false
    var countProLists: MutableList<CartProSku> = mutableListOf()
    /**
     * getReduceResult, deleteProResult, slideDeletePro and clickDelProResult carry the outcome of
     * deletePros. Which one fires depends on doWhat and the two flags.
     */
    val getReduceResult = MutableLiveData<List<CartProSku>?>()
    val deleteProResult = MutableLiveData<List<CartProSku>?>()
    val slideDeletePro = MutableLiveData<Boolean>()
    val clickDelProResult = MutableLiveData<List<CartProSku>?>()
    /**
     * Used only to build the cart hint request for getRecShow.
     */
    private val newCustomModel = NewCustomModel()
    val recTitle = MutableLiveData<String>()
    val purchaseTip = MutableLiveData<String>()
    /**
     * Gift packs for a single SKU, posted by getCouponSingle.
     */
    val getcouponResult = MutableLiveData<List<GiftPack>>()
    /**
     * Receives the Boolean returned by getOptimalCoupons.
     */
    val getCouponResult = MutableLiveData<Boolean>()
    val getCouponLeft = MutableLiveData<Map<String, Any>>()
    /**
     * null means the coupons were never loaded. A loaded list, even an empty one, is returned by
     * later non-forced calls without refetching.
     */
    private var userAvailableCoupons: ArrayList<UserAvailableCouponBean>? = null
    val myAddressResult = MutableLiveData<Int>()
    /**
     * Receives the coupon calculator result from calcOptimalCouponAsNowSkuBySelectedCount.
     */
    val optimalCouponEvent = SingleLiveEvent<CouponSkuCalculator.OptimalCoupon>()

    /**
     * Marks entries whose sku id matches a key of the map as selected, then regroups all lists.
     */
    fun setProList(pro: MutableList<CartProSku>, map: HashMap<String, Boolean>? = null) {
        proLists = pro
        idList.clear()
        // Without a map, idList stays empty and no entry is marked. Any isSelected values already
        // on the entries are kept.
        map?.let {
            it.keys.forEach { key ->
                proLists.forEach { it2 ->
                    idList.add("${it2.sku.id}")
                    // Only the map's keys matter, compared with the sku id as a string. A key
                    // whose value is false still selects the entry.
                    if ("${it2.sku.id}" == key) {
                        it2.isSelected = true
                    }
                }
            }
        }
        // Runs after the selection flags are set, so the rebuilt lists carry those flags.
        splitProData()
    }

    /**
     * Builds two sections: the first wraps proAllLists (recent) and the second wraps monthProLists
     * (older).
     */
    val allPhyList: MutableList<GameBeanEntity> get() {
        // Clearing the shared list also changes any list returned by an earlier read or already
        // posted.
        multiList.clear()
        val allBeanEntity = GameBeanEntity(3)
        allBeanEntity.bean = proAllLists
        multiList.add(allBeanEntity)
        val monthBeanEntity = GameBeanEntity(4)
        monthBeanEntity.bean = monthProLists
        multiList.add(monthBeanEntity)
        return multiList
    }

    /**
     * A single section that wraps countProLists.
     */
    val discountPhyList: MutableList<GameBeanEntity> get() {
        multiList.clear()
        val countBeanEntity = GameBeanEntity(6)
        countBeanEntity.bean = countProLists
        multiList.add(countBeanEntity)
        return multiList
    }

    /**
     * The order is required. getInvalidProList rewrites sku.status to "sellout" or "onlyScore" for
     * sale entries with no stock or no cash pay, so getAllProList then drops them as non-sale. The
     * month and count lists read allProLists, so they must come after it. Example: a "sale" sku
     * with sellable_count 0 becomes "sellout", lands in invalidProLists, and appears in no other
     * list.
     */
    internal fun splitProData() {
        getInvalidProList()
        getAllProList()
        getInMonthList()
        getMonthAgoList()
        getCountProList()
        // postValue is used, so these updates are delivered on the main thread even when this runs
        // off it.
        proInvalidBean.postValue(invalidProLists)
        if (isSelectedCount) {
            multiListResult.postValue(discountPhyList)
            pageProCount.postValue(countProLists.isEmpty())
        } else {
            multiListResult.postValue(allPhyList)
            // The empty state shows only when there are no valid entries and no invalid ones
            // either.
            pageProAll.postValue(allProLists.isEmpty() && invalidProLists.isEmpty())
        }
    }

    /**
     * Keeps the entries whose sku.status is "sale", in their original order, then sets buy-limit
     * and stock flags on each.
     */
    private fun getAllProList(): MutableList<CartProSku> {
        allProLists.clear()
        val list = mutableListOf<Int>()
        proLists.apply {
            // First pass: collect the indices of the non-sale entries.
            for (i in 0 until size) {
                if (proLists[i].sku.status != "sale") {
                    list.add(i)
                }
            }
            if (list.isNotEmpty()) {
                for (i in 0 until size) {
                    // When the index list is non-empty, the inner loop runs at least once, so a
                    // ends non-zero only if no index matched. Example: non-sale indices [1]. For
                    // i=0, a=1 and the entry is kept. For i=1, a=0 and the entry is skipped.
                    var a: Int = 0
                    for (i2 in 0 until list.size) {
                        // zero when i is one of the non-sale indices
                        a = list[i2] xor i
                        if (a == 0) {
                            break
                        }
                    }
                    if (a != 0) {
                        allProLists.add(proLists[i])
                    }
                }
            } else {
                // No non-sale entries, so every entry is kept.
                allProLists.addAll(this)
            }
        }
        allProLists.forEach {
            // When a buy limit exists and does not exceed the sellable stock, the limit governs.
            // Example: limit 2, stock 5, quantity 3 gives isLimit true and isQuota true. Otherwise
            // stock governs, and isStockOut is true when quantity exceeds sellable_count.
            if (it.sku.account_buy_limit != null && it.sku.account_buy_limit!!.toInt() <= it.sku.inventory.sellable_count) {
                it.isLimit = true
                it.isQuota = it.quantity > it.sku.account_buy_limit!!
                it.isCanChoose = it.quantity <= it.sku.account_buy_limit!! && it.sku.price.isNotBlank()
            } else {
                it.isLimit = false
                it.isStockOut = it.quantity > it.sku.inventory.sellable_count
                it.isCanChoose = it.quantity <= it.sku.inventory.sellable_count && it.sku.price.isNotBlank()
            }
            // Whichever branch ran, isCanChoose ends up set from stock and a non-blank price
            // alone.
            it.isCanChoose = it.quantity <= it.sku.inventory.sellable_count && it.sku.price.isNotBlank()
        }
        return allProLists
    }

    /**
     * created_at_timestamp is in seconds, so it is scaled to milliseconds before subtracting from
     * the current time.
     */
    private fun getInMonthList(): MutableList<CartProSku> {
        proAllLists.clear()
        allProLists.forEach {
            // 30 days in milliseconds
            if (System.currentTimeMillis() - it.created_at_timestamp * 1000L < 2592000000L) {
                proAllLists.add(it)
            }
        }
        return proAllLists
    }

    private fun getMonthAgoList(): MutableList<CartProSku> {
        monthProLists.clear()
        allProLists.forEach {
            // The complement of getInMonthList. An entry exactly 30 days old lands here.
            if (System.currentTimeMillis() - it.created_at_timestamp * 1000L >= 2592000000L) {
                monthProLists.add(it)
            }
        }
        return monthProLists
    }

    /**
     * An entry counts as discounted when its sku price is below the price stored on the cart
     * entry. Both prices are parsed as Double and truncated to Int first. Example: 9.5 against 9.9
     * becomes 9 against 9, so the entry is not included.
     */
    private fun getCountProList(): MutableList<CartProSku> {
        countProLists.clear()
        for (i in 0 until allProLists.size) {
            val cartBean = allProLists[i].sku
            val price = cartBean.price
            val oPrice = allProLists[i].price
            if (null != price && price.isNotEmpty()) {
                if (null != oPrice && oPrice.isNotEmpty()) {
                    val prices = price.toDouble().toInt()
                    val originalPrices = oPrice.toDouble().toInt()
                    if (prices < originalPrices) {
                        countProLists.add(allProLists[i])
                    }
                }
            }
        }
        return countProLists
    }

    /**
     * Fetches the physical cart and hands the parsed response, together with refresh and map, to
     * handleProData.
     */
    fun setProData(refresh: Boolean? = null, map: HashMap<String, Boolean>? = null) {
        launch {
            handleRequest(getProductList(), {
                handleProData(this@PhysicalListModel, it, refresh, map)
            })
        }
    }

    /**
     * The q[sku_cate_eq] filter limits the cart to physical SKUs. The "_" timestamp makes every
     * request URL distinct.
     */
    private suspend fun getProductList(): ProductBean {
        val map = mutableMapOf<String, String>()
        map["q[sku_cate_eq]"] = "physical"
        map["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest("api/cart.json", map = map)
        // The url_name header names the store host for this request.
        request.putHeader("url_name", "https://www.store-cn.example/")
        // The argument is an HttpRequest, so this resolves to the fetchProductList overload that
        // takes one, not to this method.
        return coroutineScope {
            fetchProductList(request)
        }
    }

    /**
     * Repeats the sku_ids[] query key once per id. getCoupons(request) resolves to the overload
     * that takes an HttpRequest.
     */
    private suspend fun getCoupons(listId: List<String>): CouponsBean {
        val request: HttpRequest = CommonRequest.commonFetchRequest("api/cart/coupons.json")
        for (i in listId.indices) {
            request.putQuery("sku_ids[]", listId[i])
        }
        return coroutineScope {
            getCoupons(request)
        }
    }

    /**
     * Despite the name, this sets the quantity field to doWhat for every listed sku. Each id i
     * becomes the indexed pair cart[cart_skus][i][sku_id] and cart[cart_skus][i][quantity]. The
     * flat quantity=1 parameter is put once per id.
     */
    private suspend fun deletePro(id: List<String>, doWhat: String): ProductBean {
        val map = mutableMapOf<String, String>()
        map["locale"] = "js"
        map["q[sku_cate_eq]"] = "physical"
        map["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest("api/cart.json", map = map)
        for (i in id.indices) {
            request.putParam("cart[cart_skus][$i][sku_id]", id[i])
            request.putParam("cart[cart_skus][$i][quantity]", doWhat)
            request.putParam("quantity", "1")
        }
        request.putHeader("url_name", "https://www.store-cn.example/")
        return coroutineScope {
            deletePro(request)
        }
    }

    /**
     * With doWhat "0", the entries are removed: a slide delete reports only whether the response
     * still has cart_sku, and other deletes post cart_sku to deleteProResult or clickDelProResult
     * depending on isInvalid. Every other doWhat posts cart_sku to getReduceResult.
     */
    fun deletePros(id: List<String>, doWhat: String, isSlideDelete: Boolean, isInvalid: Boolean) {
        viewModelScope.launch {
            val bean = deletePro(id, doWhat)
            when (doWhat) {
                "0" -> {
                    if (isSlideDelete) {
                        if (bean.cart_sku == null) {
                            slideDeletePro.postValue(false)
                        } else {
                            slideDeletePro.postValue(true)
                        }
                    } else {
                        if (isInvalid) {
                            deleteProResult.postValue(bean.cart_sku)
                        } else {
                            clickDelProResult.postValue(bean.cart_sku)
                        }
                    }
                }
                "-1" -> {
                    getReduceResult.postValue(bean.cart_sku)
                }
                "+1" -> {
                    getReduceResult.postValue(bean.cart_sku)
                }
                else -> {
                    getReduceResult.postValue(bean.cart_sku)
                }
            }
        }
    }

    /**
     * Loads the cart hint through newCustomModel and passes the result to handleRecShow.
     */
    fun getRecShow() {
        launch {
            handleRequest(newCustomModel.fetchCartHint(), {
                handleRecShow(this@PhysicalListModel, it)
            })
        }
    }

    /**
     * Checks each entry against the first matching rule. A non-sale status is invalid as it
     * stands. A sale entry with zero stock is relabelled "sellout". A sale entry with stock whose
     * support_cash_pay is false or null is relabelled "onlyScore". Entries that match none of
     * these stay out of the list.
     */
    private fun getInvalidProList(): MutableList<CartProSku> {
        invalidProLists.clear()
        proLists.forEach {
            when {
                it.sku.status != "sale" -> {
                    invalidProLists.add(it)
                }
                it.sku.status == "sale" && it.sku.inventory.sellable_count == 0 -> {
                    it.sku.status = "sellout"
                    invalidProLists.add(it)
                }
                it.sku.support_cash_pay != true -> {
                    it.sku.status = "onlyScore"
                    invalidProLists.add(it)
                }
            }
        }
        return invalidProLists
    }

    /**
     * isGame switches the url_name header between the two store hosts. The query fields stay the
     * same either way, api_area always "abroad".
     */
    private suspend fun getSingleCoupon(id: String, isGame: Boolean): CouponBean {
        val map = mutableMapOf<String, String>()
        map["locale"] = "js"
        map["api_area"] = "abroad"
        map["obnotro_version"] = "1"
        map["obnotro_client"] = "android"
        map["_"] = System.currentTimeMillis().toString()
        val request =
                CommonRequest.commonFetchRequest("api/skus/$id/service.json", map = map)
        if (isGame) {
            request.putHeader("url_name", "https://www.store-hk.example/")
        } else {
            request.putHeader("url_name", "https://www.store-cn.example/")
        }
        return coroutineScope {
            fetchSingleCoupon(request)
        }
    }

    fun getCouponSingle(id: String, isGame: Boolean) {
        viewModelScope.launch {
            val bean = getSingleCoupon(id, isGame)
            // Posts only the gift packs from the fetched bean.
            getcouponResult.postValue(bean.gift_packs)
        }
    }

    /**
     * type "game" selects the first store host and any other value the second. filter_cart=true is
     * always sent along with one sku_ids[] entry per id.
     */
    private suspend fun getUserCoupons(type: String, id: List<String>): UserCouponBean {
        val request = CommonRequest.commonFetchRequest("api/account_coupons.json")
        for (i in id.indices) {
            request.putQuery("sku_ids[]", id[i])
        }
        if (type == "game") {
            request.putHeader("url_name", "https://www.store-hk.example/")
        } else {
            request.putHeader("url_name", "https://www.store-cn.example/")
        }
        request.putQuery("filter_cart", "true")
        return coroutineScope {
            fetchUserCoupons(request)
        }
    }

    /**
     * type "game" pairs api_area "abroad" with the first host. Any other type pairs "native" with
     * the second.
     */
    private suspend fun getCouponsLists(type: String): AllCouponsList {
        val request = CommonRequest.commonFetchRequest("api/event_gift_packs.json")
        if (type == "game") {
            request.putQuery("api_area", "abroad")
            request.putHeader("url_name", "https://www.store-hk.example/")
        } else {
            request.putQuery("api_area", "native")
            request.putHeader("url_name", "https://www.store-cn.example/")
        }
        return coroutineScope {
            getCouponsLists(request)
        }
    }

    /**
     * Works in two modes. With isGet false, it only records str in pricelist and returns false.
     * With isGet true, it takes the lowest recorded price, or the -1.0 sentinel when none was
     * recorded, and posts the IdBean from optimals with that optimalPrice. It returns true only
     * when such a bean exists.
     */
    fun getOptimalCoupon(
            str: BigDecimal,
            isGet: Boolean
    ): Boolean {
        return if (!isGet) {
            pricelist.add(str)
            false
        } else {
            val decimal: BigDecimal = if (pricelist.isNotEmpty()) {
                Collections.min(pricelist)
            } else {
                BigDecimal("-1.0")
            }
            // compareTo is used because BigDecimal.equals also compares scale: 90.0 and 90.00
            // match here but would not match with equals.
            val list = optimals.filter { it.optimalPrice.compareTo(decimal) == 0 }
            when {
                // On a tie, an account coupon wins over an event coupon. Otherwise the first match
                // is taken, with type 1 when it has a non-zero giftId and 2 when it does not.
                list.size > 1 -> {
                    val fromUser = list.filter { it.isFromUser }
                    when {
                        fromUser.isNotEmpty() -> {
                            fromUser[0].type = 2 //用户
                            optimalCoupon.postValue(fromUser[0])
                        }
                        else -> {
                            list[0].type = if (list[0].giftId != 0) 1 else 2
                            optimalCoupon.postValue(list[0])
                        }
                    }
                    true
                }
                list.size == 1 -> {
                    list[0].type = if (list[0].giftId != 0) 1 else 2
                    optimalCoupon.postValue(list[0])
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Runs the whole scoring pass in viewModelScope and posts its Boolean to getCouponResult.
     */
    fun getOptimalCoupon(
            map: HashMap<String, String>,
            id: List<String>,
            type: String,
            price: BigDecimal,
            area: String
    ) {
        viewModelScope.launch {
            val booleanValue = getOptimalCoupons(map, id, type, price, area)
            getCouponResult.postValue(booleanValue)
        }
    }

    /**
     * Resets the shared results, then scores event coupons and account coupons in that order,
     * recording each best price. The caller must still call getOptimalCoupon(…, true) to pick the
     * winner. It returns true once both stages finish.
     */
    suspend fun getOptimalCoupons(
            map: HashMap<String, String>,
            id: List<String>,
            type: String,
            price: BigDecimal,
            area: String
    ): Boolean {
        // map1 is cleared only when pricelist held something.
        if (pricelist.isNotEmpty()) {
            pricelist.clear()
            map1.clear()
        }
        if (optimals.isNotEmpty()) {
            optimals.clear()
        }
        val allCoupons = getCouponsLists(type)
        val abroadPrice = getAbroad(map, allCoupons, price, id, type, area)
        getOptimalCoupon(abroadPrice, false)
        return getOptimalCoupons2(map, id, type, price)
    }

    /**
     * Fetches account coupons for the given ids, records the best price they reach, and returns
     * true.
     */
    suspend fun getOptimalCoupons2(
            map: HashMap<String, String>,
            id: List<String>,
            type: String,
            price: BigDecimal
    ): Boolean {
        val userCoupons = getUserCoupons(type, id)
        val userCount = getUserCount(map, userCoupons, price, id, type)
        getOptimalCoupon(userCount, false)
        return true
    }

    /**
     * Finds the lowest total that any running event coupon in category type can reach. map gives
     * each cart sku id its price, and price is the cart total. Each coupon builds an eligible
     * subtotal cPrice and a hit count samePoint. With no include or exclude list, the whole total
     * is eligible. The coupon applies only when it has a hit and cPrice reaches minimum_order.
     */
    fun getAbroad(
            map: HashMap<String, String>,
            Lists: AllCouponsList,
            price: BigDecimal,
            id: List<String>,
            type: String,
            area: String
    ): BigDecimal {
        var finalPrice = price
        val bean = IdBean()
        // This local map shadows the field. It maps a coupon id to its "value%" label for
        // discountType.
        val map1 = hashMapOf<Int, String>()
        Lists.events?.let { ev ->
            for (event in ev) {
                // The eligible subtotal is declared for each event and reset for each coupon below.
                var cPrice = BigDecimal("0.0")
                val couponsInvalid =
                        TimeUtils.isCouponsInvalid(event.from_timestamp, event.to_timestamp)
                // Only events for which TimeUtils.isCouponsInvalid returns zero or more are
                // scored.
                if (couponsInvalid >= 0) {
                    for (coupons in event.coupons) {
                        // A coupon is scored once for each entry in its cates that equals type.
                        for (cates in coupons.cates) {
                            if (cates == type) {
                                var samePoint = 0
                                cPrice = BigDecimal("0.0")
                                if (coupons.apply_to == null || (coupons.apply_to.include_games == null && coupons.apply_to.exclude_games == null)) {
                                    cPrice = price
                                    samePoint++
                                } else {
                                    coupons.apply_to.include_games?.forEach { i ->
                                        for (idIndex in id.indices) {
                                            // Coupon ids go through toInt() before the string
                                            // comparison with cart ids. Cart ids missing from map
                                            // add 0.00.
                                            if (id[idIndex] == i.toInt().toString()) {
                                                samePoint++
                                                cPrice =
                                                        cPrice.add(BigDecimal(map[id[idIndex]]?.toString() ?: "0.00"))
                                                ObnotroLogUtil.i("大厅里找到一个能用的id：" + id[idIndex] + ",当前可以用这张券的总价格为：" + cPrice)
                                            }
                                        }
                                    }
                                    // An exclude list starts the subtotal from the full price once.
                                    // Every cart id that matches none of the excluded ids counts as a
                                    // hit.
                                    if (!coupons.apply_to.exclude_games.isNullOrEmpty()) {
                                        cPrice = price
                                    }
                                    coupons.apply_to.exclude_games?.forEach { i ->
                                        for (idIndex in id.indices) {
                                            if (id[idIndex] == i.toInt().toString()) {
                                                if (map.containsKey(id[idIndex])) {
                                                    cPrice =
                                                            cPrice.subtract(BigDecimal(map[id[idIndex]]?.toString()
                                                                    ?: "0.00"))
                                                    ObnotroLogUtil.i("大厅里找到一个不能用的id：" + id[idIndex] + ",除去后订单价格还剩" + cPrice)
                                                }
                                            } else if (coupons.apply_to.exclude_games?.none { ex -> ex.toString() == id[idIndex] } == true) {
                                                samePoint++
                                            }
                                        }
                                    }
                                }
                                if (samePoint > 0) {
                                    if (cPrice.compareTo(BigDecimal(coupons.minimum_order.toDouble()
                                                    .toString())) >= 0) {
                                        // A "price" coupon subtracts its face value from the full
                                        // total. A percentage coupon takes value% of the eligible
                                        // subtotal off the total. Example: total 200, eligible
                                        // 120, 10% gives 200 − 12 = 188. When the whole total is
                                        // eligible, both formulas give the same figure.
                                        val sPrice: BigDecimal = if (coupons.discount_type == "price") {
                                            price.subtract(BigDecimal(coupons.value.toDouble().toString()))
                                        } else {
                                            map1[coupons.id] = "${coupons.value}%"
                                            if (price == cPrice) {
                                                cPrice.multiply(BigDecimal((1 - coupons.value.toDouble() / 100.0).toString()))
                                            } else {
                                                val subtract = cPrice.multiply(BigDecimal((coupons.value.toDouble() / 100.0).toString()))
                                                price.subtract(subtract)
                                            }
                                        }
                                        // Clamps the result at zero, so a coupon larger than the
                                        // total yields 0.0.
                                        val min: BigDecimal =
                                                if (sPrice.compareTo(BigDecimal("0.0")) < 0) {
                                                    BigDecimal("0.0")
                                                } else {
                                                    sPrice
                                                }
                                        // finalPrice starts at the full total, so a coupon must
                                        // strictly lower it. A later coupon with an equal result
                                        // never replaces an earlier one.
                                        if (min.compareTo(finalPrice) < 0) {
                                            finalPrice = min
                                            bean.optimalPrice = min
                                            bean.giftId = event.id
                                            bean.couponId = coupons.id
                                            bean.isFromUser = false
                                            bean.area = area
                                            if (coupons.discount_type == "price") {
                                                bean.price = BigDecimal(coupons.value.toDouble().toString())
                                                bean.discountType = ""
                                            } else {
                                                // For percentage coupons, bean.price stores the
                                                // amount saved rather than the rate.
                                                val subtract = price.subtract(min)
                                                bean.price = subtract
                                                for (i in map1.keys) {
                                                    if (i == bean.couponId) {
                                                        bean.discountType = "${map1[i]}"
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The bean is added even when no coupon lowered the price. Its fields are then those
            // of a fresh IdBean.
            optimals.add(bean)
        }
        return finalPrice
    }

    /**
     * Finds the lowest total reachable with the user's own coupons. Only available coupons that
     * are not expired count, and their subtotal is built from the cart ids in available_sku_ids.
     * It uses the same price rules as getAbroad, but ties are broken with extra rules.
     */
    private fun getUserCount(
            map: HashMap<String, String>,
            userCouponBean: UserCouponBean,
            price: BigDecimal,
            id: List<String>,
            type: String
    ): BigDecimal {
        var discountType = ""
        var sPrice = BigDecimal("0.0")
        var finalPrice = price
        val map1 = hashMapOf<Int, String>()
        var fastPrice = BigDecimal.valueOf(Int.MAX_VALUE.toLong())
        val coupon = hashMapOf<BigDecimal, Double>()
        val coupon2 = hashMapOf<BigDecimal, Int>()
        val impending = hashMapOf<Double, Long>()
        val bean = IdBean()
        userCouponBean.account_coupons?.let { ev ->
            var samePoint = 0
            for (event in ev) {
                var cPrice = BigDecimal("0.0")
                samePoint = 0
                if (event.available != null && event.available == true) {
                    // Unlike event coupons, an account coupon needs a result strictly above zero
                    // here. Zero resets nothing, but leaves samePoint at 0, so the coupon is
                    // skipped.
                    val couponsInvalid = TimeUtils.isCouponsInvalid(0, event.coupon.valid_until_timestamp)
                    if (couponsInvalid > 0) {
                        event.available_sku_ids.forEach { i ->
                            for (idIndex in id.indices) {
                                if (id[idIndex] == i.toInt().toString()) {
                                    cPrice = cPrice.add(BigDecimal(map[id[idIndex]]?.toString() ?: "0.00"))
                                    ObnotroLogUtil.i("账户里找到一个能用的id：" + id[idIndex] + ",当前可以用这张券的总价格为：" + cPrice)
                                    samePoint = 1
                                }
                            }
                        }
                    }
                    if (samePoint != 0) {
                        if (cPrice.compareTo(BigDecimal(event.coupon.minimum_order.toDouble()
                                        .toString())) >= 0) {
                            // s is the money a coupon saves: the face value for "price" coupons,
                            // or value% of the eligible subtotal otherwise. It keys the tie-break
                            // maps.
                            var s = ""
                            if (event.coupon.discount_type == "price") {
                                sPrice = price.subtract(BigDecimal(event.coupon.value.toDouble().toString()))
                                s = BigDecimal(event.coupon.value.toDouble().toString()).toString()
                            } else {
                                sPrice = if (price == cPrice) {
                                    cPrice.multiply(BigDecimal((1 - event.coupon.value.toDouble() / 100.0).toString()))
                                } else {
                                    val subtract = cPrice.multiply(BigDecimal((event.coupon.value.toDouble() / 100.0).toString()))
                                    price.subtract(subtract)
                                }
                                s = cPrice.multiply(BigDecimal((event.coupon.value.toDouble() / 100.0).toString())).toString()
                                discountType = "${event.coupon.value}%"
                            }
                            if (fastPrice.compareTo(BigDecimal(s)) > 0) {
                                fastPrice = BigDecimal(s)
                            }
                            if (sPrice.compareTo(BigDecimal("0.0")) < 0) {
                                sPrice = BigDecimal("0.0")
                            }
                            when {
                                // Only a strict improvement records the coupon's saving, threshold
                                // and expiry in coupon, coupon2 and impending. The tie rules below
                                // read those entries.
                                sPrice.compareTo(finalPrice) < 0 -> {
                                    coupon[BigDecimal(s)] = event.coupon.minimum_order.toDouble()
                                    impending[event.coupon.minimum_order.toDouble()] = couponsInvalid
                                    coupon2[BigDecimal(s)] = event.coupon.id
                                    finalPrice = sPrice
                                    bean.optimalPrice = sPrice
                                    bean.couponId = event.coupon.id
                                    bean.isFromUser = true
                                    bean.area = type
                                    if (event.coupon.discount_type == "price") {
                                        bean.price = BigDecimal(event.coupon.value.toDouble().toString())
                                    } else {
                                        val b = price.subtract(sPrice)
                                        bean.price = b
                                        bean.discountType = discountType
                                        map1[event.coupon.id] = discountType
                                    }

                                    ObnotroLogUtil.i("asd", "getUserCount:找到一张最优券，id:${event.coupon.id} ")
                                }
                                // A tie on final price: if this saving was never recorded, each
                                // recorded saving is compared in HashMap order and the last one
                                // visited decides. Otherwise the higher minimum_order wins; on
                                // equal thresholds the coupon expiring sooner wins, and full
                                // equality keeps the current coupon.
                                sPrice == finalPrice -> {
                                    bean.optimalPrice = sPrice
                                    bean.isFromUser = true
                                    bean.area = type
                                    if (event.coupon.discount_type == "price") {
                                        bean.price = BigDecimal(event.coupon.value.toDouble().toString())
                                    } else {
                                        val b = price.subtract(sPrice)
                                        bean.price = b
                                    }
                                    when {
                                        !coupon.containsKey(BigDecimal(s)) -> {
                                            for (i in coupon.keys) {
                                                if (i.compareTo(BigDecimal(s)) >= 0) {
                                                    bean.couponId = event.coupon.id
                                                    ObnotroLogUtil.i("asd", "getUserCount:最优券面额不相等，当前券面额更小，id:${event.coupon.id} ")
                                                } else {
                                                    bean.couponId = coupon2.getValue(i)
                                                    ObnotroLogUtil.i("asd", "getUserCount:最优券面额不相等，上一张面额更小，id:${coupon2.getValue(i)} ")
                                                }
                                            }
                                        }
                                        event.coupon.minimum_order.toDouble() > coupon.getValue(BigDecimal(s)) -> {
                                            bean.couponId = event.coupon.id
                                            ObnotroLogUtil.i("asd", "getUserCount:最优券面额相等，当前门槛最高，id:${event.coupon.id} ")
                                        }
                                        event.coupon.minimum_order.toDouble() == coupon.getValue(BigDecimal(s)) -> {
                                            if (couponsInvalid < impending.getValue(event.coupon.minimum_order.toDouble())) {
                                                bean.couponId = event.coupon.id
                                                ObnotroLogUtil.i("asd", "getUserCount:最优券面额相等，门槛相等，当前快失效了，id:${event.coupon.id} ")
                                            } else if (couponsInvalid > impending.getValue(event.coupon.minimum_order.toDouble())) {
                                                bean.couponId = coupon2.getValue(BigDecimal(s))
                                                ObnotroLogUtil.i("asd", "getUserCount:最优券面额相等，门槛相等，上一张快失效了，id:${event.coupon.id} ")
                                            } else {
                                                bean.couponId = event.coupon.id
                                                ObnotroLogUtil.i("asd", "getUserCount:最优券面额相等，门槛相等，失效时间相同，取这张，id:${event.coupon.id} ")
                                            }
                                        }
                                        else -> {
                                            bean.couponId = coupon2.getValue(BigDecimal(s))
                                            ObnotroLogUtil.i("asd", "getUserCount:最优券面额相等，当前门槛低，取上一张，id:${event.coupon.id} ")
                                        }
                                    }
                                    // The percentage label comes from map1, which holds only
                                    // coupons that once strictly improved the price.
                                    if (event.coupon.discount_type != "price") {
                                        for (i in map1.keys) {
                                            if (i == bean.couponId) {
                                                bean.discountType = "${map1[i]}"
                                            }
                                        }
                                    } else {
                                        bean.discountType = ""
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Added once per call whenever account_coupons is non-null, whether or not a coupon
            // was chosen.
            optimals.add(bean)
        }
        // The lowest total found, or the original price when no coupon lowered it.
        return finalPrice
    }

    /**
     * "abroad" and "native" each pick a host. Any other type sends the request without a url_name
     * header.
     */
    private suspend fun getCouponsLeft(id: Int, type: String): Map<String, Any>? {
        val request = CommonRequest.commonFetchRequest("api/event_gift_packs/$id.json")
        if (type == "abroad") {
            request.putHeader("url_name", "https://www.store-hk.example/")
        } else {
            if (type == "native") {
                request.putHeader("url_name", "https://www.store-cn.example/")
            }
        }
        return coroutineScope {
            getCouponsLeft(request)
        }
    }

    @Deprecated("v6.15.0 coupon 改为 Java api，使用getCouponLeftJava方法")
    fun getCouponLeft(id: Int, type: String) {
        viewModelScope.launch {
            val map = getCouponsLeft(id, type)
            // The posted map may be null when the request returns nothing.
            getCouponLeft.postValue(map)
        }
    }

    /**
     * Only "abroad" and "native" are accepted. Any other type returns without sending a request.
     */
    fun getCouponLeftJava(id: Int, type: String) {
        val sae = when (type) {
            "abroad" -> SiteAreaEnum.ABROAD
            "native" -> SiteAreaEnum.NATIVE
            else -> return
        }
        viewModelScope.launch {
            getCouponLeftJava(sae, id)
        }
    }

    //地址列表请求操作
    fun getMyAddress(error: (response: HttpResponse?) -> Boolean) {
        // A successful load goes to handleMyAddressResponse. A failure is passed with the caller's
        // error callback to handleMyAddressError.
        launch {
            handleRequest(fetchMyAddressList(), {
                handleMyAddressResponse(it)
            }, {
                handleMyAddressError(error, it)
            })
        }
    }

    private suspend fun fetchMyAddressList(): MyAddressBean {
        // Requests the detailed address list, with "v5" passed as the second argument to
        // commonFetchRequest.
        val request = CommonRequest.commonFetchRequest("api/me/detailed_addresses.json", "v5")
        request.putHeader("url_name", "https://www.store-cn.example/")
        return coroutineScope {
            fetchMyAddressList(request)
        }
    }

    fun jumpOder(
            jumpType: String,
            jumpArea: String,
            id: Int,
            context: Context,
            idPayList: List<String>,
            addressId: Int? = null
    ) {
        // Opens order submission for the chosen SKUs in jumpArea.
        context.submitOrderFromCartPhysical(jumpArea, idPayList)
    }

    /**
     * 获取当前页面管理的商品的可用券列表
     *
     * @param forceRefresh 强制刷新
     */
    internal suspend fun getUserAvailablePhysicalCoupons(forceRefresh: Boolean = false): List<UserAvailableCouponBean> {
        // A loaded cache is returned as is, even when it is empty, unless forceRefresh is set.
        userAvailableCoupons?.run {
            if (!forceRefresh) {
                return this
            }
        }
        val userAvailableCoupon = ForumApiWebSource.queryUserAvailableCoupon(SiteAreaEnum.NATIVE)
        // If the request fails, the cache is left as it was, and the result is the old list or an
        // empty one.
        userAvailableCoupon.takeSuccessful?.let {
            if (userAvailableCoupons == null || forceRefresh) {
                userAvailableCoupons = arrayListOf()
                val data = it.data
                // Only coupons marked physicalAllowed are cached. A null data field leaves an
                // empty cache that later non-forced calls return without refetching.
                data?.mapNotNull { item ->
                    item.takeIf { item.physicalAllowed }
                }?.also {
                    userAvailableCoupons?.addAll(it)
                }
            }
        }
        return userAvailableCoupons ?: emptyList()
    }

    fun calcOptimalCouponAsNowSkuBySelectedCount(list: List<CouponSkuCalculator.Sku>) {
        // With a loaded cache, the result is computed and posted at once. Otherwise the coupons
        // are loaded first in viewModelScope, and the result is posted after.
        userAvailableCoupons?.let {
            optimalCouponEvent.postValue(it.queryOptCouponWithGivenSku(list))
        } ?: run {
            viewModelScope.launch {
                val coupons = getUserAvailablePhysicalCoupons()
                optimalCouponEvent.postValue(coupons.queryOptCouponWithGivenSku(list))
            }
        }
    }

    /**
     * Does nothing. Loading starts only from the explicit fetch methods.
     */
    override fun start() {

    }
}
