/*
 * Fills one row of the points history with a title from getDisplayTitle, a signed and coloured
 * score, and a date. The sign and colour depend on the isIncrease and isDecrease flags. The date
 * comes from createdAt read as a millisecond count.
 */
package com.priritia.sonkwoandroid.scoring.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.dal.endpoints.forum.response.PointsDetailItemModel
import com.obnotro.base.utils.TimeUtils
import com.priritia.R
import com.priritia.databinding.MyScoringDetailItemBinding

class MyScoringDetailAdapter: BaseQuickAdapter<PointsDetailItemModel, BaseDataBindingHolder<MyScoringDetailItemBinding>>(
    R.layout.my_scoring_detail_item) {
    override fun convert(
        holder: BaseDataBindingHolder<MyScoringDetailItemBinding>,
        item: PointsDetailItemModel
    ) {
        holder.dataBinding?.apply {

            type.text = item.getDisplayTitle()
            // isIncrease is checked first, so it wins if both flags are true. For example,
            // realScore "50" shows "+50", and a null realScore shows a bare "+".
            if (item.isIncrease){
                scoringTv.text = "+${item.realScore ?: ""}"
                scoringTv.setTextColor(ContextCompat.getColor(context,R.color.color_101012))
            }else if (item.isDecrease){
                scoringTv.text = "-${item.realScore ?: ""}"
                scoringTv.setTextColor(ContextCompat.getColor(context,R.color.color_FAAD14))
            }else{
                // With neither flag set, the score has no sign and its colour is not set here, so
                // a recycled row keeps its previous colour.
                scoringTv.text = item.realScore ?: ""
            }
            // If createdAt is null or not a whole number, dateTv is not updated.
            item.createdAt?.toLongOrNull()?.let {
                dateTv.text = TimeUtils.conversionTimeInMs(it)
            }
        }
    }
}
