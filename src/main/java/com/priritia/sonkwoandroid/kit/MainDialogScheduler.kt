/*
 * Queues main-page dialogs in one process-wide list and shows them one at a time in priority
 * order. pushDialog adds them, and dispatch offers each waiting dialog its dispatchBizLogic until
 * one accepts. onPostConsumed marks that dialog consumed and by default dispatches again, and when
 * no dialog accepts, the registered Callback is told.
 */
package com.priritia.sonkwoandroid.kit

// 已拟弹窗 未被消费时，校验是否满足当前业务逻辑，并分发
object MainDialogScheduler {
    private var _dialogDispatching = false

    private val allDialogList: MutableList<IMainPageDialog> by lazy { mutableListOf() }

    // 未处理列表
    private val unConsumedDialogList
        get() = allDialogList.filter { !it.hasConsumed }

    // 已处理列表
    private val consumedDialogList
        get() = allDialogList.filter { it.hasConsumed }

    /**
     * Level-two dialogs are held back once any consumed level-one or level-two dialog has been
     * displayed, so at most one level-two dialog shows, and none shows after a level-one one;
     * other priorities always pass through.
     */
    private val waitingDialogList
        get() : List<IMainPageDialog> {
            val unConsumedDialogList = unConsumedDialogList
            val consumedDialogList = consumedDialogList

            val hasLevelOneDisplayed =
                consumedDialogList.any { it.isLevelOneDialog() && it.hasDisplayed }

            val hasLevelTowDisplayed =
                consumedDialogList.any { it.isLevelTowDialog() && it.hasDisplayed }

            return unConsumedDialogList.filterNot { dialog ->
                dialog.isLevelTowDialog() && (hasLevelOneDisplayed || hasLevelTowDisplayed)
            }
        }

    private fun List<IMainPageDialog>.prioritized(): List<IMainPageDialog> {
        // Lower keys run first: priorityInt 1 with orderNum 5 gives 105, ahead of priorityInt 2
        // with orderNum 0 at 200; priority bands stay apart only while orderNum is 0 to 99.
        return this.sortedBy { it.priority.priorityInt * 100 + it.orderNum }
    }

    fun pushDialog(dialog: IMainPageDialog, withDispatch: Boolean = false) {
        // Dispatches only when the dialog was actually added, not for a duplicate dialogEnum or a
        // negative order.
        if (putIfAbsent(dialog) && withDispatch) {
            dispatch()
        }
    }

    fun dispatch() {
        val waitingDialogList = waitingDialogList.prioritized()

        for (item in waitingDialogList) {
            try {
                // A false result or an exception skips this dialog and tries the next.
                if (!item.dispatchBizLogic()) {
                    continue
                }
            } catch (e: Exception) {
                continue
            }
            if (!item.hasConsumed) {
                _dialogDispatching = true // 标志位正在 dispatching
            }
            return
        }

        // 没有弹窗需要分发，通知外部
        outerDelegate?.allDialogDispatched()
    }

    // 处理完成后传递结果 触发之后的dispatch
    fun onPostConsumed(dialog: IMainPageDialog, hasDisplayed: Boolean = false, withDispatch: Boolean = true) {
        // Matches by dialogEnum, not by instance; a dialog that was never pushed changes nothing,
        // not even the dispatching flag.
        allDialogList.firstOrNull { it.dialogEnum == dialog.dialogEnum }?.also { found ->
            _dialogDispatching = false
            found.hasConsumed = true
            // TO_CENTER_TAB_DIALOG is always recorded as not displayed, so it never holds back
            // level-two dialogs.
            found.hasDisplayed = when (dialog.dialogEnum) {
                MainDialogEnum.TO_CENTER_TAB_DIALOG -> {
                    false
                }

                else -> {
                    hasDisplayed
                }
            }

            if (withDispatch) {
                dispatch()
            }
        }
    }

    private fun putIfAbsent(dialog: IMainPageDialog): Boolean {
        // order 不小于 0 且尚无同类型弹窗时，才添加到待消费列表
        return if (dialog.orderNum < 0) {
            false
        } else if (allDialogList.any { it.dialogEnum == dialog.dialogEnum }) {
            false
        } else {
            allDialogList.add(dialog)
            true
        }
    }

    interface Callback {
        fun allDialogDispatched()
    }

    // 标志位正在 dispatching
    fun getDispatching() = _dialogDispatching

    private var outerDelegate: Callback? = null

    fun setCallback(callback: Callback) {
        outerDelegate = callback
    }
}

private fun IMainPageDialog.isLevelOneDialog(): Boolean {
    return this.priority == MainDialogPriorityEnum.LEVEL_ONE
}

private fun IMainPageDialog.isLevelTowDialog(): Boolean {
    return this.priority == MainDialogPriorityEnum.LEVEL_TOW
}
