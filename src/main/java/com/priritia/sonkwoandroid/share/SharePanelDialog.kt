/*
 * Builds a bottom-sheet share panel entirely in code and routes a tap on one of its items to a
 * caller-supplied Callback. The panel has a title, a close button, a row of share-platform items
 * and an optional row of extra items. display stores the callback, rebuilds both rows (each cut to
 * six and padded with empty slots), copies the dialog parameters onto the dialog and shows it.
 * Tapping a real item dismisses the dialog, calls the callback once and then clears it. The
 * default Callback.onClickedShareItem sends the card to WeChat, QQ, Weibo or the clipboard by item
 * type, then reports the share through ShareReport.
 */
package com.priritia.sonkwoandroid.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.obnotro.base.dal.endpoints.forum.ShareActionParams
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.library_common.R as CommonR
import com.priritia.MainApplication
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ProductDetailRepository
import com.priritia.sonkwoandroid.qq.QQModule
import com.priritia.sonkwoandroid.qq.ShareUiListener
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import com.priritia.sonkwoandroid.wechat.WeChatShare
import com.priritia.sonkwoandroid.wechat.WeChatShareResultListener
import com.priritia.sonkwoandroid.weibo.WeiBoModule
import com.tencent.tauth.UiError
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The whole view tree and the dialog are built once, in init, so one instance can be shown again
 * and again; each display only replaces the children of the two rows. ctx is used for every view
 * this class creates.
 */
class SharePanelDialog(private val ctx:Context) {
    companion object {
        private val TAG by lazy { SharePanelDialog::class.java.simpleName }

        /**
         * Height of each row container in pixels, converted from 97dp once on first access.
         */
        private val DEF_ITEM_HEIGHT by lazy { 97.dp.toInt() }

        private val DEF_ITEM_ICON_SIZE by lazy { 44.dp.toInt() }

        private val BOTTOM_SPACE by lazy { 20.dp.toInt() }

        /**
         * Maximum number of items per row and the slot count each non-empty row is padded to;
         * display drops list entries past this count.
         */
        private const val ROW_ITEM_COUNT = 6
    }




    /**
     * Receives panel events. activityCtxForShare has no default and must be supplied; only
     * onClickedShareItem has a working default body.
     */
    interface Callback {

        val activityCtxForShare : Activity?

        fun onPanelShow() {}
        fun onPanelClose() {}
        /**
         * Does nothing at all, not even the report, unless activityCtxForShare is non-null and its
         * getPageContext() is non-null. A branch that returns early, such as a missing app, also
         * skips the report at the end.
         */
        fun onClickedShareItem(item : SharePlatformBean, view: View, shareReportBean: ShareReportBean) {
            activityCtxForShare?.takeIf { it.getPageContext() != null }?.let {
                // The launcher icon is turned into a bitmap on every click, but only the QQ
                // branches use it, as a cover saved to a file when the card has no image URL.
                val mDrawable= it.resources.getDrawable(R.mipmap.ic_launcher,null)
                val bitmap= WeiBoModule.drawableToBitmap(mDrawable)
                val act=it
                // Shows a toast for each WeChat result; it is shared by the chat and moments
                // branches.
                val wxListener= object : WeChatShareResultListener{
                    override fun onSuccess() {
                        ToastUtil.showToast(act,"分享成功")
                    }

                    override fun onCancel() {
                        ToastUtil.showToast(act,"分享取消")

                    }

                    override fun onError(error: String?) {
                        ToastUtil.showToast(act,"分享失败")
                    }
                }
                // Calls each super implementation first, then shows a result toast for QQ and QQ
                // zone shares.
                val qqListener= object : ShareUiListener {
                    override fun onWarning(i: Int) {
                        super.onWarning(i)
                    }

                    override fun onComplete(o: Any) {
                        super.onComplete(o)
                        ToastUtil.showToast(act,"分享成功")
                    }

                    override fun onCancel() {
                        super.onCancel()
                        ToastUtil.showToast(act,"分享取消")
                    }

                    override fun onError(uiError: UiError?) {
                        super.onError(uiError)
                        ToastUtil.showToast(act,"分享失败")
                    }
                }

                // The report below runs as soon as a branch finishes without returning, so it does
                // not wait for the share result. For the Glide branches it runs while the image is
                // still loading.
                when (item.type) {
                    SharePlatformType.WE_CHAT ->{
                        if(!WeChatSdk.isInstallWechat()){
                            ToastUtil.showToast(act,"本机未安装微信")
                            return
                        }else{
                            // The thumbnail is loaded at 150 by 150 through the application
                            // context, so the request is not tied to the activity's lifecycle. If
                            // the load fails, the card is still shared, with a null image.
                            Glide.with(MainApplication.getInstance()!!.applicationContext)
                                .asBitmap().override(150, 150)
                                .load(item.shareCardImgUrl)
                                .into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        WeChatSdk.shareToWechatWithLink(
                                            resource,
                                            item.shareCardTitle,
                                            item.shareCardContent,
                                            item.shareCardLink,act, wxListener
                                        )
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        WeChatSdk.shareToWechatWithLink(
                                            null,
                                            item.shareCardTitle,
                                            item.shareCardContent,
                                            item.shareCardLink,act, wxListener
                                        )
                                    }
                                })
                        }

                    }
                    // Same flow as the WeChat branch, but the card goes to moments through
                    // shareCardToMoment.
                    SharePlatformType.WE_CHAT_MOMENTS -> {
                        if(!WeChatSdk.isInstallWechat()){
                            ToastUtil.showToast(act,"本机未安装微信")
                            return
                        }else{
                            Glide.with(MainApplication.getInstance()!!.applicationContext)
                                .asBitmap().override(150, 150)
                                .load(item.shareCardImgUrl)
                                .into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        WeChatSdk.shareCardToMoment(
                                            resource,
                                            item.shareCardTitle,
                                            item.shareCardContent,
                                            item.shareCardLink,act, wxListener
                                        )
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        WeChatSdk.shareCardToMoment(
                                            null,
                                            item.shareCardTitle,
                                            item.shareCardContent,
                                            item.shareCardLink,act, wxListener
                                        )
                                    }
                                })
                        }
                    }
                    SharePlatformType.QQ -> {
                        if(!QQModule.isInstallQQ()){
                            ToastUtil.showToast(act,"本机未安装QQ")
                            return
                        }else{
                            // When the card has no image URL, the launcher bitmap is first written
                            // to the app's external pictures directory. If the bitmap is null or
                            // the save fails, the method returns without sharing or reporting.
                            // QQModule.shareCard still receives the blank URL.
                            if(item.shareCardImgUrl.isBlank()){
                                val flag=bitmap != null && WeChatShare.saveBitmap1(bitmap,File(act.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qq分享封面.png").toString())
                                if(!flag){
                                    return
                                }
                            }
                            QQModule.shareToQQ(
                                qqListener,
                                act,
                                QQModule.shareCard(
                                    item.shareCardImgUrl,
                                    item.shareCardTitle,
                                    item.shareCardContent,
                                    item.shareCardLink,act
                                )
                            )
                        }
                    }
                    // Same flow as the QQ branch, except that shareToQQZone is used and shareCard
                    // gets isToQQZone = true.
                    SharePlatformType.QQ_ZONE -> {
                        if(!QQModule.isInstallQQ()){
                            ToastUtil.showToast(act,"本机未安装QQ")
                            return
                        }else{
                            if(item.shareCardImgUrl.isBlank()){
                                val flag=bitmap != null && WeChatShare.saveBitmap1(bitmap,File(act.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qq分享封面.png").toString())
                                if(!flag){
                                    return
                                }
                            }
                            QQModule.shareToQQZone(
                                qqListener,
                                act,
                                QQModule.shareCard(
                                    item.shareCardImgUrl,
                                    item.shareCardTitle,
                                    item.shareCardContent,
                                    item.shareCardLink,act, isToQQZone = true
                                )
                            )
                        }
                    }
                    SharePlatformType.WEIBO -> {
                        if (!WeiBoModule.isInstallWeiBo()) {
                            ToastUtil.showToast(act, "本机未安装微博")
                            return
                        } else {
                            // Weibo loads a larger image, up to 1200 by 1200, and passes no result
                            // listener, so no toast follows. The text is the title plus a space
                            // and the content when the content is non-empty: title "A" with
                            // content "B" gives "A B", and null or "" content gives "A".
                            Glide.with(MainApplication.getInstance()!!.applicationContext)
                                .asBitmap().override(1200, 1200)
                                .load(item.shareCardImgUrl)
                                .into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        WeiBoModule.doWeiBoShareTextAndImg(
                                            resource,
                                            item.shareCardTitle + (item.shareCardContent.orEmpty()
                                                .takeIf { it.isNotEmpty() }?.let { " $it" }
                                                ?: ""),
                                            item.shareCardLink,
                                            act
                                        )
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        WeiBoModule.doWeiBoShareTextAndImg(
                                            null,
                                            item.shareCardTitle + (item.shareCardContent.orEmpty()
                                                .takeIf { it.isNotEmpty() }?.let { " $it" }
                                                ?: ""),
                                            item.shareCardLink,
                                            act
                                        )
                                    }
                                })
                        }


                    }
                    // The toast appears only when tryCopyToClipboard returns true; the report
                    // below runs either way.
                    SharePlatformType.TO_COPY_LINK -> {
                        if (StringUtils.tryCopyToClipboard(act, item.shareCardLink)) {
                            ToastUtil.showToast(act, "复制成功")
                        }
                    }
                    else -> {}
                }
                // A fresh ShareReport bound to the activity is created for each click.
                val repo = ShareReport(act)
                repo.report(shareReportBean = shareReportBean)


            }

        }
        /**
         * No-op by default; the extra row calls it for any non-placeholder item.
         */
        fun onClickedExtItem(item : ISharePanelItem, view: View) {}
    }

    /**
     * Minimal contract for a slot in either row; the first row only reacts to items that are also
     * SharePlatformBean.
     */
    interface ISharePanelItem {

        val displayName : String

        @get:DrawableRes
        val iconResId : Int

    }

    /**
     * A single anonymous instance that marks padding slots. It has no custom equals, so
     * isPlaceholder matches only this exact object, never another item with the same values.
     */
    private val emptyItem by lazy {
        object: ISharePanelItem {
            override val displayName: String = ""
            override val iconResId: Int = 0
        }
    }

    private fun isPlaceholder(item : ISharePanelItem) : Boolean = item == emptyItem

    private val dialog: BottomUIDialog

    /**
     * Set by display and cleared after the first real item click. Closing with the close button or
     * by tapping outside leaves it set until the next display replaces it.
     */
    private var outerDelegate : Callback? = null

    /**
     * The panel's own parameter object, configured in init and assigned to the dialog again on
     * every display.
     */
    private val dialogParams: UiDialogParams

    init {
        dialog = BottomUIDialog(fabricateContentView())
        // Cancelable by back press and by tapping outside, full width, on a white rectangle whose
        // corner radii are 8dp, 8dp, 0 and 0.
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            backgroundDrawable = (buildShapeRect(R.color.bsc_color_white, cornersEachRadiusPx = floatArrayOf(8.dp, 8.dp, 0f, 0f)))
        }
    }
    /**
     * The getter returns a copy, so editing the returned value has no effect until it is assigned
     * back. The setter merges into dialogParams, and the change reaches the dialog on the next
     * display.
     */
    var dialogConfig : UiDialogParams
    get() = dialogParams.copy()
    set(value) {
        dialogParams.update(value)
    }

    private val shareReport by lazy {
        ShareReport(ctx)
    }

    /**
     * A null title becomes empty text. With disableReportShareEvent the bean is swapped for a
     * NOT_SUPPORT one, which ShareReport.report ignores.
     */
    fun display(
        shareReportBean : ShareReportBean = ShareReportBean.createShareNotSupport(),
        title : String? = "分享至",
        fragmentManager: FragmentManager,
        shareItemList : List<SharePlatformBean>,
        extItemList: List<ISharePanelItem>? = null,  // 扩展item, 不要超过 6个
        disableReportShareEvent : Boolean = false,


        callback : Callback

    ) {
        outerDelegate = callback
        titleView.text = title.orEmpty()
        // Extra entries are dropped: a list of 8 platforms shows only the first 6.
        inflateShareItems(shareItemList.take(ROW_ITEM_COUNT),if (disableReportShareEvent) ShareReportBean.createShareNotSupport() else shareReportBean)
        // A null or empty extra list still goes through inflateExtItems, with an empty list, so
        // that the previous display's extra items are cleared and the row is hidden.
        extItemList?.takeIf { it.isNotEmpty() }?.let {
            inflateExtItems(it.take(ROW_ITEM_COUNT))
        } ?: run {
            inflateExtItems(emptyList())
        }

        // Assigned again before each show so that changes made through dialogConfig take effect.
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
    }


    // Pads a non-empty row with empty slots up to ROW_ITEM_COUNT so the items keep equal widths.
    private fun appendPlaceholderIfNeeded(list: List<ISharePanelItem>) : List<ISharePanelItem> {
        val tmp = mutableListOf<ISharePanelItem>()
        // Example: 4 items get 2 placeholders, for 6 slots. 6 or more items get none. An empty
        // list stays empty, so its row ends up with no children.
        if (list.isNotEmpty()) {

            if (ROW_ITEM_COUNT - list.size > 0) {
                repeat(ROW_ITEM_COUNT - list.size) {
                    tmp.add(emptyItem)
                }
            }

        }
        return if (tmp.isNotEmpty()) {
            list + tmp
        } else {
            list
        }
    }

    /**
     * Clears the share row and adds one view per padded slot. The shareReportBean given here is
     * captured by every listener in the row.
     */
    private fun inflateShareItems(list: List<ISharePanelItem>,shareReportBean : ShareReportBean) {
        shareItemContainer.removeAllViews()
        appendPlaceholderIfNeeded(list).forEach {item ->
            val view = fabricateItemView(item)
            shareItemContainer.addView(view)
            view
                .also { view ->
                    view.setOnClickListener {
                        // Placeholders and any item that is not a SharePlatformBean ignore the
                        // tap. The order is dismiss, then the callback, then clearing it, so a
                        // second tap cannot call the callback again.
                        if (!isPlaceholder(item) && item is SharePlatformBean) {
                            dialog.dismissDialog()
                            outerDelegate?.onClickedShareItem(item, view,shareReportBean=shareReportBean)
                            outerDelegate = null
                        }
                    }
                }
        }
    }

    /**
     * Same rebuild as the share row, but any non-placeholder item triggers onClickedExtItem.
     */
    private fun inflateExtItems(list: List<ISharePanelItem>) {
        extItemContainer.removeAllViews()
        appendPlaceholderIfNeeded(list).forEach {item ->
            val view = fabricateItemView(item)
            extItemContainer.addView(view)
            view
                .also { view ->
                    view.setOnClickListener {
                        if (!isPlaceholder(item)) {
                            dialog.dismissDialog()
                            outerDelegate?.onClickedExtItem(item, view)
                            outerDelegate = null
                        }
                    }
                }
        }
        // Only an empty list leaves no children, so the row is hidden exactly when no extra items
        // were given. A non-empty list is padded to 6 slots and shown.
        extItemContainer.visibility = if (extItemContainer.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Every slot gets weight 1 and the full row height, so the six slots share the row width. A
     * placeholder stays an empty layout that only holds its share of the width.
     */
    private fun fabricateItemView(item: ISharePanelItem) : LinearLayout {
        val itemLayout = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearParams(
                matchHeight = true,
                weight = 1f
            )
        }
        if (!isPlaceholder(item)) {
            itemLayout.gravity = Gravity.CENTER
            val itemIcon = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(
                    widthPX = DEF_ITEM_ICON_SIZE,
                    heightPX = DEF_ITEM_ICON_SIZE
                )
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                // If the drawable lookup yields null, the image is cleared, not left with an old
                // drawable.
                this.resources.getCompatDrawable(
                    item.iconResId
                )?.let {
                    setImageDrawable(it)
                } ?: setImageDrawable(null)
                // The corner radius of 90dp is far more than half of the 44dp icon size, with a
                // thin gray stroke around the icon.
                background = buildShapeRect(cornersRadiusPx = 90.dp,
                    strokeWidthPx = 0.8f.dp.toInt(),
                    strokeColorId = R.color.color_E7E7E7)
            }
            itemLayout.addView(itemIcon)
            val itemText = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = LinearParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_L))
                setTextColor(resources.getCompatColor(R.color.color_8E8E98))
                text = item.displayName
            }.apply { updateMargins(top = 7.dp.toInt()) }

            itemLayout.addView(itemText)
        }
        return itemLayout
    }

    /**
     * These four views are assigned inside fabricateContentView, which runs from init, so they are
     * set before any other method can read them.
     */
    private lateinit var titleView: TextView

    private lateinit var closeBtn : View

    private lateinit var shareItemContainer : ViewGroup

    private lateinit var extItemContainer : ViewGroup

    /**
     * Builds the panel's layout. Each child gets a generated id because ConstraintSet locates
     * views by id. The close button's listener reads dialog only when clicked, which is after init
     * has assigned it.
     */
    private fun fabricateContentView() : ConstraintLayout {
        val contentLayout = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(matchWidth = true)
            updatePaddings(bottom = BOTTOM_SPACE)
        }

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 40.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }



        // Only dismisses the dialog; the stored callback is left in place.
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 40.dp.toInt(),
                heightPX = 40.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            this.resources.getCompatDrawable(
                R.drawable.ic_negative
            )?.let {
                setImageDrawable(it)
            } ?: setImageDrawable(null)
            setOnClickListener {
                dialog.dismissDialog()
            }
        }

        shareItemContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = DEF_ITEM_HEIGHT
            )
        }

        extItemContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = DEF_ITEM_HEIGHT
            )
        }

        contentLayout.addAll(
            titleView,
            closeBtn,
            shareItemContainer,
            extItemContainer,
        )

        // clone must come after addAll, because it copies the constraints of the children already
        // in contentLayout.
        val cs = ConstraintSet()
        cs.clone(contentLayout)

        with(cs) {
            top_to_top_of_parent(titleView)
            // The title spans the width with 40dp margins on both sides, which keeps its centered
            // text clear of the 40dp close button pinned to the top end.
            fill_horizontal_of_parent(titleView, 40.dp.toInt())

            top_to_top_of_parent(closeBtn)
            end_to_end_of_parent(closeBtn)

            top_to_bottom_of(shareItemContainer, titleView)
            fill_horizontal_of_parent(shareItemContainer)

            // The extra row sits under the share row and is pinned to the bottom of the parent,
            // above the 20dp bottom padding.
            top_to_bottom_of(extItemContainer, shareItemContainer)
            bottom_to_bottom_of_parent(extItemContainer)
            fill_horizontal_of_parent(extItemContainer)

            applyTo(contentLayout)
        }

        return contentLayout
    }

    /**
     * Sends a share event to the backend through ProductDetailRepository. Only SKU and POST
     * produce a request; NOT_SUPPORT sends nothing.
     */
    class ShareReport(val ctx: Context) {

        enum class ShareType {
            SKU, POST, NOT_SUPPORT
        }

        private val repository : ProductDetailRepository by lazy {
            ProductDetailRepository()
        }

        fun report(shareReportBean : ShareReportBean) {
            CoroutineScope(Dispatchers.Main).apply {
                if (!isActive) {
                    return
                }
                // Each call starts its own coroutine on the main dispatcher, and the result of
                // reportShare is not used.
                launch {
                    when (shareReportBean.shareType) {
                        // For a SKU, shareId is sent as the SKU id together with siteArea; for a
                        // POST, shareId is sent as the post id with no area.
                        ShareType.SKU -> {
                            repository.reportShare(
                                reportParams = ShareActionParams.createShareSkuParams(
                                    skuId = shareReportBean.shareId,
                                    area = shareReportBean.siteArea
                                )
                            )
                        }
                        ShareType.POST -> {
                            repository.reportShare(
                                reportParams = ShareActionParams.createSharePostParams(
                                    postId = shareReportBean.shareId
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }

        }
    }
}
