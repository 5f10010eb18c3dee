/*
 * Renders privacy settings as titled sections, and each section holds its own vertical list built
 * with SettingsCommonAdapter in privacy mode. Taps in the blacklist section open the
 * blocked-account page. Taps in other sections go to CallBack.switchStatus with the opposite of
 * the row's current selection, so the caller makes the actual change.
 */
package com.priritia.sonkwoandroid.settings.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.router.routingByPageName
import com.obnotro.common.router.ObnotroFragmentRouter
import com.priritia.R
import com.priritia.databinding.ItemPrivacySettingsLayoutBinding
import com.priritia.sonkwoandroid.settings.bean.PrivacyUIDataBean
import com.priritia.sonkwoandroid.settings.bean.SectionType

class PrivacySettingsAdapter(val callBack: CallBack) : BaseQuickAdapter<PrivacyUIDataBean, BaseDataBindingHolder<ItemPrivacySettingsLayoutBinding>>(
    R.layout.item_privacy_settings_layout
) {
    override fun convert(holder: BaseDataBindingHolder<ItemPrivacySettingsLayoutBinding>, item: PrivacyUIDataBean) {
        holder.dataBinding?.let {
            it.title.text = item.title

            it.recyclerview.apply {
                // A new layout manager and nested adapter are created on every bind, so a recycled
                // section never keeps the list of the section it showed before.
                layoutManager = LinearLayoutManager(context)
                val adapter = SettingsCommonAdapter(
                    ObnotroFragmentRouter.TO_PRIVACY_SETTING
                )
                adapter.setList(item.sectionItemListData)
                adapter .setOnItemClickListener { _, _, i ->
                    when (item.sectionType) {
                        SectionType.BLACK_LIST->{
                            adapter.context.routingByPageName("BlockedAccountPage")
                        }
                        else -> {
                            // Here i is the index inside this section's nested list, not in the
                            // outer list. The row is not flipped here, so it changes only after
                            // the caller updates the data and the list is rebound.
                            callBack.switchStatus(item.sectionType, i, !adapter.getItem(i).isSelected)
                        }
                    }

                }
                this.adapter = adapter
            }
        }
    }

    interface CallBack {
        fun switchStatus(sectionType: SectionType, position: Int, switchStatus:Boolean)
    }
}
