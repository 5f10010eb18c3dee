/*
 * Carries the query for one page of a list request. To the page index kept by BasePageListParam it
 * adds sort order, a price range, excluded sku ids, a flag for including cart skus and the details
 * of one add-to-cart sku. The companion factories fix these values for each entry point.
 */
package com.priritia.sonkwoandroid.cart.kit

import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.params.BasePageListParam
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import kotlin.ranges.IntRange

class PieceCouponListParams(
    pageIndex: Int,
    val sortingType: SortingOption,
    val priceRange: IntRange = 0 .. 0,
    val invalidSkuIds: List<String> = emptyList(),
    val includingCartSku: Boolean = false,
    val addCartSkuId: String? = null,
    val addCartSkuArea: String? = null,
    val addCartSkuPrice: String? = null
): BasePageListParam(pageIndex) {
    companion object{
        /**
         * The cart and pre-order factories differ only in includingCartSku, which is false here
         * and true in createByFromPreOrder.
         */
        fun createByFromCart(pageIndex: Int, sortingType: SortingOption, priceRange: IntRange, invalidSkuIds: List<String>): PieceCouponListParams{
            return PieceCouponListParams(pageIndex, sortingType, priceRange, invalidSkuIds, false)
        }
        fun createByFromPreOrder(pageIndex: Int, sortingType: SortingOption, priceRange: IntRange, invalidSkuIds: List<String>): PieceCouponListParams{
            return PieceCouponListParams(pageIndex, sortingType, priceRange, invalidSkuIds, true)
        }
        /**
         * Passes page index -1 and recommend sort, and leaves priceRange at 0..0, invalidSkuIds
         * empty and includingCartSku false. Only the three addCartSku fields are filled, from the
         * item's skuId, area and salePrice.
         */
        fun createByAddCart(addCartSku: PLPItemUIData): PieceCouponListParams{
            return PieceCouponListParams(-1
                , SortingOption.RECOMMEND_SORT,
                addCartSkuId = addCartSku.skuId,
                addCartSkuArea = addCartSku.area,
                addCartSkuPrice = addCartSku.salePrice)
        }
    }
}
