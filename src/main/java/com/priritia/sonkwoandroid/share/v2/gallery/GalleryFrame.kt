package com.priritia.sonkwoandroid.share.v2.gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import com.obnotro.base.ext.dp
import com.priritia.hybrid.web.ObnotroWebView
import com.priritia.sonkwoandroid.share.v2.SharePayload
import java.io.Serializable

/**
 * 分享图集的一页：挂载一个 RN 页面、一个 Web 页面或外部提供的 View（同时只有一个），
 * 并能把当前画面截成图片。
 */
internal class GalleryFrame(context: Context) : FrameLayout(context) {

    /**
     * Tells which canvas is mounted. Every detach path returns it to NONE.
     */
    private var canvasKind = GalleryCanvasKind.NONE

    private var reactRootView: ReactRootView? = null

    private var webView: ObnotroWebView? = null

    /** 当前页的子分享数据，来自装配它的 GalleryFrameData */
    var subSharePayload: SharePayload? = null
        private set

    fun setCanvas(view: View) {
        // Tearing down the old canvas also clears subSharePayload, so a custom view always leaves
        // it null.
        detachCanvas()
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        canvasKind = GalleryCanvasKind.CUSTOM
    }

    /**
     * 用 App 的 React Native 宿主启动 data.pageName，pageParams 作为初始参数。
     */
    fun setReactCanvas(data: GalleryFrameData) {
        detachCanvas()
        // Set after detachCanvas, which clears it.
        subSharePayload = data.subSharePayload
        // Without a ReactApplication the frame stays empty with kind NONE, but it keeps the
        // payload.
        val host = (context.applicationContext as? ReactApplication)?.reactNativeHost ?: return
        val rootView = ReactRootView(context)
        val initialProps = Bundle().apply {
            // Only String, Boolean, Int, Double and other Serializable values are passed, and the
            // rest are dropped. Boxed Boolean, Int and Double are Serializable too, so the typed
            // branches must stay above it.
            data.pageParams?.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Double -> putDouble(key, value)
                    is Serializable -> putSerializable(key, value)
                }
            }
        }
        rootView.startReactApplication(host.reactInstanceManager, data.pageName, initialProps)
        addView(rootView, canvasParams(data))
        reactRootView = rootView
        canvasKind = GalleryCanvasKind.RN
    }

    /**
     * 加载 data.webUrl；pageParams 作为查询参数附在地址后。
     */
    fun setWebCanvas(data: GalleryFrameData) {
        detachCanvas()
        subSharePayload = data.subSharePayload
        // Values are joined as key=value with their toString. With webUrl "a?x=1" and {b=2}, the
        // url is "a?x=1&b=2", and with no "?" it becomes "a?b=2".
        val query = data.pageParams?.entries?.joinToString("&") { "${it.key}=${it.value}" }
        val url = if (query.isNullOrEmpty()) data.webUrl
        else data.webUrl + (if (data.webUrl.contains("?")) "&" else "?") + query
        val view = ObnotroWebView(context)
        addView(view, canvasParams(data))
        view.loadUrl(url)
        webView = view
        canvasKind = GalleryCanvasKind.WEB
    }

    fun detachReactApp() {
        reactRootView?.let {
            // Unmounted before removal, so the React app stops with its root view.
            it.unmountReactApplication()
            removeView(it)
        }
        reactRootView = null
        // The kind is reset only if it was RN, so a web or custom canvas keeps its kind.
        if (canvasKind == GalleryCanvasKind.RN) canvasKind = GalleryCanvasKind.NONE
    }

    fun detachWebApp() {
        webView?.let {
            removeView(it)
            it.destroy()
        }
        webView = null
        if (canvasKind == GalleryCanvasKind.WEB) canvasKind = GalleryCanvasKind.NONE
    }

    /**
     * 当前画面的截图；还没有尺寸时返回 null。
     */
    fun captureBitmap(): Bitmap? {
        // Width and height are 0 before layout, and createBitmap throws on a zero size.
        if (width <= 0 || height <= 0) return null
        // ARGB_8888 takes 4 bytes a pixel: a 1080 by 1920 frame is about 8.3 MB.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    private fun detachCanvas() {
        detachReactApp()
        detachWebApp()
        // Also drops a custom canvas, which has no detach of its own.
        removeAllViews()
        subSharePayload = null
        canvasKind = GalleryCanvasKind.NONE
    }

    /** 指定了页面尺寸（dp）时按尺寸居中，否则铺满 */
    private fun canvasParams(data: GalleryFrameData): LayoutParams {
        val size = data.pageSizeDp ?: return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // first is the width and second the height. The page is centred in the frame instead of
        // filling it.
        return LayoutParams(size.first.dp.toInt(), size.second.dp.toInt(), android.view.Gravity.CENTER)
    }
}
