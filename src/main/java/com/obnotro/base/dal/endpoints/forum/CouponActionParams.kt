/*
 * Holds the flags that pick one coupon or gift-pack request, the ids that request needs, and the
 * paging inherited from PagingParams. Callers build it through the companion factories, and each
 * factory turns on one mode with pageIndex 1. The two computed properties then derive extras for
 * the chosen mode: query pairs for the user-available and batch-by-id queries, and body entries
 * for taking a benefit. Every other mode yields empty extras.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.PagingParams

/**
 * description 优惠卷相关查询、操作请求参数统一处理
 */
class CouponActionParams(
    private val queryHallGiftPacks: Boolean = false,
    private val queryUserAvailableCoupon: Boolean = false,
    private val fetchGiftPack: Boolean = false,
    /**
     * 是否是根据优惠券id批量查询
     */
    private val batchQueryCouponById: Boolean = false,
    /**
     * 是否是领取权益
     */
    private val takeBenefit: Boolean = false,
    /**
     * 领取会员价格权益时需要携带couponId，其他权益或普通接口不需要携带<br></br>
     * @see takeBenefit rawValue == true 时该标识才有效
     */
    private val takeMemberPricingCoupon: Boolean = false,
    val giftPackId: String = "",
    /**
     * [batchQueryCouponById] 为true时有值
     */
    val couponIds: List<String>? = null,
    /**
     * [takeBenefit] 为true时有值
     */
    val benefitId: String? = null,
    /**
     * [takeMemberPricingCoupon] 为true时有值,
     *
     * 如果为领取会员业务，则不需要该参数，可以传空
     */
    val couponId: String? = null,
    pageIndex: Int, pageSize: Int = 20
) : PagingParams(pageIndex, pageSize) {
    /**
     * (优惠券/优惠券) 额外的查询参数
     */
    val excludeQueryParams: List<Pair<String, String>> get() =
        if (queryUserAvailableCoupon) {
            // This is checked before batchQueryCouponById, so if both flags were set, only
            // needVipBenefit would be sent.
            listOf("needVipBenefit" to "true")
        } else if (batchQueryCouponById) {
            couponIds?.let {
                // Ids are joined with commas: ["a","b"] gives couponIds=a,b, an empty list gives
                // an empty value, and a null list gives no pair.
                listOf("couponIds" to (it.joinToString(",") { couponId -> couponId }))
            } ?: emptyList()
        } else {
            emptyList()
        }
    /**
     * (优惠券/优惠券)接口 额外参数
     */
    val excludeParams: Map<String, String> get() = if (takeBenefit) {
        mutableMapOf<String, String>().apply {
            // A null benefitId is sent as an empty string, so the key is present whenever
            // takeBenefit is set.
            put("benefitId", benefitId ?: "")

            // createByTakeBenefit sets this flag only for a non-blank couponId, so a blank id such
            // as " " is stored but never sent.
            if (takeMemberPricingCoupon) {
                put("couponId", couponId ?: "")
            }
        }
    } else {
        emptyMap()
    }

    companion object {

        /**
         * Each read builds a new instance with no mode flag set, so both extras are empty and
         * paging is page 1, size 20.
         */
        val none get() = CouponActionParams(pageIndex = 1)

        /**
         * Unlike the other factories, the page size here defaults to 50 rather than 20.
         */
        fun createByOnceHallGiftPacks(onceSize: Int = 50) =
            CouponActionParams(
                queryHallGiftPacks = true,
                pageIndex = 1,
                pageSize = onceSize,
            )

        fun createByQueryUserAvailableCoupon() =
            CouponActionParams(
                queryUserAvailableCoupon = true,
                pageIndex = 1
            )

        fun createByUserFetchGiftPack(giftPackId: String) =
            CouponActionParams(
                fetchGiftPack = true,
                giftPackId = giftPackId,
                pageIndex = 1
            )

        fun createByBatchQueryCouponById(couponIds: List<String>) =
            CouponActionParams(
                batchQueryCouponById = true,
                couponIds = couponIds,
                pageIndex = 1
            )

        fun createByTakeBenefit(benefitId: String, couponId: String? = null) =
            CouponActionParams(
                takeBenefit = true,
                takeMemberPricingCoupon = !couponId.isNullOrBlank(),
                benefitId = benefitId,
                couponId = couponId,
                pageIndex = 1
            )
    }
}
