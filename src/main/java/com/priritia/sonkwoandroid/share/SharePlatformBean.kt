/*
 * Models one entry of the share panel: a SharePlatformType plus the title, content, thumbnail URL
 * and link to share, each filtered per platform by a SharePlatformEleCfg. The companion builds the
 * entry lists. buildDefSharePlatformEleCfgs makes a type-to-config map, and buildDefShareItems or
 * buildShareItemsWithoutCopy turn that map into beans in a fixed order. Any type missing from the
 * map falls back to a config with every element enabled. Consumers read the shareCard getters,
 * which return an empty string for any element the config turns off; the raw values stay private.
 */
package com.priritia.sonkwoandroid.share

/**
 * iconResId and displayName default to the type's own values and satisfy ISharePanelItem, so a
 * caller can change how the entry looks without changing which platform it is. platformEleCfg
 * defaults to all four elements enabled.
 */
class SharePlatformBean constructor(
    val type: SharePlatformType,
    override val iconResId: Int = type.iconResId,
    override val displayName: String = type.displayName,
    private val shareTitle: String,
    private val shareContent: String,
    private val thumbImgUrl: String,
    private val linkUrl: String,
    private val platformEleCfg: SharePlatformEleCfg = SharePlatformEleCfg()
) : SharePanelDialog.ISharePanelItem {

    /**
     * Computed on every read. takeIf gives null when withTitle is false, and orEmpty turns that
     * into an empty string, so a disabled title never reads as null. The three getters below
     * follow the same rule.
     */
    val shareCardTitle get() = shareTitle.takeIf { platformEleCfg.withTitle }.orEmpty()

    val shareCardContent get() = shareContent.takeIf { platformEleCfg.withContent }.orEmpty()

    val shareCardImgUrl get() = thumbImgUrl.takeIf { platformEleCfg.withImg }.orEmpty()

    /**
     * Example: with SharePlatformEleCfg(withLink = false), this returns an empty string even when
     * linkUrl is set, while title, content and image still pass through.
     */
    val shareCardLink get() = linkUrl.takeIf { platformEleCfg.withLink }.orEmpty()


    companion object {

        // Every entry gets the same four values; only its type and config differ. If
        // platformEleCfgs lacks a type, for example mapOf(SharePlatformType.QQ to cfg), the result
        // still has six items, and the other five have everything enabled.
        fun buildDefShareItems(
            title: String, content: String, imgUrl: String, linkUrl: String,
            platformEleCfgs: Map<SharePlatformType, SharePlatformEleCfg> = buildDefSharePlatformEleCfgs(),
        ): List<SharePlatformBean> {
            // Order is fixed here: copy link, WeChat, Moments, QQ, QQ Zone, Weibo.
            return listOf(
                SharePlatformBean(
                    type = SharePlatformType.TO_COPY_LINK,
                    shareTitle = title,
                    shareContent = content,
                    thumbImgUrl = imgUrl,
                    linkUrl = linkUrl,
                    platformEleCfg = platformEleCfgs[SharePlatformType.TO_COPY_LINK] ?: SharePlatformEleCfg()
                ),
                SharePlatformBean(
                    type = SharePlatformType.WE_CHAT,
                    shareTitle = title,
                    shareContent = content,
                    thumbImgUrl = imgUrl,
                    linkUrl = linkUrl,
                    platformEleCfg = platformEleCfgs[SharePlatformType.WE_CHAT] ?: SharePlatformEleCfg()
                ),
                SharePlatformBean(
                    type = SharePlatformType.WE_CHAT_MOMENTS,
                    shareTitle = title,
                    shareContent = content,
                    thumbImgUrl = imgUrl,
                    linkUrl = linkUrl,
                    platformEleCfg = platformEleCfgs[SharePlatformType.WE_CHAT_MOMENTS] ?: SharePlatformEleCfg()
                ),
                SharePlatformBean(
                    type = SharePlatformType.QQ,
                    shareTitle = title,
                    shareContent = content,
                    thumbImgUrl = imgUrl,
                    linkUrl = linkUrl,
                    platformEleCfg = platformEleCfgs[SharePlatformType.QQ] ?: SharePlatformEleCfg()
                ),
                SharePlatformBean(
                    type = SharePlatformType.QQ_ZONE,
                    shareTitle = title,
                    shareContent = content,
                    thumbImgUrl = imgUrl,
                    linkUrl = linkUrl,
                    platformEleCfg = platformEleCfgs[SharePlatformType.QQ_ZONE] ?: SharePlatformEleCfg()
                ),
                SharePlatformBean(
                    type = SharePlatformType.WEIBO,
                    shareTitle = title,
                    shareContent = content,
                    thumbImgUrl = imgUrl,
                    linkUrl = linkUrl,
                    platformEleCfg = platformEleCfgs[SharePlatformType.WEIBO] ?: SharePlatformEleCfg()
                )
            )
        }

        // Returns a map that covers all six types, each defaulting to all elements enabled. Naming
        // one argument changes only that platform: for example, weiboCfg =
        // SharePlatformEleCfg(withImg = false) drops the image just for Weibo.
        fun buildDefSharePlatformEleCfgs(
            copyCfg: SharePlatformEleCfg = SharePlatformEleCfg(),
            wechatCfg: SharePlatformEleCfg = SharePlatformEleCfg(),
            wechatMomentCfg: SharePlatformEleCfg = SharePlatformEleCfg(),
            qqCfg: SharePlatformEleCfg = SharePlatformEleCfg(),
            qqZoneCfg: SharePlatformEleCfg = SharePlatformEleCfg(),
            weiboCfg: SharePlatformEleCfg = SharePlatformEleCfg(),
        ) = mapOf(
            SharePlatformType.TO_COPY_LINK to copyCfg,
            SharePlatformType.WE_CHAT to wechatCfg,
            SharePlatformType.WE_CHAT_MOMENTS to wechatMomentCfg,
            SharePlatformType.QQ to qqCfg,
            SharePlatformType.QQ_ZONE to qqZoneCfg,
            SharePlatformType.WEIBO to weiboCfg,
        )

        // Same as buildDefShareItems without the copy-link entry, so it gives five items in the
        // same order. platformEleCfgs has no default here and must be passed, though missing types
        // still fall back to all-enabled. A TO_COPY_LINK key in the map is never read.
        fun buildShareItemsWithoutCopy(
            title: String, content: String, imgUrl: String, linkUrl: String,
            platformEleCfgs: Map<SharePlatformType, SharePlatformEleCfg>
        ) = listOf(
            SharePlatformBean(
                type = SharePlatformType.WE_CHAT,
                shareTitle = title,
                shareContent = content,
                thumbImgUrl = imgUrl,
                linkUrl = linkUrl,
                platformEleCfg = platformEleCfgs[SharePlatformType.WE_CHAT] ?: SharePlatformEleCfg()
            ),
            SharePlatformBean(
                type = SharePlatformType.WE_CHAT_MOMENTS,
                shareTitle = title,
                shareContent = content,
                thumbImgUrl = imgUrl,
                linkUrl = linkUrl,
                platformEleCfg = platformEleCfgs[SharePlatformType.WE_CHAT_MOMENTS] ?: SharePlatformEleCfg()
            ),
            SharePlatformBean(
                type = SharePlatformType.QQ,
                shareTitle = title,
                shareContent = content,
                thumbImgUrl = imgUrl,
                linkUrl = linkUrl,
                platformEleCfg = platformEleCfgs[SharePlatformType.QQ] ?: SharePlatformEleCfg()
            ),
            SharePlatformBean(
                type = SharePlatformType.QQ_ZONE,
                shareTitle = title,
                shareContent = content,
                thumbImgUrl = imgUrl,
                linkUrl = linkUrl,
                platformEleCfg = platformEleCfgs[SharePlatformType.QQ_ZONE] ?: SharePlatformEleCfg()
            ),
            SharePlatformBean(
                type = SharePlatformType.WEIBO,
                shareTitle = title,
                shareContent = content,
                thumbImgUrl = imgUrl,
                linkUrl = linkUrl,
                platformEleCfg = platformEleCfgs[SharePlatformType.WEIBO] ?: SharePlatformEleCfg()
            )
        )
    }
}
