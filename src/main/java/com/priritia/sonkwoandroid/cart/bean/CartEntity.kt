package com.priritia.sonkwoandroid.cart.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priritia.sonkwoandroid.cart.CartEnums
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData

/**
 * @class: CartEntity
 * @description:Item 实体 区分多类型 RecyclerView 内容
 *
 */
class CartEntity(
    //判断Item 类型的标志
    val entity: CartEnums,
    val data: List<ShoppingCartBizData>
) : MultiItemEntity {
    /**
     * The list type comes straight from the enum, so every CartEnums value needs a distinct
     * listItemType registered with the adapter.
     */
    override val itemType: Int
        get() = entity.listItemType
}
