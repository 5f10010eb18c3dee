/*
 * Decodes bitmaps from file paths or from content and file URIs, optionally scaled to a target
 * width. It also maps a URI back to a filesystem path by querying the content resolver's DATA
 * column. When decoding fails, the error is shown in a Toast and null is returned. Path lookups
 * return an empty string when nothing matches. crQueryPath is the shared query step behind
 * getBitmapPathFromUri.
 */
package com.obnotro.base.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.widget.Toast
import java.io.IOException

fun Context.getBitmapFromPath(path: String, targetDensity: Int? = null): Bitmap? {
    try {
        val options = BitmapFactory.Options()
        targetDensity?.let {
            options.apply {
                inJustDecodeBounds = true
            }
            // This bounds-only pass reads the image size without allocating pixels.
            BitmapFactory.decodeFile(path, options)
            val width: Int = options.outWidth
            options.apply {
                inJustDecodeBounds = false
                inScaled = true
                // The image width is used as the source density, so the decoder scales by target
                // divided by width. For example, a 2000 px wide file with targetDensity 1000
                // decodes at half size, 1000 px wide.
                inDensity = width
                inTargetDensity = it
            }
        }
        // Without targetDensity the options stay at their defaults and the file decodes at full
        // size.
        return BitmapFactory.decodeFile(path, options)
    }catch (e: Exception){
        e.printStackTrace()
        Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        return null
    }
}

fun Context.getBitmapFromUri(uri: Uri, targetDensity: Int? = null): Bitmap?{
    // ImageDecoder is used only on API 28 and up and only for content or file schemes. Every other
    // case returns null without decoding.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P &&
        (ContentResolver.SCHEME_CONTENT == uri.scheme || ContentResolver.SCHEME_FILE == uri.scheme)) {
        try {
            val source: ImageDecoder.Source = ImageDecoder.createSource(contentResolver, uri)
            return ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                targetDensity?.let {
                    val width: Int = info.size.width
                    val height: Int = info.size.height
                    // targetDensity acts as a target width, and the height keeps the aspect ratio.
                    // For example, 4000x3000 with 1000 gives scale 0.25 and a size of 1000x750.
                    val scale: Float = it / width.toFloat()
                    decoder.setTargetSize((width * scale).toInt(), (height * scale).toInt())
                }
                // The software allocator avoids a hardware bitmap, so the pixels can be read and
                // drawn into a software canvas.
                decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE)
            }
        }catch (e: IOException){
            e.printStackTrace()
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
    }
    return null
}

@SuppressLint("Range")
fun Context.getBitmapPathFromUri(uri: Uri): String{
    var path = ""
    if (DocumentsContract.isDocumentUri(this, uri)) {
        val documentId: String? = DocumentsContract.getDocumentId(uri)
        if ("com.android.providers.media.documents" == uri.authority) {
            // Media document ids have the form type:number, and the part after the colon becomes
            // the _ID filter. For example, image:42 gives _id=42.
            val id: String = documentId!!.split(":").toTypedArray()[1]
            val selection: String = MediaStore.Images.Media._ID + "=" + id
            path = crQueryPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            // A download id that is not numeric leaves the path empty.
            val downloadId: Long? = documentId!!.toLongOrNull()
            if (downloadId != null) {
                val contentUri: Uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                    downloadId)
                path = crQueryPath(contentUri)
            }
        }
    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
        path = crQueryPath(uri)
    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
        // For file URIs the path is taken directly from the URI.
        path = uri.getPath().toString()
    }
    // Any URI that matches none of the branches gives an empty string.
    return path
}

@SuppressLint("Range")
fun Context.crQueryPath(uri: Uri, selection: String = ""): String{
    // The cursor is closed by use on every path; an empty cursor returns "".
    val cursor: Cursor = contentResolver.query(uri, null, selection, null, null) ?: return ""
    cursor.use {
        if (it.moveToFirst()) {
            // Only the first row's DATA column is read, and a missing column (index -1) or a null
            // value falls back to an empty string.
            val index: Int = it.getColumnIndex(MediaStore.Images.Media.DATA)
            if (index >= 0) return it.getString(index) ?: ""
        }
    }
    return ""
}
