package com.obnotro.base.dal.endpoints.forum

class CartActionParams(
    //是否将sku加入购物车
    val addSkuToCart: Boolean = false,
    //从购物车中删除this.roundSkuIds的数据
    val removeSkuFromCart: Boolean = false,
    //是否标记为购买
    val purchaseSku: Boolean = false,
    //根据skuId集合查询游戏品种集合
    val querySkuById: Boolean = false,
    //出售数量
    val skuCount: Int = 1,
    //游戏skuId集合
    val gameSkuIds: List<String>? = null,
    //周边skuId集合
    val roundSkuIds: List<String>? = null,
    //查询sonkwo购物车游戏
    val queryCartGameList: Boolean = false,
    //查询sonkwo周边游戏
    val queryCartPhysicalList: Boolean = false,
    //从购物车内删除指定周边/游戏sku
    val deleteSkuFromCart: Boolean = false
) {

    /**
     * Flags are checked in order add/purchase, remove, delete; the first true one decides the form
     * fields, and game ids win over round ids.
     */
    fun getParamsValue(): Map<String, String> {
        val hasGameSkuIds = !gameSkuIds.isNullOrEmpty()
        val hasRoundSkuIds = !roundSkuIds.isNullOrEmpty()
        return when {
            // Example: purchaseSku with roundSkuIds [a, b] and skuCount 2 gives quantity "2" for
            // index 0 and 1, while addSkuToCart gives "+2".
            addSkuToCart || purchaseSku -> {
                val skuCate = when {
                    hasGameSkuIds -> {
                        "game"
                    }
                    hasRoundSkuIds -> {
                        "physical"
                    }
                    else -> {
                        // With no ids in either list nothing is sent.
                        return emptyMap()
                    }
                }

                val list = if (hasGameSkuIds) gameSkuIds else if (hasRoundSkuIds) roundSkuIds else return emptyMap()
                val map = LinkedHashMap<String,String>()
                map["q[sku_cate_eq]"] = skuCate
                map["quantity"] = "1"
                list?.forEachIndexed { index, skuId ->
                    when {
                        // Game skus always get quantity "1", whatever skuCount holds.
                        hasGameSkuIds -> {
                            map["cart[cart_skus][$index][sku_id]"] = skuId
                            map["cart[cart_skus][$index][quantity]"] = "1"
                        }
                        hasRoundSkuIds -> {
                            when {
                                addSkuToCart -> {
                                    map["cart[cart_skus][$index][sku_id]"] = skuId
                                    map["cart[cart_skus][$index][quantity]"] = "+$skuCount"
                                }
                                purchaseSku -> {
                                    map["cart[cart_skus][$index][sku_id]"] = skuId
                                    map["cart[cart_skus][$index][quantity]"] = "$skuCount"
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
                map
            }
            removeSkuFromCart -> {
                // Only roundSkuIds is used here; an empty list still yields the category and
                // quantity fields.
                val list = roundSkuIds ?: return emptyMap()
                val map = LinkedHashMap<String,String>()
                map["q[sku_cate_eq]"] = "physical"
                map["quantity"] = "1"
                list.forEachIndexed { index, skuId ->
                    map["cart[cart_skus][$index][sku_id]"] = skuId
                    // The leading minus makes the quantity a decrement, e.g. "-1" for the default
                    // skuCount.
                    map["cart[cart_skus][$index][quantity]"] = "-$skuCount"
                }
                map
            }
            deleteSkuFromCart -> {
                val skuCate: String
                val map = LinkedHashMap<String, String>()
                when {
                    hasGameSkuIds -> {
                        skuCate = "game"
                        map["q[sku_cate_eq]"] = skuCate
                        val list = gameSkuIds
                        list?.forEachIndexed { index, skuId ->
                            map["cart[cart_skus][$index][sku_id]"] = skuId
                            // Quantity "0" removes the sku entirely, unlike the "-n" decrement
                            // above.
                            map["cart[cart_skus][$index][quantity]"] = "0"
                        }
                    }
                    hasRoundSkuIds -> {
                        skuCate = "physical"
                        map["q[sku_cate_eq]"] = skuCate
                        val list = roundSkuIds
                        list?.forEachIndexed { index, skuId ->
                            map["cart[cart_skus][$index][sku_id]"] = skuId
                            map["cart[cart_skus][$index][quantity]"] = "0"
                        }
                    }
                    else -> {

                    }
                }

                // With neither list filled, the map holds only this field and no category.
                map["quantity"] = "1"
                map
            }
            else -> emptyMap()
        }
    }

    val queryValue: List<Pair<String, String>> get() {
        return when{
            // querySkuById reads gameSkuIds only; each id becomes a repeated q[sku_id_in][] pair.
            querySkuById -> gameSkuIds?.map { Pair("q[sku_id_in][]", it) } ?: emptyList()
            queryCartGameList -> listOf(Pair("q[sku_cate_eq]", "game"))
            queryCartPhysicalList -> listOf(Pair("q[sku_cate_eq]", "physical"))
            else -> emptyList()
        }
    }

    class Sku(val skuId: String, val quantity: Int)

    companion object{
        /**
         * Every action flag is false, so both getParamsValue and getQueryValue return empty
         * results.
         */
        val none : CartActionParams get() {
            return CartActionParams(false,false,
                false,false,1,null,null)
        }
    }
}
