package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.ext.tryFormattedNumbers
import com.obnotro.base.utils.getToTimestampInMs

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
val MessageModel.primaryKindValue : String? get() = kind ?.let {
    // Codes outside "0" to "18", including blank ones, map to null instead of failing, so callers
    // must handle an unknown primary kind.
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
val MessageModel.secondaryKindValue : String? get() = subKind ?.let { it.ifBlank { null } }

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
val MessageModel.relationSkuInfo : Triple<String, String, String?>? get() {

    // Prefers a non-blank targetId; otherwise falls back to the first game_id entry. A blank first
    // game_id is not skipped in favour of later entries, so the whole result becomes null.
    val targetId = relation ?.targetId ?.ifBlank { null } ?: (relation ?.game_id ?.firstOrNull() ?.ifBlank { null }) ?: return null

    // A missing or blank area makes the whole Triple null even when a target id exists, because
    // the caller needs both; only the image may be absent.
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
val QuerySkuSteamPlayerInfoResponse.avgPlayerTimeFmt : String? get() = this.avgPlayerTime ?.let { time -> "${time}h" }

/**
 *<p>
 * 平均游玩时长排名文本
 *</p>
 */
val QuerySkuSteamPlayerInfoResponse.avgPlayerTimeRankFmt : String? get() = this.avgPlayerTimeRank ?.let { rank -> "No.${rank}" }

/**
 *<p>
 * 格式化后的总玩家量文案
 *</p>
 */
val QuerySkuSteamPlayerInfoResponse.totalPlayerCountFmt : String? get() = this.totalPlayerCount ?.let(::tryFormattedNumbers)

/**
 *<p>
 * 格式化后的实时在线人数文案
 *</p>
 */
val QuerySkuSteamPlayerInfoResponse.currentOnlinePlayerCountFmt : String? get() = this.currentOnlineCount ?.let(::tryFormattedNumbers)

/**
 *<p>
 *格式化后的实时在线人数排名文案
 *</p>
 */
val QuerySkuSteamPlayerInfoResponse.currentOnlinePlayerCountRankFmt : String? get() = this.currentOnlineRank ?.let { rank -> "No.${rank}" }

/**
 *<p>
 * 格式化后的上一天的最大在线人数文案
 *</p>
 */
val QuerySkuSteamPlayerInfoResponse.yesterdayOnlinePlayerCountMaxFmt : String? get() = this.yesterdayOnlineCountMax ?.let(::tryFormattedNumbers)

/**
 *<p>
 * 格式化后的上一天的最大在线人数排名
 *</p>
 */
val QuerySkuSteamPlayerInfoResponse.yesterdayOnlinePlayerCountMaxRankFmt : String? get() = this.yesterdayOnlineCountMaxRank ?.let { rank -> "No.${rank}" }

/**
 *<p>
 * 当月的最大在线人数文案
 *</p>
 */
val QuerySkuSteamPlayerInfoResponse.currentMonthOnlinePlayerCountMaxFmt : String? get() = this.currentMonthOnlineCountMax ?.let(::tryFormattedNumbers)

/**
 *<p>
 * 当月的最大在线人数排名
 *</p>
 */
val QuerySkuSteamPlayerInfoResponse.currentMonthOnlinePlayerCountMaxRankFmt : String? get() = this.currentMonthOnlineCountMaxRank ?.let { rank -> "No.${rank}" }

/**
 *<p>
 * 在线人数日趋势，first表示时间戳，second表示人数
 *</p>
 */
val QuerySkuSteamPlayerInfoResponse.onlinePlayerCountDaysTrendList : List<Pair<Number, Number>>? get() = this.onlinePlayerCountRecordList ?.mapNotNull { record ->
    record.recordTimestamp ?.let(::getToTimestampInMs) ?.takeIf { it >= 0} ?. let { timestamp ->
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
    // Only the exact string "2" means online. Other values, and null, are treated as not online.
    val status = this.status
    return "2" == status
}

/**
 *<p>
 * 是否为游戏赠品
 *</p>
 */
val QueryGiveAwayDetailResponse.isGameSku: Boolean get() {
    // Only the exact string "1" marks a game gift. Null or any other category reads as false.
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
    // Non-numeric, zero or negative waitTime counts as 0, so the delay is never negative. The
    // seconds are widened to Long before multiplying, e.g. "3" gives 3000 ms.
    it > 0
} ?: 0) * 1000L

/**
 *<p>
 * 订单详情中，sku对应的所有激活码，如果没有激活码则返回null, e.g ["code1", "code2"]
 *</p>
 */
val QuerySkuActivationCodeResponse.allSkuActivationCodes : List<String>? get() = this.activationCodeList ?.mapNotNull {
    // Blank codes are dropped, and a list that ends up empty returns null, so callers see one "no
    // codes" state rather than two.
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
val QueryVirtualPaymentsResponse.paymentOrderId: String? get() = this.orderDetail ?.orderId ?.ifBlank { null }

/**
 *<p>
 * 支付成功后后端返回的订单类型
 *</p>
 */
val QueryVirtualPaymentsResponse.paymentOrderType: String? get() = this.orderDetail ?.orderType

/**
 * Unlike the other properties here, this one does no null or blank filtering, so it counts every
 * id in the list as given.
 */
val QueryVirtualPaymentsResponse.orderSkuCount: Int
    get() = orderSkuIdList.size
