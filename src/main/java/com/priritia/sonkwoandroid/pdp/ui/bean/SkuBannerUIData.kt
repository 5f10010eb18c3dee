/*
 * Turns several product-detail response shapes into one banner model holding video banner items,
 * image banner items, an optional horizontal scroll image and an optional single big image. Each
 * companion factory reads a different source and returns null when that source yields nothing to
 * show, so a non-null result always carries at least one list entry or image string. The factories
 * only fill the fields their source provides. `allBannerList` joins the two lists on every access,
 * with videos first.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.findSnapshotUrlListBySkuId
import com.obnotro.base.dal.endpoints.main.response.snapshotUrlList
import com.obnotro.base.dal.endpoints.main.response.videoUrlList

/**
 * `horizontalScrollImage` is set only by `mapFromLuckyBagConfig`. `singleBigImage` is set only by
 * the physical-snapshot and cover factories. Both stay null otherwise.
 */
class SkuBannerUIData(

    val videoBannerList: List<SkuBannerItemBean>,

    val imageBannerList: List<SkuBannerItemBean>,

    val horizontalScrollImage: String? = null,

    val singleBigImage: String? = null
) {
    enum class ContentTypeEnum(val typeValue: Int) {
        IMAGE(0),
        VIDEO(1)
    }

    /**
     * 合并后的列表，视频在前，图片在后
     */
    val allBannerList: List<SkuBannerItemBean> get() = videoBannerList + imageBannerList

    companion object {

        /**
         * 数字产品（虚拟产品）：通过skuProfile.videos和skuProfile.snapshots组装
         * 视频封面按下标取对应的 snapshot，取不到时使用第一张 snapshot
         */
        fun mapFromSkuProfile(skuDetail: SkuDetailRubyResponse): SkuBannerUIData? {
            // Both lists are null when `skuProfile` is null.
            val videoUrlList = skuDetail.skuProfile?.videoUrlList
            val snapshotUrlList = skuDetail.skuProfile?.snapshotUrlList
            // Returns null only if both lists are null or empty. Either list alone is enough to
            // build a result.
            if (videoUrlList.isNullOrEmpty() && snapshotUrlList.isNullOrEmpty()) {
                return null
            }
            // The cover comes from the snapshot at the same index, or else the first snapshot, or
            // else "". For example, with 3 videos and 2 snapshots, the covers are snapshot 0,
            // snapshot 1 and snapshot 0. With no snapshots, every cover is "".
            val videoBannerList = videoUrlList?.mapIndexed { index, videoUrl ->
                val imageUrl = snapshotUrlList?.getOrNull(index)
                    ?: snapshotUrlList?.firstOrNull()
                    ?: ""
                SkuBannerItemBean.createVideoBanner(imageUrl, videoUrl)
            } ?: emptyList()
            // Every snapshot also becomes an image banner, so a snapshot used as a video cover
            // appears again in the image list.
            val imageBannerList = snapshotUrlList?.map { SkuBannerItemBean.createImageBanner(it) } ?: emptyList()
            return SkuBannerUIData(
                videoBannerList = videoBannerList,
                imageBannerList = imageBannerList
            )
        }

        /**
         * 数字产品（虚拟产品）：通过 SkuDetailJavaResponse.skuVideoGroupList / skuImageList 组装
         */
        fun mapFromSkuDetailJava(skuDetail: SkuDetailJavaResponse): SkuBannerUIData? {
            val videoGroupList = skuDetail.skuVideoGroupList
            val imageList = skuDetail.skuImageList

            if (videoGroupList.isNullOrEmpty() && imageList.isNullOrEmpty()) {
                return null
            }

            // A null cover or URL becomes "", so a video banner here can carry an empty video URL.
            val videoBannerList = videoGroupList?.map {
                SkuBannerItemBean.createVideoBanner(it.videoCover.orEmpty(), it.videoUrl.orEmpty())
            } ?: emptyList()
            val imageBannerList = imageList?.map { SkuBannerItemBean.createImageBanner(it) } ?: emptyList()

            return SkuBannerUIData(
                videoBannerList = videoBannerList,
                imageBannerList = imageBannerList
            )
        }

        /**
         * 数字产品（虚拟产品）：通过LuckyBagConfig.bannerImage组装
         */
        fun mapFromLuckyBagConfig(luckyBagConfig: QueryLuckyBagConfigResponse): SkuBannerUIData? {
            val bannerImage: String = luckyBagConfig.bannerImage ?: ""
            val scrollableLuckyBagImage: String = luckyBagConfig.scrollableLuckyBagImage ?: ""

            // Returns null only if both strings are blank. If only the scroll image is set, the
            // image list still holds one banner whose URL is blank, and `horizontalScrollImage`
            // may be "" rather than null.
            if (bannerImage.isBlank() && scrollableLuckyBagImage.isBlank()) {
                return null
            }
            return SkuBannerUIData(
                videoBannerList = emptyList(),
                imageBannerList = listOf(SkuBannerItemBean.createImageBanner(bannerImage)),
                horizontalScrollImage = scrollableLuckyBagImage
            )
        }



        /**
         * 数字产品（物理产品）：通过skuId从BaseProductRubyResponse中查找对应skuId的snapshotUrlList
         * @param skuId 选中的skuId
         * @param productDetail 商品详情
         */
        fun mapFromPhysicalSnapshot(
            skuId: String,
            productDetail: BaseProductRubyResponse<*>
        ): SkuBannerUIData? {
            // Returns null when no snapshot list is found for `skuId` or the list is empty.
            val snapshotUrlList = productDetail.findSnapshotUrlListBySkuId(skuId)
            if (snapshotUrlList.isNullOrEmpty()) return null
            val imageBannerList =
                snapshotUrlList.map { SkuBannerItemBean.createImageBanner(it) }
            // The list is non-empty here, so `singleBigImage` is the first banner's `picUrl`,
            // falling back to "" only when that value is null.
            return SkuBannerUIData(
                videoBannerList = emptyList(),
                imageBannerList = imageBannerList,
                singleBigImage = imageBannerList.firstOrNull()?.picUrl ?: ""
            )
        }

        /**
         * 数字产品（物理产品）：通过PhysicalConfig.physicalSkuCover组装
         * @deprecated v6.27.0 FIX 周边轮播图修正为 snapshot array，使用mapFromPhysicalSnapshot
         */
        @Deprecated("v6.27.0 FIX 周边轮播图修正为 snapshot array，使用mapFromPhysicalSnapshot")
        fun mapFromPhysicalConfig(physicalConfig: SkuDetailRubyResponse): SkuBannerUIData? {
            // The `chs` value wins over `default`. If both are null, the cover is "" and the
            // method returns null.
            val physicalSkuCover: String = physicalConfig.physicalSkuCover?.chs
                ?: physicalConfig.physicalSkuCover?.default
                ?: ""

            if (physicalSkuCover.isNotBlank()) {
                return SkuBannerUIData(
                    videoBannerList = emptyList(),
                    imageBannerList = emptyList(),
                    singleBigImage = physicalSkuCover
                )
            }
            return null
        }

        fun mapFromVirtualSkuDetail(skuDetail: SkuDetailJavaResponse): SkuBannerUIData? {
            // A null `skuCover` becomes "". A blank cover yields null, and otherwise only
            // `singleBigImage` is filled.
            val virtualSkuCover = skuDetail.skuCover.orEmpty()
            if (virtualSkuCover.isNotBlank()) {
                return SkuBannerUIData(
                    videoBannerList = emptyList(),
                    imageBannerList = emptyList(),
                    singleBigImage = virtualSkuCover
                )
            }
            return null
        }

    }

}
