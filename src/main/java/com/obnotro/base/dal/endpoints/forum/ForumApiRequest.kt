/*
 * Describes one HTTP request type that covers many forum, shop, sign-in, wallet and account
 * endpoints, with the endpoint chosen by the bizType constructor argument. Each overridden
 * property switches on bizType to decide the API version, the paging mode, extra URL query pairs,
 * the request body, form fields, headers and whether a token is needed. Callers fill in only the
 * parameter objects that their bizType reads and leave the rest at their defaults. The switches
 * pick one of those objects, or a few plain string fields, so the constructor arguments and the
 * bizType have to match.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.PagingApiRequest
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum
import com.obnotro.base.dal.endpoints.auth.BatchQueryUserInfoParams

/**
 * Every parameter except bizType and siteArea has a default, so a caller passes only what its
 * bizType reads. For example, ForumApiRequest(BizType.CREATE_SHORT_LINK, area, shortLinkTargetUrl
 * = url) is enough for a short link. pagingParams is not kept as a property; it only goes to the
 * PagingApiRequest constructor. skuId is reused: it is sent as "skuId" for SKU pages and as
 * "luckyBagId" for the lucky bag queries.
 */
class ForumApiRequest(
    val bizType: BizType,
    val siteArea: SiteAreaEnum,
    val recommendSlots: List<RecommendSlotEnum> = listOf(),
    val skuId: String = "",
    val publisherId: String = "",
    val orderId: String = "",
    val paymentMethod: String = "",
    pagingParams: PagingParams = PagingParams.first,
    val recommendSlotParams: QueryRecommendSlotParams = QueryRecommendSlotParams.none,
    val postSortParams: CommunityPostSortParams = CommunityPostSortParams(),
    val searchHardwareParams: SearchHardwareParams = SearchHardwareParams.none,
    val batchQuerySkuParams: BatchQuerySkuParams = BatchQuerySkuParams.none,
    val queryPointPurchaseParams: QueryPointSkuPurchaseParams = QueryPointSkuPurchaseParams.none,
    val batchQuerySkuRemainingParams: BatchQuerySkuRemainingParams = BatchQuerySkuRemainingParams.none,
    val historyPriceParams: QuerySkuHistoryPriceParams = QuerySkuHistoryPriceParams.none,
    val postActionParams: PostActionParams = PostActionParams.none,
    val wishActionParams: WishActionParams = WishActionParams.none,
    val orderActionParams: OrderActionParams = OrderActionParams.none,
    val couponActionParams: CouponActionParams = CouponActionParams.none,
    val queryMessageParams: QueryMessageParams = QueryMessageParams.none,
    val userPrivacySettingsParams: UserPrivacySettingsParams = UserPrivacySettingsParams.none,
    val markLuckyBagExchangeReadPrams: MarkLuckyBagExchangeReadPrams = MarkLuckyBagExchangeReadPrams.none,
    val followGroupParams: QueryFollowGroupParams = QueryFollowGroupParams.none,
    val virtualOrderParams: VirtualOrderParams = VirtualOrderParams.none,
    val queryGamePlatformParams: QueryGamePlatformParams = QueryGamePlatformParams.none,
    val gamePlatformUserFeedbackParams: QueryGamePlatformFeedbackDataParams = QueryGamePlatformFeedbackDataParams.none,
    val giveAwayParams: GiveAwayParams = GiveAwayParams.none,
    val secKilParams: SecKilActionParams = SecKilActionParams.none,
    val signInActionParams: SignInActionParams = SignInActionParams.none,
    val sendVerifyCodeParams: SendVerifyCodeParams = SendVerifyCodeParams.none,
    val memberParams: MemberActionParams = MemberActionParams.none,
    val loginActionParams: LoginActionParams = LoginActionParams.none,
    val thirdAccountActionParams: ThirdAccountActionParams = ThirdAccountActionParams.none,
    val authAccountParams: AuthAccountParams = AuthAccountParams.none,
    val authBindParams: AuthBindParams = AuthBindParams.none,
    val queryUserInfoParams: BatchQueryUserInfoParams = BatchQueryUserInfoParams.none,
    val authWalletParams: AuthWalletParams = AuthWalletParams.none,
    val pointsActionParam: PointsActionParam = PointsActionParam.none,
    val shareActionParams: ShareActionParams = ShareActionParams.none,
    val cartActionParams: CartActionParams = CartActionParams.none,
    val searchCommunityGroupParams: SearchCommunityGroupParams = SearchCommunityGroupParams.none,
    val shortLinkTargetUrl: String = ""
): PagingApiRequest(pagingParams) {

    // The companion has no members, but its presence lets extension functions be declared on
    // ForumApiRequest.Companion and called as ForumApiRequest.name().
    companion object {}

    // Each constant selects one endpoint. tokenNecessary has no else branch, so a new constant
    // will not compile until it is placed in one of that switch's three groups. Every other switch
    // has an else branch, so a new constant otherwise falls back to the super version, no paging,
    // no extra query pairs, a null body, and the super fields and headers.
    enum class BizType {
        SHARE,
        QUERY_SUBMIT_ORDER_SKU_INFO,
        QUERY_COIN_SKU_INFO,
        QUERY_POINT_PURCHASE_INFO,
        UPDATE_SIGN_IN_SWITCH,
        QUERY_SIGN_IN_SWITCH_STATUS,
        QUERY_MESSAGE_UNREAD_IDS,
        /**
         * The body comes from orderActionParams.executePayBody, which is a different property from
         * the excludeRequestBody used by the purchase types.
         */
        EXECUTE_PAY,
        /** 查询订单号 */
        QUERY_ORDER_NUM,
        /** 支付宝支付 */
        QUERY_ALIPAY_V3,
        /** 创建虚拟支付单 */
        VIRTUAL_PAY,
        /** 支付方式 */
        QUERY_VIRTUAL_PAYMENTS,
        /**
         * Listed only in tokenNecessary (REQUIRED); every other switch reaches its else branch for
         * this type.
         */
        QUERY_ORDER_DETAIL,
        QUERY_LAYOUT,
        QUERY_RECOMMEND_SLOT,
        QUERY_PUBLISHER_RECOMMEND_SLOT,
        QUERY_COMMUNITY_RECOMMEND_SLOT,
        QUERY_SKU_HISTORY_PRICE,
        QUERY_COMMUNITY_GROUP_BY_SKU,
        QUERY_COMMUNITY_POST_BY_SKU,
        QUERY_NEWS_POST_BY_SKU,
        QUERY_SKU_REVIEWS_INFO,
        QUERY_SKU_STEAM_PLAYER_INFO,
        MY_HARDWARE_VS_SKU_HARDWARE,
        GET_MY_HARDWARE_CONFIG,
        QUERY_ALL_HARDWARE_DATA,
        SEARCH_HARDWARE_CONFIG,
        QUERY_USER_AVAILABLE_COUPON,
        BATCH_QUERY_SKU,
        BATCH_QUERY_SKU_COUNT_DATA,
        BATCH_QUERY_SKU_PRICE,
        BATCH_QUERY_SKU_BOUGHT,
        QUERY_SKU_ADDED_WISH,
        QUERY_WISH_LIST,
        ADD_SKU_TO_WISH,
        REMOVE_SKU_TO_WISH,
        QUERY_SKU_IN_STEAM_OWN,
        QUERY_LUCKY_BAG_SKU_OWN,
        BATCH_QUERY_SKU_OWN,
        BATCH_QUERY_POST_HAS_LIKE,
        QUERY_LUCKY_BAG_CONFIG,
        QUERY_LUCKY_BAG_EXCHANGED_INFO,
        QUERY_LUCKY_BAG_KEY_AND_EXCHANGE_INFO,
        QUERY_SKU_DETAIL,
        QUERY_VIRTUAL_SKU_INVENTORY,
        QUERY_PRE_ORDER_USABLE_POINTS,
        PURCHASE_SUBMIT_ORDER_GAME,
        PURCHASE_SUBMIT_ORDER_COIN,
        PURCHASE_SUBMIT_ORDER_VIRTUAL,
        QUERY_HALL_GIFT_PACKS,
        USER_RECEIVE_GIFT_PACK,
        USER_RECEIVE_MEMBER_COUPON,
        TAKE_COUPON_BENEFIT,
        QUERY_ACTIVE_ICON_BATCH,
        QUERY_MESSAGE,
        QUERY_CHAT_MESSAGE_LIST,
        CREATE_PRIVATE_MESSAGE,
        SEND_PRIVATE_MESSAGE,
        BATCH_QUERY_REPLY_HAS_DELETED,
        QUERY_USER_PRIVACY_SETTINGS,
        REFRESH_USER_PRIVACY_SETTINGS,
        QUERY_GAME_PRIVACY_SETTINGS,
        REFRESH_GAME_PRIVACY_SETTINGS,
        QUERY_WISH_PRIVACY_SETTINGS,
        REFRESH_WISH_PRIVACY_SETTINGS,
        QUERY_SKU_ACTIVE_THEME_CONFIG,
        QUERY_SKU_IN_RANKING_INFO,
        QUERY_SKU_STEAM_SIMILAR,
        QUERY_OFFICIAL_AVATAR,
        OBNOTRO_RECOMMEND_GROUP,
        SEARCH_COMMUNITY_GROUP,
        COMMUNITY_RECOMMEND_GROUP,
        COMMUNITY_FOLLOW_GROUP,
        COMMUNITY_GROUP_BUBBLE,
        QUERY_OBNOTRO_PLATFORM_USER_GAME_INFO,
        QUERY_EPIC_PLATFORM_USER_GAME_INFO,
        QUERY_EPIC_PLATFORM_FREE_GAME_SUMMARY,
        QUERY_EPIC_PLATFORM_FREE_GAME,
        QUERY_GAME_PLATFORM_FEEDBACK_DATA,
        REPORT_GAME_PLATFORM_USER_FEEDBACK,
        QUERY_GIVE_AWAY_DETAIL,
        JOIN_GIVE_AWAY,
        RETRY_JOIN_GIVE_AWAY,
        SUBMIT_GIVE_AWAY_AUTH,
        QUERY_GIVE_AWAY_REWARD_STATUS,
        QUERY_GIVE_AWAY_REWARD_LIB_RESULT,
        SEC_KIL_GAME_SUBMIT_ORDER,
        SUBMIT_SEC_KIL_AUTH,
        QUERY_SKU_ACTIVATION_CODE,
        QUERY_ACTIVATION_CODE_BY_GAME_LIB_ID,
        QUERY_SKU_ACTIVATION_TIP,
        QUERY_USER_BIND_STATUS,
        QUERY_HOMEPAGE_RECOM_TABS,
        QUERY_USER_SIGN_IN_COMMON_INFO,
        QUERY_USER_SIGN_IN_RECORD_LIST,
        QUERY_REWARD_FOR_USER_SIGN_IN,
        QUERY_USER_TOTAL_SIGN_IN_DAYS_IN_CURRENT_MONTH,
        QUERY_SIGN_IN_BY_SUP_EARLIEST_DATE,
        USER_SIGN_IN,
        QUERY_COST_POINT_FOR_SIGN_IN_BY_SUP,
        QUERY_ACC_CONTINUOUS_DAYS_AFTER_SIGN_IN_BY_SUP,
        QUERY_SIGN_IN_BASE_CONFIG,
        USER_SIGN_IN_BY_SUP,
        USER_RECEIVE_SIGN_IN_REWARD,
        QUERY_ACC_SIGN_IN_REWARD_IN_MONTH,
        UPDATE_SUBSCRIBE_SIGN_IN_REWARD_NOTIFY,
        QUERY_HAS_SUBSCRIBE_SIGN_IN_REWARD_NOTIFY,
        SEND_VERIFY_CODE,
        QUERY_USER_INFO,
        QUERY_USER_MEMBER_INFO,
        MEMBER_CONFIRM,
        QUERY_USER_MEMBER_KEEP_LEVEL,
        QUERY_REWARD_POINT_BY_SKU,
        QUERY_PLATFORM_INFO,
        QUERY_USER_COUPON_PUSH_TIP,
        BATCH_QUERY_ACCOUNT_COUPON_BY_ID,
        BATCH_QUERY_SKU_CHECKOUT_STATUS_INFO,
        QUERY_SEC_KIL_EVENT,
        BATCH_QUERY_SEC_KIL_EVENT_COUNT_DATA,
        QUERY_SEC_KIL_EVENT_BY_SKU,
        LOGIN_BY_PHONE,
        LOGIN_BY_PWD,
        LOGIN_BY_THIRD_OAUTH,
        LOGIN_BY_THIRD_OPEN_ID,
        LOGIN_WITH_BIND_THIRD_ACCOUNT,
        LOGOUT,
        AUTH_BIND_ACTION,
        UN_BIND_THIRD_ACCOUNT,
        QUERY_THIRD_PLATFORM_OAUTH_INFO,
        QUERY_MY_THIRD_ACCOUNTS,
        QUERY_MY_BIND_STEAM_PROFILE_HAS_OPEN,
        QUERY_BIND_STEAM_GAME_INFO_BY_USER_ID,
        UPDATE_USER_BASIC_INFO,
        SUBMIT_USER_IDENTITY,
        RETRIEVE_PWD,
        SUBMIT_FACE_VERIFY,
        ACCOUNT_DEACTIVATION_PRE_CHECK,
        ACCOUNT_DEACTIVATION,
        BATCH_QUERY_USER_INFO,
        QUERY_WALLET_INFO,
        QUERY_WALLET_BALANCE,
        QUERY_WALLET_DETAIL,
        WALLET_ACTIVATION,
        QUERY_ACCOUNT_CONFIG_DATA,
        UPDATE_ACCOUNT_CONFIG_DATA,
        QUERY_MY_POINTS,
        QUERY_MY_POINTS_DETAIL,
        USER_FOLLOW_ACTION,
        FETCH_MY_FOLLOW_INFO,
        FETCH_RANDOM_NICK_NAME,
        MARK_LUCKY_BAG_EXCHANGE_READ,
        QUERY_LUCKY_BAG_EXCHANGE_SUGGESTION,
        CREATE_SHORT_LINK,
        QUERY_USER_ADDRESS_LIST,
        REQUEST_QINIU_UPLOAD_TOKEN
    }

    // The same provider is returned whatever the bizType.
    override val apiProvider: ApiProviderEnum get() {
        return ApiProviderEnum.JAVA
    }

    // Only the listed bizTypes override the version; any other type takes super.apiVersion
    // unchanged. For example, QUERY_LAYOUT resolves to V3, while QUERY_SKU_DETAIL resolves to
    // whatever the superclass returns.
    override val apiVersion: ApiVersionEnum get() {
        return when(bizType) {
            // BATCH_QUERY_SKU is the only V2 case, and its query is a single "id" pair built from
            // batchQuerySkuParams.queryValue.
            BizType.BATCH_QUERY_SKU -> ApiVersionEnum.V2
            // V3
            BizType.QUERY_ORDER_NUM,
            BizType.QUERY_LAYOUT,
            BizType.QUERY_RECOMMEND_SLOT,
            BizType.MY_HARDWARE_VS_SKU_HARDWARE,
            BizType.GET_MY_HARDWARE_CONFIG,
            BizType.QUERY_ALL_HARDWARE_DATA,
            BizType.SEARCH_HARDWARE_CONFIG,
            BizType.QUERY_PUBLISHER_RECOMMEND_SLOT,
            BizType.QUERY_LUCKY_BAG_CONFIG,
            BizType.QUERY_LUCKY_BAG_EXCHANGED_INFO,
            BizType.QUERY_HALL_GIFT_PACKS,
            BizType.USER_RECEIVE_GIFT_PACK,
            BizType.QUERY_ACTIVE_ICON_BATCH,
            BizType.QUERY_MESSAGE,
            BizType.QUERY_CHAT_MESSAGE_LIST,
            BizType.CREATE_PRIVATE_MESSAGE,
            BizType.SEND_PRIVATE_MESSAGE,
            BizType.QUERY_USER_PRIVACY_SETTINGS,
            BizType.REFRESH_USER_PRIVACY_SETTINGS,
            BizType.QUERY_GAME_PRIVACY_SETTINGS,
            BizType.REFRESH_GAME_PRIVACY_SETTINGS,
            BizType.QUERY_WISH_PRIVACY_SETTINGS,
            BizType.REFRESH_WISH_PRIVACY_SETTINGS,
            BizType.VIRTUAL_PAY,
            BizType.QUERY_SKU_ACTIVE_THEME_CONFIG,
            BizType.UN_BIND_THIRD_ACCOUNT
            -> ApiVersionEnum.V3
            else -> super.apiVersion
        }
    }

    // Exactly these ten bizTypes report page-based paging. Every other type returns false here,
    // even though the constructor's pagingParams are still handed to PagingApiRequest.
    override val withPagingApi: Boolean get() {
        return when(bizType) {
            // Two of these, QUERY_WALLET_DETAIL and QUERY_MY_POINTS_DETAIL, also add their own
            // query pairs from authWalletParams and pointsActionParam.
            BizType.SEARCH_HARDWARE_CONFIG,
            BizType.QUERY_HALL_GIFT_PACKS,
            BizType.QUERY_MESSAGE,
            BizType.QUERY_CHAT_MESSAGE_LIST,
            BizType.QUERY_COMMUNITY_POST_BY_SKU,
            BizType.QUERY_NEWS_POST_BY_SKU,
            BizType.QUERY_SKU_STEAM_SIMILAR,
            BizType.QUERY_OFFICIAL_AVATAR,
            BizType.QUERY_WALLET_DETAIL,
            BizType.QUERY_MY_POINTS_DETAIL
            -> true
            else -> false
        }
    }

    // QUERY_WISH_LIST is the only size-based type and is absent from withPagingApi, so no bizType
    // sets both paging flags.
    override val withPagingApiBySize: Boolean get() {
        return when(bizType) {
            // size based
            BizType.QUERY_WISH_LIST
            -> true
            else -> false
        }
    }

    // Joins the kind of each entry in recommendSlots with commas, so slots with kinds "a" and "b"
    // give "a,b" and an empty list gives "".
    val allRecommendSlotNames: String
        get() = recommendSlots.joinToString(",") { it.kind }

    // Builds the pairs for this bizType, then appends them after the superclass pairs, treating a
    // null superclass list as empty. For example, if super gives [("x","1")] and bizType is
    // QUERY_VIRTUAL_PAYMENTS, the result is [("x","1"),("paymentFrom","android")]. When the branch
    // yields null, the superclass value is returned untouched, and that value may itself be null.
    override val additionalUrlQueryParams: List<Pair<String, String>>? get() {
        // Built on every access whatever the bizType. The skuId pair is included even when skuId
        // is left at its empty default.
        val siteAreaQueryParam = listOf("area" to siteArea.key, "skuId" to skuId)
        // Sends skuId under the "luckyBagId" key, so callers of the lucky bag types put the bag id
        // in skuId.
        val luckyBagIdQueryParam = listOf("luckyBagId" to skuId)
        return when(bizType) {
            // orderActionParams supplies the whole list for this type; no pairs are built here.
            BizType.QUERY_ORDER_NUM -> orderActionParams.excludeValue
            // Sends recommendSlotParams.layoutQueryId under the key "kind".
            BizType.QUERY_LAYOUT -> recommendSlotParams.run {
                listOf("kind" to layoutQueryId)
            }
            // disableMix is sent as its toString() text.
            BizType.QUERY_RECOMMEND_SLOT -> recommendSlotParams.run {
                listOf("disableMix" to disableMix.toString())
            }
            // Only the comma-joined kind list is sent; area and skuId are not added for this type.
            BizType.QUERY_COMMUNITY_RECOMMEND_SLOT -> listOf(
                "kind" to recommendSlotParams.allRecommendSlotNames
            )
            // The constant "android" matches the payment source that VIRTUAL_PAY passes to
            // VirtualOrderRequestBody.
            BizType.QUERY_VIRTUAL_PAYMENTS -> listOf("paymentFrom" to "android")

            // These six SKU-page types share the same two pairs, area and skuId.
            BizType.QUERY_COMMUNITY_GROUP_BY_SKU,
            BizType.QUERY_SKU_REVIEWS_INFO,
            BizType.QUERY_SKU_STEAM_PLAYER_INFO,
            BizType.MY_HARDWARE_VS_SKU_HARDWARE,
            BizType.QUERY_NEWS_POST_BY_SKU,
            BizType.QUERY_SKU_STEAM_SIMILAR -> siteAreaQueryParam

            // historyPriceParams provides the finished list for the price history query.
            BizType.QUERY_SKU_HISTORY_PRICE -> historyPriceParams.excludeQueryParams

            // Starts from area and skuId and adds orderType only when the sort value is not blank.
            // With paramValue "hot" the result is [area, skuId, ("orderType","hot")]. With "" or
            // only spaces, just the first two pairs are sent.
            BizType.QUERY_COMMUNITY_POST_BY_SKU -> siteAreaQueryParam.run {
                // isBlank treats whitespace-only values as absent, not only the empty string.
                if (postSortParams.paramValue.isBlank()) {
                    this
                } else {
                    this.plus("orderType" to postSortParams.paramValue)
                }
            }

            // Both the keyword and the type value are always sent, whatever their contents.
            BizType.SEARCH_HARDWARE_CONFIG -> searchHardwareParams.run {
                listOf(
                    "keyword" to keyword, "type" to typeValue
                )
            }

            BizType.BATCH_QUERY_SKU -> batchQuerySkuParams.run {
                listOf("id" to queryValue)
            }

            // The activation code query reuses batchQuerySkuParams, but through its
            // excludeSkuIdQueryPairList property and not through queryValue.
            BizType.QUERY_SKU_ACTIVATION_CODE -> batchQuerySkuParams.excludeSkuIdQueryPairList

            // A mutable list lets subType be appended after type. A subTypeValue of "2" gives
            // [("type", t), ("subType","2")], and a null subTypeValue gives only the type pair.
            BizType.QUERY_MESSAGE -> queryMessageParams.run {
                mutableListOf("type" to typeValue).apply {
                    subTypeValue?.let { add("subType" to it) }
                }
            }

            // The batch of reply ids travels under a single "replyIds" key, taken from
            // queryMessageParams.
            BizType.BATCH_QUERY_REPLY_HAS_DELETED -> queryMessageParams.run {
                listOf("replyIds" to batchReplyIds)
            }

            // A null queryUserId still sends "userId" with an empty value.
            BizType.QUERY_OBNOTRO_PLATFORM_USER_GAME_INFO -> queryGamePlatformParams.run {
                listOf("userId" to (queryUserId ?: ""))
            }
            // For the Epic query, a null queryUserId makes the whole branch null, so no userId key
            // is added and only the superclass pairs are returned.
            BizType.QUERY_EPIC_PLATFORM_USER_GAME_INFO -> queryGamePlatformParams.queryUserId?.run {
                listOf("userId" to this)
            }

            // Both lucky bag lookups send the same single luckyBagId pair.
            BizType.QUERY_LUCKY_BAG_KEY_AND_EXCHANGE_INFO -> luckyBagIdQueryParam
            BizType.QUERY_LUCKY_BAG_EXCHANGED_INFO -> luckyBagIdQueryParam

            // The activation tip query reads its pairs from giveAwayParams.
            BizType.QUERY_SKU_ACTIVATION_TIP -> giveAwayParams.excludeQueryParams

            // These four sign-in types share the pair list that signInActionParams provides.
            BizType.QUERY_USER_SIGN_IN_RECORD_LIST,
            BizType.UPDATE_SIGN_IN_SWITCH,
            BizType.QUERY_ACC_CONTINUOUS_DAYS_AFTER_SIGN_IN_BY_SUP,
            BizType.QUERY_HAS_SUBSCRIBE_SIGN_IN_REWARD_NOTIFY -> signInActionParams.excludeQueryParams

            // Both coupon queries take their pairs from couponActionParams.
            BizType.QUERY_USER_AVAILABLE_COUPON,
            BizType.BATCH_QUERY_ACCOUNT_COUPON_BY_ID -> couponActionParams.excludeQueryParams

            // Uses the queryValueJava list of the auth package's BatchQueryUserInfoParams.
            BizType.BATCH_QUERY_USER_INFO -> queryUserInfoParams.queryValueJava

            BizType.QUERY_WALLET_DETAIL -> authWalletParams.excludeQueryParams

            BizType.QUERY_MY_POINTS_DETAIL -> pointsActionParam.excludeQueryParams

            BizType.SEARCH_COMMUNITY_GROUP -> searchCommunityGroupParams.excludeValue

            // All post ids go under one "ids" key, in the single value that
            // postActionParams.queryAllPostIdValue provides.
            BizType.BATCH_QUERY_POST_HAS_LIKE -> listOf(
                "ids" to postActionParams.queryAllPostIdValue
            )

            // groupIds and follow are sent here as query pairs and also in the
            // FollowGroupRequestBody built for the same bizType.
            BizType.COMMUNITY_FOLLOW_GROUP -> followGroupParams.run {
                listOf("tagId" to groupIds, "follow" to follow)
            }

            // type and orderGameId travel in the query, while the body for this type is a
            // MarkLuckyBagReadRequestBody built without arguments.
            BizType.MARK_LUCKY_BAG_EXCHANGE_READ -> listOf(
                "type" to markLuckyBagExchangeReadPrams.type,
                "orderGameId" to markLuckyBagExchangeReadPrams.orderGameId
            )

            // showHistoryScore is always "true" for the points query.
            BizType.QUERY_MY_POINTS -> listOf(
                "showHistoryScore" to "true"
            )

            else -> null
        }?.let {
            (super.additionalUrlQueryParams ?: emptyList()).plus(it)
        } ?: super.additionalUrlQueryParams
    }

    // The caller picks T, and the body chosen by bizType is cast with as? T. Because T is erased,
    // the cast cannot check against the caller's type, so a mismatch shows up only where the
    // caller uses the value. The suppressions silence the warnings for the mixed branch types and
    // the unchecked cast. Any bizType without a branch returns null.
    @Suppress("implicit_cast_to_any", "UNCHECKED_CAST")
    override fun <T : IRequestBody> requestBody(): T? {
        return when(bizType) {
            // The gift pack claim sends a UserReceiveCouponRequestBody built without arguments.
            BizType.USER_RECEIVE_GIFT_PACK -> UserReceiveCouponRequestBody()

            // The three privacy refresh types build the same body from userPrivacySettingsParams.
            BizType.REFRESH_USER_PRIVACY_SETTINGS,
            BizType.REFRESH_GAME_PRIVACY_SETTINGS,
            BizType.REFRESH_WISH_PRIVACY_SETTINGS
            -> RefreshUserPrivacyRequestBody.createBySetUserPrivacy(userPrivacySettingsParams)

            // paymentMethod defaults to "", which is passed through as is when the caller does not
            // set it.
            BizType.VIRTUAL_PAY -> VirtualOrderRequestBody.createByVirtualPay("android", paymentMethod)

            // These are exactly the six types that tokenNecessary marks NONE. LOGOUT also
            // contributes a header.
            BizType.LOGOUT,
            BizType.LOGIN_BY_PHONE,
            BizType.LOGIN_BY_PWD,
            BizType.LOGIN_BY_THIRD_OAUTH,
            BizType.LOGIN_BY_THIRD_OPEN_ID,
            BizType.LOGIN_WITH_BIND_THIRD_ACCOUNT -> loginActionParams.excludeRequestBody

            // Uses the same groupIds and follow that the query pairs for this type use.
            BizType.COMMUNITY_FOLLOW_GROUP -> followGroupParams.run {
                FollowGroupRequestBody(groupIds, follow)
            }

            BizType.MARK_LUCKY_BAG_EXCHANGE_READ -> MarkLuckyBagReadRequestBody()

            BizType.EXECUTE_PAY
            -> orderActionParams.executePayBody

            BizType.ADD_SKU_TO_WISH -> AddSkuToWishRequestBody(wishActionParams.excludeToAddSkuId)

            // The pre-order points query and the purchase submissions all take their body from
            // orderActionParams.excludeRequestBody.
            BizType.QUERY_PRE_ORDER_USABLE_POINTS,
            BizType.PURCHASE_SUBMIT_ORDER_GAME,
            BizType.PURCHASE_SUBMIT_ORDER_COIN,
            BizType.PURCHASE_SUBMIT_ORDER_VIRTUAL,
            BizType.BATCH_QUERY_SKU_CHECKOUT_STATUS_INFO -> orderActionParams.excludeRequestBody

            // Joining a giveaway and submitting its auth read two different bodies of
            // giveAwayParams.
            BizType.JOIN_GIVE_AWAY -> giveAwayParams.joinRequestBody

            BizType.SUBMIT_GIVE_AWAY_AUTH -> giveAwayParams.authRequestBody

            // Both sec-kill actions share secKilParams.requestBody.
            BizType.SUBMIT_SEC_KIL_AUTH,
            BizType.SEC_KIL_GAME_SUBMIT_ORDER -> secKilParams.requestBody

            BizType.REPORT_GAME_PLATFORM_USER_FEEDBACK -> gamePlatformUserFeedbackParams.reportBody

            BizType.SHARE -> shareActionParams.excludeRequestBody

            // These three sign-in actions share one body from signInActionParams.
            BizType.USER_SIGN_IN_BY_SUP,
            BizType.USER_RECEIVE_SIGN_IN_REWARD,
            BizType.UPDATE_SUBSCRIBE_SIGN_IN_REWARD_NOTIFY -> signInActionParams.excludeRequestBody

            BizType.SEND_VERIFY_CODE -> sendVerifyCodeParams.excludeRequestBody

            BizType.MEMBER_CONFIRM -> memberParams.excludeRequestBody

            // The six account types listed here all take authAccountParams.excludeRequestBody, so
            // that object alone decides the body's contents.
            BizType.UPDATE_USER_BASIC_INFO -> authAccountParams.excludeRequestBody
            BizType.SUBMIT_USER_IDENTITY -> authAccountParams.excludeRequestBody
            BizType.RETRIEVE_PWD -> authAccountParams.excludeRequestBody
            BizType.ACCOUNT_DEACTIVATION -> authAccountParams.excludeRequestBody
            BizType.UPDATE_ACCOUNT_CONFIG_DATA -> authAccountParams.excludeRequestBody
            BizType.SUBMIT_FACE_VERIFY -> authAccountParams.excludeRequestBody

            BizType.WALLET_ACTIVATION -> authWalletParams.excludeRequestBody

            BizType.AUTH_BIND_ACTION -> authBindParams.excludeRequestBody

            // The only body input is the constructor's shortLinkTargetUrl, which defaults to "".
            BizType.CREATE_SHORT_LINK -> CreateShortLinkRequestBody(shortLinkTargetUrl)

            // Built without any field of this request.
            BizType.REQUEST_QINIU_UPLOAD_TOKEN -> CreateQiniuUploadTokenRequestBody.createByLocalUser()

            else -> null
        } as? T
    }

    // Only TAKE_COUPON_BENEFIT adds form fields. They are merged as super plus coupon fields, so a
    // duplicate key takes the coupon value: {"a":"1"} plus {"a":"2","b":"3"} gives
    // {"a":"2","b":"3"}. Other types return super.fieldParams unchanged.
    override val fieldParams: Map<String, String> get() {
        return when(bizType) {
            BizType.TAKE_COUPON_BENEFIT -> couponActionParams.excludeParams
            else -> null
        }?.let {
            super.fieldParams?.plus(it) ?: it
        } ?: super.fieldParams
    }

    // Only LOGOUT adds a header. Because the merge is it.plus(super.headerParams), a duplicate key
    // keeps the superclass value: {"k":"x"} plus super {"k":"y"} gives {"k":"y"}. This is the
    // opposite of the field merge.
    override val headerParams: Map<String, String> get() {
        return when(bizType) {
            BizType.LOGOUT -> loginActionParams.excludeHeaderParam
            else -> null
        }?.let {
            it.plus(super.headerParams)
        } ?: super.headerParams
    }

    // Sorts every bizType into TAKE_IF_HAS, REQUIRED or NONE. With no else branch, the compiler
    // enforces that each constant appears in exactly one group.
    override val tokenNecessary: TokenNecessityEnum get() {
        return when(bizType) {
            // Besides the public SKU, layout and community reads, this group also includes
            // SEND_VERIFY_CODE, SUBMIT_FACE_VERIFY, CREATE_SHORT_LINK and
            // QUERY_THIRD_PLATFORM_OAUTH_INFO.
            BizType.BATCH_QUERY_SKU,
            BizType.QUERY_LAYOUT,
            BizType.QUERY_RECOMMEND_SLOT,
            BizType.QUERY_PUBLISHER_RECOMMEND_SLOT,
            BizType.QUERY_LUCKY_BAG_CONFIG,
            BizType.QUERY_LUCKY_BAG_EXCHANGED_INFO,
            BizType.QUERY_HALL_GIFT_PACKS,
            BizType.QUERY_ACTIVE_ICON_BATCH,
            BizType.QUERY_SKU_ACTIVE_THEME_CONFIG,
            BizType.QUERY_COMMUNITY_POST_BY_SKU,
            BizType.QUERY_NEWS_POST_BY_SKU,
            BizType.QUERY_SKU_STEAM_SIMILAR,
            BizType.QUERY_COMMUNITY_RECOMMEND_SLOT,
            BizType.QUERY_SKU_HISTORY_PRICE,
            BizType.QUERY_COMMUNITY_GROUP_BY_SKU,
            BizType.QUERY_SKU_REVIEWS_INFO,
            BizType.QUERY_SKU_STEAM_PLAYER_INFO,
            BizType.SEARCH_COMMUNITY_GROUP,
            BizType.QUERY_LUCKY_BAG_KEY_AND_EXCHANGE_INFO,
            BizType.BATCH_QUERY_REPLY_HAS_DELETED,
            BizType.QUERY_SKU_ACTIVATION_TIP,
            BizType.BATCH_QUERY_USER_INFO,
            BizType.QUERY_COIN_SKU_INFO,
            BizType.SEND_VERIFY_CODE,
            BizType.SUBMIT_FACE_VERIFY,
            BizType.CREATE_SHORT_LINK,
            BizType.BATCH_QUERY_SKU_COUNT_DATA,
            BizType.BATCH_QUERY_SKU_PRICE,
            BizType.QUERY_SKU_DETAIL,
            BizType.QUERY_VIRTUAL_SKU_INVENTORY,
            BizType.OBNOTRO_RECOMMEND_GROUP,
            BizType.COMMUNITY_RECOMMEND_GROUP,
            BizType.COMMUNITY_GROUP_BUBBLE,
            BizType.QUERY_SKU_IN_RANKING_INFO,
            BizType.QUERY_EPIC_PLATFORM_FREE_GAME_SUMMARY,
            BizType.QUERY_EPIC_PLATFORM_FREE_GAME,
            BizType.QUERY_GIVE_AWAY_DETAIL,
            BizType.QUERY_HOMEPAGE_RECOM_TABS,
            BizType.QUERY_REWARD_FOR_USER_SIGN_IN,
            BizType.QUERY_SIGN_IN_BY_SUP_EARLIEST_DATE,
            BizType.QUERY_ACC_SIGN_IN_REWARD_IN_MONTH,
            BizType.QUERY_SIGN_IN_BASE_CONFIG,
            BizType.QUERY_SEC_KIL_EVENT,
            BizType.QUERY_SEC_KIL_EVENT_BY_SKU,
            BizType.QUERY_THIRD_PLATFORM_OAUTH_INFO
            -> TokenNecessityEnum.TAKE_IF_HAS
            // The largest group, covering orders, payments, messages, privacy, wallet, points,
            // sign-in, giveaway and account actions.
            BizType.QUERY_ORDER_NUM,
            BizType.MY_HARDWARE_VS_SKU_HARDWARE,
            BizType.GET_MY_HARDWARE_CONFIG,
            BizType.QUERY_ALL_HARDWARE_DATA,
            BizType.SEARCH_HARDWARE_CONFIG,
            BizType.USER_RECEIVE_GIFT_PACK,
            BizType.QUERY_MESSAGE,
            BizType.QUERY_CHAT_MESSAGE_LIST,
            BizType.CREATE_PRIVATE_MESSAGE,
            BizType.SEND_PRIVATE_MESSAGE,
            BizType.QUERY_USER_PRIVACY_SETTINGS,
            BizType.REFRESH_USER_PRIVACY_SETTINGS,
            BizType.QUERY_GAME_PRIVACY_SETTINGS,
            BizType.REFRESH_GAME_PRIVACY_SETTINGS,
            BizType.QUERY_WISH_PRIVACY_SETTINGS,
            BizType.REFRESH_WISH_PRIVACY_SETTINGS,
            BizType.VIRTUAL_PAY,
            BizType.UN_BIND_THIRD_ACCOUNT,
            BizType.QUERY_OFFICIAL_AVATAR,
            BizType.QUERY_WALLET_DETAIL,
            BizType.QUERY_MY_POINTS_DETAIL,
            BizType.QUERY_WISH_LIST,
            BizType.QUERY_VIRTUAL_PAYMENTS,
            BizType.BATCH_QUERY_POST_HAS_LIKE,
            BizType.COMMUNITY_FOLLOW_GROUP,
            BizType.QUERY_OBNOTRO_PLATFORM_USER_GAME_INFO,
            BizType.QUERY_EPIC_PLATFORM_USER_GAME_INFO,
            BizType.QUERY_SKU_ACTIVATION_CODE,
            BizType.QUERY_USER_SIGN_IN_RECORD_LIST,
            BizType.UPDATE_SIGN_IN_SWITCH,
            BizType.QUERY_ACC_CONTINUOUS_DAYS_AFTER_SIGN_IN_BY_SUP,
            BizType.QUERY_HAS_SUBSCRIBE_SIGN_IN_REWARD_NOTIFY,
            BizType.QUERY_USER_AVAILABLE_COUPON,
            BizType.BATCH_QUERY_ACCOUNT_COUPON_BY_ID,
            BizType.MARK_LUCKY_BAG_EXCHANGE_READ,
            BizType.QUERY_MY_POINTS,
            BizType.EXECUTE_PAY,
            BizType.ADD_SKU_TO_WISH,
            BizType.PURCHASE_SUBMIT_ORDER_GAME,
            BizType.PURCHASE_SUBMIT_ORDER_COIN,
            BizType.PURCHASE_SUBMIT_ORDER_VIRTUAL,
            BizType.QUERY_PRE_ORDER_USABLE_POINTS,
            BizType.BATCH_QUERY_SKU_CHECKOUT_STATUS_INFO,
            BizType.JOIN_GIVE_AWAY,
            BizType.SUBMIT_GIVE_AWAY_AUTH,
            BizType.SEC_KIL_GAME_SUBMIT_ORDER,
            BizType.SUBMIT_SEC_KIL_AUTH,
            BizType.REPORT_GAME_PLATFORM_USER_FEEDBACK,
            BizType.SHARE,
            BizType.USER_SIGN_IN_BY_SUP,
            BizType.USER_RECEIVE_SIGN_IN_REWARD,
            BizType.UPDATE_SUBSCRIBE_SIGN_IN_REWARD_NOTIFY,
            BizType.MEMBER_CONFIRM,
            BizType.UPDATE_USER_BASIC_INFO,
            BizType.SUBMIT_USER_IDENTITY,
            BizType.RETRIEVE_PWD,
            BizType.ACCOUNT_DEACTIVATION,
            BizType.UPDATE_ACCOUNT_CONFIG_DATA,
            BizType.WALLET_ACTIVATION,
            BizType.AUTH_BIND_ACTION,
            BizType.REQUEST_QINIU_UPLOAD_TOKEN,
            BizType.TAKE_COUPON_BENEFIT,
            BizType.QUERY_SIGN_IN_SWITCH_STATUS,
            BizType.QUERY_ALIPAY_V3,
            BizType.QUERY_ORDER_DETAIL,
            BizType.QUERY_SKU_ADDED_WISH,
            BizType.QUERY_SKU_IN_STEAM_OWN,
            BizType.QUERY_LUCKY_BAG_SKU_OWN,
            BizType.BATCH_QUERY_SKU_OWN,
            BizType.REMOVE_SKU_TO_WISH,
            BizType.USER_RECEIVE_MEMBER_COUPON,
            BizType.QUERY_GAME_PLATFORM_FEEDBACK_DATA,
            BizType.RETRY_JOIN_GIVE_AWAY,
            BizType.BATCH_QUERY_SEC_KIL_EVENT_COUNT_DATA,
            BizType.QUERY_GIVE_AWAY_REWARD_STATUS,
            BizType.QUERY_GIVE_AWAY_REWARD_LIB_RESULT,
            BizType.QUERY_ACTIVATION_CODE_BY_GAME_LIB_ID,
            BizType.QUERY_USER_BIND_STATUS,
            BizType.QUERY_USER_SIGN_IN_COMMON_INFO,
            BizType.QUERY_USER_TOTAL_SIGN_IN_DAYS_IN_CURRENT_MONTH,
            BizType.USER_SIGN_IN,
            BizType.QUERY_COST_POINT_FOR_SIGN_IN_BY_SUP,
            BizType.QUERY_USER_INFO,
            BizType.QUERY_USER_MEMBER_INFO,
            BizType.QUERY_USER_MEMBER_KEEP_LEVEL,
            BizType.QUERY_REWARD_POINT_BY_SKU,
            BizType.QUERY_USER_COUPON_PUSH_TIP,
            BizType.QUERY_MESSAGE_UNREAD_IDS,
            BizType.BATCH_QUERY_SKU_BOUGHT,
            BizType.QUERY_PLATFORM_INFO,
            BizType.QUERY_MY_THIRD_ACCOUNTS,
            BizType.ACCOUNT_DEACTIVATION_PRE_CHECK,
            BizType.QUERY_WALLET_INFO,
            BizType.QUERY_ACCOUNT_CONFIG_DATA,
            BizType.USER_FOLLOW_ACTION,
            BizType.FETCH_MY_FOLLOW_INFO,
            BizType.QUERY_MY_BIND_STEAM_PROFILE_HAS_OPEN,
            BizType.QUERY_BIND_STEAM_GAME_INFO_BY_USER_ID,
            BizType.QUERY_SUBMIT_ORDER_SKU_INFO,
            BizType.FETCH_RANDOM_NICK_NAME,
            BizType.QUERY_POINT_PURCHASE_INFO,
            BizType.QUERY_WALLET_BALANCE,
            BizType.QUERY_LUCKY_BAG_EXCHANGE_SUGGESTION,
            BizType.QUERY_USER_ADDRESS_LIST
            -> TokenNecessityEnum.REQUIRED
            // Exactly the login and logout types, which take their body from loginActionParams.
            BizType.LOGOUT,
            BizType.LOGIN_BY_PHONE,
            BizType.LOGIN_BY_PWD,
            BizType.LOGIN_BY_THIRD_OAUTH,
            BizType.LOGIN_BY_THIRD_OPEN_ID,
            BizType.LOGIN_WITH_BIND_THIRD_ACCOUNT
            -> TokenNecessityEnum.NONE
        }
    }
}
