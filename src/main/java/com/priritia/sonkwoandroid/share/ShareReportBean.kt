/*
 * Builds the data for share tracking: an immutable holder of a share id, a site area and a share
 * type. The companion factories create each instance and fix the type for each kind of content.
 */
package com.priritia.sonkwoandroid.share

import com.obnotro.base.dal.core.SiteAreaEnum

class ShareReportBean(
    val shareId: String,
    val siteArea: String,
    val shareType: SharePanelDialog.ShareReport.ShareType
) {
    companion object {

        /** 生成一个用于分享商品的埋点数据 */
        fun createShareSku(shareId: String, siteArea: String): ShareReportBean {
            return ShareReportBean(shareId, siteArea, SharePanelDialog.ShareReport.ShareType.SKU)
        }

        /** 生成一个用于分享弹窗的帖子埋点数据 */
        fun createSharePost(shareId: String): ShareReportBean {
            // Posts take no area argument, so the area is always the ABROAD key.
            return ShareReportBean(
                shareId,
                siteArea = SiteAreaEnum.ABROAD.key,
                SharePanelDialog.ShareReport.ShareType.POST
            )
        }

        /** 生成一个不支持分享类型的埋点对象 */
        fun createShareNotSupport(): ShareReportBean {
            return ShareReportBean(
                "", // 分享id
                "", // 区域
                SharePanelDialog.ShareReport.ShareType.NOT_SUPPORT
            )
        }
    }
}
