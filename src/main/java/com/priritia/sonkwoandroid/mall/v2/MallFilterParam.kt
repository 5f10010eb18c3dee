/*
 * Holds the selected filter options and price range for a mall list query, along with fixed query
 * pairs for the new-product and pre-sale pages. The price range is exposed only after it has been
 * validated against MallListParam's bounds.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.state.params.MallListParam

class MallFilterParam(
    val selectedFilterItems: List<MallFilterItemUIData>,
    val selectedPriceRange: Pair<Int, Int>?
) {

    val mallGameNewProductPageFixedFilterParams: List<Pair<String, String>> get() {
        return listOf(Pair("q[where][_or][][tag_op][all][]", "109"))
    }

    val mallGameNewPreSalePageFixedFilterParams: List<Pair<String, String>> get() {
        return listOf(Pair("q[where][_or][][tag_op][all][]", "108"))
    }

    /**
     * Returns the raw selection unchanged when it passes checkPriceRangeAvailable, otherwise null.
     */
    val checkedPriceRange: Pair<Int, Int>? get() {
        selectedPriceRange?:return null
        val (priceMin, priceMax) = selectedPriceRange
        if(!checkPriceRangeAvailable(priceMin, priceMax)) {
            return null
        }
        return selectedPriceRange
    }

    companion object {

        /**
         * Rejects reversed ranges, ranges outside the bounds, and the exact full range
         * (priceFilterMin, priceFilterMax). A single-price range (x, x) within the bounds passes.
         */
        fun checkPriceRangeAvailable(priceMin: Int, priceMax: Int): Boolean {
            if(priceMax < priceMin) {
                return false
            }
            if(priceMin == MallListParam.priceFilterMin && priceMax == MallListParam.priceFilterMax) {
                return false
            }
            return priceMin >= MallListParam.priceFilterMin && priceMax <= MallListParam.priceFilterMax
        }
    }
}
