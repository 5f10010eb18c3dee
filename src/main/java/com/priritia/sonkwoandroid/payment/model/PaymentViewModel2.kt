/*
 * Loads an order's payment page data into a shared PaymentBizData and then runs payment through
 * wallet, points, WeChat or Alipay channels, reporting each outcome as a (success, message) pair
 * on payResultEvent. fetchPrimaryData has to run first, because pay, onPayClicked and the private
 * helpers read order id, site area, category and the Java/Ruby switch back out of paymentBizData.
 * A click goes onPayClicked → pay → queryPayParamsByJava or queryPayParamsByRuby, whose response
 * picks wechatPay, aliPay or a wallet execute step. firstClickPayTimestamp and
 * thirdAppRecordTimePoint are mutable state shared by these paths. The result-query methods also
 * post to payResultEvent.
 */
package com.priritia.sonkwoandroid.payment.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.dal.endpoints.forum.VirtualOrderParams
import com.obnotro.base.dal.endpoints.forum.response.getPaymentOrderType
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPayResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPaymentsResponse
import com.obnotro.base.dal.endpoints.main.MainApiWebSource
import com.obnotro.base.dal.endpoints.main.QueryWechatPayResultParams
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse
import com.obnotro.base.dal.endpoints.main.response.OrderPaymentDetailResponse
import com.obnotro.base.dal.endpoints.main.response.PaymentResultResponse
import com.obnotro.base.dal.endpoints.main.response.QueryWechatPayResultResponse
import com.obnotro.base.dal.endpoints.main.response.WechatOrAliPayParamsData
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.TimeUtils
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.payment.IPaymentMethod
import com.priritia.sonkwoandroid.payment.OrderPayPrams
import com.priritia.sonkwoandroid.payment.PaymentBizData
import com.priritia.sonkwoandroid.payment.ObnotroPointsPaymentMethod
import com.priritia.sonkwoandroid.payment.ObnotroWalletPaymentMethod
import com.priritia.sonkwoandroid.payment.ThirdAppPaymentMethod
import com.priritia.sonkwoandroid.payment.activity.PaymentActivity2
import com.priritia.sonkwoandroid.payment.bean.AliPayData
import com.priritia.sonkwoandroid.payment.bean.PaymentLeaveRetainUIData
import com.priritia.sonkwoandroid.payment.trackPayCancelBackGetEvent
import com.priritia.sonkwoandroid.payment.trackPayFailedGetEvent
import com.priritia.sonkwoandroid.payment.trackPayRequestGetEvent
import com.priritia.sonkwoandroid.settings.repository.BindRepository
import com.priritia.sonkwoandroid.wechat.WeChatPay
import com.priritia.sonkwoandroid.wechat.WeChatPayResultListener
import com.priritia.sonkwoandroid.wechat.WeChatSdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PaymentViewModel2 : ObnotroBaseViewModel() {

    companion object {
        const val ACTION_CHECK_WITH_SEND_VERIFY_CODE: String = "1"

    }

    /**
     * Created on first use; in this class only getCode reads it, to send the wallet-pay
     * verification code.
     */
    private val bindRepository by lazy { BindRepository() }
    /**
     * First is the success flag and second is the text to show; the text may be empty. Every pay
     * path and every result query ends by posting here, except the silent early returns noted
     * below.
     */
    val payResultEvent: SingleLiveEvent<Pair<Boolean, String>> by lazy { SingleLiveEvent() }
    /**
     * Carries either the fixed success text or the server error message from getCode; it has no
     * separate success flag.
     */
    val senCodeEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    /**
     * Posted instead of starting a payment when the wallet method needs verification, so no
     * request is made on that path.
     */
    val needShowVerifyDialogEvent by lazy { SingleLiveEvent<ObnotroWalletPaymentMethod>() }


    //region 支付模块使用的所有额外数据
    /**
     * 首次发起支付的时间戳，用于提示用户稍后再次尝试的时间
     */
    internal var firstClickPayTimestamp: Long? = null

    /**
     * 第三方支付，应用内使用
     * 主动记录，支付完成后未回调，按下Home键，打开其他应用，再返回应用
     */
    @Volatile
    var thirdAppRecordTimePoint: Long? = null

    /**
     * 支付页面所有的数据。
     */
    val paymentBizData: PaymentBizData by lazy { PaymentBizData() }
    //endregion

    internal val _orderArea: SiteAreaEnum get() = paymentBizData.orderSiteArea
    /**
     * These getters read through to paymentBizData on every access, so they hold its defaults
     * until fetchPrimaryData calls inflateBasic.
     */
    internal val _orderId: String get() = paymentBizData.orderId

    private val _orderSkuIds: List<String>? get() = paymentBizData.orderSkuIds

    /**
     * A null category becomes an empty string, which is what the Alipay parameter mapping
     * receives.
     */
    private val _orderCate: String get() = paymentBizData.orderSkuCate ?: ""

    private val _orderType get() = paymentBizData.orderType

    private val _pointPayment get() = paymentBizData.pointPay
    internal val _useJavaApi get() = paymentBizData.useJavaApi

    /**
     * Posted once the main, wallet and points data are inflated, but before SKU and leave-retain
     * data are filled in.
     */
    val onPrimaryDataFound: MutableLiveData<Unit> by lazy { MutableLiveData() }
    val onPrimaryDataFailed: SingleLiveEvent<ResponseError> by lazy { SingleLiveEvent() }
    val onDataUpdated: MutableLiveData<Unit> by lazy { MutableLiveData() }


    /**
     * 从某一个区的接口，获取支付相关的原始信息
     * 并将其填充到 paymentBizData
     */
    fun fetchPrimaryData(siteArea: SiteAreaEnum, orderId: String, useJavaApi: Boolean) {

        // Must come before the coroutine, because the getters used inside it (_useJavaApi,
        // _orderArea, _orderId) read the values stored here.
        paymentBizData.inflateBasic(siteArea, orderId, useJavaApi)
        viewModelScope.launch {

            // Both sources are queried concurrently whichever one will be used; each deferred may
            // produce a null response.
            val rubyRequest = async { paymentDataByRubyDeferred() }//ruby 不管查账号用什么 都执行
            val javaRequest = async { paymentDataByJavaDeferred() }//java 不管查询 域 用啥都执行

            val rubyResponse = rubyRequest.await()
            val javaResponse = javaRequest.await()
            // A null response is not treated as a failure. Only a non-null response without
            // successful data aborts, with its own error or UnKnownError. A Ruby failure aborts
            // even when the Java source is the one selected.
            val rubyData = rubyResponse?.let { it.takeSuccessful }?.data
            if (rubyResponse != null && (rubyData == null)) {
                onPrimaryDataFailed.postValue(rubyResponse.responseError ?: ResponseError.UnKnownError())
                return@launch
            }

            val javaData = javaResponse?.let { it.takeSuccessful }?.data
            if (javaResponse != null && (javaData == null)) {
                onPrimaryDataFailed.postValue(javaResponse.responseError ?: ResponseError.UnKnownError())
                return@launch
            }

            // 填充失败（返回 false）与无数据一样按失败处理
            val primaryResult: Boolean? = if (_useJavaApi) {
                if (javaData == null) {
                    null
                } else {
                    // A point order returned by the Java endpoint restarts the whole fetch with
                    // useJavaApi = false. The current coroutine stops, so only the restarted run
                    // posts events. The restart stores false through inflateBasic, so it does not
                    // take this branch again.
                    if (SubmitOrderTypeEnum.POINT_ORDER.type == javaData.getPaymentOrderType()) {
                        fetchPrimaryData(_orderArea, _orderId, false)
                        return@launch
                    }
                    paymentBizData.inflatePaymentDataByJavaApi(javaData).takeIf { it }
                }
            } else {
                if (rubyData == null) {
                    null
                } else {
                    paymentBizData.inflatePaymentDataByRubyApi(rubyData).takeIf { it }
                }
            }

            if (primaryResult == null) {
                onPrimaryDataFailed.postValue(ResponseError.UnKnownError())
                return@launch
            }

            // All five secondary queries start in parallel. The wallet ones are awaited only when
            // supportWalletPay is set and points only when pointPay is set; otherwise they still
            // run, but their results are dropped.
            val recommendSlot = async { paymentSlotDataDeferred() }
            val quickPayConfigDefer = async { queryUserQuickPayConfig() }
            val walletSettingDefer = async { queryWalletSettings() }
            val walletCoinDefer = async { queryWalletCoinInfo() }
            val pointInfoDefer = async { queryPointsData() }

            val recommendSlotData = recommendSlot.await()
            // A failed recommend-slot query is ignored and leaves that data uninflated.
            val getTakeSuccessfulResp = recommendSlotData?.let { it.takeSuccessful }
            getTakeSuccessfulResp?.data?.let {
                paymentBizData.inflateRecommendSlotData(it)
            }


            // The three wallet configs are inflated together even if some are null.
            // inflateObnotroWalletPay receives whatever arrived, and a failed request is not
            // reported as an error.
            if (paymentBizData.supportWalletPay) {
                // Each config that failed arrives as null and is still passed on. No error event
                // is posted for these.
                val quickPayConfig = quickPayConfigDefer.await()?.let { it.takeSuccessful }?.data
                val walletSettingConfig = walletSettingDefer.await()?.let { it.takeSuccessful }?.data
                val myWalletConfig = walletCoinDefer.await()?.let { it.takeSuccessful }?.data

                paymentBizData.inflateObnotroWalletPay(quickPayConfig, myWalletConfig, walletSettingConfig)
                //返回请求
                if (paymentBizData.shouldRequestCoinSku) {
                    //国内
                    val nativeCn = async { queryNativeCoinSkuInfo() }
                    //国外
                    val nativeUs = async { queryAbroadCoinSkuInfo() }
                    // The domestic and abroad coin SKU queries run in parallel. takeSuccessful is
                    // read without a null check, so these calls return non-null responses.
                    paymentBizData.inflateCoinListByResponse(
                        nativeCn.await().takeSuccessful?.data,
                        nativeUs.await().takeSuccessful?.data
                    )
                }
            }

            //订阅币支付
            if (paymentBizData.pointPay) {
                // A failed points query passes null to inflatePointsPayData instead of aborting.
                paymentBizData.inflatePointsPayData(pointInfoDefer.await()?.let { it.takeSuccessful }?.data)
            }

            //成功之后
            onPrimaryDataFound.postValue(Unit)

            // Started and awaited at once, so this runs after onPrimaryDataFound has already been
            // posted. The !! relies on the null check just above.
            val skuInfo = async { querySkuInfoDeferred() }
            val skuInfoResp = skuInfo.await()?.let { it.takeSuccessful }
            if (skuInfoResp?.data != null) {
                paymentBizData.inflateOrderSkuData(skuInfoResp.data!!)
            }

            // Built last, so it sees the SKU data inflated just before.
            paymentBizData.leaveRetainData = PaymentLeaveRetainUIData.createBy(paymentBizData)

        }

    }


    //region 支付,只需要回调支付结果给Activity

    private fun pointPay(
        areaEnum: SiteAreaEnum,
        orderId: String,
        paymentMethod: String
    ) {
        // Requests point-pay info through the Ruby orderPay call. On success it launches the
        // pointPay overload that takes the order id first. On failure, a 404 gets a fixed message.
        // The first other failure stores the current time and shows the server message. Later
        // failures show a retry time 5 × 60 × 1000 = 300000 ms after that first time. For example,
        // a first failure at t ms gives later messages pointing to t + 300000. Nothing in this
        // class resets the stored time.
        launchApi(
            block = { orderPay(areaEnum, OrderActionParams.createByOrderPay(areaEnum, orderId, paymentMethod)) },
            onSuccess = {
                viewModelScope.launch {
                    pointPay(orderId, areaEnum, paymentMethod)
                }
            },
            onFailed = { resErr, urlInfo ->
                if (resErr.code == "404") {
                    payResultEvent.postValue(false to "订单状态异常，请返回重试")
                    return@launchApi
                }
                when (firstClickPayTimestamp) {
                    null -> {
                        firstClickPayTimestamp = System.currentTimeMillis()
                        payResultEvent.postValue(false to resErr.msg)
                    }

                    else -> {
                        payResultEvent.postValue(
                            false to ResponseError.ApiBizFailed(
                                msg = "正在支付中，请在${
                                    TimeUtils.conversionMinuteAndSecond(
                                        firstClickPayTimestamp!! + 5 * 60 * 1000
                                    )
                                }再次尝试"
                            ).msg
                        )
                    }
                }
            }
        )
    }


    /**
     * 用户点击支付请求，以及响应，处理
     */
    fun onPayClicked(
        method: IPaymentMethod,
        activity: PaymentActivity2,

    ) {
        // Routes by the concrete method type. A wallet method that needs verification only opens
        // the dialog event; otherwise it pays with wallet params. A points method goes to
        // pointPay, and a third-app method goes to pay. Any other IPaymentMethod type does
        // nothing.
        if (method is ObnotroWalletPaymentMethod) {
            if (method.needShowVerify) {//展示验证码，发送短信，校验
                needShowVerifyDialogEvent.postValue(method)
                return
            }
            pay(
                OrderPayPrams.createObnotroPayParams(
                    paymentBizData.orderId,
                    paymentBizData.orderSiteArea,
                    method.methodValue,
                    method.isCanUseQuickPay,
                    false
                ),
                activity,
                method
            )


        } else if (method is ObnotroPointsPaymentMethod) {
            pointPay(paymentBizData.orderSiteArea, paymentBizData.orderId, method.methodValue)
        } else if (method is ThirdAppPaymentMethod) {
            // Every ThirdAppPaymentMethod, Alipay included, is built with createWechatPayParams.
            // The channel is chosen later from methodEnum.
            pay(OrderPayPrams.createWechatPayParams(paymentBizData.orderId, paymentBizData.orderSiteArea, method.methodValue), activity, method)
        }


    }

    /**
     * 从java接口，查询支付所有参数，在抛出回调
     */
    private fun queryPayParamsByJava(params: OrderPayPrams, activity: PaymentActivity2, paymentMethod: IPaymentMethod) {
        // Asks the Java endpoint for the channel parameters of the current order. It branches on
        // methodEnum to call the WeChat SDK, Alipay or the Java wallet execute step, and posts
        // tracking events before each SDK hand-off.
        launchApi(
            block = {
                queryVirtualPay(
                    paymentBizData.orderId, paymentBizData.orderSiteArea, VirtualOrderParams(
                        paymentFrom = "android", paymentMethod = paymentMethod.methodValue
                    )
                )
            },
            onSuccess = {
                if (it == null) {
                    // A successful call with no body is reported as a failure with empty text.
                    payResultEvent.postValue(false to "")
                    return@launchApi
                }
                if ("complete" == it.status) {//支付成功
                    trackPayRequestGetEvent(paymentMethod)
                    payResultEvent.postValue(true to "")
                    return@launchApi
                }

                when (paymentMethod.methodEnum) {
                    PaymentMethodEnum.WECHAT_PAY,
                    PaymentMethodEnum.WECHAT_HK_PAY -> {
                        // When data is null, this branch posts nothing.
                        it.data?.let {
                            trackPayRequestGetEvent(paymentMethod)
                            wechatPay(it)
                        }
                    }

                    PaymentMethodEnum.ALI_PAY,
                    PaymentMethodEnum.ALI_HK_PAY -> {
                        // Domestic orders pass the dataUrl string straight to AliPayData. Abroad
                        // orders map the parameter object, and that mapping may return null, which
                        // the elvis below turns into a failure with empty text.
                        val data = when (_orderArea) {
                            //国内是网页支付
                            SiteAreaEnum.NATIVE -> AliPayData(
                                paramsString = it.dataUrl
                            )
                            //国际是原生支付
                            SiteAreaEnum.ABROAD -> AliPayData.mapByWechatOrAliPayParamsData(
                                src = it.data,
                                cate = _orderCate,
                                useJavaApi = paymentBizData.useJavaApi,
                                siteAreaEnum = SiteAreaEnum.ABROAD
                            )
                        } ?: kotlin.run {
                            payResultEvent.postValue(false to "")
                            return@launchApi
                        }
                        trackPayRequestGetEvent(paymentMethod)
                        aliPay(data, activity)
                    }

                    // The wallet path needs the payId from the response; without it a failure with
                    // empty text is posted. With it, the execute step runs in a new viewModelScope
                    // coroutine.
                    PaymentMethodEnum.OBNOTRO_PAY -> {
                        it.data?.let {
                            val payID = it.payId ?: kotlin.run {
                                payResultEvent.postValue(false to "")
                                return@launchApi
                            }
                            trackPayRequestGetEvent(paymentMethod)
                            viewModelScope.launch { payByJava(params, payID) }
                        }
                    }

                    else -> {}
                }
            },
            onFailed = { resErr, urlInfo ->
                trackPayFailedGetEvent(paymentMethod, resErr)
                payResultEvent.postValue(false to resErr.msg)
            }
        )
    }

    /**
     * 从ruby接口，拿到所有支付参数
     */
    private fun queryPayParamsByRuby(params: OrderPayPrams, activity: PaymentActivity2, paymentMethod: IPaymentMethod) {

        // Same dispatch as the Java path, but reading result from the Ruby response. The
        // "complete" shortcut applies only to third-app methods, and no request-tracking events
        // are sent here.
        launchApi(
            block = {
                queryPaymentResultById(paymentBizData.orderId, paymentBizData.orderSiteArea, paymentMethod.methodValue)
            },
            onSuccess = {
                if (it == null) {
                    payResultEvent.postValue(false to "")
                    return@launchApi
                }

                if (paymentMethod is ThirdAppPaymentMethod) {
                    // The status is read from result here, whereas the Java response carries it at
                    // the top level.
                    if ("complete" == it.result?.status) {
                        payResultEvent.postValue(true to "")
                        return@launchApi
                    }
                }

                when (paymentMethod.methodEnum) {
                    PaymentMethodEnum.WECHAT_PAY,
                    PaymentMethodEnum.WECHAT_HK_PAY -> {
                        it.result?.wechatOrAliPayParamsData?.let { wechatPay(it) }
                    }

                    PaymentMethodEnum.ALI_PAY,
                    PaymentMethodEnum.ALI_HK_PAY -> {
                        // Unlike the Java path, Alipay parameters are mapped for both areas, with
                        // the order's own area passed in.
                        val data = AliPayData.mapByWechatOrAliPayParamsData(
                            src = it.result?.wechatOrAliPayParamsData,
                            cate = _orderCate,
                            useJavaApi = paymentBizData.useJavaApi,
                            siteAreaEnum = _orderArea
                        ) ?: kotlin.run {
                            payResultEvent.postValue(false to "")
                            return@launchApi
                        }

                        aliPay(data, activity)
                    }

                    PaymentMethodEnum.OBNOTRO_PAY -> {
                        // The wallet pay id comes from walletParamsData.id. If it is missing, a
                        // failure with empty text is posted.
                        it.result?.walletParamsData?.let {
                            val payID = it.id ?: kotlin.run {
                                payResultEvent.postValue(false to "")
                                return@launchApi
                            }
                            viewModelScope.launch { payByRuby(params, payID) }
                        }
                    }

                    else -> {}
                }
            },
            onFailed = { resErr, urlInfo ->
                if (resErr.code == "404") {
                    payResultEvent.postValue(false to "订单状态异常，请返回重试")
                    return@launchApi
                }

                when (firstClickPayTimestamp) {
                    null -> {
                        firstClickPayTimestamp = System.currentTimeMillis()
                        payResultEvent.postValue(false to resErr.msg)
                    }

                    else -> {
                        payResultEvent.postValue(
                            false to ResponseError.ApiBizFailed(
                                msg = "正在支付中，请在${
                                    TimeUtils.conversionMinuteAndSecond(
                                        firstClickPayTimestamp!! + 5 * 60 * 1000
                                    )
                                }再次尝试"
                            ).msg
                        )
                    }
                }
            }
        )
    }

    /**
     * The only switch between the two query paths; useJavaApi is set during fetchPrimaryData.
     */
    fun pay(params: OrderPayPrams, activity: PaymentActivity2, paymentMethod: IPaymentMethod) {

        if (paymentBizData.useJavaApi) {
            queryPayParamsByJava(params, activity, paymentMethod)
        } else {
            queryPayParamsByRuby(params, activity, paymentMethod)
        }
    }
    //endregion


    //region 微信支付
    private fun wechatPay(data: WechatOrAliPayParamsData) {
        //初始化，最开始的第一个时间点，由支付接口拿到，单位为秒，规整为实际的时间戳

        data.timeStamp?.toLongOrNull()?.let { theTime ->
            if (firstClickPayTimestamp == null)
                // Only fills the timestamp if none is stored. A 10-digit value is treated as
                // seconds, so 1234567890 becomes 1234567890000 ms. A 13-digit value is treated as
                // milliseconds. Any other length, or text that is not a number, leaves it null.
                firstClickPayTimestamp = when (data.timeStamp?.length) {
                    10 -> theTime * 1000
                    13 -> theTime
                    else -> null
                }
        }

        // Checked before any time point is recorded, so a missing WeChat app does not affect
        // thirdPayBackUnNormal.
        if (!WeChatSdk.isInstallWechat()) {
            payResultEvent.postValue(false to "本机未安装微信")
            return
        }
        val appId = data.appId ?: return
        // Marks when the WeChat SDK is invoked, so thirdPayBackUnNormal can measure how long the
        // user was away.
        thirdAppRecordTimePoint = getDeviceTimeMs()
        WeChatPay.wechatPay(
            appId = appId,
            partnerId = data.partnerId ?: return,
            prepayId = data.prepayId ?: return,
            nonceStr = data.nonceStr ?: return,
            timeStamp = data.timeStamp ?: return,
            sign = data.sign ?: return,
            packageValue = data.packageValue ?: return,
            listener = object : WeChatPayResultListener {
                override fun onSuccess() {
                    payResultEvent.postValue(true to "订单支付成功")
                }

                override fun onCancel() {
                    trackPayCancelBackGetEvent(paymentMethodStr = "微信")
                    payResultEvent.postValue(false to "用户中途取消")
                }

                override fun onError(error: String?) {
                    payResultEvent.postValue(false to (error ?: "支付失败"))
                }

            }
        )
        // Cleared as soon as WeChatPay.wechatPay returns. Because the field is @Volatile, a read
        // from another thread sees either the recorded time or null.
        thirdAppRecordTimePoint = null
    }

    /**
     * 不支持java
     * 微信支付，收到微信通知，收到回调，查询结果，ruby 专属接口
     */
    fun wechatPayResult(orderId: String, area: SiteAreaEnum) {
        // Maps the order state to a message; success is true only for "completed". A null body or
        // an unlisted state gives false with the generic failure text. Failure code "404" and "-2"
        // get fixed texts, and any other code shows the server message.
        launchApi(
            block = { queryPayResultByWechat(orderId, area) },
            onSuccess = {
                val resultMsg = when (it?.state) {
                    "completed" -> "订单支付成功"
                    "closed" -> "订单已关闭，请联系客服"
                    "pending" -> "订单已锁定，无法完成支付"
                    "canceled" -> "订单已取消，请重新下单"
                    "in_checkout" -> "订单尚未支付，请完成支付后再试"
                    else -> "支付失败"
                }
                payResultEvent.postValue(((it?.state ?: null) == "completed") to resultMsg)
            },
            onFailed = { res, urlInfo ->
                val msg = when (res.code) {
                    "404" -> "未知订单状态，请稍后重试"
                    "-2" -> "支付结果解析失败，请稍后重试"
                    else -> res.msg
                }
                payResultEvent.postValue(false to msg)
            }
        )
    }


    /**
     * 响应码为200即为支付成功，并不需要返回值;ruby接口
     */
    fun queryRubyApiPayResult(orderId: String, area: SiteAreaEnum, needResult: Boolean = true) {
        // Any successful response counts as paid and its body is ignored. With needResult false,
        // the request is still made but nothing is posted.
        viewModelScope.launch {
            val result = queryPayResultByRubyApi(orderId, area)
            if (!needResult) return@launch//不需要结果的请求
            if (result.takeSuccessful != null) {
                payResultEvent.postValue(true to "订单支付成功")
            } else {
                payResultEvent.postValue(false to (result.responseError?.msg ?: ""))
            }
        }
    }


    fun queryJavaApiPayResult(orderId: String, area: SiteAreaEnum) {
        // The body string is parsed strictly, so only "true" gives success; "True", other text and
        // null give false. The message is the success text even when the flag is false.
        launchApi(
            block = { queryPayResultUseJavaApi(orderId, area) },
            onSuccess = {
                payResultEvent.postValue((it?.toBooleanStrictOrNull() ?: false) to "订单支付成功")
            },
            onFailed = { error, urlInfo ->
                payResultEvent.postValue(false to (error.msg ?: ""))
            }
        )
    }



    //region ali pay
    private fun aliPay(data: AliPayData, context: Activity) {
        // The application context is used only for the install check, while the activity itself
        // goes to the SDK call. If no timestamp is stored, the current time is recorded before
        // that check.
        val activity = context.applicationContext
        if (firstClickPayTimestamp == null) {
            firstClickPayTimestamp = System.currentTimeMillis()
        }
        if (!checkAliPayInstalled(activity)) {
            payResultEvent.postValue(false to "本机未安装支付宝")
            return
        }

        // Missing Alipay parameters return silently, with no event posted.
        val tryGetSdK = data.excludeAliPayParamsStr ?: return

        // Runs in a standalone scope on Dispatchers.IO, outside viewModelScope, so its lifetime is
        // not bound to this view model.
        CoroutineScope(Dispatchers.IO).launch {
            payWithAliPay(context, tryGetSdK)
        }

    }

    /**
     * Reports Alipay as installed when some activity resolves a VIEW intent for the alipays scheme
     * URI.
     */
    private fun checkAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent.resolveActivity(context.packageManager) != null
    }
    //endregion


    //region 验证码
    fun getCode(actionCheckData: ChuanglanActionCheckDialog.CheckData? = null) {
        // With no check data, null is passed into the wallet-pay verify-code params.
        launchApi(
            block = {
                bindRepository.sendVerifyCode(SendVerifyCodeParams.createByWalletPay(actionCheckData?.asApiData))
            },
            onSuccess = { senCodeEvent.postValue("获取验证码成功") },
            onFailed = { error, urlInfo -> senCodeEvent.postValue(error.msg) },
        )
    }
    //endregion

    //==============================接口
    private suspend fun queryPayResultUseJavaApi(orderId: String, siteArea: SiteAreaEnum): JavaApiResponse<String> {
        return ForumApiWebSource.queryPayResultUseJavaApi(orderId, siteArea)
    }

    private suspend fun queryVirtualPay(
        id: String,
        siteArea: SiteAreaEnum,
        params: VirtualOrderParams
    ): JavaApiResponse<QueryVirtualPayResponse> {
        return ForumApiWebSource.queryVirtualPay(id, siteArea, params)
    }

    private suspend fun queryPaymentResultById(
        orderId: String,
        siteArea: SiteAreaEnum,
        paymentMethod: String
    ): RubyApiResponse<PaymentResultResponse> {
        // Builds the same OrderActionParams as the point-pay request, keyed by area, order id and
        // method value.
        return MainApiWebSource.queryPaymentResultById(
            siteArea,
            OrderActionParams.createByOrderPay(siteArea, orderId, paymentMethod)
        )
    }

    internal suspend fun queryOrderPaymentById(
        orderId: String,
        siteArea: SiteAreaEnum
    ): RubyApiResponse<OrderPaymentDetailResponse> {
        return MainApiWebSource.queryOrderPaymentById(orderId, siteArea)
    }

    internal suspend fun queryFixedRecommendSlot(
        apiSite: SiteAreaEnum,
        recommendSlots: List<RecommendSlotEnum>
    ): JavaApiResponse<QueryRecommendSlotByNameResponse> {
        return ForumApiWebSource.queryFixedRecommendSlot(
            apiSite,
            recommendSlots
        )
    }


    /**
     * Despite its name, this calls the point-pay info endpoint; pointPay uses it as its first
     * step.
     */
    private suspend fun orderPay(areaEnum: SiteAreaEnum, orderActionParams: OrderActionParams): RubyApiResponse<Any> {
        return MainApiWebSource.requestPointPayInfo(areaEnum, orderActionParams)
    }


    internal suspend fun queryVirtualPayments(
        orderId: String,
        siteArea: SiteAreaEnum
    ): JavaApiResponse<QueryVirtualPaymentsResponse> {
        return ForumApiWebSource.queryVirtualPayments(orderId, siteArea)
    }

    suspend fun batchFetchSku(params: BatchQuerySkuParams): JavaApiResponse<BatchQuerySkuResponse> {
        return ForumApiWebSource.batchQuerySku(params)
    }


    /**
     * java接口，支付请求
     * @param payId obnotro 币支付使用
     */
    internal suspend fun executeOrderPayByJava(params: OrderPayPrams, payId: String = ""): JavaApiResponse<Any> {
        // Always builds wallet-order params, even when payId is left at its empty default.
        val executeParams = OrderActionParams.executeObnotroOrderPay(
            orderId = params.orderId,
            paymentMethod = params.paymentMethod,
            isNeedVerify = params.isNeedVerify,
            smsCode = params.smsCode,
            payId = payId,
            isQuickPayEnabled = params.isQuickPayEnabled
        )
        return ForumApiWebSource.executeOrder(params.area, executeParams)
    }


    /**
     * ruby接口，支付请求
     * @param payId sonkwo币支付使用
     */
    internal suspend fun executeOrderPayByRuby(params: OrderPayPrams, payId: String = ""): RubyApiResponse<Any> {
        // A non-empty payId builds wallet-order params with verification, SMS code and quick-pay
        // flag. An empty payId builds point-order params carrying only order id and payment
        // method, which drops the SMS code and quick-pay flag.
        val executeParams = if (payId.isNotEmpty()) {
            OrderActionParams.executeObnotroOrderPay(
                orderId = params.orderId,
                paymentMethod = params.paymentMethod,
                isNeedVerify = params.isNeedVerify,
                smsCode = params.smsCode,
                payId = payId,
                isQuickPayEnabled = params.isQuickPayEnabled
            )
        } else {
            OrderActionParams.executePointOrderPay(orderId = params.orderId, paymentMethod = params.paymentMethod)
        }
        return MainApiWebSource.executeCoinOrPointPay(params.area, executeParams)
    }

    private suspend fun queryPayResultByRubyApi(orderId: String, siteArea: SiteAreaEnum): RubyApiResponse<Any> {
        return MainApiWebSource.queryPayResultByRubyApi(siteArea, orderId)
    }

    private suspend fun queryPayResultByWechat(
        orderId: String,
        siteArea: SiteAreaEnum
    ): RubyApiResponse<QueryWechatPayResultResponse> {
        // Queries the WeChat result with a fixed payment-type value.
        return MainApiWebSource.queryPayResultByWechat(
            siteArea,
            orderId,
            QueryWechatPayResultParams("wechat_qr")
        )
    }


    /**
     * 第三方支付后，返回支付时，记录是否返回到本APP
     * 从home返回
     *
     */
    val thirdPayBackUnNormal: Boolean get() {
        // Reading this property consumes the stored time, so a second read returns false until a
        // new time is recorded. It is true only when more than 2000 ms passed since recording. For
        // example, recorded at 10000 and read at 12500 gives 2500 > 2000, which is true; a read at
        // 12000 gives false.
        val myTime = thirdAppRecordTimePoint
        thirdAppRecordTimePoint = null
        return when (myTime) {
            null -> false
            else -> getDeviceTimeMs() - myTime > 2_000L
        }
    }

}
