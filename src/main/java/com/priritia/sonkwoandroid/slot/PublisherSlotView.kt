/*
 * Builds a recommendation slot entirely in code: a title row with an optional corner button, above
 * a horizontally scrolling list of publisher items. inflate stores a PublisherSlotUIData and a
 * Callback, fills the title, gives the adapter the capped displayItemList, and sets the corner
 * button's state. Item clicks, corner clicks and the list's end-side loader all read the stored
 * slotData when the event fires and pass it to the Callback. Until inflate has run, those events
 * are dropped. Views are created as properties first, then added and constrained in init.
 */
package com.priritia.sonkwoandroid.slot

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.priritia.sonkwoandroid.kit.NestedRecyclerViewWrapper
import com.priritia.sonkwoandroid.kit.state.adapter.SimplePublisherAdapter

class PublisherSlotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRecommendSlotView {
    /**
     * Receives every user event. It is set by inflate and stays null before that, in which case
     * events go nowhere.
     */
    var outerDelegate: Callback? = null
    var slotData: PublisherSlotUIData? = null

    /**
     * Lazy, so it is built when scrollSkuLayout's initializer first uses it. Its item callback
     * pairs the clicked item with whatever slot is bound at click time.
     */
    private val skuAdapter by lazy {
        SimplePublisherAdapter(object : PublisherSlotItemView.Callback {
            override fun onItemClicked(itemData: PublisherSlotItemUIData) {
                val validSlotData = slotData ?: return
                outerDelegate?.publisherSlotItemClicked(
                    itemData = itemData,
                    slotData = validSlotData
                )
            }
        })
    }

    /**
     * Full-width row of fixed 44dp height. Its text and visibility are set per slot in inflate.
     */
    private val slotTitleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.CENTER
        // Any SLOT_TITLE_SIZE value not listed falls back to bsc_title_list_item, the same
        // dimension used for case 104.
        textSizePx(
            context.resources.getDimensionPixelSize(
                // title size level to its dimension resource
                when (SLOT_TITLE_SIZE) {
                    96 -> com.obnotro.library_common.R.dimen.sp_25
                    97 -> com.obnotro.library_common.R.dimen.sp_28
                    98 -> com.obnotro.library_common.R.dimen.sp_30
                    99 -> com.obnotro.library_common.R.dimen.bsc_title_points_show
                    100 -> com.obnotro.library_common.R.dimen.bsc_title_dialog
                    101 -> com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary
                    102 -> com.obnotro.library_common.R.dimen.bsc_title_primary
                    103 -> com.obnotro.library_common.R.dimen.bsc_title_secondary
                    104 -> com.obnotro.library_common.R.dimen.bsc_title_list_item
                    1001 -> com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary
                    1002 -> com.obnotro.library_common.R.dimen.bsc_title_plp
                    1003 -> com.obnotro.library_common.R.dimen.bsc_title_dialog_22
                    1020 -> com.obnotro.library_common.R.dimen.bsc_title_primary_L
                    else -> com.obnotro.library_common.R.dimen.bsc_title_list_item
                }
            )
        )
        setTextColor(context.resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        // Replaces the CENTER gravity set above, so the single-line title is start-aligned and
        // vertically centred in its row.
        gravity = Gravity.CENTER_VERTICAL or Gravity.START
    }
    private val slotCornerActionBtn: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(
            context.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL)
        )
        setTextColor(context.resources.getCompatColor(com.priritia.R.color.color_999999))
        text = ""
        updatePaddings(7.dp.toInt(), 5.dp.toInt())
        // slotData is read on click rather than captured at setup, so the event reports the slot
        // from the latest inflate.
        setOnClickListener {
            val validSlotData = slotData ?: return@setOnClickListener
            outerDelegate?.publisherSlotCornerBtnClicked(
                validSlotData.cornerBtnAction, validSlotData
            )
        }
        // Starts hidden. checkSlotCornerActionBtn decides visibility once a slot is bound.
        ObnotroUIUtil.hide(this)
    }
    /**
     * The footer is added to the adapter before the adapter is attached. Its load event, with the
     * byClicked flag, is forwarded to publisherSlotSideLoadCalled together with the current slot.
     */
    private val scrollSkuLayout = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(matchWidth = true)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        skuAdapter.addFooterView(
            HorizontalEndSideLoaderView.createWithRV(
                this,
                topMargin = 20.dp.toInt(),
                bottomMargin = 20.dp.toInt(),
                callback = object : HorizontalEndSideLoaderView.Callback {
                    override fun onHorizontalEndSideLoadInvoked(byClicked: Boolean) {
                        val validSlotData = slotData ?: return
                        outerDelegate?.publisherSlotSideLoadCalled(
                            slotData = validSlotData,
                            byClicked = byClicked
                        )
                    }
                }),
            orientation = LinearLayout.HORIZONTAL
        )
        adapter = skuAdapter
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the three view properties it uses. The RecyclerView is wrapped in
     * NestedRecyclerViewWrapper and also handed to it through setManually.
     */
    init {
        NestedRecyclerViewWrapper(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            addView(scrollSkuLayout)
            setManually(scrollSkuLayout)
            alwaysIntercepted = true
        }.also { skuScrollWrapper ->
            addAll(slotTitleView, slotCornerActionBtn, skuScrollWrapper)
            // clone copies the layout params of the children just added, so addAll must run first.
            // The title's end is tied to the button's start, leaving 5dp between them. The list
            // sits below the title with a 10dp bottom margin.
            ConstraintSet().also { set ->
                set.clone(this)
                set.top_to_top_of_parent(slotTitleView)
                set.start_to_start_of_parent(slotTitleView, marginPX = 15.dp.toInt())
                set.end_to_start_of(slotTitleView, slotCornerActionBtn, marginPX = 5.dp.toInt())
                set.end_to_end_of_parent(slotCornerActionBtn, marginPX = 5.dp.toInt())
                set.center_vertical_of(slotCornerActionBtn, slotTitleView)
                set.top_to_bottom_of(skuScrollWrapper, slotTitleView)
                set.bottom_to_bottom_of_parent(skuScrollWrapper, marginPX = 10.dp.toInt())
                set.fill_horizontal_of_parent(skuScrollWrapper)
                set.applyTo(this)
            }
        }
    }

    /**
     * Can be called again to rebind the same view. Each call replaces the slot, callback, title,
     * item list and corner button state.
     */
    fun inflate(data: PublisherSlotUIData, callback: Callback) {
        slotData = data
        outerDelegate = callback
        slotTitleView.text = data.slotTitle
        slotTitleView.isVisible = data.hasSlotTitle
        skuAdapter.setList(data.displayItemList)
        checkSlotCornerActionBtn()
    }

    /**
     * Only SEE_MORE can show the button, and only with a non-blank cornerBtnLink and hasSlotTitle
     * true. NONE and every other action hide it. Nothing changes if no slot is bound.
     */
    private fun checkSlotCornerActionBtn() {
        slotData?.also { validSlotData ->
            slotCornerActionBtn.isVisible = when (validSlotData.cornerBtnAction) {
                RecommendSlotCornerActionEnum.SEE_MORE -> {
                    // Label, background removal and the end arrow are applied even when the
                    // condition below keeps the button hidden.
                    slotCornerActionBtn.text = "更多"
                    slotCornerActionBtn.background = null
                    slotCornerActionBtn.setDrawableEnd(
                        drawable = resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right),
                        padding = 7.dp.toInt()
                    )
                    !validSlotData.cornerBtnLink.isNullOrBlank() && validSlotData.hasSlotTitle
                }

                else -> {
                    false
                }
            }
        }
    }

    /**
     * Each method receives the bound slot along with the event, so one implementation can serve
     * several slot views.
     */
    interface Callback {
        fun publisherSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum,
            slotData: PublisherSlotUIData
        )

        fun publisherSlotItemClicked(itemData: PublisherSlotItemUIData, slotData: PublisherSlotUIData)
        fun publisherSlotSideLoadCalled(
            slotData: PublisherSlotUIData,
            byClicked: Boolean
        )
    }
}
