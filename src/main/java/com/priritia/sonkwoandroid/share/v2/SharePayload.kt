/*
 * Holds the content of one share action and builds it either from a React Native bridge map or
 * from a plain map sent by an H5 page. Both factories return null unless shareUrl is a non-blank
 * string. They default the title, description and image to empty text and read optional
 * reportParams and trackParams maps. Those two fields are var, so callers can replace them after
 * construction.
 */
package com.priritia.sonkwoandroid.share.v2

import com.facebook.react.bridge.ReadableMap

class SharePayload(
    val shareTitle: String,
    val shareDesc: String,
    val thumbnailUrl: String,
    val shareLink: String,
    val rawLink: String? = null,
    var reportParams: Map<String, Any?>? = null,
    var trackParams: Map<String, Any?>? = null,
) {
    /**
     * Valid only when the link has a non-whitespace character; the factories already enforce this,
     * but a directly constructed payload may not.
     */
    val checkValid: Boolean
        /** 分享合法性校验 */
        get() = shareLink.isNotBlank()

    /**
     * A null, empty or whitespace-only rawLink such as " " falls back to shareLink.
     */
    val copyableLink: String
        get() = rawLink?.takeIf { it.isNotBlank() } ?: shareLink

    companion object {
        /**
         * 构建 [SharePayload] —— 响应 RN 的分享事件回调
         * */
        fun createByRnMap(readableMap: ReadableMap): SharePayload? {
            // 分享页面链接地址 - 不能为空
            val shareUrl = readableMap.getString("shareUrl").takeIf {
                // Rejects null as well as empty or blank text, so "  " aborts the build.
                !it.isNullOrBlank()
            } ?: return null
            val shareTitle = readableMap.getString("shareTitle") ?: ""
            val shareDesc = readableMap.getString("shareContent") ?: ""
            val thumbnailImgUrl = readableMap.getString("shareImage") ?: ""
            // Any exception while reading or converting the nested map is swallowed and yields
            // null; a missing key or an empty map also gives null.
            val reportParams = runCatching {
                readableMap.takeIf {
                    it.hasKey("reportParams")
                }?.getMap("reportParams")?.toHashMap()?.takeIf {
                    it.isNotEmpty()
                }
            }.getOrNull()
            val trackParams = runCatching {
                readableMap.takeIf {
                    it.hasKey("trackParams")
                }?.getMap("trackParams")?.toHashMap()?.takeIf {
                    it.isNotEmpty()
                }
            }.getOrNull()
            // rawLink keeps its default null, so copyableLink returns shareLink for payloads built
            // here.
            return SharePayload(
                shareTitle = shareTitle,
                shareDesc = shareDesc,
                thumbnailUrl = thumbnailImgUrl,
                shareLink = shareUrl,
                reportParams = reportParams,
                trackParams = trackParams,
            )
        }

        /**
         * 构建 [SharePayload] —— 响应 H5 的分享事件回调
         * */
        fun createByH5Map(map: Map<String, Any?>): SharePayload? {
            // 分享页面链接地址 - 不能为空
            val shareUrl = map["shareUrl"].let {
                (it as? String)
            }.takeIf {
                // A non-string value fails the safe cast first, so a numeric shareUrl also returns
                // null.
                !it.isNullOrBlank()
            } ?: return null
            val reportParams = map["reportParams"].let {
                if (it is Map<*, *>) {
                    // Keeps only entries with a String key and a non-null value, so
                    // {"a":1,"b":null,2:"x"} becomes {"a":1}; unlike the RN path, a result with no
                    // entries stays an empty map rather than null.
                    it.mapNotNull { kv ->
                        if (kv.key is String && kv.value != null) {
                            kv.key as String to kv.value as Any
                        } else {
                            null
                        }
                    }.toMap()
                } else {
                    null
                }
            }
            val trackParams = map["trackParams"].let {
                if (it is Map<*, *>) {
                    it.mapNotNull { kv ->
                        if (kv.key is String && kv.value != null) {
                            kv.key as String to kv.value as Any
                        } else {
                            null
                        }
                    }.toMap()
                } else {
                    null
                }
            }
            // Non-string values are treated like missing ones and become empty text.
            val shareTitle = map["shareTitle"].let {
                (it as? String)
            } ?: ""
            val shareDesc = map["shareContent"].let {
                (it as? String)
            } ?: ""
            val thumbnailUrl = map["shareImage"].let {
                (it as? String)
            } ?: ""
            return SharePayload(
                shareTitle = shareTitle,
                shareDesc = shareDesc,
                thumbnailUrl = thumbnailUrl,
                shareLink = shareUrl,
                reportParams = reportParams,
                trackParams = trackParams,
            )
        }
    }
}
