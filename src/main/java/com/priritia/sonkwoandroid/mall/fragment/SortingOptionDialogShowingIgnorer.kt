/*
 * A Boolean callback with an empty body, so calling it has no effect.
 */
package com.priritia.sonkwoandroid.mall.fragment

object SortingOptionDialogShowingIgnorer : Function1<Boolean,Unit>{
    override fun invoke(p1: Boolean) {
    }
}
