/*
 * String tags that separate game items from physical goods.
 */
package com.obnotro.base.constans

object ObjectStr{
    //游戏类型
    const val game = "game"

    //实体类型
    const val round = "physical"
}
