/*
 * Carries SKU parameters through routing as an IRoutingBean. Each companion factory fills only the
 * fields its entry point needs and leaves the rest at their defaults: empty strings, -1 prices and
 * a null list. Callers can check skuRequiredParamAvailable before relying on the ID and area.
 */
package com.obnotro.base.router.bean

data class SkuRoutingParamBean(
    val skuId: String = "",
    val skuArea: String = "",
    val skuName: String = "",
    val priceRangeStart: Int = -1,
    val priceRangeEnd: Int = -1,
    /*
    无效的skuIdList，拼团券时用于过滤sku
     */
   val invalidSkuIdList: List<String>? = null,


   val srcRecommendSlotId: String = "",


) : IRoutingBean {


    /**
     * True only when both skuId and skuArea are non-empty. Beans from createBySkuPieceCoupon or
     * createBySecKilHall are always false here, because skuId stays empty.
     */
    val skuRequiredParamAvailable: Boolean
        get() = skuId.isNotEmpty() && skuArea.isNotEmpty()


    companion object {
        fun createBySkuBasicInfo(
            skuId: String,
            skuArea: String,
            skuName: String = ""
        ): SkuRoutingParamBean {
            return SkuRoutingParamBean(
                skuId = skuId,
                skuArea = skuArea,
                skuName = skuName
            )
        }


        // Leaves skuId and skuArea empty and stores the price bounds and excluded IDs as given.
        fun createBySkuPieceCoupon(
            priceRangeStart: Int,
            priceRangeEnd: Int,
            invalidSkuId: List<String>
        ): SkuRoutingParamBean {
            return SkuRoutingParamBean(
                priceRangeStart = priceRangeStart,
                priceRangeEnd = priceRangeEnd,
                invalidSkuIdList = invalidSkuId
            )
        }


        fun createBySecKilHall(
            area: String
        ): SkuRoutingParamBean {
            return SkuRoutingParamBean(
                skuArea = area
            )
        }

        fun createByFromRecommendSlot(
            skuId: String,
            skuArea: String,
            skuName: String = "",
            slotId: String
        ): SkuRoutingParamBean {
            return SkuRoutingParamBean(
                skuId = skuId,
                skuArea = skuArea,
                skuName = skuName,
                srcRecommendSlotId = slotId
            )
        }


    }


}
