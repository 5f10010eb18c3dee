/*
 * Builds the share data for a SKU's commission program from its sale price, the commission rate
 * and the user's invite code. The shown price is price times rate, and it stays null if either
 * value fails to parse or the formatting throws. Both links need a non-blank rcode. The share link
 * carries the site alias as source, and the short-link target picks its host by site area.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.data.response.QueryCpsInviteCodeResponse
import com.obnotro.base.dal.endpoints.data.response.QueryCpsScaleBySkuResponse
import com.obnotro.base.ext.tryTo2Decimal

class SkuCpsInfoUIData(
    //分享到朋友圈的文本中的价钱 已经*佣金比例 格式化 2位小数
    val scaleRatePrice: String?,
    //分享的rcode有效则 /sku/{{skuId}}?source={{siteAreaAlias}}&rcode={{rCode}}
    val rCodeShareLink: String?,
    //短链的目标地址，按站点区域选择域名 /sku/{{skuId}}?rcode={{rCode}}
    val rCodeRawLink: String?
) {

    companion object {
        fun mapFromSkuDetail(
            skuId: String,
            skuArea: SiteAreaEnum,
            optimalSalePrice: String, //bigDecimal string
            cpsScale: QueryCpsScaleBySkuResponse,
            cpsInviteCode: QueryCpsInviteCodeResponse?
        ): SkuCpsInfoUIData {
            var scalePrice: String? = null
            val price = optimalSalePrice.toBigDecimalOrNull()
            val scaleRate = cpsScale.scaleRate?.toBigDecimalOrNull()
            // Example: price "100" and rate "0.05" multiply to "5.00" before two-decimal
            // formatting.
            if (price != null && scaleRate != null) { //都有效再去处理
                try {
                    scalePrice = price.multiply(scaleRate).toPlainString()?.tryTo2Decimal()
                } catch (ignore: Exception) {
                    //no-op
                }
            }
            // A missing, empty or blank rcode leaves both links null.
            val shareLink = cpsInviteCode?.rcode?.takeIf { it.isNotBlank() }?.let { rcodeV ->
                "https://www.shop-cn.example/sku/${skuId}?source=${skuArea.siteAlias}&rcode=$rcodeV"
            }
            val shortLinkTarget = cpsInviteCode?.rcode?.takeIf { it.isNotBlank() }?.let { rcodeV ->
                when (skuArea) {
                    SiteAreaEnum.NATIVE -> "https://www.shop-cn.example/sku/${skuId}?rcode=$rcodeV"
                    SiteAreaEnum.ABROAD -> "https://www.shop-hk.example/sku/${skuId}?rcode=$rcodeV"
                }
            }
            return SkuCpsInfoUIData(scalePrice, shareLink, shortLinkTarget)
        }
    }
}
