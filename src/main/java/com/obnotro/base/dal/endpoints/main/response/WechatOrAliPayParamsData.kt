/*
 * Holds payment parameters for either WeChat Pay or Alipay in one flat model. Gson fills whichever
 * fields the JSON carries and leaves the rest null, so a caller tells the two apart by which
 * fields are present. Fields whose Kotlin names differ from their snake_case keys carry
 * SerializedName, and the key id lands in payId.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Every value, timestamps and fees included, is kept as a String, so none is parsed or
 * range-checked here.
 */
class WechatOrAliPayParamsData(
        @SerializedName("id")
        val payId: String? = null,
        //wechat pay
        val prepayId: String? = null,//微信预支付交易会话ID
        val packageValue: String? = null,//扩展字段
        val nonceStr: String? = null,//随机字符串
        val appId: String? = null,//应用ID
        val partnerId: String? = null,//同mchId
        val timeStamp: String? = null,//时间戳,单位：秒
        //ali pay
        val service: String? = null,
        val partner: String? = null,//合作者
        @SerializedName("_input_charset")
        val charset: String? = null,//字符集
        @SerializedName("payment_type")
        val paymentType: String? = null,//支付类型
        @SerializedName("forex_biz")
        val forexBiz: String? = null,
        @SerializedName("seller_id")
        val sellerId: String? = null,//卖家用户ID
        val currency: String? = null,//币种
        @SerializedName("notify_url")
        val notifyUrl: String? = null,//回调地址
        @SerializedName("out_trade_no")
        val outTradeNo: String? = null,//商户网站唯一订单号
        val subject: String? = null,//商品名称
        @SerializedName("rmb_fee")
        val rmbFee: String? = null,
        @SerializedName("sign_type")
        val signType: String? = null,//签名类型
        @SerializedName("it_b_pay")
        val itBPay: String? = null,//未付款交易的超时时间
        @SerializedName("total_fee")
        val totalFee: String? = null,//商品总价格
        val body: String? = null,//商品描述
        val sign: String? = null
) : IEndpointModel
