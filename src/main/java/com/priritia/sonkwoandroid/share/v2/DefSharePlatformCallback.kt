/*
 * Implements the share panel's default actions: sharing to WeChat, WeChat Moments, Weibo, QQ and
 * QZone, copying a link, and saving a bitmap either to an app-private file or to the system
 * gallery. Copying, saving and sharing each resolve the host activity via getActivityIns and stop
 * quietly when its page context is missing. Async work runs in the scope from getCoroutineScopeIns
 * and is skipped when that scope is null or inactive. A platform click launches a coroutine that
 * tries to shorten the link, loads a thumbnail for the bitmap-based platforms, builds result
 * listeners and then calls the matching SDK. On pre-Q devices a gallery save goes through a
 * storage permission flow that reuses one lazily created floating tip view across calls.
 */
package com.priritia.sonkwoandroid.share.v2

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.FrontShortLinkCreatedVO
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.getDeviceTimeSec
import com.obnotro.base.work.UserManager
import com.obnotro.common.permission.IPermissionProcessCallback
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.obnotro.common.utils.ObnotroUIUtil
import com.priritia.R
import com.priritia.sonkwoandroid.qq.QQModule
import com.priritia.sonkwoandroid.qq.ShareUiListener
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import com.priritia.sonkwoandroid.wechat.WeChatShareResultListener
import com.priritia.sonkwoandroid.weibo.WeiBoModule
import com.tencent.tauth.UiError
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * SharePanelDialogV2 的默认回调基类：统一处理「平台分享」「复制链接」「保存图片」。
 *
 * - 平台分享包含：短链创建（优先 shortUrl，失败回退 shareLink）+ 缩略图按需加载 + 各平台 SDK 调用。
 * - 图片保存包含：保存到本地文件、保存到系统相册（Android Q+ 用 MediaStore；Android Q 以下走权限申请）。
 */
abstract class DefSharePlatformCallback : SharePanelDialogV2.Callback {

    /** 默认协程作用域（主线程）：用于短链请求、保存图片、分享上报等任务。 */
    private val defScope by lazy { CoroutineScope(Dispatchers.Main) }

    /**
     * Subclasses may override this. Every async path in this class checks isActive on the returned
     * scope and skips its work when the scope is null or inactive.
     */
    override fun getCoroutineScopeIns(): CoroutineScope? =
        defScope

    /**
     * A fresh reporter object is built on each read, so it holds no state. Because it goes through
     * getCoroutineScopeIns, an overridden scope also governs reporting.
     */
    override val shareReporterIns: IShareReporter?
        get() {
            return object : IShareReporter {
                override fun reportShareEvent(params: Map<String, Any?>) {
                    // Empty maps are dropped before any coroutine is launched, so no request is
                    // sent without parameters.
                    params.takeIf { it.isNotEmpty() } ?: return
                    // The network call starts from the scope's Main dispatcher. If the scope is
                    // null or cancelled, the event is silently discarded.
                    getCoroutineScopeIns()?.takeIf { it.isActive }?.launch {
                        ForumApiWebSource.reportShareEvent(params)
                    }
                }
            }
        }

    /**
     * 点击“分享到平台”。
     */
    override fun onSharePlatformItemClicked(item: BaseSharePlatformItem, payload: SharePayload) {
        // Only items whose type is flagged as a share item proceed; copy-link and other panel
        // items are ignored here.
        val shareItem = item.takeIf { it.itemType.isShareItem } ?: return
        // An invalid payload stops both the share and the report.
        val validPayload = payload.takeIf { it.checkValid } ?: return
        // This only launches the share and returns at once. The report below is therefore issued
        // before the SDK call runs, and regardless of whether the share later succeeds or the
        // activity was missing.
        handlePlatformShare(shareItem, validPayload)
        val reportParams = payload.reportParams
        // Reporting needs both non-empty report parameters and a logged-in user, so anonymous
        // shares are not reported.
        if (!reportParams.isNullOrEmpty() && UserManager.isLogin()) {
            shareReporterIns?.reportShareEvent(reportParams.takeIf { it.isNotEmpty() } ?: return)
        }
    }

    /**
     * 点击“复制链接”。
     */
    override fun onCopyLinkItemClicked(item: CopyLinkItem, payload: SharePayload) {
        // Without a live page context there is nothing to show a toast on, so the copy is skipped
        // entirely.
        val ctx = getActivityIns()?.takeIf { it.getPageContext() != null } ?: return
        val copied = StringUtils.tryCopyToClipboard(ctx, payload.copyableLink)
        // A failed clipboard write ends silently, with no feedback toast.
        if (!copied) return

        ToastUtil.showToast(ctx, "复制成功")
    }

    /**
     * 保存图片：saveToLocalFile 时保存为本地文件并返回路径，否则按 saveToAlbum 保存到相册。
     */
    override fun handleSaveImage(
        image: Bitmap,
        saveToAlbum: Boolean,
        saveToLocalFile: Boolean
    ): String? {
        // Null is returned for every outcome except a successful local-file save. Gallery saves
        // report their result only through a toast.
        val ctx = getActivityIns()?.takeIf { it.getPageContext() != null } ?: return null

        // saveToLocalFile takes priority: when it is true, the album flag is never consulted.
        if (saveToLocalFile) {
            // The file goes under the app-specific external Pictures directory. When external
            // storage is unavailable this is null and the method returns null.
            val dir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
            if (!dir.exists() && !dir.mkdirs()) return null
            // The name ends with the device time in seconds. Two saves within the same second
            // therefore target the same file, and the later write replaces the earlier one.
            val file = File(dir, "Acme_share_editor${getDeviceTimeSec()}.png")
            return try {
                // PNG is lossless, so the quality value of 100 is ignored. Any exception during
                // writing turns into a null return.
                file.outputStream().use { out -> image.compress(Bitmap.CompressFormat.PNG, 100, out) }
                file.absolutePath
            } catch (e: Exception) {
                null
            }
        }

        // With neither flag set, nothing is saved and null is returned.
        if (!saveToAlbum) return null

        val albumCtx = ctx
        // The album save requires an active scope even on the pre-Q path, which never launches a
        // coroutine. Without one, nothing is saved.
        val scope = getCoroutineScopeIns()?.takeIf { it.isActive } ?: return null
        // From Android Q on, the image is written straight through MediaStore. Older versions go
        // through the storage permission flow first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            scope.launch {
                var saved = false
                try {
                    val values = ContentValues()
                    // The insert uses empty ContentValues. A null uri counts as failure.
                    val uri = albumCtx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        // saved becomes true only when the stream opened and compress reported
                        // success. A null stream makes the comparison with true yield false.
                        saved = albumCtx.contentResolver.openOutputStream(uri, "rw")?.use { out ->
                            image.compress(Bitmap.CompressFormat.PNG, 100, out)
                        } == true
                    }
                } catch (_: Exception) {
                    saved = false
                }
                // The toast is skipped if the scope was cancelled while the image was being
                // written.
                if (!isActive) return@launch
                ToastUtil.showToast(albumCtx, if (saved) "保存成功！" else "保存失败，请稍后重试")
            }
            // This returns before the coroutine finishes, so the result reaches the user only as a
            // toast.
            return null
        } else {
            // Android Q 以下：先展示权限提示，再申请存储权限后写入相册
            try {
                // The tip view is created once per callback instance and reused. A view left over
                // from an earlier request is dismissed before it is added again.
                if (::mRequestPermissionFloatingTipView.isInitialized) {
                    mRequestPermissionFloatingTipView.dismiss(true)
                } else {
                    mRequestPermissionFloatingTipView = RequestPermissionFloatingTipView(albumCtx)
                }
                // The tip starts hidden and is handed to the permission flow below through
                // requestTipView.
                ObnotroUIUtil.hide(mRequestPermissionFloatingTipView)

                // The tip is attached to the window's decor view and pinned to the top when the
                // decor is a FrameLayout. Any failure while attaching is swallowed, and the
                // permission request still proceeds.
                val decorView = albumCtx.window.decorView
                if (decorView is android.view.ViewGroup) {
                    val params = if (decorView is android.widget.FrameLayout) android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = android.view.Gravity.TOP
                    } else {
                        android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                    decorView.addView(mRequestPermissionFloatingTipView, params)
                }
            } catch (e: Exception) {
            }

            @Suppress("DEPRECATION")
            PermissionUtil.getReadWriteStoragePermission(albumCtx, object : IPermissionProcessCallback {
                override val requestTipView: RequestPermissionFloatingTipView get() = mRequestPermissionFloatingTipView
                override val pageFM: FragmentManager? get() = (albumCtx as? FragmentActivity)?.supportFragmentManager
                override fun onAllPermissionGranted(permissions: List<String>) {
                    mRequestPermissionFloatingTipView.dismiss(true)
                    // insertImage returns the new entry's URI string, or null on failure, and that
                    // result decides which toast is shown.
                    val url = MediaStore.Images.Media.insertImage(
                        albumCtx.contentResolver,
                        image,
                        "Acme",
                        "Acme app内保存的图片"
                    )
                    val saved = url != null
                    ToastUtil.showToast(albumCtx, if (saved) "保存成功！" else "保存失败，请稍后重试")
                }

            })
        }
        return null
    }

    /**
     * 内部：平台分享流程（短链 + 缩略图 + SDK 调用）。
     */
    private fun handlePlatformShare(plat: BaseSharePlatformItem, payload: SharePayload) {
        // The activity and scope are resolved before launching, so a share on a torn-down page
        // never starts the short-link request.
        val act = getActivityIns()?.takeIf { it.getPageContext() != null } ?: return
        val scope = getCoroutineScopeIns()?.takeIf { it.isActive } ?: return

        scope.launch {
            // 1) 短链优先：优先使用 createShortLink 返回的 data.shortUrl，失败/空串则回退 shareLink。
            val shortUrl = try {
                // A non-successful response, a data object of another type, or an exception each
                // yield null, which falls back to the original share link.
                val createdShortLinkVO = ForumApiWebSource.createShortLink(payload.shareLink).takeSuccessful?.data
                if (createdShortLinkVO is FrontShortLinkCreatedVO) {
                    createdShortLinkVO.shortUrl
                } else {
                    null
                }
            } catch (_: Exception) {
                null
            }

            // Example: a shortUrl consisting only of spaces fails isNotBlank, so the original
            // shareLink is shared instead.
            val link = shortUrl
                ?.takeIf { it.isNotBlank() }
                ?: payload.shareLink

            // 2) 缩略图策略：微信/微博需要 bitmap（加载失败用应用图标）；QQ 直接用 thumbnailUrl。
            val wechatBitmap: Bitmap? = when (plat.itemType) {
                // Only WeChat, Moments and Weibo get a bitmap. A missing or blank thumbnailUrl, or
                // a failed load, falls back to the decoded launcher icon.
                SharePanelItemTypeEnum.SHARE_WECHAT,
                SharePanelItemTypeEnum.SHARE_WECHAT_MOMENT,
                SharePanelItemTypeEnum.SHARE_SINA_WEIBO -> {
                    val thumbnailUrl = payload.thumbnailUrl
                        ?.takeIf { it.isNotBlank() }
                    val resolved = thumbnailUrl?.let { loadThumbnailAsBitmap(act, it) }
                    resolved ?: BitmapFactory.decodeResource(act.resources, R.mipmap.ic_launcher)
                }

                else -> null
            }

            // Loading the thumbnail suspends, so the scope is checked again before any SDK is
            // touched after the wait.
            if (!isActive) return@launch

            // Both WeChat variants share one listener that shows success, cancel and error toasts.
            // For every other platform this stays null.
            val wxListener: WeChatShareResultListener? = when (plat.itemType) {
                SharePanelItemTypeEnum.SHARE_WECHAT,
                SharePanelItemTypeEnum.SHARE_WECHAT_MOMENT -> object : WeChatShareResultListener {
                    override fun onSuccess() {
                        ToastUtil.showToast(act, "分享成功")
                    }

                    override fun onCancel() {
                        ToastUtil.showToast(act, "分享取消")
                    }

                    override fun onError(error: String?) {
                        ToastUtil.showToast(act, "分享失败")
                    }
                }

                else -> null
            }

            // QQ and QZone get their own listener type. For every other platform this stays null.
            val qqUiListener: ShareUiListener? = when (plat.itemType) {
                SharePanelItemTypeEnum.SHARE_QQ,
                SharePanelItemTypeEnum.SHARE_QZONE -> object : ShareUiListener {
                    override fun onComplete(response: Any) {
                        ToastUtil.showToast(act, "分享成功")
                    }

                    override fun onCancel() {
                        ToastUtil.showToast(act, "分享取消")
                    }

                    override fun onError(error: UiError?) {
                        ToastUtil.showToast(act, "分享失败")
                    }
                }

                else -> null
            }

            // 3) 各平台分享。
            when (plat.itemType) {
                SharePanelItemTypeEnum.SHARE_WECHAT -> {
                    // Each platform branch first checks that the target app is installed. If it is
                    // not, the branch shows a toast and ends the coroutine.
                    if (!WeChatSdk.isInstallWechat()) {
                        ToastUtil.showToast(act, "本机未安装微信")
                        return@launch
                    }
                    WeChatSdk.shareToWechatWithLink(
                        bitmap = wechatBitmap,
                        title = payload.shareTitle,
                        description = payload.shareDesc,
                        url = link,
                        activity = act,
                        listener = wxListener
                    )
                }

                SharePanelItemTypeEnum.SHARE_WECHAT_MOMENT -> {
                    if (!WeChatSdk.isInstallWechat()) {
                        ToastUtil.showToast(act, "本机未安装微信")
                        return@launch
                    }
                    WeChatSdk.shareCardToMoment(
                        bitmap = wechatBitmap,
                        title = payload.shareTitle,
                        description = payload.shareDesc,
                        url = link,
                        activity = act,
                        listener = wxListener
                    )
                }

                SharePanelItemTypeEnum.SHARE_SINA_WEIBO -> {
                    if (!WeiBoModule.isInstallWeiBo()) {
                        ToastUtil.showToast(act, "本机未安装微博")
                        return@launch
                    }
                    // Weibo receives only the title as content, with no description and no result
                    // listener, so this code shows no success or failure toast for it.
                    WeiBoModule.doWeiBoShareTextAndImg(
                        thumbBmp = wechatBitmap,
                        content = payload.shareTitle,
                        url = link,
                        activity = act
                    )
                }

                SharePanelItemTypeEnum.SHARE_QQ -> {
                    if (!QQModule.isInstallQQ()) {
                        ToastUtil.showToast(act, "本机未安装QQ")
                        return@launch
                    }
                    // qqUiListener is always non-null for the QQ types, so this return only
                    // unwraps the nullable type.
                    val listener = qqUiListener ?: return@launch
                    // QQ receives the thumbnail URL itself rather than a loaded bitmap.
                    val params = QQModule.shareCard(
                        imageUrl = payload.thumbnailUrl,
                        title = payload.shareTitle,
                        description = payload.shareDesc,
                        url = link,
                        activity = act
                    )
                    QQModule.shareToQQ(listener, act, params)
                }

                SharePanelItemTypeEnum.SHARE_QZONE -> {
                    if (!QQModule.isInstallQQ()) {
                        ToastUtil.showToast(act, "本机未安装QQ")
                        return@launch
                    }
                    val listener = qqUiListener ?: return@launch
                    // This uses the same card builder as QQ with isToQQZone set, and the result is
                    // dispatched through the QZone entry point.
                    val params = QQModule.shareCard(
                        imageUrl = payload.thumbnailUrl,
                        title = payload.shareTitle,
                        description = payload.shareDesc,
                        url = link,
                        activity = act,
                        isToQQZone = true
                    )
                    QQModule.shareToQQZone(listener, act, params)
                }

                else -> Unit
            }
        }
    }

    /**
     * This is assigned only in the pre-Q album path and reused by every later save on this
     * instance. It is read only after that path has assigned it.
     */
    private lateinit var mRequestPermissionFloatingTipView: RequestPermissionFloatingTipView

    /** 将 URL 转成 Bitmap（用于微信/微博缩略图）。加载失败返回 null。 */
    private suspend fun loadThumbnailAsBitmap(context: Context, imgUrl: String?): Bitmap? =
        suspendCoroutine { continuation ->
            if (imgUrl.isNullOrBlank()) {
                // A blank URL resumes immediately with null. The catch guards against the
                // continuation being resumed a second time.
                try { continuation.resume(null) } catch (_: Exception) {}
                return@suspendCoroutine
            }
            // The request is loaded through the application context, so it is not tied to the
            // activity. It is sized to 50dp square, converted to pixels.
            Glide.with(context.applicationContext)
                .asBitmap()
                .load(imgUrl)
                .override(50.dp.toInt(), 50.dp.toInt())
                .into(object : CustomTarget<Bitmap>() {
                    // This resumes with the bitmap, or with null if the bitmap was already
                    // recycled. The catch swallows any error from resuming more than once.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            // 已被回收的 bitmap 按加载失败处理
                            val safeResource = resource.takeIf { !it.isRecycled }
                            continuation.resume(safeResource)
                        } catch (_: Exception) {
                        }
                    }

                    // A failed load resumes with null, which the caller then replaces with the
                    // launcher icon.
                    override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                        try {
                            continuation.resume(null)
                        } catch (_: Exception) {
                        }
                    }

                    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                        // no-op
                    }
                })
        }

}
