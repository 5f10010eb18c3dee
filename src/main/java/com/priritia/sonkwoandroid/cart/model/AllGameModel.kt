/*
 * Drives the game shopping cart screen. It loads the cart, sorts its lines into recent, older and
 * invalid sections, and handles delete, re-add, wish, recommendation, address-count and coupon
 * requests, posting each result to a LiveData the UI observes. Coupon choice runs in two passes:
 * getOptimalCoupons fetches event coupons and scores them with getAbroad, then getOptimalCoupons2
 * fetches account coupons and scores them with getUserCount. Each pass appends its lowest
 * reachable price to pricelist and its best candidate to optimals, and a later
 * getOptimalCoupon(price, true) posts the candidate matching the minimum. gameLists is shared
 * state: setGameList, setGameData and addCarts replace or refill it, and splitData reads it to
 * rebuild every section list.
 */
package com.priritia.sonkwoandroid.cart.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpRequest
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
import com.priritia.sonkwoandroid.cart.bean.CartSku
import com.priritia.sonkwoandroid.cart.bean.CouponsBean
import com.priritia.sonkwoandroid.cart.bean.GameBean
import com.priritia.sonkwoandroid.cart.bean.GameBeanEntity
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import com.priritia.sonkwoandroid.cart.bean.RecommendBean
import com.priritia.sonkwoandroid.cart.bean.RecommendSku
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean
import com.priritia.sonkwoandroid.cart.fragment.CartGameContainerFragment
import com.priritia.sonkwoandroid.cart.fragment.CartProductContainerFragment
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AllGameModel : BaseViewModule() {
    /**
     * Receives multiList itself, the same mutable instance that splitData clears and refills on
     * every call, not a copy.
     */
    val multiListResult = MutableLiveData<List<GameBeanEntity>>()
    val multiList = mutableListOf<GameBeanEntity>()

    /**
     * Posted as true when splitData leaves all three sections empty, so observers can show the
     * empty-cart page.
     */
    val pageGameAll = MutableLiveData<Boolean>()
    /**
     * String ids of every line in gameLists, in list order, including invalid lines; rebuilt from
     * scratch by each setGameList call.
     */
    val idList = ArrayList<String>()
    /**
     * Lowest order price reached by each coupon pass, appended through getOptimalCoupon(price,
     * false) and read by getOptimalCoupon(price, true).
     */
    private val pricelist = ArrayList<BigDecimal>()
    private val map1 = hashMapOf<BigDecimal, Any>()
    /**
     * The IdBean chosen by getOptimalCoupon(price, true), with type set to 1 or 2 before posting.
     */
    val optimalCoupon = MutableLiveData<IdBean>()
    /**
     * Candidate beans, at most one per pass: the event pass adds its bean first and the account
     * pass second, and the selection loop depends on that order.
     */
    private val optimals = mutableListOf<IdBean>()
    /**
     * Current cart lines; setGameData and addCarts clear and refill this same instance, while
     * setGameList may swap in the caller's list.
     */
    internal var gameLists: MutableList<CartSku> = mutableListOf()
    /**
     * Filled by getInvalidGameLists with lines not on sale plus on-sale lines lacking cash pay.
     */
    internal val invalidGameList = mutableListOf<CartSku>()//失效商品
    internal val allGameList = mutableListOf<CartSku>()//全部商品
    internal val gameAllList = mutableListOf<CartSku>()//一个月内加入购物车的商品
    internal val monthAgoList = mutableListOf<CartSku>()//一个月前加入购物车的商品
    val recommendBean = MutableLiveData<List<RecommendSku>>()
    /**
     * Used only to fetch the recommendation display switch in getRecShow.
     */
    private val newCustomModel = NewCustomModel()
    val recTitle = MutableLiveData<String>()

    val isShowRec = MutableLiveData<Boolean>()
    val purchaseTip = MutableLiveData<String>()
    val addWishResult = MutableLiveData<Map<Any, Any>>()
    val deleteGameResult = MutableLiveData<List<CartSku>>()
    val slideDelete = MutableLiveData<Boolean>()//删除商品的返回结果
    val clickDelGameResult = MutableLiveData<List<CartSku>>()//删除商品的返回结果
    val getcouponResult = MutableLiveData<List<GiftPack>>()
    val getCouponResult = MutableLiveData<Boolean>() // 获取可用的优惠券
    val getCouponLeft = MutableLiveData<Map<String, Any>>()
    val addCartResultFromAll = MutableLiveData<List<CartSku>>() // 全部页面的重新购买
    val addCartResult = MutableLiveData<List<CartSku>>()
    val addCartFailed = MutableLiveData<String>() // 加入购物车失败
    /**
     * Id of the sku last passed to addCarts; setGameList looks for it to reject a re-added line
     * that cannot be paid in cash.
     */
    var addCartId: String = ""

    /**
     * Number of saved addresses, posted as 0 when the response has no address list.
     */
    val myAddressResult = MutableLiveData<Int>()

    /**
     * Installs a cart list and restores selection marks. With needPost true it rebuilds the
     * sections through splitData; with false it takes the re-add path used by addCarts and
     * setGameData(false).
     */
    fun setGameList(
        gameList: MutableList<CartSku>,
        needPost: Boolean,
        map: HashMap<String, Boolean>? = null
    ) {
        gameLists = gameList
        // Only the keys of map are read, matched against the sku id as a string. Any present key
        // marks that line selected, whatever its Boolean value, and lines whose ids are absent
        // keep their current isSelected.
        map?.let {
            for (key in it.keys) {
                gameLists.forEach { game ->
                    if ("${game.sku.id}" == key) game.isSelected = true
                }
            }
        }
        idList.apply {
            clear()
            gameLists.forEach {
                add("${it.sku.id}")
            }
        }
        if (needPost) {
            splitData()
        } else {
            // A null support_cash_pay counts as unsupported. The early return means observers get
            // either addCartFailed or addCartResultFromAll for one call, never both.
            for (i in gameLists.indices) { // 重新加入的商品不支持现金支付时提示失败
                if (addCartId == "${gameLists[i].sku.id}" && gameLists[i].sku.support_cash_pay != true) {
                    addCartFailed.postValue("暂不支持购买")
                    return
                }
            }
            addCartResultFromAll.postValue(gameLists)
        }
    }

    /**
     * created_at_timestamp is in seconds, so it is scaled by 1000 to compare with the millisecond
     * clock. Example: a line added 10 days ago gives 864000000 ms, below 2592000000 (30 days), so
     * it goes into the recent list.
     */
    private fun getInMonthList(): MutableList<CartSku> {
        gameAllList.clear()
        allGameList.forEach {
            //加入购物车不满30天
            if (System.currentTimeMillis() - 1000.toLong() * it.created_at_timestamp < 2592000000L) {
                gameAllList.add(it)
            }
        }
        return gameAllList
    }

    /**
     * Uses the complementary test (>= 30 days) on allGameList. The clock is read again here, so
     * the two lists are not computed from one shared instant.
     */
    private fun getMonthAgoList(): MutableList<CartSku> {
        monthAgoList.clear()
        allGameList.forEach {
            //加入购物车已满30天
            if (System.currentTimeMillis() - 1000.toLong() * it.created_at_timestamp >= 2592000000L) {
                monthAgoList.add(it)
            }
        }
        return monthAgoList
    }

    /**
     * Keeps only lines whose status is exactly "sale", in their original order. It first collects
     * the indices of the other lines, then copies every index not in that set. With no such
     * indices it copies the whole list.
     */
    private fun getAllGameLists(): MutableList<CartSku> {
        allGameList.clear()
        val i = gameLists.indices
        val list = mutableListOf<Int>() //非sale状态的商品
        i.forEach {
            if (gameLists[it].sku.status != "sale") {
                list.add(it)
            }
        }
        if (list.isNotEmpty()) {
            for (index in gameLists.indices) {
                var flag = true
                for (num in list) {
                    if (index == num) {//非sale状态
                        flag = false
                        break
                    }
                }
                if (flag) {
                    allGameList.add(gameLists[index])
                }
            }
        } else {
            allGameList.addAll(gameLists)
        }
        return allGameList
    }

    /**
     * A null refresh is treated as true, so the fetched cart goes through splitData; passing false
     * runs the re-add check instead. The body runs only in handleRequest's success callback.
     */
    fun setGameData(refresh: Boolean? = null, map: HashMap<String, Boolean>? = null) {
        launch {
            val response = getGameListData()
            handleRequest(response, { bean ->
                gameLists.clear()
                bean.cart_sku?.let { list -> gameLists.addAll(list) }
                setGameList(gameLists, refresh ?: true, map)
            })
        }
    }

    /**
     * Rebuilds the three section lists from gameLists, wraps each non-empty one in a
     * GameBeanEntity, and posts both the sections and the empty-page flag.
     */
    internal fun splitData() {
        // Must run first. It rewrites the status of on-sale lines without cash pay to "onlyScore",
        // so getAllGameLists then drops them as not on sale. In any other order those lines would
        // appear in both the invalid section and a date section.
        getInvalidGameLists()
        getAllGameLists()
        // Both date splits read allGameList, so they must follow getAllGameLists.
        getInMonthList()
        getMonthAgoList()
        multiList.clear()
        if (gameAllList.isNotEmpty()) {
            // Section types are 0 for recent, 1 for older and 2 for invalid. Empty sections are
            // skipped, so a section's index in multiList need not equal its type.
            val g1 = GameBeanEntity(0)
            g1.data = gameAllList
            multiList.add(g1)
        }
        if (monthAgoList.isNotEmpty()) {
            val g1 = GameBeanEntity(1)
            g1.data = monthAgoList
            multiList.add(g1)
        }
        if (invalidGameList.isNotEmpty()) {
            val g2 = GameBeanEntity(2)
            g2.data = invalidGameList
            multiList.add(g2)
        }
        multiListResult.postValue(multiList)
        pageGameAll.postValue(gameAllList.isEmpty() && monthAgoList.isEmpty() && invalidGameList.isEmpty())
    }

    internal fun getRecommendData() {
        launch {
            val response = getRecomData()
            handleRequest(response, { bean ->
                recommendBean.postValue(bean.skus)
            })
        }
    }

    /**
     * Requests 8 recommended skus. The "_" timestamp gives each request a distinct query, and the
     * !! throws NullPointerException if requestRecomData returns null.
     */
    private suspend fun getRecomData(): RecommendBean {
        val param = linkedMapOf(
            "recommend" to "true",
            "per" to "8",
            "_" to System.currentTimeMillis().toString()
        )
        val request = CommonRequest.commonFetchRequest("api/search/skus.json", map = param)
        request.putHeader("url_name", "https://cn.shop.example/")
        return coroutineScope {
            requestRecomData(request)!!
        }
    }

    fun isCountSku(sku: CartSku): Boolean {
        // The sku's price now against the line's price when it was added to the cart.
        val price = sku.sku.price
        val originPrice = sku.price
        if (!price.isNullOrEmpty() && !originPrice.isNullOrEmpty()) {
            return price.toDouble() < originPrice.toDouble()
        }
        return false
    }

    //获取显示开关
    fun getRecShow() {
        launch {
            val response = newCustomModel.fetchRecommend()
            handleRequest(response, { bean -> onRecShowLoaded(bean) })
        }
    }

    /**
     * Fetches the cart limited to the game category; the timestamp parameter varies the query on
     * every call.
     */
    private suspend fun getGameListData(): GameBean {
        val param = linkedMapOf(
            "q[sku_cate_eq]" to "game",
            "_" to System.currentTimeMillis().toString()
        )
        val request = CommonRequest.commonFetchRequest("api/cart.json", map = param)
        request.putHeader("url_name", "https://hk.shop.example/")
        return coroutineScope {
            fetchGameList(request)
        }
    }

    /**
     * Adds one sku_ids[] query entry per id, in list order, then delegates to the overload that
     * takes the built request.
     */
    private suspend fun getCoupons(listId: List<String>): CouponsBean {
        val request = CommonRequest.commonFetchRequest("api/cart/coupons.json")
        for (i in listId.indices)
            request.putQuery("sku_ids[]", listId[i])
        return coroutineScope {
            getCoupons(request)
        }
    }

    /**
     * isGame decides which url_name header value is sent. The sku id goes in as the wish[sku_id]
     * parameter.
     */
    private suspend fun addWish(id: String, isGame: Boolean): Map<Any, Any> {

        val request = CommonRequest.commonFetchRequest("api/wishes.json")
        if (isGame) request.putHeader("url_name", "https://hk.shop.example/")
        else request.putHeader("url_name", "https://cn.shop.example/")
        request.putParam("wish[sku_id]", id)
        request.putParam("_", System.currentTimeMillis().toString())
        return coroutineScope {
            fetchWish(request)
        }
    }

    fun addWishData(id: String, isGame: Boolean) {
        viewModelScope.launch {
            val map = addWish(id, isGame)
            addWishResult.postValue(map)
        }
    }

    /**
     * Posts a LoadingBean carrying manage to the default EventBus, where its subscribers receive
     * it.
     */
    fun eventPost(manage: Boolean) {
        EventBus.getDefault().post(LoadingBean(manage))
    }

    /**
     * Writes one indexed cart entry per id, each with quantity doWhat. Example: ids ["5","9"] with
     * doWhat "0" produce cart[cart_skus][0][sku_id]=5 and cart[cart_skus][1][sku_id]=9, both with
     * quantity "0". The plain quantity key is written once per id with the same value "1".
     */
    suspend fun delete(id: List<String>, doWhat: String): GameBean {
        val param = linkedMapOf(
            "locale" to "js",
            "q[sku_cate_eq]" to "game",
            "_" to System.currentTimeMillis().toString()
        )
        val request = CommonRequest.commonFetchRequest("api/cart.json", map = param)
        for (i in id.indices) {
            request.putParam("cart[cart_skus][$i][sku_id]", id[i])
            request.putParam("cart[cart_skus][$i][quantity]", doWhat)
            request.putParam("quantity", "1")
        }
        request.putHeader("url_name", "https://hk.shop.example/")
        return coroutineScope {
            fetchDelete(request)
        }
    }

    /**
     * Routes the returned cart: a slide delete posts only whether cart_sku is non-null, while a
     * button delete posts the cart_sku list to deleteGameResult when isInvalid is true and to
     * clickDelGameResult otherwise.
     */
    fun deleteGame(id: List<String>, doWhat: String, isSlideDelete: Boolean, isInvalid: Boolean) {
        viewModelScope.launch {
            val bean = delete(id, doWhat)
            if (isSlideDelete) {
                if (bean.cart_sku == null) slideDelete.postValue(false)
                else slideDelete.postValue(true)
            } else {
                if(isInvalid){
                    deleteGameResult.postValue(bean.cart_sku)
                }else{
                    clickDelGameResult.postValue(bean.cart_sku)
                }
            }
        }
    }

    /**
     * Adds a single sku with quantity 1. The response is the full game cart, which addCarts then
     * feeds back through setGameList.
     */
    private suspend fun addCart(id: String): GameBean {
        val param = linkedMapOf(
            "q[sku_cate_eq]" to "game",
            "_" to System.currentTimeMillis().toString()
        )
        val request = CommonRequest.commonFetchRequest("api/cart.json", map = param)
        request.putHeader("url_name", "https://hk.shop.example/")
        request.putParam("cart[cart_skus][0][sku_id]", id)
        request.putParam("cart[cart_skus][0][quantity]", "1")// 购物车只用加入一个
        request.putParam("quantity", "1")
        return coroutineScope {
            fetchAddCart(request)
        }
    }

    //失效的商品列表
    private fun getInvalidGameLists(): MutableList<CartSku> {
        // The status change persists on the shared CartSku objects, so later code sees "onlyScore"
        // for these lines until the cart is fetched again.
        this.invalidGameList.clear()
        gameLists.forEach {
            if (it.sku.status != "sale") {
                this.invalidGameList.add(it)
            } else if (it.sku.support_cash_pay != true) {
                it.sku.status = "onlyScore"
                this.invalidGameList.add(it)
            }
        }
        return this.invalidGameList
    }

    private suspend fun getSingleCoupon(id: String, isGame: Boolean): CouponBean {
        val param = linkedMapOf(
            "locale" to "js",
            "api_area" to "abroad",
            "obnotro_version" to "1",
            "obnotro_client" to "android",
            "_" to System.currentTimeMillis().toString()
        )
        // The sku id is placed in the path, and isGame decides which url_name header is sent, as
        // in addWish.
        val request = CommonRequest.commonFetchRequest("api/skus/$id/service.json", map = param)
        if (isGame) request.putHeader("url_name", "https://hk.shop.example/")
        else request.putHeader("url_name", "https://cn.shop.example/")
        return coroutineScope {
            fetchSingleCoupon(request)
        }
    }

    fun getCouponSingle(id: String, isGame: Boolean) {
        viewModelScope.launch {
            val bean = getSingleCoupon(id, isGame)
            // Posts only the gift_packs of the returned service bean.
            getcouponResult.postValue(bean.gift_packs)
        }
    }

    /**
     * A type of "game" selects one url_name header and any other type selects the other;
     * filter_cart=true is always sent along with one sku_ids[] entry per id.
     */
    private suspend fun getUserCoupons(type: String, id: List<String>): UserCouponBean {
        val request: HttpRequest = CommonRequest.commonFetchRequest("api/account_coupons.json")
        for (i in id.indices) {
            request.putQuery("sku_ids[]", id[i])
        }
        if (type == "game") request.putHeader("url_name", "https://hk.shop.example/")
        else request.putHeader("url_name", "https://cn.shop.example/")
        request.putQuery("filter_cart", "true")
        return coroutineScope {
            fetchUserCoupons(request)
        }
    }

    /**
     * A type of "game" pairs api_area "abroad" with one header, and every other type pairs
     * "native" with the other.
     */
    private suspend fun getCouponsLists(type: String): AllCouponsList {
        val request: HttpRequest = CommonRequest.commonFetchRequest("api/event_gift_packs.json")
        if (type == "game") {
            request.putQuery("api_area", "abroad")
            request.putHeader("url_name", "https://hk.shop.example/")
        } else {
            request.putQuery("api_area", "native")
            request.putHeader("url_name", "https://cn.shop.example/")
        }
        return coroutineScope {
            getCouponsLists(request)
        }
    }

    // isGet为false时记录候选价格，为true时取最低价对应的优惠券
    fun getOptimalCoupon(str: BigDecimal, isGet: Boolean): Boolean {
        // Recording mode only appends the price and returns false.
        if (!isGet) {
            pricelist.add(str)
        } else {
            // With an empty pricelist str1 is an empty string, which no BigDecimal equals, so
            // nothing is posted and the method returns false.
            val str1 = if (pricelist.isNotEmpty()) {
                Collections.min(pricelist)
            } else ""
            // sameObject ends as the last price that occurs more than once in pricelist, or -1.0
            // when all prices differ. BigDecimal equality includes scale, so 80.0 and 80.00 count
            // as different.
            val sameSet: MutableSet<BigDecimal?> = HashSet()
            var sameObject = BigDecimal((-1.0).toString())
            for (decimal in pricelist) {
                if (!sameSet.add(decimal)) {
                    sameObject = decimal
                }
            }
            // When both passes reach the same lowest price, only an account bean with a non-zero
            // couponId is posted, as type 2. Otherwise the first bean in optimals whose
            // optimalPrice equals the minimum wins, typed 1 when it has a giftId and 2 otherwise.
            // Example: pricelist [90, 85] picks the account bean at 85.
            for (bean in optimals) {
                if (sameObject == str1) {
                    if (bean.optimalPrice == str1 && bean.isFromUser && bean.couponId != 0) {
                        bean.type = 2
                        optimalCoupon.postValue(bean)
                        return true
                    }
                } else if (bean.optimalPrice == str1) {
                    bean.type = if (bean.giftId != 0) 1 else 2
                    optimalCoupon.postValue(bean)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Runs both coupon passes in viewModelScope and posts their Boolean result, which is true
     * whenever the passes complete.
     */
    fun getOptimalCoupon(
        map: HashMap<String, String>,
        id: List<String>,
        type: String,
        price: BigDecimal,
        area: String
    ) {
        viewModelScope.launch {
            val b = getOptimalCoupons(map, id, type, price, area)
            getCouponResult.postValue(b)
        }
    }

    /**
     * Resets the candidate state, then runs the event pass followed by the account pass. area is
     * used only by the event pass, as the IdBean area.
     */
    suspend fun getOptimalCoupons(
        map: HashMap<String, String>,
        id: List<String>,
        type: String,
        price: BigDecimal,
        area: String
    ): Boolean {
        // pricelist and map1 are cleared together, and only when pricelist holds something.
        if (pricelist.isNotEmpty()) {
            pricelist.clear()
            map1.clear()
        }
        if (optimals.isNotEmpty())
            optimals.clear()
        val result = getCouponsLists(type)
        // The event pass's lowest reachable price becomes the first candidate in pricelist.
        getAbroad(map, result, price, id, type, area).apply {
            getOptimalCoupon(this, false)
        }
        return getOptimalCoupons2(map, id, type, price)
    }

    /**
     * Runs the account pass alone without clearing pricelist or optimals, so calling it directly
     * adds to the existing candidates.
     */
    suspend fun getOptimalCoupons2(
        map: HashMap<String, String>,
        id: List<String>,
        type: String,
        price: BigDecimal
    ): Boolean {
        getUserCoupons(type, id).apply {
            getUserCount(map, this, price, id, type).apply {
                getOptimalCoupon(this, false)
            }
        }
        return true

    }

    // 计算大厅优惠券可达到的最低价
    fun getAbroad(
        map: HashMap<String, String>,
        list: AllCouponsList,
        price: BigDecimal,
        id: List<String>,
        type: String,
        area: String
    ): BigDecimal {
        // map holds sku id to price string, price is the order total and id holds the cart sku
        // ids. minPrice starts at the total, so only coupons that lower it are recorded. One
        // idBean is reused and overwritten on each improvement, so it ends holding the best
        // coupon. A null events list adds nothing to optimals and returns the total.
        var minPrice = price
        var price4 = price
        val idBean = IdBean()
        val discountMap = hashMapOf<Int, String>()
        list.events?.let { li ->
            li.forEach {
                var price5 = BigDecimal(0.0.toString())
                // Events for which TimeUtils.isCouponsInvalid returns a negative value are skipped
                // entirely.
                val couponInvalid = TimeUtils.isCouponsInvalid(it.from_timestamp, it.to_timestamp)
                if (couponInvalid >= 0) {
                    it.coupons.forEach { coupons ->
                        price5 = BigDecimal(0.0.toString())
                        coupons.cates.forEach { cates ->
                            if (cates == type) {
                                val price1 = coupons.apply_to
                                var count = 0
                                // count records whether any sku qualifies. A coupon without
                                // restrictions counts as qualifying for the whole order.
                                if (null == price1 || (price1.include_games == null && price1.exclude_games == null)) {
                                    price5 =
                                    price4 //针对所有商品，price5是可以用这张券的所有商品的总价，默认为订单总价
                                    count++
                                } else {
                                    // Sums the mapped prices of cart skus listed in include_games.
                                    // A sku missing from map adds 0.00. Each entry passes through
                                    // toInt and back to a string before comparison.
                                    val include = price1.include_games
                                    include?.forEach { inc ->
                                        val inInt = inc.toInt()
                                        for (i in id.indices) {
                                            if (id[i] == inInt.toString()) {
                                                count++
                                                val mapList = map[id[i]] ?: "0.00"
                                                price5 = price5.add(
                                                    BigDecimal(mapList)
                                                )
                                                ObnotroLogUtil.i(
                                                    "大厅里找到一个能用的id：${id[i]},当前可以用这张券的总价格为：$price5"
                                                )
                                            }
                                        }
                                    }
                                    val exclude = price1.exclude_games
                                    // A non-empty exclude list restarts the subtotal from the
                                    // order total, replacing any include sum, and then subtracts
                                    // each excluded cart sku's price. Example: total 100 with one
                                    // excluded sku priced 30 gives price5 70.
                                    if (!exclude.isNullOrEmpty()) price5 = price4
                                    exclude?.forEach { inc ->
                                        val inInt = inc.toInt()
                                        for (i in id.indices) {
                                            if (id[i] == inInt.toString()) {
                                                if (map.containsKey(id[i])) {
                                                    val mapList = map[id[i]] ?: "0.00"
                                                    price5 =
                                                        price5.subtract(BigDecimal(mapList))
                                                    ObnotroLogUtil.i("大厅里找到一个不能用的id：${id[i]},除去后订单价格还剩$price5")
                                                }
                                            } else if (exclude?.none { ex -> ex.toInt().toString() == id[i] } == true) {
                                                count++
                                            }
                                        }
                                    }
                                }
                                // A coupon applies only when some sku qualifies and the eligible
                                // subtotal reaches minimum_order.
                                if (count > 0) {
                                    if (price5.compareTo(
                                            BigDecimal(
                                                coupons.minimum_order.toDouble().toString()
                                            )
                                        ) >= 0
                                    ) {
                                        // A price coupon takes its value off the order total. A
                                        // percentage coupon discounts the whole total when
                                        // everything qualifies; otherwise it subtracts value
                                        // percent of the subtotal from the total. Example: total
                                        // 100, subtotal 60 and value 20 give 100 - 12 = 88.
                                        val price2: BigDecimal =
                                            if (coupons.discount_type == "price") price4.subtract(
                                                BigDecimal(
                                                    coupons.value.toDouble().toString()
                                                )
                                            )
                                            else {
                                                discountMap[coupons.id] =
                                                    "${coupons.value}%"//维护一个id和折扣的映射
                                                if (price4 == price5) price5.multiply(
                                                    BigDecimal(
                                                        (1 - coupons.value.toDouble() / 100).toString()
                                                    )
                                                )
                                                else {
                                                    val price3 = price5.multiply(
                                                        BigDecimal(
                                                            (coupons.value.toDouble() / 100).toString()
                                                        )
                                                    )
                                                    price4.subtract(price3)
                                                }
                                            }
                                        // A discount larger than the order clamps the resulting
                                        // price at 0.
                                        val min = if (price2.compareTo(
                                                BigDecimal(
                                                    0.0.toString()
                                                )
                                            ) < 0
                                        ) BigDecimal(
                                            0.0.toString()
                                        ) else price2
                                        // Strict comparison, so a later coupon reaching the same
                                        // price does not replace an earlier one.
                                        if (min.compareTo(minPrice) < 0) {
                                            idBean.optimalPrice = min
                                            idBean.giftId = it.id
                                            idBean.couponId = coupons.id
                                            idBean.isFromUser = false
                                            idBean.area = area
                                            if (coupons.discount_type == "price") {
                                                idBean.price =
                                                    BigDecimal(coupons.value.toDouble().toString())
                                                idBean.discountType = ""
                                            } else {
                                                // For percentage coupons, price records the amount
                                                // saved (total minus the new price), and
                                                // discountType records the "value%" text mapped for
                                                // this coupon id.
                                                val price3 = price4.subtract(min)
                                                idBean.price = price3
                                                discountMap.keys.forEach { key ->
                                                    if (key == idBean.couponId) idBean.discountType =
                                                        "${discountMap[key]}" //折扣映射
                                                }

                                            }
                                            minPrice = min
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The bean is added once per call, even when no coupon improved on the order total.
            optimals.add(idBean)
        }
        return minPrice
    }

    // 计算账户优惠券可达到的最低价
    private fun getUserCount(
        map: HashMap<String, String>,
        userCouponBean: UserCouponBean,
        price: BigDecimal,
        id: List<String>,
        type: String
    ): BigDecimal {
        // Scores account coupons the same way as getAbroad but adds tie-breaking. decimalMap maps
        // a saving (price2) to its minimum order, decimalMap1 maps a saving to its coupon id, and
        // decimalMap2 maps a minimum order to its TimeUtils value. These maps are written only
        // when a coupon is strictly better.
        var minPrice = price
        val discountMap = mutableMapOf<Int, String>()
        val price4 = price
        var minMinprice = BigDecimal(0.0.toString())
        var price6 = BigDecimal.valueOf(Integer.MAX_VALUE.toLong())
        val decimalMap: MutableMap<BigDecimal, Double> = HashMap()//面额和最低消费的映射
        val decimalMap1: MutableMap<BigDecimal, Int> = HashMap()//面额和id的映射
        val decimalMap2: MutableMap<Double, Long> = HashMap()//最低消费和时间的映射
        var discount = ""

        val idBean = IdBean()
        userCouponBean.account_coupons?.let { cou ->
            cou.forEach {
                var total = BigDecimal(0.0.toString())
                var hasSku = false //这张券是否有可用的商品
                // Only coupons with available exactly true are considered. When TimeUtils returns
                // 0 or less, the sku scan is skipped, hasSku stays false and the coupon is
                // ignored.
                if (it.available == true) {
                    val couponsInvalid = TimeUtils.isCouponsInvalid(0L, it.coupon.valid_until_timestamp)
                    if (couponsInvalid > 0) {
                        // total sums the mapped prices of cart skus listed in available_sku_ids,
                        // counting a missing price as 0.00.
                        it.available_sku_ids.forEach { av ->
                            val inInt = av.toInt()
                            for (i in id.indices) {
                                if (id[i] == inInt.toString()) {
                                    val mapList = map[id[i]] ?: "0.00"
                                    total = total.add(BigDecimal(mapList))
                                    ObnotroLogUtil.i("账户里找到一个能用的id：${id[i]},当前可以用这张券的总价格为：$total")
                                    hasSku = true
                                }
                            }
                        }
                    }

                    if (hasSku) {
                        val parseDouble = it.coupon.minimum_order.toDouble()
                        if (total.compareTo(BigDecimal(parseDouble.toString())) >= 0) {
                            val price2: BigDecimal
                            val price3: BigDecimal
                            // price2 is the saving and price3 the resulting order price. A price
                            // coupon saves its value. A percentage coupon saves value percent of
                            // the eligible total, and price3 follows the same whole-or-part rule
                            // as getAbroad.
                            if (it.coupon.discount_type == "price") {
                                price2 = BigDecimal(it.coupon.value.toDouble().toString())
                                price3 =
                                    price4.subtract(BigDecimal(it.coupon.value.toDouble().toString()))
                            } else {
                                price3 = if (price4 == total) {
                                    total.multiply(
                                        BigDecimal((1 - it.coupon.value.toDouble() / 100).toString())
                                    )
                                } else {
                                    val price = total.multiply(
                                        BigDecimal((it.coupon.value.toDouble() / 100).toString())
                                    )
                                    price4.subtract(price)
                                }
                                price2 = total.multiply(
                                    BigDecimal((it.coupon.value.toDouble() / 100).toString())
                                )
                                discount = "${it.coupon.value}%"
                            }
                            if (price6.compareTo(price2) > 0) {
                                price6 = price2
                            }

                            minMinprice = if (price3.compareTo(
                                    BigDecimal(0.0.toString())
                                ) < 0
                            ) BigDecimal(0.0.toString()) else price3
                            // A strictly lower price records this coupon in all three maps and
                            // overwrites idBean.
                            if (minMinprice.compareTo(minPrice) < 0) {
                                decimalMap[price2] = parseDouble
                                decimalMap2[parseDouble] = couponsInvalid
                                decimalMap1[price2] = it.coupon.id
                                idBean.optimalPrice = minMinprice
                                idBean.couponId = it.coupon.id
                                idBean.isFromUser = true
                                idBean.area = type
                                if (it.coupon.discount_type == "price") {
                                    idBean.price =
                                        BigDecimal(it.coupon.value.toDouble().toString())
                                } else {
                                    val price7 = price4.subtract(minMinprice)
                                    idBean.price = price7
                                    idBean.discountType = discount //折扣映射
                                    discountMap[it.coupon.id] = discount

                                }
                                ObnotroLogUtil.i("asd", "getUserCount:找到一张最优券，id:${it.coupon.id} ")
                            } else if (minMinprice == minPrice) {
                                idBean.optimalPrice = minMinprice
                                idBean.isFromUser = true
                                idBean.area = type
                                if (it.coupon.discount_type == "price") {
                                    idBean.price =
                                        BigDecimal(it.coupon.value.toDouble().toString())
                                } else {
                                    val price7 = price4.subtract(minMinprice)
                                    idBean.price = price7
                                }

                                // When this saving is not yet recorded, each recorded saving is
                                // compared in HashMap iteration order. A smaller recorded saving
                                // selects its stored coupon, otherwise the current one is
                                // selected, and the key visited last decides.
                                if (!decimalMap.containsKey(price2)) {
                                    decimalMap.keys.forEach { deKey ->
                                        if (deKey < price2)
                                            idBean.couponId = decimalMap1.getValue(deKey)
                                        else idBean.couponId = it.coupon.id
                                        ObnotroLogUtil.i("asd", "getUserCount:最优券面额不相等，${if(deKey < price2)"上一张面额更小" else "当前券面额更小"}，id:${idBean.couponId} ")
                                    }
                                } else {
                                    // With equal savings, a higher minimum order picks the current
                                    // coupon and a lower one keeps the stored one. On equal
                                    // minimums the TimeUtils values decide: a smaller current
                                    // value picks the current coupon, a larger one keeps the
                                    // stored coupon, and equal values pick the current coupon.
                                    when {
                                        parseDouble > decimalMap.getValue(price2) ->
                                            idBean.couponId = it.coupon.id.apply {
                                                ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，当前门槛最高，id:$this ")
                                            }

                                        parseDouble == decimalMap.getValue(price2) ->
                                            run {
                                                when {
                                                    couponsInvalid < decimalMap2.getValue(
                                                        parseDouble
                                                    ) -> idBean.couponId = it.coupon.id.apply {
                                                        ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，门槛相等，当前快失效了，id:$this ")
                                                    }

                                                    couponsInvalid >  decimalMap2.getValue(
                                                        parseDouble
                                                    ) -> idBean.couponId =
                                                        decimalMap1.getValue(price2).apply {
                                                            ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，门槛相等，上一张快失效了，id:${it.coupon.id} ")
                                                        }


                                                    else -> idBean.couponId = it.coupon.id.apply {
                                                        ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，门槛相等，失效时间相同，取这张，id:${it.coupon.id} ")
                                                    }
                                                }
                                            }

                                        else ->
                                            idBean.couponId =  decimalMap1.getValue(price2).apply {
                                                ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，当前门槛低，取上一张，id:${it.coupon.id} ")
                                            }
                                    }
                                }

                                // For percentage coupons, discountType is copied only when the
                                // chosen id was recorded in discountMap; a price coupon clears it.
                                if (it.coupon.discount_type != "price") {
                                    discountMap.keys.forEach { key ->
                                        if (key == idBean.couponId) idBean.discountType =
                                            "${discountMap[key]}"
                                    }
                                } else idBean.discountType = ""
                            } else return@forEach
                            // Reached for both better and equal prices, so minPrice only ever
                            // stays the same or drops.
                            minPrice = minMinprice

                        }
                    }
                }
            }
            optimals.add(idBean)
        }
        return minPrice
    }

    /**
     * The type "abroad" or "native" selects the header; any other type sends no url_name header.
     */
    private suspend fun getCouponsLeft(id: Int, type: String): Map<String, Any> {
        val request = CommonRequest.commonFetchRequest("api/event_gift_packs/$id.json")
        if (type == "abroad") request.putHeader("url_name", "https://hk.shop.example/")
        else if (type == "native") request.putHeader("url_name", "https://cn.shop.example/")
        return coroutineScope {
            getCouponsLeft(request)
        }
    }

    fun getCouponLeft(id: Int, type: String) {
        viewModelScope.launch {
            val map = getCouponsLeft(id, type)
            getCouponLeft.postValue(map)
        }
    }

    /**
     * Sets the track node on the target first and then posts the visitPage event for that same
     * target. The two fragment overloads below follow the same order.
     */
    fun tracker(name: String, type: String, activity: ShoppingCartActivity) {
        Tracker.setTrackNode(activity,
            TrackNode(
                "page_name" to name, "type" to type
            )
        )
        Tracker.postTrack(activity, "visitPage")
    }

    fun tracker(name: String, type: String, fragment: CartGameContainerFragment) {
        Tracker.setTrackNode(fragment,
            TrackNode(
                "page_name" to name, "type" to type
            )
        )
        Tracker.postTrack(fragment, "visitPage")
    }

    fun tracker(name: String, type: String, fragment: CartProductContainerFragment) {
        Tracker.setTrackNode(fragment,
            TrackNode(
                "page_name" to name, "type" to type
            )
        )
        Tracker.postTrack(fragment, "visitPage")
    }

    /**
     * addCartId is stored before the request so setGameList can find the re-added line. On success
     * gameLists is cleared and refilled only when both cart_sku and map are non-null; otherwise it
     * stays empty and nothing is posted.
     */
    fun addCarts(id: String, isFromAll: Boolean, map: HashMap<String, Boolean>? = null) {
        addCartId = id
        viewModelScope.launch {
            val bean = addCart(id)
            if (bean.errorCode == null) {
                gameLists.clear()
                bean.cart_sku?.let { list ->
                    map?.let {
                        gameLists.addAll(list)
                        setGameList(gameLists, false, map)
                    }
                }
            } else {
                addCartFailed.postValue(bean.errorMsg)
            }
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
        // Builds the order page parameters with the "Orders::CartOrder" name and the sku ids to
        // pay, then opens them in the RN container.
        val cartOrderParams =
            PageSkipUtils.orderStyle(jumpType, idPayList, jumpArea, "Orders::CartOrder", id)
        RnContainerActivity.launch(context, cartOrderParams)
    }

    private suspend fun fetchMyAddressList(): MyAddressBean {
        // Passes "v5" as the second argument of the fetch request builder, unlike the other
        // requests here.
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/me/detailed_addresses.json", "v5")
        request.putHeader("url_name", "https://cn.shop.example/")
        return coroutineScope {
            fetchMyAddress(request)
        }
    }

    /**
     * The error lambda receives failure responses, and its Boolean result is returned to
     * handleRequest.
     */
    fun getMyAddress(error: (HttpResponse) -> Boolean) {
        launch {
            val response = fetchMyAddressList()
            handleRequest(response, { bean ->
                myAddressResult.postValue(bean.detailed_addresses?.size ?: 0)
            }, { error(it) })
        }
    }

    override fun start() {
    }
}
