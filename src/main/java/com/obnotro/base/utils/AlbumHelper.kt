/*
 * Saves a bitmap into the device's shared pictures collection on a new background thread and
 * reports the result on the main thread. The bitmap is first written as a PNG to the app's
 * external pictures directory. Before Android Q that file is handed to the media scanner, whose
 * callback supplies the path and URI. From Q on, a MediaStore row is inserted, the file's bytes
 * are copied into it, and the path is resolved back through getBitmapPathFromUri. onFinish is not
 * called if storage is unmounted, the directory is unavailable, the insert returns null, or
 * writing the PNG throws.
 */
package com.obnotro.base.utils

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.URLConnection

@SuppressLint("WrongThread")
fun Context.saveSystemAlbum(bitmap: Bitmap, onFinish: (String, Uri?) -> Unit){
    Thread(Runnable {
        run {
            //判断是否可以对SDCard进行操作
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                //获取SDCard指定目录下
                val sdCardDir: File = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return@Runnable
                // The file is named by the current millisecond count plus .png, and the MIME
                // lookup below depends on that suffix.
                val file: File = File(sdCardDir, "${System.currentTimeMillis()}.png")
                try {
                    FileOutputStream(file).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                        // The MIME type is looked up from the file name's extension through the
                        // JDK file name map, and it is used by both the scanner and the MediaStore
                        // row.
                        val mimeType: String = URLConnection.getFileNameMap().getContentTypeFor(file.name)
                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            MediaScannerConnection.scanFile(
                                this,
                                arrayOf(file.absolutePath),
                                arrayOf(mimeType)
                            ) { path, uri ->
                                MainThreadExecutor.get().execute {
                                    onFinish.invoke(path, uri)
                                }
                            }
                        } else {
                            val values = ContentValues().apply {
                                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                                // RELATIVE_PATH places the new entry in the shared Pictures folder
                                // rather than in the app's private directory.
                                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                            }
                            val uri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                            uri?.let {
                                var outputStream: OutputStream? = null
                                var inputStream: FileInputStream? = null
                                try {
                                    outputStream = contentResolver.openOutputStream(it)
                                    inputStream = file.inputStream()
                                    if (outputStream != null) {
                                        // The copy is skipped if the resolver gives no output
                                        // stream, but onFinish is still posted afterwards.
                                        FileUtils.copy(inputStream, outputStream)
                                    }
                                } catch (e: Exception) {
                                    // A failed copy is only logged, and the callback below still
                                    // fires with the inserted URI.
                                    e.printStackTrace()
                                } finally {
                                    inputStream?.close()
                                    outputStream?.close()
                                }
                                MainThreadExecutor.get().execute {
                                    // The content URI is mapped back to a file path through the
                                    // DATA column, and the result can be an empty string.
                                    onFinish.invoke(getBitmapPathFromUri(it), uri)
                                }
                            }
                        }
                        // From Q on the temp copy is deleted straight away; before Q the file
                        // itself is what the scanner indexes, so it is kept.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file.delete()
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }).start()
}
