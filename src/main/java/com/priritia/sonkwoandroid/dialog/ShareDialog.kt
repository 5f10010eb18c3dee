/*
 * Shows a bottom-sheet product share card and turns it into an image to share or save. The card
 * holds the product image, prices, discount, flash-sale banner, title, level and QR code, and it
 * is built from a ShareInfoBean. newInstance puts the bean in the companion's sExData and the QR
 * text in the arguments. onCreate copies them into fields, or dismisses if there is no bean, and
 * onViewCreated fills the layout and wires the buttons. Each share button dismisses, calls the
 * listener, posts a tracking event, copies rlShareView into a bitmap, writes it as a PNG under the
 * app's external pictures folder and passes that file to the WeChat or QQ module. The save button
 * asks for storage permission before it writes to the gallery.
 */
package com.priritia.sonkwoandroid.dialog

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.ShareInfoBean
import com.obnotro.common.dialog.BottomDialog
import com.obnotro.common.permission.IPermissionProcessCallback
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.tracklib.Tracker
import com.priritia.MainApplication
import com.priritia.R
import com.priritia.databinding.ShareDialogLayoutBinding
import com.priritia.sonkwoandroid.qq.QQModule
import com.priritia.sonkwoandroid.qq.ShareUiListener
import com.priritia.sonkwoandroid.utils.RCodeUtils
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import com.priritia.sonkwoandroid.wechat.WeChatShare
import com.priritia.sonkwoandroid.wechat.WeChatShareResultListener
import com.tencent.tauth.UiError
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Must be made through newInstance; otherwise sExData may be null and the dialog dismisses itself
 * in onCreate.
 */
class ShareDialog : BottomDialog() {

    /**
     * Text encoded into the QR image; "" when newInstance got no code.
     */
    private lateinit var qrCode: String
    /**
     * Copied from sExData in onCreate; onViewCreated returns early while it is still
     * uninitialised.
     */
    private lateinit var exData: ShareInfoBean
    private lateinit var mBinding: ShareDialogLayoutBinding

    /**
     * onShareSuccess is called as soon as a share button is tapped, before any share result
     * arrives; onConfirm is not called anywhere in this class.
     */
    interface OnDialogClickListener {
        fun onConfirm()
        fun onShareSuccess()
    }

    private var listener: OnDialogClickListener? = null

    /**
     * Returns the dialog itself so the call can be chained, typed as BaseDialog.
     */
    fun setOnDialogClickListener(listener: OnDialogClickListener): BaseDialog = apply {
        this.listener = listener
    }

    companion object {
        /**
         * Static, so it holds only the bean from the latest newInstance call, and it is shared by
         * every ShareDialog. A dialog recreated later reads whatever was stored last, and
         * trackClickShareCollection reads this field rather than exData.
         */
        private var sExData: ShareInfoBean? = null
        private const val KEY_QR_CODE = "key_qr_code"

        @JvmStatic
        fun newInstance(data: ShareInfoBean, rCode: String? = null): ShareDialog {
            sExData = data
            return ShareDialog().apply {
                arguments = bundleOf(KEY_QR_CODE to rCode)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        high = ViewGroup.LayoutParams.MATCH_PARENT
        // Without data the dialog dismisses and qrCode stays uninitialised, so onViewCreated must
        // check exData before touching either field.
        exData = sExData ?: return dismiss()
        qrCode = arguments?.getString(KEY_QR_CODE).orEmpty()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<ShareDialogLayoutBinding>(
            inflater,
            R.layout.share_dialog_layout,
            container,
            false
        ).apply {
            mBinding = this
        }.root
    }

    /**
     * Shrinks rlShareBottom only when the screen can't fit the QR area, its margin, the status bar
     * and the share panel. Example at density 1: a 600 px screen with a 24 px status bar gives 600
     * - (20 + 195 + 24) - 420 = -59. That sets the height to 195 - (59 + 10) = 126 px. A result of
     * zero or more leaves the layout unchanged.
     */
    private fun resizeIfNeeded() {
        val qrDialogHeight = 195.dp
        val qrDialogMargin = 20.dp
        val shareViewHeight = 420.dp
        val allHeight = ScreenUtils.getAppScreenHeight() -
                (qrDialogMargin + qrDialogHeight + BarUtils.getStatusBarHeight()) -
                shareViewHeight
        // 只有在 allHeight 为负数时返回该值，
        val retH = allHeight.takeIf { it < 0f } ?: return
        // 把负数转为正数
        val newShareViewHeight = abs(retH).roundToInt()
        val params = mBinding.rlShareBottom.layoutParams ?: return

        // 调整总体高度
        params.height =
            qrDialogHeight.toInt() - (newShareViewHeight + 10.dp.toInt())
        mBinding.rlShareBottom.layoutParams = params
    }

    override fun onResume() {
        super.onResume()
        // Any exception from dismissing the permission tip is ignored.
        try {
            //避免提示框弹出后，页面返回时，提示框停留在页面上
            mBinding.requestPermissionTip.dismiss()
        } catch (e: Exception) {
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set only when onCreate found data; after the early dismiss there is nothing to bind.
        if (!::exData.isInitialized) {
            return
        }
        try {
            // Layout errors while resizing are swallowed, so the dialog still shows at its default
            // size.
            resizeIfNeeded()
        } catch (e: Exception) {
        }

        mBinding.rlShareView.clipToOutline = true
        mBinding.rlShareView.background = buildShapeRect(R.color.bsc_color_white, cornersRadiusPx = 8.dp)

        // Base name for the captured PNG; the timestamp gives each dialog instance its own file
        // name. The same name is used by the WeChat, Moments and QQ buttons.
        val s = "微信分享图片" + System.currentTimeMillis()
        val options = RequestOptions().disallowHardwareConfig()
        Glide.with(requireContext())
            .load(exData.image)
            .into(mBinding.img)
        // 制作原价格绘制出的特判
        if ((exData.nowPrice == null || exData.nowPrice == "")) {
            exData.nowPrice = if (exData.isSupportCash) "0.00" else "0"
        }
        // Cash prices get a ￥ prefix and two decimals, while other prices are shown raw with a 果豆
        // suffix.
        if (exData.isSupportCash) {
            mBinding.nowPrice.text = "￥${exData.currentPrice.tryTo2Decimal()}"
        } else
            mBinding.nowPrice.text = "${exData.currentPrice}果豆"
        // 特判
        if (exData.oldPrice == null || exData.oldPrice == "" || exData.oldPrice.toDoubleOrNull() == null) {
            mBinding.oldPrice.isVisible = false
            mBinding.countPercent.isVisible = false
        } else {
            // 现价和原价
            val current = exData.currentPrice!!.toDouble()
            val origin = exData.oldPrice!!.toDouble()
            // The badge appears only when the current price is strictly lower than the old price.
            if (current >= origin) {
                mBinding.oldPrice.isVisible = false
                mBinding.countPercent.isVisible = false
            } else {
                mBinding.oldPrice.isVisible = true
                if (exData.isSupportCash) {
                    mBinding.oldPrice.text = "￥${exData.oldPrice.tryTo2Decimal()}"
                } else {
                    mBinding.oldPrice.text = "${exData.oldPrice}果豆"
                }

                mBinding.oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                mBinding.countPercent.isVisible = true
                // BigDecimal is built from the double's string so the shortest decimal form is
                // kept. Example: 100 and 85 give 0.15, which is shown as -15%. 30 and 20 give
                // 0.3333…, which rounds down to -33%. 100 and 99.5 give 0.005, which is below 0.01
                // and shown as -1%.
                val percent = (origin - current) / origin
                val percentDecimal = BigDecimal(percent.toString())
                val minPercent = BigDecimal(0.01.toString())
                mBinding.countPercent.text = if (percentDecimal < minPercent) "-1%" else {
                    "-" + percentDecimal
                        .multiply(BigDecimal.valueOf(100))
                        .setScale(0, RoundingMode.DOWN)
                        .toPlainString() + "%"
                }
            }
        }
        // Must run after the discount logic, because an active or upcoming flash sale hides
        // countPercent again.
        handleSecKilStyle()

        mBinding.tvTitle.text = exData.title
        mBinding.tvEnTitle.text = exData.enTitle
        // An empty or null level hides the level row; otherwise it is shown after HTML is turned
        // into plain text.
        if (exData.level == "" || exData.level == null) {
            mBinding.tvJihuo.isVisible = false
        } else {
            mBinding.tvJihuo.isVisible = true
            mBinding.active.text = StringUtils.htmlToString(exData.level.toString())
        }
        // A blank code leaves imgCode as laid out, and a failure to create the bitmap is only
        // logged.
        if (qrCode.isNullOrBlank().not()){
            try {
                val bitmap = RCodeUtils.createQRCodeBitmap(qrCode)
                mBinding.imgCode.setImageBitmap(bitmap)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // 关闭
        mBinding.closeImg.setOnClickListener { dismiss() }
        // 取消
        mBinding.cancel.setOnClickListener { dismiss() }
        // 置空
        mBinding.rlShare.setOnClickListener {
            dismiss()
            TextView(context).letterSpacing
        }
        // false selects Moments in shareToWechat, and tracking position 1 is the Moments label.
        mBinding.shareMoment.setOnClickListener {
            dismiss()
            listener?.onShareSuccess()
            trackClickShareCollection(1)

            // Fragment.context is null once detached, so in that case nothing is shared.
            context?.let { it1 ->
                shareToWechat(
                    it1,
                    false,
                    mBinding.rlShareView,
                    s
                )
            }
        }
        // 分享
        mBinding.shareWechat.setOnClickListener {
            dismiss()
            listener?.onShareSuccess()
            trackClickShareCollection(0)
            context?.let { it1 ->
                shareToWechat(
                    it1,
                    true,
                    mBinding.rlShareView,
                    s
                )
            }
        }

        // Uses the same capture-and-save steps as shareToWechat, then hands the file name to
        // QQModule. If the capture or the save fails, nothing happens and no toast is shown.
        mBinding.shareQq.setOnClickListener {
            dismiss()
            listener?.onShareSuccess()
            trackClickShareCollection(2)
            val cacheBitmapFromView = getCacheBitmapFromView(mBinding.rlShareView)
            if (cacheBitmapFromView != null &&
                WeChatShare.saveBitmap1(
                    cacheBitmapFromView,
                    File(
                        MainApplication.getInstance()
                            .getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "$s.png"
                    ).toString()
                )
            ) {
                QQModule.shareToQQ(object : ShareUiListener {
                    override fun onComplete(response: Any) {
                        super.onComplete(response)
                        // context?.let skips the toast when the dialog has already been detached,
                        // which is likely since dismiss ran first.
                        context?.let { it1 -> ToastUtil.showToast(it1, "分享成功") }
                    }

                    override fun onCancel() {
                        super.onCancel()
                        context?.let { it1 -> ToastUtil.showToast(it1, "分享取消") }
                    }

                    override fun onError(uiError: UiError?) {
                        super.onError(uiError)
                        context?.let { it1 -> ToastUtil.showToast(it1, "分享失败") }
                    }

                }, requireActivity(), QQModule.shareImg(s))
            }
        }
        // The dialog stays open until permission is granted; only then does it dismiss and capture
        // the card. Without a fragmentManager the tap only posts the tracking event.
        mBinding.shareSave.setOnClickListener {
            trackClickShareCollection(3)
            context?.let { requestContext ->
                val thisFragmentManager = fragmentManager ?: return@setOnClickListener

                PermissionUtil.getReadWriteStoragePermission(requestContext, object : IPermissionProcessCallback {
                    override val requestTipView: RequestPermissionFloatingTipView get() = mBinding.requestPermissionTip

                    override val pageFM: FragmentManager get() =  thisFragmentManager

                    override fun onAllPermissionGranted(permissions: List<String>) {
                        dismiss()
                        getCacheBitmapFromView(mBinding.rlShareView)?.let {
                            saveToAlbum(it)
                        }
                    }
                })

            }
        }
    }

    /**
     * Chooses the flash-sale banner from the event's second-based timestamps, compared against the
     * current time in milliseconds. Example: from = 1000 and to = 2000 with now = 1,500,000 ms is
     * treated as running. The banner stays hidden when showSecKilStyle is false, when secKilInfo
     * or event is null, or when either timestamp is not positive.
     */
    private fun handleSecKilStyle() {
        val nowMill = System.currentTimeMillis()
        val sKill = exData.takeIf { it.showSecKilStyle }?.secKilInfo?.takeIf {
            it.event?.takeIf { event ->
                event.from_timestamp > 0 &&
                event.to_timestamp > 0
            } != null
        } ?: let {
            mBinding.llSecKilInfo.isVisible = false
            mBinding.ivPriceLabel.setImageDrawable(
                resources.getCompatDrawable(R.drawable.share_price)
            )
            return
        }
        val secKillBg: Drawable?
        when {
            // Before the start: the purple background and the start time. A date result that is
            // null or doesn't have exactly 5 parts leaves the time text empty.
            nowMill < (sKill.event?.from_timestamp ?: 0) * 1000 -> {
                // 敬请期待
                mBinding.tvSecKilTitle.text = "敬请期待"
                mBinding.tvSecKilTime.text = DateUtil.tryTimestampToYMDHM(
                    sKill.event?.from_timestamp ?: 0
                ).let {
                    it?.takeIf { i ->  i.size == 5 }
                }?.let { s ->
                    "${s[0]}/${s[1]}/${s[2]} ${s[3]}:${s[4]}开始"
                }.orEmpty()
                secKillBg = buildShapeRect(
                    R.color.color_804DD8,
                    cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 0f)
                )
            }
            // At or after the end, secKillBg stays null, which hides the banner below.
            nowMill >= (sKill.event?.to_timestamp ?: 0) * 1000 -> {
                // 已结束
                secKillBg = null
            }
            else -> {
                // Between start and end: the red background and the end time, formatted as in the
                // upcoming case.
                mBinding.tvSecKilTitle.text = "火爆进行中"
                // 传入的本地时间为秒
                mBinding.tvSecKilTime.text = DateUtil.tryTimestampToYMDHM(
                    sKill.event?.to_timestamp ?: 0
                ).let {
                    it?.takeIf { i ->  i.size == 5 }
                }?.let { s ->
                    "${s[0]}/${s[1]}/${s[2]} ${s[3]}:${s[4]}结束"
                }.orEmpty()
                secKillBg = buildShapeRect(
                    R.color.color_E75459,
                    cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 0f)
                )
            }
        }

        // Reached with null only in the ended case, which restores the plain price label.
        secKillBg ?: let {
            mBinding.llSecKilInfo.isVisible = false
            mBinding.ivPriceLabel.setImageDrawable(
                resources.getCompatDrawable(R.drawable.share_price)
            )
            return
        }
        mBinding.llSecKilInfo.isVisible = true
        mBinding.llSecKilInfo.background = secKillBg
        // While the banner shows, the discount badge is hidden and the price label switches to the
        // tinted flash-sale image.
        ObnotroUIUtil.hide(mBinding.countPercent)
        mBinding.ivPriceLabel.setImageDrawable(
            resources.getCompatDrawable(R.drawable.sku_detail_seckill_text3)?.apply {
                setTint(resources.getCompatColor(R.color.color_ED7C48))
            }
        )
    }

    /**
     * 0 = WeChat, 1 = Moments, 2 = QQ and 3 = save image; any other value posts nothing. Data
     * comes from sExData, so nothing is posted when it is null.
     */
    private fun trackClickShareCollection(position: Int) {
        val shareType = when (position) {
            0 -> "微信"
            1 -> "朋友圈"
            2 -> "QQ"
            3 -> "保存图片"
            else -> return
        }
        sExData?.let { data: ShareInfoBean ->
            Tracker.postTrackTryDirectly("sd_shto_click", mapOf(
                "page_name" to "sd",
                "pa01" to data.skuId,
                "pa02" to data.skuArea,
                "pa03" to shareType
            ))
        }

    }

    /**
     * type true sends to a WeChat chat and false to Moments. The view is copied to a bitmap and
     * saved as fileName.png in the app's external pictures folder. The SDK is called only when
     * both steps succeed; otherwise nothing happens.
     */
    private fun shareToWechat(
        mcontext: Context,
        type: Boolean,
        view: View,
        fileName: String
    ) {
        val cacheBitmapFromView = getCacheBitmapFromView(view)
        if (cacheBitmapFromView != null &&
            WeChatShare.saveBitmap1(
                cacheBitmapFromView,
                File(
                    MainApplication.getInstance()
                        .getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "$fileName.png"
                ).toString()
            )
        ) {
            // Rebuilds the same path that was passed to saveBitmap1 above, so the SDK receives the
            // file that was just written.
            val localPath = File(
                MainApplication.getInstance()
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "$fileName.png"
            ).toString()
            if (type) {
                WeChatSdk.shareToWechat("", "", "", localPath, object :
                    WeChatShareResultListener {
                    override fun onSuccess() {
                        // mcontext was captured before the dialog was dismissed, so these toasts
                        // still have a context.
                        ToastUtil.showToast(mcontext, "分享成功");
                    }

                    override fun onCancel() {
                        ToastUtil.showToast(mcontext, "分享取消");
                    }

                    override fun onError(errorMsg: String?) {
                        ToastUtil.showToast(mcontext, "分享失败");
                    }

                })
            } else {
                WeChatSdk.shareToMoment("", "", "", localPath, object :
                    WeChatShareResultListener {
                    override fun onSuccess() {
                        ToastUtil.showToast(mcontext, "分享成功");
                    }

                    override fun onCancel() {
                        ToastUtil.showToast(mcontext, "分享取消");
                    }

                    override fun onError(errorMsg: String?) {
                        ToastUtil.showToast(mcontext, "分享失败");
                    }

                })
            }

        }
    }


    /**
     * On Android Q and later, inserts an empty MediaStore image row and writes the bitmap into it
     * as JPEG at quality 90. Earlier versions use insertImage, which reports failure as an empty
     * or null result. A null stream returns without a toast, and any exception is swallowed with
     * no toast.
     */
    fun saveToAlbum(bitmap: Bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val insert = MainApplication.getInstance().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues()
            )
            try {
                val openOutputStream =
                    MainApplication.getInstance().contentResolver.openOutputStream(insert!!, "rw")
                        ?: return
                // use closes the stream whether compress succeeds or throws, and compress's
                // Boolean decides which toast is shown.
                if (openOutputStream.use {
                        bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            90,
                            it
                        )
                    }
                ) {
                    ToastUtil.showToast(MainApplication.getInstance(), "保存成功！");
                } else {
                    ToastUtil.showToast(MainApplication.getInstance(), "保存失败，请稍后重试");
                }
            } catch (e: Exception) {
            }
        } else {
            try {
                if (!TextUtils.isEmpty(
                        MediaStore.Images.Media.insertImage(
                            MainApplication.getInstance().contentResolver,
                            bitmap,
                            "样例商城",
                            "样例商城app内保存的图片"
                        )
                    )
                ) {
                    ToastUtil.showToast(MainApplication.getInstance(), "保存成功！");
                } else {
                    ToastUtil.showToast(MainApplication.getInstance(), "保存失败，请稍后重试");
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Forces the view to exactly width by height at the origin and draws it over white into an
     * ARGB_8888 bitmap. This changes the view's own measured size and layout.
     */
    fun createBitmap3(v: View, width: Int, height: Int): Bitmap {
        v.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)

        val bmp = Bitmap.createBitmap(
            v.width, v.height,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        v.draw(c)

        return bmp
    }

    /**
     * 将一个View中对象转换为Bitmap
     *
     * @param view
     */
    internal fun getCacheBitmapFromView(view: View): Bitmap? {
        // Returns a copy of the drawing cache, so later cache changes don't affect the result. The
        // result is null when the cache is null or when an IllegalStateException is caught.
        var bitmap: Bitmap? = null
        try {
            view.isDrawingCacheEnabled = true
            //调用这个方法了,才会返回为true
            view.buildDrawingCache(true)
            val drawingCache = view.getDrawingCache()
            if (drawingCache != null) {
                //下载的bitmap是只读的
                //得到新的图片
                bitmap = Bitmap.createBitmap(drawingCache)
                // Caching is turned off only after a successful copy; if the cache came back null
                // it stays enabled.
                view.isDrawingCacheEnabled = false
            }
        } catch (e: IllegalStateException) {
            //解决设置了drawingCache，但是屏幕关闭了，GC垃圾回收导致该Bitmap.recycle()了，报错 :getDrawingCache called on a recycled bitmap
            //因为设置了setDrawingCacheEnabled属性，会使View中拥有一个mDrawingCache来缓存绘图
            e.printStackTrace()
        }

        return bitmap
    }


    /**
     * 自定义截图方法
     *
     * @param view     截图 View
     * @param window   窗口
     * @param bitmapCallback 回调接口
     */
    fun captureView(
        view: View,
        window: Window,
        bitmapCallback: (Bitmap) -> Unit
    ) {
        // On O and later the copy is asynchronous through PixelCopy, using the view's rectangle
        // within the window, and the callback runs on the main looper only on SUCCESS. Before O
        // the view is drawn synchronously into an RGB_565 bitmap, which has no alpha channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android版本大于等于Android O的方案
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val locations = IntArray(2)
            view.getLocationInWindow(locations)
            val rect = Rect(
                locations[0], locations[1], locations[0] + view.width,
                locations[1] + view.height
            )
            PixelCopy.request(
                window, rect, bitmap, {
                    if (it == PixelCopy.SUCCESS) {
                        //成功则会响应回调的接口
                        bitmapCallback(bitmap)
                    }
                }, Handler(Looper.getMainLooper())
            )
        } else {
            //Android版本小于Android O的方案
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            canvas.setBitmap(null)
            //回调接口将获得的截屏传进去
            bitmapCallback(bitmap)
        }
    }


}
