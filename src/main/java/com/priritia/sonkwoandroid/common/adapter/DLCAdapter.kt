/*
 * Binds each DetailGameInfoBean to a row in a list of other versions, choosing by status between a
 * price layout and a status label. On "sale" the current price is shown, and when the original
 * price differs, the row adds a struck-through original and a rounded discount percentage.
 * "pending" and "sellout" hide the price layout and show a coloured status text instead.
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

class DLCAdapter :
    BaseQuickAdapter<DetailGameInfoBean, BaseDataBindingHolder<OtherVersionItemLayoutBinding>>(R.layout.other_version_item_layout){
    override fun convert(
        holder: BaseDataBindingHolder<OtherVersionItemLayoutBinding>,
        item: DetailGameInfoBean
    ) {
        val binding = holder.dataBinding
        // Nothing is bound when dataBinding is null.
        binding?.run {
            otherName.text = item.chName
            // Each listed status sets both layouts' visibility, so a reused row shows exactly one
            // of them for these statuses.
            when (item.status) {
                "sale" -> {
                    saleLayout.visibility = View.VISIBLE
                    unSaleLayout.visibility = View.GONE
                    //当前价格
                    var price = "¥" + StringUtils.getNumRoundValue(item.currentPrice, 2)
                    TextSpanUtils.setText2BigSmall(
                        nowPrice, price,
                        10, price.length - 2, price.length
                    )
                    // Exact equality of the two prices decides whether the strike price and the
                    // discount tag appear.
                    if (item.currentPrice == item.orgPrice){
                        dropTv.visibility = View.GONE
                        higherPrice.visibility = View.GONE
                    }else{
                        higherPrice.visibility = View.VISIBLE
                        //原价格
                        var dPrice = StringUtils.getNumRoundValue(item.orgPrice, 2)
                        higherPrice.text = String.format("¥%s", dPrice)
                        // Assigning the flag marks the original price as struck through.
                        higherPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        dropTv.visibility = View.VISIBLE
                        // Worked case: org 68 and current 34 give (68 − 34) / 68 × 100 = 50, shown
                        // as "-50%".
                        var drop = ((item.orgPrice - item.currentPrice).div(item.orgPrice).times(100)).roundToInt()
                        dropTv.text = String.format("-%d%%", drop)
                    }

                }

                "pending" -> {
                    saleLayout.visibility = View.GONE
                    unSaleLayout.visibility = View.VISIBLE
                    // Pending rows read 敬请期待 in color_E1635E.
                    tvStatus.text = "敬请期待"
                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_E1635E
                        )
                    )
                }

                "sellout" -> {
                    saleLayout.visibility = View.GONE
                    unSaleLayout.visibility = View.VISIBLE
                    // Sold-out rows read 已售罄 in the grey color_8E8E98.
                    tvStatus.text = "已售罄"
                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_8E8E98
                        )
                    )
                }
            }
        }
    }
}
