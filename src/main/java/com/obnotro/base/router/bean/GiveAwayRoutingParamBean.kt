/*
 * Holds the area and id that open a give-away activity page. Both default to empty strings, so a
 * default-built bean makes requiredParamAvailable return false.
 */
package com.obnotro.base.router.bean

/**
 * 赠送活动相关页面路由参数
 */
data class GiveAwayRoutingParamBean(
    val giveAwayArea: String = "",
    val giveAwayId: String = ""
) : IRoutingBean {

    //<editor-fold desc="operator region" defaultstate="collapsed">

    //<editor-fold desc="customMinxs region" defaultstate="collapsed">

    /**
     * 必要字段都不为空时返回true，否则返回false
     */
    val requiredParamAvailable: Boolean
        get() = ( giveAwayArea.isNotEmpty() && giveAwayId.isNotEmpty() )

    //</editor-fold>

    companion object {
        fun createByBasicInfo(giveAwayArea: String,giveAwayId: String): GiveAwayRoutingParamBean{
            // Arguments are passed by position, so the area must stay first and the id second to
            // match the constructor.
            return GiveAwayRoutingParamBean(
                giveAwayArea,
                giveAwayId
            )
        }
    }

    //</editor-fold>
}
