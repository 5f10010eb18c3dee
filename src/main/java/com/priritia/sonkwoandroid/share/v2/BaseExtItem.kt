/*
 * Base class for custom extension entries in the share panel. Subclasses supply a key, and the two
 * flags compare that key with the shared constants so callers can tell save-image and
 * share-to-post entries apart.
 */
package com.priritia.sonkwoandroid.share.v2

/** 分享弹窗拓展面板自定义条目的基类对象 */
abstract class BaseExtItem(
    override val itemType: SharePanelItemTypeEnum = SharePanelItemTypeEnum.EXT_ITEM
): ISharePanelItem {

    companion object {
        /** 普通保存图片条目的key配置 */
        const val KEY_SAVE_IMG: String = "saveImage"
        /** 分享面板-发社区分享条目的key约定 */
        const val KEY_SHARE_TO_POST: String = "shareToCommunity"
    }

    abstract val itemKey: String

    var saveAsFilePath: String? = null

    val isSaveImgKey: Boolean get() {
        return KEY_SAVE_IMG == itemKey
    }

    /** 是否是表示了分享帖子的item */
    val isShareToPostKey: Boolean get() {
        return KEY_SHARE_TO_POST == itemKey
    }
}
