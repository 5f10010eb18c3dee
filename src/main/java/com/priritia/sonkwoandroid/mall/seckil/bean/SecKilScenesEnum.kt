/*
 * Identifies which page a flash-sale purchase is started from.
 */
package com.priritia.sonkwoandroid.mall.seckil.bean

enum class SecKilScenesEnum {

    /**
     * 优惠特卖会场首页
     */
    SEC_KIL_HALL,

    /**
     * 福袋详情页
     */
    LUCKY_BAG_DETAIL,

    /**
     * 游戏（商品）详情页
     */
    GAME_SKU_DETAIL,

}
