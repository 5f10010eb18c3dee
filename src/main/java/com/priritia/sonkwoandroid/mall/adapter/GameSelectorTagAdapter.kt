/*
 * Renders each SearchTagConfig as a filter tag that shows its configName and is styled by its
 * isCheck flag: checked tags get a filled background, white text and a white trailing icon, and
 * unchecked tags get a light background, dark text and a black icon. The adapter only reads
 * isCheck, so whoever toggles it must notify the adapter for convert to run again.
 */
package com.priritia.sonkwoandroid.mall.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemMallSelectLayoutBinding
import com.priritia.sonkwoandroid.mall.bean.SearchTagConfig

class GameSelectorTagAdapter :
    BaseQuickAdapter<SearchTagConfig, BaseDataBindingHolder<ItemMallSelectLayoutBinding>>(R.layout.item_mall_select_layout) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemMallSelectLayoutBinding>,
        item: SearchTagConfig
    ) {
        holder.dataBinding?.let {
            it.text.text = item.configName
            // Both branches set background, text colour and compound drawable, because a recycled
            // holder keeps the previous item's styling and any property left unset would carry
            // over.
            if (item.isCheck) {
                it.layout2.setBackgroundResource(R.drawable.react_roud2_ed7c48)
                it.text.setTextColor(
                    ContextCompat.getColor(
                        context,

                        R.color.white
                    )
                )
                it.text.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.mall_tag_select_white,
                    0
                )
            } else {
                it.text.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_101012
                    )
                )

                it.layout2.setBackgroundResource(R.drawable.react_roud2_f5f5f5)
                it.text.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.mall_tag_select_black,
                    0
                )
            }
        }
    }
}
