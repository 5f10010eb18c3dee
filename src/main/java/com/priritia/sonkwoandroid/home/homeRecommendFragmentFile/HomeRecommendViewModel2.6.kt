package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.BaseViewModule
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.BannerBean
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoBean
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData
import com.priritia.sonkwoandroid.home.bean.ArticlesBean
import com.priritia.sonkwoandroid.home.bean.FlashSaleListBean
import com.priritia.sonkwoandroid.home.bean.QueuePagerBean
import com.priritia.sonkwoandroid.home.bean.Ranking
import com.priritia.sonkwoandroid.home.bean.SKUBigImgBean
import com.priritia.sonkwoandroid.home.bean.SKUSmallImgBean
import com.priritia.sonkwoandroid.home.bean.SecKillBean
import com.priritia.sonkwoandroid.home.bean.SecKillPriceBeanItem
import com.priritia.sonkwoandroid.home.bean.StaggerBean
import com.priritia.sonkwoandroid.home.bean.StaggerCustomPicturesAndLink
import com.priritia.sonkwoandroid.home.bean.StaggerData
import com.priritia.sonkwoandroid.home.bean.StaggerTheme
import kotlinx.coroutines.coroutineScope

// Builds home list items from stagger, recommendation, flash sale, seckill and ranking data,
// and fetches prices and recommended SKUs over HTTP.
class HomeRecommendViewModel2() : BaseViewModule() {

    private var deviceId: String = ""

    /**
     * 处理瀑布流Banner数据
     */
    private fun operateCustomBanner(list: MutableList<StaggerCustomPicturesAndLink>?, area: String): ArrayList<BannerBean> {
        val bannerList = arrayListOf<BannerBean>()
        list?.apply {
            // Only the first five entries become banners. A list of 8 yields 5, and a list of 3
            // yields all 3. A null list yields an empty result.
            if (list.size > 5){
                for (i in 0 until 5){
                    bannerList.add(BannerBean().apply {
                        this.imagePath = list[i].text ?: ""
                        this.url = list[i].link ?: ""
                        this.area = area
                    })
                }
            } else {
                list.forEach(){
                    bannerList.add(BannerBean().apply {
                        this.imagePath = it.text ?: ""
                        this.url = it.link ?: ""
                        this.area = area
                    })
                }
            }
        }
        return bannerList
    }

    /**
     * 处理瀑布流栏目数据
     */
    private fun operateCustomQueue(theme: StaggerTheme, allList: ArrayList<Any>) {
        val queuePagerBean = QueuePagerBean()
        val bannerList = arrayListOf<BannerBean>()
        // Every picture entry becomes a pager item with no limit. Unlike the custom banner, no
        // area is set.
        theme.custom_pictures_and_links?.forEach {
            bannerList.add(BannerBean().apply {
                this.imagePath = it.text ?: ""
                this.url = it.link ?: ""
            })
        }
        // The section title is the chs text of the first text link, or "" when absent.
        val title = theme.custom_text_and_links?.get(0)?.text?.chs ?: ""
        queuePagerBean.title = title
        queuePagerBean.queueList = bannerList
        allList.add(queuePagerBean)
    }

    /**
     * 处理瀑布流广告大图数据
     */
    private fun operateCustomBigImg(id: String, theme: StaggerTheme, allList: ArrayList<Any>) {
        allList.add(SKUBigImgBean().apply {
            // The SKU id comes from the first game_sku entry's itemable_id, or is "" when the list
            // is null.
            this.skuId = if (theme.game_sku == null) "" else theme.game_sku?.get(0)?.itemable_id.toString()
            this.area = theme.game_sku?.get(0)?.area
            this.id = id
            this.keyType = theme.game_sku?.get(0)?.key_type
            // Price fields are filled only when a first game_sku exists. The name then comes from
            // its title, or is "" when it does not exist.
            this.name = theme.game_sku?.get(0)?.let {
                this.showPrice = it.sale_price != ""
                this.salePricePrice = if (it.sale_price?.isNotEmpty() == true) it.sale_price.toDouble() else 0.0
                this.useCouponPrice = getOptimalCoupon(it.itemable_id, salePricePrice)
                this.origPrice = if (it.list_price?.isNotEmpty() == true) it.list_price.toDouble() else 0.0
                this.priceStatus = it.price_status
                it.title
            } ?: ""
            // The image and link come from the first custom picture entry, with "" when missing.
            this.imgPath = theme.custom_pictures_and_links?.get(0)?.text ?: ""
            this.url = theme.custom_pictures_and_links?.get(0)?.link ?: ""
        })
    }

    /**
     * 处理瀑布流论坛文章数据
     */
    private fun operateCommunity(isPost: Boolean, data: StaggerData?, allList: ArrayList<Any>, needCount: Boolean = false) {
        data?.apply {
            allList.add(ArticlesBean().apply bean@{
                this.isPost = isPost
                this.id = this@apply.id
                this.needCount = needCount
                this.name = this@apply.title ?: ""
                this.likeCount = this@apply.likeCount
                this.replyCount = this@apply.replyCount
                this.hasReview = this@apply.hasReview
                // type 1 marks a post with a video and type 0 one without. url falls back to ""
                // when there is no image.
                if (this@apply.video != null) {
                    this.type = 1
                    this.videoLink = this@apply.video
                } else {
                    this.type = 0
                }
                if (this@apply.image != null) {
                    this.url = this@apply.image
                } else {
                    this.url = ""
                }
                this.imageWidth = this@apply.imageWidth
                this.imageHeight = this@apply.imageHeight
            })
        }
    }

    /**
     * 处理瀑布流SKU小图数据
     */
    private fun operateSku(data: StaggerData?, allList: ArrayList<Any>) {
        data?.apply {
            allList.add(SKUSmallImgBean().apply bean@{
                this.url = this@apply.cover ?: ""
                this.name = this@apply.name ?: ""
                // The id is stored as a string here but passed raw to getOptimalCoupon below.
                this.id = this@apply.id.toString()
                this.area = this@apply.area ?: ""
                this.keyType = this@apply.keyType ?: ""
                this.listPrice = if (this@apply.listPrice?.isNotEmpty() == true) this@apply.listPrice.toDouble() else 0.00
                ObnotroLogUtil.i("当前sku价格：" + this@apply.salePrice)
                this.showPrice = this@apply.salePrice != ""
                this.salePrice = if (this@apply.salePrice?.isNotEmpty() == true) this@apply.salePrice.toDouble() else 0.00
                this.priceStatus = this@apply.priceStatus
                this.useCouponPrice = getOptimalCoupon(this@apply.id, salePrice)
            })
        }
    }

    /**
     * 判断商品是否不在有效时间内
     */
    private fun isTimeOutItem(start: Long, end: Long): Boolean {
        val nowTime: Long = System.currentTimeMillis()
        // start and end must be in milliseconds, since they are compared with
        // System.currentTimeMillis(). The item counts as out of range before start or after end;
        // both edges count as in range.
        return start > nowTime || nowTime > end
    }

    /**
     * 计算商品抢购状态
     * @param status 商品状态
     */
    private fun isFlashItemState(status: String): Int {
        // Unknown statuses, including "", map to 0.
        return when (status) {
            "sellout" -> 1
            "sale" -> 2
            "pending" -> 3
            "unsale" -> 4
            "pre_sale" -> 5
            else -> 0
        }
    }

    /**
     * 获取可用抢购状态
     * @param startTime 抢购开始时间，秒
     * @param endTime 抢购结束时间，秒
     * @return Int 1-已结束、2-可用、3-未开始
     */
    private fun activeTimeState(startTime: Long, endTime: Long): Int{
        var state: Int
        // startTime and endTime are in seconds, so the millisecond clock is divided by 1000 before
        // comparing.
        val nowStamp = System.currentTimeMillis() / 1000
        // Both bounds are inclusive: a now equal to endTime still counts as 2 (in progress).
        // Anything before startTime counts as 3.
        state = if (nowStamp > endTime) {
            //活动结束
            1
        } else if (nowStamp in startTime..endTime) {
            //正在进行
            2
        } else {
            //未开始
            3
        }
        return state
    }

    private suspend fun fetchSecPrice(
        id: List<String>,
        isNative: Boolean
    ): List<SecKillPriceBeanItem> {
        val map = mutableMapOf<String, String>()
        // A non-native request adds api_area=abroad and targets the abroad host. A native request
        // sends no extra parameter.
        if (!isNative) {
            map["api_area"] = "abroad"
        }
        val r = CommonRequest.commonFetchRequest("api/events/sec_kills.json", "v7", map)
        if (!isNative) {
            r.putHeader("url_name", "https://www.abroad-store.example/")
        } else {
            r.putHeader("url_name", "https://www.store.example/")
        }
        // Each id becomes its own repeated q[id_in][] parameter.
        id.forEach {
            r.putQuery("q[id_in][]", it)
        }
        return coroutineScope {
            requestSecPrice(r)
        }
    }

    private suspend fun fetchOrgPriceMode(
        listId: MutableList<String>
    ): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // The current time in milliseconds is sent as "_", so every request carries a distinct
        // query value.
        map["_"] = System.currentTimeMillis().toString()
        val r = CommonRequest.commonFetchRequest("api/skus.json", "v8", map)
        r.putHeader("url_name", "https://www.abroad-store.example/")

        // The query key is already percent-encoded and decodes to q[id_in][]. One pair is added
        // per id, so several ids become a repeated array parameter.
        for (i in listId.indices) {
            r.putQuery("q%5Bid_in%5D%5B%5D", listId[i])
        }

        return coroutineScope {
            requestOrgPriceMode(r)
        }
    }

    private suspend fun getStaggerMessage(
        isFirstLogin: String,
        size: Int,
        isRefresh: Boolean = false
    ): StaggerBean {
        val map = mutableMapOf<String, String>()
        // deviceId starts empty, so the feed gets an empty uuid unless it was set first.
        map["uuid"] = deviceId
        map["firstVisit"] = isFirstLogin
        map["client"] = "index_native_android"
        map["recSize"] = "$size"
        map["isRefresh"] = "$isRefresh"

        val r = CommonRequest.commonFetchRequest("feed/", params = map)
        r.putHeader("url_name", "https://api.store.example/")

        return coroutineScope {
            requestStaggerMessage(r)
        }
    }

    private suspend fun fetchRecommendSku(idAndArea: HashMap<String, String>): RecommendSkuInfoBean {
        val r = CommonRequest.commonFetchRequest("sku", "v2")
        val ids = StringBuilder()
        // Entries are joined as value-key and separated by "%2c", the percent-encoded comma. For
        // example, {"12":"abroad","34":"native"} gives "abroad-12%2cnative-34", in HashMap
        // iteration order. The counter keeps a separator off the last entry.
        var index = 0
        idAndArea.forEach {
            index++
            ids.append(it.value).append("-").append(it.key)
            if (index < idAndArea.size) {
                ids.append("%2c")
            }
        }
        r.putQuery("id", ids.toString())
        r.putHeader("url_name", "https://api.store.example/")

        return coroutineScope {
            requestRecommendSku(r)
        }
    }

    private fun operateFlashRecommend(
        idResult: MutableList<RecommendSkuInfoData>,
        flashAllListBean: MutableList<FlashSaleListBean>?,
    ) {
        // Every recommended id is matched against every item in every flash sale group. Matching
        // items are updated in place, and nothing is added or removed.
        if (idResult.isNotEmpty()){
            idResult.forEach {
                flashAllListBean?.forEach { flashSaleList ->
                    flashSaleList.data?.forEach { flashSaleListBeanItem ->
                        if (it.id == flashSaleListBeanItem.id) {
                            val supportCashPay: Boolean = it.supportCashPay
                            val supportPointsPay: Boolean = it.supportCashPay
                            val canPointsPay: Boolean = it.canPointsPay
                            // Both cash and points give 2, cash only gives 0, and points only
                            // gives 1. When neither applies, pay_state keeps whatever value it
                            // already had.
                            if (supportCashPay && canPointsPay) {
                                flashSaleListBeanItem.pay_state = 2
                            } else if (supportCashPay) {
                                flashSaleListBeanItem.pay_state = 0
                            } else if (canPointsPay) {
                                flashSaleListBeanItem.pay_state = 1
                            }
                            // Cash prices are overwritten only when the digits extracted from the
                            // string are non-empty. Otherwise the previous origPrice or curPrice
                            // stays.
                            if (supportCashPay) {
                                if (StringUtils.getNumbers(it.listPrice).isNotEmpty()) {
                                    flashSaleListBeanItem.origPrice = StringUtils.getNumbers(it.listPrice).toDouble()
                                }
                                if (StringUtils.getNumbers(it.salePrice).isNotEmpty()) {
                                    flashSaleListBeanItem.curPrice = StringUtils.getNumbers(it.salePrice).toDouble()
                                }
                                // The coupon price is computed only for abroad items whose status
                                // is "sale". Its input is curPrice after the update just above.
                                if (flashSaleListBeanItem.area == "abroad" && it.status == "sale") {
                                    flashSaleListBeanItem.useCouponPrice = getOptimalCoupon(
                                        id = flashSaleListBeanItem.id,
                                        price = StringUtils.getNumbers(
                                            flashSaleListBeanItem.curPrice.toString()).toDouble())
                                }
                            }
                            if (canPointsPay) {
                                if (StringUtils.getNumbers(it.listPoints).isNotEmpty()) {
                                    flashSaleListBeanItem.origPoint = StringUtils.getNumbers(it.listPoints).toDouble()
                                }
                                if (StringUtils.getNumbers(it.salePoints).isNotEmpty()) {
                                    flashSaleListBeanItem.curPoint = StringUtils.getNumbers(it.salePoints).toDouble()
                                }
                            }
                            flashSaleListBeanItem.priceStatus = it.priceStatus
                            //发售时间设置
                            flashSaleListBeanItem.pubDate = it.pubdate
                            // The chs cover is preferred. The default cover is used when chs is
                            // null or empty, and the picture is left as is when there are no
                            // covers.
                            if (it.skuCovers != null) {
                                if (it.skuCovers.chs == null || it.skuCovers.chs == "") {
                                    flashSaleListBeanItem.picture = it.skuCovers.default ?: ""
                                } else {
                                    flashSaleListBeanItem.picture = it.skuCovers.chs.toString()
                                }
                            }
                            // The chs name is used unless it is null. An empty chs string still
                            // wins over default.
                            flashSaleListBeanItem.text = if (it.skuNames.chs == null) it.skuNames.default.toString() else it.skuNames.chs.toString()
                            flashSaleListBeanItem.keyType = it.keyType ?: ""
                            //发售时间大于当前时间，并且该商品正在发售的，设为预售
                            if (it.pubdate * 1000L > System.currentTimeMillis() && it.status != null && it.status == "sale") {
                                //预售状态
                                flashSaleListBeanItem.flashState = isFlashItemState("pre_sale")
                                //预售
                                flashSaleListBeanItem.preSale = true
                            } else {
                                //设置状态
                                flashSaleListBeanItem.flashState = isFlashItemState(it.status ?: "")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun operateSecKillRecommend(
        idResult: RecommendSkuInfoBean,
        secKillList: MutableList<SecKillBean>?
    ) {
        if (idResult.data != null && !idResult.data.isNullOrEmpty()){
            idResult.data.forEach { _ ->
                idResult.data.forEach{
                    secKillList?.forEach{ item ->
                        if (it.id == item.id) {
                            // orgPrice is replaced only when the sale price contains digits.
                            // keyType is always reset, with "" for null.
                            if (it.salePrice != null && StringUtils.getNumbers(it.salePrice).isNotEmpty()) {
                                item.orgPrice = StringUtils.getNumbers(it.salePrice).toDouble()
                            }
                            item.keyType = it.keyType ?: ""
                        }
                    }
                }
            }
        }
    }

    private fun operateRankData(ranking : MutableList<Ranking>?) {
        ranking?.forEach {
            it.sku?.forEach { sku ->
                try {
                    // Only abroad SKUs that support cash payment and are on sale get coupon data.
                    if (sku.sku.supportCashPay && sku.sku.area == "abroad" && sku.sku.status == "sale") {
                        val skuId = sku.sku.id
                        // The discount price is preferred and the sale price is the fallback. When
                        // neither parses as a number, the coupon price is not recomputed.
                        val discountPrice = sku.sku.discountPrice?.toDoubleOrNull() ?: sku.sku.salePrice?.toDoubleOrNull()
                        if (skuId != null && discountPrice != null) {
                            sku.sku.useCouponPrice = getOptimalCoupon(skuId, discountPrice)
                        }
                        // canUseCoupon reflects useCouponPrice as it stands, including a value
                        // left from earlier when it was not recomputed here.
                        sku.sku.canUseCoupon = !sku.sku.useCouponPrice.isNullOrEmpty()
                    }
                }catch (_:Exception) {

                }
            }
        }

    }

}
