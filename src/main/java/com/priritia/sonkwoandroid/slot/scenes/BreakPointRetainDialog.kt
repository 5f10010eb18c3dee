/*
 * Builds and shows a bottom-sheet dialog that lists recommendation slots (flash sale, three-column
 * random, Steam bind, focus SKU and ad title) and reports tracking events for show, dismiss and
 * slot clicks. The constructor builds the content view once, creating every slot view hidden, then
 * configures the BottomUIDialog params and a dismiss listener. Each call to show stores the scene,
 * current SKU and callback, clears the scroll container, re-adds the slots that have data in the
 * order of allSlotList, and then shows the dialog. Slot click handlers report the click, dismiss
 * the dialog and forward to the stored callback. The tracking code reads the scene, SKU and
 * callback fields, so it only posts events after show has set them.
 */
package com.priritia.sonkwoandroid.slot.scenes

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.getHeightByRatio
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.AdTitleSlotView
import com.priritia.sonkwoandroid.slot.BaseRecommendSlotUIData
import com.priritia.sonkwoandroid.slot.FlashSaleRecomSlotView
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotUIData
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotView
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotUIData
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotView
import com.priritia.sonkwoandroid.slot.scenes.BreakPointRetainHandler.SCENES

/**
 * Owns one BottomUIDialog and one set of slot views, all created in init and reused on every show
 * call.
 */
class BreakPointRetainDialog(private val ctx: Context) {

    /**
     * Same object as dialog.params, so changing its fields configures the live dialog.
     */
    private val dialogParams: UiDialogParams
    private val dialog: BottomUIDialog

    /**
     * The getter returns the result of dialogParams.copy() rather than the live object. Assigning
     * a value goes through update on the live params.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }


    /**
     * Runs before the lateinit fields below are written by fabricateContentView. That works
     * because lateinit fields have no initializer to overwrite them. The nullable fields further
     * down do have initializers, which run after this block, so anything init assigned to them
     * would be reset to null.
     */
    init {
        // The content view must exist before the dialog, so fabricateContentView runs first and
        // fills in every view field as a side effect.
        dialog = BottomUIDialog(fabricateContentView())

        dialogParams = dialog.params
        dialogParams.cancelable = true
        dialogParams.cancelableOutside = true
        dialogParams.isMatchWidth = true
        // Rounds the first two corner radii by 10dp and leaves the last two square, with a white
        // fill.
        dialogParams.backgroundDrawable =
            buildShapeRect(
                solidColorId = R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        // Nothing is done on show, because show() reports its own event right after dialog.show.
        dialogParams.dialogListener = object : UiDialogListener {
            override fun onDialogShow(dialog: IUIDialog) {

            }

            // Reports a dismiss event for whatever dismissal the dialog reports to this listener.
            // In the give-away scene the tracking code drops dismiss events.
            override fun onDialogDismiss(dialog: IUIDialog) {
                trackRetainDialog(onDismiss = true)
            }
        }
    }


    /**
     * Title, close button and scroll views are assigned in fabricateContentView and never
     * replaced.
     */
    private lateinit var titleView: TextView
    private lateinit var closeBtn: View
    private lateinit var scroller: NestedScrollView
    private lateinit var scrollContainer: LinearLayout

    /**
     * Two separate FlashSaleRecomSlotView instances, so the flash-sale slot and the three-column
     * slot can both appear in one dialog.
     */
    private lateinit var flashSaleSlot: FlashSaleRecomSlotView
    private lateinit var threeColumnRandomSlot: FlashSaleRecomSlotView
    private lateinit var steamBindSlot: SteamBindRecomSlotView
    private lateinit var focusSkuSlot: FocusSkuRecomSlotView
    private lateinit var adSlotView: AdTitleSlotView

    // 当前sku信息
    private var nowSkuInfo: SkuRoutingParamBean? = null

    //当前场景
    private var retainScene: SCENES? = null

    /**
     * Set by show and read by the click handlers and the tracking code. Before the first show it
     * is null, so those calls do nothing.
     */
    private var outerDelegate: Callback? = null

    /**
     * Merges the callbacks of every slot view, so the flash-sale handlers can use Kotlin
     * delegation (`by callback`) to forward every method they don't override.
     */
    interface Callback :
        FlashSaleRecomSlotView.Callback,
        SteamBindRecomSlotView.Callback,
        FocusSkuRecomSlotView.Callback,
        AdTitleSlotView.Callback {

        fun onBreakPointRetainDialogCloseBtnClicked(view: View)

        /**
         * Read only by the tracking code in the give-away scene. A null result, or a null id or
         * area, drops that event.
         */
        fun getGiveAwayData(): GiveAwayBizData?
    }

    /**
     * Precondition: the object must be fully constructed, because this method relies on the slot
     * views built in init.
     */
    fun show(
        data: BreakPointRetainUIData,
        scene: SCENES,
        currentSkuInfo: SkuRoutingParamBean?,
        fragmentManager: FragmentManager,
        callback: BreakPointRetainDialog.Callback
    ) {
        retainScene = scene
        nowSkuInfo = currentSkuInfo
        outerDelegate = callback
        // Detaches all slots first, so slots whose data vanished since the last show are not left
        // in place. The order of views then follows allSlotList.
        scrollContainer.removeAllViews()
        // Duplicate types map to the same view. For example, a list [FLASH_SALE,
        // FLASH_SALE_RANDOM] inflates flashSaleSlot twice, but the indexOfChild check adds it only
        // once, at the first position.
        data.allSlotList.forEach { slotData ->
            when (slotData.slotType) {
                RecommendSlotEnum.FLASH_SALE, RecommendSlotEnum.FLASH_SALE_RANDOM -> {
                    val flashSaleSlotData = data.flashSaleSlotDataExcluded
                    // The slot is shown only when its data exists and has at least one SKU. With
                    // an empty skuList the view stays GONE.
                    val vis = if (flashSaleSlotData != null && flashSaleSlotData.skuList.isNotEmpty()) {
                        // Delegation forwards every Callback method except onItemClicked, which is
                        // overridden to report and dismiss first.
                        flashSaleSlot.inflate(flashSaleSlotData, object : FlashSaleRecomSlotView.Callback by callback {
                            override fun onItemClicked(item: PLPItemUIData, view: View) {
                                trackRetainDialog(
                                    onSlotSkuClick = true,
                                    clickedSku = item,
                                    clickedSlot = flashSaleSlotData
                                )
                                // The dialog is dismissed before forwarding, so any page the
                                // callback opens is not covered by this sheet.
                                dismiss()
                                outerDelegate?.onItemClicked(item, view)
                            }
                        })
                        // A view that already has a parent cannot be added again, so it is added
                        // only when it is not yet a child.
                        if (scrollContainer.indexOfChild(flashSaleSlot) == -1) {
                            scrollContainer.addView(flashSaleSlot)
                        }
                        true
                    } else {
                        false
                    }
                    flashSaleSlot.visibility = if (vis) View.VISIBLE else View.GONE
                }

                RecommendSlotEnum.THREE_COLUMN_FIXED_RANDOM -> {
                    val threeColumnSlotData = data.threeColumnSlotDataExcluded
                    // Unlike the flash-sale branch, the SKU list is not checked here: any non-null
                    // data shows the slot.
                    val vis = if (threeColumnSlotData != null) {
                        threeColumnRandomSlot.inflate(threeColumnSlotData, object :
                            FlashSaleRecomSlotView.Callback
                            by callback {
                            override fun onItemClicked(item: PLPItemUIData, view: View) {
                                trackRetainDialog(
                                    onSlotSkuClick = true,
                                    clickedSku = item,
                                    clickedSlot = threeColumnSlotData
                                )
                                dismiss()
                                outerDelegate?.onItemClicked(item, view)
                            }
                        })
                        if (scrollContainer.indexOfChild(threeColumnRandomSlot) == -1) {
                            scrollContainer.addView(threeColumnRandomSlot)
                        }
                        true
                    } else {
                        false
                    }
                    threeColumnRandomSlot.visibility = if (vis) View.VISIBLE else View.GONE
                }

                RecommendSlotEnum.STEAM_BIND -> {
                    val steamBindData = data.steamBindSlotData
                    // Hidden when the user is logged in and has already bound Steam. For example,
                    // a logged-out user with non-null data sees the slot, and a logged-in user
                    // with hasBindSteam true never does.
                    val vis = if (MainActivity.isLogin() && MainActivity.userInfo?.hasBindSteam == true) {
                        false
                    } else if (steamBindData != null) {
                        // A plain implementation, not delegation: only the Steam bind click is
                        // handled, and it is forwarded through outerDelegate.
                        steamBindSlot.inflate(steamBindData, object : SteamBindRecomSlotView.Callback {
                            override fun onClickedSteamBindRecomSlot(data: SteamBindRecomSlotUIData, view: View) {
                                trackRetainDialog(onSlotSkuClick = true, clickedSlot = steamBindData)
                                dismiss()
                                outerDelegate?.onClickedSteamBindRecomSlot(data, view)
                            }
                        })
                        if (scrollContainer.indexOfChild(steamBindSlot) == -1) {
                            scrollContainer.addView(steamBindSlot)
                        }
                        true
                    } else {
                        false
                    }
                    steamBindSlot.visibility = if (vis) View.VISIBLE else View.GONE
                }
                RecommendSlotEnum.FOCUS_SKU -> {
                    val focusSkuData = data.focusSkuSlotDataExcluded
                    val vis = if (focusSkuData != null) {
                        // The focus SKU click reports only slot-level data, because no clickedSku
                        // is passed.
                        focusSkuSlot.inflate(focusSkuData, object : FocusSkuRecomSlotView.Callback {
                            override fun onClickedFocusSkuRecomSlot(data: FocusSkuRecomSlotUIData, view: View) {
                                trackRetainDialog(onSlotSkuClick = true, clickedSlot = focusSkuData)
                                dismiss()
                                outerDelegate?.onClickedFocusSkuRecomSlot(data, view)
                            }
                        })
                        if (scrollContainer.indexOfChild(focusSkuSlot) == -1) {
                            scrollContainer.addView(focusSkuSlot)
                        }
                        true
                    } else {
                        false
                    }
                    focusSkuSlot.visibility = if (vis) View.VISIBLE else View.GONE
                }
                RecommendSlotEnum.AD_TITLE -> {
                    val adTitleSlotData = data.adTitleSlotDataExcluded
                    val vis = if (adTitleSlotData != null) {
                        adSlotView.inflate(adTitleSlotData, object : AdTitleSlotView.Callback {
                            // Ad clicks are neither reported nor followed by a dismiss. They go
                            // straight to the callback.
                            override fun onClickAdImage(item: AdTitleSlotUIData) {
                                outerDelegate?.onClickAdImage(item)
                            }
                        })
                        if (scrollContainer.indexOfChild(adSlotView) == -1) {
                            scrollContainer.addView(adSlotView)
                        }
                        true
                    } else {
                        false
                    }
                    adSlotView.visibility = if (vis) View.VISIBLE else View.GONE
                }
                else -> {

                }
            }
        }



        // The show event is reported after dialog.show, when the scene and SKU fields are already
        // set.
        dialog.show(fragmentManager, TAG)
        trackRetainDialog(onShow = true)
    }


    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Exactly one event per call. The flags are checked in the order show, dismiss, slot click.
     * With none set, or when any needed value is null, the method returns early and posts nothing.
     * Every exception is swallowed, so tracking can never break the dialog.
     */
    private fun trackRetainDialog(
        onShow: Boolean = false,
        onDismiss: Boolean = false,
        onSlotSkuClick: Boolean = false,
        clickedSku: PLPItemUIData? = null,
        clickedSlot: BaseRecommendSlotUIData? = null
    ) {
        try {
            // The event type is picked from the first flag that is true. The else branch exits
            // without posting.
            val type = when {
                onShow -> "visitPage"
                onDismiss -> "sd_recl_click"
                onSlotSkuClick -> "index_recommendSlot_click"
                else -> return
            }
            val params = mutableMapOf<String, Any>()
            when {
                onShow || onDismiss -> {// 显示消失
                    // With no scene (before any show) the event is dropped.
                    when (retainScene ?: return) {
                        SCENES.IN_PDP -> {
                            // The same scene uses different page names: "sd_re" when shown and
                            // "sd" when dismissed.
                            val pageName = if (onShow) "sd_re" else "sd"
                            params["page_name"] = pageName
                            // The event is posted only when both the SKU id and the area are
                            // known. If either is null, nothing is sent.
                            params["pa01"] = nowSkuInfo?.skuId ?: return
                            params["pa02"] = nowSkuInfo?.skuArea ?: return
                        }

                        SCENES.IN_SEC_KIL_HALL -> {
                            val page = if (onShow) "skc_re" else "skc"
                            params["page_name"] = page
                        }

                        SCENES.IN_GIVE_AWAY_HALL -> {
                            if (onShow.not()) {
                                // 赠送场景关闭时不上报
                                return
                            }
                            params["page_name"] = "fg_re"
                            // getGiveAwayData is called once for each field, and each call must
                            // return non-null data.
                            params["pa01"] = (outerDelegate?.getGiveAwayData()?.giveAwayId ?: return)
                            params["pa02"] = (outerDelegate?.getGiveAwayData()?.siteArea?.key ?: return)
                        }
                    }
                }

                // Page names here do not follow the show/dismiss pattern. For example, the seckill
                // hall reports "skc" for clicks but "skc_re" when shown.
                onSlotSkuClick -> { // 点击sku
                    when (retainScene ?: return) {
                        SCENES.IN_PDP -> {
                            params["page_name"] = "sd_re"
                        }

                        SCENES.IN_GIVE_AWAY_HALL -> {
                            params["page_name"] = "fg_re"
                        }

                        SCENES.IN_SEC_KIL_HALL -> {
                            params["page_name"] = "skc"
                        }
                    }
                    // A click without slot data is dropped. After this line the smart cast makes
                    // clickedSlot non-null for the next line.
                    params["custom_id"] = (clickedSlot ?: return).slotId
                    params["kind"] = clickedSlot.slotType.kind
                    // SKU fields are added only for item clicks from the flash-sale and
                    // three-column slots. Steam bind and focus SKU clicks pass no item.
                    clickedSku?.let {
                        params["sku_id"] = it.skuId
                        params["pa01"] = it.area
                        params["sku_tag"] = it.parseSkuTrackTagValue()
                    }
                    // Give-away clicks also need the give-away id. If it is missing, the whole
                    // click event is dropped.
                    when (retainScene ?: return) {
                        SCENES.IN_GIVE_AWAY_HALL -> {
                            params["pa05"] = (outerDelegate?.getGiveAwayData()?.giveAwayId ?: return)
                        }
                        else -> {}
                    }
                }
            }
            // Reached only when no early return fired above.
            Tracker.postTrackTryDirectly(type, params)
        } catch (e: Exception) {
        }
    }


    /**
     * 构建弹窗内容视图
     */
    private fun fabricateContentView(): ConstraintLayout {
        // The root view holds the title, the close button and the scroller, with BOTTOM_SPACE
        // passed to updatePaddings.
        val container = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(matchWidth = true)
            updatePaddings(null, null, null, null, null, BOTTOM_SPACE)
        }

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "别着急离开，你可能还喜欢..."
            updatePaddings(15.dp.toInt())
            // Replaces the centered gravity set above, so the title text is start-aligned and
            // vertically centered.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            background = resources.getCompatDrawable(R.drawable.bg_sku_detail_ratain_recom_dialog_title)
        }



        // The button is 44dp square, the same height as the title, and sits over the title's end
        // edge through the constraints below.
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            // The dialog is dismissed first, then the click is forwarded. Before any show,
            // outerDelegate is null and only the dismiss happens.
            setOnClickListener {
                dismiss()
                outerDelegate?.onBreakPointRetainDialogCloseBtnClicked(it)
            }
        }
        // Slot views are only created and hidden here. show() decides whether each one is attached
        // to scrollContainer and visible.
        flashSaleSlot = FlashSaleRecomSlotView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchWidth = true
            ).apply {
                updateMargins(bottom = 5.dp.toInt())
            }
            ObnotroUIUtil.hide(this)
        }
        steamBindSlot = SteamBindRecomSlotView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchWidth = true
            ).apply {
                updateMargins(bottom = 15.dp.toInt())
            }
            ObnotroUIUtil.hide(this)
        }
        focusSkuSlot = FocusSkuRecomSlotView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchWidth = true
            ).apply {
                updateMargins(bottom = 15.dp.toInt())
            }
            ObnotroUIUtil.hide(this)
        }
        adSlotView = AdTitleSlotView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchWidth = true
            ).apply {
                updateMargins(bottom = 5.dp.toInt())
            }
            ObnotroUIUtil.hide(this)
        }
        threeColumnRandomSlot = FlashSaleRecomSlotView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchWidth = true
            ).apply {
                updateMargins(bottom = 15.dp.toInt())
            }
            ObnotroUIUtil.hide(this)
        }



        // Its maximum height comes from getHeightByRatio, so a long slot list scrolls instead of
        // growing the sheet without limit.
        scroller = NestedScrollView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            ).apply {
                matchConstraintMaxHeight = getHeightByRatio()
            }
        }
        // This is the only child of the NestedScrollView, and every slot view goes inside it.
        scrollContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = viewGroupParams(
                matchWidth = true
            ).apply { bottomMargin = 15.dp.toInt() }
        }
        scroller.addAll(scrollContainer)



        container.addAll(
            titleView, closeBtn, scroller,
        )


        // The constraints place the title at the top across the full width, the close button at
        // the top-end corner, and the scroller below the title across the full width. The views
        // must be added before cloning so the set knows their ids.
        ConstraintSet().let {
            it.clone(container)
            // 标题
            it.top_to_top_of_parent(
                src = titleView
            )
            it.fill_horizontal_of_parent(
                src = titleView
            )
            // 关闭按钮
            it.top_to_top_of_parent(
                src = closeBtn
            )
            it.end_to_end_of_parent(
                src = closeBtn
            )
            // 容器内容
            it.top_to_bottom_of(
                src = scroller,
                dst = titleView
            )
            it.fill_horizontal_of_parent(
                src = scroller
            )


            it.applyTo(container)
        }
        return container
    }

    companion object {
        /**
         * The fragment tag passed to dialog.show.
         */
        private val TAG by lazy {
            "BreakPointRetainDialog"
        }

        /**
         * Computed lazily, so the dp conversion runs on first access and not when the class loads.
         */
        private val BOTTOM_SPACE by lazy {
            10.dp.toInt()
        }
    }
}
