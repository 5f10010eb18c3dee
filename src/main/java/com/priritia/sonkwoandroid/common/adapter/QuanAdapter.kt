/*
 * Shows a one-line coupon summary for a gift pack and hides the text view when the summary is
 * empty. operateTxt builds the summary from the number of coupons. One coupon gives a threshold
 * with either an amount off or a discount; several give the pack's total value; none gives an
 * empty string.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.GiftPack
import com.priritia.R
import com.priritia.databinding.QuanLayoutBinding

class QuanAdapter : BaseQuickAdapter<GiftPack, BaseDataBindingHolder<QuanLayoutBinding>>(R.layout.quan_layout){
    override fun convert(holder: BaseDataBindingHolder<QuanLayoutBinding>, item: GiftPack) {
        holder.dataBinding?.apply {
           // operateTxt runs twice, once for the check and once for the text. A null or empty
           // result hides quanTv.
           if (operateTxt(item).isNullOrEmpty()){
               quanTv.visibility= View.GONE
           }else{
               quanTv.visibility= View.VISIBLE
               quanTv.text = operateTxt(item)
           }

        }
    }
    private fun operateTxt(item: GiftPack):String?{
        // With exactly one coupon, the "price" discount_type reads as 满, the rounded minimum
        // order, 减, then the rounded value. Any other type passes the value through transformTxt
        // and ends with 折. A null first element returns null, which hides the view.
        return if (item.coupons?.size == 1){
            item.coupons?.get(0)?.let {
                if (it.discount_type == "price"){
                    "满"+StringUtils.getNumRoundValue(it.minimum_order.toDouble(),2,true)+"减"+StringUtils.getNumRoundValue(it.value.toDouble(),2,true)
                }else{
                    "满"+StringUtils.getNumRoundValue(it.minimum_order.toDouble(),2,true)+"享"+transformTxt(it.value)+"折"
                }
            }
        } else if ((item.coupons?.size ?: 0)>1){
          // Inside the inner lambda, it is item.data, not the coupon list. A null data gives an
          // empty string, which convert hides.
          item.coupons?.let {it ->
              item.data?.let { "¥"+StringUtils.getNumRoundValue(it.total_value.toDouble(),2,true) } ?: ""
          }
        }else{
            ""
        }

    }

    /**
     * Converts a percent-off value to the Chinese "折" digit: 15 gives (100-15)/10 =
     * 8.5, shown as "8.5".
     */
    private fun transformTxt(txt:String):String{
        val floatTxt = txt.toDouble()
        val number = (100-floatTxt)/10
        // stripTrailingZeros drops a whole-number tail: a value of 20 gives 8.0, shown as "8".
        return number.toBigDecimal().stripTrailingZeros().toPlainString()
    }
}
