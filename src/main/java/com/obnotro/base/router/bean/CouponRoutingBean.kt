package com.obnotro.base.router.bean

import com.obnotro.base.dal.core.SiteAreaEnum

/**
 * 优惠券相关路由
 *
 * */
data class CouponRoutingBean(
    val couponArea:String = SiteAreaEnum.ABROAD.key,//所属区域
    val couponId:String? = null,//优惠券中台id
    val pieceTargetCouponId: String? = null,//优惠券中台分片id
    val preCheckedSkuIds: List<String>? = null,
    val preCheckedSkuCounts: List<Int>? = null,
    val preCheckedSkuHandleDlcBuy: Boolean = false,//是否弹起dlc购买流程
    val withCartBtn: Boolean = false, //是否带去购物车按钮
    val cartActionToSetResult: Boolean = false,//购物车按钮result回调标识
    val confirmActionToSetResult: Boolean = false,//确认按钮result回调标识
    val backActionWithSetResult: Boolean = false //返回操作result回调标识
):IRoutingBean
