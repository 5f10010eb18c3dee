/*
 * Fills search autocomplete rows. Each row gets a display name, and the typed input is colored
 * within that name. Tag results also show how many games the tag links to, with the count in a
 * highlight color. The bean is set on the binding as well, so the layout's expressions can read
 * it.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.SearchHistoryItemBinding
import com.priritia.sonkwoandroid.search.bean.SearchContentAutocomplete
import com.priritia.sonkwoandroid.utils.TextUtils

/**
 * 搜索联想内容Adapter
 */
class SearchContentAdapter : BaseQuickAdapter<SearchContentAutocomplete, BaseDataBindingHolder<SearchHistoryItemBinding>>(R.layout.search_history_item) {
    override fun convert(holder: BaseDataBindingHolder<SearchHistoryItemBinding>, item: SearchContentAutocomplete) {
        // Name choice: when sku_names is present it uses chs, then default, then an empty string;
        // only a null sku_names falls back to item.name.
        holder.dataBinding?.let { vb ->
            val displayName = item.sku_names?.let {
                // 有多语言环境就优先显示chs, 要是没取到则用default
                it.chs ?: it.default ?: ""
            } ?: run {
                item.name
            }
            vb.searchContentBean = item
            with(vb) {
                TextSpanUtils.showPartTextColor(
                    view = searchContentTv,
                    textColor = ContextCompat.getColor(context, R.color.color_101012),
                    allString = displayName, partString = item.inputName
                )

                if (item.accessible_type == "TagTerm") {
                    associationTv.visibility = View.VISIBLE
                    associationTv.text = "关联${item.games_count}款游戏"
                    val text = associationTv.text.toString()
                    // For games_count 15 the text is 关联15款游戏 and the range passed is 2 to 4, the
                    // indices of the two digits after the two-character prefix.
                    TextUtils.setTextColor(text, associationTv, "#61CFD2", 2, String(item.games_count.toString().toCharArray()).length + 2)
                } else {
                    associationTv.visibility = View.GONE
                }
            }
        }
    }

}
