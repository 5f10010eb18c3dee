/*
 * Describes the reply to a query for recommendation slots by name. Each property receives the list
 * of slot entries that the reply's JSON holds under the key in its SerializedName annotation, and
 * each list element is a RecommendSlotBean typed by that slot's theme class. Six payment-hint keys
 * share PaymentsSlotTheme and both launch-ad keys share SplashAdSlotTheme, while every other key
 * has its own theme type. Every property is nullable and defaults to null, so callers must check
 * each slot before reading it.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * The JSON keys mix cases and spellings and do not follow the property names, for example
 * "Me_background_APP" fills mineTopBgSlot and "Home_DeputyBanner_App" fills homeBannerSlot. A
 * property can therefore be renamed without changing the wire format, but editing an annotation
 * string changes which key fills it. The two Deprecated properties are still read from the reply
 * like the rest, and because every parameter has a default the class can also be built with no
 * arguments.
 */
class QueryRecommendSlotByNameResponse(

    //APP开屏广告
    @SerializedName("AppLaunchAd_Text_Random")
    val splashAdRandomSlot: List<RecommendSlotBean<SplashAdSlotTheme>>? = null,

    @SerializedName("alipay_hint")
    val aliPaySlot: List<RecommendSlotBean<PaymentsSlotTheme>>? = null,

    @SerializedName("wechat_hint")
    val wechatPaySlot: List<RecommendSlotBean<PaymentsSlotTheme>>? = null,

    @SerializedName("alipay_global_hint")
    val aliHKPaySlot: List<RecommendSlotBean<PaymentsSlotTheme>>? = null,

    @SerializedName("eft_wechat_hint")
    val wechatHKPaySlot: List<RecommendSlotBean<PaymentsSlotTheme>>? = null,

    @SerializedName("checkout_hint")
    val checkOutHintSlot: List<RecommendSlotBean<PaymentsSlotTheme>>? = null,

    @SerializedName("Paycard_checkout_hint")
    val checkOutHintVirtualSlot: List<RecommendSlotBean<PaymentsSlotTheme>>? = null,

    @SerializedName("AppLaunchAd_Text")
    val splashAdSlot: List<RecommendSlotBean<SplashAdSlotTheme>>? = null,

    @SerializedName("Home_Activity")
    val homeActivitySlot: List<RecommendSlotBean<HomeActivitySlotTheme>>? = null,

    @SerializedName("Home_DeputyBanner_App")
    val homeBannerSlot: List<RecommendSlotBean<HomeBannerSlotTheme>>? = null,

    @SerializedName("My_Banner_App")
    val mineBannerSlot: List<RecommendSlotBean<MyBannerSlotTheme>>? = null,

    @SerializedName("Banner_Search_APP")
    val searchBannerSlot: List<RecommendSlotBean<BannerSearchAppSlotTheme>>? = null,

    @SerializedName("Wallet_APP")
    val walletBannerSlot: List<RecommendSlotBean<BannerWalletAppSlotTheme>>? = null,

    @SerializedName("Me_background_APP")
    val mineTopBgSlot: List<RecommendSlotBean<MineTopBgSlotTheme>>? = null,

    @SerializedName("MyPoint_Banner_App")
    val pointsBannerSlot: List<RecommendSlotBean<PointsBannerSlotTheme>>? = null,

    @SerializedName("Home_Points_Draw")
    val pointsDrawSlot: List<RecommendSlotBean<PointsDrawSlotTheme>>? = null,

    @SerializedName("Cart_Hint")
    val cartHintSlot: List<RecommendSlotBean<CartHintSlotTheme>>? = null,

    @SerializedName("Game_BigData")
    val gameBigDataSlot: List<RecommendSlotBean<GameBigDataSlotTheme>>? = null,

    @SerializedName("Search_Word")
    @Deprecated("v6.31.0版本废弃旧版热搜")
    val hotSearchWordSlot: List<RecommendSlotBean<HotSearchWordSlotTheme>>? = null,

    @SerializedName("Search_game_sku")
    val hotSearchSkuSlot: List<RecommendSlotBean<HotSearchSkuSlotTheme>>? = null,

    @SerializedName("AdWallet")
    @Deprecated("6.33.0版本废弃")
    val adWalletSlot: List<RecommendSlotBean<AdWalletSlotTheme>>? = null,

    @SerializedName("SecKillTop_App")
    val secKilHallTopImgSlot: List<RecommendSlotBean<SecKilHallTopImgSlotTheme>>? = null,

    @SerializedName("New_User")
    val appNewUserSlot: List<RecommendSlotBean<AppNewUserSlotTheme>>? = null,

    @SerializedName("SignIn_Banner_App")
    val appSignInBannerSlot: List<RecommendSlotBean<AppSignInBannerSlotTheme>>? = null,

    @SerializedName("Community_Banner_V1")
    val communityBannerV1Slot: List<RecommendSlotBean<CommunityBannerV1SlotTheme>>? = null,

    @SerializedName("Community_Navi_App")
    val communityNaviSlot: List<RecommendSlotBean<CommunityNaviSlotTheme>>? = null,

    @SerializedName("Community_Hot")
    val communityHotSlot: List<RecommendSlotBean<CommunityHotSlotTheme>>? = null,

    ) : IEndpointModel
