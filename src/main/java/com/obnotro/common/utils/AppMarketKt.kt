@file:JvmName("AppMarketKt")

package com.obnotro.common.utils

import android.content.pm.PackageManager

/**
 * 判断应用是否已安装
 * @param targetPkgName 目标应用包名
 * @return true 表示已安装，false 表示未安装
 */
fun PackageManager.isInstalled(targetPkgName: String?): Boolean {
    // A null or blank name is reported as not installed, without querying the PackageManager.
    if (targetPkgName.isNullOrBlank()) return false
    return try {
        getPackageInfo(targetPkgName, 0) != null
    } catch (e: Exception) {
        false
    }
}
