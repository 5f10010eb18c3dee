/*
 * Describes one cart action through boolean flags and a SKU list, and turns them into URL query
 * pairs and an optional request body. Each companion factory sets at most one action flag and one
 * category flag, and the properties choose their branch from those flags. If the object is built
 * directly with several flags set, the first matching branch in each when wins. CartApiRequest
 * reads queryValue and excludeRequestBody according to its own bizType.
 */
package com.obnotro.base.dal.endpoints.forum.sub.cart

import com.obnotro.base.dal.core.IRequestBody

class CartActionParamsJava constructor(
    val queryCartList: Boolean = false,
    val addCart: Boolean = false,
    val deleteCart: Boolean = false,
    val queryCartNumber:Boolean = false,
    val skuCateGame: Boolean = false,
    val skuCatePhysical: Boolean = false,
    val batchModifyCartCheckedStatus:Boolean = false,
    val failedByCountLimit:Boolean = false,
    val checked:Boolean = false,
    val skus:List<Sku> = emptyList(),
    val queryCartListFilterParamsByJava:List<Pair<String,String>>? = null
) {
    /**
     * Joins the SKU ids with commas and no spaces, so SKUs a and b give "a,b".
     */
    val excludeIdsValue: String
        get() = skus.joinToString(
            separator = ",",
        ) { it.skuId }

    /**
     * Only add and batch checked-status actions carry a body; addCart is tested first, so it wins
     * if both flags are set.
     */
    val excludeRequestBody: IRequestBody?
        get() = when{
            addCart -> AddCartRequestBody.createByParams(this)
            batchModifyCartCheckedStatus-> BatchModifyCartCheckedStatusRequestBody.createByParams(
                this
            )
            else -> null
        }

    /**
     * Query pairs are chosen by action first, then by category. A game cart list passes the
     * caller's filter pairs through instead of cate=0, so queryGameCartList() with no params sends
     * no category at all, while a physical cart list sends cate=1.
     */
    val queryValue: List<Pair<String,String>>
        get() = when{
            queryCartList -> {
                when{
                    skuCateGame -> queryCartListFilterParamsByJava ?: emptyList()
                    skuCatePhysical -> listOf("cate" to "1")
                    else -> emptyList()
                }
            }
            addCart||deleteCart||queryCartNumber -> {
                when{
                    skuCateGame -> listOf("cate" to "0")
                    skuCatePhysical -> listOf("cate" to "1")
                    else -> emptyList()
                }
            }
            batchModifyCartCheckedStatus -> {
                when{
                    skuCateGame -> listOf("cate" to "0")
                    skuCatePhysical -> listOf("cate" to "1")
                    else -> emptyList()
                }
            }
            else -> emptyList()
        }

    class Sku constructor(
        val skuId:String,
        val deltaQuantity:Int,
        val checked:Boolean,
    )

    //======================= 构造工厂方法 ========================
    companion object {
        fun getNone() = CartActionParamsJava()

        fun createToQueryCartNumber() = CartActionParamsJava(queryCartNumber = true)

        /**
         * Blank ids are dropped, so ["a", " "] yields one Sku with the given quantity and checked
         * value. failedByCountLimit is the negation of ignoreCountLimited, so it is true by
         * default.
         */
        fun createByAddCartGame(gameSkuIds: List<String>,quantity:Int = 1,ignoreCountLimited:Boolean = false,checked:Boolean = false) = CartActionParamsJava(
            addCart = true,
            skuCateGame = true,
            skuCatePhysical = false,
            skus = gameSkuIds
                .mapNotNull{ skuId-> skuId.takeIf { it.isNotBlank() }?.let { Sku(skuId, quantity, checked) } },
            failedByCountLimit = !ignoreCountLimited
        )

        fun createByQueryCartGameNum() = CartActionParamsJava(
            queryCartNumber = true,
            skuCateGame = true,
            skuCatePhysical = false,
        )

        fun createByQueryPhysicalNum() = CartActionParamsJava(
            queryCartNumber = true,
            skuCateGame = false,
            skuCatePhysical = true,
        )

        /**
         * Each kept id gets quantity 1, and blank ids are dropped as in createByAddCartGame.
         */
        fun createByDeleteCartGame(gameSkuIds: List<String>,checked: Boolean = false) = CartActionParamsJava(
            deleteCart = true,
            skuCateGame = true,
            skuCatePhysical = false,
            skus = gameSkuIds
                .mapNotNull{ skuId-> skuId.takeIf { it.isNotBlank() }?.let { Sku(skuId, 1,checked) } },
        )

        /**
         * The checked value is stored both on the params and on every Sku, and the batch request
         * body sends the Sku copies.
         */
        fun batchModifyCartCheckStatus(gameSkuIds: List<String>, checked:Boolean) = CartActionParamsJava(
            skuCateGame = true,
            skuCatePhysical = false,
            batchModifyCartCheckedStatus = true,
            checked = checked,
            skus = gameSkuIds
                .mapNotNull{ skuId-> skuId.takeIf { it.isNotBlank() }?.let { Sku(skuId, 1,checked) } },
        )

        fun queryGameCartList(params: List<Pair<String,String>>? = null) =
            CartActionParamsJava(
                queryCartList = true,
                skuCateGame = true,
                skuCatePhysical = false,
                queryCartListFilterParamsByJava = params
            )

        fun queryPhysicalCartList() = CartActionParamsJava(
            queryCartList = true,
            skuCateGame = false,
            skuCatePhysical = true,
        )
    }
}
