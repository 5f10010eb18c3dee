/*
 * OrderActionParams bundles the inputs for one order or payment request, with a private boolean
 * flag saying which operation it describes. The companion factories set that flag together with
 * the fields the operation reads. Callers then read derived views: excludeParams (form fields),
 * excludeValue (ordered pairs that may repeat a key), excludeRequestBody (a typed body built by a
 * request-body class from this same object) and executePayBody. Each getter builds a new result on
 * every read and checks only its own flags, so an operation usually yields output from just one or
 * two of them.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum
import java.util.UUID

/**
 * The flags are private only for reading, because the constructor still accepts them by name.
 * Nothing stops several flags from being true at once; each getter then settles the case by its
 * own branch order.
 */
class OrderActionParams(
    //查询某个sku可用积分
    private val fetchSkuUsablePoints: Boolean = false,
    //查询sku下单限制
    private val fetchSkuCheckoutStatusInfo: Boolean = false,
    //下单, 指定 Ruby 方式(真实下单)
    private val cashSubmitOrderByRuby: Boolean = false,
    //下单, 指定 Java 方式 -- 游戏(真实下单)
    private val cashSubmitOrderGameByJava: Boolean = false,
    //下单, 指定 Java 方式 -- Coin(真实下单)
    private val cashSubmitOrderCoinByJava: Boolean = false,
    //下单, 指定 Java 方式 -- 虚拟物品(真实下单)
    private val cashSubmitOrderVirtualByJava: Boolean = false,
    //积分下单
    private val pointsSubmitOrder: Boolean = false,
    //购买woo钱包
    private val buyCoinSubmitOrder: Boolean = false,
    //查询当前下单支付渠道
    private val fetchOrderPayment: Boolean = false,
    //查询待支付订单数
    private val fetchUserWaitPayOrderNum: Boolean = false,
    //支付
    private val orderPay: Boolean = false,
    val siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,
    val skuIds: List<String> = emptyList(),
    val skuIdCountList: List<Pair<String, Int>> = emptyList(),
    val pointsRedeemId: String = "",
    val couponTicketId: String? = null,
    val addressId: String? = null, //收货地址id.
    val submitOrderType: String = "",
    private val paymentMethod: String = "",
    val orderId: String = "",
    val skuCate: String = "",
    val skuCount: Int = 1,
    //积分抵扣数量
    val pointsUsage: Int? = null,
    private val executeObnotroPay: Boolean = false,
    val sonkwPayOrderId: String = "",
    val isQuickPayEnabled: Boolean = false,
    val isNeedVerify: Boolean = true,
    val smsCode: String = "",
    val executePointPay: Boolean = false
) {

    /**
     * @description: 获取需要从 ExcludeParams 中导出的参数
     */
    val excludeParams: Map<String, String> get() {
        // Branches are checked top to bottom, so if more than one flag were set, orderPay wins
        // over executeObnotroPay, then executePointPay, then buyCoinSubmitOrder.
        return when {
            // If paymentMethod was never passed, it is sent as its default empty string.
            orderPay -> {
                mapOf(
                    "pay[payment_from]" to ORDER_ACTION_CLIENT,
                    "pay[payment_method]" to paymentMethod,
                    "pay[version]" to "1"
                )
            }

            executeObnotroPay -> {
                // isNeedVerify defaults to true, so this form includes the verification code
                // unless a caller turns verification off.
                if (isNeedVerify) {
                    // With quick pay off, the wallet_quick_pay_enabled key is left out altogether
                    // rather than sent as "false".
                    if (isQuickPayEnabled) {
                        mapOf(
                            "payment[payment_method]" to paymentMethod,
                            "payment[id]" to sonkwPayOrderId,
                            "payment[wallet_quick_pay_enabled]" to "true",
                            "payment[message][verification_code]" to smsCode
                        )
                    } else {
                        mapOf(
                            "payment[payment_method]" to paymentMethod,
                            "payment[id]" to sonkwPayOrderId,
                            "payment[message][verification_code]" to smsCode
                        )
                    }

                } else {
                    // With no verification there is no verification_code key, and smsCode is
                    // ignored.
                    mapOf(
                        "payment[id]" to sonkwPayOrderId,
                        "payment[payment_method]" to paymentMethod,
                    )
                }
            }

            // Only the payment method is sent, and orderId is not part of this map.
            executePointPay -> {
                mapOf(
                    "payment[payment_method]" to paymentMethod
                )
            }

            buyCoinSubmitOrder -> {
                mutableMapOf<String, String>().apply {
                    // Each pair becomes two entries keyed by its list position, so
                    // [("a",2),("b",1)] gives [0][sku_id]=a, [0][quantity]=2, [1][sku_id]=b and
                    // [1][quantity]=1. A repeated sku id keeps its own index, and an empty list
                    // gives an empty map.
                    skuIdCountList.forEachIndexed { index, (skuId, count) ->
                        put("cart[cart_skus][$index][sku_id]", skuId)
                        put("cart[cart_skus][$index][quantity]", count.toString())
                    }
                }
            }

            else -> {
                // The fetch and submit operations add no form fields here; they use excludeValue
                // or excludeRequestBody.
                emptyMap()
            }
        }

    }

    companion object {

        /**
         * excludeValue writes "android" as a literal, so changing this constant does not change
         * that pair.
         */
        const val ORDER_ACTION_CLIENT = "android"

        /**
         * Every read generates a new random UUID, so two reads never share a value. The getter is
         * synchronized on the companion, and it returns an empty string if generation throws.
         */
        @get:Synchronized
        val submitOrderUUID: String get() {
            return try {
                UUID.randomUUID().toString()
            } catch (e: Exception) {
                ""
            }
        }


        /**
         * Each read gives a new all-default instance, which yields an empty map, an empty list, a
         * null body and a default ExecutePayRequestBody.
         */
        val none: OrderActionParams
            get() = OrderActionParams()

        /**
         * siteArea stays at its ABROAD default. The body comes from
         * QuerySubmitOrderMemberRelationDataRequestBody, which reads the sku counts and the
         * coupon.
         */
        fun createByFetchSkuUsablePoints(skuIdCountList: List<Pair<String, Int>>, couponTicketId: String?): OrderActionParams {
            return OrderActionParams(fetchSkuUsablePoints = true, skuIdCountList = skuIdCountList, couponTicketId = couponTicketId)
        }

        /**
         * This is read through excludeRequestBody, which passes the sku and count pairs to
         * BatchQuerySkuCheckoutStatusInfoRequestBody.
         */
        fun createByFetchSkuCheckoutStatusInfo(skuIdCountList: List<Pair<String, Int>>): OrderActionParams {
            return OrderActionParams(fetchSkuCheckoutStatusInfo = true, skuIdCountList = skuIdCountList)
        }

        /**
         * 提交订单, 指定 Ruby 方式
         */
        fun createByRubyCashSubmitOrder(
            siteArea: SiteAreaEnum,
            skuIdList: List<String>,
            couponTicketId: String?,
            addressId: String?,
            orderType: String,
            skuCate: String,

            ): OrderActionParams {
            // The Ruby path fills skuIds, a plain id list without counts, and leaves
            // skuIdCountList empty.
            val params = OrderActionParams(
                cashSubmitOrderByRuby = true,
                siteArea = siteArea,
                skuIds = skuIdList,
                couponTicketId = couponTicketId,
                addressId = addressId,
                submitOrderType = orderType,
                skuCate = skuCate
            )
            return params
        }

        /**
         * 提交积分订单
         */
        fun createByPointSubmitOrder(siteArea: SiteAreaEnum, redeemId: String, addressId: String?): OrderActionParams {
            // addressId may be null; it is passed straight into the order object of
            // PointSubmitOrderRequestBody.
            val params = OrderActionParams(
                pointsSubmitOrder = true,
                siteArea = siteArea,
                pointsRedeemId = redeemId,
                addressId = addressId
            )
            return params
        }

        /**
         * 查询当前订单支付渠道
         */
        fun createByFetchOrderPayment(siteArea: SiteAreaEnum, orderId: String): OrderActionParams {
            // Only excludeValue checks this flag, and it adds a payment[from] pair.
            return OrderActionParams(
                fetchOrderPayment = true,
                orderId = orderId
            )
        }

        fun createByOrderPay(siteArea: SiteAreaEnum, orderId: String, paymentMethod: String): OrderActionParams {
            // This operation affects only excludeParams. excludeRequestBody returns null for it,
            // and executePayBody returns a default body.
            val params = OrderActionParams(
                orderPay = true,
                paymentMethod = paymentMethod,
                orderId = orderId
            )
            return params
        }

        fun executePointOrderPay(orderId: String, paymentMethod: String): OrderActionParams {
            // This drives both excludeParams, which sends only the method, and executePayBody,
            // which uses createPointPayBody.
            val params = OrderActionParams(
                paymentMethod = paymentMethod,
                orderId = orderId,
                executePointPay = true
            )
            return params
        }

        /**
         * smsCode defaults to empty, so a call without a code still sends an empty
         * verification_code when isNeedVerify is true.
         */
        fun executeObnotroOrderPay(
            orderId: String, paymentMethod: String, payId: String,
            isQuickPayEnabled: Boolean, isNeedVerify: Boolean, smsCode: String = ""
        ): OrderActionParams {
            val params = OrderActionParams(
                paymentMethod = paymentMethod,
                orderId = orderId,
                executeObnotroPay = true,
                sonkwPayOrderId = payId,
                isQuickPayEnabled = isQuickPayEnabled,
                isNeedVerify = isNeedVerify,
                smsCode = smsCode
            )
            return params
        }

        /**
         * 游戏购买, 提交订单, 指定 Java 方式
         *
         */
        fun createByGamePurchaseSubmitOrderJava(
            siteArea: SiteAreaEnum,
            skuIdAndCountList: List<Pair<String, Int>>,
            couponTicketId: String?,
            orderType: String,
            skuCate: String,
            pointsUsage: Int?

        ): OrderActionParams {
            // Game orders carry counts in skuIdCountList and an optional pointsUsage deduction.
            // They are serialized by PurchaseSubmitOrderSkuRequestBody.createByParams.
            val params = OrderActionParams(
                cashSubmitOrderGameByJava = true,
                siteArea = siteArea,
                skuIdCountList = skuIdAndCountList,
                couponTicketId = couponTicketId,
                submitOrderType = orderType,
                skuCate = skuCate,
                pointsUsage = pointsUsage
            )
            return params

        }

        /**
         * coin购买, 提交订单, 指定 Java 方式
         *
         */
        fun createByCoinPurchaseSubmitOrderJava(
            siteArea: SiteAreaEnum,
            skuIdAndCountList: List<Pair<String, Int>>
        ): OrderActionParams {
            // Coin orders use the same body class as game orders, but through
            // createOrderCoinBodyByParams.
            val params = OrderActionParams(
                cashSubmitOrderCoinByJava = true,
                siteArea = siteArea,
                skuIdCountList = skuIdAndCountList
            )
            return params

        }

        /**
         * This wraps one sku and its count as a single pair. It sends no coupon and no points,
         * with type ONE_CLICK_ORDER and category "game".
         */
        fun createByPriceFreeGameOneKeySubmit(siteArea: SiteAreaEnum, skuId: String, skuCount: Int = 1): OrderActionParams {
            return createByGamePurchaseSubmitOrderJava(
                siteArea, listOf(skuId to skuCount), null,
                SubmitOrderTypeEnum.ONE_CLICK_ORDER.type, "game", null
            )
        }

        /**
         * 虚拟商品购买, 提交订单, 指定 Java 方式
         *
         */
        fun createByVirtualPurchaseSubmitOrderJava(
            siteArea: SiteAreaEnum,
            skuId: String,
            orderType: String,
            skuCate: String,
            count: Int
        ): OrderActionParams {
            // Virtual orders put the single id in skuIds and the quantity in skuCount, not in
            // skuIdCountList.
            val params = OrderActionParams(
                cashSubmitOrderVirtualByJava = true,
                siteArea = siteArea,
                skuIds = listOf(skuId),
                submitOrderType = orderType,
                skuCate = skuCate,
                skuCount = count
            )
            return params

        }

        /**
         * 购买 woo 钱包
         */
        fun createByPurchaseWalletCoin(
            skuIdAndCountList: List<Pair<String, Int>>
        ): OrderActionParams {
            val params = OrderActionParams(
                buyCoinSubmitOrder = true,
                siteArea = SiteAreaEnum.ABROAD,
                skuIdCountList = mutableListOf<Pair<String, Int>>().apply {
                    this.addAll(skuIdAndCountList)
                }
            )
            return params
        }

    }


    /**
     * This is a list of pairs rather than a map because fetchUserWaitPayOrderNum sends the key
     * "state" twice. A map would keep only "pending".
     */
    val excludeValue: List<Pair<String, String>> get() {
        return when {

            fetchOrderPayment -> {
                listOf("payment[from]" to "android")
            }

            fetchUserWaitPayOrderNum -> {
                listOf("state" to "in_checkout", "state" to "pending")
            }

            else -> {
                emptyList()
            }
        }
    }

    /**
     * The first matching flag in this order wins, and each branch hands the whole object to the
     * body class, which picks the fields it needs. The result is null for the pay, payment-channel
     * and wallet-purchase operations.
     */
    val excludeRequestBody: IRequestBody? get() {
        return when {

            cashSubmitOrderByRuby -> {
                CashSubmitOrderRubyRequestBody.createByParams(this)
            }

            cashSubmitOrderGameByJava -> {
                PurchaseSubmitOrderSkuRequestBody.createByParams(this)
            }

            cashSubmitOrderCoinByJava -> {
                PurchaseSubmitOrderSkuRequestBody.createOrderCoinBodyByParams(this)
            }

            cashSubmitOrderVirtualByJava -> {
                PurchaseSubmitOrderVirtualRequestBody.createByParams(this)
            }

            pointsSubmitOrder -> {
                PointSubmitOrderRequestBody.createByParams(this)
            }

            fetchSkuUsablePoints -> {
                QuerySubmitOrderMemberRelationDataRequestBody.createByParams(this)
            }

            fetchSkuCheckoutStatusInfo -> {
                BatchQuerySkuCheckoutStatusInfoRequestBody.createByParams(this)
            }

            else -> {
                null
            }
        }
    }

    /**
     * This never returns null and falls back to an empty ExecutePayRequestBody. It follows the
     * excludeParams branches: quick pay is passed as "true" or null, matching a key that is either
     * present or absent there.
     */
    val executePayBody: ExecutePayRequestBody get() {
        return when {
            executeObnotroPay -> {
                if (isNeedVerify) ExecutePayRequestBody.createCoinWithCode(
                    sonkwPayOrderId, paymentMethod,
                    smsCode, if (isQuickPayEnabled) "true" else null
                )
                else ExecutePayRequestBody.createCoinWithNoCode(sonkwPayOrderId, paymentMethod)
            }

            executePointPay -> {
                ExecutePayRequestBody.createPointPayBody(paymentMethod)
            }

            else -> {
                ExecutePayRequestBody()
            }
        }
    }

}
