package com.priritia.sonkwoandroid.wechat

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object WeChatShare {

    /**
     * Writes the bitmap as PNG to the path (parent folders are made); false when it can't be written.
     */
    @JvmStatic
    fun saveBitmap1(bitmap: Bitmap, path: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            false
        }
    }
}
