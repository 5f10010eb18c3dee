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

    /** older settings pages (settings container, account safety, profile, address, binding) */
    TO_SETTINGS_CONTAINER,
    TO_ACCOUNT_SAFE,
    TO_BASIC_INFO,
    TO_ADDRESS,
    TO_EDIT_ADDRESS,
    TO_IMAGE_WATERMARK,
    TO_RECOMMEND,
    TO_FEEDBACK,
    TO_CHANGE_PSW,
    TO_BIND_NEW_PHONE,
    TO_BIND_WECHAT,
}
