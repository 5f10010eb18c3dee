/*
 * Holds three fixed lists of page route paths. One lists pages that can open without login state,
 * one lists pages that require it, and one lists the hybrid container pages. Each list is built
 * lazily on first read and cached after that. The RoutingTables class itself has no members.
 */
package com.obnotro.base.router

/**
 * The class is empty; the tables are top-level properties of this package.
 */
class RoutingTables {
}

/**
 * With lazy's default mode, the first read builds the list under synchronization and later reads
 * return the same list. Entries are exact, case-sensitive path strings.
 */
val notRequireLoginStateAppPages : List<String> by lazy {
    listOf(
        "/appui/startup/SplashActivity",
        "/appui/home/MainActivity",
        "/appui/settings/NewSettingsActivityV2",
        "/appui/settings/AboutUsActivity",
        "/appui/community/TopicDetailActivity",
        "/appui/community/TopicSquareActivity",
        "/appui/community/ReviewDetailActivity",
        "/appui/community/GroupDetailActivity",
        "/appui/sku/DetailContainerActivity",
        "/appui/search/SearchActivity",
        "/appui/search/SearchResultActivityV2",
        "/appui/kit/PhotoPagerActivity",
        "/appui/login/OneKeyLoginPrivacyCheckTipDialogActivity",
        "/appui/settings/FollowOfficialActivity",
        "/appui/mall/GiveAwayHallActivity",
        "/appui/slot/ShowMoreSlotSkusActivity",
        "/appui/sku/SecKilHallActivity",
        "/appui/sku/HistorySecKilEventActivity"
    )
}

/**
 * A path in neither list belongs to neither group. Nothing here stops the same path from being
 * added to both lists, so keep them disjoint by hand.
 */
val requireLoginStateAppPages : List<String> by lazy {
    listOf(
        "/appui/sign/SignInActivity", //登录签到
        "/appui/cart/ShoppingCartActivityV3",
        "/appui/settings/PrivacySettingsActivity",
        "/appui/settings/PushSettingActivity",
        "/appui/settings/AccountSafeActivityV2",
        "/appui/settings/BaseInfoActivity",
        "/appui/wallet/MyWalletActivityV2",
        "/appui/wallet/WalletDetailActivity",
        "/appui/config/MyConfigurationActivity",
        "/appui/wish/WishActivity",
        "/appui/wish/HistoryCheapReminderTurnOnActivity",
        "/appui/msg/NewMessageCenterActivity",
        "/appui/msg/ServerMessageActivity",
        "/appui/msg/ObnotroOfficialMsgActivity",
        "/appui/msg/CommonMessageActivity",
        "/appui/msg/MessageChatActivity",
        "/appui/login/PwdNewEditActivity",
        "/appui/login/BindThirdPlatformActivity",
        "/appui/login/EmailBindUpdateActivity",
        "/appui/login/PhoneBindUpdateActivity",
        //Real-name authentication
        "/appui/login/IdentityActivity",
//        积分
        "/appui/task/MyScoringActivity",
        //积分明细
        "/appui/task/ScoringDetailActivity",
//        任务中心
        "/appui/task/TaskCenterActivityV3",
        //积分兑换记录
        "/appui/task/ExchangeGameActivity",
        "/appui/order/PopupSubmitOrderActivity",
        "/appui/order/PaymentActivity2",
        "/appui/settings/AvatarLibraryActivity",
        "/appui/settings/ChangeAvatarActivity",
        "/appui/sign/SignInCalendarActivity",
        "/appui/vip/MemberDialogActivity",
//        抵扣券详情页面
        "/appui/coupon/CouponUsageSkuActivity",
        //用户反馈
        "/appui/cs/CSChatMessageActivity",
        "/appui/task/RedeemGiftActivity",
        //抽取游戏入口
        "/appui/directDraw/DirectDrawListActivity",
        "/appui/directDraw/DirectDrawRecordActivity"
    )
}

/**
 * The trailing comma after the last entry is valid Kotlin and allows another path to be added with
 * a one-line change.
 */
val hybridAppContainerPages : List<String> by lazy {
    listOf(
        "/appui/hybrid/RnContainerActivity",
        "/appui/hybrid/RnPostNewEditContainerActivity",
        "/appui/hybrid/HybridWebActivity",
    )
}
