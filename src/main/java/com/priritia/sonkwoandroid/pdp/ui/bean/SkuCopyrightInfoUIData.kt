package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.copyright
import com.obnotro.base.utils.StringUtils

class SkuCopyrightInfoUIData(

    val rawStr: String,

    val plainText: String

) {

    companion object {

        fun mapFromSkuDetail(skuDetail: SkuDetailRubyResponse): SkuCopyrightInfoUIData? {
            // 从 skuProfile.copyright 获取
            val copyrightStr = skuDetail.skuProfile?.copyright
                ?.takeIf { it.isNotBlank() }
                ?: return null
            val regDellImg = try {
                // The lazy `.+?` ends each match at the first `>`, so each image tag is removed
                // separately. Since `.` does not match line breaks, an img tag split across lines
                // stays in place.
                copyrightStr.replace("<img.+?>".toRegex(), "")
            } catch (e: Exception) {
                copyrightStr
            }
            // If tag stripping fails, `plainText` falls back to the original string, not the
            // img-free one, so image markup can remain.
            val plainText = try {
                StringUtils.delHtmlTag(regDellImg)
            } catch (e: Exception) {
                copyrightStr
            }

            return SkuCopyrightInfoUIData(
                rawStr = copyrightStr,
                plainText = plainText
            )
        }

        /**
         * 从 SkuDetailJavaResponse.copyright 构建版权信息
         */
        fun mapFromSkuDetailJava(skuDetail: SkuDetailJavaResponse): SkuCopyrightInfoUIData? {
            val copyrightStr = skuDetail.copyright?.takeIf { it.isNotBlank() } ?: return null
            val regDellImg = try {
                copyrightStr.replace("<img.+?>".toRegex(), "")
            } catch (e: Exception) {
                copyrightStr
            }
            val plainText = try {
                StringUtils.delHtmlTag(regDellImg)
            } catch (e: Exception) {
                copyrightStr
            }

            return SkuCopyrightInfoUIData(
                rawStr = copyrightStr,
                plainText = plainText
            )
        }

    }

}
