/*
 * A horizontal strip of images for a post editor that lives inside a React Native screen and
 * reports its contents to JS as "onImagesChange" events. imageList holds the items in display
 * order and is kept in step with the adapter, whose footer is the add button showing the count out
 * of 12. Tapping the add button asks for storage permission and opens the picker. Its result comes
 * back through onActivityResultReceived, which filters the picks, adds them and starts
 * uploadImage: one token request per item, a QiNiu upload, then a final event once the batch has
 * reported back. viewScope runs this work; destroy cancels it and onAttachedToWindow replaces it.
 */
package com.priritia.sonkwoandroid.community.kit.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.NativeGestureUtil
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.pageContext
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.QiNiuTokenBean
import com.obnotro.common.permission.IPermissionProcessCallback
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.obnotro.common.utils.OpenPhotoOrCamera
import com.obnotro.common.utils.QiNiuUtil
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.community.ForumImageItem
import com.priritia.sonkwoandroid.kit.community.ImageListAdapter
import com.priritia.sonkwoandroid.kit.community.ImageOperationDialog
import com.priritia.sonkwoandroid.kit.community.ImageOperationDialogView
import com.priritia.sonkwoandroid.kit.photo.PhotoPagerActivity
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostEditorImageKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Upper bound on the list, used for the counter text, the add button state and how many
         * more images the picker may return.
         */
        const val MAX_IMAGE_COUNT = 12
    }

    private val itemSize = 75.dp.toInt()
    /**
     * The list that is sent to JS. Copy-on-write, so forEach and any in onImagesResult walk a
     * snapshot even if the list changes meanwhile.
     */
    private val imageList by lazy { CopyOnWriteArrayList<ForumImageItem>() }
    /**
     * Copies of items that received a URL, looked up by filePath so a file that was already
     * uploaded reuses its URL and is not sent again.
     */
    private val uploadedImageList by lazy { CopyOnWriteArrayList<ForumImageItem>() }
    private val adapter by lazy { ImageListAdapter() }
    private val listItemDecoration by lazy { SimplePLPSpaceItemLine() }
    /**
     * A var because destroy cancels it and onAttachedToWindow swaps in a fresh scope;
     * SupervisorJob keeps one failed child from cancelling the other upload coroutines.
     */
    private var viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Added below as the adapter's footer, so it always sits after the last image.
     */
    private val addButton = AddImgBtnView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(widthPX = itemSize, heightPX = itemSize)
        setOnClickListener { handleAddBtnClicked() }
    }

    private val recyclerView = KitImageRV(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(true).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The footer and the click listener are registered before setAdapter.
        val imageAdapter = this@PostEditorImageKitView.adapter.also {
            it.addFooterView(addButton, orientation = LinearLayout.HORIZONTAL)
            it.setOnItemClickListener { _, _, position ->
                onImageClick(it.getItem(position), position)
            }
        }
        setAdapter(imageAdapter)
        // After a drag reorder, the adapter data is copied back into imageList so the order sent
        // to JS matches the screen; an empty adapter list is ignored rather than clearing
        // imageList.
        setupDragger(imageAdapter, object : KitImageRV.Callback {
            override fun onPostItemDragChanged() {
                imageAdapter.data.takeIf { it.isNotEmpty() }?.let {
                    imageList.clear()
                    imageList.addAll(it)
                }// 数据同步
                onImagesResult()
            }
        })
        // Removing first keeps the decoration from being added twice.
        removeItemDecoration(listItemDecoration)
        addItemDecoration(listItemDecoration)
        setHasFixedSize(true)
    }

    /**
     * Null outside React Native or once the React instance is inactive; events and gesture
     * notifications are then skipped.
     */
    private val reactContext: ThemedReactContext? get() = (context as? ThemedReactContext)?.takeIf { it.hasActiveReactInstance() }
    /**
     * Prefers the React context's current activity and falls back to the context itself; null when
     * that activity has no pageContext, which makes clicks, toasts and upload steps bail out.
     */
    internal val pageContext: Activity? get() = ((context as? ThemedReactContext)?.currentActivity ?: (context as? Activity))?.takeIf { it.pageContext != null }

    init {
        minimumHeight = 105.dp.toInt()
        setBackgroundColor(Color.WHITE)
        addView(recyclerView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a cancelled or inactive scope is replaced, so a view that comes back after destroy
        // can launch work again.
        if (viewScope.coroutineContext[Job]?.isActive != true) viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // On touch down React Native is told that a native view owns this gesture; the flag
        // records that an end must be reported later.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && reactContext != null) {
            isNativeGestureStreamActive = true
            NativeGestureUtil.notifyNativeGestureStarted(this, event)
        }
        try {
            return super.dispatchTouchEvent(event)
        } finally {
            when (event.actionMasked) {
                MotionEvent.ACTION_UP -> if (isNativeGestureStreamActive) {
                    try {
                        NativeGestureUtil.notifyNativeGestureEnded(this, event)
                    } finally {
                        isNativeGestureStreamActive = false
                    }
                }

                MotionEvent.ACTION_CANCEL -> isNativeGestureStreamActive = false
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Cancels pending picker handling and uploads; upload callbacks that arrive later launch into
     * the cancelled scope and do nothing.
     */
    fun destroy() {
        viewScope.cancel()
    }

    // ── 数据接口 ────────────────────

    fun setImages(images: List<ForumImageItem>) {
        // Replaces the list without notifying JS or starting uploads.
        imageList.clear()
        imageList.addAll(images)
        adapter.setList(imageList)
        updateAddButtonState()
    }

    fun removeImage(index: Int) {
        // Out-of-range indexes are ignored, so a stale index from the dialog cannot remove the
        // wrong end of the list.
        if (index < 0 || index >= imageList.size) return
        imageList.removeAt(index)
        adapter.setList(imageList)
        updateAddButtonState()
        onImagesResult()
    }

    private fun updateAddButtonState() {
        val size = imageList.size
        // For example 12 images give "12/12" and maxAdded true; with 1 image dragging is turned
        // off since there is nothing to reorder.
        addButton.inflate(countText = "$size/$MAX_IMAGE_COUNT", maxAdded = size >= MAX_IMAGE_COUNT)
        recyclerView.isDragEnabled = size > 1
        // 列表向左回滚一小段距离
        recyclerView.smoothScrollBy(-50, 0)
    }

    // ── 事件回调 ────────────────────────────────────────────────────

    private lateinit var imageOperationDialogView: ImageOperationDialog
    private var isNativeGestureStreamActive = false
    /**
     * index is the position at click time and is what onDelete later removes.
     */
    private fun onImageClick(path: ForumImageItem, index: Int) {
        val activity = pageContext ?: return
        // The dialog is created once per view and reused for every image.
        if (!::imageOperationDialogView.isInitialized) imageOperationDialogView = ImageOperationDialog(activity)
        (activity as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            imageOperationDialogView.display(fm, object : ImageOperationDialogView.ImageOperationListener {
                override fun onPreview() {
                    // Previews only the tapped image, preferring the local file over the uploaded
                    // URL.
                    val p = listOf(path).mapNotNull { it.filePath ?: it.url }
                    PhotoPagerActivity.launch(activity, p, 0, true)
                    imageOperationDialogView.dismiss()
                }

                override fun onDelete() {
                    removeImage(index)
                    imageOperationDialogView.dismiss()
                }

                override fun onCancel() {
                    imageOperationDialogView.dismiss()
                }

            })
        }
    }

    fun onImagesResult() {
        // Each item becomes a map with url and filePath, null values sent as empty strings.
        val imagesArray = Arguments.createArray()
        imageList.forEach { item ->
            val map = Arguments.createMap()
            map.putString("url", item.url ?: "")
            map.putString("filePath", item.filePath ?: "")
            imagesArray.pushMap(map)
        }
        reactContext?.getJSModule(RCTEventEmitter::class.java)?.let {
            val event = Arguments.createMap()
            event.putArray("images", imagesArray)
            // True while any item is still uploading, so JS can tell whether every URL is ready.
            val isUploading = imageList.any { it.isUploading }
            event.putBoolean("isUploading", isUploading)
            // Delivered to this view's id, which is how the React side matches the event to this
            // component.
            it.receiveEvent(id, "onImagesChange", event)
        }
    }

    // ── 添加图片（按钮 + 外部调用） ──────────────────────────────────

    private lateinit var mRequestPermissionFloatingTipView: RequestPermissionFloatingTipView
    /**
     * 解析图片路径（兼容content://）
     */
    internal fun getFilePath(contentUri: String): String {
        // Plain paths pass through unchanged. A content URI is resolved through the DATA column; a
        // null cursor, an empty result, a missing column or a null value all fall back to the
        // input string.
        if (!contentUri.startsWith("content://")) return contentUri

        val uri = contentUri.toUri()
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
            return if (it.moveToFirst() && columnIndex >= 0) {
                it.getString(columnIndex) ?: contentUri
            } else {
                contentUri
            }
        }
        return contentUri
    }


    // ── 添加图片 ────────────────────────────────────────────────────

    fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only picker results that were confirmed are handled; other request codes are left to
        // other handlers.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            val result = PictureSelector.obtainMultipleResult(data)
            // Anything outside these four MIME types is dropped, and rejectedByFormat counts how
            // many.
            val validFormatList = result.filter { it.mimeType in listOf("image/gif", "image/png", "image/jpeg", "image/jpg") }
            val rejectedByFormat = result.size - validFormatList.size

            viewScope.launch(Dispatchers.IO) {

                val newList = withContext(Dispatchers.IO) {
                    validFormatList.map { item ->
                        val filePath = getFilePath(if (item.isCompressed) item.compressPath else item.path)
                        // The limit is 4 × 1024 × 1024 = 4,194,304 bytes; a 5,000,000-byte photo
                        // is marked oversize and filtered out.
                        ForumImageItem(filePath, null, isOverSize = item.size > 4 * 1024 * 1024)
                    }.filter { !it.isOverSize }
                }
                withContext(Dispatchers.Main) {
                    // If the page is gone by now, nothing is added or uploaded.
                    val activity = pageContext ?: return@withContext
                    // The difference counts both rejection kinds. Picking 5 with 1 bad type and 1
                    // oversize keeps 3, so the difference is 2 and, since rejectedByFormat is 1,
                    // the combined message is shown; with only size rejects the size message is
                    // shown.
                    val rejectReason = if ((result.size - newList.size) >= 1) "部分图片尺寸过大，未能成功上传" else null
                    rejectReason?.also {
                        if (rejectedByFormat > 0) ToastUtil.showToast(activity, "部分图片因格式不符（仅支持 GIF/PNG/JPEG）或大小超 4M，未能成功上传")
                        else ToastUtil.showToast(activity, it)
                    }
                    // The new images are uploaded right away; the event sent after this reports
                    // isUploading, since uploadImage sets the flags before it returns.
                    onImageAdded(newList, uploadNow = true)
                    onImagesResult()
                }
            }
        }
    }

    /**
     * 添加图片到列表并更新 UI
     *
     * @param newImages 新增的图片列表
     */
    internal fun onImageAdded(newImages: List<ForumImageItem>, uploadNow: Boolean = false): Unit {
        // Adds to imageList and the adapter alike so the two stay aligned, then scrolls after
        // layout to the last adapter position.
        imageList.addAll(newImages)
        adapter.addData(newImages)
        updateAddButtonState()
        recyclerView.post {
            recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
        }
        if (uploadNow) uploadImage(newImages)
    }

    /*上传*/
    private fun uploadImage(newImages: List<ForumImageItem>) {
        // Items with no filePath are skipped; an item whose path already has a cached URL takes it
        // and is not uploaded again.
        val toUploadList = ArrayList<ForumImageItem>()
        for (item in newImages) {
            if (item.filePath.isNullOrBlank()) continue
            val found = uploadedImageList.find {
                (it.filePath == item.filePath) && (!it.url.isNullOrBlank())
            }
            if (found != null) item.url = found.url else toUploadList.add(item)
        }
        if (toUploadList.isEmpty()) return
        // Set synchronously, before the coroutine starts, so the event sent right after
        // onImageAdded already reports uploading.
        toUploadList.forEach { it.isUploading = true }

        viewScope.launch(Dispatchers.IO) {
            val finishCount = AtomicInteger(0)
            // All token requests start at once and are awaited in list order, each paired with its
            // item.
            val taskList = toUploadList.map { it to async { ForumApiWebSource.requestQiniuUploadToken() } }
            for ((item, task) in taskList) {
                val data = task.await().takeSuccessful?.data ?: run {
                    // If the page is gone, the loop ends for every remaining item in the batch.
                    val ctx = withContext(Dispatchers.Main) { pageContext } ?: return@launch
                    item.isUploading = false
                    withContext(Dispatchers.Main) {
                        try {
                            ToastUtil.showToast(ctx, "图片上传失败")
                        } catch (_: Exception) {
                        }
                        // Failed items count as finished, so the final event still fires once
                        // every item in the batch has been counted.
                        if (finishCount.incrementAndGet() == toUploadList.size) onImagesResult()
                    }
                    continue
                }
                val context = withContext(Dispatchers.Main) { pageContext } ?: return@launch
                // The item was marked as uploading before the launch; the flag is set again here
                // once the token and page checks have passed.
                item.isUploading = true
                val path = item.filePath ?: run {
                    item.isUploading = false
                    withContext(Dispatchers.Main) {
                        try {
                            ToastUtil.showToast(context, "图片上传失败")
                        } catch (_: Exception) {
                        }
                    }
                    continue
                }
                val token = QiNiuTokenBean.mapFromJavaVO(data) ?: run {
                    item.isUploading = false
                    withContext(Dispatchers.Main) {
                        try {
                            ToastUtil.showToast(context, "图片上传失败")
                        } catch (_: Exception) {
                        }
                        if (finishCount.incrementAndGet() == toUploadList.size) onImagesResult()
                    }
                    continue
                }

                QiNiuUtil.fetchQiniuImg(path, token, true) {
                    // The count goes up on every callback, whether it succeeds or fails, so the
                    // final refresh to JS fires once all uploads started in this batch have
                    // reported back. Items that fail their token request or token parsing add to
                    // it as well.
                    viewScope.launch(Dispatchers.Main) {
                        // Counted before the page check, so a finished upload is counted even if
                        // its result is dropped.
                        val currentCount = finishCount.incrementAndGet()
                        val activity = pageContext ?: return@launch
                        item.isUploading = false
                        val url = it.dest_url.takeIf { it.isNotBlank() }
                        if (url != null) {
                            item.url = url
                            // A copy is cached so later changes to the shown item do not alter the
                            // cached URL.
                            uploadedImageList.add(item.copy())
                            // Lets other items with the same path pick up this URL.
                            onPostUploaded()
                        } else {
                            try {
                                ToastUtil.showToast(activity, "图片上传失败")
                            } catch (_: Exception) {
                            }
                        }
                        // The callback that brings the count to the batch size sends the final
                        // event.
                        if (currentCount == toUploadList.size) {
                            onImagesResult()
                        }
                    }
                }
            }
        }
    }

    internal fun onPostUploaded() {
        // Keeps items that have no URL and are not uploading, such as a duplicate of a path that
        // has just finished, and fills them from the cache.
        val unfinished = imageList.filter { !(it.url.isNullOrBlank().not() || it.isUploading) }
        unfinished.forEach { u ->
            val es = uploadedImageList.find { it.filePath == u.filePath }
            if (es != null) {
                u.url = es.url
            }
        }
    }

    // ── 权限处理 ────────────────────────────────────────────────────

    private fun handleAddBtnClicked() {
        val activity = pageContext ?: return
        // For example 9 images leave 3, which is both the check here and the picker's selection
        // limit below.
        val remainingCount = MAX_IMAGE_COUNT - imageList.size
        if (remainingCount <= 0) {
            ToastUtil.showToast(activity, "最多添加${MAX_IMAGE_COUNT}张图片"); return
        }

        try {
            // The tip view is created once; on later clicks it is dismissed before being added to
            // the decor view again.
            if (!::mRequestPermissionFloatingTipView.isInitialized) mRequestPermissionFloatingTipView = RequestPermissionFloatingTipView(activity)
            else mRequestPermissionFloatingTipView.dismiss(true)
            ObnotroUIUtil.hide(mRequestPermissionFloatingTipView)
            val decor = activity.window.decorView as? ViewGroup
            // Attached full width at the top of the window when the decor is a FrameLayout,
            // otherwise with plain match/wrap params.
            decor?.addView(mRequestPermissionFloatingTipView, if (decor is FrameLayout) FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.TOP } else ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        } catch (_: Exception) {
        }

        PermissionUtil.getReadWriteStoragePermission(activity, object : IPermissionProcessCallback {
            override val requestTipView get() = mRequestPermissionFloatingTipView
            override val pageFM get() = (activity as? FragmentActivity)?.supportFragmentManager
            override fun onAllPermissionGranted(permissions: List<String>) {
                mRequestPermissionFloatingTipView.dismiss(true)
                // Runs only after all permissions are granted; the chosen images come back through
                // onActivityResultReceived.
                OpenPhotoOrCamera.takePhotoActivity(activity, false, true, true, false, remainingCount)
            }
        })
    }
}
