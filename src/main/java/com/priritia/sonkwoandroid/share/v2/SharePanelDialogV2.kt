/*
 * Builds a bottom-sheet share panel entirely in code and routes taps on its items to a
 * caller-supplied Callback. The constructor builds the view tree once through
 * fabricateContentView, which fills the lateinit view fields, then wraps it in a BottomUIDialog
 * and keeps that dialog's params. Each showSharePanel call stores the callback, rebuilds both item
 * rows, hands the params to the dialog, shows it on the callback's FragmentManager and then fills
 * or hides the gallery. A tap on any item may swap in the visible gallery frame's payload,
 * notifies the callback, posts a tracking event and dismisses the dialog; dismissal detaches the
 * gallery canvases.
 */
package com.priritia.sonkwoandroid.share.v2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData
import com.priritia.sonkwoandroid.share.v2.gallery.ShareGalleryKitView

import kotlinx.coroutines.CoroutineScope

/**
 * One instance can be shown repeatedly with different item lists, because the views are reused and
 * both rows are cleared and rebuilt on every show.
 */
class SharePanelDialogV2(private val ctx: Context) {

    /**
     * Created in init around the view tree; the close button only reads it when clicked, so
     * building the views before this is assigned is fine.
     */
    private val dialog: BottomUIDialog
    /**
     * The params object used by this dialog; dialogConfig reads copies of it and writes into it,
     * and showSharePanel assigns it to the dialog before every show.
     */
    private val dialogParams: UiDialogParams

    /**
     * Replaced on each showSharePanel call and read only when an item is clicked, so clicks always
     * go to the latest callback; it stays null until the first show.
     */
    private var outerDelegate: Callback? = null


    /**
     * All view fields below are assigned inside fabricateContentView, so they must not be read
     * before init has called it.
     */
    private lateinit var titleView: TextView
    private lateinit var closeBtn: View
    private lateinit var shareItemScroller: ViewGroup
    private lateinit var shareItemContainer: ViewGroup
    private lateinit var extItemScroller: ViewGroup
    private lateinit var extItemContainer: ViewGroup
    private lateinit var gallery: ShareGalleryKitView

    init {
        // fabricateContentView has the side effect of assigning every lateinit view field, so it
        // must run before anything else in this class.
        dialog = BottomUIDialog(fabricateContentView())

        // The panel can be closed by back and by touching outside, and spans the full width.
        dialogParams =  dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            dialogListener = object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {
                }

                // The gallery is visible only when the last show passed frames, so canvases are
                // detached only when they were set up.
                override fun onDialogDismiss(dialog: IUIDialog) {
                    if (gallery.isVisible) {
                        gallery.detachAllCanvases()
                    }
                }
            }
        }
    }


    /**
     * Reading returns a copy, so editing it does not reach the dialog; to change settings assign a
     * whole object, which is passed to update on the stored params and reaches the dialog at the
     * next showSharePanel.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    fun showSharePanel(
        dialogTitle: String? = "分享至",
        sharePayload: SharePayload,
        platformItemList: List<SharePlatformItem>,
        extItemList: List<BaseExtItem>? = null,
        withCopyLink: Boolean = true,
        galleryData: List<GalleryFrameData>? = null,
        callback: Callback
    ) {
        outerDelegate = callback
        // A null title shows as empty text.
        titleView.text = dialogTitle ?: ""
        // With withCopyLink true the copy-link item comes first in the lower row, then extItemList
        // in its given order.
        val extItems = mutableListOf<ISharePanelItem>()
        if (withCopyLink) {
            extItems.add(CopyLinkItem())
        }
        if (!extItemList.isNullOrEmpty()) {
            extItems.addAll(extItemList)
        }
        inflateSharePanelItems(sharePayload, platformItemList, extItems)
        dialog.params = dialogParams

        // Without a FragmentManager nothing is shown, although the callback and rebuilt rows are
        // already kept.
        val fm = callback.getFragmentManagerIns()
        if (fm == null) return
        dialog.show(fm, TAG)

        // Frames are applied after show; null or an empty list hides the gallery so frames from an
        // earlier show do not remain.
        handleGalleryShow(galleryData)

    }

    // 直接分享，UI 不需要展示
    fun shareDirectly(
        sharePayload: SharePayload,
        sharePlatform: BaseSharePlatformItem,
        callback: Callback
    ) {
        // Bypasses the panel: outerDelegate is not set, no tracking event is posted and the
        // gallery payload is never used.
        callback.onSharePlatformItemClicked(sharePlatform, sharePayload)
    }

//region inflate
    private fun inflateSharePanelItems(
        sharePayload: SharePayload,
        platformItemList: List<ISharePanelItem>,
        extItemList: List<ISharePanelItem>
    ) {
        // Clearing first keeps repeated shows from stacking old item views.
        shareItemContainer.removeAllViews()
        extItemContainer.removeAllViews()
        (platformItemList + extItemList).forEach {
            // The view is built before the type check; an item that is neither SharePlatformItem
            // nor BaseExtItem gets no row and no listener.
            val itemView = fabricateItemView(it)
            when (it) {
                is SharePlatformItem -> shareItemContainer.addView(itemView)
                is BaseExtItem -> extItemContainer.addView(itemView)
                else -> return@forEach
            }
            itemView.setOnClickListener { _ ->
                var actSharePayload = sharePayload
                // When the gallery shows a frame with its own payload, that payload replaces the
                // panel's for this click; its missing reportParams and trackParams are filled from
                // the panel payload, so the frame object itself keeps those values on later
                // clicks.
                if (gallery.isVisible) {
                    gallery.getCurrentFrameSharePayload()?.let { frameData ->
                        if (frameData.reportParams == null) {
                            frameData.reportParams = actSharePayload.reportParams
                        }
                        if (frameData.trackParams == null) {
                            frameData.trackParams = actSharePayload.trackParams
                        }
                        actSharePayload = frameData
                    }
                }
                // CopyLinkItem is matched first, so it reaches onCopyLinkItemClicked even if it
                // also matches one of the later branches.
                when (it) {
                    is CopyLinkItem -> outerDelegate?.onCopyLinkItemClicked(it, actSharePayload)
                    is SharePlatformItem -> outerDelegate?.onSharePlatformItemClicked(
                        it,
                        actSharePayload
                    )

                    is BaseExtItem -> {
                        // Captures the current gallery frame and asks the callback to save it to
                        // the album only; with the gallery hidden or no capture nothing is saved,
                        // but onExtItemClicked below still runs.
                        if (it.isSaveImgKey) {
                            if (gallery.isVisible) {
                                gallery.getCurrentFrameCapture()?.let { curBmp ->
                                    outerDelegate?.handleSaveImage(
                                        image = curBmp,
                                        saveToAlbum = true,
                                        saveToLocalFile = false
                                    )
                                }
                            }
                        } else if (it.isShareToPostKey) {
                            // Saves the capture to a local file and, when the callback returns a
                            // path, stores it on the item so the onExtItemClicked call below can
                            // read it.
                            if (gallery.isVisible) {
                                gallery.getCurrentFrameCapture()?.let { curBmp ->
                                    outerDelegate?.handleSaveImage(
                                        image = curBmp,
                                        saveToAlbum = false,
                                        saveToLocalFile = true
                                    )?.let { filePath ->
                                        it.saveAsFilePath = filePath
                                    }
                                }
                            }
                        }
                        // Runs for every ext item after any save, with the payload that may have
                        // been swapped for the frame's.
                        outerDelegate?.onExtItemClicked(it, actSharePayload)
                    }
                }


                // Tracking is sent only for non-empty trackParams; a copy of them gets the tapped
                // item's title under pa03, so the payload's own map is untouched, and any
                // exception is caught so the dismiss below still runs.
                actSharePayload.trackParams?.takeIf {
                    it.isNotEmpty()
                }?.let { params ->
                    try {
                        val newParams = params.toMutableMap().apply {
                            this["pa03"] = it.itemTitle
                        }
                        Tracker.postTrackTryDirectly("sd_shto_click", newParams)
                    } catch (e: Exception) {
                    }
                }

                // Every tap closes the panel, after the callback and tracking.
                dialog.dismissDialog()
            }
        }

        // The lower row is hidden when it got no views, for example withCopyLink false and no ext
        // items.
        extItemScroller.visibility = if (extItemContainer.childCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Builds one fixed-width vertical cell: a DEF_ITEM_ICON_SIZE icon with an outlined background
     * above a single title, centred.
     */
    private fun fabricateItemView(product: ISharePanelItem): LinearLayout {
        val itemLayout = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearParams(false, true, DEF_ITEM_WIDTH)
            gravity = Gravity.CENTER
        }
        val iconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, false, DEF_ITEM_ICON_SIZE, DEF_ITEM_ICON_SIZE)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Clears any drawable before the item loads its own icon.
            setImageDrawable(null)
        }
        product.loadItemIconInto(iconView)
        iconView.background = buildShapeRect(0, 0, 90.dp, strokeWidthPx = 0.8f.dp.toInt(), strokeColorId = R.color.color_E7E7E7)
        itemLayout.addView(iconView)
        val itemTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = product.itemTitle ?: ""
        }
        // Leaves 7dp below the title inside the cell.
        itemTitleView.updateMargins(null, null, null, 7.dp.toInt())
        itemLayout.addView(itemTitleView)
        return itemLayout
    }

//endregion inflate

//region gallery

    private fun handleGalleryShow(cfg: List<GalleryFrameData>?) {
        // tallest frame decides the gallery height
        val maxPageHeightDp = cfg?.run {
            // Example: page heights 300, none and 420 dp give 420; if no frame has a size the
            // result is 0.
            var max = 0f
            forEach { b ->
                max = kotlin.math.max(max, b.pageSizeDp?.second ?: 0f)
            }
            max
        } ?: 0f
        if (!cfg.isNullOrEmpty()) {
            // A zero height leaves the gallery at its current height, 411dp when first built.
            if (maxPageHeightDp > 0f) {
                gallery.updateSize(null, maxPageHeightDp.dp.toInt())
            }
            ObnotroUIUtil.visible(gallery)
            gallery.setFrames(cfg)
        } else {
            ObnotroUIUtil.hide(gallery)
        }
    }

//endregion gallery

//region Callback
    interface Callback {
        /**
         * Returning null keeps showSharePanel from showing the dialog.
         */
        fun getFragmentManagerIns(): FragmentManager?
        fun getCoroutineScopeIns(): CoroutineScope?
        fun getActivityIns(): Activity?
        val shareReporterIns: IShareReporter?

        fun onSharePlatformItemClicked(item: BaseSharePlatformItem, payload: SharePayload)
        fun onCopyLinkItemClicked(item: CopyLinkItem, payload: SharePayload)
        fun onExtItemClicked(item: BaseExtItem, payload: SharePayload)

        /**
         * @return filePath
         */
        fun handleSaveImage(image: Bitmap, saveToAlbum: Boolean, saveToLocalFile: Boolean): String?
    }

    /**
     * Ignores ext item clicks; everything else is left to DefSharePlatformCallback or to
     * subclasses.
     */
    abstract class PanelDefCallback: DefSharePlatformCallback() {
        override fun onExtItemClicked(
            item: BaseExtItem,
            payload: SharePayload
        ) {
        }
    }

//endregion Callback

    companion object {
        /**
         * Lazy, so dp values are converted on first use.
         */
        private val TAG by lazy { "SharePanelDialogV2" }

        /**
         * Height of both item rows; each cell is DEF_ITEM_WIDTH wide.
         */
        private val DEF_ITEM_HEIGHT by lazy { 97.dp.toInt() }
        private val DEF_ITEM_WIDTH by lazy { 68.dp.toInt() }
        private val DEF_ITEM_ICON_SIZE by lazy { 44.dp.toInt() }
        private val ROW_SIDE_SPACE_X by lazy { 18.dp.toInt() }
        private val BOTTOM_SPACE by lazy { 20.dp.toInt() }
        private val GALLERY_TO_TITLE_SPACE by lazy { 30.dp.toInt() }
    }
    //region constraintDSL
    private fun fabricateContentView(): ConstraintLayout {
        val root = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)
        }
        val panelBg = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            background = buildShapeRect(
                R.color.bsc_color_white, null, 0f,
                floatArrayOf(8.dp, 8.dp, 0f, 0f)
            )
        }
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, 40.dp.toInt(), 40.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative))
            setOnClickListener {
                dialog.dismissDialog()
            }
        }
        // Starts hidden at 411dp high; handleGalleryShow may resize and show it.
        gallery = ShareGalleryKitView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 411.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

        shareItemScroller = HorizontalScrollView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = DEF_ITEM_HEIGHT).apply {
                // Keeps BOTTOM_SPACE under this row when the lower row below it is gone.
                goneBottomMargin = BOTTOM_SPACE
            }
            // Scroll position is not saved or restored with the view state.
            isSaveEnabled = false
            isHorizontalScrollBarEnabled = false
        }
        shareItemContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = viewGroupParams(false, true)
            updatePaddings(ROW_SIDE_SPACE_X)
        }

        extItemScroller = HorizontalScrollView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = DEF_ITEM_HEIGHT)
            isSaveEnabled = false
            isHorizontalScrollBarEnabled = false
            // Hidden until inflateSharePanelItems finds ext items.
            ObnotroUIUtil.hide(this)
        }
        extItemContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = viewGroupParams(false, true)
            updatePaddings(ROW_SIDE_SPACE_X)
        }

        shareItemScroller.addView(shareItemContainer)
        extItemScroller.addView(extItemContainer)
        root.addAll(panelBg, titleView, closeBtn, gallery, shareItemScroller, extItemScroller)

        // Layout is stacked from the bottom up: lower row pinned BOTTOM_SPACE above the parent
        // bottom, share row above it, title and close button above the share row, gallery
        // GALLERY_TO_TITLE_SPACE above the title.
        ConstraintSet().apply {
            clone(root)

            bottom_to_top_of(gallery, titleView, GALLERY_TO_TITLE_SPACE)
            fill_horizontal_of_parent(gallery)

            // The white background runs from the title's top to the bottom, so the gallery sits
            // above it, outside the white panel.
            top_to_top_of(panelBg, titleView)
            bottom_to_bottom_of_parent(panelBg)
            fill_horizontal_of_parent(panelBg)

            bottom_to_top_of(titleView, shareItemScroller)
            // The 40dp side margins leave room for the 40dp close button at the end.
            fill_horizontal_of_parent(titleView, 40.dp.toInt())

            bottom_to_top_of(closeBtn, shareItemScroller)
            end_to_end_of_parent(closeBtn)

            bottom_to_top_of(shareItemScroller, extItemScroller)
            fill_horizontal_of_parent(shareItemScroller)

            bottom_to_bottom_of_parent(extItemScroller, BOTTOM_SPACE)
            fill_horizontal_of_parent(extItemScroller)

            applyTo(root)
        }
        return root
    }
    //endregion constraintDSL
}
