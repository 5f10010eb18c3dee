/*
 * Describes one coupon and extends ValidFromToTimestampBean. Gson maps the API keys onto more
 * descriptive property names. The companion holds string codes for target category, discount type
 * and source kind. A computed property turns the raw cateList codes into category names.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.ValidFromToTimestampBean

open class CouponJavaModel(
    @SerializedName(value = "id")
    val couponId: String? = null,
    @SerializedName("name")
    val couponName: String? = null,
    @SerializedName("discountType")
    val discountType: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("minimumOrder")
    val thresholdPrice: String? = null,
    @SerializedName("applyTo")
    val useTargetById: CouponUseTargetBeanJava? = null,
    @SerializedName("cateList")
    val useTargetByCateNum: List<String>? = null,
    @SerializedName("kind")
    val couponSourceKind: String? = null,
    @SerializedName("vipLevel")
    val memberCouponLevel: String? = null,
    @SerializedName("vipName")
    val memberCouponLevelName: String? = null,
    @SerializedName("redirectUrl")
    val link: String? = null,
    val benefitId: String? = null,
    @SerializedName("usageInfos")
    val usageHintList: List<UsageHintModel>? = null,
) : ValidFromToTimestampBean() {
    companion object {
        /**
         * String codes expected in cateList; useTargetByCate below compares against the same
         * literals rather than these constants.
         */
        const val COUPON_TARGET_CATE_GAME = "0"
        const val COUPON_TARGET_CATE_PHYSICAL = "1"
        /**
         * Expected values of discountType, compared as plain strings.
         */
        const val DISCOUNT_TYPE_PERCENT = "percentage"
        const val DISCOUNT_TYPE_PRICE = "price"

        //优惠券来源类型：3 会员赠送，5 会员定价
        val COUPON_SOURCE_KIND_MEMBER = "3"
        val COUPON_SOURCE_KIND_MEMBER_PRICING = "5"
    }

    //cateList 中 0 为游戏、1 为周边，其余忽略；含游戏时额外追加一个分类
    val useTargetByCate: List<String>?
        get() = useTargetByCateNum?.mapNotNull {
            // For cateList ["0", "2", "1"], this step yields game and physical, drops "2", and the
            // extra entry is then added last.
            if (it == "0") "game" else if (it == "1") "physical" else null
        }?.toMutableList()?.apply {
            // Checks the raw codes, not the mapped names, so ["0", "0"] gives game, game and a
            // single extra entry.
            if (useTargetByCateNum?.contains("0") == true)
                add("local cate lucy bag")
        }
}
