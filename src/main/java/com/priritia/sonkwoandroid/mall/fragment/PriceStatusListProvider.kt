/*
 * Builds a new list of the three fixed price-status options each time it is called.
 */
package com.priritia.sonkwoandroid.mall.fragment

import com.priritia.sonkwoandroid.mall.bean.TagConfig

object PriceStatusListProvider : Function0<ArrayList<TagConfig>>{
    override fun invoke(): ArrayList<TagConfig> {
        return arrayListOf(TagConfig("史低","0","low"),
            TagConfig("超史低","0","new_lowest"),
            TagConfig("免费","0",""))
    }
}
