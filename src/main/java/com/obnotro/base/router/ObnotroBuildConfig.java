package com.obnotro.base.router;

/**
 * Build-time host settings of the base library (what its Gradle build config carried): the web
 * hosts whose links the router recognises. A value may list several hosts, comma separated.
 */
public final class ObnotroBuildConfig {
    public static final String DEBUG_HOST_NATIVE = "www.store-cn.example";
    public static final String DEBUG_HOST_HK = "www.store-hk.example";
    public static final String DEBUG_HOST_CLUB = "community.store-cn.example";
    public static final String DEBUG_SUPPORT_HOST_NATIVE = "support.store-cn.example";
    public static final String DEBUG_SUPPORT_HOST_HK = "support.store-hk.example";
    public static final String DEBUG_OBNOTRO_OP_HOST = "op.store-cn.example";
    public static final String DEBUG_CPS_OP_HOST = "cps.store-cn.example";

    private ObnotroBuildConfig() {
    }
}
