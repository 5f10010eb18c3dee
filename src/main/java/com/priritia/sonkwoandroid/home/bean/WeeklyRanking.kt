package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails
import kotlinx.parcelize.Parcelize

/**
 * @class describe 周销榜bean
 *
 */
@Parcelize
data class WeeklyRanking(
        val accessible_id: Int,
        val area: String,
        val key_type: String,
        val list_price: Double,
        val pubdate: Long? = null,
        val sku_covers: SkuCovers? = null,
        val sku_ename: String,
        val sku_names: SkuNames? = null,
        var curPrice: String,
        var sale_price: Double = 0.0,
        var cate: MutableList<SkuTagsDetails>? =null,
        var order: Int,
        var skuState: Int,
        var useCouponPrice: String = "",// 使用优惠券后价格，当店铺不可用或为自己优惠券时，置空
        var support_cash_pay: Boolean = true,
        var can_points_pay: Boolean = false,//是否能使用积分支付
        var list_points:Int =0,//显示价格-积分
        var sale_points: Int = 0,//销售价格-积分
        var status: String? = null, // null：通用，referenced_id：挂购统一价，referenced_shop：单店价格
        var canUseCoupon: Boolean = false, // 排除自己店铺 的优惠券可用、排除店铺 的优惠券可用、积分兑换 的优惠券 加入折扣券过来的数据,是否可用
        var isPreSale: Boolean = false // 是否预售
) : HttpResponse(), Parcelable
