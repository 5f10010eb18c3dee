/*
 * Display state for a custom virtual section: its title, orientation, item list and corner button
 * action and link.
 */
package com.priritia.sonkwoandroid.home.bean

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum

class VirtualCustomBean(var customId: String,
                        var isVertical: Boolean = false,
                        var title: String = "",
                        var listData: MutableList<PLPItemUIData> = mutableListOf(),
                        val cornerBtnAction: RecommendSlotCornerActionEnum,
                        val cornerBtnLink: String? = null){
    /**
     * Takes only the source's list reference, so both beans then share one mutable list, and all
     * other fields stay as they were.
     */
    fun updateFrom(src: VirtualCustomBean){
        listData = src.listData
    }
}
