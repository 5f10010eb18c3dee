package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 积分兑换 商品对象模型。
 */
class PointsRedeemSkuModel(
    @SerializedName("id") val pointsRedeemId: String? = null, // 积分商品 id
    @SerializedName("title") val skuName: String? = null, // 积分商品 name
    @SerializedName("cover") val skuCover: String? = null, // 积分商品 封面
    @SerializedName("points") val salePoints: String? = null, // 积分商品 销售价
    @SerializedName("list_points") val listPoints: String? = null, // 积分商品 原价
    @SerializedName("type") val skuCateType: String? = null // 兑换 商品 类型
) : IEndpointModel {
    /**
     * Holds the known values of skuCateType as sent by the server.
     */
    companion object {
        /**
         * Compared against skuCateType exactly, so any change in case or spelling fails to match.
         */
        const val POINTS_REDEEM_SKU_CATE_GAME = "PointRedeems::Game" // 积分兑换商品类型：游戏
    }
}
