/*
 * Passes a prepared share payload to the delegate's V3 share panel, along with any extra items and
 * gallery frames.
 */
package com.priritia.hybrid.web

import com.priritia.sonkwoandroid.share.v2.BaseExtItem
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsRequestNativeShareActionV3Block(
    private val hybridWebView: HybridWebView,
    private val sharePayload: SharePayload,
    private val extItemList: List<BaseExtItem>,
    private val galleryDataList: List<GalleryFrameData>,
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
        hybridWebView.outerDelegate?.onShareActionV3(
            showPanel = true,
            sharePayload = sharePayload,
            extItemList = extItemList.ifEmpty { null },
            galleryDataList = galleryDataList.ifEmpty { null },
        )
    }
}
