/*
 * Reports user actions on the game product detail page to the analytics Tracker, as extension
 * functions on the page template, its detail, news and theme tab pages, and the shared base page.
 * Each function builds a map of string keys, mostly the page name plus the SKU id and site key
 * read from viewModel.pdpBizData, and passes it with an event name to
 * Tracker.postTrackTryDirectly. Every body runs inside a try block whose catch is empty, so a
 * failure while reading page data or posting is dropped and never reaches the calling click
 * handler. A few functions return from inside the map expression, and then no event is sent at
 * all. The functions hold no state of their own and can be called in any order.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.template.BaseTemplatePage
import com.priritia.sonkwoandroid.pdp.template.game.GameSkuDetailTabPage
import com.priritia.sonkwoandroid.pdp.template.game.GameSkuNewsTabPage
import com.priritia.sonkwoandroid.pdp.template.game.GameSkuTemplateV2
import com.priritia.sonkwoandroid.pdp.template.game.GameSkuThemeTabPage

/**
 * PDP 页面跟踪相关扩展函数
 * 
 * pa01：sku id
 * pa02：站点
 *
 */
//底部按钮埋点 - 进入购物车
fun GameSkuTemplateV2.trackClickBottomBarToCartEvent() {
    // The red point type is fixed at "0" here, and this older event uses the "skudetail" page name
    // rather than the short "sd" used by the pa01/pa02 events further down.
    try {
        Tracker.postTrackTryDirectly("cart_button_click", mapOf("page_name" to "skudetail", "redpoint_type" to "0"))
    } catch (_: Exception) {
    }
}

//底部按钮埋点 - 加入购物车
fun GameSkuTemplateV2.trackAddCartEvent() {
    // The outer try covers reading the SKU id, price and ownership flags, so any failure there
    // drops the whole event silently.
    try {
        //sku价格标签：1史低价，2历史最低价，3预售，4新品上市；0为无标签
        val priceTag = try {
            // Maps the label to the numeric tag described above; for example PRE_SALE gives 3, and
            // any label not listed gives 0.
            when (viewModel.pdpBizData.skuPriceLabel) {
                SkuLabelEnum.HISTORY_CHEAP -> 1
                SkuLabelEnum.SUPER_HISTORY_CHEAP -> 2
                SkuLabelEnum.PRE_SALE -> 3
                SkuLabelEnum.NEW_PRODUCT -> 4
                else -> 0
            }
        } catch (e: Exception) {
            0
        }

        Tracker.postTrackTryDirectly(
            "addcart_button_click", mapOf(
                "page_name" to "skudetail",
                "sku_id" to viewModel.pdpBizData.skuId,
                "sale_price" to viewModel.pdpBizData.optSalePrice,
                "steam_owned" to if (viewModel.pdpBizData.steamHasOwn) "1" else "0",
                "sku_tag" to priceTag
            )
        )
    } catch (_: Exception) {
    }
}

//底部按钮埋点 - 加入心愿单
fun GameSkuTemplateV2.trackWishEvent() {
    try {
        // wish_type is the inverse of the current flag: when hasAddedWish is true the event
        // carries "0", otherwise "1".
        Tracker.postTrackTryDirectly(
            "skudetail_wishbutton_click", mapOf(
                "page_name" to "skudetail",
                "sku_id" to viewModel.pdpBizData.skuId,
                "wish_type" to if (viewModel.pdpBizData.hasAddedWish) "0" else "1"
            )
        )
    } catch (_: Exception) {
    }
}

//注册cps
fun GameSkuDetailTabPage.trackClickRegisterCpsEvent() {
    try {
        Tracker.postTrackTryDirectly("sku_regPublisher_click", mapOf("page_name" to "skudetail"))
    } catch (_: Exception) {
    }
}

//运营图滑动
fun GameSkuTemplateV2.trackBannerScrollEvent() {
    try {
        Tracker.postTrackTryDirectly("sku_morePicture_click", mapOf("page_name" to "skudetail"))
    } catch (_: Exception) {
    }
}

//运营图点击播放视频
fun GameSkuTemplateV2.trackBannerClickVideoPlayEvent() {
    try {
        Tracker.postTrackTryDirectly("sku_videoPlay_click", mapOf("page_name" to "skudetail"))
    } catch (_: Exception) {
    }
}

/**
 * 点击【进入购买流程】按钮时触发
 */
fun GameSkuTemplateV2.trackSkuPurchaseEvent() {
    // The keys follow the pa01 = SKU id, pa02 = site convention from the header comment, with site
    // taken from siteArea.key.
    try {
        Tracker.postTrackTryDirectly(
            "sd_ocb_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 点击导航栏分享icon
 */
@Deprecated("v6.34.0 商详页分享icon点击改为埋点572")
fun GameSkuTemplateV2.trackClickShareEvent() {
    // This deprecated event puts the SKU id and site under pq01 and pq02 rather than pa01 and
    // pa02.
    try {
        Tracker.postTrackTryDirectly(
            "sd_sh_click",
            mapOf(
                "page_name" to "sd",
                "pq01" to viewModel.pdpBizData.skuId,
                "pq02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * DLC购买弹窗 - 点击绑定Steam
 */
fun GameSkuTemplateV2.trackDlcDialogBindSteamEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sd_stbi_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 基础信息区 - 点击排行标签
 */
fun GameSkuTemplateV2.trackBasicAreaRankingLabelEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sd_ra_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 商详页Tab - 点击Tab，详情Tab不上报
 */
fun GameSkuTemplateV2.trackTabClickEvent(
    detail: Boolean = false,
    news: Boolean = false,
    theme: Boolean = false
) {
    // Callers set one flag to name the tab that was clicked; when none is set, nothing is
    // reported.
    try {
        // The tab name is computed while the map is being built, so the early returns below leave
        // the function before postTrackTryDirectly is ever called.
        Tracker.postTrackTryDirectly(
            "sd_ta_click", mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
                "pa03" to when {
                    // Checked first, so a detail click returns even if news or theme is also true;
                    // with both news and theme set, the news label wins.
                    detail ->  return
                    news -> "资讯"
                    theme -> "社区"
                    else -> return
                }
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 资讯Tab - 点击帖子卡片
 */
fun GameSkuNewsTabPage.trackNewsTabPostClickEvent(post: CommunityListItemData) {
    // Only the post id is sent here; no SKU id or site key goes with it.
    try {
        Tracker.postTrackTryDirectly(
            "co_po_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to post.postId,
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 社区Tab - 点击帖子卡片
 */
fun com.priritia.sonkwoandroid.pdp.template.game.GameSkuThemeTabPage.trackThemeTabPostClickEvent(post: CommunityListItemData) {
    // The receiver is written fully qualified, and the event name and fields match the news tab
    // version, so only the receiver type tells the two apart.
    try {
        Tracker.postTrackTryDirectly(
            "co_po_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to post.postId,
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 资讯Tab - 查看更多
 */
fun GameSkuNewsTabPage.trackNewsTabToAllPostClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sd_va_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
                "pa03" to "资讯"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 社区Tab - 查看更多
 */
fun com.priritia.sonkwoandroid.pdp.template.game.GameSkuThemeTabPage.trackNewsTabToAllPostClickEvent() {
    // Shares its name with the news tab function; Kotlin picks one by receiver type, and this one
    // reports the community tab label in pa03.
    try {
        Tracker.postTrackTryDirectly(
            "sd_va_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
                "pa03" to "社区"
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * SteamPanel - 点击历史最低价
 */
fun GameSkuDetailTabPage.trackSteamPanelHistoryCheapPriceEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sd_hl_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 游戏发行商广告位 - 点击
 */
fun GameSkuDetailTabPage.trackGamePublisherSlotClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sd_puac_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 点击试玩
 */
fun GameSkuDetailTabPage.trackTrialSkuClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sd_try_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * DLC区域 - 点击DLC
 */
fun GameSkuDetailTabPage.trackDlcSkuClickEvent(
    clickedSku: PLPItemUIData,
    fromDialog: Boolean = false,
) {
    // When the DLC was clicked inside the dialog, the page name becomes "sd_wi" instead of "sd";
    // pa03 and pa04 describe the clicked item, while pa01 and pa02 describe the page's own SKU.
    try {
        Tracker.postTrackTryDirectly(
            "sd_dlc_click",
            mapOf(
                "page_name" to if (fromDialog) "sd_wi" else "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
                "pa03" to clickedSku.skuId,
                "pa04" to clickedSku.area,
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 推荐区域 - 点击推荐
 */
fun GameSkuDetailTabPage.trackSimilarSkuClickEvent(
    clickedSku: PLPItemUIData,
    fromDialog: Boolean = false,
) {
    // Same payload shape as the DLC click: the current SKU in pa01/pa02 and the clicked
    // recommendation's id and area in pa03/pa04.
    try {
        Tracker.postTrackTryDirectly(
            "sd_simsku_click",
            mapOf(
                "page_name" to if (fromDialog) "sd_wi" else "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
                "pa03" to clickedSku.skuId,
                "pa04" to clickedSku.area
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 推荐区域 - 查看更多
 */
fun GameSkuDetailTabPage.trackSimilarSeeAllClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "sd_simal_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 「其他版本」 - 区域点击版本
 */
fun GameSkuDetailTabPage.trackOtherVersionSkuClickEvent(
    byDetailBtn : Boolean, //点击【详情】- true，否则 false
    labelStatus : String
) {
    // pa03 encodes how the version was opened ("1" for the detail button, "0" otherwise), and pa04
    // passes labelStatus through unchanged.
    try {
        Tracker.postTrackTryDirectly(
            "sd_otsku_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
                "pa03" to if (byDetailBtn) "1" else "0",
                "pa04" to labelStatus
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 「其他版本」 - 进入版本介绍页
 */
fun GameSkuDetailTabPage.trackOtherVersionSkuDescEvent() {
    // Posted under the generic "visitPage" event, so this records a page view of the version
    // description page named by page_name, not a click.
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "sd_difv",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * DLC购买弹窗 - 打开弹窗
 */
fun GameSkuTemplateV2.trackDLCPurchaseDialogShowEvent() {
    // Also a "visitPage" event; the dialog counts as its own page, named "sd_dlti".
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf(
                "page_name" to "sd_dlti",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 优惠信息区域点击
 */
fun GameSkuTemplateV2.trackSkuOffInfoAreaClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "cpar_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 优惠信息 - 点击优惠券，无优惠券id时不上报
 */
fun GameSkuTemplateV2.trackSkuOffInfoPieceTargetCouponClickEvent(
    fromOffInfoArea: Boolean = false, //广告点击进入
    fromOffInfoDialog: Boolean = false, //展开弹窗进入
    coupon: CouponSkuCalculator.OptimalCoupon
) {
    // The page name comes from the entry flags, with fromOffInfoArea checked before
    // fromOffInfoDialog; the coupon id is required, because a null couponId hits the return inside
    // the map and nothing is posted.
    try {
        Tracker.postTrackTryDirectly(
            "uscp_click",
            mapOf(
                "page_name" to if (fromOffInfoArea) "sd_gror" else if (fromOffInfoDialog) "sd_pre" else "",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
                "pa03" to (coupon.couponId ?: return),
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 优惠券列表 - 「更多优惠」 按钮
 */
fun GameSkuTemplateV2.trackSkuOffInfoMoreCouponClickEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "semo_click",
            mapOf(
                "page_name" to "sd_pre",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 点击客服聊天气泡
 */
fun BaseTemplatePage<*, *>.trackSkuCSChatMsgClickEvent() {
    // The receiver is the generic base page, so any template page type can report the chat bubble
    // click; it reads the same viewModel.pdpBizData fields as the game-specific functions.
    try {
        Tracker.postTrackTryDirectly(
            "sup_click",
            mapOf(
                "page_name" to "sd",
                "pa01" to viewModel.pdpBizData.skuId,
                "pa02" to viewModel.pdpBizData.siteArea.key,
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 游戏简介 - 查看更多
 */
fun GameSkuDetailTabPage.trackToMoreDescEvent() {
    // Uses the older key names sku_site and sku_id with the "skudetail" page name instead of
    // pa01/pa02.
    try {
        Tracker.postTrackTryDirectly(
            "gameDetailIntroduceMore",
            mapOf(
                "page_name" to "skudetail",
                "sku_site" to viewModel.pdpBizData.siteArea.key,
                "sku_id" to viewModel.pdpBizData.skuId
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 我的配置 - 点击
 */
fun GameSkuDetailTabPage.trackMyHardwareConfigEvent() {
    // Sends only the page name; neither the SKU nor the site goes with this event.
    try {
        Tracker.postTrackTryDirectly(
            "sku_myconfig_click",
            mapOf(
                "page_name" to "skudetail",
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 我的配置 - 查看详情
 */
fun GameSkuDetailTabPage.trackToMyHardwareConfigEvent() {
    // Like the config click above, it carries only the page name, and the event name marks it as
    // the detail view.
    try {
        Tracker.postTrackTryDirectly(
            "sku_myconfig_detail_click",
            mapOf(
                "page_name" to "skudetail",
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 点击发行商跳转列表
 */
fun GameSkuDetailTabPage.trackClickPublisherEvent(publisherId: String) {
    // The publisher id is sent under the key "Developer_id", the same key the developer event
    // uses, so only the event name separates publisher clicks from developer clicks.
    try {
        Tracker.postTrackTryDirectly(
            "gameDetailPublisher",
            mapOf(
                "page_name" to "skudetail",
                "sku_site" to viewModel.pdpBizData.siteArea.key,
                "sku_id" to viewModel.pdpBizData.skuId,
                "Developer_id" to publisherId
            )
        )
    } catch (_: Exception) {
    }
}

/**
 * 点击开发商跳转列表
 */
fun GameSkuDetailTabPage.trackClickDeveloperEvent(developerId: String) {
    // Mirrors the publisher event, with the developer id under "Developer_id" and the event name
    // "gameDetailDeveloper".
    try {
        Tracker.postTrackTryDirectly(
            "gameDetailDeveloper",
            mapOf(
                "page_name" to "skudetail",
                "sku_site" to viewModel.pdpBizData.siteArea.key,
                "sku_id" to viewModel.pdpBizData.skuId,
                "Developer_id" to developerId
            )
        )
    } catch (_: Exception) {
    }
}
