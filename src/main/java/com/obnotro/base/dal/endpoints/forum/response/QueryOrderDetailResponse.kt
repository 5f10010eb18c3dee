package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Every field is nullable with a null default, so a missing JSON key leaves null rather than
 * failing parsing. The JSON keys differ from the property names, so renaming a property is safe
 * but changing a SerializedName value breaks mapping.
 */
class QueryOrderDetailResponse(
    @SerializedName("id")
    val orderId: String? = null,

    //area, string, 订单销售区域（AU-MC:澳区漫画订单 / HK-MC:港区漫画订单 / HK:港区订单 / CN:国区订单）
    @SerializedName("area")
    val siteAreaStr: String? = null,

    //订单游戏分类（0:普通游戏 / 3 : 模拟器游戏）
    @SerializedName("cate")
    val skuCate: String? = null,

    //订单类别 光速购状态 OBNOTRO:北区订单 OBNOTRO_HK:港区订单 STORE:Apple订单 SINGLE:光速购
    //COMIC:漫画
    @SerializedName("type")
    val orderType: String? = null,

    //订单状态 COMPLETED:订单已完成 PENDING:等待付款 CANCELED:订单已取消 CLOSED:订单已关闭
    @SerializedName("state")
    val orderStatus: String? = null,

    //实付金额
    @SerializedName("subtotal")
    val paidAmount: String? = null,

    //订单创建时间
    @SerializedName("createdAt")
    val orderCreateTime: String? = null,

    @SerializedName("orderGames")
    val orderSkuList: List<OrderDetailSkuModel>? = null
): IEndpointModel
