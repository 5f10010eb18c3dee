package com.priritia.sonkwoandroid.share.v2

import com.facebook.react.bridge.JavaOnlyMap
import com.priritia.hybrid.web.JsPostMessageBean
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the share panel rests on when a web page (ReactNativeWebView bridge) or an
 * RN page (RNBridge.showSharePanelDialogV2) asks to share.
 */
class SharePayloadRulesTest {

    @Test
    fun h5PayloadNeedsANonBlankLink() {
        // A missing shareUrl gives no payload.
        assertNull(SharePayload.createByH5Map(mapOf("shareTitle" to "t")))
        // A blank shareUrl gives no payload.
        assertNull(SharePayload.createByH5Map(mapOf("shareUrl" to "  ")))
        // A non-string shareUrl gives no payload.
        assertNull(SharePayload.createByH5Map(mapOf("shareUrl" to 42)))
    }

    @Test
    fun h5PayloadDropsNullParamsAndNonTextFields() {
        // Null values and non-string keys are dropped from reportParams.
        val payload = SharePayload.createByH5Map(
            mapOf(
                "shareUrl" to "https://www.shop-cn.example/sku/1",
                "shareTitle" to 7,
                "shareContent" to "desc",
                "reportParams" to mapOf("shareId" to "1", "area" to null, 3 to "x"),
            )
        )!!
        // A non-string title becomes empty rather than its number.
        assertEquals("", payload.shareTitle)
        assertEquals("desc", payload.shareDesc)
        assertEquals("", payload.thumbnailUrl)
        // Only the string-to-string entry survives from reportParams.
        assertEquals(mapOf("shareId" to "1"), payload.reportParams)
        // An absent trackParams stays null.
        assertNull(payload.trackParams)
        assertTrue(payload.checkValid)
        // With no rawLink, the link to copy is the shareUrl.
        assertEquals("https://www.shop-cn.example/sku/1", payload.copyableLink)
    }

    @Test
    fun rnPayloadStoresAnEmptyParamMapAsAbsent() {
        // From RN, an empty reportParams map is stored as null; a non-empty trackParams is kept.
        val payload = SharePayload.createByRnMap(
            JavaOnlyMap.of(
                "shareUrl", "https://www.shop-cn.example/post/9",
                "shareTitle", "Post",
                "reportParams", JavaOnlyMap(),
                "trackParams", JavaOnlyMap.of("from", "rn"),
            )
        )!!
        assertEquals("Post", payload.shareTitle)
        assertEquals("", payload.shareDesc)
        assertNull(payload.reportParams)
        assertEquals(mapOf("from" to "rn"), payload.trackParams)
        // The RN payload also needs a link.
        assertNull(SharePayload.createByRnMap(JavaOnlyMap.of("shareTitle", "no link")))
    }

    @Test
    fun copyableLinkPrefersTheRawLink() {
        // A non-blank rawLink wins over the share link for copying.
        val payload = SharePayload("t", "d", "", "https://s.example/ab", rawLink = "https://www.shop-cn.example/sku/1")
        assertEquals("https://www.shop-cn.example/sku/1", payload.copyableLink)
        // A blank rawLink falls back to the share link.
        assertEquals("https://s.example/ab", SharePayload("t", "d", "", "https://s.example/ab", rawLink = " ").copyableLink)
        // A blank share link makes the payload invalid.
        assertFalse(SharePayload("t", "d", "", " ").checkValid)
    }

    @Test
    fun webExtItemNeedsAKeyAndATitle() {
        // Both key and title are required.
        assertNull(WebExtItem.createByH5Map(mapOf("key" to "save_img")))
        assertNull(WebExtItem.createByH5Map(mapOf("title" to "Save")))
        // KEY_SAVE_IMG is the key that isSaveImgKey tests.
        val item = WebExtItem.createByH5Map(mapOf("key" to BaseExtItem.KEY_SAVE_IMG, "title" to "Save", "iconUrl" to "https://img.example/i.png"))!!
        assertTrue(item.isSaveImgKey)
        assertFalse(item.isShareToPostKey)
    }

    @Test
    fun galleryFrameFromH5KeepsOnlyAUsablePageSize() {
        // A blank webUrl drops the frame.
        assertNull(GalleryFrameData.createByH5ItemMap(mapOf("webUrl" to " ")))
        val sized = GalleryFrameData.createByH5ItemMap(
            mapOf(
                "webUrl" to "https://www.shop-cn.example/poster",
                "pageSize" to mapOf("w" to 375, "h" to 667.0),
                "pageParams" to mapOf("id" to "1", "empty" to null),
            )
        )!!
        // Int and Double sizes both end up as Float.
        assertEquals(375f to 667f, sized.pageSizeDp)
        // Null page params become empty strings instead of being dropped.
        assertEquals(mapOf("id" to "1", "empty" to ""), sized.pageParams)
        // A width below one makes the whole page size null, not only that side.
        val unsized = GalleryFrameData.createByH5ItemMap(
            mapOf("webUrl" to "https://www.shop-cn.example/poster", "pageSize" to mapOf("w" to 0.5, "h" to 100))
        )!!
        assertNull(unsized.pageSizeDp)
        // With no sub-share given, subSharePayload is null.
        assertNull(unsized.subSharePayload)
    }

    @Test
    fun postMessageShareModesNeedTitleAndUrl() {
        // direct_share with a title and a URL shows the panel.
        assertTrue(JsPostMessageBean(action = "direct_share", title = "t", url = "u").shouldShowSharePanel)
        // A blank title stops it from counting as a share at all.
        assertFalse(JsPostMessageBean(action = "direct_share", title = " ", url = "u").isShareAction())
        // share with type wechatFriend goes straight to WeChat, without the panel.
        val wechat = JsPostMessageBean(action = "share", type = "wechatFriend", title = "t", url = "u")
        assertTrue(wechat.shouldShareWeChatDirectly)
        assertFalse(wechat.shouldShowSharePanel)
        // share with type qq goes straight to QQ.
        assertTrue(JsPostMessageBean(action = "share", type = "qq", title = "t", url = "u").shouldSharQQDirectly)
        // share with type weibo is not a share action.
        assertFalse(JsPostMessageBean(action = "share", type = "weibo", title = "t", url = "u").isShareAction())
    }
}
