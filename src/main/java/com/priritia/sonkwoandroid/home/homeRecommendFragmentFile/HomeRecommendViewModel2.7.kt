package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.http.HttpErrorListener
import com.priritia.sonkwoandroid.home.bean.HomePopupListBean
import com.priritia.sonkwoandroid.home.bean.NoticeListBean
import com.priritia.sonkwoandroid.home.bean.StaggerArticleBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Collections

class HomeRecommendViewModel2 : BaseViewModule() {
    //请求多少页的推荐数据
    var recommendPage: Int = 0

    var visWaterFlowManuallyAPP = false
    var visWaterFlowAPP = false

    var isLoadMoreStagger = 0//是否加载瀑布流

    var isRefreshStagger = false//活动数据是否加载成功

    var isRefreshStaggers = false//活动数据是否加载成功

    var stageData =
        mutableListOf<Any>() //暂存数据（需要刷新的活动数据集合）

    var stageManuallyData =
        mutableListOf<StaggerArticleBean>() //暂存数据（需要刷新的精选数据集合）

    var staggerHeadData =
        mutableListOf<Any>() // 请求到的头部实体暂存


    var isInit = true//是否初始化成功
    private var emptyDataListener: EmptyDataListener? = null
    private var listener: HttpErrorListener? = null
    private var staggerViewErrorListener: StaggerViewErrorListener? = null

    var isRefresh = true//是否刷新

    var isFirstVisit = true

    /**
     * Data currently shown in the UI; starts empty.
     */
    var isDataInUI: List<Any> = mutableListOf() //显示在当前UI界面的数据集合

    //通知等级
    val noticeResult = MutableLiveData<NoticeListBean>()

    //弹窗
    val homePopupResult = MutableLiveData<HomePopupListBean?>()

    val iconResult = MutableLiveData<HomePopupListBean?>()

    //头部数据
    val headBeanResult = MutableLiveData<List<Any>?>()
    var bannerFirstVisit = false

    var staggerTitle = ""

    val staggerResult = MutableLiveData<List<Any>?>()

    //精选数据
    val staggerManuallyResult = MutableLiveData<List<StaggerArticleBean>?>()

    //    点击埋点
    val sendMap = mutableMapOf<Int, List<String>>()

    var waterFlowId = ""
    var waterFlowManuallyId = ""

    //优惠券信息
    val couponResult = MutableLiveData<List<CouponInfoConfigBeanItem>>()
    var validCoupons = CouponInfoConfigBean()

    //获取有效优惠券
    private suspend fun fetchCouponInfo(): List<CouponInfoConfigBeanItem> {
        val url = ApiLink.COUPON_INFO_CONFIG.invoke("abroad", "cn") as String
        val request: HttpRequest = CommonRequest.commonFetchRequest(url)
        // The url_name header is sent alongside the resolved address for this fetch.
        request.putHeader(
            "url_name",
            "https://static.shop.example/"
        )
        // Wraps the request so its failure propagates to the caller's try block.
        return coroutineScope {
            request.execute<CouponInfoConfigBean>()
        }
    }

    //    获取商品优惠券
    fun geSearchCouponInfo() {
        viewModelScope.launch {
            try {
                val network = fetchCouponInfo()
                // 解析结果中混有非优惠券对象时放弃本次结果
                if (network is ArrayList<*> && network.toArray().any { it !is CouponInfoConfigBeanItem }) {
                    return@launch
                }
                // Cleared before filling, so a second fetch replaces rather than appends; an empty
                // result leaves the list empty and posts nothing.
                validCoupons.clear()
                if (network.isNotEmpty()) {
                    for (element in network.filter { it.couponAvailable }) {
                        val now = System.currentTimeMillis()
                        val start = element.beginAt
                        // Keeps only coupons whose begin and end bounds both include the current
                        // time in milliseconds.
                        if (now <= element.endAt && start <= now) {
                            validCoupons.add(element)
                        }
                    }
                    // Posts the same list instance that getOptimalCoupon reads and mutates.
                    couponResult.postValue(validCoupons)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }

        }
    }

    /**
     * Returns the lowest price reachable with one coupon for this sku group, using validCoupons as
     * filled by geSearchCouponInfo; it writes nowCouponPrice on each coupon as it goes.
     */
    fun getOptimalCoupon(
        skuGroupId: Int,
        originalPrice: Double,
    ): String {
        val allNowCouponPrice: ArrayList<Double> = arrayListOf()

        val couponAssignPrice = arrayListOf<Double>()
        val couponNormalPrice = arrayListOf<Double>()
        val couponExceptPrice = arrayListOf<Double>()
        for (i in 0 until validCoupons.size) {
            // Resets the cached price so a coupon that does not apply this time keeps 0.0 rather
            // than a value from an earlier item.
            validCoupons[i].nowCouponPrice = 0.00
            //优惠券类型为 except
            if (validCoupons[i].couponType == "except") {
                // Stays true only when skuGroupId matches none of the listed ids and the minimum
                // is met; any match forces false and stops the loop.
                var ex = false
//                        sku 是多id
                if (validCoupons[i].sku.contains("/")) {
                    for (ii in validCoupons[i].sku.split("/").indices) {
                        if (skuGroupId.toString() != validCoupons[i].sku.split("/")[ii]) {
                            ex = validCoupons[i].minimumValue <= originalPrice
                        } else {
                            ex = false
                            break
                        }
                    }
                    if (!ex) {
                        continue
                    }
//                        sku 是单个id
                } else {
                    // A single-id except coupon is skipped when its sku is this item or the price
                    // is below the minimum.
                    if (validCoupons[i].sku == skuGroupId.toString() || validCoupons[i].minimumValue > originalPrice) {
                        continue
                    }
                }
                validCoupons[i].nowCouponPrice =
                    originalPrice - if (validCoupons[i].discountType == "price") {
                        validCoupons[i].couponValue
                    } else {
                        validCoupons[i].couponValue * originalPrice / 100
                    }
                couponExceptPrice.add(validCoupons[i].nowCouponPrice)

                //优惠券类型为 assign
            } else if (validCoupons[i].couponType == "assign") {
                //sku 是多id
                if (validCoupons[i].sku.contains("/")) {
                    for (ii in validCoupons[i].sku.split("/").indices) {
                        if (skuGroupId.toString() == validCoupons[i].sku.split("/")[ii] && validCoupons[i].minimumValue <= originalPrice) {
                            validCoupons[i].nowCouponPrice =
                                originalPrice - if (validCoupons[i].discountType == "price") {
                                    validCoupons[i].couponValue
                                } else {
                                    validCoupons[i].couponValue * originalPrice / 100
                                }
                            couponAssignPrice.add(validCoupons[i].nowCouponPrice)
                            break
                        }
                    }
                    //sku 是 商品分组id（包含全部）
                } else {
                    // The "all" sku applies whatever the price, because the minimumValue check
                    // only binds the single-id branch.
                    if (validCoupons[i].sku == "all" || (validCoupons[i].sku == skuGroupId.toString() && validCoupons[i].minimumValue <= originalPrice)) {
                        validCoupons[i].nowCouponPrice =
                            originalPrice - if (validCoupons[i].discountType == "price") {
                                validCoupons[i].couponValue
                            } else {
                                validCoupons[i].couponValue * originalPrice / 100
                            }
                        couponAssignPrice.add(validCoupons[i].nowCouponPrice)
                    }
                }
                //优惠券类型为 normal
            } else if (validCoupons[i].couponType == "normal") {
                if (validCoupons[i].minimumValue <= originalPrice) {
                    validCoupons[i].nowCouponPrice =
                        originalPrice - if (validCoupons[i].discountType == "price") {
                            validCoupons[i].couponValue
                        } else {
                            validCoupons[i].couponValue * originalPrice / 100
                        }
                    couponNormalPrice.add(validCoupons[i].nowCouponPrice)
                }
            }
        }
        //优惠券优惠顺序，指定商品->通用->除外商品，同类型优惠券取最低，最终取各个优惠类型最低
        if (couponAssignPrice.isNotEmpty()) {
            allNowCouponPrice.add(Collections.min(couponAssignPrice))
        }
        if (couponNormalPrice.isNotEmpty()) {
            allNowCouponPrice.add(Collections.min(couponNormalPrice))
        }
        if (couponExceptPrice.isNotEmpty()) {
            allNowCouponPrice.add(Collections.min(couponExceptPrice))
        }
        // Holds either a Double or an empty string, so the checks below go through toString() and
        // compare with "" before parsing.
        val optimalCouponPrice = if (allNowCouponPrice.isNotEmpty()) {
            Collections.min(allNowCouponPrice)
        } else {
            ""
        }
        // Empty when no coupon applies; "0.00" when the best discounted price is zero or negative;
        // otherwise the lowest price rounded to two places. Example: price 100 with a 10-off
        // "price" coupon and a 20 percent coupon gives "80.00".
        return if (optimalCouponPrice.toString() != "" && optimalCouponPrice.toString()
                .toDouble() > 0.00
        ) {
            StringUtils.getNumRoundValue(
                optimalCouponPrice.toString().toDouble(),
                2,
                true
            )

        } else if (optimalCouponPrice != "" && optimalCouponPrice.toString().toDouble() <= 0.00) {
            "0.00"
        } else {
            ""
        }
    }

    interface EmptyDataListener {
        fun getEmptyData(isShowNull: Boolean)
    }

    fun setOnEmptyDataListener(listener: EmptyDataListener) {
        this.emptyDataListener = listener
    }

    fun setOnErrorListener(listener: HttpErrorListener) {
        this.listener = listener
    }

    interface StaggerViewErrorListener {
        fun viewError()
    }

    /**
     * Registers the only StaggerViewErrorListener; a later call replaces it.
     */
    fun setOnXXListener(listener: StaggerViewErrorListener) {
        this.staggerViewErrorListener = listener
    }
}
