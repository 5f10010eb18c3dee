/*
 * Connects the app to the ZXing capture screen, which calls back into this object once setup has
 * registered it as the outer delegate. A caller starts the scanner with an optional listener, and
 * the listener is held in shared state until the scanner closes. The scanner asks this object for
 * the scanning permission and the status bar height, then hands back the scanned text. Parsed
 * inner links are offered to the listener first and are otherwise routed in-app; any other text
 * ends in a toast.
 */
package com.priritia.sonkwoandroid.kit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.zxing.client.android.CaptureActivity
import com.google.zxing.ext.DelegateHandler
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.router.BrowserLinkType
import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.routing
import com.obnotro.common.core.kit.ObnotroToast
import com.obnotro.common.permission.IPermissionProcessCallback
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroVibrateUtil
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.MainApplication

object BarCodeScannerDelegate : DelegateHandler.OuterDelegate {
    /**
     * Must run before startBarCodeScanner so the scanner's permission, result and close callbacks
     * reach this object.
     */
    fun setup() {
        DelegateHandler.setOuterDelegate(this)
    }

    /**
     * Only one listener is kept; each new scan replaces it, and onScannerClosed clears it.
     */
    private var outerListener: Listener? = null


    fun startBarCodeScanner(context: Context? = null, listener: Listener? = null) {
        // Falls back to the application instance; if that is null as well, nothing starts and the
        // listener is not stored.
        val realContext: Context = context ?: MainApplication.getInstance() ?: return
        outerListener = listener
        // A failed launch is swallowed without notice.
        try {
            realContext.startActivity(Intent(realContext, CaptureActivity::class.java).apply {
                // A context other than a page can only start the scanner in a new task.
                if (realContext !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (ignore: Exception) {

        }
    }

    override fun checkBarCodeScannerPermission(callback: DelegateHandler.ResultCallback?) {
        callback?.apply {
            // With no callback, or a page that fails the status check, nothing runs and no
            // permission result is sent.
            usageActivity?.takeIf { act ->
                act.getCheckActivityStatus()
            }?.apply {
                // Null when the page is not a FragmentActivity, and passed to the permission
                // helper as is.
                val pageFm = (this as? FragmentActivity)?.supportFragmentManager
                // Clears earlier hint views so repeated checks don't stack tip views; the new view
                // starts hidden.
                permissionUsageHintViewContainer.removeAllViews()
                val requestTipView =
                    RequestPermissionFloatingTipView(this).apply {
                        id = View.generateViewId()
                        layoutParams = viewGroupParams(matchWidth = true)
                        ObnotroUIUtil.hide(this)
                        permissionUsageHintViewContainer.addView(this)
                    }
                PermissionUtil.getBarCodeScannerPermission(
                    this,
                    object : IPermissionProcessCallback {
                        override fun onAllPermissionGranted(permissions: List<String>) =
                            callback.onPermissionResult(true)

                        override fun onPartPermissionGranted(permissions: List<String>) =
                            callback.onPermissionResult(false)

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            // When the user chose not to be asked again, no result is sent from
                            // here.
                            if (!doNotAskAgain) {
                                callback.onPermissionResult(false)
                            }
                        }

                        override val pageFM: FragmentManager? get() = pageFm

                        override val requestTipView: RequestPermissionFloatingTipView? get() =
                            requestTipView
                    })
            }
        }
    }

    override fun onScannerResult(scanResult: String?) {
        val app = MainApplication.getInstance() ?: return
        // Null or blank text stops here, without a toast.
        if (scanResult.isNullOrBlank()) return
        // Text that RoutingParams cannot parse falls through to the toast, like a non-inner link.
        val params = try {
            RoutingParams.create(scanResult!!)
        } catch (ignore: Exception) {
            null
        }
        if (params != null && params.browserLinkType == BrowserLinkType.INNER) {
            outerListener?.apply {
                // A listener returning true takes over the result, so there is no vibration and no
                // routing.
                if (onScanResultFound(true, scanResult!!)) {
                    return
                }
            }
            ObnotroVibrateUtil.tryVibrate(150L)
            app.routing(scanResult!!)
            return
        }
        // A failing toast is caught here rather than thrown back to the scanner.
        try {
            ObnotroToast(app).show("无法识别该二维码")
        } catch (ignore: Exception) {
        }
    }

    override fun getStatusBarHeightPx(): Int {
        return ObnotroUIUtil.getStatusBarHeight()
    }

    /**
     * Drops the listener once the scanner is gone, so it is not held between scans.
     */
    override fun onScannerClosed() {
        outerListener = null
    }


    interface Listener {
        /**
         * Return true when the result is handled; that skips the default vibration and routing.
         * Here isUrl is only ever passed as true.
         */
        fun onScanResultFound(isUrl: Boolean, result: String): Boolean
    }
}
