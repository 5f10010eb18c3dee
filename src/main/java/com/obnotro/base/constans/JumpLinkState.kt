package com.obnotro.base.constans

/**
 * Each constant names a jump target, with its destination noted above it. The comments mark where
 * the target lives (store, community, WeChat "my" entry), and an entry that reached here from
 * WeChat has its own constant, separate from the store one.
 */
enum class JumpLinkState {

    //游戏主页
    TO_ANDROID_SKU,

    //搜索
    TO_ANDROID_SEARCH,

    //搜索结果页-游戏
    TO_ANDROID_SEARCH_RESULT_GAME,

    //搜索结果页- 圈子
    TO_ANDROID_SEARCH_RESULT_ROUND,

    //搜索结果页- 发帖
    TO_ANDROID_SEARCH_RESULT_COMMUNITY,

    //任务中心
    TO_TASK_CENTER,

    //商城-首页
    TO_MAIN,

    //商城-我的評分
    TO_MY_SCORING,

    //微信-我的-我的评分
    TO_MY_SCORING_FROM_WECHAT,

    //商城-推荐
    TO_STORE_RECOMMEND,

    //商城-免费送
    TO_FREE_GIFT,

    //商城-优惠劵中心
    TO_COUPONS_HALL,

    //商城-优惠劵
    TO_COUPONS,

    //商城-游戏工坊
    TO_GAME_FACTORY,

    //微信-我的-游戏工坊
    TO_GAME_FACTORY_FROM_WECHAT,

    //商城-设置-安全
    TO_SECURITY,

    //商城-设置-隐私权限
    TO_PRIVACY,

    //商城- 购物车
    TO_CART,

    //商城- 我的愿望单
    TO_WISH,

    //商城- 消息中心
    TO_MESSAGE_CENTER,

    //商城- 设置
    TO_SETTING,

    //商城- 钱包
    TO_WALLET,

    //商城- 设置-账号与信息
    TO_SETTING_INFO,

    //商城- 设置-积分
    TO_SETTING_POINTS,

    //商城-设置-关于我们
    TO_ABOUT_US,

    //商城-设置- 推送设置
    TO_PUSH_SETTING,

    //圈子-帖子详情页
    TO_COMMUNITY_POST_DETAIL,

    //圈子-圈子列表页
    TO_COMMUNITY,

    //圈子-标签下的帖子列表页
    TO_COMMUNITY_TAG,

    //跳转商城
    TO_STORE,

    //跳转我的
    TO_MY,

    //跳转首个底部tab
    TO_MY_CONFIG,

    //我的-steam绑定
    TO_STEAM_BIND,

    //epic绑定
    TO_EPIC_BIND,

    //跳转排行榜
    TO_RANKINGS,

    //跳转taptap排行版
    TO_RN
}
