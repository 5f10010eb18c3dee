/*
 * Decides whether the current process is the app's main one by comparing its process name with the
 * package name.
 */
package com.obnotro.base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * True in the app's main process (the one named like the package).
 */
fun isMainApp(context: Context): Boolean {
    val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
    // A null name means no ActivityManager or no entry for this pid was found; that case also
    // counts as the main process.
    return processName == null || processName == context.packageName
}
