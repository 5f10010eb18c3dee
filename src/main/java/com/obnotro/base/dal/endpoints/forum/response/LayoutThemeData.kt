/*
 * Holds the layout payload in which each JSON key names a recommendation slot and maps to a list
 * of RecommendSlotInfoModel entries. Gson fills each property from the key in its SerializedName,
 * so the Kotlin name can differ from the key on the wire; for example "Key_recommendations_game"
 * lands in focusSkuSlot. Every slot defaults to null, so a key missing from the response leaves
 * its property null rather than an empty list, and readers must handle both cases.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * All properties are vals set only through the constructor. Several slots come in pairs of a fixed
 * list and a "_Random" variant, such as homeBannerAppSlot and homeBannerRandomAppSlot, and each
 * half of a pair is a separate property.
 */
class LayoutThemeData(
    @SerializedName("FlashSale_App")
    val flashSaleSlot: List<RecommendSlotInfoModel>? = null,
    // 热销-随机
    @SerializedName("FlashSale_App_Random")
    val flashSaleRandomSlot: List<RecommendSlotInfoModel>? = null,
    // steam绑定广告位
    @SerializedName("Bundle_steam")
    val steamBindSlot: List<RecommendSlotInfoModel>? = null,
    // 首页焦点广告
    @SerializedName("Key_recommendations_game")
    val focusSkuSlot: List<RecommendSlotInfoModel>? = null,
    @SerializedName("Three_columns_game_Random")
    val threeColumnFixedRandomSlot: List<RecommendSlotInfoModel>? = null,
    // 首页轮播图
    @SerializedName("Home_Banner_App")
    val homeBannerAppSlot: List<RecommendSlotInfoModel>? = null,
    // 首页轮播图-随机
    @SerializedName("Home_Banner_App_Random")
    val homeBannerRandomAppSlot: List<RecommendSlotInfoModel>? = null,
    // 首页图标
    @SerializedName("Home_Navi_App")
    val homeNaviAppSlot: List<RecommendSlotInfoModel>? = null,
    // 首页弹窗
    @SerializedName("Home_Popup_App")
    val homePopupAppSlot: List<RecommendSlotInfoModel>? = null,
    // 首页公告
    @SerializedName("Notice")
    val noticeSlot: List<RecommendSlotInfoModel>? = null,
    @SerializedName("APP_GiveAway_New")
    val giveAwayNewSlot: List<RecommendSlotInfoModel>? = null,
    // 秒杀
    @SerializedName("SecKills_App")
    val seckilAppSlot: List<RecommendSlotInfoModel>? = null,
    // 秒杀-新版
    @SerializedName("SecKills_APP_New_V2")
    val seckilSlotNew: List<RecommendSlotInfoModel>? = null,
    // 首页-配置
    @SerializedName("configuration")
    val homeConfigSlot: List<RecommendSlotInfoModel>? = null,
    // 首页-底部瀑布流-默认随机
    @SerializedName("Home_WaterFlow_APP")
    val homeWaterFlowSlot: List<RecommendSlotInfoModel>? = null,
    // 首页-底部瀑布流-运营手动维护
    @SerializedName("Home_WaterFlow_APP_Manually")
    val homeWaterFlowManuallySlot: List<RecommendSlotInfoModel>? = null,
    // 首页轮播图角标
    @SerializedName("AdTitle")
    val adTitleSlot: List<RecommendSlotInfoModel>? = null,
    // 首页大数据横幅
    @SerializedName("BigData_Home_Game_App")
    val appBigDataSlot: List<RecommendSlotInfoModel>? = null,
) : IEndpointModel
