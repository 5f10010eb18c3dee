/*
 * Turns a VIP birthday popup response into the image popup shown on the homepage, or into null
 * when it should not be shown.
 */
package com.priritia.sonkwoandroid.home.uidata

import com.obnotro.base.dal.endpoints.forum.sub.active.VipBirthDayPopupResponse

data class BirthdayPopupItem(
    /**
     * 弹窗 id
     */
    val popupId: String,
    /**
     * 配置的图片 url
     */
    val imageUrl: String,
    /**
     * 图片宽高
     */
    val imageWidth: Int,
    val imageHeight: Int,
    /**
     * 点击图片跳转的目标路由
     */
    val targetUrl: String?,
) {
    companion object {
        fun mapFromModel(src: VipBirthDayPopupResponse): BirthdayPopupItem? {
            // Only a birthDayPopup that converts to true allows the popup; null or any other value
            // yields null.
            val forPopup = src.birthDayPopup?.toBoolean() == true
            if (!forPopup) return null
            // A null or blank image url or popup id rejects the popup, while unparsable sizes fall
            // back to 0 below.
            val imageUrl = src.vipBirthDayHomePopUrl?.ifBlank { null } ?: return null
            val popupId = src.popupId?.ifBlank { null } ?: return null
            return BirthdayPopupItem(
                popupId = popupId,
                imageUrl = imageUrl,
                imageWidth = src.imageWidth?.toIntOrNull() ?: 0,
                imageHeight = src.imageHeight?.toIntOrNull() ?: 0,
                targetUrl = src.jumpUrl
            )
        }
    }
}
