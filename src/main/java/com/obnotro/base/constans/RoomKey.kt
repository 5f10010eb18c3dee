/*
 * Constant keys for cached home-page ad and sale-app data.
 */
package com.obnotro.base.constans

class RoomKey {
    companion object {
        //首页广告
        const val HOME_AD_KEY = "home_ad_key"

        //首页优惠数据key
        const val HOME_SALE_APP_KEY = "home_sale_app_key"
    }
}
