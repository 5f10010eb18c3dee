package com.obnotro.common.bean

/**
 * 轮播图标签类型
 * 用于定义轮播图中可能出现的各种标签类型。
 */
enum class BannerLabelType {
    /**
     * 预售进行中
     */
    PRE_SALE_IN_PROGRESS,

    /**
     * 距发售N天（N=数值）
     */
    X_DAY_UNTIL_SALE,

    /**
     * 即将发售
     */
    COMING_SOON,

    /**
     * 限时促销-折扣(%)
     */
    FLASH_SALE_DISCOUNT,

    /**
     * 现已发售
     */
    NOW_SALE
}
