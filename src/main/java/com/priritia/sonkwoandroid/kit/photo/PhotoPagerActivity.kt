/*
 * Shows a swipeable, full-screen viewer for a list of image URLs and can save the current image to
 * the device gallery. The companion launch routes here with the URL list, start index and a
 * download-disable flag, and handleExtra reads them back on create and on each new intent. It
 * refills imgList, which both the adapter and the page counter read, then rebuilds the pager.
 * Tapping download first requests storage permission, then performDownloadImg decodes the cached
 * file in the background and hands the bitmap to saveToAlbum on the main thread.
 */
package com.priritia.sonkwoandroid.kit.photo

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.dp
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.priritia.imagepicker.ImageCacheUtils
import com.obnotro.common.permission.IPermissionProcessCallback
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.MainApplication
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.PhotoPagerBinding
import com.priritia.sonkwoandroid.kit.PhotoPagerItemView
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoPagerActivity :
    BaseActivity<PhotoPagerModel, PhotoPagerBinding>(R.layout.activity_photo_pager) {

    companion object {
        private const val KEY_DISABLE_DOWNLOAD_BTN = "key_disable_download_btn"

        /**
         * The three bundle keys must match the ones handleExtra reads. Null entries are dropped
         * before routing, so showIndex counts positions in the filtered list.
         */
        fun launch(
            context: Context?,
            imgList: List<String?>,
            showIndex: Int = 0,
            disableDownLoadBtn: Boolean = false
        ) {
            // With no context nothing is routed and the call is silently ignored.
            if (context == null) return
            context.routing(
                "/appui/kit/PhotoPagerActivity",
                bundleOf(
                    Pair(
                        "key_routing_path_list",
                        imgList.filterNotNull().toMutableList()
                    ), Pair(
                        "key_page_landing_tab",
                        showIndex
                    ), Pair(
                        KEY_DISABLE_DOWNLOAD_BTN,
                        disableDownLoadBtn
                    )
                )
            )
        }
    }

    /**
     * Shared by the adapter, the page-change callback and the download click. handleExtra clears
     * and refills it before rebuilding the adapter.
     */
    private val imgList by lazy { mutableListOf<String>() }
    /**
     * Collects every save job so onDestroy can cancel any that are still running.
     */
    private val downloadImgJobs by lazy { mutableListOf<Job>() }
    private var defShowIndex = 0

    private var photoPagerAdapter: PhotoPagerAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ImmersionBar.with(this)
            .apply {
                fitsSystemWindows(false)
                transparentNavigationBar()
                statusBarDarkFont(false)
            }
            .init()
        // The counter is 1-based. Selecting position 2 of 5 images shows "3/5". The size guard
        // skips a stale position after the list shrinks.
        mBinding.vpPhotoPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                position.takeIf { it < imgList.size }?.let {
                    "${it + 1}/${imgList.size}".apply { mBinding.tvPageIndex.text = this }
                }
            }
        })
        mBinding.tvPageIndex.updateMargins(
            top = BarUtils.getStatusBarHeight() + 10.dp.toInt()
        )
        mBinding.ivDownloadImg.setOnClickListener {
            // The URL is taken from the page visible at tap time, and a missing entry means no
            // permission request. The permission callback supplies this activity's fragment
            // manager and the layout's tip view, and only the all-granted path starts the
            // download.
            imgList.getOrNull(mBinding.vpPhotoPager.currentItem)?.also { url ->
                PermissionUtil.getReadWriteStoragePermission(
                    this,
                    object : IPermissionProcessCallback {
                        override val pageFM: FragmentManager get() {
                            return this@PhotoPagerActivity.supportFragmentManager
                        }

                        override val requestTipView: RequestPermissionFloatingTipView get() {
                            return mBinding.requestPermissionTip
                        }

                        override fun onAllPermissionGranted(permissions: List<String>) {
                            performDownloadImg(url)
                        }
                    }
                )
            }
        }
        mBinding.ivDownloadImg.updateMargins(
            end = 15.dp.toInt(),
            bottom = BarUtils.getNavBarHeight() + 10.dp.toInt()
        )
        // Runs after the listeners are installed, so the disable flag can clear the download click
        // listener set just above.
        handleExtra(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleExtra(intent)
    }

    override fun createObserve() {
        super.createObserve()
    }

    /**
     * Hides the permission tip when returning, for example from a system permission dialog. Any
     * exception from dismiss is ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            mBinding.requestPermissionTip.dismiss()
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadImgJobs.forEach {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Replaces the whole state on every call, so a new intent shows only its own images.
     */
    private fun handleExtra(extra: Intent?) {
        imgList.clear()
        extra?.getStringArrayListExtra("key_routing_path_list")?.let {
            imgList.addAll(it)
        }
        // An out-of-range index falls back to the first page. With 3 images, an index of 7 or -1
        // becomes 0. A null intent also gives 0.
        defShowIndex = extra?.getIntExtra("key_page_landing_tab", 0).let {
            when {
                it == null -> {
                    0
                }
                it < 0 || it >= imgList.size -> {
                    0
                }
                else -> it
            }
        }
        // A fresh adapter is attached each time so the pager rebinds to the refilled imgList.
        photoPagerAdapter = PhotoPagerAdapter().also {
            mBinding.vpPhotoPager.adapter = it
        }
        photoPagerAdapter?.notifyDataSetChanged()
        if (mBinding.vpPhotoPager.currentItem != defShowIndex) {
            mBinding.vpPhotoPager.setCurrentItem(defShowIndex, false)
        }
        // The counter is hidden for zero or one image, where "1/1" adds nothing.
        mBinding.tvPageIndex.visibility = if (imgList.size <= 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Only a true flag changes anything. It removes the click listener and hides the button.
        extra?.also {
            if (it.getBooleanExtra(KEY_DISABLE_DOWNLOAD_BTN, false)) {
                mBinding.ivDownloadImg.setOnClickListener(null)
                ObnotroUIUtil.hide(mBinding.ivDownloadImg)
            }
        }
    }

    fun performDownloadImg(imgUrl: String) {
        // Decoding runs on the Default dispatcher. Each isActive check lets a cancel from
        // onDestroy stop the work before a bitmap is decoded or a toast is shown.
        val job = CoroutineScope(Dispatchers.Default).launch {
            val cacheFile = ImageCacheUtils.getCacheFileTo4x(this@PhotoPagerActivity, imgUrl)
            if (!isActive) {
                return@launch
            }
            // A failed full-size decode is caught as Throwable, which covers errors as well as
            // exceptions. The retry decodes at most the app screen size, and a second failure
            // gives null.
            val bitmap = cacheFile?.let {
                try {
                    ImageUtils.getBitmap(cacheFile)
                } catch (throwable: Throwable) {
                    // Fall back to a bitmap scaled down to the screen size
                    try {
                        ImageUtils.getBitmap(
                            cacheFile,
                            ScreenUtils.getAppScreenWidth(),
                            ScreenUtils.getAppScreenHeight()
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            // saveToAlbum runs on the main thread. A null cache file and a failed decode both end
            // in the failure toast.
            if (bitmap != null) {
                withContext(Dispatchers.Main) {
                    if (isActive) {
                        saveToAlbum(bitmap)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    if (isActive) {
                        ToastUtil.showToast(
                            MainApplication.getInstance(),
                            "保存失败，请稍后重试"
                        )
                    }
                }
            }
        }
        downloadImgJobs.add(job)
    }

    fun saveToAlbum(bitmap: Bitmap) {
        // From Android Q, the image is written through a new MediaStore row. Older versions use
        // insertImage, which compresses and inserts in one call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The row is inserted with empty ContentValues, so no display name or MIME type is set
            // here.
            val content: ContentValues = ContentValues()
            val uri = MainApplication.getInstance().contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                content
            )
            // If the URI is null, the !! throws and the catch below ends the save without any
            // toast.
            try {
                val os: OutputStream? =
                    MainApplication.getInstance().contentResolver?.openOutputStream(
                        uri!!,
                        "rw"
                    )
                if (os == null) {
                    return
                }
                // use closes the stream even if compress throws. JPEG quality 90, and compress
                // returns false when encoding fails.
                val success = os.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                if (success) {
                    ToastUtil.showToast(MainApplication.getInstance(), "保存成功！")
                } else {
                    ToastUtil.showToast(
                        MainApplication.getInstance(),
                        "保存失败，请稍后重试"
                    )
                }
            } catch (e: Exception) {

            }
        } else {
            try {
                val url: String? = MediaStore.Images.Media.insertImage(
                    MainApplication.getInstance().contentResolver,
                    bitmap,
                    "杉果",
                    "杉果app内保存的图片"
                )
                // insertImage returns the new row's URI string, or null when the insert fails.
                // Null and empty both count as failure.
                if (!TextUtils.isEmpty(url)) {
                    ToastUtil.showToast(MainApplication.getInstance(), "保存成功！")
                } else {
                    ToastUtil.showToast(
                        MainApplication.getInstance(),
                        "保存失败，请稍后重试"
                    )
                }
            } catch (e: Exception) {

            }
        }

    }

    /**
     * One page per imgList entry. Each page view gets a click listener that closes the viewer, so
     * a tap anywhere on the image acts like back.
     */
    private inner class PhotoPagerAdapter : RecyclerView.Adapter<VH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(PhotoPagerItemView(this@PhotoPagerActivity).also { vw ->
                vw.setOnClickListener {
                    finish()
                }
            })
        }

        override fun getItemCount(): Int {
            return imgList.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            imgList.getOrNull(position)?.also {
                holder.pageItemView.display(it)
            }
        }
    }

    /**
     * Keeps the typed item view so onBindViewHolder can call display without a cast.
     */
    private class VH(val pageItemView: PhotoPagerItemView) :
        RecyclerView.ViewHolder(pageItemView)
}
