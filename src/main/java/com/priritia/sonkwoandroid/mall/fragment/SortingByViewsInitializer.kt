/*
 * Supplies a new, empty mutable list of TextViews on each call.
 */
package com.priritia.sonkwoandroid.mall.fragment

import android.widget.TextView

object SortingByViewsInitializer : Function0<MutableList<TextView>>{
    override fun invoke(): MutableList<TextView> {
        return mutableListOf()
    }
}
