package com.priritia.sonkwoandroid.mine.v2

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.QueryGamePlatformFeedbackDataParams
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.getMineTopBgImage
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.platform.GamePlatformEnum
import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.constans.PlatformBeanEntity
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.makeRequest
import com.obnotro.base.work.UserManager
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean
import com.priritia.sonkwoandroid.mine.bean.CouponsBean
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean
import com.priritia.sonkwoandroid.mine.v2.data.EpicHpoUIData
import com.priritia.sonkwoandroid.mine.v2.data.GamePlatformFeedbackUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The logged-in mine page's view model: wish and coupon counts, the bound game platforms, and the page's
 * own queries (top background slot, task tip, pending orders, lucky-bag exchange tips, Epic free game,
 * game-platform bind feedback).
 */
class MineLoginModel6_16 : BaseViewModule() {

    val mineBeanResult = MutableLiveData<LoginMineBean>()
    val couponsBeanResult = MutableLiveData<Int>()
    val heartBeanResult = MutableLiveData<Int>()
    val platformListResult = MutableLiveData<List<PlatformBeanEntity>>()

    override fun start() {
    }

    /** Wish and coupon counts from the store, and the game platforms of the signed-in user. */
    fun getMineData(isUpdate: Boolean) {
        // The wish and coupon requests run as separate coroutines. Each posts its count when it
        // arrives, independently of the other.
        launch({
            val request = CommonRequest.commonFetchRequest(url = "api/me/service.json")
            request.putQuery("ids[]", "wish_sku")
            handleRequest(makeRequest<HeartAndCartBean>(request), {
                heartBeanResult.postValue(it.wish_sku_ids.size)
            })
        })
        launch({
            val request = CommonRequest.commonFetchRequest(url = "api/me/account_coupons.json")
            request.putQuery("q[order_id_null]", "1")
            request.putQuery("q[coupon_valid_until_gt]", "1")
            handleRequest(makeRequest<CouponsBean>(request), {
                couponsBeanResult.postValue(it.meta.total_count)
            })
        })
        // Without a logged-in user the counts are still requested, but no platform list is posted.
        val user = UserManager.getLoginUser() ?: return
        val steam = PlatformBeanEntity(PlatformBeanEntity.STEAM_DATA).apply {
            data.platformName = "steam"
            data.hasBind = user.isBindSteam
            // isUpdate: the caller has just made the Steam profile public
            data.hasPublic = isUpdate || user.steamGameInfoOpen == true
            data.id = user.steamPlatformId ?: ""
            user.steamGameInfo?.let { info ->
                data.userAvatar = info.avatar
                data.userNickname = info.name
                data.userLevel = info.level
                data.backgroundCover = info.backGround
                // A missing count, play time or value is shown as "0".
                data.gameAmount = info.gameCount ?: "0"
                data.gameTime = info.playTime ?: "0"
                data.evaluate = info.accountCost ?: "0"
            }
        }
        val epic = PlatformBeanEntity(PlatformBeanEntity.EPIC_DATA).apply {
            data.platformName = "epic"
            data.hasBind = user.isBindEpic
            data.epicNoData = user.epicGameInfo == null
        }
        val obnotro = PlatformBeanEntity(PlatformBeanEntity.COMMON_ITEM_TYPE).apply {
            data.platformName = "杉果"
            data.hasBind = true
            data.id = user.id.toString()
            data.userAvatar = user.avatar
            data.userNickname = user.nickname
            data.userLevel = user.userLevel.toString()
        }
        // There are always three entries, in the order Steam, Epic, then the store's own account.
        platformListResult.postValue(listOf(steam, epic, obnotro))
    }

    private val slotRepository by lazy { RecommendSlotRepository() }

    private val taskRepository by lazy { TaskRepositoryFactory() }

    val topBgSlotImage = TopBgSlotImageFactory()

    val taskTipLabelContentResult = TaskTipLabelContentResultFactory()

    val epicHpoDataEvent = SingleLiveEvent<EpicHpoUIData>()

    /** "native"/"abroad" -> order game ids whose exchange suggestion is not read yet. */
    val luckyBagTipResult = SingleLiveEvent<Map<String, List<String>>>()

    /** Orders waiting for payment, both site areas together. */
    val orderTipResult = SingleLiveEvent<Int>()

    val gamePlatformFeedbackEvent = SingleLiveEvent<GamePlatformFeedbackUIData>()

    val reportGamePlatformUserFeedbackResult = ReportGamePlatformUserFeedbackResultFactory()

    /** The page's own data that changes while the user is away: background slot, points, task tip. */
    fun getMyBaseData() {
        viewModelScope.launch {
            slotRepository.fetchRecomSlotByKind(slotKindList = listOf(RecommendSlotEnum.MINE_PAGE_TOP_BG))
                .takeSuccessful?.data?.getMineTopBgImage()?.let { topBgSlotImage.postValue(it) }
        }
        viewModelScope.launch {
            val summary = taskRepository.queryTaskSummary().takeSuccessful?.data
            val toReceive = summary?.notReceivedReward?.toIntOrNull() ?: 0
            // Missing or non-numeric counts become 0. For example, "3" posts "3个奖励待领取" and "0"
            // posts an empty string.
            taskTipLabelContentResult.postValue(if (toReceive > 0) "${toReceive}个奖励待领取" else "")
        }
    }

    fun fetchMyGamePlatformData() {
        viewModelScope.launch {
            ForumApiWebSource.queryEpicPlatformFreeGameSummary().takeSuccessful?.data?.let {
                epicHpoDataEvent.postValue(EpicHpoUIData.mapFromFreeGameSummaryApiResponse(it))
            }
        }
    }

    /**
     * Each item's orderGameId list is flattened and null or blank ids are dropped. A failed call
     * gives an empty list.
     */
    suspend fun queryLuckyBagExchangeSuggestion(area: SiteAreaEnum): List<String> =
        ForumApiWebSource.queryLuckyBagExchangeSuggestion(area).takeSuccessful?.data
            ?.flatMap { it.orderGameId.orEmpty() }
            ?.mapNotNull { it.orderGameId?.takeIf { id -> id.isNotBlank() } }
            .orEmpty()

    /**
     * The count adds pending and in-checkout orders, for example 2 + 1 = 3. A failed call counts
     * as 0.
     */
    suspend fun queryUserWaitPayOrderNum(area: SiteAreaEnum): Int =
        ForumApiWebSource.queryUserWaitPayOrderNum(area).takeSuccessful?.data
            ?.let { it.getPendingOrderCount() + it.getInCheckoutOrderCount() } ?: 0

    /** Posts the unread lucky-bag exchange suggestions of both areas; an empty map hides the tip. */
    fun getShowLuckyBagTip() {
        viewModelScope.launch {
            // async runs both area queries together. Awaiting them in turn still waits for both
            // before posting.
            val native = async { TipNative(this@MineLoginModel6_16)() }
            val abroad = async { TipAbroad(this@MineLoginModel6_16)() }
            val tips = mutableMapOf<String, List<String>>()
            // An area key is added only when its list is non-empty, so an empty map means no tip.
            native.await().takeIf { it.isNotEmpty() }?.let { tips["native"] = it }
            abroad.await().takeIf { it.isNotEmpty() }?.let { tips["abroad"] = it }
            luckyBagTipResult.postValue(tips)
        }
    }

    fun getShowOrderNumTip() {
        viewModelScope.launch {
            val native = async { NativeOrders(this@MineLoginModel6_16)() }
            val abroad = async { AbroadOrders(this@MineLoginModel6_16)() }
            // One total is posted for both areas.
            orderTipResult.postValue(native.await() + abroad.await())
        }
    }

    /** The order entry's bubble: the lucky-bag exchange tip first, the pending order count otherwise. */
    fun getShowOrderBubbleTip() {
        // These are two independent launches, so their events may arrive in either order.
        getShowLuckyBagTip()
        getShowOrderNumTip()
    }

    /** Marks the shown exchange suggestions of one area as read. */
    fun recordLuckyBagTipShowed(isNative: Boolean, orderGameIds: List<String>) {
        viewModelScope.launch {
            // One read request per id, sent one after another in this coroutine.
            orderGameIds.forEach { id ->
                val request = CommonRequest.commonFetchJavaRequest("code/luckyBag/v2/exchange/suggestionNotify/read")
                // The url_name header picks the area's host for this request.
                request.putHeader(
                    "url_name",
                    if (isNative) "https://api.gamestore-cn.example/" else "https://api.gamestore-hk.example/"
                )
                request.putParam("type", "luckyBag")
                request.putParam("orderGameId", id)
                LuckyBagTipShowed(request)()
            }
        }
    }

    fun fetchGamePlatformFeedbackData(platform: GamePlatformEnum) {
        // Only Steam and Epic have feedback data. Any other platform returns without a request.
        val params = when (platform) {
            GamePlatformEnum.STEAM -> QueryGamePlatformFeedbackDataParams.querySteam
            GamePlatformEnum.EPIC -> QueryGamePlatformFeedbackDataParams.queryEpic
            else -> return
        }
        viewModelScope.launch {
            ForumApiWebSource.queryGamePlatformFeedbackData(params).takeSuccessful?.data?.let {
                gamePlatformFeedbackEvent.postValue(GamePlatformFeedbackUIData.mapFromApiResponse(platform, it))
            }
        }
    }

    fun reportGamePlatformUserFeedback(
        platform: GamePlatformEnum,
        selectedOption: GamePlatformFeedbackUIData.FeedBackOptionUIData
    ) {
        viewModelScope.launch {
            ReportGamePlatformUserFeedback(platform, selectedOption, this@MineLoginModel6_16)()
        }
    }
}
