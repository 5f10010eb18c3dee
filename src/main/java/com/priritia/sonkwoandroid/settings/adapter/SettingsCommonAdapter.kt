/*
 * Shared settings-list adapter that takes each row's layout from the SettingsBean item type. Plain
 * rows (type 0) are drawn according to the screen named by the ObnotroFragmentRouter passed in.
 * Message settings show check marks and can grey out disabled rows. Privacy settings show either a
 * check or a forward arrow on each row, and about-us shows only arrows. Notification rows either
 * show just a title or hand the item to NotificationSettingsListItemView.
 */
package com.priritia.sonkwoandroid.settings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.dp
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.common.widget.dsl.textNormal
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.settings.bean.SettingsBean
import com.priritia.sonkwoandroid.settings.kit.NotificationSettingsListItemView

/**
 * The list starts empty because null is passed to the base class, and it is filled later, for
 * example through setList.
 */
class SettingsCommonAdapter(
    val type: ObnotroFragmentRouter
) : BaseMultiItemQuickAdapter<SettingsBean, BaseViewHolder>(null) {

    init {
        // Maps item types to layouts: 0 is the plain settings row, 1 is the notification title
        // row, and 3 is the row that hosts NotificationSettingsListItemView.
        addItemType(0, R.layout.item_settings)
        addItemType(1, R.layout.setting_notification_item)
        addItemType(ITEM_TYPE_NOTIFICATION_SETTINGS_SINCE_690, R.layout.setting_notification_item_since_690)
    }

    override fun convert(holder: BaseViewHolder, item: SettingsBean) {
        when (holder.itemViewType) {
            0 -> {
                when (type) {
                    ObnotroFragmentRouter.TO_MESSAGE_SETTING -> {
                        // Rows are recycled, so the assist title is shown or hidden on every bind,
                        // and no row keeps the assist text of an earlier item.
                        if (item.assistTitle != null) {
                            holder.getView<TextView>(R.id.assist_title).isVisible = true
                            holder.getView<TextView>(R.id.assist_title).text = item.assistTitle
                        } else {
                            holder.getView<TextView>(R.id.assist_title).isVisible = false
                        }
                        holder.getView<ImageView>(R.id.iv_check).run {
                            this.isVisible = true
                            this.isSelected = item.isSelected
                        }
                        holder.getView<ImageView>(R.id.iv_next).isVisible = false
                        // A disabled row is marked not enabled and drawn at half opacity, so
                        // itemEnable false gives an alpha of 0.5. Enabled rows are set back to
                        // full opacity so that recycling leaves no fade behind.
                        holder.getView<ConstraintLayout>(R.id.cl_item).run {
                            val itemEnable = item.itemEnable
                            this.isEnabled = itemEnable
                            holder.getView<ConstraintLayout>(R.id.cl_item).alpha =
                                if (itemEnable) 1f else 0.5f
                        }

                        holder.getView<TextView>(R.id.tv_settings).text = item.title
                    }
                    ObnotroFragmentRouter.TO_PRIVACY_SETTING -> {
                        holder.getView<TextView>(R.id.tv_settings).run {
                            this.text = item.title
                            // Text size is set in pixels converted from 16dp together with normal
                            // weight, and both override the layout's own styling.
                            textSizePx(16.dp.toInt())
                            textNormal()
                        }

                        holder.getView<ImageView>(R.id.iv_check).run {
                            // Only items whose type string is exactly "check" show the check mark.
                            // Any other value, null included, shows the arrow instead.
                            this.isVisible = item.type == "check"
                            this.isSelected = item.isSelected
                        }

                        holder.getView<ImageView>(R.id.iv_next).run {
                            this.isVisible = item.type != "check"

                        }
                    }
                    ObnotroFragmentRouter.TO_ABOUT_US -> {
                        holder.getView<TextView>(R.id.tv_settings).text = item.title
                        holder.getView<ImageView>(R.id.iv_check).run {
                            this.isVisible = false
                            this.isSelected = item.isSelected
                        }
                        holder.getView<ImageView>(R.id.iv_next).isVisible = true
                    }

                    else -> {

                    }
                }
                // getViewOrNull skips layouts that have no red-dot view. Where the view exists, it
                // follows showDot in every screen mode.
                holder.getViewOrNull<View>(R.id.v_red_dot)?.run {
                    this.isVisible = item.showDot
                }
            }
            1 -> {
                // Notification title rows set only their title.
                holder.getView<TextView>(R.id.notification_title).text = item.title
            }

            ITEM_TYPE_NOTIFICATION_SETTINGS_SINCE_690 -> {
                holder.getView<NotificationSettingsListItemView>(R.id.item_notification_setting_since_690).display(item)
            }
        }
    }

    companion object {
        /**
         * Item type for rows drawn by NotificationSettingsListItemView. A SettingsBean must report
         * 3 to get that layout.
         */
        const val ITEM_TYPE_NOTIFICATION_SETTINGS_SINCE_690 = 3
    }
}
