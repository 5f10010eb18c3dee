/*
 * Binds each GuessInterestBean to a data-bound list item and styles its text view as selected or
 * unselected from the bean's isCheck flag. A change to isCheck shows only after convert runs again
 * for that item.
 */
package com.priritia.sonkwoandroid.main.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.GuessInterestItemBinding
import com.priritia.sonkwoandroid.main.bean.GuessInterestBean

class GuessInterestAdapter : BaseQuickAdapter<GuessInterestBean, BaseDataBindingHolder<GuessInterestItemBinding>>(R.layout.guess_interest_item){
    override fun convert(
        holder: BaseDataBindingHolder<GuessInterestItemBinding>,
        item: GuessInterestBean
    ) {
        // If dataBinding is null, the item is left unbound and unstyled.
        holder.dataBinding?.let {
            it.interestBean = item

            // Both branches set the colour and the background, so a recycled view never keeps the
            // other state's styling.
            if (item.isCheck){
                it.interestTv.setTextColor(ContextCompat.getColor(context,R.color.white))
                it.interestTv.background = ContextCompat.getDrawable(context,R.drawable.round1_btn_check_bg)
            }else {
                it.interestTv.setTextColor(ContextCompat.getColor(context,R.color.color_585865))
                it.interestTv.background = ContextCompat.getDrawable(context,R.drawable.round1_btn_disagree_bg)
            }
        }
    }
}
