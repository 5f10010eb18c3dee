/*
 * Defines the copy-link panel entry. Its defaults set the title, the extension type, the key and a
 * drawable, and the default key equals ExtItem.KEY_COPY_LINK.
 */
package com.priritia.sonkwoandroid.share.v2

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R

/** 一个专用于复制链接的item对象 */
class CopyLinkItem(
    override val itemTitle: String = "复制链接",
    override val itemType: SharePanelItemTypeEnum = SharePanelItemTypeEnum.EXT_ITEM,
    /** 复制类型的item，key固定 */
    override val itemKey: String = "key_copy_link",
    @DrawableRes val iconByResId: Int = R.drawable.ic_share_copy
): BaseExtItem() {

    override fun loadItemIconInto(view: ImageView) {
        // If the view has no resources, the icon is cleared rather than left as it was.
        val drawable = view.resources?.run {
            this.getCompatDrawable(iconByResId)
        } ?: return view.setImageDrawable(null)
        view.setImageDrawable(drawable)
    }
}
