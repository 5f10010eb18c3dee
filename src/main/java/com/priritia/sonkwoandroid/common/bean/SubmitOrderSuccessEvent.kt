package com.priritia.sonkwoandroid.common.bean

/**
 * 提交订单成功， 埋点数据准备
 * @param pointSubmitOrder 是否需要埋点流程
 */
class SubmitOrderSuccessEvent(
    // 提交订单网域的产品
    val submitSiteArea: String,
    // 提交订单skucat
    val submitSkuCate: String,
    // 提交订单的类型 普通购物车/加速器/普通立即购买/代理直充直接购买
    val submitOrderType: String,
    // 是否需要埋点
    val pointSubmitOrder: Boolean,
    // 提交订单的内容和数量
    val submitSkuIdCountList: MutableList<Pair<String, Int>>
)
