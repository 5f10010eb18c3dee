/*
 * Binds a points redemption card. It sets the cover image, whose frame ratio depends on the game
 * category, and the title. It shows the current price in 果豆 and, when list_points is above points,
 * a struck-through original price and a discount label. The state string then sets the exchange
 * button's text, enabled flag and colour through setExchangeState. The tight flag shows a badge
 * whose background depends on whether the discount label is visible.
 */
package com.priritia.sonkwoandroid.scoring.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.displayImage
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.MyScoringListItemBinding
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.scoring.bean.PointRedeem

class MyScoringListAdapter: BaseQuickAdapter<PointRedeem, BaseDataBindingHolder<MyScoringListItemBinding>>(
    R.layout.my_scoring_list_item) {
    override fun convert(
        holder: BaseDataBindingHolder<MyScoringListItemBinding>,
        item: PointRedeem
    ) {
        holder.dataBinding?.apply {
            rlScore.clipToOutline = true
            // The "game" category gets the wider frame; any other category, or a null game, gets a
            // square one.
            if (item.game?.cate == "game") {
                imageLayout.setAspectRatio(1.6969697f)
            } else {
                imageLayout.setAspectRatio(1f)
            }
            image.displayImage(item.cover)
            title.text = item.title
            // Example: points 80 and list_points 100 give "80果豆", with the span from length-2 to
            // length covering the two-character unit. The discount text is computed from "80" and
            // "100".
            if (item.list_points > item.points){
                val nowPrice = "${item.points}果豆"
                TextSpanUtils.setTextBigSmall(nowScore,nowPrice,10,nowPrice.length-2,nowPrice.length)
                oldScore.text = "${item.list_points}果豆"
                oldScore.visibility = View.VISIBLE
                // Assigning flags replaces all existing paint flags with strike-through alone, so
                // anti-aliasing has to be turned back on in the next line.
                oldScore.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                oldScore.paint.isAntiAlias = true
                countPercent.visibility = View.VISIBLE
                countPercent.text = CombinedPriceView.calcDiscountRateFmtStr(item.points.toString(),item.list_points.toString())
            }else{
                val nowPrice = "${item.points}果豆"
                TextSpanUtils.setTextBigSmall(nowScore,nowPrice,10,nowPrice.length-2,nowPrice.length)
                oldScore.visibility = View.GONE
                countPercent.visibility = View.GONE
            }

            // The enabled state and colour are set from the same string that then becomes the
            // button text.
            setExchangeState(item.state,exchangeState)

            exchangeState.text = item.state
            // This has to run after the price branch, because it reads countPercent's visibility
            // from there to pick matching badge and discount backgrounds.
            if (item.tight && item.state != "已拥有"){
                countTight.visibility = View.VISIBLE
                if (countPercent.visibility == View.VISIBLE){
                    countTight.background = ContextCompat.getDrawable(context!!,R.drawable.shape_score_tight)
                    countPercent.background = ContextCompat.getDrawable(context!!,R.drawable.shape_score_price_count)
                }else{
                    countTight.background = ContextCompat.getDrawable(context!!,R.drawable.shape_score_tight1)
                }
            }else{
                countTight.visibility = View.GONE
                countPercent.background = ContextCompat.getDrawable(context!!,R.drawable.shape_score_price_count1)
            }
        }
    }

    /**
     * Only the exact state "立即兑换" enables the view and colours it white; every other state
     * disables it and colours it grey.
     */
    private fun setExchangeState(state: String, it: TextView) {
        if(state == "立即兑换") {
            it.isEnabled = true
            it.setTextColor(ContextCompat.getColor(context,R.color.white))

        }else{
            it.isEnabled = false
            it.setTextColor(ContextCompat.getColor(context,R.color.color_8E8E98))

        }

    }
}
