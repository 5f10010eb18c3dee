/*
 * Shows a list of plain strings, one per row of the scrolling key layout, by copying each string
 * into the hotKey text view; if the binding is missing, the row is left untouched.
 */
package com.priritia.sonkwoandroid.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ScrollingKeyLayout2Binding

class CommonScrollKeyAdapter:BaseQuickAdapter<String,BaseDataBindingHolder<ScrollingKeyLayout2Binding>>(R.layout.scrolling_key_layout2) {
    override fun convert(
        holder: BaseDataBindingHolder<ScrollingKeyLayout2Binding>,
        item: String
    ) {
        holder.dataBinding?.run {
            hotKey.text =item
        }
    }
}
