/*
 * Binds rows for other editions of a game: the name, then either a price block or a status label,
 * depending on status. For "sale" it shows the current price with its last two characters styled
 * apart. When the original price differs, it also shows the original price struck through and a
 * rounded discount percent. "sellout" and "pending" hide the price block and show a coloured label
 * instead.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.DetailGameInfoBean
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.OtherVersionItemLayoutBinding
import kotlin.math.roundToInt

class OtherVersionAdapter : BaseQuickAdapter<DetailGameInfoBean, BaseDataBindingHolder<OtherVersionItemLayoutBinding>>(R.layout.other_version_item_layout){
    override fun convert(
        holder: BaseDataBindingHolder<OtherVersionItemLayoutBinding>,
        item: DetailGameInfoBean
    ) {
        holder.dataBinding?.apply {
           otherName.text = item.chName
            when(item.status){
                "sale"->{
                    saleLayout.visibility = View.VISIBLE
                    unSaleLayout.visibility = View.GONE
                    // The price is "¥" plus the value rounded to two places by StringUtils. The
                    // string is never null, so the let always runs. Size 10 is passed for the span
                    // from length-2 to the end, which is the last two characters.
                    val now = "¥" + StringUtils.getNumRoundValue(item.currentPrice, 2, true)
                    now?.let {
                        TextSpanUtils.setText2BigSmall(
                            nowPrice,
                            it,
                            10,
                            it.length - 2,
                            it.length,
                        )
                    }
                    // When the two prices are exactly equal, both the original price and the
                    // discount badge are hidden.
                    if (item.currentPrice == item.orgPrice){
                        dropTv.visibility = View.GONE
                        higherPrice.visibility = View.GONE
                    }else{
                        higherPrice.visibility = View.VISIBLE
                        higherPrice.text =
                            "¥" + StringUtils.getNumRoundValue(item.orgPrice, 2, true)
                        higherPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        dropTv.visibility = View.VISIBLE
                        // This is the discount relative to the original price, rounded to the
                        // nearest integer: orgPrice 80 and currentPrice 60 give 25. The format
                        // string's "%%" prints a literal percent, so this shows as "-25%".
                        val rate =
                            (((item.orgPrice - item.currentPrice) / item.orgPrice) * 100).roundToInt()
                        dropTv.text = "-%d%%".format(rate)
                    }
                }
                "sellout"->{
                    // Sold-out and pending rows hide the price block and reuse tvStatus, differing
                    // only in label text and colour.
                    saleLayout.visibility = View.GONE
                    unSaleLayout.visibility = View.VISIBLE
                    tvStatus.text ="已售罄"
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
                }
                "pending"->{
                    saleLayout.visibility = View.GONE
                    unSaleLayout.visibility = View.VISIBLE
                    tvStatus.text = "敬请期待"
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_E1635E))
                }
            }
        }
    }
}
