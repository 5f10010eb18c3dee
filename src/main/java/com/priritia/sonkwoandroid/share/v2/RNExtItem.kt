/*
 * Defines extension entries built from React Native maps. createByItemMap reads a ReadableMap into
 * an entry. loadItemIconInto then tries a bundled drawable named by iconName, then a URL, then a
 * Base64 string, and clears the image if none of these applies.
 */
package com.priritia.sonkwoandroid.share.v2

import android.widget.ImageView
import com.facebook.react.bridge.ReadableMap
import com.obnotro.base.ext.displayImage_25
import com.obnotro.base.ext.tryBase64ImgDecode
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R

/**
 * 这里定义的拓展条目属于RN拓展类型
 *
 * @param iconByResImg item列表icon的热更新key
 * */
class RNExtItem(
    override val itemKey: String,
    override val itemTitle: String,
    val iconByUrl: String? = null,
    val iconByBase64: String? = null,
    val iconByResImg: String? = null
): BaseExtItem() {

    /** 将热更icon的选项进行转换 */
    fun getIconResIdByHotImg(): Int? {
        // Maps the iconName string to a bundled drawable. Unknown or null names give null, so
        // loading falls through to the other sources.
        return when(iconByResImg) {
            HOT_IMG_COMMUNITY_BLOCKING -> R.drawable.ic_post_blocking
            HOT_IMG_COMMUNITY_REPORTING -> R.drawable.ic_post_reporting
            HOT_IMG_COMMUNITY_DELETE -> R.drawable.ic_post_delete
            HOT_IMG_GALLERY_TO_POST_EDITOR -> R.drawable.ic_share_to_post_editor
            HOT_IMG_GALLERY_SAVE_IMG -> R.drawable.ic_share_save_img
            else -> null
        }
    }

    /**
     * A recognised iconName wins even when a URL or Base64 is also set. For example, iconName
     * "comm_del" together with an iconUrl shows ic_post_delete.
     */
    override fun loadItemIconInto(view: ImageView) {
        // 优先加载本地图标
        getIconResIdByHotImg()?.let { iconId ->
            val drawable = view.resources?.run {
                this.getCompatDrawable(iconId)
            } ?: return view.setImageDrawable(null)
            return view.setImageDrawable(drawable)
        }
        // Blank strings count as absent, so an empty iconUrl falls through to Base64.
        if (!iconByUrl.isNullOrBlank()) {
            return view.displayImage_25(iconByUrl)
        }
        if (!iconByBase64.isNullOrBlank()) {
            // Decode failures are caught and the image is cleared instead of letting the exception
            // escape.
            try {
                view.setImageBitmap(iconByBase64.tryBase64ImgDecode())
                return
            } catch (e: Exception) {
                view.setImageDrawable(null)
                return
            }
        }
        view.setImageDrawable(null)
    }

    companion object {
        /** 普通保存图片条目的key配置：原生实现的条目也使用了 */
        const val EXT_ITEM_KEY_SAVE_IMG = BaseExtItem.KEY_SAVE_IMG
        /** 分享面板-发社区分享条目的key约定：原生实现的条目也使用了 */
        const val EXT_ITEM_KEY_SHARE_TO_POST = BaseExtItem.KEY_SHARE_TO_POST

        fun createByItemMap(itemMap: ReadableMap): RNExtItem? {
            // Only a null key makes this return null. A null title is replaced by an empty string,
            // and the icon fields are passed on as returned.
            val itemKey = itemMap.getString("key") ?: return null
            return RNExtItem(
                itemKey = itemKey,
                itemTitle = itemMap.getString("title") ?: "",
                iconByUrl = itemMap.getString("iconUrl"),
                iconByBase64 = itemMap.getString("iconBase64"),
                iconByResImg = itemMap.getString("iconName")
            )
        }

        /** 举报 (对应KEY_COMMUNITY_REPORTING_POST) */
        const val HOT_IMG_COMMUNITY_REPORTING: String = "comm_report"
        /** 屏蔽 (对应KEY_COMMUNITY_BLOCKING_AUTHOR) */
        const val HOT_IMG_COMMUNITY_BLOCKING: String = "comm_blocking"
        /** 删除 (对应KEY_COMMUNITY_DELETE_POST) */
        const val HOT_IMG_COMMUNITY_DELETE: String = "comm_del"
        /** 社区-保存图片到画廊 */
        const val HOT_IMG_GALLERY_SAVE_IMG = "gal_save_img"
        /** 社区-保存图片到帖子编辑器 */
        const val HOT_IMG_GALLERY_TO_POST_EDITOR = "gal_to_post"
    }
}
