package com.obnotro.base.router

/**
 * Build-time host settings read by [ObnotroHostType]. Each value is one host or several hosts
 * separated by "," (no spaces); the first host of a list is the one used to build page addresses.
 * Every host here matches the site-link pattern of [BrowserLinkType.checkObnotroLink].
 */
object ObnotroBuildConfig {
    /**
     * 国内版本
     */
    const val DEBUG_HOST_NATIVE = "www.obnotro.cn,obnotro.cn"

    /**
     * 国际版本
     */
    const val DEBUG_HOST_HK = "www.obnotro.hk,obnotro.hk"

    /**
     * 俱乐部
     */
    const val DEBUG_HOST_CLUB = "club.obnotro.cn"

    /**
     * 支持文化，国内版
     */
    const val DEBUG_SUPPORT_HOST_NATIVE = "support.obnotro.cn"

    /**
     * 支持文化，国际版
     */
    const val DEBUG_SUPPORT_HOST_HK = "support.obnotro.hk"

    const val DEBUG_OBNOTRO_OP_HOST = "op.obnotro.cn"

    const val DEBUG_CPS_OP_HOST = "cpsop.obnotro.cn"
}
