/*
 * Backs the game cart screen: it loads the cart, splits the items into in-month, older, invalid
 * and discounted sections and publishes them through LiveData, and it handles adding, deleting,
 * wishing, recommendations and a Steam library check. Two coupon paths share its state.
 * getOptimalCoupon with a price map fetches coupons, fills newCouponList and lets getAbroad and
 * getUserCount push candidates into optimals and priceList; getOptimalCoupon(price, true) then
 * posts the winner, and fetchScrapBillCoupon can suggest a higher threshold. The piece-coupon path
 * reads the cached userAvailableCoupons instead, so getUserAvailableGameCoupons should have run
 * before calcPieceCoupon.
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
import com.obnotro.base.dal.endpoints.forum.response.gameAllowed
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculatorV2
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.router.submitOrderFromCartGame
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest.commonFetchJavaRequest
import com.priritia.http.CommonRequest.commonFetchRequest
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList
import com.priritia.sonkwoandroid.cart.bean.CartSku
import com.priritia.sonkwoandroid.cart.bean.CouponsBean
import com.priritia.sonkwoandroid.cart.bean.GameBean
import com.priritia.sonkwoandroid.cart.bean.GameBeanEntity
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.cart.bean.MostLowPriceBean
import com.priritia.sonkwoandroid.cart.bean.NewCouponBean
import com.priritia.sonkwoandroid.cart.bean.NewCouponData
import com.priritia.sonkwoandroid.cart.bean.RecommendBean
import com.priritia.sonkwoandroid.cart.bean.RecommendSku
import com.priritia.sonkwoandroid.cart.bean.Sku
import com.priritia.sonkwoandroid.common.bean.CheckSteamBean
import com.priritia.sonkwoandroid.common.bean.CheckSteamData
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Most results go out through postValue, so observers receive them on the main thread even when
 * the work runs inside a coroutine.
 */
class GameListModel : BaseViewModule() {

    /**
     * Latest cart items from the server. setGameList replaces this reference with the caller's
     * list instead of copying it, and addCarts clears and refills it in place.
     */
    internal var gameLists = mutableListOf<CartSku>() //原始数据

    /**
     * Rebuilt by getInvalidGameLists from gameLists. It holds items not on sale plus on-sale items
     * without cash pay, and the status of those on-sale items is rewritten to onlyScore.
     */
    internal var invalidGameList = mutableListOf<CartSku>()//失效列表
    /**
     * Holds sellable items only and is rebuilt by splitData. The month split, the discount list
     * and the Steam check all read it, so they see stale data until splitData has run.
     */
    internal val allGameList = mutableListOf<CartSku>()
    /**
     * Filled by getInMonthList with items added less than 30 days ago and shown as section type 0.
     */
    internal val gameAllList = mutableListOf<CartSku>() //一月以内的商品
    /**
     * Items added 30 or more days ago, shown as section type 1.
     */
    internal var monthAgoList = mutableListOf<CartSku>() //一个月前的商品


    /**
     * Items whose current sku price, truncated to an integer, is below the price stored on the
     * cart entry. Shown as section type 5.
     */
    private var countGameList = mutableListOf<CartSku>()

    /**
     * The sections built by getAllGameList hold references to the lists above, not copies, so
     * clearing one of those lists also empties the section data already posted.
     */
    val multiListResult = MutableLiveData<List<GameBeanEntity>>() // 显示的数据
    val multiList = mutableListOf<GameBeanEntity>()
    val pageGameAll = MutableLiveData<Boolean>()  // 游戏列表是否为空
    /**
     * Holds the selected in-month and older items picked in calcPieceCoupon. It is cleared and
     * refilled on every call, and getSkuTotalAmountAsSale sums it.
     */
    val submitSkuList: ArrayList<Sku> by lazy { ArrayList() } //要提交的 数据结果最终整理
    /**
     * An empty string is posted to hide the hint.
     */
    val pieceCouponTipResult: SingleLiveEvent<String> by lazy { SingleLiveEvent() } //凑单提示

    /**
     * String ids of every item in gameLists, rebuilt in setGameList.
     */
    val idList = arrayListOf<String>()
    val checkSteamResult = MutableLiveData<CheckSteamData>()
    /**
     * Candidate final prices queued by getOptimalCoupon(str, false); the minimum is taken when
     * isGet is true. Both queues are cleared at the start of each coupon fetch.
     */
    private val priceList = ArrayList<BigDecimal>()
    private val map1 = hashMapOf<BigDecimal, Any>()

    val optimalCoupon = MutableLiveData<IdBean>()
    /**
     * Per fetch, getAbroad and getUserCount each add one IdBean here, even when no coupon applied.
     */
    private val optimals = mutableListOf<IdBean>()

    // 已选中的券
    var submitCoupon: CouponSkuCalculator.OptimalCoupon? = null
    /**
     * Set only when calcPieceCoupon finds a threshold above the selected total, and reset to null
     * when it does not.
     */
    var targetPieceCoupon: CouponSkuCalculator.OptimalCoupon? = null // 凑单券

    /**
     * Cache of coupons filtered by gameAllowed. Null means the list was never loaded or the first
     * load failed.
     */
    private var userAvailableCoupons: ArrayList<UserAvailableCouponBean>? = null

    // 请求用户可用的游戏券，已有缓存且不强制刷新时直接返回缓存
    internal suspend fun getUserAvailableGameCoupons(forceRefresh: Boolean = false): List<UserAvailableCouponBean> {
        // With a cache present and no forced refresh, the cached list is returned at once and no
        // request is made.
        return userAvailableCoupons?.takeIf { !forceRefresh } ?: run {
            val result = ForumApiWebSource.queryUserAvailableCoupon(SiteAreaEnum.ABROAD)
            result.takeSuccessful?.let {
                // A failed request leaves the cache untouched. On the first load it stays null, so
                // the next call retries; on a forced refresh the old list is returned.
                if (userAvailableCoupons == null || forceRefresh) {
                    userAvailableCoupons = arrayListOf()
                    // An empty list is assigned before filling, so a null data field yields an
                    // empty cache rather than null.
                    it.data?.filter { it.gameAllowed }
                        ?.let { userAvailableCoupons?.addAll(it) }
                }
            }
            userAvailableCoupons ?: emptyList()
        }
    }

    /**
     * Without a cache, the fetch runs inside viewModelScope and posts afterwards. The result
     * reaches optimalCouponEvent through postValue in both branches.
     */
    fun calcOptimalCouponAsNowSkuBySelectedCount(list: List<CouponSkuCalculator.Sku>) {
        userAvailableCoupons?.let { coupons ->
            optimalCouponEvent.postValue(
                coupons.queryOptCouponWithGivenSku(list)
            )

        } ?: viewModelScope.launch {
            getUserAvailableGameCoupons().let { coupons ->
                optimalCouponEvent.postValue(
                    coupons.queryOptCouponWithGivenSku(list)
                )
            }
        }
    }

    //获取商品结算总额
    fun getSkuTotalAmountAsSale(): BigDecimal {
        // Each priceValue goes through its string form into BigDecimal, and an empty list gives
        // 0.0. Prices 19.9 and 30 total 49.9.
        var amount = BigDecimal(0.0.toString())
        submitSkuList.forEach {
            amount =
                amount.add(BigDecimal(it.priceValue.toString()).multiply(BigDecimal.valueOf(1)))
        }
        return amount
    }

    /**
     * Finds a coupon that the selection could reach by adding more items, and posts a hint with
     * the missing amount and the discount.
     */
    fun calcPieceCoupon(idList: List<String>) {
        // No selection clears the hint but leaves targetPieceCoupon as it was.
        if (idList.isEmpty()) {
            pieceCouponTipResult.postValue("")
            return
        }
        // Rebuilt from multiList, so getAllGameList must have run first. Items in the invalid and
        // discounted sections are never taken.
        submitSkuList.clear()
        // Takes the in-month (0) and older (1) sections together.
        // Only selected ids found there are submitted.
        multiList.filter { it.itemType == 0 || it.itemType == 1 }.flatMap { it.data.orEmpty() }
            ?.filter { data -> idList.any { it == data.sku.id.toString() } }?.forEach { sku ->
                submitSkuList.add(sku.sku)
            }
        // v2
        var optC = CouponSkuCalculatorV2.findPiecedCouponFromGivenCoupons(
            SkuTypeOption.GAME.cate,
            submitSkuList.map {
                // Each selected sku becomes a game calculator sku in the ABROAD area, with its id
                // and price as strings. The current coupon is looked up in the cache by
                // submitCoupon's id, and a null cache passes no coupons.
                listOf(
                    CouponSkuCalculator.Sku(
                        SkuTypeOption.GAME.cate,
                        SiteAreaEnum.ABROAD,
                        it.id.toString(),
                        it.priceValue.toString()
                    )
                )
            }.flatten(),
            (submitCoupon?.couponId)?.let { couponId ->

                userAvailableCoupons?.find { (it.couponId == couponId) }
            },
            userAvailableCoupons ?: emptyList()
        )

        // A candidate is kept only if its threshold parses and is above the current total. A null
        // result or an unparseable threshold falls through to the branch that clears the hint. For
        // example, threshold 100 with a total of 85.5 gives a missing amount of 14.5.
        optC?.takeIf { opt ->
            // 门槛高于当前总额时才需要凑单
            opt.thresholdPrice?.toBigDecimalOrNull()?.let { cc ->
                cc > getSkuTotalAmountAsSale()
            } ?: false
        }?.let { opt ->
            // 保存凑单券
            targetPieceCoupon = opt
            // takeIf already requires the threshold to exceed the total, so the difference here is
            // positive. If return@let did run, it would exit with Unit, which is non-null, so the
            // clearing branch would not run.
            opt.thresholdPrice!!.toBigDecimal().subtract(getSkuTotalAmountAsSale())
                .also { ddd ->
                    if (ddd <= BigDecimal("0.00")) return@let
                }
                .toPlainString().tryTo2Decimal().let { d1 ->
                    opt.offAmount.toBigDecimalOrNull()?.let {
                        // If offAmount does not parse, no hint is posted, even though
                        // targetPieceCoupon is already set.
                        val did = it.toPlainString().tryTo2Decimal()
                        pieceCouponTipResult.postValue("再买¥$d1，可减¥$did")
                    }
                }
            // Unit keeps the let result non-null, so the fallback lambda runs only when takeIf
            // rejected the coupon or none was found.
            Unit
        } ?: {
            targetPieceCoupon = null
            pieceCouponTipResult.postValue("")
        }.invoke()
    }

    /**
     * Keeps the passed list as gameLists, marks as selected each item whose id string is a key in
     * map (the map values are not read), and rebuilds idList.
     */
    @Suppress("UNCHECKED_CAST")
    fun setGameList(gameList: MutableList<CartSku>, needPost: Boolean, map: HashMap<String, Boolean>? = null) {
        gameLists = gameList
        map?.keys?.let {
            for (key in it) {
                gameLists.forEach { s -> if (s.sku.id.toString() == key) s.isSelected = true }
            }
        }
        //回传 传id list
        idList.clear()
        gameLists.forEach {
            idList.add(it.sku.id.toString())
        }
        // When needPost is true, the sections are rebuilt and posted. Otherwise the list goes to
        // addCartResultFromAll, unless the item just added through addCarts lacks cash pay; in
        // that case only the failure message is posted and the method stops.
        if (needPost) {
            splitData()
        } else {
            for (i in gameLists.indices) {
                if (addCartId == gameLists[i].sku.id.toString() && gameLists[i].sku.support_cash_pay != true) {
                    addCartFailed.postValue("暂不支持购买")
                    return
                }
            }
            addCartResultFromAll.postValue(gameLists)
        }
    }

    /**
     * created_at_timestamp is in seconds, hence the factor of 1000. The window is 30 days, or
     * 2,592,000,000 ms, and an item exactly 30 days old lands in the older list.
     */
    private fun getInMonthList(): MutableList<CartSku> {
        gameAllList.clear()
        allGameList.forEach {
            if ((System.currentTimeMillis() - (it.created_at_timestamp * 1000L)) < 30 * 24 * 60 * 60 * 1000L) {
                gameAllList.add(it)
            }
        }
        return gameAllList
    }

    /**
     * Rebuilds the four sections in a fixed order with types 0, 1, 2 and 5. calcPieceCoupon
     * depends on types 0 and 1.
     */
    fun getAllGameList(): MutableList<GameBeanEntity> {
        multiList.clear()
        multiList.add(GameBeanEntity(0).apply {
            data = gameAllList
        })
        multiList.add(GameBeanEntity(1).apply {
            data = monthAgoList
        })
        multiList.add(GameBeanEntity(2).apply {
            data = invalidGameList
        })
        multiList.add(GameBeanEntity(5).apply {
            data = countGameList
        })
        return multiList
    }

    /**
     * Both prices are truncated to integers before the comparison. Sku price 59.9 against cart
     * price 60.5 compares 59 with 60 and is added; 59.1 against 59.9 compares 59 with 59 and is
     * not. Null or empty prices are skipped.
     */
    private fun getCountGameLists() {
        countGameList.clear()
        allGameList.forEach {
            val sp = it.sku.price
            val bp = it.price
            if (!sp.isNullOrEmpty() && !bp.isNullOrEmpty()) {
                if (sp.toDouble().toInt() < bp.toDouble().toInt()) {
                    countGameList.add(it)
                }
            }
        }
    }

    private fun getMonthAgoList(): MutableList<CartSku> {
        monthAgoList.clear()
        allGameList.forEach {
            if ((System.currentTimeMillis() - (it.created_at_timestamp * 1000L)) >= 30 * 24 * 60 * 60 * 1000L) {
                monthAgoList.add(it)
            }
        }
        return monthAgoList
    }

    /**
     * With refresh true, the data passes through setGameList, so selections from map are restored
     * and idList is rebuilt. Otherwise only gameLists is replaced before splitting, and idList
     * keeps its old contents. A response that is not a GameBean clears gameLists and posts
     * nothing.
     */
    fun setGameData(refresh: Boolean? = null, map: HashMap<String, Boolean>? = null) {
        launch({
            handleRequest(getGameListData(), { resp ->
                if (resp is GameBean) {
                    if (refresh == true) {
                        setGameList(resp.cart_sku?.toMutableList() ?: mutableListOf(), true, map)
                    } else {
                        gameLists = resp.cart_sku?.toMutableList() ?: mutableListOf()
                        splitData()
                    }
                } else {
                    gameLists.clear()
                }
            })
        })
    }

    /**
     * 拆分失效的商品列表
     */
    @Suppress("UNCHECKED_CAST")
    internal fun splitData() {
        // This must run first. It rewrites on-sale items without cash pay to onlyScore, so the
        // status check below also keeps them out of allGameList.
        getInvalidGameLists()
        allGameList.clear()
        val temp = arrayListOf<Int>() //先拿到索引
        gameLists.forEachIndexed { index, sku ->
            if (sku.sku.status != "sale") {
                temp.add(index)
            }
        }
        if (temp.isNotEmpty()) {
            gameLists.forEachIndexed { index, _ ->
                var filter = 0
                for (it in temp) {
                    // 结果为 0 说明 index 在失效索引中
                    filter = filter xor it xor (filter xor index)
                    if (filter == 0) break
                }
                if (filter != 0) {
                    allGameList.add(gameLists[index])
                }
            }
        } else {
            allGameList.addAll(gameLists)
        }
        // The order matters: the month lists and the discount list read allGameList, and the
        // posted sections reference those same lists.
        getInMonthList()
        getMonthAgoList()
        getCountGameLists()
        multiListResult.postValue(getAllGameList())
        // True only when the in-month, older and invalid sections are all empty; the discount
        // section is not checked.
        pageGameAll.postValue(gameAllList.isEmpty() && monthAgoList.isEmpty() && invalidGameList.isEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    internal fun getRecommendData() {
        launch({
            handleRequest(getRecomData(), { resp ->
                if (resp is RecommendBean) {
                    recommendBean.postValue(resp.skus)
                }
            })
        })
    }

    /**
     * per=8 limits the count, and the timestamp parameter makes each URL differ. The host is
     * carried in the url_name header.
     */
    private suspend fun getRecomData(): RecommendBean {
        val queries = mapOf(
            "recommend" to "true",
            "per" to "8",
            "_" to "${System.currentTimeMillis()}"
        )
        val request = commonFetchRequest("api/search/skus.json", "v8", queries)
        request.putHeader("url_name", "https://www.store-mainland.example/")
        return coroutineScope { fetchRecomData(request) }
    }

    /**
     * The fetched value is ignored; on success the handler only posts a fixed title and the show
     * flag.
     */
    fun getRecShow() {
        launch({
            handleRequest(newCustomModel.fetchRecommend(), { _ ->
                recTitle.postValue("猜你喜欢")
                isShowRec.postValue(true)
            })
        })
    }

    /**
     * Ids are joined with a trailing comma, so ids 12 and 34 give "12,34,".
     */
    private suspend fun isMostLowPrice(id: List<CartSku>): MostLowPriceBean {
        val ids = StringBuilder()
        id.forEach {
            ids.append("${it.sku.id},")
        }
        val link = ApiLink.SKU_MOST_LOW_PRICE_IN_CART.invoke(ids.toString())
        val request = commonFetchRequest(link)
        request.putHeader("url_name", "https://api.store-overseas.example/")
        return coroutineScope { fetchMostLowPrice(request) }
    }

    /**
     * Asks for game-category cart items only, and the timestamp parameter makes each URL differ.
     */
    suspend fun getGameListData(): GameBean {
        val queries = mapOf(
            "q[sku_cate_eq]" to "game",
            "_" to "${System.currentTimeMillis()}",
        )
        val request = commonFetchRequest("api/cart.json", map = queries)
        request.putHeader("url_name", "https://www.store-overseas.example/")
        return coroutineScope { fetchGameList(request) }
    }

    /**
     * Adds one sku_ids[] query entry per id, in list order.
     */
    private suspend fun getCoupons(listId: List<String>): CouponsBean {
        val request = commonFetchRequest("api/cart/coupons.json")
        for (index in listId.indices) {
            request.putQuery("sku_ids[]", listId[index])
        }
        return coroutineScope { getCoupons(request) }
    }

    /**
     * Sends the sku id as a JSON field to userWish on the overseas API host. addWishData goes
     * through this method.
     */
    private suspend fun addToWish(id: String): HttpResponse {
        val request = commonFetchRequest("userWish")
        request.putHeader("url_name", "https://api.store-overseas.example/")
        request.putParamJson("skuId", id)
        return coroutineScope { fetchAddToWish(request) }
    }

    //添加至愿望单
    private suspend fun addWish(id: String, isGame: Boolean): Map<Any, Any> {
        // Games use the overseas host and everything else the mainland host. The response is cast
        // to a map.
        val request = commonFetchRequest("api/wishes.json")
        if (isGame) {
            request.putHeader("url_name", "https://www.store-overseas.example/")
        } else {
            request.putHeader("url_name", "https://www.store-mainland.example/")
        }
        request.putParam("wish[sku_id]", id)
        request.putParam("_", "${System.currentTimeMillis()}")
        return coroutineScope { fetchAddWish(request) as Map<Any, Any> }
    }

    fun addWishData(id: String, isGame: Boolean) {
        viewModelScope.launch {
            val wishResult = addToWish(id)
            addWishResult.postValue(wishResult)
        }
    }

    val addWishResult = MutableLiveData<HttpResponse>()

    /**
     * doWhat is sent as the quantity value for every sku entry, each under its own index starting
     * at 0.
     */
    suspend fun delete(id: List<String>, doWhat: String): GameBean {
        val queries = mapOf(
            "locale" to "js",
            "q[sku_cate_eq]" to "game",
            "_" to "${System.currentTimeMillis()}",
        )
        val request = commonFetchRequest("api/cart.json", map = queries)
        for (index in id.indices) {
            request.putParam("cart[cart_skus][$index][sku_id]", id[index])
            request.putParam("cart[cart_skus][$index][quantity]", doWhat)
            request.putParam("quantity", "1")
        }
        request.putHeader("url_name", "https://www.store-overseas.example/")
        return coroutineScope { fetchDelete(request) }
    }

    /**
     * A slide delete reports success as a non-null cart_sku, together with the swiped sku. Other
     * deletes post the new cart list to the invalid-list result or the clicked-delete result.
     */
    fun deleteGame(
        id: List<String>,
        doWhat: String,
        isSlideDelete: Boolean,
        isInvalid: Boolean,
        slideDeleteSku: Sku? = null
    ) {
        viewModelScope.launch {
            val delData = delete(id, doWhat)
            if (isSlideDelete) {
                if (delData.cart_sku == null) {
                    slideDelete.postValue(Pair(false, slideDeleteSku))
                } else {
                    slideDelete.postValue(Pair(true, slideDeleteSku))
                }
            } else {
                if (isInvalid) {
                    deleteGameResult.postValue(delData.cart_sku)
                } else {
                    clickDelGameResult.postValue(delData.cart_sku)
                }
            }
        }
    }

    /**
     * 添加到购物车
     */
    private suspend fun addCart(id: String): GameBean {
        val queries = mapOf(
            "q[sku_cate_eq]" to "game",
            "_" to "${System.currentTimeMillis()}",
        )
        val request = commonFetchRequest("api/cart.json", map = queries)
        request.putHeader("url_name", "https://www.store-overseas.example/")
        // Adds exactly one unit of one sku, at entry index 0.
        request.putParam("cart[cart_skus][0][sku_id]", id)
        request.putParam("cart[cart_skus][0][quantity]", "1")
        request.putParam("quantity", "1")
        return coroutineScope { fetchAddCart(request) }
    }

    /**
     * On-sale items without cash pay are relabeled onlyScore in place, and the change is visible
     * to every holder of the same CartSku.
     */
    private fun getInvalidGameLists(): MutableList<CartSku> {
        invalidGameList.clear()
        gameLists.forEach {
            if (it.sku.status != "sale") {
                invalidGameList.add(it)
            } else {
                if (it.sku.support_cash_pay != true) {
                    it.sku.status = "onlyScore"
                    invalidGameList.add(it)
                }
            }
        }
        return invalidGameList
    }

    /**
     * Type game selects the abroad area and the overseas host; any other value selects native and
     * the mainland host.
     */
    private suspend fun getCouponsLists(type: String): AllCouponsList {
        val request = commonFetchRequest("api/event_gift_packs.json")
        if (type == "game") {
            request.putQuery("api_area", "abroad")
            request.putHeader("url_name", "https://www.store-overseas.example/")
        } else {
            request.putQuery("api_area", "native")
            request.putHeader("url_name", "https://www.store-mainland.example/")
        }
        return coroutineScope { getCouponsLists(request) }
    }
    /**
     * With isGet false it only queues str and returns false. With isGet true it takes the lowest
     * queued price, or -1 if none was queued, posts the optimals entry with that optimal price,
     * and returns whether one was posted.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOptimalCoupon(str: BigDecimal, isGet: Boolean): Boolean {
        if (!isGet) {
            priceList.add(str)
            return false
        }
        val x: BigDecimal = if (priceList.isNotEmpty()) { //取最小值
            Collections.min(priceList)
        } else {
            BigDecimal((-1).toDouble().toString())
        }
        // compareTo ignores scale, so 80.0 and 80.00 match.
        val asList = optimals.filter { it.optimalPrice.compareTo(x) == 0 }.toMutableList()
        // When several candidates share the price, a user coupon wins with type 2. Otherwise the
        // first candidate gets type 1 if it comes from a gift pack or is a member coupon, and type
        // 2 if not.
        if (asList.size > 1) {
            val son = asList.filter { it.isFromUser }
            if (son.isNotEmpty()) { //排除全平台和其他的，取用户优惠券
                son[0].type = 2
                optimalCoupon.postValue(son[0])
            } else {
                if (asList[0].giftId != 0 || asList[0].isMemberCoupon) {
                    asList[0].type = 1
                } else {
                    asList[0].type = 2
                }
                optimalCoupon.postValue(asList[0])
            }
            return true
        } else if (asList.size == 1) {
            if (asList[0].giftId != 0 || asList[0].isMemberCoupon) {
                asList[0].type = 1
            } else {
                asList[0].type = 2
            }
            optimalCoupon.postValue(asList[0])
            return true
        } else {
            return false
        }
    }
    //全平台满减券中最划算的券
    val targetCouponResult = MutableLiveData<IdBean>()
    /**
     * Posted true after every coupon fetch in getOptimalCoupon, whether or not data arrived.
     */
    val getCouponResult = MutableLiveData<Boolean>()
    /**
     * Coupons from the last fetch, sorted by minimumOrder and filtered by getGameAllowed.
     * fetchScrapBillCoupon reads this list, so it stays empty until a fetch returns data.
     */
    private val newCouponList = mutableListOf<NewCouponData>()
    /**
     * Looks for a platform-wide coupon with a higher threshold than idBean's that would save more.
     * It posts the best one, or an empty IdBean when none qualifies.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchScrapBillCoupon(idBean: IdBean, idPayList: List<String>) {
        val list = mutableListOf<IdBean>()
        for (i in newCouponList.indices) {
            // An empty selection stops the loop at once, so the empty IdBean is posted.
            if (idPayList.isEmpty()) break
            val excludeGamesList = newCouponList[i].applyTo?.exclude_games //是否因游戏而排除
            if (excludeGamesList != null) {
                val idPayListSet = idPayList.map { Integer.parseInt(it) }.toSet()
                // A coupon is skipped if any selected game id is in its exclude list; the ids are
                // parsed with Integer.parseInt.
                if (excludeGamesList.toSet().intersect(idPayListSet).isNotEmpty()) continue
            }

            val indexApp = newCouponList[i].applyTo?.include_games//判断是否在指定游戏使用
            // Only coupons without an include list are considered, and only when their threshold
            // is non-zero, above idBean's threshold and above the current price.
            if (indexApp == null) {
                if (newCouponList[i].minimumOrder != 0.0) {
                    if (newCouponList[i].minimumOrder > idBean.minimumOrder) {
                        val surplusAmount = BigDecimal(newCouponList[i].minimumOrder.toString())
                            .subtract(idBean.currentPrice)
                        if (surplusAmount > BigDecimal(0.0.toString())) {
                            val minimumOrderWord =
                                BigDecimal(newCouponList[i].minimumOrder.toString())
                            // oldCoupon is the current saving: idBean.price for fixed coupons
                            // (marked by an empty discountType), otherwise the old percentage
                            // applied to the new threshold. newCoupon is the new coupon's value,
                            // or its percentage of its own threshold; threshold 200 at 10 percent
                            // gives 20.
                            val oldCoupon =
                                if (idBean.discountType == "") idBean.price else minimumOrderWord.multiply(
                                    BigDecimal((idBean.couponValue / 100).toString())
                                )
                            val newCoupon =
                                if (newCouponList[i].discountType == "price") BigDecimal(newCouponList[i].value.toString()) else minimumOrderWord.multiply(
                                    BigDecimal((newCouponList[i].value / 100).toString())
                                )
                            // A coupon is offered only for a larger saving. needMore is the
                            // threshold minus the current price, rounded half-up to two places, so
                            // threshold 200 with 165.5 spent gives 34.50. The exclusions of an
                            // offered coupon are appended to invalidSkuIds.
                            if (oldCoupon < newCoupon) {
                                IdBean().apply {
                                    this.price = idBean.price //原始价格
                                    this.targetCoupon = newCoupon //可以减多少钱
                                    this.minimumOrder = newCouponList[i].minimumOrder //满减总金额
                                    this.isHasTargetCoupon = true // 可以换券
                                    this.targetCouponValue = BigDecimal(
                                        newCouponList
                                            [i].value.toString()
                                    ).setScale(2, BigDecimal.ROUND_HALF_UP) //可以减多少钱
                                    this.discountType = newCouponList[i].discountType
                                    this.needMore = BigDecimal(
                                        newCouponList
                                            [i].minimumOrder.toString()
                                    ).subtract(idBean.currentPrice)
                                        .setScale(2, BigDecimal.ROUND_HALF_UP) //还差多少钱
                                    this.giftId = newCouponList[i].eventId //礼包id
                                    this.couponId = newCouponList[i].id //券id
                                    this.isFromUser = newCouponList[i].isHas //是否为用户券
                                    this.isMemberCoupon = newCouponList[i].isMemberCoupon()
                                    this.area = idBean.area

                                    newCouponList[i].applyTo?.exclude_games?.also { y ->
                                        y.forEach {
                                            invalidSkuIds.add(
                                                it
                                            )
                                        }
                                    } //排除不可用的games

                                    list.add(this)
                                }
                            }
                        }
                    }
                }
            }
        }
        if (list.isNotEmpty()) {
            // Sorted by sort(), so the coupon with the lowest threshold is posted.
            list.sortWith(sort())
            targetCouponResult.postValue(list[0])
        } else {
            targetCouponResult.postValue(IdBean())
        }
    }

    /**
     * Clears both queues, fetches coupons, and queues the best platform price and the best user
     * price. A later getOptimalCoupon(price, true) chooses between them.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOptimalCoupon(
        map: HashMap<String, String>,
        id: List<String>,
        price: BigDecimal,
        area: String,
        isGame: Boolean = true
    ) {
        viewModelScope.launch {
            if (priceList.isNotEmpty()) priceList.clear()
            if (optimals.isNotEmpty()) optimals.clear()
            val result = fetchCoupon(isGame)
            val userBean: List<NewCouponData>? = result.data
            userBean?.let {
                newCouponList.clear()
                // The sort runs in place by ascending threshold before filtering. As a result,
                // newCouponList and the scans in getAbroad and getUserCount go from low to high
                // threshold.
                val newuserList = userBean as MutableList<NewCouponData>
                if (newuserList.size > 1) {
                    newuserList.sortBy { it.minimumOrder }
                }
                newCouponList.addAll(userBean.filter { it.getGameAllowed() })
                val absBe = getAbroad(map, newCouponList, price, id, area)  //全平台券优惠券的最后价格
                val userCount = getUserCount(map, newCouponList, price, id, area) //用户可用券优惠后的最终结果
                getOptimalCoupon(absBe, false) //将全平台和用户的优惠券放到队列里
                getOptimalCoupon(userCount, false)
            }
            // Also posted when data was null. In that case nothing was queued, and the later pick
            // returns false.
            getCouponResult.postValue(true)
        }

    }

    /**
     * Returns the lowest final price reachable with one platform coupon (isHas false), or price
     * when none applies. The winner is recorded in an IdBean that is always added to optimals.
     */
    private fun getAbroad(
        map: HashMap<String, String>,
        userCouponBean: List<NewCouponData>,
        price: BigDecimal,
        id: List<String>,
        type: String
    ): BigDecimal {
        var price1 = price //最优解放这
        var x = BigDecimal(String.format("%s", 0.toDouble())) //参与满减的金额
        var y: BigDecimal //应用满减券后的结果
        var num: Int
        var coupon: BigDecimal //满减额度
        var new: String //新券
        val abs = IdBean()
        val absMap = hashMapOf<Int, String>()
        for (data in userCouponBean) {
            if (!data.isHas) { //isHas 用户券
                x = BigDecimal(String.format("%s", 0.toDouble()))
                num = 0
                // Only coupons for which isCouponInvalid returns zero or more are used; a negative
                // result skips the coupon.
                when (TimeUtils.isCouponInvalid(data.validFrom, data.validUntil)) {
                    in 0..Long.MAX_VALUE -> {
                        val applyTo = data.applyTo
                        // A coupon with no scope counts the whole price. With include_games, the
                        // base is the sum of map prices for selected ids in that list, missing
                        // prices count as 0.00, and num counts the matches.
                        if (applyTo == null || applyTo.include_games == null && applyTo.exclude_games == null) {
                            num = 1
                            x = price
                        } else { //满减券指定游戏 判断是否在总订单价格上扣除
                            applyTo.include_games?.forEach { include ->
                                val gameId = include.toInt()
                                id.forEachIndexed { index, _ ->
                                    if (id[index] == gameId.toString()) {
                                        num++
                                        val priceByKey = map[id[index]] ?: "0.00"
                                        x = x.add(
                                            BigDecimal(priceByKey.toString())
                                        )
                                    }
                                }
                            }
                            // With exclusions, the base is the full price minus excluded games
                            // present in map. num counts each (id, exclude) pair whose id matches
                            // none of the excluded games, so it can exceed the number of games.
                            applyTo.exclude_games?.let { excludes ->
                                x = price
                                // When both lists exist, x was reset to the full price just above,
                                // so the include sum is dropped.
                                excludes.forEach { exclude ->
                                    val gameId = exclude.toInt()
                                    id.forEachIndexed { index, _ ->
                                        if (id[index] == gameId.toString()) {
                                            if (map.containsKey(id[index])) {
                                                val priceByKey = map[id[index]] ?: "0.00"
                                                x = x.subtract(
                                                    BigDecimal(priceByKey.toString())
                                                )
                                            }
                                        } else if (excludes.none { ex -> ex.toInt().toString() == id[index] }) {
                                            num++
                                        }
                                    }
                                }
                            }
                        }
                        //优惠券择优方案规则
                        if (num > 0) {
                            // A coupon applies when at least one item counts and the base reaches
                            // its threshold.
                            if (x.compareTo(
                                    BigDecimal(
                                        String.format("%s", data.minimumOrder)
                                    )
                                ) >= 0
                            ) {
                                // Whole-order base: a fixed coupon subtracts its value, and a
                                // percent coupon keeps (100 - value) percent, so 100 at 10 percent
                                // gives 90. Partial base: a fixed coupon removes the whole base if
                                // its value covers it, else its value; a percent coupon subtracts
                                // value percent of the base. Base 30 of 100 with 50 off gives 70.
                                y =
                                    if (price == x) {
                                        if (data.discountType == "price") {
                                            price.subtract(
                                                BigDecimal(
                                                    String.format(
                                                        "%s", data.value
                                                    )
                                                )
                                            )
                                        } else {
                                            new = "${data.value}" + "%"
                                            absMap[data.id] =
                                                new //券id和对应value
                                            x.multiply(
                                                BigDecimal(
                                                    String.format(
                                                        "%s", 1 - data.value / 100.toDouble()
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        if (data.discountType == "price") {
                                            val dis = x.subtract(
                                                BigDecimal(
                                                    String.format(
                                                        "%s", data.value
                                                    )
                                                )
                                            )
                                            if (dis.compareTo(BigDecimal(String.format("%s", 0))) <= 0) {
                                                price.subtract(x)
                                            } else {
                                                price.subtract(x)
                                                    .add(
                                                        x.subtract(
                                                            BigDecimal(
                                                                String.format(
                                                                    "%s", data.value
                                                                )
                                                            )
                                                        )
                                                    )
                                            }
                                        } else {
                                            new = "${data.value}" + "%"
                                            absMap[data.id] =
                                                new //券id和对应value
                                            coupon = x.multiply(
                                                BigDecimal(
                                                    String.format(
                                                        "%s", data.value / 100.toDouble()
                                                    )
                                                )
                                            )
                                            price.subtract(coupon)
                                        }
                                    }
                                // Negative results are clamped to 0. Only a strictly lower price
                                // replaces the best, so among equal results the first coupon,
                                // which has the lowest threshold after sorting, stays.
                                if (y < BigDecimal(String.format("%s", 0))) y =
                                    BigDecimal(String.format("%s", 0.toDouble()))
                                if (y < price1) {
                                    price1 = y //与原来的比较取值，是否使用满减券
                                    //保存有效数据，取最优价格的
                                    abs.apply {
                                        this.optimalPrice = y //最终价格
                                        this.minimumOrder = data.minimumOrder
                                        this.giftId =
                                            data.eventId //该券通过礼包得到的
                                        this.isMemberCoupon = data.isMemberCoupon()
                                        this.couponId = data.id
                                        this.isFromUser = false //是否为用户券
                                        this.couponValue = data.value //券值大小
                                        this.area = type
                                        // For fixed coupons, price stores the actual saving, the
                                        // smaller of value and base, and discountType is empty.
                                        // For percent coupons, price stores price minus y, and
                                        // discountType gets the text from absMap, such as 10%.
                                        if (data.discountType == "price") {
                                            this.price = if (BigDecimal(String.format("%s", data.value)) < x) {
                                                    BigDecimal(String.format("%s", data.value))
                                                } else {
                                                    x
                                                }
                                            this.discountType = ""
                                        } else {
                                            val coupon = price.subtract(y)
                                            this.price = coupon
                                            for (key in absMap.keys) {
                                                if (key == this.couponId) {
                                                    this.discountType = absMap[key].toString()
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
        // Added even when no coupon beat the input price, in which case abs keeps its defaults.
        optimals.add(abs)
        return price1
    }

    /**
     * Prices user coupons (isHas true) the same way getAbroad does, and adds tie-breaking. When a
     * coupon reaches the same best price, the chosen couponId depends on the saving, threshold and
     * remaining validity recorded for earlier winners.
     */
    @Suppress("IndexOfReplace")
    private fun getUserCount(
        map: HashMap<String, String>,
        userCouponBean: List<NewCouponData>,
        price: BigDecimal,
        id: List<String>,
        type: String
    ): BigDecimal {
        var price1 = price //最优解放这
        var x = BigDecimal(String.format("%s", 0.toDouble())) //参与满减的金额
        var minToo = BigDecimal.valueOf(Int.MAX_VALUE.toLong()) //最小满减额度
        // num and x are reset per coupon, so only a coupon with its own eligible items passes the
        // num > 0 check.
        var num = 0 // 可用券计数
        // All three maps are keyed by saving (too) or threshold: map1 gives a saving's threshold,
        // map2 its coupon id, and map3 maps a threshold to its remaining validity. They are
        // written only on a strict improvement.
        val map1 = hashMapOf<BigDecimal, Double>()//满减额度和门槛
        val map2 = hashMapOf<BigDecimal, Int>()//券大小和券id
        val map3 = hashMapOf<Double, Long>()//门槛和剩余有效期
        var new = "" //新券
        val absMap = hashMapOf<Int, String>()
        val abs = IdBean()
        userCouponBean.forEach { date ->
            if (date.isHas) { //这是区分用户券和全区券
                x = BigDecimal(String.format("%s", 0.toDouble()))
                num = 0
                val surplusValidity = TimeUtils.isCouponInvalid(date.validFrom, date.validUntil)
                when (surplusValidity) {
                    in 0..Long.MAX_VALUE -> {
                        val applyTo = date.applyTo
                        if (applyTo == null || applyTo.include_games == null && applyTo.exclude_games == null) {
                            num++
                            x = price
                        } else { //满减券指定游戏 判断是否在总订单价格上扣除
                            applyTo.include_games?.forEach { include ->
                                val gameId = include.toInt()
                                id.forEachIndexed { index, _ ->
                                    if (id[index] == gameId.toString()) {
                                        num++
                                        val priceByKey = map[id[index]] ?: "0.00"
                                        x += priceByKey.toString().toBigDecimal()
                                    }
                                }
                            }
                            applyTo.exclude_games?.let { excludes ->
                                x = price
                                excludes.forEach { exclude ->
                                    val gameId = exclude.toInt()
                                    id.forEachIndexed { index, _ ->
                                        if (id[index] == gameId.toString()) {
                                            if (map.containsKey(id[index])) {
                                                val priceByKey = map[id[index]] ?: "0.00"
                                                x -= priceByKey.toString().toBigDecimal()
                                            }
                                        } else if (excludes.none { ex -> ex.toInt().toString() == id[index] }) num++
                                    }
                                }
                            }
                        }
                    }
                }
                //优惠券择优方案规则
                if (num > 0) {
                    // too is the saving: the value for fixed coupons, or value percent of the base
                    // for percent coupons. A base of 80 at 15 percent gives too = 12.
                    if (x >= "${date.minimumOrder}".toBigDecimal()) {
                        val too: BigDecimal //满减额度
                        var y: BigDecimal = if (price == x) {
                            if (date.discountType == "price") {
                                too = "${date.value}".toBigDecimal()
                                price - "${date.value}".toBigDecimal()
                            } else {
                                too = x * "${date.value / 100.toDouble()}".toBigDecimal()
                                new = "${date.value}" + "%"
                                x * "${(1 - date.value / 100.toDouble())}".toBigDecimal()
                            }
                        } else {
                            if (date.discountType == "price") {
                                too = "${date.value}".toBigDecimal()
                                val dis = x - "${date.value}".toBigDecimal()
                                if (dis <= "${0}".toBigDecimal()) { //满减券可以满足的
                                    price - x
                                } else {
                                    price - x + (x - "${date.value}".toBigDecimal())
                                }
                            } else {
                                too = x * "${date.value / 100.toDouble()}".toBigDecimal()
                                new = "${date.value}" + "%"
                                val percentage = x * "${date.value / 100.toDouble()}".toBigDecimal()
                                price - (percentage)
                            }
                        }
                        if (minToo > too) minToo = too
                        if (y < "${0.0}".toBigDecimal()) y = "${0.0}".toBigDecimal()
                        // A strictly lower price records the coupon in map1, map2 and map3, and
                        // rewrites abs, including couponId and the percent text.
                        if (y < price1) {
                            map1[too] = date.minimumOrder
                            map3[date.minimumOrder] = surplusValidity
                            map2[too] = date.id
                            price1 = y //与原来的比较取值，是否使用满减券
                            //保存有效数据，取最优价格的
                            abs.apply {
                                minimumOrder = date.minimumOrder
                                optimalPrice = y //最终价格
                                this.couponId = date.id
                                this.isFromUser = true
                                this.isMemberCoupon = date.isMemberCoupon()
                                this.couponValue = date.value
                                this.area = type
                                if (date.discountType == "price") {
                                    this.price = if ("${date.value}".toBigDecimal() < x) {
                                        "${date.value}".toBigDecimal()
                                    } else {
                                        x
                                    }
                                    this.discountType = ""
                                } else {
                                    val coupon = price.subtract(y)
                                    this.price = coupon
                                    this.discountType = new
                                    absMap[date.id] = new
                                }
                            }
                        } else if (y == price1) {
                            // On a tie, abs takes this coupon's price fields, and couponId is
                            // chosen below. For an unseen saving, the loop over map1 sets the id
                            // on every pass, so the last key in hash order decides: this coupon if
                            // that key is at least too, otherwise that key's coupon.
                            abs.apply {
                                minimumOrder = date.minimumOrder
                                optimalPrice = y //最终价格
                                this.isFromUser = true
                                this.couponValue = date.value
                                this.area = type
                                if (date.discountType == "price") {
                                    this.price = if ("${date.value}".toBigDecimal() < x) {
                                        "${date.value}".toBigDecimal()
                                    } else {
                                        x
                                    }
                                } else {
                                    val coupon = price.subtract(y)
                                    this.price = coupon
                                }
                                if (!map1.containsKey(too)) {
                                    for (key in map1.keys) {
                                        if (key >= too) this.couponId = date.id
                                        else this.couponId = map2.getValue(key)
                                    }
                                } else {
                                    // For a saving already seen, a higher threshold picks this
                                    // coupon, and a lower one keeps the stored coupon. Equal
                                    // thresholds pick the coupon with less remaining validity, and
                                    // this one on an exact tie.
                                    if (date.minimumOrder > map1.getValue(too)) {
                                        this.couponId = date.id
                                    } else if (date.minimumOrder == map1.getValue(too)) {
                                        if (surplusValidity < map3.getValue(date.minimumOrder)) {
                                            this.couponId = date.id
                                        } else if (surplusValidity > map3.getValue(
                                                date.minimumOrder
                                            )
                                        ) {
                                            this.couponId = map2.getValue(too)
                                        } else {
                                            this.couponId = date.id
                                        }
                                    } else {
                                        this.couponId = map2.getValue(too)
                                    }
                                }
                                // For percent ties, the text is looked up in absMap under the
                                // chosen id. It stays unchanged when that id was never a strict
                                // winner.
                                if (date.discountType == "price") {
                                    this.discountType = ""
                                } else {
                                    for (key in absMap.keys) {
                                        if (key == this.couponId) {
                                            this.discountType = absMap[key].toString()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in getAbroad, abs is added on every call, matched or not.
        optimals.add(abs)
        return price1
    }

    /**
     * needVip=true is always sent. isGame picks the overseas API host, otherwise the mainland
     * host.
     */
    private suspend fun fetchCoupon(isGame: Boolean = true): NewCouponBean {
        val request = commonFetchRequest("coupon")
        request.putHeader(
            "url_name",
            if (isGame) "https://api.store-overseas.example/" else "https://api.store-mainland.example/"
        )
        request.putQuery("needVip", "true")
        return coroutineScope { fetchCouponRequest(request) }
    }

    private suspend fun getCouponsLeft(id: Int, type: String): Map<String, Any> {
        val request =
            commonFetchRequest("api/event_gift_packs/$id.json")
        // Only abroad and native set a host; any other type sends the request without url_name.
        if (type == "abroad") {
            request.putHeader("url_name", "https://www.store-overseas.example/")
        } else if (type == "native") {
            request.putHeader("url_name", "https://www.store-mainland.example/")
        }
        return coroutineScope { getCouponsLeft(request) }
    }

    /**
     * The request is made either way; the remaining-count map is posted only when needPost is
     * true.
     */
    @Deprecated(message = "v6.15.0 coupon 改为 Java api，使用getCouponLeftJava方法")
    fun getCouponLeft(id: Int, type: String, needPost: Boolean = true) {
        viewModelScope.launch {
            val couponLeft = getCouponsLeft(id, type)
            needPost.takeIf { it }?.run { getCouponLeft.postValue(couponLeft) }
        }
    }

    /**
     * Types other than abroad and native return before any request is made.
     */
    fun getCouponLeftJava(id: Int, type: String, needPost: Boolean = true) {
        var sae: SiteAreaEnum
        if (type == "abroad") {
            sae = SiteAreaEnum.ABROAD
        } else if (type == "native") {
            sae = SiteAreaEnum.NATIVE
        } else {
            return
        }
        viewModelScope.launch {
            getCouponLeftJava(sae, id, needPost, this@GameListModel)
        }
    }

    /**
     * 领取会员优惠券
     */
    fun receiveMemberCoupon(needPost: Boolean = true) {
        viewModelScope.launch {
            receiveMemberCouponBlock(needPost)
        }
    }

    val addCartResultFromAll = MutableLiveData<List<CartSku>>()
    val addCartFailed = MutableLiveData<String>()
    val clickDelGameResult = MutableLiveData<List<CartSku>>()
    val deleteGameResult = MutableLiveData<List<CartSku>>()
    val slideDelete = MutableLiveData<Pair<Boolean, Sku?>>()
    /**
     * Id from the latest addCarts call. setGameList checks it when not splitting, and it stays set
     * afterwards.
     */
    var addCartId = ""

    val getCouponLeft = MutableLiveData<Map<String, Any>>()
    private val newCustomModel = NewCustomModel()
    val recTitle = MutableLiveData<String>()
    val isShowRec = MutableLiveData<Boolean>()
    val recommendBean = MutableLiveData<List<RecommendSku>>()
    /**
     * On success, the cart is replaced only when both the returned skus and map are non-null. With
     * a null map, gameLists is left empty and nothing is posted.
     */
    fun addCarts(id: String, isFromAll: Boolean, map: HashMap<String, Boolean>? = null) {
        addCartId = id
        viewModelScope.launch {
            val addCart = addCart(id)
            if (addCart.errorCode == null) {
                gameLists.clear()
                addCart.cart_sku?.let { skus ->
                    map?.let {
                        gameLists.addAll(skus)
                        setGameList(gameLists, false, map)
                    }
                }
            } else {
                addCartFailed.postValue(addCart.errorMsg)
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
        // Each selected id goes to the order with quantity 1, together with jumpArea and
        // disablePieceCoupon.
        context.submitOrderFromCartGame(jumpArea, idPayList.map { it to 1 }, disablePieceCoupon)
    }
    /**
     * 检查所选游戏是否已在 Steam 库中
     */
    fun checkSteamHasOwned(error: (httpResponse: HttpResponse) -> Boolean) {
        // Reads allGameList, so it does nothing before splitData has found sellable items. The
        // error callback is passed through to handleRequest.
        if (allGameList.isEmpty()) return
        launch({
            handleRequest(
                fetchCheckSteamLibrary(allGameList),
                { resp ->
                    if (resp is CheckSteamBean) {
                        checkSteamResult.postValue(resp.data)
                    }
                },
                { error.invoke(it) }
            )
        })
    }

    private suspend fun fetchCheckSteamLibrary(list: List<CartSku>): CheckSteamBean {
        val data = ArrayList<String>()
        // Ids become abroad-prefixed keys joined by commas with no trailing comma, so ids 3 and 7
        // give "abroad-3,abroad-7".
        for (x in list) {
            data.add("abroad-${x.sku.id}")
        }
        val result = StringBuilder()
        for (i in data.indices) {
            result.append(data[i])
            if (i < data.size - 1) {
                result.append(",")
            }
        }
        val link = ApiLink.CHECK_STEAM_LIBRARY.invoke(result.toString())
        val request = commonFetchJavaRequest(link)
        request.putHeader("url_name", "https://api.store-mainland.example/")
        request.putQuery("api_area", "abroad")
        return coroutineScope { fetchCheckSteamLibraryData(request) }
    }

    // 门槛低的在前，门槛相同时可减金额大的在前
    private fun sort(): Comparator<IdBean> {
        return Comparator { bean, bean1 ->
            if (bean.minimumOrder == bean1.minimumOrder) {
                // With equal thresholds, targetCoupon is compared in reverse, so 30 off sorts
                // before 20 off.
                bean1.targetCoupon.compareTo(bean.targetCoupon)
            } else if (bean.minimumOrder > bean1.minimumOrder) {
                1
            } else {
                -1
            }
        }
    }

    /**
     * Single-shot event posted by calcOptimalCouponAsNowSkuBySelectedCount with the calculator's
     * pick for the given skus.
     */
    val optimalCouponEvent = SingleLiveEvent<CouponSkuCalculator.OptimalCoupon>()
    val purchaseTip = MutableLiveData<String>()

    override fun start() {

    }

    /**
     * jumpOder passes this flag to the order screen; it defaults to true.
     */
    var disablePieceCoupon: Boolean = true
}
