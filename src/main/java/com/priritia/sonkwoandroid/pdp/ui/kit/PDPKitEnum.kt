/*
 * Lists the sections of the product detail page. Each entry pairs the tab it belongs to with an
 * integer list item type that serves as its key. parseListItemType turns an item type back into an
 * entry, and findFirstByTabEnum picks an entry by tab. Both search the entries in declaration
 * order, so the order of declaration decides which entry findFirstByTabEnum returns.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import com.priritia.sonkwoandroid.pdp.ProductDetailTabEnum

/**
 * Every entry has a distinct listItemType, so a search by item type matches at most one entry.
 */
enum class PDPKitEnum(val tab: ProductDetailTabEnum, val listItemType: Int) {

    BANNER(ProductDetailTabEnum.DETAIL, 0),
    BASIC_INFO(ProductDetailTabEnum.DETAIL, 10),
    PRICE(ProductDetailTabEnum.DETAIL, 20),

    COUPONS(ProductDetailTabEnum.DETAIL, 30),

    HISTORY_PRICE(ProductDetailTabEnum.DETAIL, 40),

    SKU_HEADLINE_TIP(ProductDetailTabEnum.DETAIL, 50),

    GAME_DLC_TYPE_TIP(ProductDetailTabEnum.DETAIL, 60),

    SKU_DEMO_TRIAL(ProductDetailTabEnum.DETAIL, 70),

    STEAM_ONLINE(ProductDetailTabEnum.DETAIL, 90),

    OTHER_VERSION(ProductDetailTabEnum.DETAIL, 100),

    DLC(ProductDetailTabEnum.DETAIL, 200),


    PUBLISHER_RECOMMEND_SLOT(ProductDetailTabEnum.DETAIL, 300),

    REVIEW(ProductDetailTabEnum.REVIEW, 400),

    /**
     * 社区页面sku交易信息
     */
    SKU_GROUP(ProductDetailTabEnum.COMMUNITY, 500),

    /**
     * 社区页面sku类目
     */
    SKU_SUBJECT(ProductDetailTabEnum.COMMUNITY, 600),

    SKU_DESCRIPTION(ProductDetailTabEnum.INTRODUCE, 700),

    SKU_HARDWARE_CONFIG(ProductDetailTabEnum.INTRODUCE, 800),

    SKU_SYSTEM_CONFIG(ProductDetailTabEnum.INTRODUCE, 900),

    SKU_COPYRIGHT(ProductDetailTabEnum.INTRODUCE, 1000),

    SKU_CONSULT(ProductDetailTabEnum.INFORMATION, 2000),

    SKU_CPS(ProductDetailTabEnum.INFORMATION, 3000),

    /**
     * 购买对话框具体信息弹窗
     */
    SKU_SALE_ATTR(ProductDetailTabEnum.NONE, 4000),

    SKU_SELECT_COUNT(ProductDetailTabEnum.NONE, 5000),

    RICH_TEXT_DETAIL(ProductDetailTabEnum.NONE, 6000),

    /**
     * 实物商品富文本 -兼容展示 服务卡劵
     */
    PHYSICAL_RICH_TEXT_DETAIL(ProductDetailTabEnum.NONE, 7000),


    SKU_INFO(ProductDetailTabEnum.NONE, 8000),

    SKU_SIMILAR_VERSION(ProductDetailTabEnum.NONE, 9000),

    SKU_STEAM_PANEL_DATA(ProductDetailTabEnum.NONE, 10000),
    ;

    companion object {
        /**
         * Negative input returns null at once. A non-negative value with no matching entry also
         * returns null. For example, 90 gives STEAM_ONLINE and 80 gives null.
         */
        fun parseListItemType(itemType: Int): PDPKitEnum? {
            if (itemType < 0) {
                return null
            }
            return PDPKitEnum.values().find { it.listItemType == itemType }
        }

        /**
         * Returns the earliest declared entry for the tab, or null if no entry uses it. For
         * example, DETAIL gives BANNER and INTRODUCE gives SKU_DESCRIPTION.
         */
        fun findFirstByTabEnum(targetTab: ProductDetailTabEnum): PDPKitEnum? {
            return PDPKitEnum.values().find { it.tab == targetTab }
        }
    }
}
