/*
 * Declares the recommendation slot kinds known to the client, each pairing a server-side kind
 * string with a fixedSlot flag, and maps a kind string received as text back to its constant.
 * Lookup goes through parseKind, which scans the constants in declaration order and compares kind
 * strings exactly. Every kind string in the list is distinct, so each string resolves to at most
 * one constant. A string that is not listed yields null rather than an exception, so callers must
 * handle unknown kinds themselves.
 */
package com.obnotro.base.dal.endpoints.forum

/**
 * The kind strings are matched case-sensitively, so their mixed casing (for example
 * "community_themehot" versus "Community_Hot") must be kept exactly as written; nothing in this
 * file reads fixedSlot.
 */
enum class RecommendSlotEnum(val kind: String, val fixedSlot: Boolean) {
    /**
     * 登录banner，区分平台
     * queryData用App_CPS_ID,4为App
     */
    SIGN_IN_BANNER_APP("SignIn_Banner_App", false),

    /**
     * 支付页支付宝科普
     * queryData用CPS_ID: 0-先锋版，1-新站，2-CPS
     * platform用OPERATING_SYSTEM_ID
     */
    PAYMENTS_ALI_PAY("alipay_hint", true),

    /**
     * 支付页微信支付科普
     */
    PAYMENTS_WECHAT_PAY("wechat_hint", true),

    /**
     * 支付页跨境乐游币支付科普
     */
    PAYMENTS_ALI_HK_PAY("alipay_global_hint", true),

    /**
     * 支付页港区微信支付科普
     */
    PAYMENTS_WECHAT_HK_PAY("eft_wechat_hint", true),

    /**
     * 支付页支付方式引导
     */
    PAYMENTS_HINT("checkout_hint", true),

    /**
     * 支付页“奇卡”支付方式引导
     */
    PAYMENTS_VIRTUAL_HINT("Paycard_checkout_hint", true),

    /**
     * 首页活动,1.先锋版，4.新站："
     */
    HOME_ACTIVITY("Home_Activity", true),

    /**
     * app首页副banner，以文字形式展现
     */
    HOME_BANNER("Home_DeputyBanner_App", true),

    /**
     * 我的banner
     */
    MINE_BANNER("My_Banner_App", true),

    /**
     * 积分页banner
     */
    POINTS_PAGE_BANNER("MyPoint_Banner_App", true),

    /**
     * 首页点首页抽奖入口
     */
    HOME_POINTS_DRAW("Home_Points_Draw", true),

    /**
     * 购物车喇叭
     */
    CART_HINT("Cart_Hint", true),

    /**
     * 游戏详情大数据
     */
    GAME_BIGDATA("Game_BigData", true),

    /**
     * 搜索页热搜词
     */
    HOT_SEARCH_WORD("Search_Word", true),

    /**
     * 搜索页热搜商品
     */
    HOT_SEARCH_SKU("Search_game_sku", true),

    /**
     *钱包banner
     */
    WALLET_BANNER("AdWallet", true),

    /**
     * 秒杀页banner，区分站点
     * CPS_ID: 1-新商城，4-App
     */
    SEC_KIL_HALL_BANNER("SecKillTop_App", true),


    /**
     * App开屏广告
     */
    APP_LAUNCH_AD("AppLaunchAd_Text", true),

    /**
     * App开屏广告随机链
     */
    APP_LAUNCH_AD_RANDOM("AppLaunchAd_Text_Random", true),

    /**
     * 新手福利位
     */
    APP_NEW_USER("New_User", true),

    /**
     * 游戏详情背景大图
     */
    GAME_BACKGROUND("Game_Background", true),

    /**
     * 我的背景大图
     */
    MINE_PAGE_TOP_BG("Me_background_APP", true),

    /**
     * 首页榜单
     */
    LEGACY_HOME_RANKING("Home_Tag", true),

    /**
     * 【废弃】社区首页banner
     */
    LEGACY_CLUB_HALL_BANNER("Community_Banner", true),

    /**
     * 社区活动
     */
    LEGACY_CLUB_HALL_EVENT("Community_Event", true),

    /**
     * 社区活动下热点话题
     */
    LEGACY_CLUB_HALL_HOT("community_themehot", true),

    /**
     * 奇卡竖带版随机位
     */
    VIRTUAL_VERTICAL("Paycard_vertical_APP_Random", false),

    /**
     * 奇卡横带版随机位
     */
    VIRTUAL_HORIZONTAL("Paycard_horizontal_APP_Random", false),

    /**
     * 首页系统通知
     */
    NOTICE("Notice", false),

    /**
     * 首页活动icon
     * 1.先锋版，4.新站："
     */
    ICON_APP("Icon_App", false),

    /**
     * 首页弹窗
     */
    HOME_POPUP_APP("Home_Popup_App", false),

    /**
     * 首页主banner
     * Plat:4.Android 7.IOS"
     */
    BANNER("Home_Banner_App", false),

    /**
     * 首页主banner 随机位
     * Plat:4.Android 7.IOS"
     */
    BANNER_RANDOM("Home_Banner_App_Random", false),

    /**
     * 首页快捷入口
     */
    NAVI_ICON("Home_Navi_App", false),

    /**
     * 秒杀
     */
    SEC_KIL("SecKills_App", false),

    /**
     * 移动端秒杀样式推广
     */
    SEC_KIL_NEW("SecKills_APP_New", false),

    /**
     * 移动端秒杀样式推广（针对特殊需求的移动端位置）
     */
    SEC_KIL_NEW_V2("SecKills_APP_New_V2", false),

    /**
     * 首页限时促销
     */
    FLASH_SALE("FlashSale_App", false),

    /**
     * 首页限时促销 随机位
     */
    FLASH_SALE_RANDOM("FlashSale_App_Random", false),

    /**
     * 自定义榜单
     */
    RANKING("Rank_Common_APP", false),

    /**
     * 首页小图
     */
    GIVE_AWAY_NEW("APP_GiveAway_New", false),
    /**
     * 瀑布流
     */
    WATER_FLOW_APP("Home_WaterFlow_APP", false),

    /**
     * 瀑布流随机位
     */
    WATER_FLOW_MANUALLY_APP("Home_WaterFlow_APP_Manually", false),

    /**
     * Steam游戏绑定
     */
    STEAM_BIND("Bundle_steam", false),

    /**
     * 重点关注游戏
     */
    FOCUS_SKU("Key_recommendations_game", false),

    /**
     * 三行定向
     */
    THREE_COLUMN_FIXED_RANDOM("Three_columns_game_Random", false),

    /**
     * 专题合集 随机位
     */
    GAME_THEME_RANDOM_APP("Game_Theme_Random_App", false),

    /**
     * 热门游戏 随机位
     */
    HOT_GAMES_APP("Hot_Games_App", false),

    /**
     * 优秀发行商 随机位
     */
    PUBLISHERS_APP("Publishers_App", false),

    /**
     * 首页游戏标题推广：推荐理由 随机位
     */
    AD_TITLE_APP_RANDOM("AdTitle_APP_Random", false),

    /**
     * 首页游戏标题推广：推荐理由
     */
    AD_TITLE("AdTitle", false),

    /**
     * 千人千面为您推荐随机位
     */
    BIG_DATA_HOME_GAME_APP("BigData_Home_Game_App", false),

    /**
     * 搜索首页banner及副banner，区分站点
     * CPS_ID: 0-先锋版，1-新站，2-CPS
     */
    BANNER_SEARCH_APP("Banner_Search_APP",true),

    /**
     * 钱包大banner
     * CPS_ID:0-先锋版：1-新站，2-CPS
     */
    WALLET_APP("Wallet_APP",true),

    /**
     * 新社区banner
     */
    COMMUNITY_BANNER_V1("Community_Banner_V1",true),

    /**
     * 新社区快捷入口，区分站点、惊喜时刻、收藏夹
     */
    COMMUNITY_NAVI_APP("Community_Navi_App",true),

    /**
     * 新社区热门话题
     */
    COMMUNITY_HOT("Community_Hot",true),

    /**
     * The semicolon closes the constant list and is required because a companion object follows
     * it.
     */
    ;
    companion object{
        /**
         * JvmStatic lets Java callers write RecommendSlotEnum.parseKind(...) without going through
         * Companion.
         */
        @JvmStatic
        fun parseKind(kind: String?): RecommendSlotEnum?{
            // Null, empty and whitespace-only input return null before any scan, so " " never
            // reaches the comparison.
            if(kind.isNullOrBlank()) return null
            // The scan is linear and values() builds a fresh array on each call. For example,
            // "Home_Banner_App" returns BANNER, but "home_banner_app" falls through to null. If
            // two constants ever shared a kind, the one declared first would win.
            values().forEach {
                if(it.kind == kind) return it
            }
            return null
        }
    }
}
