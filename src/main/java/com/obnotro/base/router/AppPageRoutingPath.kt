package com.obnotro.base.router

/**
 * app 各个模块的页面路由
 * 使用常量存储，避免硬编码
 */
object AppPageRoutingPath {

   /**
    * 用户登录页面
    */
   const val LOGIN = "/appui/login/SimpleLoginActivity"

   /**
    * 主页
    */
   const val MAIN = "/appui/home/MainActivity"

   /**
    * 签到主页
    */
   const val SIGN = "/appui/sign/SignInActivity"

   /**
    * 签到日历
    */
   const val SIGN_IN_CALENDAR = "/appui/sign/SignInCalendarActivity"

   /**
    * 消息中心
    */
   const val MESSAGE_CENTER = "/appui/msg/NewMessageCenterActivity"

   /**
    * 社区服务器消息
    */
   @Deprecated("v6.15.0 此类型已废弃，改为OFFICIAL_MESSAGE")
   const val SERVER_MESSAGE = "/appui/msg/ServerMessageActivity"

   /**
    * 官方消息
    */
   const val OFFICIAL_MESSAGE = "/appui/msg/ObnotroOfficialMsgActivity"

   /**
    * 调整账号+个人信息页面
    */
   const val USER_PROFILE = "/appui/settings/BaseInfoActivity"

   /**
    * 通用聊天页面
    */
   const val MESSAGE_CHAT = "/appui/msg/MessageChatActivity"

   /**
    * 消息回复页面
    */
   const val MESSAGE_REPLY = "/appui/msg/CommonMessageActivity"

   /**
    * 设置页面
    */
   const val SETTINGS = "/appui/settings/NewSettingsActivityV2"

   /**
    * 推送设置页面
    */
   const val PUSH_SETTINGS = "/appui/settings/PushSettingActivity"

   /**
    * 隐私设置页面
    */
   const val PRIVACY_SETTINGS = "/appui/settings/PrivacySettingsActivity"

   /**
    * 关注官方页
    */
   const val FOLLOW_OFFICIAL = "/appui/settings/FollowOfficialActivity"

   /**
    * 关于我们页
    */
   const val ABOUT_US = "/appui/settings/AboutUsActivity"

   /**
    * 更改昵称页面
    */
   const val CHANGE_NICK_NAME = "/appui/settings/ChangeRandomNickNameActivity"

   /**
    * 更改头像页面
    */
   const val CHOOSE_TO_CHANGE_AVATAR = "/appui/settings/ChangeAvatarActivity"

   /**
    * 官方素材库页面
    */
   const val OFFICIAL_LIBRARY = "/appui/settings/AvatarLibraryActivity"

   /**
    * 设置-账号与安全页面
    */
   const val ACCOUNT_SAFE = "/appui/settings/AccountSafeActivityV2"

   /**
    * 验证邮箱页面
    */
   const val EMAIL_BIND_UPDATE = "/appui/login/EmailBindUpdateActivity"

   /**
    * 绑定第三方页面
    */
   const val BIND_WECHAT = "/appui/login/BindThirdPlatformActivity"

   /**
    * 采集敏感信息（身份证，性别，手机号，真实姓名）
    */
   const val USER_IDENTITY = "/appui/login/IdentityActivity"

   /**
    * 直接下单页面
    */
   const val POPUP_SUBMIT_ORDER_PAGE = "/appui/order/PopupSubmitOrderActivity"

   /**
    * 选择支付方式页面
    */
   const val CHOOSE_PAYMENT_METHOD = "/appui/order/PaymentActivity2"

   /**
    * 导购-发布页编辑页面
    */
   const val HYBRID_RN_POST_NEW_EDIT_CONTAINER = "/appui/hybrid/RnPostNewEditContainerActivity"

   /**
    * 统一的RNAPP页面入口
    */
   const val HYBRID_RN_CONTAINER = "/appui/hybrid/RnContainerActivity"

   /**
    * 混合 Web 容器页面
    */
   const val HYBRID_WEB = "/appui/hybrid/HybridWebActivity"

   /**
    * 心愿单页
    */
   const val WISH = "/appui/wish/WishActivity"

   /**
    * 会员弹窗页面
    */
   const val MEMBER_DIALOG_PAGE = "/appui/vip/MemberDialogActivity"

   /**
    * 意见反馈页
    */
   const val CS_CHAT_MSG_PAGE = "/appui/cs/CSChatMessageActivity"

   /**
    * 我的配置页面
    */
   const val MY_CONFIGURATION = "/appui/config/MyConfigurationActivity"

   /**
    * 描述即阅读历史最低卖场事件列表
    */
   const val HISTORY_SEC_KIL_EVENT = "/appui/sku/HistorySecKilEventActivity"

   /**
    * 开启心愿单低价提醒页面
    */
   const val HISTORY_CHEAP_REMINDER_TURN_ON = "/appui/wish/HistoryCheapReminderTurnOnActivity"

   /**
    * 赠品大厅页面
    */
   const val GIVE_AWAY_HALL = "/appui/mall/GiveAwayHallActivity"

   /**
    * 优惠券可用商品页面
    */
   const val COUPON_USAGE_SKU = "/appui/coupon/CouponUsageSkuActivity"

   /**
    * 商品详情页
    */
   const val SKU_DETAIL = "/appui/sku/DetailContainerActivity"

   /**
    * 大家都在搜商品列表
    */
   const val RECOM_SLOT_DETAIL = "/appui/slot/ShowMoreSlotSkusActivity"

   /**
    * 直曝玩法列表
    */
   const val DIRECT_DRAW_LIST = "/appui/directDraw/DirectDrawListActivity"

   /***
    * 直曝记录
    */
   const val DIRECT_DRAW_RECORD = "/appui/directDraw/DirectDrawRecordActivity"

   /**
    * 群组详情
    */
   const val GROUP_DETAIL = "/appui/community/GroupDetailActivity"

   /**
    * 话题广场页面
    */
   const val TOPIC_SQUARE = "/appui/community/TopicSquareActivity"

   /**
    * 话题详情页
    */
   const val TOPIC_DETAIL = "/appui/community/TopicDetailActivity"

   /*
    * 社区-官方评测详情页面
    */
   const val REVIEW_DETAIL = "/appui/community/ReviewDetailActivity"
   /**
    * 搜索页
    */
   const val SEARCH = "/appui/search/SearchActivity"

   /**
    * 搜索结果查看
    */
   const val SEARCH_RESULT = "/appui/search/SearchResultActivityV2"

   /**
    * 大图预览相关页面
    */
   const val PHOTO_PAGER = "/appui/kit/PhotoPagerActivity"

   /**
    * 钱包页面
    */
   const val MY_WALLET = "/appui/wallet/MyWalletActivityV2"

   /**
    * 钱包详情页面
    */
   const val WALLET_DETAIL = "/appui/wallet/WalletDetailActivity"

   /**
    * 维护页面
    */
   const val MAINTAINING_STATUS = "/appui/status/MaintainingStatusActivity"

   /**
    * 分组抽券活动商品列表页面
    * @see DEPRECATED v6.22.0 凑单3.0页面与优惠券可用商品页为等同路由，原凑单页路由名废弃
    */
   @Deprecated("v6.22.0 凑单3.0页面与优惠券可用商品页为等同路由，原凑单页路由名废弃")
   const val PIECE_COUPON_SKU_LIST = "/appui/cart/PieceCouponSkuListActivity"


   /**
    * 重新编辑密码页面
    */
    const val PASSWORD_NEW_EDIT = "/appui/login/PwdNewEditActivity"

   /**
    * 绑定新的手机号
    */
   const val PHONE_BIND_UPDATE = "/appui/login/PhoneBindUpdateActivity"

   /**
    * 一键登录隐私检测提示弹窗页
    */
   const val ONE_KEY_LOGIN_PRIVACY_CHECK_TIP = "/appui/login/OneKeyLoginPrivacyCheckTipDialogActivity"

   /**
    * 购物车页面
    */
   const val SHOPPING_CART = "/appui/cart/ShoppingCartActivityV3"

   /**
    * 兑换码相关页面
    */
   @Deprecated("v6.32.0 兑换码重构，使用REDEEM_GIFT")
   const val REDEEM_GAME = "/appui/task/ExchangeGameActivity"



   /**
    * 兑换码相关页面（替代REDEEM_GAME）
    */
   const val REDEEM_GIFT = "/appui/task/RedeemGiftActivity"

   /**
    * 任务中心页面
    */
   const val TASK_CENTER = "/appui/task/TaskCenterActivityV3"

   /**
    * 积分详情页面
    */
   const val MY_SCORING = "/appui/task/MyScoringActivity"

   /**
    * 积分详情列表页面
    */
   const val SCORING_DETAIL = "/appui/task/ScoringDetailActivity"

   /**
    * 新品发售页面
    */
   const val SEC_KIL_HALL = "/appui/sku/SecKilHallActivity"

   /**
    * 开屏页面
    */
   const val SPLASH = "/appui/startup/SplashActivity"


}
