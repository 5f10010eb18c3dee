/*
 * Holds the string keys under which route parameters are put into and read from a Bundle. Senders
 * and readers must use the same constant, because the lookup is by exact string. Every value must
 * also differ from all the others, since they share one Bundle and an equal key would overwrite
 * another parameter. The routing extensions read KEY_PAGE_ROUTING_ANIMATED_TYPE and act on it only
 * when its value is a String that holds one of RoutingAnimationEnum's codes. TRUE and FALSE give
 * the string forms used for flag values.
 */
package com.obnotro.base.router

/**
 * 参数集合
 */
object RoutingParamKeys {

    /**
     * 读取页面预先配置好的页面动画类型
     */
    const val KEY_PAGE_ROUTING_ANIMATED_TYPE = "key_page_routing_animated_type"

    /**
     * 用于传递标题
     */
    const val KEY_TITLE = "key_title"

    /**
     * 当前页面的路由路径
     */
    const val KEY_ROUTING_PATH = "key_routing_path"

    /**
     * 要触发跳转的链接
     */
    const val KEY_LINK_URL = "key_link_url"

    /**
     * 链接列表
     * 跳转类型为[com.obnotro.base.router.RoutingPageTypeEnum.MULTI_ROUTING]的时候使用
     */
    const val KEY_LINK_URL_LIST = "key_routing_path_list"


    /**
     * 跳转到阵营详情时提供页面跳转需要的参数
     * [com.obnotro.base.router.OnCampDetailPageInterceptor]
     */
    const val KEY_PAGE_PARAMS_INFO = "key_page_params_info"

    /**
     * RN页面参数
     */
    const val KEY_RN_PAGE_PARAM_INFO = "key_rn_page_param_info"

    /**
     * 跳转到商品详情时提供页面跳转需要的参数
     * [com.obnotro.base.router.OnSkuDetailPageInterceptor]
     */
    const val KEY_SKU_INFO = "key_sku_info"

    /**
     * 跳转到登录界面时提供页面跳转需要的参数
     */
    const val KEY_USER_INFO = "key_user_info"

    /**
     * 跳转到配置中心界面时提供页面跳转需要的参数
     * [com.obnotro.base.router.OnAccountConfigurationPageInterceptor]
     */
    const val KEY_ACCOUNT_PARAMS_INFO = "key_account_params_info"

    /**
     * 跳转到会员页面时提供页面跳转需要的参数
     * [com.obnotro.base.router.OnVipPageInterceptor]
     */
    const val KEY_MEMBER_INFO = "key_member_info"

    /**
     * 跳转到抢购页面时提供页面跳转需要的参数
     * [com.obnotro.base.router.OnFlashPageInterceptor]
     */
    const val KEY_SEC_KIL_INFO = "key_sec_kil_info"

    /**
     * 跳转到搜索页面时的一些上一个页面传递下来的参数
     * [com.obnotro.base.router.OnSearchPageInterceptor]
     * [com.obnotro.base.router.OnSearchQueryPageInterceptor]
     */
    const val KEY_SEARCH_PARAMS_INFO = "key_search_params_info"

    /**
     * 跳转到排行榜详情页使用的key
     */
    const val KEY_RANKING_DATA = "key_ranking_data"

    /**
     * 跳转到排行榜详情页Tab使用的key
     */
    const val KEY_RANKING_TAB_ID = "key_ranking_tab_id"

    /**
     * 跳转到优惠券页面时提供页面跳转需要的参数
     * [com.obnotro.base.router.OnCouponPageInterceptor]
     */
    const val KEY_COUPON_INFO = "key_coupon_info"


    /**
     * 用于OnMessagePageInterceptor
     * 企业端消息,消息类型,默认1
     */
    const val KEY_MESSAGE_INFO = "key_message_info"

    /**
     * 话题有礼
     */
    const val KEY_TOPIC_ID = "key_topic_id"

    /**
     * 不限年龄的标记，进不进行其他逻辑
     */
    const val KEY_BY_NO_ACCESS_AGE = "key_by_no_access_age"

    /**
     * 显示该值的路由必须是"已登录"状态才能使用，否则路由会中断并给出登录界面
     * 为了不和 [RouterRequires]、[@Interceptor] 发生语意混淆，此参数算是需要登录拦截的强制手动开启参数
     */
    const val KEY_REQUIRE_LOGIN = "key_require_login"

    /**
     * 登录拦截登录成功后，将判断这个参数，如果是通过登录界面再次路由时携带了此参数，则中台不会通过这个参数再
     * 拉起没有意义的登录界面，甚至会因为填的新路由，新路由又有意义的路由拦截，对于个中台的路由造成混乱，所以必须摒弃语义
     * 上的歧义。
     * 这个字段专门用于中台自己有机会通过 ARouter 的 Interceptor 打回中台登录路由时，它会返回到真实目标页，而不是登录页。
     */
    const val KEY_BY_LOGIN_STATELESS = "key_by_login_stateless"

    /**
     * 用于 SkuDetailPage 跳转到 CommentGamePage 携带参数
     * [com.obnotro.base.router.OnCommentGamePageInterceptor]
     */
    const val KEY_PAGE_BROWSING_TIMING_PARAM = "key_page_browsing_timing_param"

    /**
     * 当前跳转是否为外链的标志
     * true是，其它都不是
     */
    const val KEY_IS_OUTER_LINK = "key_is_outer_link"

    /**
     * 混合开发的webview页面参数
     * [com.obnotro.base.router.OnWebViewInterceptor]
     */
    const val KEY_HYBRID_WEB_PARAM_INFO = "key_hybrid_web_param_info"

    /**
     * 积分任务
     * 当前页来自于积分任务中心
     */
    const val KEY_CALLED_FROM_TASK_CENTER = "key_called_from_task_center"

    /**
     * 当前页适合场景
     */
    const val KEY_SCENES_TYPE = "key_scenes_type"

    /**
     * 优惠券相关
     * 任务赠送优惠券列表
     * [com.obnotro.base.router.OnTaskCouponPageInterceptor]
     */
    const val KEY_GIVE_AWAY_INFO = "key_give_away_info"

    /**
     * 任务赠送优惠券列表
     * [com.obnotro.base.router.OnGiveAwayCouponListPageInterceptor]
     */
    const val KEY_TASK_CENTER_INFO = "key_task_center_info"

    /**
     * 提交订单的参数
     */
    const val KEY_SUBMIT_ORDER_INFO = "key_submit_order_info"

    /**
     * Like every key here, this value must stay distinct from the others so it cannot overwrite
     * another parameter in the same Bundle.
     */
    const val KEY_COMMUNITY_HALL_TAG_ID = "key_community_hall_tag_id"

    /**
     * 订单支付的参数
     */
    const val KEY_ORDER_PAY_INFO = "key_order_pay_info"

    /**
     * 当前来自于页面的标识
     */
    const val KEY_FROM_PAGE_FLAG = "key_from_page_flag"

    /**
     * 游戏商城-厂商（虚拟）
     */
    const val KEY_MALL_VIRTUAL_TAB_ID = "key_mall_virtual_tab_id"

    /**
     * 游戏着陆tab页
     */
    const val KEY_PAGE_LANDING_TAB = "key_page_landing_tab"

    /**
     * Flags are carried as these strings rather than as Booleans, so a value stored with
     * putBoolean will not equal them. Per KEY_IS_OUTER_LINK, only a value equal to TRUE counts as
     * true, and FALSE, any other string or a missing key all count as not true.
     */
    const val TRUE = "true"
    const val FALSE = "false"
}
