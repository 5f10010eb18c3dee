/*
 * Turns three optional choices into an ordered list of query pairs, rebuilt on every read of
 * paramValue. A list keeps each repeated "[]" key with its own value.
 */
package com.obnotro.base.dal.endpoints.main

class MeServiceQueryParams(
    private val queryGiftPackRemaningTimes: Boolean = false,
    private val queryMyCartSkus: Boolean = false,
    private val queryOwnInfoInGameLibBySpuIds: List<String>? = null,
) {

    val paramValue: List<Pair<String, String>> get() {
        val queryParams = mutableListOf<Pair<String, String>>()
        if (queryGiftPackRemaningTimes) {
            queryParams.add("left[]" to "gift_pack")
        }
        if (queryMyCartSkus) {
            queryParams.add("ids[]" to "cart_sku")
        }
        // Null and empty id lists both add nothing. Ids ["7","9"] add two pairs under the same
        // key.
        if (!queryOwnInfoInGameLibBySpuIds.isNullOrEmpty()) {
            queryOwnInfoInGameLibBySpuIds.forEach { spuId ->
                queryParams.add("q[libraries_game_product_id_in][]" to spuId)
            }
        }
        return queryParams
    }
}
