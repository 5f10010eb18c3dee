/*
 * Wraps a MyPlatformBean for a multi-type adapter list. The constructor type becomes itemType,
 * which picks the row kind.
 */
package com.obnotro.base.constans

import com.chad.library.adapter.base.entity.MultiItemEntity

class PlatformBeanEntity(private val type:Int) : MultiItemEntity {
    companion object{
        const val STEAM_DATA = 0
        const val EPIC_DATA = 1
        const val COMMON_ITEM_TYPE = -1
    }

    var data = MyPlatformBean()

    override val itemType: Int
        get() = type
}
