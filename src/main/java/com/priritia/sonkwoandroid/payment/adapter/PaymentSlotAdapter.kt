/*
 * Shows each PaymentSlotBean as a row of payment_recommend_tip_item_layout. The row puts item.text
 * in noticeItem, and a tap on that view passes item.link to context.routing.
 */
package com.priritia.sonkwoandroid.payment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.router.routing
import com.priritia.R
import com.priritia.databinding.PaymentRecommendTipItemLayoutBinding
import com.priritia.sonkwoandroid.payment.bean.PaymentSlotBean

class PaymentSlotAdapter: BaseQuickAdapter<PaymentSlotBean, BaseDataBindingHolder<PaymentRecommendTipItemLayoutBinding>>(R.layout.payment_recommend_tip_item_layout) {
    override fun convert(holder: BaseDataBindingHolder<PaymentRecommendTipItemLayoutBinding>, item: PaymentSlotBean) {
        // dataBinding is nullable. When it is null, the row is neither filled in nor given a click
        // listener.
        holder.dataBinding?.run {
            this.noticeItem.text = item.text
            this.noticeItem.setOnClickListener {
                context.routing(item.link)
            }
        }
    }
}
