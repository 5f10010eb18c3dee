/*
 * Shows an about screen with a title bar, an app-name label carrying a code-push version, a
 * locally generated QR code, a settings list loaded through SettingsModel, and a link to the ICP
 * filing site. initView wires the clicks and starts the loads, and the observers in createObserve
 * fill the list and handle update-info results. Update info from MainViewModel arrives as a pair.
 * When its tip flag is set, a bubble tip is placed beside the version row; otherwise
 * AppUpdateDialog opens, driven by UpdateManager. The stored flag "should_show_app_update_dot" is
 * shared state: it triggers a silent check when the screen opens and is cleared when the user
 * ignores a version.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.utils.AppUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.busbean.AppUpdateHintVisibilityBean
import com.obnotro.common.debug.ColorEgg
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.FragmentSettingsAboutUsBinding
import com.priritia.sonkwoandroid.dialog.AppUpdateDialog
import com.priritia.sonkwoandroid.main.bean.UpdateVersionRelease
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.mine.kit.MinePageBubbleTipView
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapter
import com.priritia.sonkwoandroid.settings.model.SettingsModel
import com.priritia.update.UpdateManager
import java.util.Hashtable
import org.greenrobot.eventbus.EventBus

/**
 *  - 个人中心 - "关于我们"
 */
class AboutUsActivity :
    BaseActivity<SettingsModel, FragmentSettingsAboutUsBinding>(contentViewResId = R.layout.fragment_settings_about_us) {
    /**
     * This is a separate view model from mViewModel, and its appUpdateInfoData drives both the tip
     * and the dialog.
     */
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * It is built lazily, so the list, the click handler and the title lookup in
     * tryShowNewAppVersionTip all share one adapter instance.
     */
    private val aboutAdapter:SettingsCommonAdapter by lazy {
        SettingsCommonAdapter(ObnotroFragmentRouter.TO_ABOUT_US)
    }

    override fun createObserve() {
        super.createObserve()

        // A null list leaves the current rows unchanged.
        mViewModel.aboutList.observe(this@AboutUsActivity) { aboutList ->
            aboutList?.let {
                aboutAdapter.setList(aboutList)
            }
        }

        // Destructures the emitted value into version data and a tip flag, and hides loading for
        // both outcomes.
        mainViewModel.appUpdateInfoData.observe(this){ (versionData, showTip) ->
            hideLoading(1.0)
            // An id of 0 is treated as a failed fetch, so only the network-error toast is shown.
            if (versionData.id != 0) {
                // showTip is true for the silent check started when the screen opens and false for
                // a tap on row 3.
                if (showTip) {
                    checkShowNewAppVersionTip(versionData)
                } else {
                    checkShowAppUpdateDialog(versionData)
                }
            } else {
                ToastUtil.showToast(this, "网络异常，请稍后重试")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding.let { vb ->
            with(vb.titleBar) {
                setCenterTitleText("关于我们")
                setLeftClickListener {
                    this@AboutUsActivity.finish()
                }
            }

            // The label is set inside a callback, so it may change after the rest of initView has
            // run. An empty version falls back to the "v0" suffix.
            ObnotroHelper.getCodePushVersion { codePushVersion ->
                if (codePushVersion.isEmpty() && codePushVersion.isBlank()) {
                    vb.tvAppName.text = "示例商店 6.37.0 - v0"
                } else
                    vb.tvAppName.text = "示例商店 6.37.0 - " + codePushVersion
            }

            Glide.with(this).load(createQrCodeBitmap()).into(vb.ivQrCode)
            // Any exception thrown by ColorEgg.clickTrig is caught and ignored.
            vb.tvAppName.setOnClickListener {
                val fa = this@AboutUsActivity
                try {
                    ColorEgg.clickTrig(Pair(fa, fa.supportFragmentManager))
                } catch (e: Exception) {
                }
            }

            vb.rcv.let { rcv ->
                rcv.layoutManager = LinearLayoutManager(this)

                // Actions are chosen by fixed position, so reordering the rows returned by
                // getAboutData changes what each row does. Position 3 shows a loader and requests
                // update info with showTip false, which leads to the dialog path.
                aboutAdapter.setOnItemClickListener { adapter, view, position ->
                    when (position) {
                        0 -> routing("https://www.store.example/mobile/privacy")
                        1 -> routing("https://www.store.example/mobile/agreement")
                        2 -> routing("https://support.store.example/mobile/")
                        3 -> {
                            showLoadingDialog()
                            mainViewModel.getAppUpdateInfo(false) }
                    }
                }
                rcv.adapter = aboutAdapter
            }
            // Rows are requested after the adapter is attached, and they arrive through the
            // aboutList observer.
            mViewModel.getAboutData()

            // Only the exact text "true" passes toBooleanStrictOrNull. Any other stored text skips
            // the silent check.
            ObnotroHelper.getNeedLocalData("should_show_app_update_dot") { value ->
                if (value.toBooleanStrictOrNull() == true) {
                    mainViewModel.getAppUpdateInfo(true)
                }
            }

            vb.tvIcp.setOnClickListener {
                val fa = this@AboutUsActivity
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/#/home"))
                // The filing page opens in an external handler when one resolves; otherwise it
                // goes through the in-app router.
                if (intent.resolveActivity(fa.packageManager) != null) {
                    startActivity(intent)
                } else {
                    routing("https://beian.miit.gov.cn/#/home")
                }
            }

            // The page name is set on the track node before the show event is posted.
            Tracker.setTrackNode(this@AboutUsActivity, TrackNode(Pair("page_name", "my_setup_aboutus")))
            Tracker.postTrack(this@AboutUsActivity, "setup_aboutus_show")
        }
    }

    /**
     * Encodes a fixed download link into a 140 by 140 QR matrix with a UTF-8 hint, then copies it
     * into a row-major pixel array. For example, module (3, 2) lands at index 2 * 140 + 3 = 283.
     * Any encoding exception is printed and null is returned, and that null becomes Glide's load
     * source.
     */
    private fun createQrCodeBitmap(): Bitmap? {
        val width = 140
        val height = 140
        val writer = QRCodeWriter()
        val hints = Hashtable<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        try {
            var url = "https://www.store.example/mobile/download_app"
            val matrix: BitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (matrix[x, y]) {
                        pixels[y * width + x] = 0x000000
                    } else {
                        // Set modules get 0x000000, which is black because RGB_565 keeps no alpha.
                        pixels[y * width + x] = Color.WHITE
                    }
                }
            }
            return Bitmap.createBitmap(pixels, width, width, Bitmap.Config.RGB_565)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The stored flag is read again at display time, so a version ignored after the request no
     * longer gets a tip. The text falls back to a generic label when the version is empty.
     */
    private fun checkShowNewAppVersionTip(versionInfo: UpdateVersionRelease) {
        ObnotroHelper.getNeedLocalData("should_show_app_update_dot") { value ->
            if (value.toBooleanStrictOrNull() == true) {
                val toastText = if (versionInfo.version.length > 0) {
                    "更新至V${versionInfo.version}"
                } else {
                    "新版本"
                }
                tryShowNewAppVersionTip(toastText)
            }
        }
    }

    private fun tryShowNewAppVersionTip(versionName: String) {
        // Finds the update row by matching its title text and returns with no tip if no row
        // matches.
        var versionItemPosition = aboutAdapter.data.indexOfFirst { it.title == "检查新版本" }.let { idx ->
            if (idx < 0) {
                return
            }
            idx
        }
        (mBinding.rcv.findViewHolderForAdapterPosition(versionItemPosition)?.itemView ?: return).let {
            // The row's view holder must already be bound, otherwise the function returned without
            // a tip. This rect holds the row's bounds relative to the RecyclerView.
            val versionViewRect = RectF(it.x, it.y, (it.x + it.width), (it.y + it.height))
            MinePageBubbleTipView(this, 2).let { tipView ->
                tipView.setText(versionName)
                // The tip is added to the ConstraintLayout before the set is cloned, so the clone
                // includes it and its id can be connected.
                mBinding.clAboutUs.addView(tipView)

                //在版本号标题右方显示新版本提示
                val left = 60.dp.toInt()   //气泡距列表左边 60dp
                // Both margins are measured from the RecyclerView's top and start. For example, a
                // row whose top is at 120px gives a top margin of 120px minus 5dp.
                val top = (versionViewRect.top - 5.dp).toInt()

                ConstraintSet().let { set ->
                    set.clone(mBinding.clAboutUs)

                    //让tipView显示在版本号标题的右上方
                    set.connect(tipView.id, ConstraintSet.TOP, mBinding.rcv.id, ConstraintSet.TOP, top) //设置tipView相对版号标题的顶部位置
                    set.connect(tipView.id, ConstraintSet.START, mBinding.rcv.id, ConstraintSet.START, left) //设置tipView相对版号标题的左边位置
                    set.applyTo(mBinding.clAboutUs)
                }
            }
        }
    }

    /**
     * Finds the tip by the same 2 used when it was created, and does nothing if no tip is found.
     */
    private fun tryHideNewAppVersionTip() {
        val tipView = MinePageBubbleTipView.findTipViewBy(mBinding.clAboutUs, 2)
        tipView?.visibility = View.GONE
    }

    private fun checkShowAppUpdateDialog(data: UpdateVersionRelease) {
        val appUpdateDialog =
            AppUpdateDialog.newInstance(this@AboutUsActivity, data.force_upgrade, data)
        // The dialog is not cancelable, so it closes only through its confirm or cancel callbacks.
        appUpdateDialog.setCancelable(false)
        // UpdateManager receives the dialog as well. Confirm calls downloadApk, and cancel calls
        // cancelDownload.
        val updateManager = UpdateManager(this, data, appUpdateDialog, false)
        appUpdateDialog.setOnConfirmListener(object : BaseAlterDialog.OnConfirmListener {
            override fun onConfirm() {
                updateManager.downloadApk()
                trackSetupIsUpdateClick(true, false)
            }
        })

        appUpdateDialog.setOnCancelListener(object : BaseAlterDialog.OnCancelListener {
            override fun onCancel(cancelable: Boolean) {
                updateManager.cancelDownload()
                appUpdateDialog.mDismiss()
                if (!cancelable) {//true表示点击关闭按钮，false表示点击忽略按钮
                    // Ignoring a version stores it, clears the dot flag and hides the tip. After
                    // 300 ms, AppUpdateHintVisibilityBean is posted on EventBus for other
                    // subscribers.
                    ObnotroHelper.setNeedLocalData("ignore_version",data.version)
                    ObnotroHelper.setNeedLocalData("should_show_app_update_dot", "false")
                    tryHideNewAppVersionTip()

                    mBinding.root.postDelayed( {
                        EventBus.getDefault().post(AppUpdateHintVisibilityBean())
                    }, 300)
                }
                trackSetupIsUpdateClick(false, cancelable)
            }
        })

        // The dialog shows only if checkUpdateInfo reports an update against the installed version
        // name; otherwise an up-to-date toast appears. The listeners are attached first in both
        // cases.
        val needUpdate = updateManager.checkUpdateInfo(AppUtils.getAppVersionName(), true, "")
        if (needUpdate) {
            appUpdateDialog.show()
        } else {
            ToastUtil.showToast(this@AboutUsActivity, "已经是最新版本")
        }

        // need_update is "1" or "0", taken from that check.
        Tracker.setTrackNode(this, TrackNode(Pair("need_update", if (needUpdate) { "1" } else { "0" }), Pair("page_name", "my_setup")))
        Tracker.postTrack(this, "setup_checkupdate_click")
    }

    /**
     * update is checked first: confirm gives "1", the close button gives "2" and ignore gives "0".
     */
    private fun trackSetupIsUpdateClick(update: Boolean, cancel: Boolean) {
        val value = when {
            update -> "1"
            cancel -> "2"
            else -> "0"
        }
        Tracker.setTrackNode(this, TrackNode(Pair("need_update", value), Pair("page_name", "my_setup_update")))
        Tracker.postTrack(this, "setup_isupdate_click")
    }

    companion object {

        /**
         * A null context does nothing; otherwise navigation goes through the router path, not an
         * explicit Intent.
         */
        fun launch(context: Context?) {
            context?.let {
                it.routing("/appui/settings/AboutUsActivity")
            }
        }
    }
}
