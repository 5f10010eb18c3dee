/*
 * Collects the relative request paths used by the app's network calls, in one object with no state
 * beyond these values. Fixed paths are compile-time string constants. Paths that need an id or
 * other value are function properties that splice the argument into the string as given, without
 * escaping. For example, SKU_HAS_BOUGHT joins ["1","2"] into "sku/bought/1,2" and an empty list
 * into "sku/bought/". STATIC_CONFIG puts the server string directly before "server_status.json",
 * so that string must already end with a slash. No path carries a host, and several identical
 * strings appear under different names.
 */
package com.obnotro.common.constants

/**
 * Holding the paths in an object gives one shared instance with no constructor arguments. Each
 * const val is inlined at compile time into the code that reads it, so a change reaches callers
 * only once they are recompiled. The lambda properties are read at run time and build a new string
 * on every call. Most older paths start with "api/" and end in ".json", newer ones are bare
 * segments, and a few start with a slash, so the joined URL depends on how the caller combines
 * base and path.
 */
object ApiLink {

    //区域配置
    const val FETCH_BY_REGION = "api/v7/fetch_by_region.json"

    //==================== 区域配置 ======================================
    val STATIC_CONFIG: (String) -> String = { server ->
        "${server}server_status.json"
    }

    //========================= 接口相关 ===============================================
    /** 用户模块*/
    //获取个人账户信息
    const val MINE_URL = "api/me.json"

    //获取个人地址资料
    const val MY_ADDRESS = "api/me/detailed_addresses.json"

    //积分明细
    const val POINT_DETAIL = "api/point_details.json"

    //获取积分兑换信息
    const val POINT_REDEEM = "api/point_redeems.json"

    //兑换卡密码
    const val EXCHANGE_GAME_GIFT = "api/redeem.json"

    //获取订单信息
    const val COIN_ORDER = "api/wallet/orders.json"

    //购物车优惠券
    const val GET_COUPONS = "api/cart/coupons.json"

    //我的优惠券信息
    const val MINE_COUPON_LEFT = "api/me/service.json"

    //充币价格
    const val WALLET_COIN_PRICE = "api/skus.json"

    //购币获取配置
    const val WALLET_PRODUCT = "api/wallet/product.json"

    //购币获取交易记录
    const val WALLET_DEAL_DETAIL = "api/wallet/payments.json"

    //激活钱包
    const val ACTIVE_WALLET = "api/wallet.json"

    //我的兑换码兑换记录
    const val CODE_STATE = "api/redeems.json"

    //兑换码信息兑换
    const val EXCHANGE_RESULT = "api/me/code.json"

    //积分兑换
    val EXCHANGE_POINT: (String) -> String = { pointId ->
        "api/point_redeems/$pointId/redeem.json"
    }

    //确认兑换码
    val EXCHANGE_GAME_CODE: (String) -> String = { codeId ->
        "api/redeems/$codeId.json"
    }

    //分享
    const val SHARE = "api/share.json"
    /**
     * A single bare segment with no "api/" prefix, no ".json" suffix and no slashes; nothing in
     * this object builds on it.
     */
    const val CPS_LINK = "affiliate"
    /**
     * Same bare form as CPS_LINK; it matches the first segment of several sku paths here, such as
     * SKU_HAS_BOUGHT, but none of them reads this constant.
     */
    const val ONLY_SKU_LINK = "sku"

    //CPS 邀请码
    const val CPS_INVITE_CODE = "cps/searchInviteCode"

    //获取我的礼包码
    const val COUPONS = "api/me/account_coupons.json"

    // 查询 sku 是否已购买，多个 id 以逗号拼接
    val SKU_HAS_BOUGHT: (List<String>) -> String = { skuIds ->
        "sku/bought/${
            if (skuIds.isNotEmpty()) skuIds.reduce { s1, s2 -> "$s1,$s2" } else ""
        }"
    }


    //获取我的收藏gameId列表
    const val GET_HEART_LIST = "api/me/service.json"


    // 添加 sku到我的愿望单列表
    const val ADD_HEART_LIST = "api/wishes.json"

    // 添加 sku到我的愿望单列表(新接口)
    const val ADD_HEART_LIST_NEW = "userWish"

    // 移除 sku 从我的愿望单列表
    val REMOVE_HEART_LIST: (String) -> String = { skuid -> "api/wishes/$skuid.json" }

    /**
     * Returns exactly what QUERY_ADDED_WISH returns for the same id, e.g. "12" gives
     * "userWish/12", so anything separating the two requests has to come from the request itself,
     * not the path.
     */
    val DELETE_HEART_LIST: (String) -> String = { skuid -> "userWish/$skuid" }

    // 判断是否添加当前 sku 到我的愿望单
    val QUERY_ADDED_WISH: (String) -> String = { skuid -> "userWish/$skuid" }

    //判断是否绑定了微信以及是否关注了微信公众号
    const val HAS_BOUND_WECHAT_AND_FOLLOW_ACCOUNT =
        "message/wx/isFollow"

    // 修改手机号密码
    const val CHANGE_PSW = "api/me/phone/password.json"

    // 修改邮箱密码
    const val CHANGE_PSW_EMAIL = "api/me/email/password.json"

    // 获取愿望单总量
    const val USER_WISH_COUNT = "userWish/count"

    /**
     * Same bare style as USER_WISH_COUNT above: no "api/" prefix and no ".json" suffix.
     */
    const val USER_COUPON_COUNT = "coupon/count"

    //获取愿望单或者收藏列表
    val MY_WISH: (String) -> String = { id -> "api/users/$id/wishes" }


    //收藏操作
    const val WISH_SETTINGS = "api/wish_setting.json"

    // 愿望单列表
    val WISH_LIST: (String) -> String = { userId -> "userWish/page/$userId" }

    // 愿望单设置
    const val WISH_SETTING = "userWish/settings"

    // 历史低价提醒
    const val WISH_HISTORY_LOW_REMINDER = "historyLow/setting"

    //加入购物车
    const val ADD_CART_LIST = "api/cart.json"
    // 获取指定sku list与历史最低价的差额
    val SKU_MOST_LOW_PRICE: (String) -> String = { skuIds ->
        "/sku/$skuIds/isLowest"
    }

    // 购物车中指定sku list与历史最低价的差额
    val SKU_MOST_LOW_PRICE_IN_CART: (String) -> String = { skuIds ->
        "/sku/$skuIds/wish/isLowest"
    }

    //刷新 token
    const val REFRESH_TOKEN = "api/access_token.json"

    //注销账户：检查是否有退款中的订单
    const val CHECK_ORDER_STATUS = "accountDeletion/order/refunding"

    //检查是否有兑换中的福袋
    const val CHECK_EXCHANGE = "accountDeletion/luckyBag/exchanging"

    //检查是否有激活未领取的key
    const val CHECK_KEY = "accountDeletion/gameLibrary/unreceivedKey"

    //检查是否有有效订单
    const val CHECK_ORDER_COMPLETED = "accountDeletion/orderCheck/completed"

    /**
     * 账户相关
     * */
    //快速登录
    const val SY_LOGIN = "api/fast/access_token.json"

    //密码登录
    const val PSW_LOGIN = "api/access_token.json"

    //获取验证码
    const val GET_MSG_CODE = "api/message.json"

    //绑定手机号
    const val BIND_PHONE_NUM = "api/me/phone.json"

    //解绑手机号、邮箱
    const val UNBIND_PHONE = "api/me/unbind/phone.json"
    /**
     * Email counterpart of UNBIND_PHONE; the two differ only in the last segment before ".json".
     */
    const val UNBIND_EMAIL = "api/me/unbind/email.json"

    //换绑邮箱
    const val BIND_EMAIL_NUM = "api/me/email.json"
    /**
     * Fixed path under "api/me" with no id segment, so the account involved is not named in the
     * path.
     */
    const val CHECK_ACCOUNT = "api/me/deactivate.json"

    /**
     * Same string as MY_ADDRESS; the constants are separate, so editing one leaves the other on
     * the old path.
     */
    const val SEND_ADDRESS = "api/me/detailed_addresses.json"

    /**
     * Ends in ".json" but lacks the "api/" prefix, like the config and coupon-config files further
     * down.
     */
    const val ADDRESS = "district.json"

    //绑定微信登录信息
    const val WECHAT_INFO = "api/oauth/new.json"
    /**
     * Differs from WECHAT_INFO only by lacking the "/new" segment: "api/oauth.json" against
     * "api/oauth/new.json".
     */
    const val WECHAT_INFO_ = "api/oauth.json"
    /**
     * Follows the same "api/me/<name>.json" shape as BIND_PHONE_NUM and BIND_EMAIL_NUM.
     */
    const val BIND_WECHAT = "api/me/bind.json"

    //我的优惠券页面
    const val GET_USER_COUPONS = "api/account_coupons.json"

    //获取我的消息类型
    const val MESSAGE_LIST = "api/conversations.json"

    // 全局未读消息
    const val MESSAGE_NUM = "api/messages.json"

    // 检查回复是否已删除
    const val MESSAGE_IS_DELETE = "post/reply/checkDelete"



    //会话内私信列表
    val MSG_CENTER_PRIVATE: (String) -> String = { conversationId ->
        "api/conversations/$conversationId/private_messages.json"
    }

    //是否显示福袋兑换建议提示
    const val CHECK_IS_SHOW_CHANGE_LUCKY_BAG = "code/luckyBag/exchange/suggestionNotify"

    //标记福袋兑换建议提示已读
    const val SIGN_LUCKY_BAG_TIP_READ = "code/luckyBag/exchange/suggestionNotify/read"

    // 查询兑换历史接口
    const val LUCKY_BAG_EXCHANGE = "code/luckyBag/exchange/recentSuccess"

    // 领取优惠券
    const val FETCH_COUPON = "coupon"

    // 获取福袋配置信息
    val LUCKY_BAG_SKUS: (String) -> String = { skuId ->
        "lucky/bag/config/$skuId"
    }

    // 查询福袋中已拥有的 sku
    val CHECK_LUCKY_BAG_OWED_SKUS: (String) -> String = { id ->
        "sku/lucky/bag/config/$id/own"
    }

    //我的游戏
    const val GAME_FACTORY = "api/me/games.json"

    // 添加购物车成功提示
    const val CART_SHOW_DISCOUNT = "cart/notice"

    //实名认证
    const val IDENTITY_IDENTIFICATION = "api/identification.json"

    //根据商城主题获取配置
    const val GET_CUSTOM_HALL = "custom/cube"

    //帖子搜索
    const val POST_TOPIC_SEARCH = "post/search"

    //社区 板块分类
    const val COMMUNITY_CLASSIFY = "tag/group/groupByType"

    //社区 关注的板块
    const val COMMUNITY_FOLLOW_GROUP = "tag/group/follow/page"

    //社区 关注板块的帖子
    const val COMMUNITY_FOLLOW_POST = "tag/group/follow/postPage"

    //社区 关注动态
    const val COMMUNITY_FOLLOW_DATA = "tag/group/follow/emotion"

    //社区 大厅关注帖子
    const val COMMUNITY_HALL_FOLLOW_POST = "post/follow"

    //帖子点赞
    val POST_LIKE: (String) -> String = { postId ->
        "post/$postId/like"
    }

    //社区 热门话题推荐
    const val COMMUNITY_HOT_TOPIC = "index/hotTopic"

    //社区 热门板块推荐
    const val COMMUNITY_HOT_GROUP = "index/hotGroup"

    //社区 热门帖子推荐
    const val COMMUNITY_HOT_POST= "index/guessLike"

    //帖子删除
    val POST_DELETE: (String) -> String = { postId ->
        "post/$postId"
    }

    //屏蔽用户
    val POST_SHIELD: (String) -> String = { userId ->
        "user/black/$userId"
    }

    //举报
    const val REPORT = "report/submit"

    //话题详情
    val TOPIC_DETAIL: (String) -> String = { topicId ->
        "post/topic/$topicId"
    }

    // 社区 商品页头部信息
    const val COMMUNITY_SKU_YELP = "community/sku/feedHeader"

    // 榜单
    const val RANK_VALID_LIST = "product/ranking/list"

    // 榜单商品列表
    val RANK_SKU_LIST: (String) -> String = { type ->
        "product/ranking/sku/list/$type"
    }

    // 榜单详情
    val RANK_SKU_DETAIL: (String) -> String = { typeId ->
        "product/ranking/sku/detail/$typeId"
    }

    // 商品关联板块列表
    const val COMMUNITY_GROUP_LIST = "community/sku/relationGroupList"

    // 相关游戏资讯
    const val SKU_RELATION_INFO = "community/sku/relationInfoList"

    // Steam 评测列表
    const val STEAM_REVIEW_LIST = "community/sku/steamReviewList"

    // 商城评测列表
    const val REVIEW_LIST = "community/sku/obnotroReviewList"

    // 相关帖子
    const val COMMUNITY_THEME_LIST = "community/sku/relationPostList"

    // Steam 评测搜索
    const val YELP = "forum/community/search/steam_reviews"

    // 我的社区
    const val MY_COMMUNITY = "tag/group/follow/userInfo"

    // 话题广场
    const val TOPIC_SQUARE_LIST = "post/topic/page"

    // 查询用户
    const val YELP_USER = "api/users.json"

    // 首页信息流
    const val HOME_STAGGER_DATA = "feed/"

    /**
     * Differs from GAME_LIST further down only by the leading "production/" segment.
     */
    const val SKU_ALL_TAGS = "production/config/all_tags.json"

    // 社区 tab 配置
    const val COMMUNITY_TAB_CONFIG = "lobby/app/config"

    //上传评论LIKE数据
    const val LIKE = "post/like"

    //获取qiniu token
    const val GET_QINIU_TOKEN = "api/cloud_storages/new.json"

    //游戏评测列表
    const val DETAIL_INFORMATION = "app/product/gamereview/list"

    //Steam 评价
    const val STEAM_HIGH_EVALUATE = "forum/gameScore/sku/steamEvaluation"

    //CPS 档位比例
    const val CPS_GEAR_SCALE = "cpsgear/searchScaleBySku"

    // 我的消息分页接口
    const val MESSAGE_CONTENT_LIST = "message/message/page"

    // 私信列表页
    const val NEW_PRIVATE_MESSAGE_LIST = "message/private/list"

    // 发送私信
    val SEND_PRIVATE_MESSAGE: (String) -> String = { userId ->
        "/message/private/send/$userId"
    }
    // 用户私信详情
    val PRIVATE_MESSAGE_DETAIL: (String) -> String = { detailId ->
        "message/private/detailPage/$detailId"
    }
    // 删除私信
    val PRIVATE_MESSAGE_DELETE: (String) -> String = { uid ->
        "message/private/delete/$uid"
    }
    // 用户未读 消息体
    val USER_UNREAD_APP_INSET_MSGS = "message/unreadList"

    // 未读消息 id
    const val NEW_MESSAGE_UNREAD_NUM = "message/unreadIds"

    // 创建用户私信
    const val PRIVATE_MESSAGE_CREATE = "message/private/create"

    // 定制接口
    const val GET_SEC_KIL_HALL_TOP = "store/custom/cube/kind/SecKillTop_App"
    /**
     * Ends with a slash, so whatever a caller appends becomes the next segment without another
     * separator; with nothing appended the path ends in "cube/".
     */
    const val GET_CUSTOM_FROM = "store/custom/cube/"
    /**
     * Shares the "store/custom/cube/" prefix with GET_CUSTOM_FROM and adds a fixed "layout"
     * segment.
     */
    const val GET_CUSTOM_LAYOUT = "store/custom/cube/layout"
    /**
     * GET_CUSTOM_LAYOUT plus a trailing slash, so an appended value lands as the segment after
     * "layout".
     */
    const val GET_LAYOUT_FROM_ID = "store/custom/cube/layout/"
    /**
     * Builds the publisher variant of the same prefix by interpolation, e.g. "p1" gives
     * "store/custom/cube/publisher/p1"; the argument goes in unescaped, so a value containing "/"
     * adds segments.
     */
    val PUBLISHER_CUSTOM: (String) -> String = { publisher ->
        "store/custom/cube/publisher/$publisher"
    }

    /**
     * Same string as MESSAGE_LIST above, under a second name.
     */
    const val MY_MSG = "api/conversations.json"
    /**
     * Identical to MY_MESSAGE_CENTER further down.
     */
    const val UNREAD_MESSAGE = "api/messages/service.json"
    // 搜索
    const val SEARCH_CONTENT = "api/search/autocomplete.json"
    /**
     * Uses the legacy "api/search" form of SEARCH_CONTENT, while the group, tag, topic and post
     * searches below use bare paths.
     */
    const val SEARCH_RESULT_LIST = "api/search/skus.json"
    /**
     * Shares the "tag/group" root with the community follow paths.
     */
    const val SEARCH_RESULT_GROUP_LIST = "tag/group/search"
    /**
     * Starts with a slash, unlike SEARCH_RESULT_GROUP_LIST next to it.
     */
    const val SEARCH_RESULT_TAG_LIST = "/tag/searchList"
    /**
     * Same "post/topic" root as TOPIC_DETAIL and TOPIC_SQUARE_LIST.
     */
    const val SEARCH_TOPIC_LIST = "post/topic/search"
    /**
     * Same string as POST_TOPIC_SEARCH and COMMUNITY_SEARCH_POST_FROM_TAG.
     */
    const val SEARCH_POST = "post/search"
    /**
     * A third name for "post/search"; any difference between these searches lies in the request,
     * not the path.
     */
    const val COMMUNITY_SEARCH_POST_FROM_TAG = "post/search"
    /**
     * Same path as COMMUNITY_HOT_POST.
     */
    const val SEARCH_COMMUNITY_GUESS = "index/guessLike"

    //Coupons优惠券提示
    const val COUPONS_LIST = "api/event_gift_packs.json"
    /**
     * Inserts the id before ".json" under COUPONS_LIST's root, e.g. "5" gives
     * "api/event_gift_packs/5.json".
     */
    val GET_QUAN: (String) -> String = { quanID ->
        "api/event_gift_packs/$quanID.json"
    }
    /**
     * Example: "9" gives "user/steam/obnotroSku/9/exist".
     */
    val CHECK_STEAM_LIBRARY: (String) -> String = { skuId ->
        "user/steam/obnotroSku/$skuId/exist"
    }

    // 优惠券配置
    val COUPON_INFO_CONFIG: (String, String) -> String = { env, area ->
        "sk_coupons/$env/$area.json"
    }

    //最高点评
    const val RANK_GAME_EVALUATION = "steam/rank/gameRank/review"

    //最多游玩
    const val RANK_GAME_TIME = "steam/rank/gameRank/playtime"

    //热销榜
    const val RANK_GAME_HOT = "steam/rank/gameRank/hot"

    //在线人数
    const val RANK_GAME_ONLINE = "steam/rank/gameRank/online"

    //用户排行
    const val USER_RANK = "steam/rank/userRank"

    //周榜、月榜
    const val RANK_OBNOTRO_WEEK_MONTH = "api/v7/home.json"

    //历史价格
    @Deprecated("旧版本历史价格 api 已废弃, 请使用[HISTORY_PRICE_2]")
    const val HISTORY_PRICE = "app/product/gameprice/history2"

    // 新的历史价格
    val HISTORY_PRICE_2: (String, String) -> String = { skuId, region ->
        "/sku/$region-$skuId/price/history"
    }

    //获取 Steam 游戏信息
    val MY_STEAM_GAME_INFO: (String) -> String = { userId ->
        "user/$userId/steam/gameInfo"
    }

    //获取游戏库
    val MY_STEAM_GAME_LIST: (String) -> String = { userId ->
        "user/$userId/steam/games"
    }

    //获取成就信息
    val STEAM_GAME_ACHIEVEMENT: (String) -> String = { userId ->
        "user/$userId/steam/achievements"
    }

    //获取steam最后同步时间
    const val STEAM_LAST_UPDATE = "user/games/lastUpdateTime"

    //同步信息
    const val USER_STEAM_INFO_UPDATE = "user/steam/info/update"

    //Steam 资料是否公开
    const val MY_STEAM_IS_OPEN = "user/steamProfileVisibility"

    //任务中心 上报页面浏览完成
    const val REPORT_PAGE_BROWSING_COMPLETED = "support/lottery/client/completeStayPage"

    // 任务中心拉数据
    const val ACTIVE_TASK = "support/lottery/client/personal/info"

    /**
     * Sits under "forum/integral" with SCORE_DRAW, not under the "support/lottery/client" root of
     * the surrounding task paths.
     */
    const val JOIN_DRAW = "forum/integral/join"

    // 任务中心 新手任务
    const val TASK_NEW = "support/lottery/client/novice/info"

    // 任务中心 邀请码
    const val TASK_INVENT_CODE = "support/lottery/client/invite/code"

    // 积分中心 签到
    const val SIGN_IN = "api/me/clock_in.json"

    // 领取奖励
    const val GET_REWARD = "support/lottery/client/get/reward"

    // 参与活动获取抽奖机会
    const val SCORE_DRAW = "forum/integral/participation/info"

    /**
     * Fixed path with nothing interpolated, so all event data travels in the request.
     */
    const val TRACK = "analysis/event/collect"

    //推送开关
    const val NOTIFICATION_MARKET = "message/user/queryPushSwitch"
    /**
     * Pairs with NOTIFICATION_MARKET under "message/user"; only the leaf differs, "pushSwitch"
     * against "queryPushSwitch".
     */
    const val NOTIFICATION_SWITCH = "message/user/pushSwitch"

    //快速下单
    const val QUICK_ODER = "api/orders"
    /**
     * Payments path for one order under QUICK_ODER's root, e.g. "77" gives
     * "api/orders/77/payments.json".
     */
    val CONFIRM_QUICK_ODER: (String) -> String = { orderId ->
        "api/orders/$orderId/payments.json"
    }
    /**
     * Same order root with a "pay" leaf, e.g. "77" gives "api/orders/77/pay.json".
     */
    val PAY_QUICK_ODER: (String) -> String = { orderId ->
        "api/orders/$orderId/pay.json"
    }

    /**
     * Same string as UNREAD_MESSAGE.
     */
    const val MY_MESSAGE_CENTER = "api/messages/service.json"
    /**
     * Legacy "api/me" form, unlike the "message/user" push-switch paths above.
     */
    const val PUSH_SETTINGS = "api/me/push_setting.json"

    // 更新检查接口
    const val APP_UPDATE = "api/version_releases.json"


    //获取标签页内容
    const val TAG_INFO = "tag/info"
    /**
     * Identical to TAG_INFO directly above.
     */
    const val TAG = "tag/info"

    // 搜索配置
    const val VIRTUAL_TAG_CAN_SHOW = "search/config"

    // 虚拟分类推荐
    const val VIRTUAL_TAG_RECOMMEND = "virtuality/category/recommend"

    /**
     * Shares the "tag/" root with TAG_INFO but names a config leaf.
     */
    const val MALL_TAG_CONFIG = "tag/config"

    // 游戏标签
    const val MALL_GAME_TAG = "config/staging_tag_cn.json"

    // 周边首页
    const val MALL_PERI_TAG = "api/peri_home.json"

    // 限时秒杀 mids
    const val SEC_KILL_ID = "api/promotion.json"
    /**
     * Same string as SEC_KILL_ID.
     */
    const val SKU_SEC = "api/promotion.json"

    /**
     * Same string as WALLET_COIN_PRICE.
     */
    const val ORG_PRICE = "api/skus.json"
    /**
     * Item path under "api/skus", e.g. "3" gives "api/skus/3.json".
     */
    val SKU_ID: (String) -> String = { id ->
        "api/skus/$id.json"
    }
    /**
     * Same pattern for products: "3" gives "api/products/3.json".
     */
    val PRODUCT_API: (String) -> String = { id ->
        "api/products/$id.json"
    }
    /**
     * Adds a "service" leaf under one sku, e.g. "3" gives "api/skus/3/service.json".
     */
    val QUAN_API: (String) -> String = { id ->
        "api/skus/$id/service.json"
    }
    /**
     * List path under "api/events"; SEC_KIL_BUY_CHECK_SKU builds per-item paths beneath it.
     */
    const val SEC_KILL_DETAIL = "api/events/sec_kills.json"
    /**
     * Singular "sec_kill" directly under "api/", not under "api/events" like its neighbours.
     */
    const val SEC_KIL_BUY_SUBMIT_ORDER = "api/sec_kill.json"
    /**
     * Takes SEC_KILL_DETAIL's path minus ".json" and adds the id and a "qualify" leaf, e.g. "m1"
     * gives "api/events/sec_kills/m1/qualify.json".
     */
    val SEC_KIL_BUY_CHECK_SKU: (String) -> String = { mid ->
        "api/events/sec_kills/$mid/qualify.json"
    }

    //游戏是否存在
    const val GAME_EXIST = "game/exist/"
    /**
     * Shorter counterpart of SKU_ALL_TAGS, without its "production/" segment.
     */
    const val GAME_LIST = "config/all_tags.json"

    // Steam 玩家信息
    const val SKU_LINK_INFORM = "steam/game/playerInfo"

    // 通过 quickBar tag 搜索对应联动列表
    val SEARCH_TAG: (String) -> String = { gameId ->
        "/tag/$gameId/ref"
    }

    //硬件配置
    const val GET_MY_HARDWARE_CONFIGURATION_WITH_SKU = "user/hardware/userInfo"

    //硬件配置
    const val GET_MY_HARDWARE_CONFIGURATION = "user/hardware/userInfo"

    //硬件配置-新
    const val NEW_EDIT_MY_HARDWARE_CONFIGURATION = "user/hardware/addOrUpdate"

    //硬件配置-新
    const val QUERY_ALL_HARDWARE_INFO = "user/hardware/allHardware"

    //硬件搜索
    const val SEARCH_HARDWARE_LIST = "user/hardware/search"

    //推荐设置
    const val GET_SETTINGS_RECOMMEND = "user/setting/recommend/qryRecTag"

    //推荐设置
    const val SETTINGS_RECOMMEND = "user/setting/recommend/addUpdateRecTag"

    // 优惠券凑单商品
    const val FETCH_PIECE_COUPON_SKU = "cart/threshold/page"

}
