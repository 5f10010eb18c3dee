/*
 * Describes one main-page dialog: its level, order and enum, a business-logic hook returning
 * Boolean, and consumed/displayed flags.
 */
package com.priritia.sonkwoandroid.kit

interface IMainPageDialog {

    val priority: MainDialogPriorityEnum

    val dialogEnum: MainDialogEnum

    val orderNum: Int

    fun dispatchBizLogic(): Boolean

    /**
     * 记录一次弹窗是否被消费
     * true:弹窗已经展示结束
     * false:弹窗仍未执行展示
     */
    var hasConsumed: Boolean

    /**
     * 展示起点请手动将该值置为true
     */
    var hasDisplayed: Boolean



}
