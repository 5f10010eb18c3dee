/*
 * Loads cart entries of the game category, splits them into the lists the screen shows, fetches
 * recommendations, edits the cart (delete, add, wish) and picks the best coupon, reporting every
 * outcome through LiveData fields. Cart loading runs setGameData, then setGameList, then
 * splitData, which rebuilds allGameList and then countGameList from gameLists, so those lists are
 * only current after that chain. Coupon choice works in two steps over the shared pricelist and
 * optimals. getOptimalCoupons clears both, scores event coupons with getAbroad and then account
 * coupons with getUserCount, and pushes each best price through getOptimalCoupon(price, false);
 * the selection call getOptimalCoupon(_, true) reads the results, so it must come after that run
 * finishes. Requests set one of two url_name header values, one for game requests and one for the
 * rest, chosen by isGame or by an area string.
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
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.cart.bean.LoadingBean
import com.priritia.sonkwoandroid.cart.bean.ProductBean
import com.priritia.sonkwoandroid.cart.bean.RecommendBean
import com.priritia.sonkwoandroid.cart.bean.RecommendSku
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean
import com.priritia.sonkwoandroid.cart.fragment.CartGameContainerFragment
import com.priritia.sonkwoandroid.cart.fragment.CartProductContainerFragment
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Extends BaseViewModule; start() does nothing, so all work begins from the public calls.
 */
class CountGameViewModel: BaseViewModule() {
    /**
     * Posted by splitData: true when countGameList is empty after the split.
     */
    val pageGameCount = MutableLiveData<Boolean>()
    /**
     * Receives countGameList itself, the same ArrayList that getCountGameLists clears and refills.
     * getRecommendData reads its current value to drop recommendations already in it.
     */
    val gameCountBean = MutableLiveData<List<CartSku>>()
    /**
     * Sku ids of every entry in gameLists, in the same order; rebuilt on each setGameList call.
     */
    val idList = arrayListOf<String>()
    /**
     * Best prices found in the current coupon run, one per source: event coupons first, then
     * account coupons. getOptimalCoupon(_, true) takes its minimum.
     */
    private val pricelist = arrayListOf<BigDecimal>()
    private val map1 = hashMapOf<BigDecimal, Any>()
    val optimalCoupon = MutableLiveData<IdBean>()
    /**
     * IdBeans from getAbroad and getUserCount for the current run, in that order. Each source adds
     * one only when its response list is non-null.
     */
    private val optimals = arrayListOf<IdBean>()
    /**
     * Last cart list handed to setGameList. setGameList and getAllGameLists change isSelected and
     * sku.status on its entries in place.
     */
    var gameLists = listOf<CartSku>()
    /**
     * Entries of gameLists whose sku is on sale and allows cash payment; filled by
     * getAllGameLists.
     */
    val allGameList = arrayListOf<CartSku>()
    /**
     * Subset of allGameList built by getCountGameLists.
     */
    val countGameList = arrayListOf<CartSku>()
    val recommendBean = MutableLiveData<List<RecommendSku>>()
    private val newCustomModel = NewCustomModel()
    val recTitle = MutableLiveData<String>()
    val isShowRec = MutableLiveData<Boolean>()
    val purchaseTip = MutableLiveData<String>()
    val addWishResult = MutableLiveData<Map<Any, Any>>()
    val deleteGameResult = MutableLiveData<List<CartSku>>()
    val slideDelete = MutableLiveData<Boolean>()
    val clickDelGameResult = MutableLiveData<List<CartSku>>()
    /**
     * Gift packs of one sku from getCouponSingle; not to be confused with getCouponResult below,
     * whose name differs only in case.
     */
    val getcouponResult = MutableLiveData<List<GiftPack>>()
    /**
     * Result of the optimal-coupon run; getOptimalCoupons returns true whenever both of its
     * requests complete.
     */
    val getCouponResult = MutableLiveData<Boolean>()
    val getCouponLeft = MutableLiveData<Map<String, Any>>()
    /**
     * Full cart list, posted when setGameList runs without a split (a refresh or an empty cart).
     */
    val addCartResultFromAll = MutableLiveData<List<CartSku>>()
    val addCartResult = MutableLiveData<List<CartSku>>()
    val addCartFailed = MutableLiveData<String>()
    val myAddressResult = MutableLiveData<Int>()

    override fun start() {}

    /**
     * Only the keys of map matter: each key equal to an entry's sku id marks that entry selected,
     * and the Boolean values are ignored. Entries not named keep the isSelected they came with.
     * With needPost the lists are split and posted through gameCountBean; otherwise the whole list
     * goes to addCartResultFromAll.
     */
    fun setGameList(gameList: List<CartSku>, needPost: Boolean, map: HashMap<String, Boolean>? = null) {
        gameLists = gameList
        map?.let { hMap ->
            val set = hMap.keys
            set.forEach {
                gameLists.forEach { list ->
                    if (list.sku.id.toString() == it) list.isSelected = true
                }
            }
        }
        idList.clear()
        gameLists.forEach {
            idList.add(it.sku.id.toString())
        }
        if (needPost) splitData() else addCartResultFromAll.postValue(gameLists)
    }

    /**
     * Keeps entries whose sku.price, truncated to a whole number, is below the entry's price
     * truncated the same way; entries with either price null or empty are dropped. For example,
     * 49.9 against 50.5 compares 49 < 50 and is kept, while 49.9 against 49.99 compares 49 < 49
     * and is not.
     */
    private fun getCountGameLists(): List<CartSku> {
        countGameList.clear()
        allGameList.forEach {
            val p1 = it.sku.price
            val p2 = it.price
            if (!p1.isNullOrEmpty() && !p2.isNullOrEmpty() && p1.toDouble().toInt() < p2.toDouble().toInt()) {
                countGameList.add(it)
            }
        }
        return countGameList
    }

    /**
     * Records the indexes of entries that are not on sale or do not allow cash payment, then
     * copies every other entry into allGameList in order.
     */
    private fun getAllGameLists(): List<CartSku> {
        allGameList.clear()
        val listNum = ArrayList<Int>()
        for (i in gameLists.indices) {
            if (gameLists[i].sku.status != "sale") {
                listNum.add(i)
            }else if (gameLists[i].sku.support_cash_pay != true) {
                // Changes the shared CartSku in place, so a later call excludes this entry through
                // the first branch instead.
                gameLists[i].sku.status = "onlyScore"
                listNum.add(i)
            }
        }

        if (listNum.isNotEmpty()){
            // keep only the positions that were not recorded as unavailable
            for (i in gameLists.indices) {
                var temp = 0
                for (element in listNum) {
                    // An int xor is zero only for equal values, so this tests whether i is in
                    // listNum. With listNum [1] and three entries, i = 0 and i = 2 give non-zero
                    // results and are kept, while i = 1 gives 0 and is skipped. listNum is
                    // non-empty here, so temp is always assigned before the check below.
                    temp = i xor element
                    if (temp == 0) {
                        break
                    }
                }
                if (temp!=0){
                    allGameList.add(gameLists[i])
                }
            }
        } else{
            allGameList.addAll(gameLists)
        }

        return allGameList
    }

    /**
     * Fetches the game cart and routes it. A missing or empty cart_sku clears the purchase tip and
     * posts an empty full list. refresh == true posts the tip and the full list without splitting,
     * while null or false splits the list and leaves purchaseTip untouched. The selection map is
     * applied only when the cart is non-empty.
     */
    fun setGameData(refresh: Boolean? = null, map: HashMap<String, Boolean>? = null) {
        launch({
            handleRequest(getGameListData(), {
                if (it.cart_sku.isNullOrEmpty()) {
                    purchaseTip.postValue("")
                    setGameList(listOf(), false)
                } else {
                    if (refresh == true) {
                        purchaseTip.postValue(it.purchase_tip)
                        setGameList(it.cart_sku!!, false, map)
                    } else {
                        setGameList(it.cart_sku!!, true, map)
                    }
                }
            })
        })
    }

    fun splitData() {
        // getAllGameLists runs only when gameLists is non-empty, and getCountGameLists only when
        // that leaves at least one entry. The two posts below happen in every case, with
        // countGameList as it then stands.
        if (gameLists.isNotEmpty() && getAllGameLists().isNotEmpty()) getCountGameLists()
        gameCountBean.postValue(countGameList)
        pageGameCount.postValue(countGameList.isEmpty())
    }

    /**
     * Posts the recommended skus. If gameCountBean has no value or an empty one, the whole list is
     * posted. Because postValue sets the value later on the main thread, a split posted just
     * before may not yet be visible here.
     */
    fun getRecommendData() {
        launch({
            handleRequest(getRecomData(), {
                if (it.skus != null && it.skus!!.isNotEmpty()){
                    if (gameCountBean.value != null && gameCountBean.value!!.isNotEmpty()){
                        // Drops each recommendation whose id matches a sku in gameCountBean's
                        // current value; since forEach is inline, return@filter leaves only the
                        // filter lambda for that recommendation. When every recommendation is
                        // dropped, nothing is posted.
                        val temp = it.skus!!.filter { rec ->
                            gameCountBean.value!!.forEach { sku ->
                                if (rec.id.toString() == sku.sku.id.toString()) return@filter false
                            }
                            return@filter true
                        }
                        if (temp.isNotEmpty())
                            recommendBean.postValue(temp)
                    }else{
                        recommendBean.postValue(it.skus!!)
                    }
                }
            })
        })
    }

    /**
     * Shows the recommendation section with its title only when the profile has a non-empty
     * recent_published_title and non-null recent_published_ids; otherwise it hides the section and
     * falls back to getRecommendData.
     */
    fun getRecShow(){
        launch({
            handleRequest(newCustomModel.fetchRecommend(), {
                if (it.profileNew != null && !it.profileNew!!.recent_published_title.isNullOrEmpty() && it.profileNew!!.recent_published_ids != null) {
                    isShowRec.postValue(true)
                    recTitle.postValue(it.profileNew!!.recent_published_title)
                }else {
                    isShowRec.postValue(false)
                    getRecommendData()
                }
            })
        })
    }

    private suspend fun getRecomData(): RecommendBean {
        // Asks for 8 recommended skus. The `_` value is the current time in milliseconds, so each
        // call sends a different value; the other requests below add it the same way.
        val params = linkedMapOf("recommend" to "true", "per" to "8", "_" to System.currentTimeMillis().toString())
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/search/skus.json", map = params).apply {
                putHeader("url_name", "https://www.store-cn.example/")
            }
        return coroutineScope {
            // A null result from requestRecomData throws a NullPointerException here, inside the
            // launched request.
            requestRecomData(request)!!
        }
    }

    private suspend fun getGameListData(): GameBean {
        val params = linkedMapOf("q[sku_cate_eq]" to "game", "_" to System.currentTimeMillis().toString())
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/cart.json", map = params).apply {
                putHeader("url_name", "https://www.store-hk.example/")
            }
        return coroutineScope {
            fetchGameList(request)
        }
    }

    /**
     * Adds one sku_ids[] query entry per id, repeating the key. The call below resolves to the
     * getCoupons overload that takes the built HttpRequest, not to this function.
     */
    private suspend fun getCoupons(listId: List<String>): CouponsBean {
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/cart/coupons.json").apply {
                listId.forEachIndexed { index, s ->
                    putQuery("sku_ids[]", s)
                }
            }
        return coroutineScope {
            getCoupons(request)
        }
    }

    /**
     * The url_name header follows isGame: the game value for games, the other value otherwise.
     */
    private suspend fun addWish(id: String, isGame: Boolean): Map<Any, Any> {
        val request = CommonRequest.commonFetchRequest("api/wishes.json")
        if (isGame)
            request.putHeader("url_name", "https://www.store-hk.example/")
        else
            request.putHeader("url_name", "https://www.store-cn.example/")
        request.putParam("wish[sku_id]", id)
        request.putParam("_", System.currentTimeMillis().toString())
        return coroutineScope {
            fetchWish(request)
        }
    }

    /**
     * Posts the wish response map as-is once addWish returns; this runs in viewModelScope
     * directly, without handleRequest.
     */
    fun addWishData(id: String, isGame: Boolean) {
        viewModelScope.launch {
            val data = addWish(id,isGame)
            addWishResult.postValue(data)
        }
    }

    /**
     * Posts a LoadingBean carrying manage on the default EventBus, so every subscriber registered
     * for that type receives it.
     */
    fun eventPost(manage: Boolean) {
        EventBus.getDefault().post(LoadingBean(manage))
    }

    /**
     * Sends the change through delete and routes the response by the flags, checking the slide
     * flag first. A slide delete only reports whether the response still has a cart_sku list; an
     * invalid-item delete posts that list to deleteGameResult, and any other delete posts it to
     * clickDelGameResult.
     */
    fun deleteGame(id: List<String>, doWhat: String, isSlideDelete: Boolean, isInvalid: Boolean) {
        viewModelScope.launch {
            val data = delete(id, doWhat)
            if (isSlideDelete)
                // The first else belongs to this inner if; the following else if binds to the
                // outer isSlideDelete test.
                if (data.cart_sku == null)
                    slideDelete.postValue(false)
                else
                    slideDelete.postValue(true)
            else if (isInvalid)
                deleteGameResult.postValue(data.cart_sku)
            else
                clickDelGameResult.postValue(data.cart_sku)
        }
    }

    /**
     * Sets the quantity of every listed sku to doWhat in one request, with entries indexed from 0
     * in the order of id. For example, ids [12, 34] with doWhat "0" send
     * cart[cart_skus][0][sku_id]=12 and cart[cart_skus][0][quantity]=0, and the same pair under
     * index 1. The plain quantity=1 param is put once per id, and an empty list sends only the
     * base params.
     */
    suspend fun delete(id: List<String>, doWhat: String): GameBean {
        val params = linkedMapOf("locale" to "js", "q[sku_cate_eq]" to "game", "_" to System.currentTimeMillis().toString())
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/cart.json", map = params).apply {
                id.forEachIndexed { index, i ->
                    putParam("cart[cart_skus][$index][sku_id]", i)
                    putParam("cart[cart_skus][$index][quantity]", doWhat)
                    putParam("quantity", "1")
                }
                putHeader("url_name", "https://www.store-hk.example/")
            }
        return coroutineScope {
            fetchDelete(request)
        }
    }

    /**
     * Same request shape as delete but for the physical category and the non-game header, parsed
     * as a ProductBean.
     */
    suspend fun deletePro(id: List<String>, doWhat: String): ProductBean {
        val params = linkedMapOf("locale" to "js", "q[sku_cate_eq]" to "physical", "_" to System.currentTimeMillis().toString())
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/cart.json", map = params).apply {
                id.forEachIndexed { index, i ->
                    putParam("cart[cart_skus][$index][sku_id]", i)
                    putParam("cart[cart_skus][$index][quantity]", doWhat)
                    putParam("quantity", "1")
                }
                putHeader("url_name", "https://www.store-cn.example/")
            }
        return coroutineScope {
            fetchDeletePro(request)
        }
    }

    /**
     * Adds one unit of a single sku, placed at index 0.
     */
    private suspend fun addCart(id: String): GameBean {
        val params = linkedMapOf("q[sku_cate_eq]" to "game", "_" to System.currentTimeMillis().toString())
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/cart.json", map = params).apply {
                putHeader("url_name", "https://www.store-hk.example/")
                putParam("cart[cart_skus][0][sku_id]", id)
                putParam("cart[cart_skus][0][quantity]", "1")
                putParam("quantity", "1")
            }
        return coroutineScope {
            fetchAddCart(request)
        }
    }

    /**
     * Fetches the service data of one sku; api_area is sent as abroad whichever header isGame
     * selects.
     */
    private suspend fun getSingleCoupon(id: String, isGame: Boolean): CouponBean {
        val params = linkedMapOf(
            "locale" to "js",
            "api_area" to "abroad",
            "obnotro_version" to "1",
            "obnotro_client" to "android",
            "_" to System.currentTimeMillis().toString()
        )
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/skus/$id/service.json", map = params).apply {
                if (isGame)
                    putHeader("url_name", "https://www.store-hk.example/")
                else
                    putHeader("url_name", "https://www.store-cn.example/")
            }
        return coroutineScope {
            fetchSingleCoupon(request)
        }
    }

    fun getCouponSingle(id: String, isGame: Boolean) {
        viewModelScope.launch {
            val data = getSingleCoupon(id, isGame)
            getcouponResult.postValue(data.gift_packs)
        }
    }

    /**
     * Asks for the account coupons that apply to the given sku ids, with one sku_ids[] entry per
     * id and filter_cart=true. Type "game" selects the game header; any other value selects the
     * other header.
     */
    private suspend fun getUserCoupons(type:String,id: List<String>): UserCouponBean {
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/account_coupons.json").apply {
                id.forEachIndexed { index, s ->
                    putQuery("sku_ids[]",id[index])
                }
                if (type == "game"){
                    putHeader("url_name", "https://www.store-hk.example/")
                }else{
                    putHeader("url_name", "https://www.store-cn.example/")
                }
                putQuery("filter_cart", "true")
            }
        return coroutineScope {
            fetchUserCoupons(request)
        }
    }


    /**
     * Fetches event gift packs. Type "game" pairs api_area=abroad with the game header; every
     * other type pairs api_area=native with the other header.
     */
    private suspend fun getCouponsLists(type: String): AllCouponsList {
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/event_gift_packs.json").apply {
                if (type == "game"){
                    putQuery("api_area", "abroad")
                    putHeader("url_name", "https://www.store-hk.example/")
                }else{
                    putQuery("api_area", "native")
                    putHeader("url_name", "https://www.store-cn.example/")
                }
            }
        return coroutineScope {
            getCouponsLists(request)
        }
    }

    // collects candidate prices, or picks the optimal coupon among them when isGet is true
    fun getOptimalCoupon(str: BigDecimal, isGet:Boolean): Boolean {
        // Collecting mode only appends, so one full run leaves two prices in pricelist.
        if (!isGet){
            pricelist.add(str)
        }
        else{
            // With an empty pricelist, minPrice is an empty String, which no BigDecimal equals, so
            // no bean matches and false is returned.
            val minPrice = if (pricelist.isNotEmpty()) Collections.min(pricelist) else ""
            val valueSet: HashSet<BigDecimal> = HashSet()
            // Stays -1.0 when no price repeats; otherwise it ends as the last repeated value.
            var duplicate: BigDecimal = "-1.0".toBigDecimal()
            //当重复的数字被添加到hashSet中就会返回false
            pricelist.forEach {
                if (!valueSet.add(it)) duplicate = it
            }
            // The return statements inside this inline forEach leave getOptimalCoupon itself, so
            // the first matching bean in optimals order wins.
            optimals.forEach {bean ->
                if (duplicate == minPrice){
                    if (bean.optimalPrice == minPrice && bean.isFromUser && bean.couponId != 0){
                        bean.type = 2
                        optimalCoupon.postValue(bean)
                        return true
                    }
                }else{
                    if (bean.optimalPrice == minPrice) {
                        bean.type = if (bean.giftId != 0) 1 else 2
                        optimalCoupon.postValue(bean)
                        return true
                    }
                }

            }
        }
        return false
    }


    /**
     * Launches the two-source coupon run and posts its Boolean to getCouponResult. Prices and
     * beans stay in pricelist and optimals for the selection call.
     */
    fun getOptimalCoupon(map: HashMap<String,String>, id: List<String>,type: String, price: BigDecimal,area: String) {
        viewModelScope.launch {
            val data  = getOptimalCoupons(map, id, type, price, area)
            getCouponResult.postValue(data)
        }
    }

    suspend fun getOptimalCoupons(map: HashMap<String,String>, id: List<String>,type: String, price: BigDecimal,area: String): Boolean {
        // Resets any previous run so pricelist and optimals hold only this run's results; map1 is
        // cleared only when pricelist had entries.
        if (pricelist.isNotEmpty()){
            pricelist.clear()
            map1.clear()
        }
        if (optimals.isNotEmpty()) optimals.clear()
        // Event coupons are scored first, so their price and bean come before the account-coupon
        // ones.
        val data = getCouponsLists(type)
        getOptimalCoupon(getAbroad(map,data, price, id, type, area), false)
        return getOptimalCoupons2(map, id, type, price)
    }

    suspend fun getOptimalCoupons2(
        map: HashMap<String, String>,
        id: List<String>,
        type: String,
        price: BigDecimal
    ): Boolean {
        // Returns true whenever both fetches complete; the Boolean does not say whether any coupon
        // applies.
        val data2 = getUserCoupons(type, id)
        getOptimalCoupon(
            getUserCount(map, data2, price, id, type),
            false
        )
        return true
    }

    /**
     * Scores every coupon of each event whose TimeUtils.isCouponsInvalid result is non-negative,
     * once for each of its cates equal to type. It returns the lowest final price found, or price
     * when nothing beats it. map gives each cart sku id its price as a string (missing ids count
     * as 0.00), and id lists the cart sku ids considered. The one IdBean describes the best coupon
     * and is added to optimals only when events is non-null; if nothing beats price, its fields
     * stay as IdBean() sets them.
     */
    fun getAbroad(map: HashMap<String,String>, Lists: AllCouponsList, price: BigDecimal, id: List<String>,type: String, area: String): BigDecimal {
        var str: BigDecimal = price
        val idBena = IdBean()
        val map3 = hashMapOf<Int,String>()
        Lists.events?.let { events ->
            events.forEach { list ->
                var res: BigDecimal = "0.0".toBigDecimal()
                val date = TimeUtils.isCouponsInvalid(list.from_timestamp, list.to_timestamp)
                if (date >= 0){
                    list.coupons.forEach { coupons ->
                        res = "0.0".toBigDecimal()
                        coupons.cates.forEach { cates ->
                            if (cates== type){
                                // i counts usable matches for this coupon and must be positive for
                                // the coupon to apply. With neither an include nor an exclude
                                // list, the whole order counts, so res is price.
                                var i = 0
                                if (coupons.apply_to?.include_games == null && coupons.apply_to?.exclude_games == null){
                                    i = 1
                                    res = price
                                }
                                // Include list: res sums the prices of the cart items named in it,
                                // adding 1 to i per match.
                                coupons.apply_to?.include_games?.forEach { gameId ->
                                    id.forEachIndexed { index, s ->
                                        if (s == gameId.toString()){
                                            i++
                                            res = res.add((map[id[index]] ?: "0.00").toString().toBigDecimal())
                                            ObnotroLogUtil.i("大厅里找到一个能用的id：${id[index]},当前可以用这张券的总价格为：$res")
                                        }
                                    }
                                }
                                // An exclude list starts from the whole order and subtracts the
                                // price of each excluded cart item present in map.
                                coupons.apply_to?.exclude_games?.let { res = price }
                                coupons.apply_to?.exclude_games?.forEach{ gameId ->
                                    id.forEachIndexed { index, s ->
                                        if (s == gameId.toString()){
                                            if (map.containsKey(id[index])){
                                                res = res.subtract((map[id[index]] ?: "0.00").toString().toBigDecimal())
                                                ObnotroLogUtil.i("大厅里找到一个不能用的id：${id[index]},除去后订单价格还剩$res")
                                            }
                                        }else if (coupons.apply_to?.exclude_games?.none { ex -> ex.toString() == s } == true){
                                            // A cart id counts as usable only when it matches none
                                            // of the excluded ids. With several excluded ids, such
                                            // a cart item adds to i once per excluded id.
                                            i++
                                        }
                                    }
                                }
                                if (i > 0) {
                                    // The threshold is checked against the applicable amount res,
                                    // not the whole price. Worked percent case: price 100, one
                                    // included item at 40, value 20, minimum 30. res 40 passes,
                                    // and since res differs from price the final price is 100 - 40
                                    // × 0.2 = 92, saving 8.
                                    if (res >= BigDecimal(coupons.minimum_order.toDouble().toString())) {
                                        var finPrice: BigDecimal
                                        // A price coupon takes its face value off the whole order;
                                        // value 15 on 100 gives 85.
                                        if (coupons.discount_type == "price") {
                                            finPrice = price.subtract(coupons.value.toDouble().toBigDecimal())
                                        } else {
                                            map3[coupons.id] = coupons.value + "%"
                                            // For a percent coupon, when res equals the whole
                                            // price the discount applies to it directly; otherwise
                                            // only res is discounted and that cut is taken off
                                            // price.
                                            finPrice = if (price == res) {
                                                res.multiply((1 - coupons.value.toDouble() / 100).toBigDecimal())
                                            } else {
                                                val reduce: BigDecimal = res.multiply((coupons.value.toDouble() / 100).toBigDecimal())
                                                price.subtract(reduce)
                                            }
                                        }
                                        // Negative results are clamped to 0.0, so a coupon worth
                                        // more than the order gives a final price of 0.
                                        if (finPrice < "0.0".toBigDecimal()) finPrice = "0.0".toBigDecimal()
                                        // Only a strictly lower price replaces the best one, so on
                                        // a tie the earlier coupon is kept.
                                        if (finPrice < str) {
                                            str = finPrice
                                            idBena.optimalPrice = str
                                            idBena.giftId = list.id
                                            idBena.couponId = coupons.id
                                            idBena.isFromUser = false
                                            idBena.area = area
                                            if (coupons.discount_type == "price"){
                                                // A price coupon's bean price is its face value. A
                                                // percent coupon's is price minus the final price,
                                                // with discountType taken from map3, for example
                                                // "20%".
                                                idBena.price = coupons.value.toDouble().toBigDecimal()
                                                idBena.discountType = ""
                                            }else{
                                                idBena.price = price.subtract(finPrice)
                                                map3.forEach { st ->
                                                    if (st.key == idBena.couponId) idBena.discountType = st.value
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
            // Runs once per call, after every event, so optimals gets at most one event bean per
            // run.
            optimals.add(idBena)
        }
        return str
    }

    /**
     * Scores the account coupons against the cart. A coupon counts only when available is true,
     * TimeUtils.isCouponsInvalid from 0 to its valid_until_timestamp is positive, and at least one
     * of its available_sku_ids is in listId. res sums the map prices of the matching cart items,
     * and the threshold, price and percent rules of getAbroad give a final price clamped at 0,
     * with gross as the order total. Returns the best final price (gross when none beats it) and
     * adds the single idBean to optimals when account_coupons is non-null.
     */
    private fun getUserCount(map: HashMap<String,String>, it: UserCouponBean, gross: BigDecimal, listId: List<String>,type: String): BigDecimal {
        var str = gross
        val map3 = hashMapOf<Int,String>()
        val recoin = BigDecimal(0.0.toString())
        var minApplied = Int.MAX_VALUE.toBigDecimal()
        // coupon face value -> minimum order of the coupon that set it
        val appliedMinPrice = hashMapOf<BigDecimal, Double>()
        // term -> id of the coupon that set that term as a new best. Like appliedMinPrice and
        // map4, it is filled only in the strictly-lower branch.
        val map2 = hashMapOf<BigDecimal, Int>()
        // Minimum order -> the isCouponsInvalid result of the coupon that set it.
        val map4 = hashMapOf<Double, Long>()
        val idBean = IdBean()
        it.account_coupons?.let { coupons ->
            var discountM = ""
            coupons.forEach { list ->
                var i = 0
                var res: BigDecimal = recoin
                if (list.available == true) {
                    val date = TimeUtils.isCouponsInvalid(0, list.coupon.valid_until_timestamp)
                    if (date > 0) {
                        list.available_sku_ids.forEach { skuId ->
                            listId.forEachIndexed { index, s ->
                                if (s == skuId.toString()) {
                                    res = res.add((map[listId[index]] ?: "0.00").toString().toBigDecimal())
                                    i = 1
                                    ObnotroLogUtil.i("账户里找到一个能用的id：${listId[index]},当前可以用这张券的总价格为：$res")
                                }
                            }
                        }
                    }
                    if (i != 0) {
                        val minimumOrder = list.coupon.minimum_order.toDouble()
                        if (res >= BigDecimal(minimumOrder.toString())) {
                            var finPrice: BigDecimal
                            // term is the money the coupon takes off: the face value for a price
                            // coupon, res × value/100 for a percent one. The tie rules below
                            // compare coupons by it.
                            val term: BigDecimal
                            if (list.coupon.discount_type == "price") {
                                term = BigDecimal(list.coupon.value.toDouble().toString())
                                finPrice = gross.subtract(BigDecimal(list.coupon.value.toDouble().toString()))
                            } else {
                                if (gross == res) {
                                    finPrice = res.multiply((1 - list.coupon.value.toDouble() / 100).toBigDecimal())
                                } else {
                                    val reduce: BigDecimal = res.multiply((list.coupon.value.toDouble() / 100).toBigDecimal())
                                    finPrice = gross.subtract(reduce)
                                }
                                term = res.multiply(BigDecimal((list.coupon.value.toDouble() /100).toString()))
                                discountM = "${list.coupon.value}%"
                            }

                            if (minApplied > term) minApplied = term

                            if (finPrice < recoin) finPrice = recoin
                            // A strictly lower final price makes this coupon the best and records
                            // its term, threshold and date for later ties.
                            if (finPrice < str) {
                                appliedMinPrice[term] = minimumOrder
                                map4[minimumOrder] = date
                                map2[term] = list.coupon.id
                                str = finPrice
                                idBean.optimalPrice = str
                                idBean.couponId = list.coupon.id
                                idBean.isFromUser = true
                                idBean.area = type
                                if (list.coupon.discount_type == "price") idBean.price = BigDecimal(list.coupon.value.toDouble().toString())
                                else {
                                    idBean.price = gross.subtract(finPrice)
                                    idBean.discountType = discountM
                                    map3[list.coupon.id] = discountM
                                }
                                ObnotroLogUtil.i("asd","getUserCount:找到一张最优券，id:${list.coupon.id} ")
                            }else if (finPrice == str){
                                // same final price: choose by face value, then threshold, then expiry
                                idBean.optimalPrice = str
                                idBean.isFromUser = true
                                idBean.area = type
                                if (list.coupon.discount_type == "price") idBean.price = BigDecimal(list.coupon.value.toDouble().toString())
                                else {
                                    idBean.price = gross.subtract(finPrice)
                                }
                                // For a term no earlier best coupon had, the loop visits every
                                // recorded term and the last one visited decides. It picks this
                                // coupon when that recorded term is at least this one's, else the
                                // coupon recorded for that term. When no coupon has won outright
                                // yet, the map is empty and couponId stays as it was.
                                if (!appliedMinPrice.containsKey(term)){
                                    appliedMinPrice.keys.forEach { applied ->
                                        if (applied >= term){
                                            idBean.couponId = list.coupon.id
                                            ObnotroLogUtil.i("asd","getUserCount:最优券面额不相等，当前券面额更小，id:${list.coupon.id} ")
                                        }else{
                                            idBean.couponId = map2.getValue(applied)
                                            ObnotroLogUtil.i("asd","getUserCount:最优券面额不相等，上一张面额更小，id:${map2.getValue(applied)} ")
                                        }
                                    }
                                }else{
                                    // For the same term as a recorded best, the higher threshold
                                    // wins; on equal thresholds the smaller isCouponsInvalid
                                    // result wins, and a full tie picks the current coupon. Two
                                    // 10-off coupons on a 100 order, with thresholds 50 then 80,
                                    // both end at 90, and the one with threshold 80 is chosen.
                                    if (minimumOrder > appliedMinPrice.getValue(term)){
                                        idBean.couponId = list.coupon.id
                                        ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，当前门槛最高，id:${list.coupon.id} ")
                                    }else if (minimumOrder == appliedMinPrice.getValue(term)){
                                        if (date < map4.getValue(minimumOrder)){
                                            idBean.couponId = list.coupon.id
                                            ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，门槛相等，当前快失效了，id:${list.coupon.id} ")
                                        }else if (date > map4.getValue(minimumOrder)){
                                            idBean.couponId = map2.getValue(term)
                                            ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，门槛相等，上一张快失效了，id:${list.coupon.id} ")
                                        }else idBean.couponId = list.coupon.id.also { ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，门槛相等，失效时间相同，取这张，id:${list.coupon.id} ") }
                                    }else{
                                        idBean.couponId = map2.getValue(term)
                                        ObnotroLogUtil.i("asd","getUserCount:最优券面额相等，当前门槛低，取上一张，id:${list.coupon.id} ")
                                    }
                                }
                                // The label is looked up by the chosen couponId in map3, which
                                // gets entries only in the strictly-lower branch. When the current
                                // coupon is a price coupon, the label is cleared whichever id was
                                // chosen.
                                if (list.coupon.discount_type != "price") {
                                    map3.forEach { st ->
                                        if (st.key == idBean.couponId) idBean.discountType = st.value
                                    }
                                }else{
                                    idBean.discountType = ""
                                }
                            }
                        }
                    }
                }
            }
            optimals.add(idBean)
        }
        return str
    }

    /**
     * Here the area strings are abroad and native, not game: abroad selects the game header,
     * native the other, and any other value sends no url_name header.
     */
    private suspend fun getCouponsLeft(id: Int,type: String): Map<String, Any> {
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/event_gift_packs/$id.json").apply {
                if (type == "abroad")
                    putHeader("url_name", "https://www.store-hk.example/")
                else if (type == "native")
                    putHeader("url_name", "https://www.store-cn.example/")
            }
        return coroutineScope {
            getCouponsLeft(request)
        }
    }

    fun getCouponLeft(id: Int,type: String) {
        viewModelScope.launch {
            val data = getCouponsLeft(id,type)
            getCouponLeft.postValue(data)
        }
    }

    /**
     * Attaches a track node with page_name and type to the activity, then posts a visitPage event
     * for it; the two overloads below do the same for each container fragment.
     */
    fun tracker(name:String, type: String,activity: ShoppingCartActivity){
        Tracker.setTrackNode(activity, TrackNode("page_name" to name, "type" to type))
        Tracker.postTrack(activity, "visitPage")
    }

    fun tracker(name:String, type: String,fragment: CartGameContainerFragment){
        Tracker.setTrackNode(fragment, TrackNode("page_name" to name, "type" to type))
        Tracker.postTrack(fragment, "visitPage")
    }

    fun tracker(name:String, type: String,fragment: CartProductContainerFragment) {
        Tracker.setTrackNode(fragment, TrackNode("page_name" to name, "type" to type))
        Tracker.postTrack(fragment, "visitPage")
    }

    /**
     * Adds one unit of the sku. With no errorCode, a response whose cart holds this sku without
     * cash payment posts a fixed failure message instead of the list, and a response with no
     * cart_sku posts nothing. A non-null errorCode posts errorMsg to addCartFailed.
     */
    fun addCarts(id: String, isFromAll: Boolean, map: HashMap<String, Boolean>? = null){
        viewModelScope.launch {
            val data = addCart(id)
            if (data.errorCode == null) {
                data.cart_sku?.let { skus ->
                    if (skus.any { id == it.sku.id.toString() && it.sku.support_cash_pay != true })
                        addCartFailed.postValue("暂不支持购买")
                    else
                        addCartResult.postValue(data.cart_sku)
                }
            }else {
                addCartFailed.postValue(data.errorMsg)
            }
        }
    }

    /**
     * Opens the order screen in the RN container with the Orders::CartOrder route. addressId goes
     * to PageSkipUtils.orderStyle only when given; otherwise the call without it is used.
     */
    fun jumpOder(
        jumpType: String,
        jumpArea: String,
        id: Int,
        context: Context,
        idPayList: List<String>,
        addressId: Int? = null,
    ) {
        if (addressId != null) {
            RnContainerActivity.launch(context,
                PageSkipUtils.orderStyle(
                    jumpType,
                    idPayList,
                    jumpArea,
                    "Orders::CartOrder",
                    id,
                    addressId
                )
            )
        } else {
            RnContainerActivity.launch(
                context,
                PageSkipUtils.orderStyle(
                    jumpType,
                    idPayList,
                    jumpArea,
                    "Orders::CartOrder",
                    id
                )
            )
        }
    }

    /**
     * Fetches the detailed address list with the non-game header; the "v5" argument goes to
     * commonFetchRequest as given.
     */
    private suspend fun fetchMyAddressList(): MyAddressBean {
        val request: HttpRequest =
            CommonRequest.commonFetchRequest("api/me/detailed_addresses.json", "v5").apply {
                putHeader("url_name", "https://www.store-cn.example/")
            }
        return coroutineScope {
            fetchMyAddress(request)
        }
    }

    /**
     * On success the response goes to handleMyAddressResponse along with this view model; on
     * failure it goes to the caller's error callback, whose Boolean is returned to handleRequest.
     */
    fun getMyAddress(error: (HttpResponse) -> Boolean) {
        launch({
            handleRequest(fetchMyAddressList(),
                { handleMyAddressResponse(this@CountGameViewModel, it) },
                { error(it) })
        })
    }
}
