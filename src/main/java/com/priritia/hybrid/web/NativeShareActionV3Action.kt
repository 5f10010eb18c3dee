package com.priritia.hybrid.web

import com.priritia.sonkwoandroid.share.v2.BaseExtItem
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData

import kotlinx.coroutines.CoroutineScope

internal class NativeShareActionV3Action(
    private val hybridWebView: HybridWebView,
    private val sharePayload: SharePayload,
    private val extItemList: List<BaseExtItem>,
    private val galleryDataList: List<GalleryFrameData>,
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
        hybridWebView.outerDelegate?.onShareActionV3(
            isForBottomSheetUI = true,
            payload = sharePayload,
            bottomSheetUIList = extItemList.ifEmpty { null },
            galleryItemList = galleryDataList.ifEmpty { null },
        )
    }
}
