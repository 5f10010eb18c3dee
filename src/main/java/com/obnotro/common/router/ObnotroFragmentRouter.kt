package com.obnotro.common.router

/**
 * Each entry names a settings screen the router can open. The declaration order gives the ordinal,
 * so renaming or reordering affects anything that stores or switches on these values.
 */
enum class ObnotroFragmentRouter {
    /**
     * 消息设置
     */
    TO_MESSAGE_SETTING,

    /**
     * 隐私设置
     */
    TO_PRIVACY_SETTING,

    /**
     * 关于我们
     */
    TO_ABOUT_US,

    /** 钱包 (wallet pages) */
    TO_WALLET,
    TO_WALLET_DETAIL,
    TO_BIND_PHONE,
    TO_SET_PSW,
    TO_ACTIVATE_WALLET,
}
