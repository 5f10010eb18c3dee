/*
 * Reports click events from the mine page to Tracker, with one extension on MineLoginFragment6_16
 * for each clickable element. Each function builds an event name and a parameter map, always
 * including page_name, and passes them to Tracker.postTrackTryDirectly inside a try/catch that
 * discards any Exception, so a failed report never reaches the click handler. The platform-card
 * functions take boolean flags that choose the page_name or pa01 value, and when no flag matches
 * they return before anything is posted.
 */
package com.priritia.sonkwoandroid.mine.v2.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.mine.v2.MineLoginFragment6_16

/**
 * 点击未实名认证上报数据
 */
fun MineLoginFragment6_16.trackNotIdentifiedClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "rna_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 用户个人主页跳转上报数据
 */
fun MineLoginFragment6_16.trackUserHomepageClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_userInfo_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击用户头像上报数据
 */
fun MineLoginFragment6_16.trackUserAvatarClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_profilePhoto_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击我的订单上报数据
 * @param hasNumLabel 是否有数字标签提示
 */
@Suppress("UNUSED_PARAMETER")
fun MineLoginFragment6_16.trackMyOrderClickEvent(hasNumLabel: Boolean) = try {
    // The event carries only page_name, so hasNumLabel does not change the payload.
    Tracker.postTrackTryDirectly(
        "my_order_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击杉果币上报数据
 */
fun MineLoginFragment6_16.trackObnotroCoinClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_sonkwocoin_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击杉果积分上报数据
 */
fun MineLoginFragment6_16.trackObnotroPointsClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_point_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击杉果优惠券上报数据
 */
fun MineLoginFragment6_16.trackObnotroCouponClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_coupon_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击游戏库上报数据
 */
fun MineLoginFragment6_16.trackGameLibClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_gamelibrary_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击杉果心愿单上报数据
 */
fun MineLoginFragment6_16.trackObnotroWishClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_wishlist_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击账户安全上报数据
 */
fun MineLoginFragment6_16.trackAccountSafeClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_secure_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击兑换礼品上报数据
 */
fun MineLoginFragment6_16.trackRedeemGiftClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_gift_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击任务中心上报数据
 */
fun MineLoginFragment6_16.trackTaskCenterClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_taskcenter_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击客服中心上报数据
 */
fun MineLoginFragment6_16.trackCustomerServiceClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_support_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击设置上报数据
 */
fun MineLoginFragment6_16.trackSettingClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "my_setup_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击我的硬件配置上报数据
 */
fun MineLoginFragment6_16.trackMyHardwareConfigClickEvent() = try {
    Tracker.postTrackTryDirectly(
        "config_click", mapOf("page_name" to "my")
    )
} catch (e: Exception){ }

/**
 * 点击购物车上报数据
 * @param hasNumLabel 是否有数字标签提示
 */
fun MineLoginFragment6_16.trackShoppingCartClickEvent(hasNumLabel: Boolean) = try {
    // redpoint_type is "2" when the cart shows a number label and "0" otherwise; for example,
    // hasNumLabel = true sends page_name my and redpoint_type 2.
    Tracker.postTrackTryDirectly(
        "cart_button_click", mapOf("page_name" to "my", "redpoint_type" to (if (hasNumLabel) "2" else "0"))
    )
} catch (e: Exception){}

/**
 * 点击平台卡片上的指示按钮上报数据
 * @param clickSteam 点击的是否是 Steam
 * @param clickEpic 点击的是否是 Epic
 * @param clickObnotro 点击的是否是杉果卡片
 */
fun MineLoginFragment6_16.trackPlatformCardIndicatorClickEvent(clickSteam: Boolean = false, clickEpic: Boolean = false, clickObnotro: Boolean = false): Unit { try {
    // The map, including pa01, is built while the arguments are evaluated, so the else -> return
    // below leaves the function before postTrackTryDirectly is ever called and no event is sent.
    Tracker.postTrackTryDirectly(
        "thpl_click", mapOf(
            "page_name" to "my",
            "pa01" to when {
                // Flags are checked in order, so if several are true Steam wins, then Epic, then
                // Obnotro.
                clickSteam -> "steam"
                clickEpic -> "epic"
                clickObnotro -> "杉果"
                else -> return
            }
        )
    )
} catch (e: Exception){} }

/**
 * 点击 steam / epic user card 上跳转到领取详情页面的上报数据
 * @param clickSteam 点击的是否是 Steam
 * @param clickEpic 点击的是否是 Epic
 */
fun MineLoginFragment6_16.trackPlatformCardSteamOrEpicToDetailClickEvent(clickSteam: Boolean = false, clickEpic: Boolean = false): Unit { try {
    // Same skip rule as above: with neither flag set nothing is posted, and with both set steam is
    // reported.
    Tracker.postTrackTryDirectly(
        "thde_click", mapOf(
            "page_name" to "my",
            "pa01" to when {
                clickSteam -> "steam"
                clickEpic -> "epic"
                else -> return
            }
        )
    )
} catch (e: Exception){ } }

/**
 * 点击 epic hpo claim 的时候跳转到领取界面的点击上报数据
 */
fun MineLoginFragment6_16.trackEpicHpoToMyReceivedPageClickEvent() = try {
    // Unlike most events here, this one is reported under page_name my_ep.
    Tracker.postTrackTryDirectly(
        "my_eprc_click", mapOf("page_name" to "my_ep")
    )
} catch (e: Exception){ }

/**
 * 点击 steam / epic 未绑定的情况，点击 user card 跳转去绑定的点击上报数据
 * @param clickSteam 点击的是否是 Steam
 * @param clickEpic 点击的是否是 Epic
 */
fun MineLoginFragment6_16.trackPlatformCardSteamOrEpicToBindClickEvent(clickSteam: Boolean = false, clickEpic: Boolean = false): Unit { try {
    // Follows the same flag order as the detail-click event but posts under thbi_click; if both
    // flags are false the call returns without posting.
    Tracker.postTrackTryDirectly(
        "thbi_click", mapOf(
            "page_name" to "my",
            "pa01" to when {
                clickSteam -> "steam"
                clickEpic -> "epic"
                else -> return
            }
        )
    )
} catch (e: Exception){ } }

/**
 * 点击跳转到领取页面的点击上报数据
 */
fun MineLoginFragment6_16.trackEpicHpoToReceiveClickEvent() = try {
    // Also reported under page_name my_ep, like the other Epic claim event above.
    Tracker.postTrackTryDirectly(
        "toge_click", mapOf("page_name" to "my_ep")
    )
} catch (e: Exception){ }

/**
 * 点击平台卡片的相关按钮的点击上报数据
 * @param steamPublic Steam 平台，Steam Public 按钮的点击上报数据
 * @param steamUnBind Steam 平台，Steam Unbind 按钮点击上报数据
 * @param epicRefresh Epic 平台，Epic Refresh 按钮点击上报数据
 * @param epicUnBind  Epic 平台，Epic Unbind 按钮点击上报数据
 */
fun MineLoginFragment6_16.trackPlatformCardActionBtnClickEvent(steamPublic: Boolean = false,
                                                               steamUnBind: Boolean = false,
                                                               epicRefresh: Boolean = false,
                                                               epicUnBind: Boolean = false): Unit { try {
    // page_name and pa01 are chosen by separate checks, so mixed flags can pair values across
    // platforms. For example, steamUnBind with epicRefresh gives page_name my_ste and pa01 刷新,
    // while steamPublic alone gives my_ste with 去公开.
    Tracker.postTrackTryDirectly(
        "plfu_click", mapOf(
            "page_name" to when {
                steamPublic || steamUnBind -> "my_ste"
                epicRefresh || epicUnBind -> "my_ep"
                else -> return
            },
            "pa01" to when {
                // Once page_name has matched, one of the four flags is set, so one of these
                // branches always matches and this else is never reached.
                steamPublic -> "去公开"
                epicRefresh -> "刷新"
                steamUnBind || epicUnBind -> "解绑"
                else -> return
            }
        )
    )
} catch (e: Exception){ } }
