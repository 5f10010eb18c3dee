/*
 * Reads the app's version and Android ID through BaseApplication's context. The version name is
 * cached after its first lookup and can be overridden, while the Android ID is read once on first
 * use.
 */
package com.obnotro.base.utils

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.obnotro.base.BaseApplication

object AppUtils {
    private val androidId: String by lazy {
        // Any exception becomes null, and null becomes an empty string, so this value is never
        // null.
        try {
            Settings.Secure.getString(BaseApplication.baseApplication.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        } ?: ""
    }

    private var versionName = ""

    fun getVersionName(): String {
        // An empty cache, even one set empty on purpose, triggers a fresh package lookup.
        return if (versionName.isNullOrEmpty()) {
            getAppVersionName().also {
                versionName = it
            }
        }else{
            versionName
        }
    }

    fun getAppVersionName(): String {
      return BaseApplication.baseApplication.packageManager.getPackageInfo(BaseApplication.baseApplication.packageName, 0).versionName
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersionCode(): Long {
        val info = BaseApplication.baseApplication.packageManager.getPackageInfo(BaseApplication.baseApplication.packageName, 0)
        // longVersionCode exists from API 28; older devices widen the int field instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            info.versionCode.toLong()
        }
    }

    /**
     * 获取androidid
     */
    fun stringGetAndroidID(): String = androidId

    fun setVersionName(versionName: String) {
        AppUtils.versionName = versionName
    }
}
