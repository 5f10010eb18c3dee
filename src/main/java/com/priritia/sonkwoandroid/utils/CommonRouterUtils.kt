/*
 * Turns a route name and an optional parameter map into the launch of one app screen, always using
 * whichever activity is currently on top as the starting point. The single entry point picks a
 * branch by exact string match, pulls and converts the values that branch needs from the map, and
 * calls that screen's launch helper. Several routes ignore the map entirely, while others quietly
 * open nothing when required values are missing or cannot be converted. No state is kept between
 * calls.
 */
package com.priritia.sonkwoandroid.utils

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.cart.activity.PieceCouponSkuListActivity2
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.common.activity.ReviewDetailActivity
import com.priritia.sonkwoandroid.community.activity.TopicSquareActivity
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2
import com.priritia.sonkwoandroid.messagecenter.activity.NewMessageCenterActivity
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.mine.login.activity.LoginActivity2
import com.priritia.sonkwoandroid.myconfig.activity.MyConfigurationActivity
import com.priritia.sonkwoandroid.scoring.activity.MyScoringActivity
import com.priritia.sonkwoandroid.scoring.activity.ScoringDetailActivity
import com.priritia.sonkwoandroid.search.activity.SearchActivity
import com.priritia.sonkwoandroid.settings.activity.AboutUsActivity
import com.priritia.sonkwoandroid.settings.activity.BaseInfoActivity
import com.priritia.sonkwoandroid.settings.activity.BindPhoneActivity
import com.priritia.sonkwoandroid.settings.activity.BindWechatActivity
import com.priritia.sonkwoandroid.settings.activity.PrivacySettingsActivity
import com.priritia.sonkwoandroid.settings.activity.PushSettingActivity
import com.priritia.sonkwoandroid.taskcenter.activity.TaskCenterActivity
import com.priritia.sonkwoandroid.wallet.activity.MyWalletActivity2
import com.priritia.sonkwoandroid.wallet.activity.WalletDetailActivity
import com.priritia.sonkwoandroid.wish.activity.WishActivity

/**
 * Holds only a companion object, so callers use CommonRouterUtils.toPage without creating an
 * instance.
 */
class CommonRouterUtils {

    companion object {

        /**
         * Opens the page named by [router] from the current top activity; unknown names are ignored.
         */
        fun toPage(router: String, params: Map<String, Any>?) {
            // Every launch starts from the foreground activity, so with no activity on top the
            // call returns before any route is examined.
            val activity = ActivityUtils.getTopActivity() ?: return
            when(router) {
                "HomeMainPage" -> {
                    MainActivity.launch(activity)
                }
                "HomeShopPage" -> {
                    MainActivity.launch(activity, goToShop = true)
                }
                "HomeRankingPage" -> {
                    var rankId: String? = null
                    try {
                        rankId = params?.get("rankingId")?.toString()
                        rankId = rankId?.toDoubleOrNull()?.toInt()?.toString()
                    }catch (e: Throwable) {
                    }
                    MainActivity.launchBySwitchToHomepageRanking(activity, rankId)
                }
                "SkuDetailPage" -> {
                    // A `return` inside a branch ends the whole call, so a null map opens nothing
                    // here. A non-null map is forwarded unchanged.
                    params ?: return
                    DetailContainerActivity.launch(activity, rnJumpOrgParams = params)
                }
                "AddGoodsPage" -> {
                    params ?: return
                    try {
                        val start = params.get("priceRangeStart")?.toString()?.toDouble()?.toInt() ?: 0
                        val end = params.get("priceRangeEnd")?.toString()?.toDouble()?.toInt() ?: 0
                        // The unchecked cast requires an ArrayList. A missing key or any other
                        // collection type throws here, which also ends up in the empty catch.
                        val invalidSkuId = params.get("invalidSkuId") as ArrayList<*>
                        PieceCouponSkuListActivity2.launchByPreOrder(
                            activity,
                            priceRangeStart = start,
                            priceRangeEnd = end,
                            invalidSkuId = invalidSkuId.toList(),
                            requestCode = 0
                        )
                    } catch (e: Throwable) {
                    }
                }
                "RealNamePage" -> {
                    // This route always marks the user as not yet identified, whatever the map
                    // contains.
                    val bundle = Bundle()
                    bundle.putBoolean("isIdentified", false)
                    IdentityActivity.launch(activity, false, bundle)
                }
                "MessageSetPage" -> {
                    PushSettingActivity.launch(activity)
                }
                "PrivateSetPage" -> {
                    PrivacySettingsActivity.launch(activity)
                }
                "BaseInfoPage" -> {
                    BaseInfoActivity.launch(activity)
                }
                "BindPhonePage" -> {
                    BindPhoneActivity.launch(activity, true)
                }
                "MessageCenterPage" -> {
                    NewMessageCenterActivity.launch(activity, "消息中心")
                }
                "BindWechatPage" -> {
                    // Only the presence of the key counts and its value is never read, so
                    // {"isNeedBack": false} still yields true.
                    var isNeedBack = false
                    if (params != null) {
                        if (params.containsKey("isNeedBack")) {
                            isNeedBack = true
                        }
                    }
                    BindWechatActivity.launch(activity, true, isNeedBack)
                }
                "CartPage" -> {
                    ShoppingCartActivity.launch(activity)
                }
                "WishListPage" -> {
                    WishActivity.launch(activity)
                }
                "TaskCenterPage" -> {
                    TaskCenterActivity.launch(activity)
                }
                "IntegralListPage" -> {
                    ScoringDetailActivity.launch(activity)
                }
                "AboutUsPage" -> {
                    AboutUsActivity.launch(activity)
                }
                "HardwareConfigPage" -> {
                    MyConfigurationActivity.launch(activity)
                }
                "WalletPage", "BuyCoinPage" -> {
                    // Both wallet routes open the same screen, seeded with the cached balance and
                    // status. When MainActivity.userInfo is null, the run block is skipped and
                    // nothing opens.
                    MainActivity.userInfo?.run {
                        val bundle = Bundle().apply {
                            putString("WALLET_AMOUNT_KEY", wallet_balance)
                            putString("WALLET_STATUS_KEY", wallet_status)
                        }
                        MyWalletActivity2.launch(activity, bundle)
                    }
                }
                "IntegralPage" -> {
                    MyScoringActivity.launch(activity)
                }
                "SearchPage" -> {
                    // The title goes through toString, so non-string values are accepted. Without
                    // a map or a title key, the search screen opens with no preset text.
                    if (params != null && params.containsKey("title")) {
                        val bundle = Bundle().apply {
                            putString("search_title", params.getValue("title").toString())
                        }
                        SearchActivity.launch(activity, bundle)
                    } else {
                        SearchActivity.launch(activity)
                    }
                }
                "CommunityTopicDetailPage" -> {
                    // Both values are read with safe casts to String, so a numeric topicId arrives
                    // as null. For the tab, "1" gives 1, while a missing, non-string or
                    // non-numeric value falls back to 2.
                    TopicDetailActivity2.launch(
                        activity,
                        topicId = params?.get("topicId") as? String,
                        (params?.get("changeTab") as? String)?.toIntOrNull() ?: 2
                    )
                }
                "WalletDetailPage" -> {
                    WalletDetailActivity.launch(activity)
                }
                "SkuReviewListPage" -> {
                    params ?: return
                    try {
                        // A missing sku name is replaced by an empty string. The id key is spelled
                        // "skuid" in lower case, and a blank or missing id or area returns without
                        // launching.
                        val skuName = params.get("skuName")?.toString() ?: ""
                        val skuId = params.get("skuid")?.toString()
                        if (skuId.isNullOrBlank()) {
                            return
                        }
                        val area = params.get("area")?.toString()
                        if (area.isNullOrBlank()) {
                            return
                        }
                        ReviewDetailActivity.launch(skuName, skuId, area, activity)
                    } catch (e: Throwable) {
                    }

                }
                "SelectTopicPage" -> {
                    TopicSquareActivity.launchByRn(activity)
                }
                "LoginPage" -> {
                    LoginActivity2.launch(activity)
                }
                "HomeMePage" -> {
                    // Reopens the main screen with goToUser set, mirroring the shop branch above.
                    MainActivity.launch(activity, goToUser = true)
                }
            }
        }
    }
}
