/*
 * Supplies a new, empty list of key-value filter pairs on each call.
 */
package com.priritia.sonkwoandroid.mall.fragment

object SelectedFilterItemsInitializer : Function0<MutableList<Pair<String,String>>>{
    override fun invoke(): MutableList<Pair<String,String>> {
        return mutableListOf()
    }
}
