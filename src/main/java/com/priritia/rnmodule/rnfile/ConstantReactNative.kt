/*
 * Holds the string names that React Native pages are referred to by, with short notes saying which
 * screen each one is. Every entry is a compile-time const, so its value is copied into each place
 * that reads it, and a changed value only takes effect where that code is rebuilt. Several names
 * share one value, so code that compares these strings cannot tell those names apart. Two coupon
 * names are deprecated in favour of one coupon page name plus a tab index argument.
 */
package com.priritia.rnmodule.rnfile

/**
 * ReactNative 常量
 */
object ConstantReactNative {
    //页面名称
    const val REACT_GAME_STORE_TAB = "GameStoreTab" //商城首页
    const val REACT_PERI_STORE_PAGE = "PeriStorePage"//周边
    const val REACT_COMMUNITY_TAB = "CommunityTab" //社区首页
    const val REACT_MINE_TAB = "MineTab" //我的首页
    const val REACT_MINE_ODER_PAGE = "OrderListPage" //我的订单列表

    /**
     * Deprecated: the same coupon view is now reached through REACT_COUPON_PAGE with tabIndex 0.
     * The old constant stays, so existing references still compile, but with a warning.
     */
    @Deprecated("v6.22.0 此页面名称已废弃，改为使用 REACT_COUPON_PAGE，传参tabIndex=0")
    const val REACT_MINE_COUPON_PAGE = "MineCouponPage" //我的优惠券页面

    /**
     * Deprecated in the same way; this one maps to REACT_COUPON_PAGE with tabIndex 1.
     */
    @Deprecated("v6.22.0 此页面名称已废弃，改为使用 REACT_COUPON_PAGE，传参tabIndex=1")
    const val REACT_MINE_COUPON_CENTER_PAGE = "CouponCenterPage" //我的优惠券领券中心页面
    /**
     * Replaces both deprecated coupon names above. Per those deprecation notes, the tabIndex
     * argument picks which view shows, 0 or 1.
     */
    const val REACT_COUPON_PAGE = "CouponPage" //优惠券页面
    const val REACT_MINE_WALLET_PAGE = "MineWalletPage" //我的钱包
    const val REACT_MINE_ADDRESS_PAGE = "AddressListPage" //我的地址
    const val REACT_MINE_SETTING_PAGE = "SettingPage" //我的设置
    const val REACT_POST_DETAIL_PAGE = "PostDetailPage" //帖子详情
    const val POST_GROUP_SEARCH_PAGE = "CategorySearchPage" //社区分组内搜索页
    const val MEMBER_BENEFIT_PAGE = "MemberBenefitPage" //陌客权益
    const val REACT_NOTI_CENTER_PAGE = "NotiCenterPage" //消息中心
    const val REACT_FREE_GIFT_PAGE = "FreeGiftPage"  //免费福利详情
    const val MEMBER_OBNOTRO_VIP_PAGE = "MemberObnotroVipPage" //陌客权益
    const val REACT_RUSH_BUY_CENTER_PAGE = "RushBuyCenterPage" //超值好物
    const val REACT_POINT_STORE_PAGE = "PointStorePage" //超值好物:游戏周边兑换
    /**
     * Its value is SettingHomePage, which is different from REACT_MINE_SETTING_PAGE, whose value
     * is SettingPage.
     */
    const val REACT_SETTING_PAGE = "SettingHomePage"
    const val REACT_POINT_RECORDS_PAGE = "PointRecordsPage" //个人页游戏币明细
    const val REACT_NATIVE_CONTAINER = "RNContainer" //游戏详情页container
    const val REACT_ORDER_PAGE = "OrderConfirmPage"//确认订单页
    const val REACT_CHECK_LIST_PAGE = "ChecklistPage"//确认订单页 基础服务
    /**
     * Has the same value as REACT_MINE_ADDRESS_PAGE, so picking an address and listing addresses
     * resolve to the same page name.
     */
    const val SELECT_ADDRESS_PAGE = "AddressListPage"//选择地址页
    const val REACT_USER_HOME_PAGE = "UserHomePage"//个人页
    const val REACT_THEME_ACTIVITY_PAGE = "ThemeActivityPage"//专题
    /**
     * Equal to REACT_THEME_ACTIVITY_PAGE above. In the same way, POST_DETAIL_PAGE equals
     * REACT_POST_DETAIL_PAGE, and USER_HOME_PAGE equals REACT_USER_HOME_PAGE.
     */
    const val THEME_ACTIVITY_PAGE = "ThemeActivityPage"
    const val THEME_WEEKLY_PAGE = "ThemeWeeklyPage"
    const val PUBLISHER_WEEKLY_PAGE = "ManufacturerWeeklyPage"
    const val REACT_INIT_PAGE = "InitPage"//初始页

    const val POST_DETAIL_PAGE = "PostDetailPage" //社区详情页
    const val EPIC_INFO_DETAIL_PAGE = "EpicDataPage" //epic订单游戏列表
    const val EPIC_GET_HISTORY_PAGE = "EpicGetHistoryPage" //epic订单领取历史
    const val IDEA_AND_FEEDBACK = "FeedbackPage" //反馈中心
    const val MINE_GROUP_PAGE = "MineGroupPage" //我的关注
    const val MINE_POST_PAGE = "MinePostPage" //我的社区
    const val GROUP_DETAIL_PAGE = "GroupDetailPage" //社区入口
    const val TYPE_GROUP_DETAIL_PAGE = "TypeGroupsPage"
    const val MINE_REVIEW_PAGE = "MineReviewPage"
    const val STEAM_INFO_DETAIL_PAGE = "SteamDataPage" //steam订单游戏列表
    const val EPIC_REFRESH_INFO_PAGE = "EpicDataRefreshPage" //epic刷新游戏列表
    const val EDIT_ADDRESS_PAGE = "EditAddressPage"//编辑地址
    const val MAIN_CENTER_TAB = "ActivityH5"//领购中心
    /**
     * Its value differs from MAIN_CENTER_TAB's ActivityH5, so the two are separate page names even
     * though they share a description.
     */
    const val MAIN_CENTER_TAB_APP_SALE = "ActivityLayout"//领购中心 代替领购中心 app 里搞的活动
    const val REACT_LOGIN_PAGE = "LoginPage" //登录页
    const val EPIC_BIND = "EpicBind" //绑定epic
    const val STEAM_BIND = "SteamBind"//绑定steam
    const val BLOCKED_ACCOUNT_PAGE = "BlockedAccountPage" //黑名单用户
    const val COMMUNITY_NEW_POST_PAGE = "PostEditorPage"  //发帖页
    const val GAME_REVIEW_DETAIL = "GameReviewDetail" //游评首页
    const val HAPPY_PLUS_ONE = "HappyPlusOne" //友友相亲游戏
    const val ACTIVITY_RECOMMEND = "StoreRecommend"
    const val MY_SKUS = "GameLibraryPage" //我的道具
    const val ORDER_DETAIL_PAGE = "PointConfirmPage"//兑换订单详情
    const val COIN_ODER_PAGE = "OrderCheckoutPage" //游戏币订单
    const val MY_ORDER_DETAIL_PAGE = "OrderDetailPage"//我的订单详情
    const val REACT_GAME_SEARCH_PAGE = "GameSearchPage"//游戏搜索
    const val REACT_WISH_LIST_PAGE = "WishListPage"
    const val REACT_PERI_SEARCH_PAGE = "PeriSearchPage" //周边搜索页
    const val WEB_VIEW_PAGE = "Browser"
    const val REACT_GIFT_PACK_CENTER_PAGE = "GiftpackCenterPage" //盲盒入口
    const val REACT_GAME_BUNDLE_SALE_PAGE = "GameBundleSalePage" //礼包中心专题页
    const val REACT_USER_COUPONS_PAGE = "UserCouponsPage" //领取优惠券
    const val REACT_WALLET_ACTIVE_PAGE = "WalletActivePage" //我的钱包
    const val USER_HOME_PAGE = "UserHomePage" //个人页
    /**
     * Named in camel case, unlike the other entries; the name and the value are the same text.
     */
    const val WechatInternalPage = "WechatInternalPage"

    //支付成功页面
    const val ORDER_SUCCESS_PAGE = "OrderSuccessPage" //兑换成功页
    const val ORDER_COIN_SUCCESS_PAGE = "OrderCoinSuccessPage" //支付成功页
    const val ORDER_COUPON_PAGE = "OrderCouponPage" //满减逻辑处理Page，用戥谁没领的时候
    const val LUCKY_BAG_EXCHANGE_PAGE = "LuckyBagExchangePage" //支付成功页曝光礼包兑换Page
    const val REACT_BOOTH_PAGE = "BoothPage" //微信小程序分享内部跳转
    /**
     * Deprecated with no replacement named; it is kept so existing references still compile.
     */
    @Deprecated("v6.26.0 Steam解绑流程更新，此页面已废弃")
    const val STEAM_UNBIND_PAGE = "SteamUnbindPage" //Steam解绑页面
    const val TAG_DETAIL_PAGE = "TagDetailPage" //橱窗tag页
}
