/*
 * Rebuilds the filter list from the chosen game-type tags and relabels the GAME_TYPE row; this
 * handler does not close the dialog.
 */
package com.priritia.sonkwoandroid.mall.fragment

import com.priritia.sonkwoandroid.mall.bean.ConfigStatus
import com.priritia.sonkwoandroid.mall.bean.SearchTagConfig
import com.priritia.sonkwoandroid.mall.bean.TagConfig

class GameTypeSelectedHandler(private val fragment: MallContainerFragment, private val stringBuilder: StringBuilder) : Function1<List<TagConfig>,Unit>{

    override fun invoke(it: List<TagConfig>) {
        // Clearing drops every filter, not only the tag ones.
        fragment.selectedFilterItems.clear()
        stringBuilder.clear()
        it.forEach {
            fragment.selectedFilterItems.add("tag" to "${it.openPlatformId}")
            // Tags A (id 3) and B (id 7) give the filters tag=3 and tag=7 and the label "A，B，",
            // with the trailing separator kept.
            stringBuilder.append("${it.name}，")
        }
        fragment.configAdapter.data.find { it.tagType == ConfigStatus.GAME_TYPE }?.let {
            it.configName = if(stringBuilder.toString() == "")  "游戏类型" else stringBuilder.toString()
            fragment.configAdapter.notifyItemChanged(fragment.configAdapter.data.indexOf(it))
        }
    }
}
