/*
 * Measures and empties the app's internal and external cache directories, either blocking on the
 * caller's thread or in background coroutines. The async variants read the directories from the
 * activity's page context and cancel the previous job of their kind. They then walk the
 * directories on Dispatchers.Default and hand the result to a weakly held callback on the main
 * thread. The two job fields are only changed under this object's lock.
 */
package com.obnotro.base.utils

import android.app.Activity
import android.content.Context
import com.obnotro.base.ext.getPageContext
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.*

object CacheUtils {

    // The one running size job; a newer getTotalSizeAsync call cancels and replaces it.
    private var readerJob: Job? = null
    private var writerJob: Job? = null

    // Creates the named subfolder under the external cache when storage is mounted, otherwise
    // under the internal cache, and returns its absolute path.
    fun getDirPath(context: Context, name: String): String {
        return if (FileUtils.isSDCardAlive()) {
            val path = File(context.externalCacheDir, name).also { it.mkdirs() }
            path.absolutePath
        } else {
            val path = File(context.cacheDir, name).also { it.mkdirs() }
            path.absolutePath
        }
    }

    fun getTotalSize(context: Context): String {
        var size = FileUtils.getSize(context.cacheDir)
        if (FileUtils.isSDCardAlive()) {
            context.externalCacheDir?.let {
                size += FileUtils.getSize(it)
            }
        }
        return FileUtils.formatSize(size.toDouble())
    }

    fun clearAllCache(context: Context) {
        FileUtils.delete(context.cacheDir)
        if (FileUtils.isSDCardAlive()) {
            FileUtils.delete(context.externalCacheDir)
        }
    }
    @Synchronized
    fun getTotalSizeAsync(
        actRef: WeakReference<Activity>,
        callback: WeakReference<(size: String) -> Unit>,
    ) {
        // The directories are resolved here, on the calling thread, so the coroutine never touches
        // the activity; a collected activity or a missing page context ends the call with no
        // callback.
        val ac = actRef.get() ?: return
        val pageContext = ac.getPageContext() ?: return
        val cacheDir = pageContext.cacheDir
        val externalCacheDir = pageContext.externalCacheDir
        clearReaderJob()
        readerJob = CoroutineScope(Dispatchers.Default).launch {
            var size  = 0L
            // Cancellation is checked only between directories, since FileUtils.getSize does not
            // check it, so a cancel takes effect after the current directory finishes.
            if(!isActive){
                releaseReaderJob(coroutineContext[Job])
                return@launch
            }
            size += FileUtils.getSize(cacheDir)
            if(!isActive){
                releaseReaderJob(coroutineContext[Job])
                return@launch
            }
            // Unlike getTotalSize, the external directory is counted whenever it is non-null,
            // without checking isSDCardAlive.
            if(externalCacheDir != null){
                size += FileUtils.getSize(externalCacheDir)
                if(!isActive){
                    releaseReaderJob(coroutineContext[Job])
                    return@launch
                }
            }
            withContext(Dispatchers.Main){
                val fileSizeText = FileUtils.formatSize(size.toDouble())
                callback.get()?.invoke(fileSizeText)
            }
            // Clears the field only if it still holds this job, so a job started by a later call
            // is not dropped.
            releaseReaderJob(coroutineContext[Job])
        }
    }


    @Synchronized
    fun clearAllCacheAsync(
        actRef: WeakReference<Activity>,
        callback: WeakReference<() -> Unit>,
    ) {
        val ac = actRef.get() ?: return
        val pageContext = ac.getPageContext() ?: return
        val cacheDir = pageContext.cacheDir
        val externalCacheDir = pageContext.externalCacheDir
        clearWriterJob()
        writerJob = CoroutineScope(Dispatchers.Default).launch {
            if(!isActive){
                releaseWriterJob(coroutineContext[Job])
                return@launch
            }
            FileUtils.delete(cacheDir)
            if(!isActive){
                releaseWriterJob(coroutineContext[Job])
                return@launch
            }
            if(externalCacheDir != null){
                FileUtils.delete(externalCacheDir)
                if(!isActive){
                    releaseWriterJob(coroutineContext[Job])
                    return@launch
                }
            }
            withContext(Dispatchers.Main){
                callback.get()?.invoke()
            }
            releaseWriterJob(coroutineContext[Job])
        }
    }

    @Synchronized
    internal fun clearReaderJob(){
        try {
            readerJob?.cancel()
        }catch (_: Exception){}
        readerJob = null
    }

    @Synchronized
    internal fun clearWriterJob(){
        try {
            writerJob?.cancel()
        }catch (_: Exception){}
        writerJob = null
    }

    @Synchronized
    private fun releaseReaderJob(job: Job?){
        if (readerJob === job) readerJob = null
    }

    @Synchronized
    private fun releaseWriterJob(job: Job?){
        if (writerJob === job) writerJob = null
    }

}
