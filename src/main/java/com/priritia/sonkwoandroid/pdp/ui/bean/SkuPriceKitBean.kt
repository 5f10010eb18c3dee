/*
 * Holds a product's shown cash and point prices, sale window and publish time, and derives presale
 * and new-product flags from pubDate, which is in seconds.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

// java 结构
class SkuPriceKitBean (
    val status: String, // 产品状态
    val isSupportCash: Boolean, // 是否支持现金支付
    val isSupportPoint: Boolean, // 是否支持积分兑换
    val price_status: String, // 打折状态
    val curPrice: String, // 展示的当前的实际现金价格
    val orgPrice: String, // 展示的当前的原价
    val currentPoint: String, // 展示的当前的实际积分兑换值
    val origPoint: String, // 展示的当前的原积分兑换值
    val started_at_timestamp: Long, // 开始时间戳
    val ended_at_timestamp: Long, // 结束时间戳
    val pubDate:Long
) {
    fun isPresale() = System.currentTimeMillis() < pubDate * 1000

    /**
     * New means published under 30 days (2,592,000,000 ms) ago; a pubDate of 0 gives 0 ms and
     * fails the >= 1 check.
     */
    fun isNewProduct() = System.currentTimeMillis().let {
        val dataTimeStamp = pubDate * 1000
        (dataTimeStamp >= 1 && dataTimeStamp < it) && (it - dataTimeStamp) < 1000L * 60 * 60 * 24 * 30
    }
}
