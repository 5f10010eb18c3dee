/*
 * Binds each exchangeable game good to a row: the title always fills the content text, and the
 * item's numeric type decides whether the row shows a text status label or a checkbox-style image.
 * Type 2 shows only the label. Every other type shows only the image. Each branch sets both views'
 * visibility, so a recycled row never shows both.
 */
package com.priritia.sonkwoandroid.scoring.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadNormal
import com.priritia.R
import com.priritia.databinding.ExchangeGameItemBinding
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameGood

class ExchangeGameAdapter:BaseQuickAdapter<ExchangeGameGood, BaseDataBindingHolder<ExchangeGameItemBinding>>(R.layout.exchange_game_item) {
    override fun convert(
        holder: BaseDataBindingHolder<ExchangeGameItemBinding>,
        item: ExchangeGameGood
    ) {
        holder.dataBinding?.apply {
            content.text = item.title
            // For type 2 the label text comes from type_state when it is non-null, and from the
            // has_own string resource when it is null.
            if (item.type == 2){
                if (item.type_state != null) {
                    // "pending" and "sellout" each get their own fixed text; any other non-null
                    // state, including an empty string, falls through to the generic text.
                    when (item.type_state) {
                        "pending" -> {
                            hasOwnTv.text = "敬请期待"
                        }
                        "sellout" -> {
                            hasOwnTv.text = "已售罄"
                        }
                        else -> {
                            hasOwnTv.text = "无法兑换"
                        }
                    }
                }else{
                    hasOwnTv.text = content.resources.getString(R.string.has_own)
                }
                cantCheckImg.visibility = View.GONE
                hasOwnTv.visibility = View.VISIBLE
            }else{

                cantCheckImg.visibility = View.VISIBLE
                // Types 0, 1 and 3 load the unchecked, checked and unavailable drawables. For any
                // other type no image is loaded here, so the view keeps whatever drawable it
                // already holds.
                when(item.type){
                    0 -> {
                        cantCheckImg.loadNormal(R.drawable.black_checkbox_uncheck_img)
                    }
                    1 -> {
                        cantCheckImg.loadNormal(R.drawable.black_checkbox_check_img)
                    }
                    3 -> {
                        cantCheckImg.loadNormal(R.drawable.cant_check_img)
                    }
                }
                hasOwnTv.visibility = View.GONE
            }
        }
    }
}
