/*
 * Holds one banner's display data, with 4 dp rounded corners and center-crop scaling by default,
 * and builds a list of it from the community hall's top banners.
 */
package com.priritia.sonkwoandroid.kit

import android.widget.ImageView
import com.obnotro.base.ext.dp
import com.priritia.sonkwoandroid.community.bean.CommunityBanner

class BannerUIData constructor(
    val bannerId: String,
    val img: String,
    val link: String,
    var imgCornerRadiusPx: Int = 4.dp.toInt(),
    var imgScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
) {
    companion object {
        fun mapFromCommunityHallTopBanner(srcList: List<CommunityBanner>?): List<BannerUIData> {
            // Only the heaviest banner is expanded, and missing or non-numeric weights count as 0;
            // with weights "3", "x" and null the first wins. A null or empty list gives an empty
            // result.
            srcList?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.apply {
                return toBannerUIDataList()
            }
            return emptyList()
        }
    }
}
