/*
 * Lists the panel entry types: five share platforms with isShareItem set and two local kinds
 * without it. Each type has a distinct string key, which parseByItemKey uses for lookup.
 */
package com.priritia.sonkwoandroid.share.v2

enum class SharePanelItemTypeEnum(
    /** 标记是否为分享平台类型的item */
    val isShareItem: Boolean,
    /** 内部类标识 */
    val itemKey: String
) {

    /* ---分享平台枚举--- */
    SHARE_QQ(
        isShareItem = true,
        itemKey = "qq"
    ),

    SHARE_QZONE(
        isShareItem = true,
        itemKey = "qzone"
    ),

    SHARE_WECHAT(
        isShareItem = true,
        itemKey = "wechatFriend"
    ),

    SHARE_WECHAT_MOMENT(
        isShareItem = true,
        itemKey = "wechatTimeline"
    ),

    SHARE_SINA_WEIBO(
        isShareItem = true,
        itemKey = "weibo"
    ),

    /* ---自定义item枚举--- */
    COPY_LINK(
        isShareItem = false,
        itemKey = "local_copy_link"
    ),

    EXT_ITEM(
        isShareItem = false,
        "local_ext_item"
    );

    companion object {

        /**
         * Returns null for a null, blank or unmatched key; otherwise returns the entry whose key
         * is exactly equal. For example, "weibo" gives SHARE_SINA_WEIBO.
         */
        fun parseByItemKey(key: String?): SharePanelItemTypeEnum? {
            if (key.isNullOrBlank()) return null
            return SharePanelItemTypeEnum.entries
                .find { it.itemKey == key }
        }

    }
}
