/*
 * Groups cart entries under one item type so a multi-item list adapter can choose the layout for
 * them. The constants are the possible item types, and data and bean hold the group's entries.
 */
package com.priritia.sonkwoandroid.cart.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class GameBeanEntity(override val itemType: Int):MultiItemEntity{

    companion object {
        const val IN_MONTH_GAME = 0 //最近30天游戏
        const val MONTH_AGO_GAME = 1 //超过30天游戏
        const val INVALID_GAME = 2 //失效游戏

        const val IN_MONTH_PHYSICAL = 3 //最近30天实体
        const val MONTH_AGO_PHYSICAL = 4 //超过30天实体

        const val DISCOUNT_GAME = 5; // 折扣游戏
        const val DISCOUNT_PHYSICAL = 6; // 折扣实体
    }

    var data: MutableList<CartSku> = mutableListOf();

    var bean:MutableList<CartProSku> = mutableListOf()
}
