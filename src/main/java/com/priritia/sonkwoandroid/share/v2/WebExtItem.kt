/*
 * Describes an extra action entry for the share panel supplied by an H5 page and chooses its icon
 * from one of three sources. loadItemIconInto tries a known built-in icon name first, then a URL,
 * then base64 data. It clears the icon when none of these applies. createByH5Map builds an item
 * only when both key and title are strings.
 */
package com.priritia.sonkwoandroid.share.v2

import android.widget.ImageView
import androidx.annotation.DrawableRes

import com.obnotro.base.ext.displayImage_25
import com.obnotro.base.ext.tryBase64ImgDecode
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R

class WebExtItem(
    override val itemKey: String,
    override val itemTitle: String,
    val iconByUrl: String?,
    val iconByBase64: String?,
    val iconByResImg: String? = null,
) : BaseExtItem() {
    override fun loadItemIconInto(view: ImageView) {
        // A recognised iconName wins even when a URL or base64 data is also present.
        iconResIdByHotImg?.let {
            view.resources?.getCompatDrawable(it).let(view::setImageDrawable)
            return
        }
        if (!iconByUrl.isNullOrBlank()) {
            view.displayImage_25(iconByUrl)
            return
        }
        if (!iconByBase64.isNullOrBlank()) {
            // A decode failure is ignored, so control falls through to clearing the icon.
            try {
                view.setImageBitmap(iconByBase64.tryBase64ImgDecode())
                return
            } catch (err: Exception) {
            }
        }
        // Reached when no source applies or decoding failed; setting null removes any icon the
        // view showed before.
        view.setImageDrawable(null)
    }

    val iconResIdByHotImg: Int?
        @DrawableRes
        get() = when (iconByResImg) {
            ICON_RES_IMG_HOT_SAVE -> {
                R.drawable.ic_share_save_img
            }
            ICON_RES_IMG_HOT_SHARE_TO_GAL -> {
                R.drawable.ic_share_to_post_editor
            }
            ICON_RES_IMG_REPORT -> {
                R.drawable.ic_post_reporting
            }
            ICON_RES_IMG_BLOCK -> {
                R.drawable.ic_post_blocking
            }
            ICON_RES_IMG_DELETE -> {
                R.drawable.ic_post_delete
            }
            else -> {
                null
            }
        }

    companion object {
        // 对应分享面板中的「保存图片」
        private const val ICON_RES_IMG_HOT_SAVE = "gal_save_img"

        // 对应分享面板中的「分享到广场」
        private const val ICON_RES_IMG_HOT_SHARE_TO_GAL = "gal_to_post"

        // 对应分享面板中的「举报」
        private const val ICON_RES_IMG_REPORT = "comm_report"

        // 对应分享面板中的「屏蔽」
        private const val ICON_RES_IMG_BLOCK = "comm_blocking"

        // 对应分享面板中的「删除」
        private const val ICON_RES_IMG_DELETE = "comm_del"

        /**
         * 构建 [WebExtItem] —— 响应 H5 的分享事件回调
         * */
        fun createByH5Map(map: Map<String, Any?>): WebExtItem? {
            // A missing or non-string key or title rejects the whole item; the icon fields are
            // optional, and non-string values become null.
            val key = map["key"] as? String ?: return null
            val title = map["title"] as? String ?: return null
            return WebExtItem(
                itemKey = key,
                itemTitle = title,
                iconByUrl = map["iconUrl"] as? String,
                iconByBase64 = map["iconBase64"] as? String,
                iconByResImg = map["iconName"] as? String,
            )
        }
    }
}
