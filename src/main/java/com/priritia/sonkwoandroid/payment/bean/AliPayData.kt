/*
 * Holds Alipay request parameters either as a ready-made string or as a key-value map, and turns
 * them into one parameter string on demand. The companion factory reads a WechatOrAliPayParamsData
 * response and picks a set of its fields. The choice depends on useJavaApi, on the category parsed
 * from cate and, for some categories, on siteAreaEnum. It copies the non-null fields of that set
 * into an insertion-ordered map under fixed Alipay key names, and returns null for unsupported
 * combinations. The map goes into paramsMap, so excludeAliPayParamsStr serializes it later.
 */
package com.priritia.sonkwoandroid.payment.bean

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.response.WechatOrAliPayParamsData
import com.priritia.sonkwoandroid.kit.SkuTypeOption

/**
 * 支付宝参数，有可能是原生API和Java API两种
 */
data class AliPayData(
    val paramsString: String? = null,
    val paramsMap: Map<String, String>? = null
) {

    /**
     * 将支付宝参数转换为K-V格式的参数字符串
     */
    val excludeAliPayParamsStr: String? get() = when {
        // A non-blank paramsString always wins, even if paramsMap is also set. The getter is
        // re-evaluated on every access.
        !paramsString.isNullOrBlank() -> paramsString
        // Each pair becomes key="value" with the value in double quotes and not escaped, joined by
        // &. For example, service to "a" and partner to "b" give service="a"&partner="b". An empty
        // or null map falls through to null.
        !paramsMap.isNullOrEmpty() -> paramsMap.toList()
            .joinToString("&") { "${it.first}=\"${it.second}\"" }
        else -> null
    }

    companion object {

        /**
         * Returns null for a null src or an unsupported cate. Otherwise it returns an AliPayData
         * whose paramsMap holds only the fields that src actually carries.
         */
        fun mapByWechatOrAliPayParamsData(
            src: WechatOrAliPayParamsData?,
            cate: String,
            useJavaApi: Boolean,
            siteAreaEnum: SiteAreaEnum
        ): AliPayData? {
            return if (src == null) {
                null
            } else {
                // LinkedHashMap keeps insertion order, so the serialized string lists keys in the
                // order each branch puts them. That order differs between branches.
                val resultMap = LinkedHashMap<String, String>()
                // On the Java API path the same thirteen keys are copied for every accepted
                // category. siteAreaEnum is ignored here.
                if (useJavaApi) {//使用Java API
                    when (SkuTypeOption.parseCate(cate)) {
                        // These keys use rmb_fee together with currency and forex_biz. They
                        // include no total_fee, body or it_b_pay.
                        SkuTypeOption.VIRTUAL, SkuTypeOption.LUCKY_BAG, SkuTypeOption.GAME -> {
                            src.charset?.let { resultMap["_input_charset"] = it }
                            src.currency?.let { resultMap["currency"] = it }
                            src.forexBiz?.let { resultMap["forex_biz"] = it }
                            src.notifyUrl?.let { resultMap["notify_url"] = it }
                            src.outTradeNo?.let { resultMap["out_trade_no"] = it }
                            src.partner?.let { resultMap["partner"] = it }
                            src.paymentType?.let { resultMap["payment_type"] = it }
                            src.rmbFee?.let { resultMap["rmb_fee"] = it }
                            src.sellerId?.let { resultMap["seller_id"] = it }
                            src.service?.let { resultMap["service"] = it }
                            src.sign?.let { resultMap["sign"] = it }
                            src.subject?.let { resultMap["subject"] = it }
                            src.signType?.let { resultMap["sign_type"] = it }
                        }
                        else -> {
                            // isCoinSkuType is called on the raw cate string inside
                            // with(SkuTypeOption), so it must be reachable with SkuTypeOption as
                            // the receiver. A coin category copies exactly the keys of the branch
                            // above.
                            if (with(SkuTypeOption) { cate.isCoinSkuType() }) {
                                src.charset?.let { resultMap["_input_charset"] = it }
                                src.currency?.let { resultMap["currency"] = it }
                                src.forexBiz?.let { resultMap["forex_biz"] = it }
                                src.notifyUrl?.let { resultMap["notify_url"] = it }
                                src.outTradeNo?.let { resultMap["out_trade_no"] = it }
                                src.partner?.let { resultMap["partner"] = it }
                                src.paymentType?.let { resultMap["payment_type"] = it }
                                src.rmbFee?.let { resultMap["rmb_fee"] = it }
                                src.sellerId?.let { resultMap["seller_id"] = it }
                                src.service?.let { resultMap["service"] = it }
                                src.sign?.let { resultMap["sign"] = it }
                                src.subject?.let { resultMap["subject"] = it }
                                src.signType?.let { resultMap["sign_type"] = it }
                            } else {
                                // This return leaves the whole factory, so no AliPayData is built,
                                // not even one with an empty map.
                                return null
                            }
                        }
                    }
                } else {//使用原生API
                    // On the native path both the key set and its order depend on the category.
                    // For LUCKY_BAG and GAME they also depend on siteAreaEnum.
                    when (SkuTypeOption.parseCate(cate)) {
                        // ROUND uses total_fee, it_b_pay and body, with no currency, forex_biz or
                        // rmb_fee. Thirteen keys, ending with sign then sign_type.
                        SkuTypeOption.ROUND -> {
                            src.service?.let { resultMap["service"] = it }
                            src.partner?.let { resultMap["partner"] = it }
                            src.charset?.let { resultMap["_input_charset"] = it }
                            src.notifyUrl?.let { resultMap["notify_url"] = it }
                            src.outTradeNo?.let { resultMap["out_trade_no"] = it }
                            src.subject?.let { resultMap["subject"] = it }
                            src.paymentType?.let { resultMap["payment_type"] = it }
                            src.sellerId?.let { resultMap["seller_id"] = it }
                            src.itBPay?.let { resultMap["it_b_pay"] = it }
                            src.totalFee?.let { resultMap["total_fee"] = it }
                            src.body?.let { resultMap["body"] = it }
                            src.sign?.let { resultMap["sign"] = it }
                            src.signType?.let { resultMap["sign_type"] = it }
                        }
                        SkuTypeOption.LUCKY_BAG, SkuTypeOption.GAME -> {
                            // Any site area other than NATIVE or ABROAD adds no keys. The factory
                            // still returns an AliPayData, whose map is empty and whose
                            // excludeAliPayParamsStr is therefore null.
                            when (siteAreaEnum) {
                                //一般是中国大陆用户
                                SiteAreaEnum.NATIVE -> {
                                    // The keys and their order here match the ROUND branch
                                    // exactly.
                                    src.service?.let { resultMap["service"] = it }
                                    src.partner?.let { resultMap["partner"] = it }
                                    src.charset?.let { resultMap["_input_charset"] = it }
                                    src.notifyUrl?.let { resultMap["notify_url"] = it }
                                    src.outTradeNo?.let { resultMap["out_trade_no"] = it }
                                    src.subject?.let { resultMap["subject"] = it }
                                    src.paymentType?.let { resultMap["payment_type"] = it }
                                    src.sellerId?.let { resultMap["seller_id"] = it }
                                    src.itBPay?.let { resultMap["it_b_pay"] = it }
                                    src.totalFee?.let { resultMap["total_fee"] = it }
                                    src.body?.let { resultMap["body"] = it }
                                    src.sign?.let { resultMap["sign"] = it }
                                    src.signType?.let { resultMap["sign_type"] = it }
                                }
                                //一般是海外用户
                                SiteAreaEnum.ABROAD -> {
                                    // Same thirteen keys as the Java API path but in a different
                                    // order, with sign_type before sign at the end.
                                    src.service?.let { resultMap["service"] = it }
                                    src.partner?.let { resultMap["partner"] = it }
                                    src.charset?.let { resultMap["_input_charset"] = it }
                                    src.notifyUrl?.let { resultMap["notify_url"] = it }
                                    src.paymentType?.let { resultMap["payment_type"] = it }
                                    src.sellerId?.let { resultMap["seller_id"] = it }
                                    src.currency?.let { resultMap["currency"] = it }
                                    src.forexBiz?.let { resultMap["forex_biz"] = it }
                                    src.outTradeNo?.let { resultMap["out_trade_no"] = it }
                                    src.subject?.let { resultMap["subject"] = it }
                                    src.rmbFee?.let { resultMap["rmb_fee"] = it }
                                    src.signType?.let { resultMap["sign_type"] = it }
                                    src.sign?.let { resultMap["sign"] = it }
                                }
                                else -> {}
                            }
                        }
                        else -> {
                            // cate is compared as a literal string here, not through parseCate.
                            // The keys and order match the ABROAD branch and do not depend on
                            // siteAreaEnum.
                            if (cate == "wallet") {
                                src.service?.let { resultMap["service"] = it }
                                src.partner?.let { resultMap["partner"] = it }
                                src.charset?.let { resultMap["_input_charset"] = it }
                                src.notifyUrl?.let { resultMap["notify_url"] = it }
                                src.paymentType?.let { resultMap["payment_type"] = it }
                                src.sellerId?.let { resultMap["seller_id"] = it }
                                src.currency?.let { resultMap["currency"] = it }
                                src.forexBiz?.let { resultMap["forex_biz"] = it }
                                src.outTradeNo?.let { resultMap["out_trade_no"] = it }
                                src.subject?.let { resultMap["subject"] = it }
                                src.rmbFee?.let { resultMap["rmb_fee"] = it }
                                src.signType?.let { resultMap["sign_type"] = it }
                                src.sign?.let { resultMap["sign"] = it }
                            } else {
                                // Any other category on the native path ends the factory with
                                // null.
                                return null
                            }
                        }
                    }
                }
                // Only paramsMap is set. paramsString stays null, so excludeAliPayParamsStr always
                // serializes the map for objects built here.
                AliPayData(paramsMap = resultMap)
            }
        }
    }
}
