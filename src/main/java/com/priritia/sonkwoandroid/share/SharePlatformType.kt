/*
 * Lists the six share targets, each with its drawable icon and display label. SharePlatformBean
 * copies both as defaults, and this declaration order matches the default panel order.
 */
package com.priritia.sonkwoandroid.share

import com.obnotro.library_common.R

enum class SharePlatformType(
    val iconResId: Int,
    val displayName: String
) {
    TO_COPY_LINK(R.drawable.ic_share_copy, "复制链接"),
    WE_CHAT(R.drawable.ic_share_wechat, "微信"),
    WE_CHAT_MOMENTS(R.drawable.ic_share_wechat_moment, "朋友圈"),
    QQ(R.drawable.ic_share_qq, "QQ"),
    QQ_ZONE(R.drawable.ic_share_qq_zone, "QQ空间"),
    WEIBO(R.drawable.ic_share_weibo, "微博"),
}
