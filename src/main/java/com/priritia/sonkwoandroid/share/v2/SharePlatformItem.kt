/*
 * Describes a share-target entry for the panel, made of a drawable icon, a display title and its
 * panel type, and turns a list of panel types into such entries. buildPlatformList walks the
 * requested types in order and creates one item for each supported social platform. Any type it
 * has no icon and title for is dropped.
 */
package com.priritia.sonkwoandroid.share.v2

import android.widget.ImageView
import androidx.annotation.DrawableRes

import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R

open class SharePlatformItem(
    @DrawableRes val iconByResId: Int,
    override val itemTitle: String,
    override val itemType: SharePanelItemTypeEnum,
) : BaseSharePlatformItem() {
    /**
     * If the view has no resources, setImageDrawable receives null and the icon is cleared.
     */
    override fun loadItemIconInto(view: ImageView) {
        view.resources?.getCompatDrawable(iconByResId).let {
            view.setImageDrawable(it)
        }
    }

    companion object {
        /**
         * The default list yields five items in the order WeChat, Moments, QQ, Qzone, Weibo; a
         * caller-supplied list keeps its own order and any repeats, so listing SHARE_QQ twice
         * yields two QQ items.
         */
        fun buildPlatformList(
            itemTypeList: List<SharePanelItemTypeEnum> = listOf(
                SharePanelItemTypeEnum.SHARE_WECHAT,
                SharePanelItemTypeEnum.SHARE_WECHAT_MOMENT,
                SharePanelItemTypeEnum.SHARE_QQ,
                SharePanelItemTypeEnum.SHARE_QZONE,
                SharePanelItemTypeEnum.SHARE_SINA_WEIBO,
            ),
        ): List<SharePlatformItem> {
            return buildList {
                itemTypeList.forEach {
                    val item = when (it) {
                        // Titles are fixed literals rather than string resources, so they do not
                        // follow the device locale.
                        SharePanelItemTypeEnum.SHARE_SINA_WEIBO -> {
                            SharePlatformItem(
                                iconByResId = R.drawable.ic_share_weibo,
                                itemTitle = "微博",
                                itemType = it,
                            )
                        }
                        SharePanelItemTypeEnum.SHARE_WECHAT -> {
                            SharePlatformItem(
                                iconByResId = R.drawable.ic_share_wechat,
                                itemTitle = "微信",
                                itemType = it,
                            )
                        }
                        SharePanelItemTypeEnum.SHARE_WECHAT_MOMENT -> {
                            SharePlatformItem(
                                iconByResId = R.drawable.ic_share_wechat_moment,
                                itemTitle = "朋友圈",
                                itemType = it,
                            )
                        }
                        SharePanelItemTypeEnum.SHARE_QQ -> {
                            SharePlatformItem(
                                iconByResId = R.drawable.ic_share_qq,
                                itemTitle = "QQ",
                                itemType = it,
                            )
                        }
                        SharePanelItemTypeEnum.SHARE_QZONE -> {
                            SharePlatformItem(
                                iconByResId = R.drawable.ic_share_qq_zone,
                                itemTitle = "QQ空间",
                                itemType = it,
                            )
                        }
                        else -> {
                            // Any other panel type has no platform entry and is skipped, not added
                            // as a placeholder.
                            null
                        }
                    }
                    if (item != null) {
                        add(item)
                    }
                }
            }
        }
    }
}
