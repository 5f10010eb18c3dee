/*
 * Binds each SignInRewardUIData to a MonthAccSignInRewardItemView built in code, and passes the
 * constructor's callback to every item so it can read the month's day counts.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.R
import com.priritia.sonkwoandroid.sign.data.SignInRewardUIData

class MonthAccSignInRewardAxisAdapter(val callback: Callback) :
    BaseQuickAdapter<SignInRewardUIData, MonthAccSignInRewardAxisAdapter.Holder>(R.layout.def_empty) {
    interface Callback {

        fun getTotalDaysInMonth(): Int

        fun getTotalSignedInDaysInMonth(): Int?
    }

    /**
     * The layout resource given to the base class is not used here, because each holder wraps a
     * freshly created item view.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return parent.context.let {
            MonthAccSignInRewardItemView(it)
        }.let {
            Holder(it)
        }
    }

    override fun convert(holder: Holder, item: SignInRewardUIData) {
        holder.axisItemView.inflate(item, callback)
    }

    class Holder(val axisItemView: MonthAccSignInRewardItemView) :
        BaseViewHolder(axisItemView)

}
