/*
 * Applies a price-status selection: it keeps one "price_status" pair in the fragment's filter
 * list, records the choice in currentSelectTag under PRICE_STATUS, relabels that config row and
 * closes the dialog.
 */
package com.priritia.sonkwoandroid.mall.fragment

import com.priritia.sonkwoandroid.mall.bean.ConfigStatus
import com.priritia.sonkwoandroid.mall.bean.SearchTagConfig
import com.priritia.sonkwoandroid.mall.bean.TagConfig

class PriceStatusSelectedHandler(private val stringBuilder: StringBuilder, private val fragment: MallContainerFragment) : Function1<List<TagConfig>, Unit>{
    override fun invoke(it: List<TagConfig>) {
        stringBuilder.clear()
        if(it.isNotEmpty()){
            it.forEach {
                // Only the first existing price_status pair is removed before this item's pair is
                // added, so with several items each one replaces the one before it, and only the
                // last item's pair remains.
                fragment.selectedFilterItems.run {
                    val iterator = iterator()
                    while (iterator.hasNext()){
                        val item = iterator.next()
                        if(item.first == "price_status"){
                            iterator.remove()
                            return@run
                        }
                    }
                }
                fragment.selectedFilterItems.add("price_status" to it.price_status)
                // A pair whose key is already in the map replaces the old entry, so the map keeps
                // only the last item's name, while the label joins all the names.
                fragment.currentSelectTag = fragment.currentSelectTag + (ConfigStatus.PRICE_STATUS to (it.name ?: ""))
                stringBuilder.append("${it.name}")
            }
        } else {
            fragment.selectedFilterItems.removeAll { item -> item.first == "price_status" }
            fragment.currentSelectTag = fragment.currentSelectTag - ConfigStatus.PRICE_STATUS
        }
        fragment.configAdapter.data.find { it.tagType == ConfigStatus.PRICE_STATUS }?.let {
            // An empty selection resets the label and clears any earlier "price_status" filter.
            it.configName = if(stringBuilder.toString() == "")  "价格状态" else stringBuilder.toString()
            fragment.configAdapter.notifyItemChanged(fragment.configAdapter.data.indexOf(it))
        }
        fragment.setSelectGameTypeDialogShowing(false)
    }
}
