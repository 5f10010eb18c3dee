/*
 * Describes one gallery page and builds it from either a React Native ReadableMap or a plain H5
 * map. The RN factory needs a pageName and the H5 factory needs a non-blank webUrl; without that
 * key, each returns null. Both read an optional pageSize of w and h, an optional pageParams map,
 * and a nested sharePayload parsed by the matching SharePayload factory. Neither factory sets
 * canvasProvider, so a custom canvas is only set by callers using the constructor.
 */
package com.priritia.sonkwoandroid.share.v2.gallery

import android.content.Context
import android.view.View
import com.facebook.react.bridge.ReadableMap
import com.priritia.sonkwoandroid.share.v2.SharePayload

data class GalleryFrameData(
    val pageName: String = "",
    val webUrl: String = "",
    val pageParams: Map<String, *>? = null,
    val pageSizeDp: Pair<Float, Float>? = null,
    val canvasProvider: ((Context) -> View?)? = null,
    /** 子分享数据 */
    val subSharePayload: SharePayload? = null
) {
    companion object {
        /**
         * 通过 RN ReadableMap 构建 GalleryFrameData。
         * 若 pageName 不存在返回 null。
         */
        fun createByRNItemMap(itemMap: ReadableMap): GalleryFrameData? {
            // Only an absent pageName returns null. An empty string still builds a frame, which
            // the gallery adapter then does not treat as an RN page because it checks isNotBlank.
            val pageName = itemMap.getString("pageName") ?: return null
            val pageSizeMap = itemMap.getMap("pageSize")
            val pageW = pageSizeMap?.getDouble("w")?.toFloat()
            val pageH = pageSizeMap?.getDouble("h")?.toFloat()

            val pageParamsRaw = itemMap.getMap("pageParams")?.toHashMap()

            return GalleryFrameData(
                pageName = pageName,
                pageParams = pageParamsRaw,
                pageSizeDp = if (pageW != null && pageW >= 1f && pageH != null && pageH >= 1f)
                    pageW to pageH else null,
                subSharePayload = itemMap.getMap("sharePayload")
                    ?.let(SharePayload::createByRnMap)
            )
        }

        /**
         * 通过 H5 Map 构建 GalleryFrameData。
         * 若 webUrl 不是字符串或为空白返回 null。
         */
        fun createByH5ItemMap(map: Map<String, Any?>): GalleryFrameData? {
            // A whitespace-only value such as "  " fails takeIf and returns null, just like a
            // missing or non-string value.
            val webUrl = (map["webUrl"] as? String)?.takeIf { it.isNotBlank() } ?: return null

            @Suppress("UNCHECKED_CAST")
            val pageSizeMap = map["pageSize"] as? Map<String, Any?>
            // Casting to Number accepts both integer and floating JSON values, so 375 becomes
            // 375f. A string such as "375" fails the cast and leaves the size null.
            val pageW = (pageSizeMap?.get("w") as? Number)?.toFloat()
            val pageH = (pageSizeMap?.get("h") as? Number)?.toFloat()

            @Suppress("UNCHECKED_CAST")
            val pageParams = (map["pageParams"] as? Map<String, Any?>)
                ?.mapValues { it.value ?: "" }

            @Suppress("UNCHECKED_CAST")
            val subSharePayload = (map["sharePayload"] as? Map<String, Any?>)
                ?.let(SharePayload::createByH5Map)

            return GalleryFrameData(
                webUrl = webUrl,
                pageParams = pageParams,
                pageSizeDp = if (pageW != null && pageW >= 1f && pageH != null && pageH >= 1f)
                    pageW to pageH else null,
                subSharePayload = subSharePayload
            )
        }
    }
}
