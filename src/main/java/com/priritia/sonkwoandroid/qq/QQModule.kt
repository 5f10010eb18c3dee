/*
 * Wraps a single Tencent SDK instance for QQ login and sharing, kept in companion state together
 * with the application context. initQQ must run before anything else: until then qqLogin reports
 * onCancel, and isInstallQQ returns false, so both share methods only log and show a toast.
 * Callers build a Bundle with shareImg or shareCard and hand it to shareToQQ or shareToQQZone,
 * which pass it with the listener to the SDK.
 */
package com.priritia.sonkwoandroid.qq

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment

import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainApplication
import com.priritia.R
import com.priritia.sonkwoandroid.wechat.WeChatShare
import com.priritia.sonkwoandroid.weibo.WeiBoModule
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

import java.io.File

class QQModule {
    companion object {
        private var mTencent: Tencent? = null
        private var appContext: Context? = null
        val APP_ID = "YOUR_QQ_APP_ID"

        fun initQQ(appId: String, context: Context) {
            // Keeps the application context rather than the passed one, so the static field holds
            // no activity after it is destroyed.
            this.appContext = context.applicationContext
            mTencent = Tencent.createInstance(appId, context)
        }


        /**
         * 调用Qq登录
         */
        fun qqLogin(activity: Activity, listener: IUiListener) {
            // Not initialized yet: the listener still gets a callback, as onCancel, so callers are
            // not left waiting.
            if (mTencent == null) {
                listener.onCancel()
                return
            }
            try {
                mTencent?.login(activity, "all", listener)
            } catch (e: Exception) {
                // Any exception from the SDK login is also reported as a cancel.
                listener.onCancel()
            }
        }


        /**
         * 初始化参数
         */
        fun shareImg(fileName: String): Bundle {
            val params = Bundle()
            params.putInt("req_type", 5)
            // The path is fileName plus .png inside the app's external Pictures dir, so "poster"
            // gives .../Pictures/poster.png; the file is not checked for existence here.
            params.putString(
                "imageLocalUrl",
                File(
                    MainApplication.getInstance()!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "$fileName.png"
                ).toString()
            )
            return params
        }

        /**
         * 初始化分享卡片数据
         */
        fun shareCard(
            imageUrl: String = "",
            title: String,
            description: String,
            url: String,
            activity: Activity,
            isToQQZone: Boolean = false,
        ): Bundle {
            val params = Bundle()
            if (isToQQZone) {
                params.putInt("req_type", 1)
            } else {
                params.putInt(
                    "req_type",
                    1
                )
            }

            params.putString("title", title)
            params.putString("summary", description)
            params.putString("targetUrl", url)
            params.putString("appName", "示例应用")
            // A blank imageUrl, including the empty default, falls back to the launcher icon
            // below.
            if (imageUrl.isNotBlank()) {
                if (isToQQZone) {
                    // The Qzone bundle carries imageUrl as a string list, the QQ bundle as one
                    // string under the same key.
                    params.putStringArrayList("imageUrl", arrayListOf(imageUrl))
                } else {
                    params.putString("imageUrl", imageUrl)
                }
            } else {
                // The launcher icon is drawn to a bitmap and saved under one fixed name,
                // overwritten on each call; if drawing or saving fails, the bundle has no imageUrl
                // at all.
                WeiBoModule.drawableToBitmap(activity.resources.getDrawable(R.mipmap.ic_launcher, null))
                    ?.let {
                        val path = File(
                            MainApplication.getInstance()!!
                                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qq分享封面.png"
                        ).toString()
                        if (WeChatShare.saveBitmap1(it, path)) {
                            if (isToQQZone) {
                                params.putStringArrayList("imageUrl", arrayListOf(path))
                            } else {
                                params.putString("imageUrl", path)
                            }
                        }
                    }
            }
            return params
        }

        /**
         * 跳转分享到qq空间
         * @param listener QQ空间分享回调
         * @param activity 当前页面
         */
        fun shareToQQZone(listener: ShareUiListener, activity: Activity, params: Bundle) {
            // When QQ is missing or initQQ never ran, the listener is never called; the user only
            // sees a toast.
            if (isInstallQQ()) {
                mTencent?.shareToQzone(activity, params, listener)
            } else {
                ObnotroLogUtil.i("本机未安装QQ")
                ToastUtil.showToast(activity, "本机未安装QQ")
            }
        }

        /**
         * 跳转QQ分享
         * @param listener QQ分享回调
         * @param activity 当前页面
         */
        fun shareToQQ(listener: ShareUiListener, activity: Activity, params: Bundle) {
            if (isInstallQQ()) {
                mTencent?.shareToQQ(activity, params, listener)
            } else {
                ObnotroLogUtil.i("本机未安装QQ")
                ToastUtil.showToast(activity, "本机未安装QQ")
            }
        }


        /**
         * 是否安装QQ
         *
         * @return 是否安装手机QQ
         */
        fun isInstallQQ(): Boolean {
            appContext?.let {
                // False when either appContext or mTencent is null, which holds until initQQ sets
                // both.
                return mTencent?.isQQInstalled(it) ?: false
            } ?: let { return false }
        }

        /**
         * 判断某个app是否安装了
         */
        fun checkApkExist(context: Context?, packageName: String?): Boolean {
            if (context == null) {
                return false
            }
            // Null or empty package names return false without a lookup, and a
            // NameNotFoundException means not installed; the flag also matches apps removed with
            // their data kept.
            return if (packageName != null && "" != packageName) try {
                context.packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES
                )
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            } else false
        }
    }
}
