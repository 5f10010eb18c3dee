/*
 * Opens a hidden debug dialog after rapid repeated clicks. Each clickTrig stores the context and
 * fragment manager and counts the click. The eighth click, each gap under one second, shows an
 * input dialog that passes confirmed text to the router. The stored pair is cleared after any
 * click that opens nothing, and on confirm, cancel or dismiss.
 */
package com.obnotro.common.debug

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.obnotro.base.provider.BaseContentProvider
import com.obnotro.base.router.routing
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams

object ColorEgg {
    private const val triggerInterval = 1000L
    private var lastTrigTime = 0L
    private var trigTimes = 1

    internal var ctxFmPair: Pair<Context, FragmentManager>? = null

    private fun setTrigTimes(times: Int) {
        // At 8, open() runs before the count resets to 1, while ctxFmPair is still set; below 8
        // the pair is dropped at once.
        trigTimes = if (times >= 8) 1.also { open() } else times.also { ctxFmPair = null }
    }

    /**
     * Every read of this property updates the count and timestamp. Clicks at 0, 300 and 1500 ms
     * give counts 1, 2, 1, since the last gap is 1200 ms.
     */
    private val ClickTrig get() = System.currentTimeMillis().let {
        setTrigTimes(if (it - lastTrigTime < triggerInterval) trigTimes + 1 else 1)
        lastTrigTime = it
    }

    fun clickTrig(ctxFmPair: Pair<Context, FragmentManager>) {
        this.ctxFmPair = ctxFmPair
        ClickTrig
    }

    private fun open() {
        ctxFmPair?.let { (ctx, fm) ->
            ColorEggDialog(ctx).apply {
                dialogConfig = dialogConfig.copy(
                    dialogListener = object : UiDialogListener {

                        override fun onDialogShow(dialog: IUIDialog) {

                        }

                        override fun onDialogDismiss(dialog: IUIDialog) {
                            ctxFmPair = null
                        }
                    }
                )
            }.show(
                "Color Egg",
                "输入链接以跳转",
                positiveBtn = "确认",
                negativeBtn = "取消",
                fragmentManager = fm,
                onPositive = { it, _ ->
                    ctxFmPair = null
                    it.takeIf { it.isNotEmpty() }?.also {
                        // Empty input is ignored; only non-empty text is routed.
                        BaseContentProvider.get().routing(it)
                    }
                },
                onNegative = {
                    ctxFmPair = null
                }
            )
        }
    }
}
