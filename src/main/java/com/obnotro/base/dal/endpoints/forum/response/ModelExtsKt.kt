/*
 * Extension properties and functions that turn raw response models, whose fields are mostly
 * nullable strings, into typed values that screens can use directly. Most recommend-slot readers
 * follow one path: pick the slot with the largest numeric weight, then walk its theme down to the
 * first text link, picture link or custom mix entry, filtering by inTimeValid where needed. Flags
 * are read with String.toBoolean, which is true only for "true" in any letter case, or by
 * comparing against fixed code strings such as "1" or "2". Missing or malformed data comes back as
 * null, false, -1, 0 or an empty list, never as an exception. Some helpers call others, such as
 * checkSkuInSecKilEvent building the seckill id lists, so changing one changes the other.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.inTimeValid
import com.obnotro.base.dal.endpoints.service.picture
import com.obnotro.base.dal.endpoints.service.pictureAppOpt
import com.obnotro.base.dal.endpoints.service.text
import com.obnotro.base.dal.endpoints.service.textValue
import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.TextLinkBean
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture2
import com.obnotro.base.ext.tryFormattedNumbers
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCheckoutStatusInfoResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuPriceJavaResponse
import java.text.SimpleDateFormat
import unnamed.QuerySignInReminderSwitchResponse
import unnamed.SignInRecordModel
import unnamed.SignInRewardModel
import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionResponseJava
import com.obnotro.base.dal.endpoints.service.compareWithXDayUntilNow
import com.obnotro.base.dal.endpoints.service.supportCash

/**
 * 获取断点保留布局ID列表
 */
val QueryLayoutByKindResponse.breakPointRetainSupportedSlotIds: List<String>
    get() {
        // A new list is built on every read. It stays empty when theme or homeConfigSlot is null,
        // so callers never have to check for null.
        val slotIds = mutableListOf<String>()
        //首页断点保留-槽位
        this.theme?.homeConfigSlot?.let { breakPointRetainSlotContainerEndPointModels ->
            val breakPointRetainSlotContainerSlotIds = breakPointRetainSlotContainerEndPointModels.map { item->
                item.slotId
            }.filterNotNull()
            // Ids keep the order of homeConfigSlot. Duplicates are not removed, and entries with a
            // null slotId were dropped just above.
            slotIds.addAll(breakPointRetainSlotContainerSlotIds)
        }
        return slotIds
    }


/**
 * 按动态布局的支持的类型过滤
 */
fun QueryRecommendSlotByIdResponse.findSlotDataByGivenKinds(givenKinds: List<RecommendSlotEnum>): List<BaseLayoutRecommendSlotBean<*>> {
    // This map followed by filterNotNull works as a filter that keeps the response order. A slot
    // is dropped when parseKind returns null for its kind, and every slot is dropped when
    // givenKinds is empty.
    return this.map { layoutRecommendSlot ->
        val recommendSlotEnum = RecommendSlotEnum.parseKind(layoutRecommendSlot.kind)
        if (recommendSlotEnum != null && givenKinds.contains(recommendSlotEnum)){
            layoutRecommendSlot
        }else{
            null
        }
    }.filterNotNull()
}

/**
 * 获取槽位的标题
 */
val LayoutHomeFlashSaleSlotBean.slotTitle: String?
    get() {
        // Only the first text link is used, so a title placed in a later link is ignored. The
        // result is null when textLinks is empty.
        return this.theme?.textLinks?.firstOrNull()?.textValue
    }

//获取有效时间内的游戏ID列表
val LayoutHomeFlashSaleSlotBean.inTimeValidSkuIds: List<String>?
    get() {
        // The result is null, not empty, when theme or gameSkuList is missing.
        // getInTimeValidSkuList passes that null on unchanged.
        return this.theme?.gameSkuList?.filter {
            it?.inTimeValid == true
        }?.map {
            it?.skuId
        }?.filterNotNull()
    }

/**
 * Joins the ids chosen in the theme with the full models in skus. The result follows the order of
 * skus, not the theme's order, and a theme id with no matching model simply does not appear.
 */
fun LayoutHomeFlashSaleSlotBean.getInTimeValidSkuList(): List<SkuEndpointModel>? {
        val inTimeValidSkuIds = this.inTimeValidSkuIds
        return if (inTimeValidSkuIds != null){
            this.skus?.filter {
                inTimeValidSkuIds.contains(it.skuId)
            }
        }else{
            // Null here means the theme list was missing. An empty list, by contrast, means no sku
            // was in its valid time or none matched.
            null
        }
    }

fun LayoutHomeFlashSaleSlotBean.getSlotSkuHorizontalCover(): Pair<String, String>? {
        // Returns the text and link of the first picture link, each defaulting to an empty string.
        // The pair is null only when there is no picture link at all, so an empty cover string is
        // possible.
        return this.theme?.pictureLinks?.firstOrNull()?.run {
            (this.text?:"") to (this.link?:"")
        }
    }

val LayoutHomeFlashSaleSlotBean.slotBackgroundImage: String?
    get() {
        // The background is the second picture link (index 1), while the cover uses the first.
        // Blank text is turned into null so that callers test a single case.
        return this.theme?.pictureLinks?.getOrNull(1)?.text?.let {
            if (it.isNullOrBlank()) null else it
        }
    }

val LayoutHomeFlashSaleSlotBean.slotCornerActionType: String?
    get() {
        return this.theme?.cornerAction?.type
    }

val LayoutHomeFlashSaleSlotBean.slotCornerActionLink: String?
    get() {
        return this.theme?.cornerAction?.link
    }

fun LayoutHomeFlashSaleSlotBean.getTimeLimitedRangeStart(): String? {
        // Start and end both come from the first text link, the same entry that slotTitle reads.
        return this.theme?.textLinks?.firstOrNull()?.startTimePoint
    }

fun LayoutHomeFlashSaleSlotBean.getTimeLimitedRangeEnd(): String? {
        return this.theme?.textLinks?.firstOrNull()?.endTimePoint
    }

/**
 * 获取Steam绑定槽位的标题
 */
val LayoutSteamBindSlotBean.slotTitle: String?
    get() {
        return this.theme?.customMixList?.firstOrNull()?.text
    }

/**
 * 获取Steam绑定槽位的图片
 */
val LayoutSteamBindSlotBean.slotImage: String?
    get() {
        // Uses pictureAppOpt, whereas the other image readers in this file use picture or
        // picture2.
        return this.theme?.customMixList?.firstOrNull()?.pictureAppOpt
    }

/**
 * 获取关注游戏槽位的标题
 */
val LayoutFocusSkuSlotBean.slotTitle: String?
    get() {
        return this.theme?.customMixList?.firstOrNull()?.text
    }

/**
 * 获取关注游戏槽位的图片
 */
val LayoutFocusSkuSlotBean.slotImage: String?
    get() {
        return this.theme?.customMixList?.firstOrNull()?.pictureAppOpt
    }

/**
 * 获取关注游戏槽位的游戏信息
 * 游戏内容是个数组，只取第一个
 */
fun LayoutFocusSkuSlotBean.getInTimeValidSku(): SkuEndpointModel? {
        // Only the first game of the first custom mix entry is looked at. If that game is not
        // inTimeValid, the result is null even when later games would qualify.
        val gameSku = this.theme?.customMixList?.firstOrNull()
            ?.gameSkuList?.firstOrNull()?.takeIf {
                it.inTimeValid == true
            }

        return if (gameSku != null){
            // Returns the first model with the same skuId. The result is null when skus is missing
            // or nothing matches.
            this.skus?.firstOrNull {
                it.skuId == gameSku.skuId
            }
        }else{
            null
        }
    }

/**
 * 获取槽位的标题
 */
val LayoutThreeColumnFixedRandomSlotBean.slotTitle: String?
    get() {
        return this.theme?.textLinks?.firstOrNull()?.textValue
    }

/**
 * 获取有效时间内的游戏ID列表
 */
val LayoutThreeColumnFixedRandomSlotBean.inTimeValidSkuIds: List<String>?
    get() {
        // Unlike the flash-sale version, this takes only the first game from each custom mix
        // entry. Example: entries with games [A,B], [C] and [] give the candidates A and C; B is
        // never considered and the empty entry is skipped.
        return this.theme?.customMixList?.mapNotNull {
            it.gameSkuList?.firstOrNull()
        }?.filter { //过滤有效时间内的游戏
            it.inTimeValid == true
        }?.mapNotNull {
            it.skuId
        }
    }


/**
 * 获取有效时间内的游戏列表
 */
fun LayoutThreeColumnFixedRandomSlotBean.getInTimeValidSkuList(): List<SkuEndpointModel>? {
        // Works like the flash-sale join: the order comes from skus, and null means the theme list
        // was missing.
        val inTimeValidSkuIds = this.inTimeValidSkuIds
        return if (inTimeValidSkuIds != null){
            this.skus?.filter {
                inTimeValidSkuIds.contains(it.skuId)
            }
        }else{
            null
        }
    }

/**
 * 获取槽位的标题
 */
val LayoutBigDataHomeGameAppSlotBean.slotTitle: String?
    get() {
        return this.theme?.textLinks?.firstOrNull()?.textValue
    }

/*================================================开屏广告的开始====================================================*/
fun QueryRecommendSlotByNameResponse.getValidSplashAdSlot(): RecommendSlotBean<SplashAdSlotTheme>? {

        // The random list wins whenever it is non-null, even if it is empty. In that case
        // maxByOrNull gives null, and splashAdSlot is not tried.
        return (this.splashAdRandomSlot ?: this.splashAdSlot).run {
            this?.asSequence()
                ?.maxByOrNull {
                    // A missing or non-numeric weight counts as 0. Example: weights "5", "abc" and
                    // "5" pick the first "5", because maxByOrNull keeps the first of equal maxima.
                    it.weight?.toIntOrNull() ?: 0
                }
        }?.takeIf {
            // The heaviest slot is dropped entirely when its theme has no custom mix entry. A
            // lighter slot that does have one is not used instead.
            it.theme?.customMixList?.firstOrNull() != null
        }
    }
/*================================================开屏广告的结束====================================================*/

/**
 * 获取我的页面顶部背景图
 */
fun QueryRecommendSlotByNameResponse.getMineTopBgImage(): String? {
        // Same weight rule as the splash ad. The image is the picture of the first custom mix
        // entry of the heaviest slot.
        return this.mineTopBgSlot?.asSequence()
            ?.maxByOrNull {
                it.weight?.toIntOrNull() ?: 0
            }
            ?.theme?.customMixList?.firstOrNull()?.picture
    }

// Each property picks the slot with the highest weight (first one on ties) and reads its theme data.
fun QueryRecommendSlotByNameResponse.getSearchPageBannerSlotIdAndItems(): Pair<String, List<CustomMixBean>>? {
        // The slot id defaults to an empty string. The items are the inTimeValid custom mix
        // entries, or an empty list when the theme has none. Null comes back only when
        // searchBannerSlot is null or empty.
        return searchBannerSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            val customMixList = it0.theme?.customMixList
            it0.slotId.orEmpty() to if (customMixList != null){
                customMixList.filter { it.inTimeValid }
            }else {
                emptyList()
            }
        }

    }

/**
 * Same shape as the search banner, reading walletBannerSlot.
 */
fun QueryRecommendSlotByNameResponse.getWalletPageBannerSlotIdAndItems(): Pair<String, List<CustomMixBean>>? {
        return walletBannerSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            val customMixList = it0.theme?.customMixList
            it0.slotId.orEmpty() to if (customMixList != null){
                customMixList.filter { it.inTimeValid }
            }else {
                emptyList()
            }
        }
    }

/**
 * 获取顶部钱包大图数据
 */
fun QueryRecommendSlotByNameResponse.getSlotBigImageSku(): SkuEndpointModel? {
        // Reads the same heaviest wallet slot as the banner helper, but returns its first sku
        // model instead of theme items.
        return walletBannerSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            it0.skus?.firstOrNull()
        }
    }

/**
 * 获取购物车大图图片
 */
fun QueryRecommendSlotByNameResponse.getAdWalletBannerImg(): String? {
        // The return inside let leaves the whole function, which here gives the same value as the
        // outer return. The image is picture2 of the first custom mix entry.
        return adWalletSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            return it0.theme?.customMixList?.firstOrNull()?.picture2
        }
    }

/**
 * 获取购物车大图配置数据
 */
fun QueryRecommendSlotByNameResponse.getAdWalletBannerLink(): String? {
        // Same slot and entry as the banner image, returning its link.
        return adWalletSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            return it0.theme?.customMixList?.firstOrNull()?.link
        }
    }

fun QueryRecommendSlotByNameResponse.getValidPaymentBottomHint(): List<TextLinkBean>? {
        // Example: three links where one is out of time and one has blank text leave a one-item
        // list. The final takeIf turns both null and empty into null, so callers see either hints
        // or nothing.
        return checkOutHintSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.theme?.textLinks?.filter {
            it.inTimeValid
        }?.filter {
            it.textValue.isNullOrBlank().not()
        }.takeIf {
            !it.isNullOrEmpty()
        }
    }

fun QueryRecommendSlotByNameResponse.getCartHint(): String? {
        // Reads theme.title.value of the heaviest cart hint slot. No time check is applied here.
        return cartHintSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.theme?.title?.value
    }

fun QueryRecommendSlotByNameResponse.getCartGameRecomTitle(): String? {
        // Takes the first inTimeValid link and returns its textValue, which may be blank. This
        // differs from cartRecommendTitle, which drops blank entries.
        return gameBigDataSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.theme?.textLinks?.filter {
            it.inTimeValid
        }?.firstOrNull()?.textValue
    }

// 最新购物车运营位
val QueryRecommendSlotByNameResponse.cartRecommendTitle: List<TextLinkBean>?
    get() {
        // Same source slot as getCartGameRecomTitle, but returns every valid link with non-blank
        // text, or null when none remain.
        return gameBigDataSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.theme?.textLinks?.filter {
            it.inTimeValid
        }?.filter {
            it.textValue.isNullOrBlank().not()
        }.takeIf {
            !it.isNullOrEmpty()
        }
    }

// Helpers that pick the best-weighted slot from a recommend response and read its
// text, link and picture values.
fun QueryRecommendSlotByNameResponse.getValidPaymentBottomHintVirtual(): List<TextLinkBean>? {
        // The heaviest slot is chosen the same way: a weight that is missing or not an integer
        // counts as 0, and the first slot wins on ties.
        val validSlotBean = this.checkOutHintVirtualSlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        // Applies the same two filters as getValidPaymentBottomHint, but to
        // checkOutHintVirtualSlot. Null or empty results become null.
        val textLinks = validSlotBean?.theme?.textLinks
        return textLinks?.filter {
            it.inTimeValid
        }?.filter {
            !it.textValue.isNullOrBlank()
        }.takeIf { t ->
            t?.isNotEmpty() == true
        }
    }

fun QueryRecommendSlotByNameResponse.getAlipayNativeTip(): Pair<String, String>? {
        val validSlotBean = this.aliPaySlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        // Takes the first inTimeValid link only. If that link's text is blank, the result is null;
        // later links are not tried.
        return validSlotBean?.theme?.textLinks?.firstOrNull {
            it.inTimeValid
        }?.let { textLinkBean ->
            textLinkBean.textValue?.takeIf { f ->
                f.isNotBlank()
            }?.let {
                // The text must be non-blank, while the link defaults to an empty string. Callers
                // therefore always get a non-null link.
                Pair(it, textLinkBean.link.orEmpty())
            }
        }
    }

/**
 * Same rule as the Alipay tip, reading aliHKPaySlot.
 */
fun QueryRecommendSlotByNameResponse.getAlipayHKTip(): Pair<String, String>? {
        val validSlotBean = this.aliHKPaySlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        return validSlotBean?.theme?.textLinks?.firstOrNull {
            it.inTimeValid
        }?.let { textLinkBean ->
            textLinkBean.textValue?.takeIf { f ->
                f.isNotBlank()
            }?.let {
                Pair(it, textLinkBean.link.orEmpty())
            }
        }
    }

/**
 * Same rule as the Alipay tip, reading wechatPaySlot.
 */
fun QueryRecommendSlotByNameResponse.getWechatNativeTip(): Pair<String, String>? {
        val validSlotBean = this.wechatPaySlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        return validSlotBean?.theme?.textLinks?.firstOrNull {
            it.inTimeValid
        }?.let { textLinkBean ->
            textLinkBean.textValue?.takeIf { f ->
                f.isNotBlank()
            }?.let {
                Pair(it, textLinkBean.link.orEmpty())
            }
        }
    }

/**
 * Same rule as the Alipay tip, reading wechatHKPaySlot.
 */
fun QueryRecommendSlotByNameResponse.getWechatHKTip(): Pair<String, String>? {
        val validSlotBean = this.wechatHKPaySlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        return validSlotBean?.theme?.textLinks?.firstOrNull {
            it.inTimeValid
        }?.let { textLinkBean ->
            textLinkBean.textValue?.takeIf { f ->
                f.isNotBlank()
            }?.let {
                Pair(it, textLinkBean.link.orEmpty())
            }
        }
    }

/**
 * Unlike the payment tips, there is no inTimeValid check and the raw text is used instead of
 * textValue.
 */
fun QueryRecommendSlotByNameResponse.getSignInBannerImg(): Pair<String, String?>? {
        val validSlotBean = this.appSignInBannerSlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        return validSlotBean?.theme?.textLinks?.firstOrNull()?.let {
            // If text is null, the return null leaves the function. A blank text is still
            // returned, and the link may be null.
            Pair(it.text ?: return null, it.link)
        }
    }

fun QueryRecommendSlotByNameResponse.getSecKilHallTopImg(): String? {
        // Takes the first slot in response order, not the heaviest one.
        return this.secKilHallTopImgSlot?.firstOrNull()?.theme?.customMixList?.firstOrNull()?.picture
    }

fun QueryRecommendSlotByNameResponse.getCommunityHallBannerSlotIdAndItems(): Pair<String, List<CustomMixBean>>? {
        // Equivalent to the search banner helper, reading communityBannerV1Slot.
        val validSlotBean = this.communityBannerV1Slot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        return validSlotBean?.let {
            Pair(
                it.slotId.orEmpty(),
                it.theme?.customMixList?.filter { bean ->
                    bean.inTimeValid
                } ?: emptyList()
            )
        }
    }

/**
 *<p>
 * 激活相关图标是否有效（都为不空字符串）
 *</p>
 */
val ActiveIconModel?.iconValid : Boolean get() = this != null && !this.stateOffIcon.isNullOrBlank() && !this.stateOnIcon.isNullOrBlank()

/**
 *<p>
 * 获取sku当前内容每人限购数量，如果接口没有限制数量，将始终返回-1
 *</p>
 */
val SkuDetailJavaResponse.buyLimitCount : Int get() = (this.limitBuyNum ?: "").toIntOrNull() ?: -1

/**
 *<p>
 * sku详情接口是否表示当前商品是否有购买限制
 *</p>
 */
val SkuDetailJavaResponse.hasBuyLimit : Boolean get() = buyLimitCount > 0



/**
 *<p>
 * 获取消息一级类型文本
 *</p>
 */
fun MessageModel.getPrimaryKindValue() : String? = kind ?.let {
    // Matches the exact code strings "0" to "18", so a value such as " 1" or "01" falls into else.
    // An unknown code and a null kind both give null.
    when(it) {
        "0" -> "operate"
        "1" -> "comment"
        "2" -> "reply"
        "3" -> "follow"
        "4" -> "like"
        "5" -> "at"
        "6" -> "headline_auth"
        "7" -> "key"
        "8" -> "wish"
        "9" -> "register_reward"
        "10" -> "cps"
        "11" -> "club"
        "12" -> "support"
        "13" -> "sale"
        "14" -> "activity"
        "15" -> "bigdata"
        "16" -> "order"
        "17" -> "epic_plus_one"
        "18" -> "giveaway"
        else -> null
    }
}

/**
 *<p>
 * 获取消息二级类型文本
 *</p>
 */
fun MessageModel.getSecondaryKindValue() : String? = subKind ?.let { it.ifBlank { null } }

/**
 *<p>
 * 关联的链接地址
 *</p>
 */
val MessageModel.relationLink : String? get() = relation ?.link ?.ifBlank { null }

/**
 *<p>
 * 获取关联订单id
 *</p>
 */
val MessageModel.relationOrderId : String? get() = relation ?.order ?.ifBlank { null }

/**
 *<p>
 * 获取关联商品的Triple(目标Id、区域、图片)
 *</p>
 */
fun MessageModel.getRelationSkuInfo() : Triple<String, String, String?>? {

    // Prefers relation.targetId and falls back to the first game_id entry. Blank values count as
    // missing, and without any id the whole result is null.
    val targetId = relation ?.targetId ?.ifBlank { null } ?: (relation ?.game_id ?.firstOrNull() ?.ifBlank { null }) ?: return null

    // The area is required, so a message with an id but no area still gives null. The image below
    // is optional.
    val area = relation ?.area ?.ifBlank { null } ?: return null

    val image = relation ?.image ?.ifBlank { null }

    return Triple(targetId, area, image)
}

/**
 *<p>
 * 我的帖子是否隐藏
 *</p>
 */
val PrivacySettingsStatusResponse.myPostHidden : Boolean get() = this.hiddenPost.toBoolean()

/**
 *<p>
 * 我的游戏点评是否隐藏
 *</p>
 */
val PrivacySettingsStatusResponse.myGameReviewHidden : Boolean get() = this.hiddenReview.toBoolean()

/**
 *<p>
 * 我的评论回复是否隐藏
 *</p>
 */
val PrivacySettingsStatusResponse.myCommentReplyHidden : Boolean get() = this.hiddenReply.toBoolean()

/**
 *<p>
 * 我的 obnotro 游戏信息是否隐藏
 *</p>
 */
val PrivacySettingsStatusResponse.myObnotroGameInfoHidden : Boolean get() = this.hiddenObnotroGame.toBoolean()

/**
 *<p>
 * 我的 steam 游玩信息是否隐藏
 *</p>
 */
val PrivacySettingsStatusResponse.mySteamGameInfoHidden : Boolean get() = this.hiddenSteamGame.toBoolean()

/**
 *<p>
 * 我的 epic 游玩信息是否隐藏
 *</p>
 */
val PrivacySettingsStatusResponse.myEpicGameInfoHidden : Boolean get() = this.hiddenEpicGame.toBoolean()

/**
 *<p>
 * 我的愿望单是否隐藏
 *</p>
 */
val PrivacySettingsStatusResponse.myWishListHidden : Boolean get() = this.status == "2"

/**
 *<p>
 * 平均游玩时长文本（e.g 20h）
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getAvgPlayerTimeFmt() : String? = this.avgPlayerTime ?.let { time -> "${time}h" }

/**
 *<p>
 * 平均游玩时长排名文本
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getAvgPlayerTimeRankFmt() : String? = this.avgPlayerTimeRank ?.let { rank -> "No.${rank}" }

/**
 *<p>
 * 格式化后的总玩家量文案
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getTotalPlayerCountFmt() : String? = this.totalPlayerCount ?.let(String::tryFormattedNumbers)

/**
 *<p>
 * 格式化后的实时在线人数文案
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getCurrentOnlinePlayerCountFmt() : String? = this.currentOnlineCount ?.let(String::tryFormattedNumbers)

/**
 *<p>
 *格式化后的实时在线人数排名文案
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getCurrentOnlinePlayerCountRankFmt() : String? = this.currentOnlineRank ?.let { rank -> "No.${rank}" }

/**
 *<p>
 * 格式化后的上一天的最大在线人数文案
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getYesterdayOnlinePlayerCountMaxFmt() : String? = this.yesterdayOnlineCountMax ?.let(String::tryFormattedNumbers)

/**
 *<p>
 * 格式化后的上一天的最大在线人数排名
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getYesterdayOnlinePlayerCountMaxRankFmt() : String? = this.yesterdayOnlineCountMaxRank ?.let { rank -> "No.${rank}" }

/**
 *<p>
 * 当月的最大在线人数文案
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getCurrentMonthOnlinePlayerCountMaxFmt() : String? = this.currentMonthOnlineCountMax ?.let(String::tryFormattedNumbers)

/**
 *<p>
 * 当月的最大在线人数排名
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getCurrentMonthOnlinePlayerCountMaxRankFmt() : String? = this.currentMonthOnlineCountMaxRank ?.let { rank -> "No.${rank}" }

/**
 *<p>
 * 在线人数日趋势，first表示时间戳，second表示人数
 *</p>
 */
fun QuerySkuSteamPlayerInfoResponse.getOnlinePlayerCountDaysTrendList() : List<Pair<Number, Number>>? = this.onlinePlayerCountRecordList ?.mapNotNull { record ->
    record.recordTimestamp ?.getToTimestampInMs() ?.takeIf { it >= 0} ?. let { timestamp ->
        record.recordCount ?.toIntOrNull() ?. takeIf { count ->
            count >= 0
        } ?.let { count ->
            Pair(timestamp, count)
        }
    }
}?.ifEmpty { null } ?.sortedBy { it.first }

/**
 *<p>
 * 赠品活动是否在线中
 *</p>
 */
val QueryGiveAwayDetailResponse.giveAwayOnline: Boolean get() {
    // Only the exact string "2" counts as online; null or any other code gives false.
    val status = this.status
    return "2" == status
}

/**
 *<p>
 * 是否为游戏赠品
 *</p>
 */
val QueryGiveAwayDetailResponse.isGameSku: Boolean get() {
    // Only the exact string "1" marks a game gift.
    val skuCate = this.skuCate
    return "1" == skuCate
}

/**
 *<p>
 * 是否需要绑定微信才能参与
 *</p>
 */
val QueryGiveAwayDetailResponse.needWeChat : Boolean get() = this.requireBindWechat.toBoolean()

/**
 *<p>
 * 赠品是否有库存
 *</p>
 */
val QueryGiveAwayDetailResponse.hasStock : Boolean get() = !this.outOfStock.toBoolean()

/**
 *<p>
 * 用户是否已经参加过赠品活动
 *</p>
 */
val QueryGiveAwayDetailResponse.hasJoinedGiveAway : Boolean get() = this.hasJoined.toBoolean()

/**
 *<p>
 * 是否显示赠品活动倒计时
 *</p>
 */
val QueryGiveAwayDetailResponse.acceptShowGiveAwayEndingCountDown : Boolean get() = this.displayCountdown.toBoolean()

/**
 *<p>
 * 赠品认证校验结果是否通过
 *</p>
 */
val SubmitGiveAwayAuthResponse.authPassed : Boolean get() = this.pass.toBoolean()

/**
 *<p>
 * sec kill认证校验结果是否通过
 *</p>
 */
val SubmitSecKilAuthResponse.authPassed: Boolean get() = this.pass.toBoolean()

/**
 *<p>
 * 用户抢赠品成功，下一次请求需要延迟的毫秒数
 *</p>
 */
val QueryGiveAwayRewardStatusResponse.delayMsIfStockingSuccess : Long get() = (this.waitTime ?.toIntOrNull() ?.takeIf {
    // Converts seconds to milliseconds. Example: "3" gives 3000, while "0", "-5", "abc" or null
    // give 0. Multiplying by 1000L makes the product a Long, so a large Int does not overflow.
    it > 0
} ?: 0) * 1000L

/**
 *<p>
 * 订单详情中，sku对应的所有激活码，如果没有激活码则返回null, e.g ["code1", "code2"]
 *</p>
 */
val QuerySkuActivationCodeResponse.allSkuActivationCodes : List<String>? get() = this.activationCodeList ?.mapNotNull {
    // Blank codes are dropped. If nothing is left, the next step turns the empty list into null.
    it.activationCode ?.ifBlank { null }
} ?.takeIf {
    it.isNotEmpty()
}

/**
 *<p>
 * 是否已绑定微信
 *</p>
 */
val QueryUserBindStatusResponse.hasBindWeChat: Boolean get() = this.wxBind.toBoolean()

/**
 *<p>
 * 是否已绑定手机号
 *</p>
 */
val QueryUserBindStatusResponse.hasBindPhone: Boolean get() = this.phoneBind.toBoolean()

/**
 *<p>
 * 支付成功后后端返回的订单id
 *</p>
 */
fun QueryVirtualPaymentsResponse.getPaymentOrderId(): String? = this.orderDetail ?.orderId ?.ifBlank { null }

/**
 *<p>
 * 支付成功后后端返回的订单类型
 *</p>
 */
fun QueryVirtualPaymentsResponse.getPaymentOrderType(): String? = this.orderDetail ?.orderType

/**
 * Counts distinct non-blank sku ids, not quantities. Example: two order lines for the same sku
 * with quantity 3 each give 1.
 */
val QueryVirtualPaymentsResponse.orderSkuCount: Int
    get() = getOrderSkuIdList().size

/**
 * @see QueryVirtualPaymentsResponse.getOrderSkuIdList
 *
 * 获取订单中的商品ID列表
 */
public fun QueryVirtualPaymentsResponse.getOrderSkuIdList(): List<String> =
    orderDetail?.orderGames?.mapNotNull { data -> data.sku?.id?.takeIf { id -> id.isNotBlank() } }
        ?.distinct() ?: emptyList()

/**
 * 获取订单中的商品ID和数量的列表
 * @see QueryVirtualPaymentsResponse.getOrderSkuIdCountPairList
 */
public fun QueryVirtualPaymentsResponse.getOrderSkuIdCountPairList(): List<Pair<String, Int>> =
    orderDetail?.orderGames?.fold(mutableMapOf<String, Int>()) { acc, spu ->
        // 数量缺失或不大于0时按1计算
        val spuQuantity = spu.quantity?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        // Lines are merged by sku id into a map that keeps first-seen order. Example: (A, "2"),
        // (A, "0") and (B, null) give A=3 and B=1, because a quantity that is missing, zero or
        // negative counts as 1. Lines with a blank id are skipped.
        spu.sku?.id?.takeIf { data -> data.isNotBlank() }?.also { id ->
            acc[id] = acc.getOrElse(id) { 0 } + spuQuantity
        }
        // The fold must hand back the same map each step; toList then gives pairs in first-seen
        // order, or an empty list when orderGames is missing.
        acc
    }?.toList().orEmpty()

/**
 * 获取订单中的商品种类
 * @see QueryVirtualPaymentsResponse.getOrderSkuCate
 */
public fun QueryVirtualPaymentsResponse.getOrderSkuCate(): String? =
    orderDetail?.orderCate

/**
 * @see QueryVirtualPaymentsResponse.getPaymentAmount
 *
 * 获取订单需要付款的金额
 */
public fun QueryVirtualPaymentsResponse.getPaymentAmount(): String? =
    orderDetail?.orderSubtotal?.takeIf { data -> data.isNotBlank() }

/**
 * @see QueryVirtualPaymentsResponse.getOrderCreatedTimePoint
 *
 * 获取订单创建的时间戳（ms毫秒）
 */
public fun QueryVirtualPaymentsResponse.getOrderCreatedTimePoint(): String? =
    orderDetail?.orderCreateTime?.run {
        getToTimestampInMs().toString()
    }

/**
 * @see QueryVirtualPaymentsResponse.getUnSupportedChooseCashPaymentMethodList
 *
 * 获取购买订单不支持的（现金）方式列表
 */
public fun QueryVirtualPaymentsResponse.getUnSupportedChooseCashPaymentMethodList():
    List<Triple<String, PaymentMethodEnum, String>>? = paymentsDetail?.run {
    // The result is null both when paymentsDetail is missing and when no unsupported entry added a
    // triple.
    mutableListOf<Triple<String, PaymentMethodEnum, String>>().also { list ->
        unSupportedPayments?.forEach { data ->
            (data.obnotroPay.takeIf { obnotroPay == null }?.let {
                Triple(it, PaymentMethodEnum.OBNOTRO_PAY, data.reasonValue.orEmpty())
            })?.let(list::add)
        }
    }.takeIf { data -> data.isNotEmpty() }
}

/**
 * @see QueryVirtualPaymentsResponse.getSupportedCashPaymentMethodList
 *
 * 获取购买订单支持的（现金）方式列表
 */
public fun QueryVirtualPaymentsResponse.getSupportedCashPaymentMethodList():
    List<Pair<String, PaymentMethodEnum>>? =
    paymentsDetail?.run {
        // Insertion order fixes the order the options come out in: Alipay, Alipay HK, WeChat,
        // WeChat HK, then obnotro pay. Blank values are kept here. The result is null when no
        // option is present or paymentsDetail is missing.
        mutableListOf<Pair<String, PaymentMethodEnum>>().also { list ->
            alipay?.let { list.add(Pair(it, PaymentMethodEnum.ALI_PAY)) }
            aliHKPay?.let { list.add(Pair(it, PaymentMethodEnum.ALI_HK_PAY)) }
            wechatPay?.let { list.add(Pair(it, PaymentMethodEnum.WECHAT_PAY)) }
            wechatHKPay?.let { list.add(Pair(it, PaymentMethodEnum.WECHAT_HK_PAY)) }
            obnotroPay?.let { list.add(Pair(it, PaymentMethodEnum.OBNOTRO_PAY)) }
        }
    }.takeIf { data -> data?.isNotEmpty() == true }

/**
 * 获取可用的（来自任意的支付选项）
 *
 * @see QueryVirtualPaymentsResponse.getAnyValidPaymentMethodValue
 * @return 可用的支付选项对应值
 */
public fun QueryVirtualPaymentsResponse.getAnyValidPaymentMethodValue(): String? =
    paymentsDetail?.run {
        // This fallback order differs from the supported-cash list. It is Alipay, WeChat, obnotro
        // pay, points, then the HK variants. Blank values are passed over here.
        alipay?.takeIf { data -> data.isNotBlank() }
            ?: wechatPay?.takeIf { data -> data.isNotBlank() }
            ?: obnotroPay?.takeIf { data -> data.isNotBlank() }
            ?: pointsPay?.takeIf { data -> data.isNotBlank() }
            ?: aliHKPay?.takeIf { data -> data.isNotBlank() }
            ?: wechatHKPay?.takeIf { data -> data.isNotBlank() }
    }

/**
 * Only the exact, case-sensitive "complete" gives true; null or any other status gives false.
 */
public fun QueryVirtualPayResponse.getCompletedStatus(): Boolean = when (status) {
    "complete" -> true
    else -> false
}


/**
 * @see QueryVirtualPaymentsResponse.getSupportedPointsPaymentMethodList
 *
 * 获取购买订单支持的积分支付方式列表
 */
public fun QueryVirtualPaymentsResponse.getSupportedPointsPaymentMethodList():
    List<Pair<String, PaymentMethodEnum>>? =
    paymentsDetail?.run {
        // The list holds at most one entry, the points option, so a null result means pointsPay is
        // null or paymentsDetail is missing.
        mutableListOf<Pair<String, PaymentMethodEnum>>().also { list ->
            pointsPay?.let { list.add(Pair(it, PaymentMethodEnum.POINTS_PAY)) }
        }
    }.takeIf { data -> data?.isNotEmpty() == true }

/**
 * @see HomeRecomTabModel.isTextTab
 *
 * 是否是文本Tab
 * */
public fun HomeRecomTabModel.isTextTab(): Boolean =
    (!isImageTab() && !tabTitle.isNullOrBlank())

/**
 * @see HomeRecomTabModel.isImageTab
 *
 * 是否是图片Tab
 * */
public fun HomeRecomTabModel.isImageTab(): Boolean =
    !tabIconOff.isNullOrBlank() && !tabIconOn.isNullOrBlank()

/**
 * @see HomeRecomTabModel.getImageTabImgWidHeiRate
 *
 * 获取图片Tab的单个icon的宽高比
 * */
public fun HomeRecomTabModel.getImageTabImgWidHeiRate(): Float? {
    // A ratio is only computed for image tabs, meaning both icon URLs are non-blank.
    if (!isImageTab()) return null
    val model = tabIconImgSize ?: return null
    // Width divided by height of the unselected icon. Example: "60" and "20" give 3.0. A zero,
    // negative or non-numeric side makes the non-local return give null, so no division by zero
    // can happen.
    return (model.unselectedImgWidth?.toFloatOrNull()?.takeIf { it > 0 } ?: return null)
        .div(model.unselectedImgHeight?.toFloatOrNull()?.takeIf { it > 0 } ?: return null)
}

/**
 * @see HomeRecomTabModel.isHomeActivityTab
 *
 * 是否是活动Tab
 * */
public fun HomeRecomTabModel.isHomeActivityTab(): Boolean =
    "2".equals(tabType)

/**
 * @see HomeRecomTabModel.isHomeRankingTab
 *
 * 是否是排行榜Tab
 * */
public fun HomeRecomTabModel.isHomeRankingTab(): Boolean =
    "3".equals(tabType)

/**
 * @see HomeRecomTabModel.isHomeRNTab
 *
 * 是否是RN原生入口的Tab
 * */
public fun HomeRecomTabModel.isHomeRNTab(): Boolean =
    "4".equals(tabType)

/**
 * @see HomeRecomTabModel.isHomeWebTab
 *
 * 是否是H5入口的Tab
 * */
public fun HomeRecomTabModel.isHomeWebTab(): Boolean =
    "5".equals(tabType)

/**
 * @see HomeRecomTabModel.getWeightInt
 *
 * 获取Tab的权重
 * */
public fun HomeRecomTabModel.getWeightInt(): Int =
    weight?.toIntOrNull() ?: 0

/**
 * @see QuerySignInReminderSwitchResponse.getSwitch
 * 获取当前签到提醒开关当前是否是打开的
 *
 * */
public fun QuerySignInReminderSwitchResponse.getSwitch(): Boolean =
    clockIn.toBoolean()

/**
 * @see SignInRecordModel.getSignedInByNormal
 *
 * 是否是正常签到的
 *
 * */
public fun SignInRecordModel.getSignedInByNormal(): Boolean =
    "1".equals(type)

/**
 * @see SignInRecordModel.getSignedInBySup
 *
 * 是否是补签的
 *
 * */
public fun SignInRecordModel.getSignedInBySup(): Boolean =
    "2".equals(type)

/**
 * @see SignInRecordModel.getSpecialReward
 *
 * 获取额外签到的奖励
 * */
public fun SignInRecordModel.getSpecialReward(): SignInRewardModel? =
    rewards?.getOrNull(0)

/**
 * A new SimpleDateFormat is made on each call because the class keeps state while parsing. It
 * reads midnight in the device's default time zone, is lenient by default so out-of-range fields
 * roll over, and ignores trailing text.
 */
public fun SignInRecordModel.getSrcDateTimePoint(): Long? { return try {
    val sdf = SimpleDateFormat("yyyy-MM-dd");
    // A null or blank srcDate leaves the function with null via the return inside the elvis,
    // before parse runs.
    sdf.parse(srcDate?.takeIf { it.isNotBlank() } ?: return null)?.time
} catch (e: Exception) {
    // A ParseException from text that does not fit the pattern ends here, so callers see null
    // rather than a crash.
    null
} }

/**
 * @see SignInRewardModel.getSrcDateTimePoint
 *
 * 根据目标日期模型获取签到的时间点
 * */
public fun SignInRewardModel.getSrcDateTimePoint(): Long? { return try {
    // Same parsing rules as the record version, applied to the reward's srcDate.
    val sdf = SimpleDateFormat("yyyy-MM-dd");
    sdf.parse(srcDate?.takeIf { it.isNotBlank() } ?: return null)?.time
} catch (e: Exception) {
    null
} }

/**
 * @see SignInRewardModel.getNeedAccSignedInDays
 *
 * 获取需要累计签到的天数才能达到获取当前签到的奖励
 * */
public fun SignInRewardModel.getNeedAccSignedInDays(): Int =
    days?.toIntOrNull() ?: 0

/**
 * @see SignInRewardModel.isAllDoneReward
 *
 * 获取当前奖励是否是全部完成的奖励
 * */
public fun SignInRewardModel.isAllDoneReward(): Boolean =
    allFlag?.toBoolean() == true

/**
 * @see QueryUserMemberInfoResponse.isMember
 *
 * 用户是否是会员
 * @return 是否是会员
 */
public fun QueryUserMemberInfoResponse.isMember(): Boolean =
    (memberLevel?.toDoubleOrNull()?.toInt() ?: 0) > 0

/**
 * @see QueryUserMemberInfoResponse.getHasConfirmed
 *
 * 用户是否已经同意会员协议
 * @return 是否同意会员协议 true 是 false 否
 */
public val QueryUserMemberInfoResponse.hasConfirmed: Boolean get() =
    agreeVip?.toBoolean() == true

/**
 * @see QueryUserMemberInfoResponse.isTopLevelMember
 *
 * 用户是不是顶级会员
 * @return 是否是顶级会员 true 是 false 否
 */
public fun QueryUserMemberInfoResponse.isTopLevelMember(): Boolean =
    isTopLevel?.toBoolean() == true

/**
 * @see BatchQuerySkuPriceJavaResponse.findActivePriceBySkuId
 *
 * 根据skuId获取激活价格
 * @param skuId sku Id
 * */
public fun BatchQuerySkuPriceJavaResponse.findActivePriceBySkuId(skuId: String?): String? =
    skuId?.takeIf { it.isNotBlank() }
        ?.let { it ->
            find { model -> model.skuId == it }?.activePrice
        }

/**
 * @see BatchQuerySkuCheckoutStatusInfoResponse.onPreSecKilEventSkuIds
 *
 * 获取秒杀尚未开始的sku
 * @return skuId列表 如果列表为空 返回null
 * */
public fun BatchQuerySkuCheckoutStatusInfoResponse.onPreSecKilEventSkuIds(): List<String>? =
    (this.filter { it.hasNotStartedSecKill.toBoolean() }.mapNotNull { it.skuId?.takeIf { id -> id.isNotBlank() } })
        .takeIf { it.isNotEmpty() }

/**
 * @see QuerySignInBaseConfig.getSignInConfigScore
 * 签到配置：用户每次签到获得的积量(显示用)
 *
 * */
public fun QuerySignInBaseConfig.getSignInConfigScore(): String =
    score.orEmpty()

// Extension helpers that read status, access, wallet, third-party account, cart and address
// data from response models.
fun BatchQuerySkuCheckoutStatusInfoResponse.inProgressSecKilEventSkuIds(): List<String>? =
    filter { it.hasStartedSecKill?.toBoolean() == true }
        .mapNotNull { msi -> msi.skuId?.takeIf { it.isNotBlank() } }
        .ifEmpty { null }

/**
 * The result is false for a null or blank id, and when neither flag is set.
 */
fun BatchQuerySkuCheckoutStatusInfoResponse.checkSkuInSecKilEvent(
    skuId: String?,
    checkInProgress: Boolean = false,
    checkOnPre: Boolean = false
) = if (skuId.isNullOrBlank()) false else {
    when {
        // checkInProgress wins when both flags are true. Each call rebuilds the full id list, and
        // a null list (no matching sku) falls back to false through the elvis.
        checkInProgress -> inProgressSecKilEventSkuIds()?.contains(skuId)
        checkOnPre -> onPreSecKilEventSkuIds()?.contains(skuId)
        else -> false
    } ?: false
}

/**
 * visitLimit codes "0" to "3" each map to one of these four flags. Any other value, or null, makes
 * all four false.
 */
val QueryUserInfoResponse.isUserNormalAccess: Boolean
    get() = "0" == visitLimit

val QueryUserInfoResponse.isUserUnIdentifiedAccess: Boolean
    get() = "1" == visitLimit

val QueryUserInfoResponse.isUserNoAccess: Boolean
    get() = "2" == visitLimit

val QueryUserInfoResponse.isUserLimitedAccess: Boolean
    get() = "3" == visitLimit

/**
 * This is a display value, not a real stock count. A saleOut of "true" gives "0", any other
 * non-null value gives "1000", and a missing saleOut or secKilSku gives an empty string.
 */
fun SecKilEventModelJava.getMockSkuLeftCountBySaleOutStatus(): String {
        return secKilSku?.saleOut?.let { outStatus ->
            if (outStatus.toBoolean()) "0" else "1000"
        } ?: ""
    }

/**
 * Models with a blank sku id or no limitations are dropped. If nothing is left, the result is null
 * instead of an empty list.
 */
fun List<SecKilEventModelJava>.getToSkuLimitationPairList(): List<Pair<String, List<EventJoinLimitationModel>>>? {
        return mapNotNull { seKilModel ->
            val skuId = seKilModel.secKilSku?.skuId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val limitationList = seKilModel.joinLimitationList?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            skuId to limitationList
        }.ifEmpty { null }
    }

/**
 * Uses the same filter as getToSkuLimitationPairList, but keeps the whole model; the sku id is
 * only checked, not stored.
 */
val List<SecKilEventModelJava>.toEventLimitationPairList: List<Pair<SecKilEventModelJava, List<EventJoinLimitationModel>>>?
    get() {
        return mapNotNull { seKilModel ->
            seKilModel.secKilSku?.skuId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val limitationList = seKilModel.joinLimitationList?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            seKilModel to limitationList
        }.ifEmpty { null }
    }

/**
 * Only the exact string "1" counts as activated.
 */
val QueryWalletInfoResponse.isWalletActivated: Boolean
    get() = "1" == hasActivated

val QueryWalletBalanceResponse.isWalletActivated: Boolean
    get() = "1" == hasActivated

/**
 * Each of these account flags scans the whole list, parsing every kind through parseKindIntVal.
 */
val QueryMyThirdAccountsResponse.hasBindWeChat: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.WE_CHAT }

val QueryMyThirdAccountsResponse.hasBindQQ: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.QQ }

val QueryMyThirdAccountsResponse.hasBindAlipay: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.ALI_PAY }

/**
 * Returns the first Alipay account when several are bound.
 */
val QueryMyThirdAccountsResponse.alipayAccount: MyThirdAccountModel?
    get() = firstOrNull { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.ALI_PAY }

val QueryMyThirdAccountsResponse.hasBindSteam: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.STEAM }

val QueryMyThirdAccountsResponse.hasBindEpic: Boolean
    get() = any { ThirdAccountPlatformEnum.parseKindIntVal(it.kind) == ThirdAccountPlatformEnum.EPIC }

/**
 * A cart item is invalid when its sku model is missing, its status is not "0", or supportCash is
 * false.
 */
fun CartSkuList.isInvalidCartSku() = sku?.run { !isInSales() || !supportCash }?:true

fun CartSkuInfoModel.isInSales() = status == "0"

fun CartSkuList.isMonthAgoAdded() = compareWithXDayUntilNow(30, true)

fun CartActionResponseJava.findCartItemBySkuId(skuId: String?): CartSkuList? {
    // A null or blank id returns null right away, so a blank id can never match an item whose
    // skuId is blank.
    if (skuId == null || skuId.isBlank()) return null
    return cartSkuList?.find { it.sku?.skuId == skuId }
}

fun BatchQuerySecKilEventCountDataResponse.findPurchasedCountInSecKilEvent(eventId: String): Int? {
    // The first event with an equal id is used. A count that is not an integer gives null, just
    // like a missing event.
    return firstOrNull { it.eventId == eventId }?.count?.toIntOrNull()
}

val LuckyBagKeyAndExchangeInfoModel.luckyBagExchangeable: Boolean
    get() = exchangeable?.toBoolean()?:false

/**
 * The exchange status "1" means exchanging and "2" means exchanged. A missing exchangeInfo makes
 * both flags false.
 */
val LuckyBagKeyAndExchangeInfoModel.luckyBagExchanging: Boolean
    get() = "1" == exchangeInfo?.status

val LuckyBagKeyAndExchangeInfoModel.luckyBagHasExchanged: Boolean
    get() = "2" == exchangeInfo?.status

val LuckyBagKeyAndExchangeInfoModel.luckyBagKeyReceived: Boolean
    get() = exposed?.toBoolean()?:false

val LuckyBagKeyAndExchangeInfoModel.luckyBagInRefunding: Boolean
    get() = refunding?.toBoolean()?:false

/**
 * fulfillStatus "2" is restocking and "3" is pre-sale; every other value makes both false.
 */
val LuckyBagKeyAndExchangeInfoModel.luckyBagInRestocking: Boolean
    get() = "2" == fulfillStatus

val LuckyBagKeyAndExchangeInfoModel.luckyBagInPreSale: Boolean
    get() = "3" == fulfillStatus

/**
 * Only the first default address is checked. If its id is blank the result is null, even when
 * another address is marked default.
 */
val QueryUserAddressListResponse.defaultAddressId: String?
    get() = firstOrNull { it.isDefault?.toBoolean() == true }?.addressId?.takeIf { it.isNotBlank() }


/**
 * Takes the first address in list order, whether or not it is the default.
 */
fun QueryUserAddressListResponse.getFirstAddressId(): String? = firstOrNull()?.addressId?.takeIf { it.isNotBlank() }
