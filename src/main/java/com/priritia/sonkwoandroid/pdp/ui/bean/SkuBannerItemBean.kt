/*
 * Describes one banner entry as a content type, a picture and an optional payload link, with
 * factories for video and image entries; both factories leave bannerId empty.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData.ContentTypeEnum

data class SkuBannerItemBean(
    val bannerId:String="",
    val contentType: ContentTypeEnum,
    val picUrl: String,
    val payloadLink: String? = null
) :
    UIBeanObject() {


    companion object {
        fun createVideoBanner(picUrl:String, videoLink: String) = SkuBannerItemBean(
            contentType = ContentTypeEnum.VIDEO,
            picUrl = picUrl,
            payloadLink = videoLink
        )

        /**
         * An omitted jump link is stored as an empty string, not null, so both factories produce a
         * non-null payloadLink.
         */
        fun createImageBanner(picUrl: String,  jumpLink: String = "") = SkuBannerItemBean(
            contentType = ContentTypeEnum.IMAGE,
            picUrl = picUrl,
            payloadLink = jumpLink
        )
    }

    fun isVideo() = contentType == ContentTypeEnum.VIDEO


}
