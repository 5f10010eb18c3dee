/*
 * Static file helpers: a mounted-storage check, a recursive delete and a size walk over a
 * directory tree, and a byte-count formatter used for cache size text.
 */
package com.obnotro.base.utils

import android.os.Environment
import java.io.File
import java.math.BigDecimal

object FileUtils {

    fun isSDCardAlive(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * Recurses into directories and deletes only regular files, so the directory entries
     * themselves stay; null input and any exception end the call silently.
     */
    fun delete(file: File?) {
        try {
            if (file == null) {
                return
            }
            if (file.isDirectory) {
                file.listFiles()?.forEach {
                    delete(it)
                }
            } else {
                file.delete()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sums file lengths under a directory recursively; a plain file or an unreadable directory
     * gives null from listFiles and counts as 0.
     */
    fun getSize(file: File): Long {
        var size = 0L
        try {
            file.listFiles()?.forEach {
                size += if (it.isDirectory) {
                    getSize(it)
                } else {
                    it.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Divides by 1024 until the value falls below 1 at the next unit, then rounds half-up to two
     * places, e.g. 1536.0 gives 1.5 and "1.50KB", and 5242880.0 gives "5.00MB"; anything under
     * 1024 bytes returns "0KB".
     */
    fun formatSize(size: Double): String {
        var fileSizeString = ""
        val kiloByte = size / 1024

        if (kiloByte < 1) {
            return "0KB"
        } else {
            val megaByte = kiloByte / 1024
            if (megaByte < 1) {
                val mbd = BigDecimal(kiloByte.toString())
                fileSizeString = mbd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
            } else {
                val gigaByte = megaByte / 1024
                if (gigaByte < 1) {
                    val mbd = BigDecimal(megaByte.toString())
                    fileSizeString = mbd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
                } else {
                    val teraByte = gigaByte / 1024
                    if (teraByte < 1) {
                        val mbd = BigDecimal(gigaByte.toString())
                        fileSizeString = mbd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
                    } else {
                        val mbd = BigDecimal(teraByte)
                        fileSizeString = mbd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
                    }
                }
            }
        }
        return fileSizeString
    }

}
