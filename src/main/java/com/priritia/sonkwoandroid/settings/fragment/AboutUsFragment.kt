/*
 * Builds the about screen from a title bar, a version label, a locally drawn QR code and a list
 * whose rows open pages or start an update check. Both update paths call
 * MainViewModel.getAppUpdateInfo with a flag, and the observer in createObserve sends a true flag
 * to a bubble tip beside the update row and a false flag to the update dialog. The stored string
 * flag should_show_app_update_dot gates the silent check and the tip. Declining a version in the
 * dialog clears that flag, hides the tip and posts a bus event.
 */
package com.priritia.sonkwoandroid.settings.fragment

import com.obnotro.base.utils.AppUtils
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.busbean.AppUpdateHintVisibilityBean
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.FragmentSettingsAboutUsBinding
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.dialog.AppUpdateDialog
import com.priritia.sonkwoandroid.main.bean.UpdateVersionRelease
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.mine.kit.MinePageBubbleTipView
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapter
import com.priritia.sonkwoandroid.settings.model.SettingsModel
import com.priritia.update.UpdateManager
import org.greenrobot.eventbus.EventBus
import java.util.Hashtable

class AboutUsFragment :
    RouterFragment<SettingsModel, FragmentSettingsAboutUsBinding>(R.layout.fragment_settings_about_us) {
    companion object {
        fun newInstance() = AboutUsFragment()
    }
    /**
     * Built lazily from a route constant; its rows come from the aboutList observer, and row
     * titles are also searched by tryShowNewAppVersionTip.
     */
    private val aboutAdapter by lazy { SettingsCommonAdapter(ObnotroFragmentRouter.TO_ABOUT_US) }
    /**
     * Obtained with viewModels(), so it is scoped to this fragment and is a separate instance from
     * any MainViewModel held elsewhere.
     */
    private val mainViewModel: MainViewModel by viewModels()
    override fun initView() {
        mBinding.titleBar.setCenterTitleText("关于我们")
        mBinding.titleBar.setLeftClickListener {
            requireActivity().onBackPressed()
        }
        ObnotroHelper.getCodePushVersion {
            // Only an empty string shows the v0 suffix; a non-empty string, even one of spaces
            // only, is appended as received.
            if(it.isEmpty() && it.isBlank()){
                mBinding.tvAppName.text = "杉果游戏 6.7.0 - v0"
            }else{
                mBinding.tvAppName.text = "杉果游戏 6.7.0 - $it"
            }
        }

        // createQrCodeBitmap returns null when encoding throws, and that null is what gets handed
        // to Glide.
        Glide.with(requireContext()).load(createQrCodeBitmap()).into(mBinding.ivQrCode)

        mBinding.rcv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Actions are chosen by row position, so they depend on the row order delivered by
            // getAboutData; taps on any position above 3 do nothing.
            aboutAdapter.setOnItemClickListener { _, _, position ->
                when (position) {
                    0 -> {
                        JumpFile.jump(requireContext(), "https://www.obnotro.cn/mobile/privacy")
                    }
                    1 -> {
                        JumpFile.jump(requireContext(), "https://www.obnotro.cn/mobile/agreement")
                    }
                    2 -> {
                        JumpFile.jump(requireContext(), "https://support.obnotro.cn/mobile/")
                    }
                    3 -> {
                        // The loading dialog is dismissed by the appUpdateInfoData observer, which
                        // runs for both successful and failed responses.
                        showLoadingDialog()
                        // The false flag makes the observer open the update dialog rather than the
                        // bubble tip.
                        mainViewModel.getAppUpdateInfo(false)
                    }
                }
            }
            adapter = aboutAdapter
        }

        // The result arrives through aboutList, which createObserve feeds into the adapter.
        mViewModel.getAboutData()

        // toBooleanStrictOrNull is case-sensitive, so only the exact string "true" starts the
        // silent check; "True", "1" or any other value does not.
        ObnotroHelper.getNeedLocalData("should_show_app_update_dot"){ shouldShow ->
            if (shouldShow.toBooleanStrictOrNull() == true) {
                mainViewModel.getAppUpdateInfo(true)
            }
        }

        mBinding.tvIcp.setOnClickListener {
            val uri = Uri.parse("https://beian.miit.gov.cn/#/home")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If no installed app resolves the view intent, the same address is opened through
            // JumpFile instead.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                JumpFile.jump(requireContext(), "https://beian.miit.gov.cn/#/home")
            }
        }

        // The page node is set before the show event is posted.
        Tracker.setTrackNode(
            this, TrackNode(
                "page_name" to "my_setup_aboutus"
            )
        )
        Tracker.postTrack(this, "setup_aboutus_show")
    }

    private fun createQrCodeBitmap(): Bitmap? {
        val writer = QRCodeWriter()
        val hints = Hashtable<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"

        try {
            // Encodes a fixed 140 by 140 module matrix with the UTF-8 character-set hint; any
            // exception falls through to the null return.
            val bitMatrix = writer.encode(
                "https://a.app.qq.com/o/simple.jsp?pkgname=com.priritia",
                BarcodeFormat.QR_CODE,
                140,
                140,
                hints
            )
            val pixels = IntArray(140 * 140)

            for (y in 0 until 140) {
                for (x in 0 until 140) {
                    // Pixels are stored row-major, so for example x = 3, y = 2 goes to index 2 *
                    // 140 + 3 = 283.
                    if (bitMatrix[x, y]) {
                        pixels[y * 140 + x] = 0x000000
                    } else {
                        // The 0x000000 above is black with zero alpha, which still shows as black
                        // because RGB_565 has no alpha channel.
                        pixels[y * 140 + x] = Color.WHITE
                    }
                }
            }

            // createBitmap copies the int array into a 140 by 140 bitmap using the RGB_565 config.
            return Bitmap.createBitmap(pixels, 140, 140, Bitmap.Config.RGB_565)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    override fun createObserve() {
        super.createObserve()
        // A null list is ignored and the adapter keeps its current rows.
        mViewModel.aboutList.observe(viewLifecycleOwner) {
            it?.let { aboutList ->
                aboutAdapter.setList(aboutList)
            }
        }
        // The pair carries the response and the flag passed to getAppUpdateInfo: true comes from
        // the silent check at startup, and false comes from tapping row 3.
        mainViewModel.appUpdateInfoData.observe(viewLifecycleOwner) { (result, needCancel) ->
            hideLoading(1.0)
            // An id of 0 is treated as a failed fetch and only produces the toast, whichever path
            // made the request.
            if (result.id != 0) {
                if (needCancel) {
                    checkShowNewAppVersionTip(result)
                } else {
                    checkShowAppUpdateDialog(result)
                }
            } else {
                context?.let { ToastUtil.showToast(it, "网络异常，请稍后重试") }
            }
        }

    }

    private fun checkShowNewAppVersionTip(versionInfo: UpdateVersionRelease){
        // The flag is read again when the response arrives, so if it was set to "false" in the
        // meantime, no tip is shown.
        ObnotroHelper.getNeedLocalData("should_show_app_update_dot"){ shouldShow ->
            if (shouldShow.toBooleanStrictOrNull() == true) {
                // A non-empty version string becomes the versioned label, and an empty one falls
                // back to the generic label.
                tryShowNewAppVersionTip(versionInfo.version.takeIf { it.isNotEmpty() }?.let { "更新至V$it" } ?: "新版本")
            }
        }
    }

    /**
     * try show new app version tip in [clAboutUs]
     */
    private fun tryShowNewAppVersionTip(versionName: String){
        // The row is found by its exact title text. If no row has that title, or its view holder
        // is not currently laid out, no tip is added.
        val index = aboutAdapter.data.indexOfFirst { it.title == "检查新版本" }
        if (index >= 0){
            val view = mBinding.rcv.findViewHolderForAdapterPosition(index)?.itemView
            if (view != null){
                // view.x and view.y are relative to the RecyclerView, which is why the margins
                // below are measured from rcv's top and start.
                val rect = RectF(
                    view.x,
                    view.y,
                    view.x + view.width,
                    view.y + view.height
                )
                // The type value 2 is the same one tryHideNewAppVersionTip passes to
                // findTipViewBy, which is how that method finds this view again.
                val tipView = MinePageBubbleTipView(requireContext(), 2).apply {
                    setText(versionName)
                }

                // The view is added before the ConstraintSet is cloned, so the clone already
                // contains it and can constrain it.
                mBinding.clAboutUs.addView(tipView)

                val leftMargin = 60.dp.toInt()
                // The tip is placed rect.top minus 5.dp below rcv's top, so it sits slightly above
                // the update row.
                val topMargin = (rect.top - 5.dp).toInt()

                ConstraintSet().apply {
                    clone(mBinding.clAboutUs)
                    connect(tipView.id, ConstraintSet.TOP, mBinding.rcv.id, ConstraintSet.TOP, topMargin)
                    connect(tipView.id, ConstraintSet.START, mBinding.rcv.id, ConstraintSet.START, leftMargin)
                    applyTo(mBinding.clAboutUs)
                }
            }
        }
    }

    /**
     * try hide new app version tip(find view by its tip type in parent view)
     */
    private fun tryHideNewAppVersionTip(){
        MinePageBubbleTipView.findTipViewBy(mBinding.clAboutUs, 2)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * check show app update dialog or not
     */
    private fun checkShowAppUpdateDialog(data: UpdateVersionRelease) {
        // Returns without doing anything when the fragment is no longer attached.
        val context = context ?: return
        val isForce = data.force_upgrade
        val appUpdateDialog = AppUpdateDialog.newInstance(context, isForce, data)
        // With cancelling turned off, the dialog closes only through the cancel listener, which
        // calls mDismiss.
        appUpdateDialog.setCancelable(false)
        val updateManager = UpdateManager(context, data, appUpdateDialog, false)
        appUpdateDialog.setOnConfirmListener(object : BaseAlterDialog.OnConfirmListener {
            override fun onConfirm() {
                updateManager.downloadApk()
                trackSetupIsUpdateClick(true, false)
            }
        })
        appUpdateDialog.setOnCancelListener(object : BaseAlterDialog.OnCancelListener {
            override fun onCancel(byCloseBtn: Boolean) {
                updateManager.cancelDownload()
                appUpdateDialog.mDismiss()
                // Closing with the close button only cancels and dismisses. Any other cancel
                // records the version as ignored, sets the dot flag to "false", hides the tip and,
                // after 300 ms, posts the visibility event.
                if (!byCloseBtn) {
                    ObnotroHelper.setNeedLocalData("ignore_version", data.version)
                    ObnotroHelper.setNeedLocalData("should_show_app_update_dot", "false")
                    tryHideNewAppVersionTip()
                    mBinding.root.postDelayed({
                        EventBus.getDefault().post(AppUpdateHintVisibilityBean())
                    }, 300L)
                }
                trackSetupIsUpdateClick(false, byCloseBtn)
            }
        })
        // checkUpdateInfo compares the update data against the installed version name; a false
        // result shows the up-to-date toast instead of the dialog.
        val isUpdate = if (updateManager.checkUpdateInfo(AppUtils.getAppVersionName(), true, "")) {
            appUpdateDialog.show()
            true
        } else {
            ToastUtil.showToast(context, "已经是最新版本")
            false
        }
        Tracker.setTrackNode(
            this, TrackNode(
                "need_update" to if (isUpdate) "1" else "0",
                "page_name" to "my_setup"
            )
        )
        Tracker.postTrack(this, "setup_checkupdate_click")
    }

    private fun trackSetupIsUpdateClick(isUpdate: Boolean, byCloseBtn: Boolean) {
        Tracker.setTrackNode(
            this, TrackNode(
                "need_update" to if (isUpdate) "1" else if (byCloseBtn) "2" else "0",
                "page_name" to "my_setup_update"
            )
        )
        Tracker.postTrack(this, "setup_isupdate_click")
    }
}
