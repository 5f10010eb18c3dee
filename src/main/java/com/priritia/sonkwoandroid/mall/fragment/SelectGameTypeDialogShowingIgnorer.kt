/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.priritia.sonkwoandroid.mall.fragment

object SelectGameTypeDialogShowingIgnorer : Function1<Boolean,Unit>{
    override fun invoke(it: Boolean) {
    }
}
