/*
 * Carries the routing parameters for coin-related pages: two boolean filters that pick the
 * principal or bonus coin detail list, and an optional tab kind string. The companion factories
 * build instances. createByCoinDetailsTypedPage leaves the tab null, while
 * createByCoinDetailsTabListPage also sets it. Both flags default to false, and nothing stops both
 * being true. The tab string is not checked against the constants.
 */
package com.obnotro.base.router.bean

/**
 * 搜狗币相关页面路由参数
 */
data class CoinRoutingParamBean(
    /** 主币过滤条件--用于打开特定类型的明细列表页 */
    val isPrincipal: Boolean = false,
    /** 赠送币过滤条件--用于打开特定类型的明细列表页 */
    val isBonus: Boolean = false,
    /** 目标Tab--用于打开指定列表Tab的明细列表页 */
    val detailsListTabKindStr: String? = null
) : IRoutingBean {

    //<editor-fold desc="operator region" defaultstate="collapsed">

    companion object {
        /**
         * These constants are the known values for detailsListTabKindStr. For example, passing
         * DETAILS_TAB_KIND_OBTAINED as tabKindStr yields a bean whose detailsListTabKindStr is
         * "obtained".
         */
        const val DETAILS_TAB_KIND_OBTAINED: String = "obtained"
        const val DETAILS_TAB_KIND_CONSUMED: String = "consumed"
        const val DETAILS_TAB_KIND_EXPIRED: String = "expired"
        const val DETAILS_TAB_KIND_ALL: String = "all"

        /**
         * 用于跳转到专门搜狗币或赠送币明细页面
         * @param isPrincipal Boolean
         * @param isBonus Boolean
         * @return CoinRoutingParamBean
         */
        fun createByCoinDetailsTypedPage(
            isPrincipal: Boolean = false,
            isBonus: Boolean = false,
        ): CoinRoutingParamBean =
            CoinRoutingParamBean(
                isPrincipal = isPrincipal,
                isBonus = isBonus
            )

        /**
         * 用于跳转到搜狗币或赠送币明细页面里的不同Tab页签比如已获得、已消耗/过期
         * @param isPrincipal Boolean
         * @param isBonus Boolean
         * @param tabKindStr String
         * @return CoinRoutingParamBean
         */
        fun createByCoinDetailsTabListPage(
            isPrincipal: Boolean = false,
            isBonus: Boolean = false,
            tabKindStr: String,
        ): CoinRoutingParamBean =
            CoinRoutingParamBean(
                isPrincipal = isPrincipal,
                isBonus = isBonus,
                detailsListTabKindStr = tabKindStr
            )

    }

    //</editor-fold>
}
