/*
 * Builds a vertical recommendation block from BreakPointRetainUIData: a fixed title, then one
 * reusable view for each slot type, attached in the order the data's allSlotList lists them.
 * inflate clears all children and re-adds the title. For each listed slot type it fills the
 * matching view, attaches it if it is not already a child, and shows or hides it depending on
 * whether that slot's data is present. Clicks inside a slot first go through trackRetainDialog and
 * are then forwarded to the Callback given to the most recent inflate call. That callback also
 * supplies the lifecycle owner, the tracking scene and the give-away data.
 */
package com.priritia.sonkwoandroid.slot.layout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.AdTitleSlotView
import com.priritia.sonkwoandroid.slot.BaseRecommendSlotUIData
import com.priritia.sonkwoandroid.slot.FlashSaleRecomSlotUIData
import com.priritia.sonkwoandroid.slot.FlashSaleRecomSlotView
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotUIData
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotView
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotUIData
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotView
import com.priritia.sonkwoandroid.slot.scenes.BreakPointRetainUIData

class BreakPointRecomLayout(context: Context) : LinearLayout(context) {

    //<editor-fold desc="#callback">
    interface Callback :
        SteamBindRecomSlotView.Callback,
        FocusSkuRecomSlotView.Callback,
        AdTitleSlotView.Callback {
        /**
         * Called after the flash-sale slot click has been tracked; item is the clicked product and
         * view is the clicked item view.
         */
        fun onFlashSaleRecomSlotClicked(sku: PLPItemUIData, view: View)

        /**
         * Called for the three-column random slot, which reuses FlashSaleRecomSlotView as a
         * separate instance.
         */
        fun onThreeColumnRandomRecomSlotClicked(sku: PLPItemUIData, view: View)

        /**
         * Slot callbacks read this through getters at the moment they ask, so they always get the
         * current delegate's value.
         */
        val lifecycleOwnerIns: LifecycleOwner?

        val giveAwayData: GiveAwayBizData?

        val breakPointRecomLayoutScenes: SCENES?
    }

    /**
     * Tracking scene. Its only entry is IN_GIVE_AWAY_HALL, and a null scene from the callback
     * means no click event is posted.
     */
    enum class SCENES {
        IN_GIVE_AWAY_HALL;
    }

    /**
     * Replaced on every inflate call and read only when a click happens, so slot callbacks created
     * earlier still forward to the newest delegate.
     */
    private var outerDelegate: Callback? = null

    //</editor-fold>

    //<editor-fold desc="#子view">
    private val titleView: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()

            // The 44dp top margin separates the title from whatever sits above this layout.
            layoutParams = LinearParams().apply { topMargin = 44.dp.toInt() }
            includeFontPadding = false
            gravity = Gravity.CENTER

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))

            setTextColor(resources.getCompatColor(R.color.color_101012))

            textBold()

            textLinesLimit(1)

            text = "或许你还喜欢"

            // The 15dp start padding and the matching decoration drawables at both ends, 5dp from
            // the text, frame the single-line centred title.
            updatePaddings(start = 15.dp.toInt())

            setDrawable(
                start = resources.getCompatDrawable(com.priritia.R.drawable.ic_title_text_side_deco),
                end = resources.getCompatDrawable(com.priritia.R.drawable.ic_title_text_side_deco),
                padding = 5.dp.toInt()
            )
        }

    /**
     * Shared by FLASH_SALE and FLASH_SALE_RANDOM. If both types appear in allSlotList, the view is
     * attached once, at the first position whose data is non-empty, and the later entry fills it
     * again from the same data.
     */
    private val flashSaleSlot: FlashSaleRecomSlotView = FlashSaleRecomSlotView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true).apply {
            updateMargins(bottom = 5.dp.toInt())
        }
        // All slot views start hidden; inflate decides their visibility.
        ObnotroUIUtil.hide(this)
    }

    /**
     * Same view class as flashSaleSlot but a separate instance, so a flash-sale block and a
     * three-column block can both be attached at once.
     */
    private val threeColumnRandomSlot: FlashSaleRecomSlotView = FlashSaleRecomSlotView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true).apply {
            updateMargins(bottom = 15.dp.toInt())
        }
        ObnotroUIUtil.hide(this)
    }

    private val steamBindSlot: SteamBindRecomSlotView = SteamBindRecomSlotView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true).apply {
            updateMargins(bottom = 15.dp.toInt())
        }
        ObnotroUIUtil.hide(this)
    }

    private val focusSkuSlot: FocusSkuRecomSlotView = FocusSkuRecomSlotView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true).apply {
            updateMargins(bottom = 15.dp.toInt())
        }
        ObnotroUIUtil.hide(this)
    }

    /**
     * Assigned in init, which runs after the property initializers above, so it is set before
     * inflate can ever use it.
     */
    private lateinit var adSlotView: AdTitleSlotView

    //</editor-fold>

    init {
        // Vertical orientation makes the children stack in the order inflate adds them, which
        // follows allSlotList.
        this@BreakPointRecomLayout.orientation = VERTICAL
        this@BreakPointRecomLayout.gravity = Gravity.CENTER_HORIZONTAL
        adSlotView = AdTitleSlotView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true).apply {
                updateMargins(bottom = 5.dp.toInt())
            }
            ObnotroUIUtil.hide(this)
        }
    }

    /**
     * Can be called repeatedly. Example: allSlotList [STEAM_BIND, FOCUS_SKU] with a logged-in user
     * who has bound Steam gives title then focus slot. The Steam view is left detached, because
     * removeAllViews already dropped it and it is not added again.
     */
    fun inflate(data: BreakPointRetainUIData, callback: Callback) {
        this.outerDelegate = callback

        ///清除已加入容器的子view
        removeAllViews()

        //挂载标题
        this.addView(titleView)

        // Slot types not handled below fall into the empty else branch and add nothing.
        data.allSlotList.forEach { baseRecommendSlotUIData ->
            when (baseRecommendSlotUIData.slotType) {
                ///挂载限时特卖曝光位
                RecommendSlotEnum.FLASH_SALE, RecommendSlotEnum.FLASH_SALE_RANDOM -> {
                    // Stays false when flashSaleSlotDataExcluded is null or its skuList is empty,
                    // so an empty list hides the slot instead of showing a blank block.
                    var isSlotVisible = false
                    data.flashSaleSlotDataExcluded?.let { flashSaleSlotDataExcluded ->
                        if (flashSaleSlotDataExcluded.skuList.isNotEmpty()) {
                            isSlotVisible = true
                            flashSaleSlot.inflate(
                                flashSaleSlotDataExcluded,
                                object : FlashSaleRecomSlotView.Callback {
                                    override fun onItemClicked(item: PLPItemUIData, view: View) {
                                        trackRetainDialog(
                                            true,
                                            item,
                                            flashSaleSlotDataExcluded
                                        )
                                        outerDelegate?.onFlashSaleRecomSlotClicked(item, view)
                                    }

                                    override val lifecycleOwnerIns: LifecycleOwner?
                                        get() = outerDelegate?.lifecycleOwnerIns
                                })
                            // indexOfChild returns -1 when the view is not a child; checking it
                            // prevents adding the same view twice, which LinearLayout would
                            // reject.
                            if (this@BreakPointRecomLayout.indexOfChild(flashSaleSlot) == -1) {
                                ///未添加到容器中才需要添加
                                this@BreakPointRecomLayout.addView(flashSaleSlot)
                            }
                        }
                    }
                    // When the slot was never attached, setting GONE only changes the detached
                    // view and has no effect on layout.
                    flashSaleSlot.visibility = if (isSlotVisible) VISIBLE else GONE
                }

                ///挂载 steam绑定曝光位
                RecommendSlotEnum.STEAM_BIND -> {
                    var isSlotVisible = false
                    ///仅在未绑定steam时展示steam绑定曝光位
                    val isBindSteam =
                        MainActivity.isLogin() && MainActivity.userInfo?.hasBindSteam == true
                    if (!isBindSteam) {
                        // A null steamBindSlotData hides the slot even when Steam is not bound.
                        data.steamBindSlotData?.let { steamBindSlotData ->
                            isSlotVisible = true

                            steamBindSlot.inflate(
                                steamBindSlotData,
                                object : SteamBindRecomSlotView.Callback {
                                    override fun onClickedSteamBindRecomSlot(
                                        data: SteamBindRecomSlotUIData,
                                        view: View
                                    ) {
                                        // No product is passed, so the tracked event carries only
                                        // the slot fields.
                                        trackRetainDialog(true, clickedSlot = steamBindSlotData)
                                        outerDelegate?.onClickedSteamBindRecomSlot(data, view)
                                    }
                                })
                            if (this@BreakPointRecomLayout.indexOfChild(steamBindSlot) == -1) {
                                ///未添加到容器中才需要添加
                                this@BreakPointRecomLayout.addView(
                                    steamBindSlot
                                )
                            }
                        }
                    }
                    steamBindSlot.visibility = if (isSlotVisible) VISIBLE else GONE
                }

                ///挂载 有货库存的曝光位
                RecommendSlotEnum.FOCUS_SKU -> {
                    var isSlotVisible = false
                    // Unlike the flash-sale branch, the contents are not checked for emptiness;
                    // any non-null data shows the slot.
                    data.focusSkuSlotDataExcluded?.let { focusSkuSlotDataExcluded ->
                        isSlotVisible = true

                        ///有货库存
                        focusSkuSlot.inflate(
                            focusSkuSlotDataExcluded,
                            object : FocusSkuRecomSlotView.Callback {
                                override fun onClickedFocusSkuRecomSlot(
                                    data: FocusSkuRecomSlotUIData,
                                    view: View
                                ) {
                                    trackRetainDialog(true, clickedSlot = focusSkuSlotDataExcluded)
                                    outerDelegate?.onClickedFocusSkuRecomSlot(data, view)
                                }
                            })
                        if (this@BreakPointRecomLayout.indexOfChild(focusSkuSlot) == -1) {
                            ///未添加到容器中才需要添加
                            this@BreakPointRecomLayout.addView(
                                focusSkuSlot
                            )
                        }
                    }
                    focusSkuSlot.visibility = if (isSlotVisible) VISIBLE else GONE
                }

                // The ad slot is attached in the position where AD_TITLE appears in allSlotList,
                // like the other slots.
                RecommendSlotEnum.AD_TITLE -> {
                    var showAdTitleSlot = false
                    data.adTitleSlotDataExcluded?.let { adTitleSlotDataExcluded ->
                        showAdTitleSlot = true

                        adSlotView.inflate(
                            adTitleSlotDataExcluded,
                            object : AdTitleSlotView.Callback {
                                // Ad image clicks are forwarded only; no tracking event is posted
                                // for them.
                                override fun onClickAdImage(data: AdTitleSlotUIData) {
                                    outerDelegate?.onClickAdImage(data)
                                }
                            })
                        if (indexOfChild(adSlotView) == -1) {
                            ///未添加到容器中才需要添加
                            this.addView(
                                adSlotView
                            )
                        }
                    }
                    adSlotView.visibility = if (showAdTitleSlot) VISIBLE else GONE
                }

                // Draws on threeColumnSlotDataExcluded and forwards clicks to
                // onThreeColumnRandomRecomSlotClicked instead of the flash-sale callback.
                RecommendSlotEnum.THREE_COLUMN_FIXED_RANDOM -> {
                    var isSlotVisible = false
                    data.threeColumnSlotDataExcluded?.let { threeColumnSlotDataExcluded ->
                        isSlotVisible = true

                        threeColumnRandomSlot.inflate(
                            threeColumnSlotDataExcluded,
                            object : FlashSaleRecomSlotView.Callback {
                                override fun onItemClicked(item: PLPItemUIData, view: View) {
                                    trackRetainDialog(
                                        true,
                                        item,
                                        threeColumnSlotDataExcluded
                                    )
                                    outerDelegate?.onThreeColumnRandomRecomSlotClicked(item, view)
                                }

                                override val lifecycleOwnerIns: LifecycleOwner?
                                    get() = outerDelegate?.lifecycleOwnerIns
                            })
                        if (this@BreakPointRecomLayout.indexOfChild(threeColumnRandomSlot) == -1) {
                            ///未添加到容器中才需要添加

                            this@BreakPointRecomLayout.addView(threeColumnRandomSlot)
                        }
                    }
                    threeColumnRandomSlot.visibility = if (isSlotVisible) VISIBLE else GONE
                }

                else -> {}
            }
        }
    }

    //<editor-fold desc="#埋点">
    /**
     * 推荐位点击埋点
     * @param onSlotSkuClick          是否为推荐位点击，为 false 时不上报
     * @param clickedSku              被点击的商品（若有）
     * @param clickedSlot             被点击的推荐位
     */
    private fun trackRetainDialog(
        onSlotSkuClick: Boolean = false,
        clickedSku: PLPItemUIData? = null,
        clickedSlot: BaseRecommendSlotUIData? = null
    ) {
        // Every call site inside this class passes true, so this guard only matters for callers
        // that rely on the default.
        if (!onSlotSkuClick) {
            return
        }
        // runCatching catches any exception thrown while building the map or posting. Each
        // return@runCatching leaves without posting anything.
        kotlin.runCatching {
            mutableMapOf<String, Any?>().let { tMap ->
                when (outerDelegate?.breakPointRecomLayoutScenes
                    ?: return@runCatching) {
                    // The only scene case. Reaching it requires a non-null scene from the current
                    // delegate.
                    SCENES.IN_GIVE_AWAY_HALL -> {
                        tMap["page_name"] = "fg"
                        // Without a slot there is no custom_id or kind, and the whole event is
                        // dropped.
                        clickedSlot ?: return@runCatching
                        tMap["custom_id"] = clickedSlot.slotId
                        // The kind comes from the slot type enum, so all slots of the same type
                        // report the same kind.
                        tMap["kind"] = clickedSlot.slotType.kind


                        // Product fields are added only for product clicks, that is flash-sale and
                        // three-column items; Steam and focus clicks omit them.
                        clickedSku?.let { sku ->
                            tMap["sku_id"] = sku.skuId
                            tMap["pa01"] = sku.area
                            tMap["sku_tag"] = sku.parseSkuTrackTagValue()
                        }
                        // Reads the scene again from the delegate before adding scene-specific
                        // fields.
                        when (outerDelegate?.breakPointRecomLayoutScenes
                            ?: return@runCatching) {
                            SCENES.IN_GIVE_AWAY_HALL -> {
                                // A missing giveAwayData or giveAwayId drops the whole event,
                                // including the fields already put into tMap.
                                tMap["pa05"] = (outerDelegate?.giveAwayData?.giveAwayId
                                    ?: return@runCatching)
                            }
                        }
                    }
                }
                // Posted only when every required field above was present; tMap may still hold
                // null values for product fields.
                Tracker.postTrackTryDirectly("index_recommendSlot_click", tMap)
            }
        }
    }

    //</editor-fold>
}
