/*
 * Holds the mutable state of one give-away hall page and derives display, sharing and routing
 * values from it. parseCommonInfo copies in the detail response and then sets hasCommonInfo. The
 * reward SKU's listing data comes separately through parseSkuInfo, and hasPageData combines the
 * two, so a joined user's page counts as ready only after both calls have run. Neither parse
 * method sets processStatus, yet it drives the received and unreceived flags. The share, routing
 * and site-area getters fall back to the raw ids and siteArea when the richer SKU data is missing.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.acceptShowGiveAwayEndingCountDown
import com.obnotro.base.dal.endpoints.forum.response.giveAwayOnline
import com.obnotro.base.dal.endpoints.forum.response.hasJoinedGiveAway
import com.obnotro.base.dal.endpoints.forum.response.hasStock
import com.obnotro.base.dal.endpoints.forum.response.needWeChat
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayDetailResponse
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.priritia.sonkwoandroid.kit.PeriodUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRichTextUIData

class GiveAwayBizData(
    var siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,

    var giveAwayId: String = "",

    var processStatus: GiveAwayHallStatusEnum = GiveAwayHallStatusEnum.UNKNOWN,

    // region 通用基本信息
    var giveAwayName: String = "",
    var giveAwayOnline: Boolean = false,
    var giveAwayPeriodData: PeriodUIData = PeriodUIData.getNone(),
    var acceptCountDownShow: Boolean = false,
    var hasJoined: Boolean = false,
    var receivedStatus: GiveAwayReceivedStatusEnum? = null,
    // endregion 通用基本信息

    // region 赠送情况
    var hallTopBannerImage: String? = null,
    var rewardSkuId: String = "",
    var giveAwaySkuHallCover: String? = null,
    var giveAwaySkuInfo: PLPItemUIData? = null,
    var giveAwayIntroUIData: SkuRichTextUIData? = null,
    var hasStock: Boolean = false,
    var needBindWeChat: Boolean = false,
    // endregion 赠送情况

    // region 闲余 UI 数据
    var currentHasBindPhone: Boolean = false,
    var currentHasBindWeChat: Boolean = false,
    // endregion 闲余 UI 数据

) {

    /**
     * Only parseCommonInfo sets this, so hasPageData stays false until a detail response has been
     * applied.
     */
    var hasCommonInfo = false

    /**
     * True for every status that shows the reward was not received, including the offline,
     * expired, out-of-stock and logged-out states; GIVE_AWAY_HAS_JOINED and UNKNOWN give false.
     */
    val seemUnReceived: Boolean
        get() = when (processStatus) {
            GiveAwayHallStatusEnum.GIVE_AWAY_OFFLINE,
            GiveAwayHallStatusEnum.GIVE_AWAY_TIME_INVALID,
            GiveAwayHallStatusEnum.GIVE_AWAY_OUT_STOCK,
            GiveAwayHallStatusEnum.USER_UN_LOGIN,
            GiveAwayHallStatusEnum.GIVE_AWAY_UN_JOINED -> true
            else -> false
        }

    /**
     * Not the negation of seemUnReceived: with UNKNOWN, both flags are false.
     */
    val seemHasReceived: Boolean
        get() = when (processStatus) {
            GiveAwayHallStatusEnum.GIVE_AWAY_HAS_JOINED -> true
            else -> false
        }

    /**
     * Prefers the area reported on the loaded reward SKU; if that is null or parseKey returns
     * null, it falls back to the hall's siteArea.
     */
    val rewardSkuSiteArea: SiteAreaEnum
        get() = SiteAreaEnum.parseKey(giveAwaySkuInfo?.area) ?: siteArea

    /**
     * A blank name gives null, so callers can choose their own default title.
     */
    val giveAwayShareTitle: String?
        get() = giveAwayName.takeIf { it.isNotBlank() }

    val giveAwayShareLink: String?
        get() {
            val domain = "https://www.shop.example/"
            // Ensures exactly one slash before the path segment, whichever form the base string
            // takes.
            val validDomain = if (domain.endsWith("/")) domain else "$domain/"
            // Returns null rather than building a link with an empty id.
            val validAwayId = giveAwayId.takeIf { it.isNotBlank() } ?: return null
            // The query parameter carries the alias of the hall's site area, not of the reward
            // SKU's area.
            return "${validDomain}prezzie/${validAwayId}?source=${siteArea.siteAlias}"
        }

    val timeInvalid: Boolean
        get() = processStatus == GiveAwayHallStatusEnum.GIVE_AWAY_TIME_INVALID

    /**
     * Uses the loaded SKU's routing data when present; otherwise it builds a minimal bean from
     * rewardSkuId and rewardSkuSiteArea, and gives null if the id is blank too.
     */
    val rewardSkuRoutingInfo: SkuRoutingParamBean?
        get() {
            return giveAwaySkuInfo?.toRoutingInfo ?: rewardSkuId.takeIf { it.isNotBlank() }?.let {
                SkuRoutingParamBean.createBySkuBasicInfo(skuId = it, skuArea = rewardSkuSiteArea.key)
            }
        }

    val hasPageData: Boolean
        get() {
            // Example: with the detail loaded and hasJoined false, this is true at once; with
            // hasJoined true, it stays false until parseSkuInfo has set giveAwaySkuInfo.
            return hasCommonInfo && (!hasJoined || (giveAwaySkuInfo != null))
        }

    // region 绑定微信
    val isShowBindWechat: Boolean
        get() = needBindWeChat && !currentHasBindWeChat

    // endregion 绑定微信

    fun parseCommonInfo(detail: QueryGiveAwayDetailResponse) {
        this.giveAwayName = detail.giveAwayName.orEmpty()
        this.giveAwayOnline = detail.giveAwayOnline
        this.giveAwayPeriodData = PeriodUIData.mapFromGiveAwayDetail(detail)
        this.acceptCountDownShow = detail.acceptShowGiveAwayEndingCountDown

        // Blank image strings are stored as null, so the UI has only one "no image" case to
        // handle.
        this.hallTopBannerImage = detail.hallTopBannerImg?.takeIf { it.isNotBlank() }

        // A missing id becomes an empty string, and rewardSkuRoutingInfo then gives null unless
        // SKU info is loaded.
        this.rewardSkuId = detail.skuId.orEmpty()
        this.giveAwaySkuHallCover = detail.skuCoverImg?.takeIf { it.isNotBlank() }
        this.giveAwayIntroUIData = SkuRichTextUIData.mapFromGiveAwayDetail(detail)
        this.hasStock = detail.hasStock
        this.hasJoined = detail.hasJoinedGiveAway
        this.needBindWeChat = detail.needWeChat

        // Set after every field above is filled, so hasPageData never sees a half-applied detail.
        this.hasCommonInfo = true
    }

    /**
     * Replaces any earlier SKU info and maps the model as a game-type item.
     */
    fun parseSkuInfo(gameSkuInfo: SkuEndpointModel) {
        this.giveAwaySkuInfo = PLPItemUIData.mapBySkuEndpointModel(gameSkuInfo, SkuTypeOption.GAME)
    }
}
