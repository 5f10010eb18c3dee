/*
 * Writes the chosen tags' names into the NUMBER_OF_PLAYERS row of the config adapter, redraws that
 * row and closes the dialog.
 */
package com.priritia.sonkwoandroid.mall.fragment

import com.priritia.sonkwoandroid.mall.bean.ConfigStatus
import com.priritia.sonkwoandroid.mall.bean.SearchTagConfig
import com.priritia.sonkwoandroid.mall.bean.TagConfig

class CommonTagSelectedHandler(private val stringBuilder: StringBuilder, private val fragment: MallContainerFragment) : Function1<List<TagConfig>, Unit>{
    override fun invoke(it: List<TagConfig>) {
        stringBuilder.clear()
        it.forEach { stringBuilder.append(it.name) }
        // If no row has that tag type, nothing is relabelled, but the dialog is still closed
        // below.
        fragment.configAdapter.data.find { it.tagType == ConfigStatus.NUMBER_OF_PLAYERS }?.let {
            it.configName = if(stringBuilder.toString() == "")  "玩家人数" else stringBuilder.toString()
            // indexOf turns the found row object back into the position that notifyItemChanged
            // needs.
            fragment.configAdapter.notifyItemChanged(fragment.configAdapter.data.indexOf(it))
        }
        fragment.setSelectGameTypeDialogShowing(false)
    }
}
