/*
 * Serves as the base for main-page dialogs: priority and order number come from the given enum
 * entry, and two flags record whether the dialog was consumed and displayed.
 */
package com.priritia.sonkwoandroid.kit

abstract class AbsMainPageDialogDispatcher(override val dialogEnum: MainDialogEnum) : IMainPageDialog {
    override val priority: MainDialogPriorityEnum
        get() = dialogEnum.priority
    override val orderNum: Int
        get() = dialogEnum.orderNum
    override var hasConsumed: Boolean = false
    override var hasDisplayed: Boolean = false
    /**
     * Reading this property sets the flag as a side effect, and reading it again changes nothing.
     */
    val markConsumed: Unit
        get() {
            hasConsumed = true
        }
    val markDisplayed: Unit
        get() {
            hasDisplayed = true
        }
}
