@file:JvmName("MetricsUtilsKt")

package com.obnotro.base.utils

import android.content.Context
import android.content.res.Resources

/**
 * dp to px with the display's density.
 */
fun dp2px(dpValue: Float): Float = dpValue * Resources.getSystem().displayMetrics.density

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

/**
 * px to dp with the display's density.
 */
fun Int.px2dp(): Float = this / Resources.getSystem().displayMetrics.density
