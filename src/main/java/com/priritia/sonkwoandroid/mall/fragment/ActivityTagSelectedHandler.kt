/*
 * Turns a tag selection into the label of the row at clickedTagPos, redraws that row and closes
 * the selection dialog.
 */
package com.priritia.sonkwoandroid.mall.fragment

import com.priritia.sonkwoandroid.mall.bean.TagConfig

class ActivityTagSelectedHandler(private val stringBuilder: StringBuilder, private val fragment: MallContainerFragment) : Function1<List<TagConfig>, Unit>{
    override fun invoke(it: List<TagConfig>) {
        stringBuilder.clear()
        it.forEach { stringBuilder.append(it.name) }
        // Names are joined with no separator, and if the joined text is empty, a fixed default
        // label is used instead.
        fragment.configAdapter.getItem(fragment.clickedTagPos).configName = if(stringBuilder.toString() == "")  "促销活动" else stringBuilder.toString()
        fragment.configAdapter.notifyItemChanged(fragment.clickedTagPos)
        fragment.setSelectGameTypeDialogShowing(false)
    }
}
