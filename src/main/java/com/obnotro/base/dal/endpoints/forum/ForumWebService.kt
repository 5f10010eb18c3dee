/*
 * Declares a Retrofit service whose suspend methods each map one HTTP endpoint covering orders and
 * checkout, account login and binding, daily clock-in, wallet, coupons, give-aways, wish lists,
 * lucky bags, groups, private messages and store layout slots. Retrofit builds the implementation
 * from the annotations. Each call adds the caller's header map and query map to the request,
 * substitutes any @Path string into the relative URL, and serializes an optional @Body with the
 * configured converter. It then converts the reply into a JavaApiResponse of the declared payload
 * type. The interface holds no state, so calls are independent of one another and may run
 * concurrently.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.auth.response.BatchQueryUserInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.AuthBindResponse
import com.obnotro.base.dal.endpoints.forum.response.AuthLoginResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQueryAccountCouponByIdResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQueryPostHasLikeInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQueryReplyDeletedResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQuerySecKilEventCountDataResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQuerySkuOwnResponse
import com.obnotro.base.dal.endpoints.forum.response.CheckUserStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.ClockInResponse
import com.obnotro.base.dal.endpoints.forum.response.CouponReceivedResponse
import com.obnotro.base.dal.endpoints.forum.response.FollowGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.FrontShortLinkCreatedVO
import com.obnotro.base.dal.endpoints.forum.response.GroupBubbleShowResponse
import com.obnotro.base.dal.endpoints.forum.response.JoinGiveAwayResponse
import com.obnotro.base.dal.endpoints.forum.response.MyHardwareConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.PlatformInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.PrivacySettingsStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.PrivateMessageResponse
import com.obnotro.base.dal.endpoints.forum.response.QiniuImgTokenVO
import com.obnotro.base.dal.endpoints.forum.response.QueryAccountConfigDataResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryActiveIconBatchResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryAllHardwareDataResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryBindSteamGameInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryCoinSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryEpicPlatformFreeGameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryEpicPlatformFreeGameSummaryResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryEpicPlatformUserGameInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGamePlatformFeedbackDataResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayRewardLibResultResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayRewardStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryHallGiftPacksResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryHomepageRecomTabResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryJavaApiSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLayoutByKindResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagExchangeSuggestionResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagExchangedInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagKeyAndExchangeInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagSkuOwnResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMemberKeepLevelResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMessageResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMessageUnreadIdResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyFollowingInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyThirdAccountsResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryOfficialAvatarResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryOrderDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryOrderNumResponseJava
import com.obnotro.base.dal.endpoints.forum.response.QueryPointPurchaseResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryPrivateMessageResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByIdResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByPublisherResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRewardPointBySkuResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySecKilEventJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySignInBaseConfig
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActivationCodeResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActivationTipResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActiveThemeConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuAddedWishResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuHistoryPriceResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuInRankingInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuRelatedGroupsResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuRelatedPostResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuReviewInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuSteamPlayerInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuSteamSimilarResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryObnotroPlatformUserGameInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserAddressListResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserBindStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserCouponPushTipResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserMemberInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPayResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPaymentsResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualSkuInventoryResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWalletBalanceResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWalletDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWalletInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWishListResponse
import com.obnotro.base.dal.endpoints.forum.response.RecommendGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.RetryJoinGiveAwayResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchCommunityGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchHardwareDataResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.SecKilEventModelJava
import com.obnotro.base.dal.endpoints.forum.response.SecKilEventSubmitOrderResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.ObnotroRecommendGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitFaceVerifyResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitGiveAwayAuthResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitOrderMemberRelationDataResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitOrderResponseJava
import com.obnotro.base.dal.endpoints.forum.response.SubmitSecKilAuthResponse
import com.obnotro.base.dal.endpoints.forum.response.TakeCouponBenefitResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCheckoutStatusInfoResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuHasBoughtResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuPriceJavaResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

import unnamed.QueryAccSignInRewardInMonthResponse
import unnamed.QueryRewardForUserSignInResponse
import unnamed.QuerySignInReminderSwitchResponse
import unnamed.QueryUserSignInCommonInfoResponse
import unnamed.QueryUserSignInRecordListResponse

/**
 * Retrofit.create turns this interface into a proxy. Each suspend method must be called from a
 * coroutine and suspends until the reply arrives. It throws HttpException for a non-2xx status and
 * IOException for network failures, and cancelling the coroutine cancels the call. No return type
 * here is nullable, so a 2xx reply with an empty body also makes the call throw instead of
 * returning.
 */
@Suppress("unused")
interface ForumWebService {

  /**
   * The leading slash makes Retrofit resolve this path against the host root, dropping any path in
   * the base URL. Paths without it, such as order/payment/{orderId} below, are appended to the
   * base URL's path. With a base URL ending in /api/, orderId 42 reaches /order/detail/42 here but
   * /api/order/payment/42 there. orderId is percent-encoded into one segment, so a '/' inside it
   * cannot add segments.
   */
  @GET("/order/detail/{orderId}")
  suspend fun queryOrderDetail(
    @HeaderMap headerParams: Map<String, String>,
    @Path("orderId") orderId:String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<QueryOrderDetailResponse>

  /**
   * Has no leading slash, so it resolves under the base URL's path. With no placeholder or body,
   * every input travels as headers or query parameters.
   */
  @GET("epic/game/user-game/get-user-info")
  suspend fun queryEpicPlatformUserGameInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryEpicPlatformUserGameInfoResponse>

  /**
   * Same GET shape as queryEpicPlatformUserGameInfo, but under the community/user prefix and with
   * its own response type.
   */
  @GET("community/user/obnotroGameInfo")
  suspend fun queryObnotroPlatformUserGameInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryObnotroPlatformUserGameInfoResponse>

  /**
   * userId fills the segment between /user/ and /steam/gameInfo, so the account is chosen by the
   * path rather than by query parameters as in the two calls above.
   */
  @GET("/user/{userId}/steam/gameInfo")
  suspend fun queryBindSteamGameInfoByUserId(
    @HeaderMap headerParams: Map<String, String>,
    @Path("userId") userId: String,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryBindSteamGameInfoResponse>

  /**
   * Any paging or filtering of this list must come through queryParams, since the route has no
   * other input.
   */
  @GET("epic/game/freeList")
  suspend fun queryEpicPlatformFreeGame(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryEpicPlatformFreeGameResponse>


  /**
   * Uses the same prefix and inputs as queryEpicPlatformFreeGame, but decodes into the summary
   * response type instead of the list type.
   */
  @GET("epic/game/queryFreeGameSummary")
  suspend fun queryEpicPlatformFreeGameSummary(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryEpicPlatformFreeGameSummaryResponse>

  /**
   * eventIds is one String filling one path segment, so querying several events means the caller
   * joins their ids into that string. The separator is whatever the server accepts; nothing here
   * splits or checks it.
   */
  @GET("/seckill/event/{eventIds}/purchaseCount")
  suspend fun batchQuerySecKilEventCountData(
    @HeaderMap headerParams: Map<String, String>,
    @Path("eventIds") eventIds: String,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<BatchQuerySecKilEventCountDataResponse>

  /**
   * Shares the /seckill/event prefix with the purchaseCount route above; the literal list segment
   * keeps the two routes apart.
   */
  @GET("/seckill/event/list")
  suspend fun querySecKilEventJava(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QuerySecKilEventJavaResponse>

  /**
   * skuId fills the middle segment of virtuality/sku/{skuId}/inventory. The route has no leading
   * slash, so it sits under the base URL's path.
   */
  @GET("virtuality/sku/{skuId}/inventory")
  suspend fun queryVirtualSkuInventory(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuId") skuId: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<QueryVirtualSkuInventoryResponse>

  @POST("/checkout/game/seckill")
  suspend fun secKilEventGameSubmitOrder(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: SecKilEventSubmitOrderRequestBody?
  ):JavaApiResponse<SecKilEventSubmitOrderResponse>

  /**
   * The event id goes in the path and the authentication payload in the body. The route shares the
   * /checkout/game/seckill prefix with secKilEventGameSubmitOrder.
   */
  @POST("/checkout/game/seckill/{secKilEventId}/authentication")
  suspend fun submitSecKilAuthById(
    @HeaderMap headerParams: Map<String, String>,
    @Path("secKilEventId") secKilEventId: String,
    @QueryMap queryParams: Map<String, String>,
    @Body body: SubmitSecKilAuthRequestBody?
  ):JavaApiResponse<SubmitSecKilAuthResponse>

  /**
   * A GET on order/payment/{orderId}. By contrast, queryVirtualPay POSTs a body to
   * order/pay/{orderId}, and executeOrder PATCHes order/{orderId}/execute.
   */
  @GET("order/payment/{orderId}")
  suspend fun queryVirtualPayments(
    @HeaderMap headerParams: Map<String, String>,
    @Path("orderId") orderId: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<QueryVirtualPaymentsResponse>


  /**
   * purchaseSubmitOrderGame, purchaseSubmitOrderVirtual and purchaseSubmitOrderCoin all return
   * SubmitOrderResponseJava, so one result handler can serve all three. This one and the coin
   * variant also share PurchaseSubmitOrderSkuRequestBody and differ only in the route.
   */
  @POST("/checkout/game")
  suspend fun purchaseSubmitOrderGame(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: PurchaseSubmitOrderSkuRequestBody?
  ): JavaApiResponse<SubmitOrderResponseJava>

  /**
   * Virtual orders go to the bare /order resource with their own body type, unlike the /checkout
   * routes used for game and wallet orders.
   */
  @POST("/order")
  suspend fun purchaseSubmitOrderVirtual(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: PurchaseSubmitOrderVirtualRequestBody?
  ): JavaApiResponse<SubmitOrderResponseJava>

  /**
   * This is a POST, not a GET: the VirtualOrderRequestBody is sent to order/pay/{orderId}, and the
   * order is picked by the path segment.
   */
  @POST("order/pay/{orderId}")
  suspend fun queryVirtualPay(
    @HeaderMap headerParams: Map<String, String>,
    @Path("orderId") orderId: String,
    @QueryMap queryParams: Map<String, String>,
    @Body body: VirtualOrderRequestBody?
  ):JavaApiResponse<QueryVirtualPayResponse>

  /**
   * A PATCH carrying an ExecutePayRequestBody. The payload is typed Any, so the converter chooses
   * the runtime object and callers get no typed fields.
   */
  @PATCH("order/{orderId}/execute")
  suspend fun executeOrder(
    @HeaderMap headerParams: Map<String, String>,
    @Path("orderId") orderId: String,
    @QueryMap queryParams: Map<String, String>,
    @Body body: ExecutePayRequestBody?
  ):JavaApiResponse<Any>

  /**
   * Fetches one sku by the id placed in product/sku/{skuId}. The batch calls below instead take a
   * joined id string.
   */
  @GET("product/sku/{skuId}")
  suspend fun querySkuDetailJavaById(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuId") skuId: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<SkuDetailJavaResponse>

  /**
   * skuIds holds one or more sku ids in a single segment. The route has no leading slash, so it
   * sits under the base URL's path, unlike /sku/bought and /sku/{skuIds}/price below.
   */
  @GET("game/{skuIds}/purchase/remaining")
  suspend fun batchQuerySkuCountData(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuIds") skuIds: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<BatchQuerySkuCountDataResponse>

  /**
   * As with the other batch calls, skuIds is one path value that the caller assembles and Retrofit
   * percent-encodes.
   */
  @GET("/sku/bought/{skuIds}")
  suspend fun batchQuerySkuBought(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuIds") skuIds: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<BatchQuerySkuHasBoughtResponse>

  /**
   * The leading slash makes this price route resolve from the host root.
   */
  @GET("/sku/{skuIds}/price")
  suspend fun batchQuerySkuPriceJava(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuIds") skuIds: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<BatchQuerySkuPriceJavaResponse>

  /**
   * The sku list goes in the POST body instead of being packed into a path segment as in the
   * neighbouring batch calls.
   */
  @POST("checkout/sku/saleability")
  suspend fun batchQuerySkuCheckoutStatusInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: BatchQuerySkuCheckoutStatusInfoRequestBody?
  ):JavaApiResponse<BatchQuerySkuCheckoutStatusInfoResponse>

  /**
   * skuAreaIds is passed through as one percent-encoded segment before /exist. This layer neither
   * builds nor checks its format.
   */
  @GET("user/steam/obnotroSku/{skuAreaIds}/exist")
  suspend fun batchQuerySkuInSteamOwn(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuAreaIds") skuAreaIds: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<BatchQuerySkuInSteamOwnResponse>

  /**
   * The joined ids form the last segment here, unlike most batch routes, where they sit in the
   * middle.
   */
  @GET("/game/exist/point/purchase/{skuIds}")
  suspend fun queryGamePointPurchase(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuIds") skuIds: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<QueryPointPurchaseResponse>

  /**
   * skuId sits between /sku/ and /rewardPoints and selects a single sku.
   */
  @GET("/sku/{skuId}/rewardPoints")
  suspend fun queryRewardPointBySku(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuId") skuId: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<QueryRewardPointBySkuResponse>


  /**
   * 上传信息
   */
  @POST("/cloudStorage/qiniu/img/token")
  suspend fun requestQiniuUploadToken(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: CreateQiniuUploadTokenRequestBody?
  ): JavaApiResponse<QiniuImgTokenVO>

  /**
   * Only headers and query parameters go out, so whose account comes back depends entirely on what
   * those carry.
   */
  @GET("/auth/account/detail")
  suspend fun queryUserInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryUserInfoResponse>

  /**
   * The batch form of queryUserInfo. The accounts must be named in queryParams, since the route
   * has no placeholder. Its response type comes from the auth package.
   */
  @GET("/auth/account/list")
  suspend fun batchQueryUserInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<BatchQueryUserInfoResponse>

  /**
   * The GET counterpart of updateAccountConfigData, which POSTs to the same
   * /auth/account/accountConfigs path.
   */
  @GET("/auth/account/accountConfigs")
  suspend fun queryAccountConfigData(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryAccountConfigDataResponse>

  /**
   * queryWalletInfo, queryWalletBalance and queryWalletDetail are three GETs under /auth/wallet,
   * each with its own response type. walletActivation POSTs to /auth/wallet/enable.
   */
  @GET("/auth/wallet/info")
  suspend fun queryWalletInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryWalletInfoResponse>

  /**
   * Reads the balance route under the same /auth/wallet prefix.
   */
  @GET("/auth/wallet/balance")
  suspend fun queryWalletBalance(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryWalletBalanceResponse>

  /**
   * Maps /auth/wallet/payments onto a detail response. Any paging must go through queryParams.
   */
  @GET("/auth/wallet/payments")
  suspend fun queryWalletDetail(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryWalletDetailResponse>

  /**
   * The clock-in calls from here down to userSignIn share the /activity/clockIn prefix. The two
   * pushSwitch routes are the exception: they have no leading slash and so resolve under the base
   * URL's path.
   */
  @GET("/activity/clockIn/clockInfo")
  suspend fun queryUserSignInCommonInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryUserSignInCommonInfoResponse>

  /**
   * The record list decodes into a type imported from the unnamed package, together with the other
   * clock-in response types.
   */
  @GET("/activity/clockIn/recordList")
  suspend fun queryUserSignInList(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryUserSignInRecordListResponse>

  /**
   * Reads the specialDateRewards route. The specialDayNotify routes below check and change the
   * related subscription.
   */
  @GET("/activity/clockIn/specialDateRewards")
  suspend fun queryRewardForUserSignIn(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryRewardForUserSignInResponse>

  /**
   * Reads the monthReward route into QueryAccSignInRewardInMonthResponse.
   */
  @GET("/activity/clockIn/monthReward")
  suspend fun queryAccSignInRewardInMonth(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryAccSignInRewardInMonthResponse>

  /**
   * Reads the baseReward route. Its response type, QuerySignInBaseConfig, lacks the Response
   * suffix used elsewhere.
   */
  @GET("/activity/clockIn/baseReward")
  suspend fun querySignInBaseConfig(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QuerySignInBaseConfig>

  /**
   * Reads activity/pushSwitch. The matching update call targets activity/pushSwitch/clockIn.
   */
  @GET("activity/pushSwitch")
  suspend fun querySignInReminderSwitch(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QuerySignInReminderSwitchResponse>

  @POST("activity/pushSwitch/clockIn")
  suspend fun updateSignInReminderSwitch(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<Any>

  /**
   * The payload is typed Any, so any subscription flag in the reply reaches callers untyped and
   * has to be cast.
   */
  @GET("/activity/clockIn/specialDayNotifyCheck")
  suspend fun queryHasSubscribeSignInRewardNotify(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<Any>

  /**
   * The subscription change travels as UpdateSubscribeSignInRewardNotifyRequestBody in the POST
   * body, whereas the check above is a GET with query parameters.
   */
  @POST("/activity/clockIn/specialDayNotify")
  suspend fun updateSubscribeSignInRewardNotify(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: UpdateSubscribeSignInRewardNotifyRequestBody?
  ): JavaApiResponse<Any>

  /**
   * The counted value arrives as an untyped Any payload, so callers must convert it themselves.
   */
  @GET("/activity/clockIn/countAdditionClockInContinuous")
  suspend fun queryAccContinuousDaysAfterSignInBySup(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<Any>

  /**
   * The start date comes back as an untyped Any payload.
   */
  @GET("/activity/clockIn/getClockInStartDate")
  suspend fun queryAllowSignInBySupEarliestDate(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<Any>

  /**
   * Returns ClockInResponse, the same type as userSignIn, so both clock-in routes can share result
   * handling.
   */
  @POST("/activity/clockIn/additionClockIn")
  suspend fun userSignInBySup(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: UserSignInBySupRequestBody?
  ): JavaApiResponse<ClockInResponse>

  /**
   * The payload is Any, so the runtime type of the count depends on the converter.
   */
  @GET("/activity/clockIn/monthCount")
  suspend fun queryUserTotalSignInDaysInCurrentMonth(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<Any>

  /**
   * Reads the score route under additionClockIn; another untyped Any payload.
   */
  @GET("/activity/clockIn/additionClockIn/score")
  suspend fun queryCostPointForSignInBySup(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<Any>

  /**
   * The reward claim is carried in UserReceiveSignInRewardRequestBody. The payload is typed Any.
   */
  @POST("/activity/clockIn/getReward")
  suspend fun userReceiveSignInReward(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: UserReceiveSignInRewardRequestBody?
  ): JavaApiResponse<Any>

  /**
   * A POST with no body, so Retrofit sends an empty entity and every input comes from the two
   * maps. Returns the same ClockInResponse as userSignInBySup.
   */
  @POST("/activity/clockIn/doClockIn")
  suspend fun userSignIn(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ): JavaApiResponse<ClockInResponse>


  /**
   * order/count has no leading slash, so it resolves under the base URL's path.
   */
  @GET("order/count")
  suspend fun queryUserPendingOrderNum(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryOrderNumResponseJava>


  /**
   * Reads the gift-pack page. userReceiveGiftPack below POSTs to coupon/receive/{giftPackId} for a
   * single pack.
   */
  @GET("coupon/event/center/page")
  suspend fun queryHallGiftPacks(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryHallGiftPacksResponse>


  /**
   * The nickname comes back as an untyped Any payload.
   */
  @GET("/auth/account/nickname/random")
  suspend fun fetchRandomNickName(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<Any>

  /**
   * A PUT carrying UpdateUserBasicInfoRequestBody; the payload is Any.
   */
  @PUT("/auth/account/baseInfo")
  suspend fun updateUserBasicInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: UpdateUserBasicInfoRequestBody?
  ):JavaApiResponse<Any>

  /**
   * POSTs to the same path that queryAccountConfigData reads with GET.
   */
  @POST("/auth/account/accountConfigs")
  suspend fun updateAccountConfigData(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: UpdateAccountConfigDataRequestBody?
  ):JavaApiResponse<Any>


  /**
   * A form-encoded POST. Retrofit writes fieldParams as an application/x-www-form-urlencoded body,
   * percent-encoding keys and values in map iteration order, and still appends queryParams to the
   * URL. For example, fieldParams of a=1 and b=2 give the body a=1&b=2.
   */
  @POST("/account/coupon/benefit/take")
  @FormUrlEncoded
  suspend fun takeCouponBenefit(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @FieldMap fieldParams: Map<String, String>
  ):JavaApiResponse<TakeCouponBenefitResponse>

  /**
   * Reads the coupon alert route, with all inputs going through the two maps.
   */
  @GET("/account/coupon/alert")
  suspend fun queryUserCouponPushTip(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<QueryUserCouponPushTipResponse>

  /**
   * The CreateShortLinkRequestBody is POSTed to the relative shortLink route under the base URL's
   * path.
   */
  @POST("shortLink")
  suspend fun createShortLink(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: CreateShortLinkRequestBody?
  ):JavaApiResponse<FrontShortLinkCreatedVO>

  /**
   * Sends RetrievePasswordRequestBody; the payload is typed Any.
   */
  @POST("/auth/account/forgotPassword")
  suspend fun retrievePassword(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: RetrievePasswordRequestBody?
  ):JavaApiResponse<Any>

  /**
   * bindPhone, bindEmail, setPassword, changeBindPhone, changeBindEmail, changePassword and
   * bindThirdAccount all send AuthBindRequestBody, so one body type carries the fields for every
   * bind and credential change. Of these, only bindPhone and bindThirdAccount use routes without a
   * leading slash.
   */
  @POST("auth/account/v2/bindPhone")
  suspend fun bindPhone(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AuthBindRequestBody?
  ):JavaApiResponse<AuthBindResponse>

  /**
   * Returns AuthBindResponse, the same type as bindPhone.
   */
  @POST("/auth/account/bindEmail")
  suspend fun bindEmail(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AuthBindRequestBody?
  ):JavaApiResponse<AuthBindResponse>

  /**
   * Unlike the bind calls, this one returns an Any payload.
   */
  @POST("/auth/account/setPassword")
  suspend fun setPassword(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AuthBindRequestBody?
  ):JavaApiResponse<Any>

  /**
   * Returns AuthBindResponse, like the other bind and change calls.
   */
  @POST("/auth/account/changePhone")
  suspend fun changeBindPhone(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AuthBindRequestBody?
  ):JavaApiResponse<AuthBindResponse>

  /**
   * Returns AuthBindResponse, like changeBindPhone.
   */
  @POST("/auth/account/changeEmail")
  suspend fun changeBindEmail(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AuthBindRequestBody?
  ):JavaApiResponse<AuthBindResponse>

  /**
   * Returns an untyped Any payload, like setPassword.
   */
  @POST("/auth/account/changePassword")
  suspend fun changePassword(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AuthBindRequestBody?
  ):JavaApiResponse<Any>

  /**
   * Lists the linked platform accounts. unBindPlatform below removes one by its kind.
   */
  @GET("/auth/api/platform/front/me/platform")
  suspend fun queryMyThirdAccounts(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<QueryMyThirdAccountsResponse>


  /**
   * kind fills the last segment of the unbind route. This is a POST without a body, so the request
   * entity is empty.
   */
  @POST("/auth/api/platform/front/unbind/{kind}")
  suspend fun unBindPlatform(
    @HeaderMap headerParams: Map<String, String>,
    @Path("kind") kind: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<Any>

  /**
   * Same route and response type as queryThirdPlatformOauthInfo apart from the leading slash. The
   * two reach one URL only when the base URL has no path; otherwise this one resolves under that
   * path.
   */
  @GET("auth/session/client/{kind}")
  suspend fun queryPlatformInfo(
    @HeaderMap headerParams: Map<String, String>,
    @Path("kind") kind: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<PlatformInfoResponse>

  /**
   * loginByPhone, loginByPwd, loginByThirdOpenId, loginByThirdOauth and loginWithBindThirdAccount
   * each POST their own body type under /auth/session/login, and all return AuthLoginResponse.
   */
  @POST("/auth/session/login/phone")
  suspend fun loginByPhone(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: LoginByPhoneRequestBody?
  ):JavaApiResponse<AuthLoginResponse>

  /**
   * Returns the same AuthLoginResponse as the other login calls.
   */
  @POST("/auth/session/login/password")
  suspend fun loginByPwd(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: LoginByPwdRequestBody?
  ):JavaApiResponse<AuthLoginResponse>


  /**
   * Sends LogoutRequestBody; the payload is Any.
   */
  @POST("/auth/session/logout")
  suspend fun logout(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: LogoutRequestBody?
  ):JavaApiResponse<Any>

  /**
   * loginWithBindThirdAccount posts to the openid/bind subpath of this route.
   */
  @POST("/auth/session/login/openid")
  suspend fun loginByThirdOpenId(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: LoginByThirdOpenIdRequestBody?
  ):JavaApiResponse<AuthLoginResponse>

  /**
   * Posts LoginByThirdOauthRequestBody to the authCode route.
   */
  @POST("/auth/session/login/authCode")
  suspend fun loginByThirdOauth(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: LoginByThirdOauthRequestBody?
  ):JavaApiResponse<AuthLoginResponse>

  /**
   * This route is relative, so it resolves under the base URL's path, unlike unBindPlatform, which
   * starts at the host root.
   */
  @POST("auth/api/platform/front/bind")
  suspend fun bindThirdAccount(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AuthBindRequestBody?
  ):JavaApiResponse<Any>

  /**
   * A GET with only the two maps.
   */
  @GET("/auth/api/platform/front/bindStatus")
  suspend fun queryUserBindStatus(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<QueryUserBindStatusResponse>


  /**
   * Sends LoginWithBindThirdAccountRequestBody and returns the shared AuthLoginResponse.
   */
  @POST("/auth/session/login/openid/bind")
  suspend fun loginWithBindThirdAccount(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: LoginWithBindThirdAccountRequestBody?
  ):JavaApiResponse<AuthLoginResponse>


  /**
   * Sends SubmitUserIdentityRequestBody; the payload is Any.
   */
  @POST("/auth/account/identify")
  suspend fun submitUserIdentity(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: SubmitUserIdentityRequestBody?
  ):JavaApiResponse<Any>


  /**
   * Sends SubmitFaceVerifyRequestBody and returns SubmitFaceVerifyResponse.
   */
  @POST("/auth/account/faceMatch")
  suspend fun submitFaceVerify(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: SubmitFaceVerifyRequestBody?
  ):JavaApiResponse<SubmitFaceVerifyResponse>

  /**
   * A GET on /auth/account/status returning CheckUserStatusResponse. accountDeactivation below is
   * a separate POST.
   */
  @GET("/auth/account/status")
  suspend fun checkUserStatusOnPreDeactivation(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<CheckUserStatusResponse>

  /**
   * Sends AccountDeactivationRequestBody; the payload is untyped.
   */
  @POST("/auth/account/deactivation")
  suspend fun accountDeactivation(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AccountDeactivationRequestBody?
  ):JavaApiResponse<Any>

  /**
   * The request is described by SendVerifyCodeRequestBody; the payload is Any.
   */
  @POST("/auth/message/code")
  suspend fun sendVerifyCode(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: SendVerifyCodeRequestBody?
  ):JavaApiResponse<Any>


  /**
   * A POST under /auth/wallet, alongside the three wallet GETs above.
   */
  @POST("/auth/wallet/enable")
  suspend fun walletActivation(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AuthWalletRequestBody?
  ):JavaApiResponse<Any>


  /**
   * A POST under /activity/vip. queryUserMemberInfo and queryUserMemberKeepLevel read under the
   * same prefix.
   */
  @POST("/activity/vip/agreeVip")
  suspend fun memberConfirm(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: MemberConfirmRequestBody?
  ):JavaApiResponse<Any>

  /**
   * giveAwayId fills /giveAway/{giveAwayId}/info. The give-away calls below take the same id in
   * the same position.
   */
  @GET("/giveAway/{giveAwayId}/info")
  suspend fun queryGiveAwayDetailById(
    @HeaderMap headerParams: Map<String, String>,
    @Path("giveAwayId") giveAwayId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryGiveAwayDetailResponse>

  /**
   * The route giveAway/{giveAwayId}/authentication is relative, so it resolves under the base
   * URL's path, unlike the info, status and result reads that start at the host root.
   */
  @POST("giveAway/{giveAwayId}/authentication")
  suspend fun submitGiveAwayAuthById(
    @HeaderMap headerParams: Map<String, String>,
    @Path("giveAwayId") giveAwayId: String,
    @QueryMap queryParams: Map<String, String>,
    @Body body: SubmitGiveAwayAuthRequestBody?
  ):JavaApiResponse<SubmitGiveAwayAuthResponse>

  /**
   * Sends JoinGiveAwayRequestBody. retryJoinGiveAwayById is the bodiless call on the retry route.
   */
  @POST("giveAway/{giveAwayId}/join")
  suspend fun joinGiveAwayById(
    @HeaderMap headerParams: Map<String, String>,
    @Path("giveAwayId") giveAwayId: String,
    @QueryMap queryParams: Map<String, String>,
    @Body body: JoinGiveAwayRequestBody?
  ):JavaApiResponse<JoinGiveAwayResponse>

  /**
   * A POST with no body; everything except the path id comes from the two maps.
   */
  @POST("giveAway/{giveAwayId}/retry")
  suspend fun retryJoinGiveAwayById(
    @HeaderMap headerParams: Map<String, String>,
    @Path("giveAwayId") giveAwayId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<RetryJoinGiveAwayResponse>


  /**
   * The suspend call stays suspended for as long as the server holds back the reply, bounded by
   * the HTTP client's configured timeouts.
   */
  @GET("/giveAway/{giveAwayId}/statusWithWait")
  suspend fun queryGiveAwayRewardStatusById(
    @HeaderMap headerParams: Map<String, String>,
    @Path("giveAwayId") giveAwayId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryGiveAwayRewardStatusResponse>

  /**
   * Reads the result for one give-away into QueryGiveAwayRewardLibResultResponse.
   */
  @GET("/giveAway/{giveAwayId}/result")
  suspend fun queryGiveAwayRewardLibResult(
    @HeaderMap headerParams: Map<String, String>,
    @Path("giveAwayId") giveAwayId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryGiveAwayRewardLibResultResponse>

  /**
   * Reads /activity/vip/accountVip.
   */
  @GET("/activity/vip/accountVip")
  suspend fun queryUserMemberInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryUserMemberInfoResponse>


  /**
   * Reads /activity/vip/nextMonthLevel.
   */
  @GET("/activity/vip/nextMonthLevel")
  suspend fun queryUserMemberKeepLevel(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryMemberKeepLevelResponse>

  /**
   * allSlotIds is one path segment holding every requested slot id. The caller joins the ids, and
   * Retrofit percent-encodes reserved characters in the result.
   */
  @GET("store/custom/cube/{allSlotIds}")
  suspend fun queryRecommendSlotById(
    @HeaderMap headerParams: Map<String, String>,
    @Path("allSlotIds") allSlotIds: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryRecommendSlotByIdResponse>

  /**
   * Reads the slots for one publisherId under the same store/custom/cube prefix.
   */
  @GET("store/custom/cube/publisher/{publisherId}")
  suspend fun queryRecommendSlotByPublisher(
    @HeaderMap headerParams: Map<String, String>,
    @Path("publisherId") publisherId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryRecommendSlotByPublisherResponse>

  /**
   * The slot names are joined into allSlotNames. queryCommunityRecommendSlotByName decodes into
   * the same response type from custom/cube, taking only the two maps.
   */
  @GET("store/custom/cube/kind/{allSlotNames}")
  suspend fun queryRecommendSlotByName(
    @HeaderMap headerParams: Map<String, String>,
    @Path("allSlotNames") allSlotNames: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryRecommendSlotByNameResponse>

  /**
   * The byCouponIds route has no placeholder, so the coupon ids must travel in queryParams.
   */
  @GET("/account/coupon/active/byCouponIds")
  suspend fun batchQueryAccountCouponById(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<BatchQueryAccountCouponByIdResponse>

  /**
   * gameLibId selects the code. querySkuActivationCode returns the same type from the bare /code
   * route.
   */
  @GET("/gameLibrary/{gameLibId}/code")
  suspend fun queryActivationCodeByGameLibId(
    @HeaderMap headerParams: Map<String, String>,
    @Path("gameLibId") gameLibId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuActivationCodeResponse>

  /**
   * /code resolves at the host root, and the selection comes entirely from queryParams.
   */
  @GET("/code")
  suspend fun querySkuActivationCode(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuActivationCodeResponse>

  /**
   * Reads /product/keyTypeActivationConfig into QuerySkuActivationTipResponse.
   */
  @GET("/product/keyTypeActivationConfig")
  suspend fun querySkuActivationTip(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuActivationTipResponse>


  /**
   * platform fills the final segment of game/feedback/inProgress. reportGamePlatformUserFeedback
   * POSTs to game/feedback.
   */
  @GET("game/feedback/inProgress/{platform}")
  suspend fun queryGamePlatformFeedbackData(
    @HeaderMap headerParams: Map<String, String>,
    @Path("platform") platform: String,
    @QueryMap queryParams: Map<String, String>
  ): JavaApiResponse<QueryGamePlatformFeedbackDataResponse>

  /**
   * Sends ReportGamePlatformUserFeedbackRequestBody; the payload is Any.
   */
  @POST("game/feedback")
  suspend fun reportGamePlatformUserFeedback(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: ReportGamePlatformUserFeedbackRequestBody?
  ): JavaApiResponse<Any>


  /**
   * Reads the icon config with only the two maps.
   */
  @GET("game/appIcon/bottom/find-active-icon-config")
  suspend fun queryActiveIconBatch(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryActiveIconBatchResponse>

  /**
   * queryGamePrivacySettings and setGamePrivacySettings share /user/game/privacy/setting and
   * differ only in verb and body. Both return PrivacySettingsStatusResponse, as do the community
   * and wish privacy pairs.
   */
  @GET("/user/game/privacy/setting")
  suspend fun queryGamePrivacySettings(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<PrivacySettingsStatusResponse>

  /**
   * Sends RefreshUserPrivacyRequestBody, the same body type that setUserPrivacySettings and
   * refreshWishPrivacySettings send.
   */
  @POST("/user/game/privacy/setting")
  suspend fun setGamePrivacySettings(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: RefreshUserPrivacyRequestBody?
  ):JavaApiResponse<PrivacySettingsStatusResponse>

  /**
   * setUserPrivacySettings POSTs to this same relative path.
   */
  @GET("user/community/privacy/setting")
  suspend fun queryUserPrivacySettings(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<PrivacySettingsStatusResponse>

  /**
   * The visibility result comes back as an untyped Any payload.
   */
  @GET("/user/steamProfileVisibility")
  suspend fun queryMyBindSteamProfileHasOpen(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<Any>

  /**
   * The route has no placeholder, so the sku must be chosen through queryParams.
   */
  @GET("steam/game/similar")
  suspend fun querySkuSteamSimilar(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuSteamSimilarResponse>


  /**
   * The reply is a single event model rather than a list.
   */
  @GET("/seckill/sku/{skuId}/event")
  suspend fun querySecKilEventBySkuIdJava(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuId") skuId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<SecKilEventModelJava>


  /**
   * A wallet checkout using the same PurchaseSubmitOrderSkuRequestBody and response type as
   * purchaseSubmitOrderGame.
   */
  @POST("/checkout/wallet")
  suspend fun purchaseSubmitOrderCoin(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: PurchaseSubmitOrderSkuRequestBody?
  ): JavaApiResponse<SubmitOrderResponseJava>


  /**
   * ids holds one or more sku ids in a single segment of sku/{ids}/baseInfo.
   */
  @GET("sku/{ids}/baseInfo")
  suspend fun querySubmitOrderSkuInfo(
    @HeaderMap headerParams: Map<String, String>,
    @Path("ids") ids: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryJavaApiSkuInfoResponse>

  /**
   * Reads the relative sku/wallet route.
   */
  @GET("sku/wallet")
  suspend fun queryCoinSkuInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryCoinSkuInfoResponse>


  /**
   * A POST whose QuerySubmitOrderMemberRelationDataRequestBody describes the order. It returns
   * SubmitOrderMemberRelationDataResponse.
   */
  @POST("/checkout/game/availablePoint")
  suspend fun querySubmitOrderMemberRelationData(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: QuerySubmitOrderMemberRelationDataRequestBody?
  ):JavaApiResponse<SubmitOrderMemberRelationDataResponse>

  /**
   * Reads the address list with only the two maps.
   */
  @GET("address/list")
  suspend fun queryUserAddressList(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryUserAddressListResponse>


  /**
   * Any filters on this relative coupon route come from queryParams.
   */
  @GET("coupon")
  suspend fun queryUserAvailableCouponForUser(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<SearchUserAvailableCouponResponse>

  /**
   * A PUT on userWish/settings, the same path that queryWishPrivacySettings reads with GET.
   */
  @PUT("userWish/settings")
  suspend fun refreshWishPrivacySettings(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: RefreshUserPrivacyRequestBody?,
  ):JavaApiResponse<PrivacySettingsStatusResponse>

  /**
   * areaAndId is inserted whole into sku/{areaAndId}/price/history. Combining its parts is left to
   * the caller.
   */
  @GET("sku/{areaAndId}/price/history")
  suspend fun querySkuHistoryPrice(
    @HeaderMap headerParams: Map<String, String>,
    @Path("areaAndId") areaAndId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuHistoryPriceResponse>

  /**
   * The GET side of the wish privacy pair.
   */
  @GET("userWish/settings")
  suspend fun queryWishPrivacySettings(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<PrivacySettingsStatusResponse>

  /**
   * A DELETE on userWish/{removeSkuIds}. Several ids must be joined by the caller into that one
   * segment. addSkuToWish adds skus through a POST body instead.
   */
  @DELETE("userWish/{removeSkuIds}")
  suspend fun removeSkuFromWish(
    @HeaderMap headerParams: Map<String, String>,
    @Path("removeSkuIds") removeSkuIds: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<Any>

  /**
   * Shares the userWish/{x} pattern with the DELETE above, differing only in verb.
   */
  @GET("userWish/{skuId}")
  suspend fun querySkuAddedWish(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuId") skuId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuAddedWishResponse>

  /**
   * POSTs AddSkuToWishRequestBody to the bare userWish route.
   */
  @POST("userWish")
  suspend fun addSkuToWish(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: AddSkuToWishRequestBody?
  ):JavaApiResponse<Any>

  /**
   * querySkuRelatedNewsPost and querySkuRelatedCommunityPost both decode into
   * QuerySkuRelatedPostResponse and differ only in route: relationInfoList versus
   * relationPostList.
   */
  @GET("community/sku/relationInfoList")
  suspend fun querySkuRelatedNewsPost(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuRelatedPostResponse>

  /**
   * Same inputs and response type as the call above, on the relationPostList route.
   */
  @GET("community/sku/relationPostList")
  suspend fun querySkuRelatedCommunityPost(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuRelatedPostResponse>

  /**
   * The route has no placeholder, so the sku is chosen through queryParams.
   */
  @GET("community/sku/relationGroupList")
  suspend fun querySkuRelatedCommunityGroups(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuRelatedGroupsResponse>

  /**
   * Reads feedHeader into QuerySkuReviewInfoResponse.
   */
  @GET("community/sku/feedHeader")
  suspend fun querySkuReviewsInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuReviewInfoResponse>

  /**
   * The argument is named skuId but binds the {id} placeholder. Retrofit matches by the annotation
   * value, so renaming the Kotlin parameter changes nothing in the URL.
   */
  @GET("userWish/page/{id}")
  suspend fun queryWishList(
    @HeaderMap headerParams: Map<String, String>,
    @Path("id") skuId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryWishListResponse>

  /**
   * The route has no placeholder, so every input comes through queryParams.
   */
  @GET("steam/game/playerInfo")
  suspend fun querySkuSteamPlayerInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuSteamPlayerInfoResponse>

  /**
   * The sku is given in the final path segment.
   */
  @GET("product/ranking/sku/rank/{skuId}")
  suspend fun querySkuInRankingInfo(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuId") skuId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuInRankingInfoResponse>

  /**
   * Reads product/skuAtmosphereConfig/{skuId} for one sku.
   */
  @GET("product/skuAtmosphereConfig/{skuId}")
  suspend fun querySkuActiveThemeConfig(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuId") skuId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QuerySkuActiveThemeConfigResponse>

  /**
   * queryAllHardwareData and searchHardware use the same user/hardware prefix.
   */
  @GET("user/hardware/userInfo")
  suspend fun queryMyHardwareConfig(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<MyHardwareConfigResponse>

  /**
   * queryMyPointsDetail reads the neighbouring pointDetail/page route.
   */
  @GET("/activity/point/myPoint")
  suspend fun queryMyPoints(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryMyPointsResponse>

  /**
   * The page route has no placeholder, so any page position must be passed in queryParams.
   */
  @GET("/activity/point/pointDetail/page")
  suspend fun queryMyPointsDetail(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryMyPointsDetailResponse>

  /**
   * Reads user/hardware/allHardware.
   */
  @GET("user/hardware/allHardware")
  suspend fun queryAllHardwareData(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryAllHardwareDataResponse>

  /**
   * POSTs to the path that queryUserPrivacySettings reads.
   */
  @POST("user/community/privacy/setting")
  suspend fun setUserPrivacySettings(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: RefreshUserPrivacyRequestBody?
  ):JavaApiResponse<PrivacySettingsStatusResponse>

  /**
   * batchQuerySkuOwn uses the neighbouring sku/{skuIds}/allOwn route with a different response
   * type.
   */
  @GET("sku/{skuIds}/own")
  suspend fun queryLuckyBagSkuOwn(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuIds") skuIds: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryLuckyBagSkuOwnResponse>

  /**
   * One sku id selects the config under lucky/bag/config.
   */
  @GET("lucky/bag/config/{skuId}")
  suspend fun queryLuckyBagConfig(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuId") skuId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryLuckyBagConfigResponse>

  /**
   * Reads with the two maps only.
   */
  @GET("code/luckyBag/exchange/recentSuccess")
  suspend fun queryLuckyBagExchangedInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryLuckyBagExchangedInfoResponse>


  /**
   * The route has no placeholder, so the batch members must be named in queryParams.
   */
  @GET("code/luckyBag/keyInfo/batch")
  suspend fun queryLuckyBagKeyAndExchangedInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryLuckyBagKeyAndExchangeInfoResponse>


  /**
   * markLuckyBagExchangeSuggestionRead PUTs to the v2 suggestionNotify/read route.
   */
  @GET("code/luckyBag/exchange/orderWithSuggestion")
  suspend fun queryLuckyBagExchangeSuggestion(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryLuckyBagExchangeSuggestionResponse>


  /**
   * Sends MarkLuckyBagReadRequestBody; the payload is untyped.
   */
  @PUT("code/luckyBag/v2/exchange/suggestionNotify/read")
  suspend fun markLuckyBagExchangeSuggestionRead(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: MarkLuckyBagReadRequestBody?
  ):JavaApiResponse<Any>

  /**
   * followGroup POSTs selections to tag/group/list/follow.
   */
  @GET("tag/group/groupByType")
  suspend fun fetchRecommendGroup(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<RecommendGroupResponse>

  /**
   * Sends FollowGroupRequestBody and returns FollowGroupResponse.
   */
  @POST("tag/group/list/follow")
  suspend fun followGroup(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: FollowGroupRequestBody?
  ):JavaApiResponse<FollowGroupResponse>

  /**
   * Uses a different route and response type from fetchRecommendGroup.
   */
  @GET("index/recommendGroup")
  suspend fun fetchObnotroRecommendGroup(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<ObnotroRecommendGroupResponse>

  /**
   * The search terms travel in queryParams.
   */
  @GET("tag/group/search")
  suspend fun fetchSearchCommunityGroup(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<SearchCommunityGroupResponse>

  /**
   * Reads index/notificationContent into GroupBubbleShowResponse.
   */
  @GET("index/notificationContent")
  suspend fun fetchRecommendGroupBubble(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<GroupBubbleShowResponse>

  /**
   * The route is fixed, so the kind must be passed in queryParams.
   */
  @GET("store/custom/cube/layout")
  suspend fun queryLayoutByKind(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryLayoutByKindResponse>

  /**
   * The id fills the path. sendPrivateMessage takes an id the same way, while createPrivateMessage
   * posts without one.
   */
  @GET("message/private/detailPage/{id}")
  suspend fun queryChatMessageList(
    @HeaderMap headerParams: Map<String, String>,
    @Path("id") id: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryPrivateMessageResponse>

  /**
   * Sends SendPrivateMessageRequestBody and returns PrivateMessageResponse, like
   * createPrivateMessage.
   */
  @POST("message/private/send/{id}")
  suspend fun sendPrivateMessage(
    @HeaderMap headerParams: Map<String, String>,
    @Path("id") id: String,
    @QueryMap queryParams: Map<String, String>,
    @Body body: SendPrivateMessageRequestBody?
  ): JavaApiResponse<PrivateMessageResponse>

  /**
   * Reads the avatar gallery page route.
   */
  @GET("avatar/gallery/page")
  suspend fun queryOfficialAvatar(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryOfficialAvatarResponse>

  /**
   * reportShareEvent and share POST to the same community/share/add route. This one sends a loose
   * Map<String, Any> that the converter serializes, while share sends the typed ShareRequestBody.
   */
  @POST("community/share/add")
  suspend fun reportShareEvent(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: Map<String, Any>?
  ):JavaApiResponse<Any>

  /**
   * The typed counterpart of reportShareEvent.
   */
  @POST("community/share/add")
  suspend fun share(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: ShareRequestBody?
  ):JavaApiResponse<Any>

  /**
   * The search terms travel in queryParams.
   */
  @GET("user/hardware/search")
  suspend fun searchHardware(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<SearchHardwareDataResponse>

  /**
   * Reads the unreadIds route into QueryMessageUnreadIdResponse.
   */
  @GET("message/unreadIds")
  suspend fun queryMessageUnreadIds(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryMessageUnreadIdResponse>

  /**
   * Reads message/message/page.
   */
  @GET("message/message/page")
  suspend fun queryMessage(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryMessageResponse>

  /**
   * The payload is declared as String rather than a model type.
   */
  @GET("order/{orderId}/paid")
  suspend fun queryPayResultUseJavaApi(
    @HeaderMap headerParams: Map<String, String>,
    @Path("orderId") orderId: String,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<String>

  /**
   * cancelFollowUser and followUser share one path and differ by verb: DELETE versus a bodiless
   * POST. dstUserId binds the {userId} placeholder through the annotation value.
   */
  @DELETE("/auth/follow/{userId}")
  suspend fun cancelFollowUser(
    @HeaderMap headerParams: Map<String, String>,
    @Path("userId") dstUserId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<Any>

  /**
   * A bodiless POST, so Retrofit sends an empty entity.
   */
  @POST("/auth/follow/{userId}")
  suspend fun followUser(
    @HeaderMap headerParams: Map<String, String>,
    @Path("userId") dstUserId: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<Any>

  /**
   * Reads /auth/follow/followBaseInfo.
   */
  @GET("/auth/follow/followBaseInfo")
  suspend fun fetchMyFollowInfo(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryMyFollowingInfoResponse>

  /**
   * POSTs CreatePrivateMessageRequestBody to message/private/create.
   */
  @POST("message/private/create")
  suspend fun createPrivateMessage(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
    @Body body: CreatePrivateMessageRequestBody?
  ):JavaApiResponse<PrivateMessageResponse>

  /**
   * The ids go through queryParams, whose entries Retrofit percent-encodes and appends in the
   * map's iteration order.
   */
  @GET("sku")
  suspend fun batchQuerySku(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>
  ):JavaApiResponse<BatchQuerySkuResponse>

  /**
   * A bodiless POST returning CouponReceivedResponse, the same type that userReceiveGiftPack
   * returns. Kotlin warns at each call site because of the deprecation.
   */
  @Deprecated("use ForumApiWebSource.takeCouponBenefit instead")
  @POST("/coupon/receiveVipCoupon")
  suspend fun userReceiveMemberCoupon(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<CouponReceivedResponse>

  /**
   * giftPackId fills the path, and UserReceiveCouponRequestBody is the request entity.
   */
  @POST("coupon/receive/{giftPackId}")
  suspend fun userReceiveGiftPack(
    @HeaderMap headerParams: Map<String, String>,
    @Path("giftPackId") giftPackId: String,
    @QueryMap queryParams: Map<String, String>,
    @Body body: UserReceiveCouponRequestBody?
  ):JavaApiResponse<CouponReceivedResponse>


  /**
   * The leading-slash twin of queryPlatformInfo, with the same response type.
   */
  @GET("/auth/session/client/{kind}")
  suspend fun queryThirdPlatformOauthInfo(
    @HeaderMap headerParams: Map<String, String>,
    @Path("kind") kind: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<PlatformInfoResponse>

  /**
   * Reads /app/tab/config.
   */
  @GET("/app/tab/config")
  suspend fun queryHomepageRecomTabs(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryHomepageRecomTabResponse>

  /**
   * skuIds is one joined segment, as in queryLuckyBagSkuOwn.
   */
  @GET("sku/{skuIds}/allOwn")
  suspend fun batchQuerySkuOwn(
    @HeaderMap headerParams: Map<String, String>,
    @Path("skuIds") skuIds: String,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<BatchQuerySkuOwnResponse>


  /**
   * The route has no placeholder, so the post ids must come in queryParams.
   */
  @GET("post/like")
  suspend fun batchQueryPostHasLike(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<BatchQueryPostHasLikeInfoResponse>

  /**
   * The reply ids must be given in queryParams.
   */
  @GET("post/reply/checkDelete")
  suspend fun batchQueryReplyHasDeleted(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<BatchQueryReplyDeletedResponse>

  /**
   * Decodes into the same QueryRecommendSlotByNameResponse as queryRecommendSlotByName, but on the
   * relative custom/cube route.
   */
  @GET("custom/cube")
  suspend fun queryCommunityRecommendSlotByName(
    @HeaderMap headerParams: Map<String, String>,
    @QueryMap queryParams: Map<String, String>,
  ):JavaApiResponse<QueryRecommendSlotByNameResponse>

}
