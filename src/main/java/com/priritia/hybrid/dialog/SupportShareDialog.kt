/*
 * Shows a bottom dialog that can copy a link, or share a title, description and link to WeChat
 * friends, WeChat Moments, Weibo and QQ. The constructor stores the three values in the fragment
 * arguments, and the getters read them back on every access, so a recreated instance still has
 * them. onCreate sizes the dialog, onCreateView inflates the binding, and onViewCreated wires each
 * share button to a share method and then dismisses the dialog. Each share method resolves an
 * Activity, may check that the target app is installed, and reports the SDK callback result with a
 * toast.
 */
package com.priritia.hybrid.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.dialog.BottomDialog
import com.priritia.MainApplication
import com.priritia.R
import com.priritia.databinding.LayoutWebShareDialogBinding
import com.priritia.sonkwoandroid.qq.QQModule
import com.priritia.sonkwoandroid.qq.ShareUiListener
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import com.priritia.sonkwoandroid.wechat.WeChatShare
import com.priritia.sonkwoandroid.wechat.WeChatShareResultListener
import com.priritia.sonkwoandroid.weibo.WeiBoModule
import com.tencent.tauth.UiError
import java.io.File

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor that the
 * fragment framework uses when it recreates the dialog.
 */
class SupportShareDialog(
    title: String = "",
    desc: String = "",
    url: String = ""
) : BottomDialog() {
    init {
        // Kept in the arguments, which the system hands back to the instance it recreates.
        arguments = bundleOf("title" to title, "desc" to desc, "url" to url)
    }
    /**
     * requireArguments throws if no arguments are set, which the init block prevents. A missing
     * key gives an empty string.
     */
    private val title: String get() = requireArguments().getString("title").orEmpty()
    private val desc: String get() = requireArguments().getString("desc").orEmpty()
    private val url: String get() = requireArguments().getString("url").orEmpty()
    /**
     * Assigned in onCreateView and first read in onViewCreated. Reading it earlier throws.
     */
    private lateinit var mBinding: LayoutWebShareDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Sets the inherited high to a third of the screen height, so 2400 px gives 800. With no
        // activity, dm keeps its zero fields and high becomes 0.
        high = dm.heightPixels / 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_web_share_dialog,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity no listeners are set, so no button responds.
        val ctx = activity ?: return
        mBinding.cancel.setOnClickListener {
            dismiss()
        }
        mBinding.copyLink.setOnClickListener {
            // The toast and dismiss happen only when the copy reports success. Otherwise the
            // dialog stays open.
            if (StringUtils.tryCopyToClipboard(ctx, url)) {
                ToastUtil.showToast(ctx, "复制成功")
                dismiss()
            }
        }
        // The dialog is dismissed right after the share starts. The result callbacks run later and
        // show their toasts through ctx, which was captured here.
        mBinding.shareMoment.setOnClickListener {
            shareMoment(title, desc, url, ctx)
            dismiss()
        }
        mBinding.wechatText.setOnClickListener {
            shareWechat(title, desc, url, ctx)
            dismiss()
        }
        mBinding.weibo.setOnClickListener {
            shareWeibo(title, desc, url, ctx)
            dismiss()
        }
        mBinding.shareQq.setOnClickListener {
            shareQQ(title, desc, url, ctx)
            dismiss()
        }
    }

    /**
     * 微信好友分享
     * @param title 分享标题
     * @param desc 分享描述
     * @param url 分享的网页链接
     * @param context 为空时使用当前宿主 Activity
     */
    fun shareWechat(
        title: String,
        desc: String,
        url: String,
        context: Activity?
    ) {
        // Uses the passed Activity first, then the host activity. If both are null it returns with
        // no message.
        val appContext: Activity = context ?: activity ?: return
        if (!WeChatSdk.isInstallWechat()) {
            ToastUtil.showToast(appContext, "本机未安装微信")
            return
        }
        val drawable =
            appContext.resources.getDrawable(R.mipmap.ic_launcher, null)
        // The launcher icon becomes the share thumbnail. If the conversion yields null, nothing is
        // shared and no toast appears.
        val bitmap: Bitmap? = WeiBoModule.drawableToBitmap(drawable)
        bitmap?.let {
            WeChatSdk.shareToWechatWithLink(it, title, desc, url, object :
                WeChatShareResultListener {
                override fun onSuccess() {
                    ToastUtil.showToast(appContext, "分享成功")
                }

                override fun onCancel() {
                    ToastUtil.showToast(appContext, "分享取消")
                }

                override fun onError(error: String?) {
                    ToastUtil.showToast(appContext, "分享失败")
                }

            })
        }
    }

    /**
     * 朋友圈分享
     * @param title 分享标题
     * @param desc 分享描述
     * @param url 分享的网页链接
     * @param context 为空时使用当前宿主 Activity
     */
    fun shareMoment(
        title: String,
        desc: String,
        url: String,
        context: Activity?
    ) {
        val appContext: Activity = context ?: activity ?: return
        if (!WeChatSdk.isInstallWechat()) {
            ToastUtil.showToast(appContext, "本机未安装微信")
            return
        }
        // Unlike the friend share, no bitmap is built here. Only the text, the link and the
        // Activity are passed.
        WeChatSdk.shareCardToMoment(title, desc, url, appContext, object :
            WeChatShareResultListener {
            override fun onSuccess() {
                ToastUtil.showToast(appContext, "分享成功")
            }

            override fun onCancel() {
                ToastUtil.showToast(appContext, "分享取消")
            }

            override fun onError(error: String?) {
                ToastUtil.showToast(appContext, "分享失败")
            }
        })
    }

    /**
     * QQ分享，先将应用图标保存为封面图片，成功后再分享
     *
     * @param title 分享标题
     * @param desc 分享描述
     * @param url 分享的网页链接
     * @param context 为空时使用当前宿主 Activity
     */
    fun shareQQ(
        title: String,
        desc: String,
        url: String,
        context: Activity?
    ) {
        val appContext: Activity = context ?: activity ?: return
        val drawable =
            appContext.resources.getDrawable(R.mipmap.ic_launcher, null)
        val bitmap: Bitmap? = WeiBoModule.drawableToBitmap(drawable)
        // The icon is written as a PNG under the app's external pictures directory. If
        // MainApplication.getInstance() returns null, the parent is null and the path is just the
        // bare file name.
        var saveCoverSuccess: Boolean =
            bitmap != null && WeChatShare.saveBitmap1(
                bitmap,
                File(
                    MainApplication.getInstance()
                        ?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "qq分享封面.png"
                ).toString()
            )
        // If the bitmap is null or the save fails, no share is started and no message is shown.
        if (saveCoverSuccess) {
            QQModule.shareToQQ(object : ShareUiListener {
                // Each override calls super first, so the base listener's handling still runs
                // before the toast.
                override fun onComplete(o: Any) {
                    super.onComplete(o)
                    ToastUtil.showToast(appContext, "分享成功")
                }

                override fun onCancel() {
                    super.onCancel()
                    ToastUtil.showToast(appContext, "分享取消")
                }

                override fun onError(uiError: UiError?) {
                    super.onError(uiError)
                    ToastUtil.showToast(appContext, "分享失败")
                }
            }, appContext, QQModule.shareCard(title = title, description = desc, url = url, activity = appContext, isToQQZone = false))
        }
    }

    /**
     * 微博分享，描述不为空时拼接在标题后
     *
     * @param title 分享标题
     * @param desc 分享描述
     * @param url 分享链接
     * @param context 为空时使用当前宿主 Activity
     */
    fun shareWeibo(
        title: String,
        desc: String,
        url: String,
        context: Activity?
    ) {
        val appContext: Activity = context ?: activity ?: return
        // Detects Weibo by checking whether its package name is installed.
        val installWeibo: Boolean = QQModule.checkApkExist(appContext, "com.sina.weibo")
        if (!installWeibo) {
            ToastUtil.showToast(appContext, "本机未安装微博")
            return
        }
        WeiBoModule.doWeiBoShareTextAndImg(
            null,
            if (desc.isEmpty()) title else "$title $desc",
            url,
            appContext
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: String = "",
            desc: String = "",
            url: String = ""
        ) = SupportShareDialog(title, desc, url)

    }
}
