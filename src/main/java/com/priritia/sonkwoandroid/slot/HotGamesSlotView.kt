/*
 * Shows one recommendation slot of hot games: a bold one-line title, an optional corner action
 * button, and a horizontally scrolling list of game items with a footer loader at the end. The
 * views and their constraints are built once in code during construction. `inflate` then binds a
 * `HotGamesRecomSlotUIData` and a `Callback`, refreshing the title, the list and the corner
 * button. Every click path reads the same stored slot data and callback, so item clicks, corner
 * clicks and footer load requests all reach the callback with the current slot. Any event that
 * arrives before data is bound is dropped.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.NestedRecyclerViewWrapper
import com.priritia.sonkwoandroid.kit.state.adapter.SimpleHotGamesAdapter
import com.obnotro.library_common.R as CommonR

class HotGamesSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRecommendSlotView {

    /**
     * Receiver for all three user events; it stays null until the first `inflate` call, so events
     * before then reach nobody.
     */
    private var outerDelegate: Callback? = null

    /**
     * Slot currently bound by `inflate`; each click handler reads it at click time and returns
     * early while it is null, and `checkSlotCornerActionBtn` needs it set first.
     */
    private var slotData: HotGamesRecomSlotUIData? = null

    /**
     * Created on first access, which happens while `scrollItemListLayout` is initialised, so the
     * footer is attached before the adapter is set on the RecyclerView.
     */
    private val itemListAdapter: SimpleHotGamesAdapter by lazy {
        SimpleHotGamesAdapter(object : HotGamesSlotItemView.Callback {
            override fun onItemClicked(itemData: HotGamesSlotItemUIData) {
                val slot = slotData ?: return
                outerDelegate?.hotGameSlotItemClicked(itemData, slot)
            }
        })
    }

    /**
     * Title row fixed at 44dp high with text limited to one line; its text and visibility are set
     * per slot in `inflate`.
     */
    private val slotTitleView: TextView = AppCompatTextView(context).apply {
        // Maps the title size style constant to its dimension resource
        val titleSizeRes = when (SLOT_TITLE_SIZE) {
            // Any constant not matched below falls back to `bsc_title_list_item`, the same
            // dimension as case 104.
            96 -> CommonR.dimen.sp_25
            97 -> CommonR.dimen.sp_28
            98 -> CommonR.dimen.sp_30
            99 -> CommonR.dimen.bsc_title_points_show
            100 -> CommonR.dimen.bsc_title_dialog
            101 -> CommonR.dimen.bsc_title_dialog_secondary
            102 -> CommonR.dimen.bsc_title_primary
            103 -> CommonR.dimen.bsc_title_secondary
            104 -> CommonR.dimen.bsc_title_list_item
            1001 -> CommonR.dimen.bsc_title_dialog_tertiary
            1002 -> CommonR.dimen.bsc_title_plp
            1003 -> CommonR.dimen.bsc_title_dialog_22
            1020 -> CommonR.dimen.bsc_title_primary_L
            else -> CommonR.dimen.bsc_title_list_item
        }
        // Generated ids are needed because `ConstraintSet.clone` rejects children without ids, and
        // constraints refer to views by id.
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        includeFontPadding = false
        textSizePx(resources.getDimensionPixelSize(titleSizeRes))
        setTextColor(resources.getCompatColor(CommonR.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * The corner button starts out passed to `ObnotroUIUtil.hide`; `checkSlotCornerActionBtn`
     * later sets its visibility outright on each `inflate`.
     */
    private val slotCornerActionBtn: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_999999))
        text = ""
        updatePaddings(7.dp.toInt(), 5.dp.toInt())
        // Forwards the action held by the bound slot at click time, not the one present when the
        // label was set.
        setOnClickListener {
            val slot = slotData ?: return@setOnClickListener
            outerDelegate?.hotGameSlotCornerBtnClicked(slot.cornerBtnAction, slot)
        }
        ObnotroUIUtil.hide(this)
    }

    /**
     * Horizontal, non-reversed list; the footer loader is added before the adapter is assigned,
     * and it reports load requests, with whether they came from a click, only once a slot is
     * bound.
     */
    private val scrollItemListLayout: RecyclerView = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemListAdapter.addFooterView(
            HorizontalEndSideLoaderView.createWithRV(
                this,
                callback = object : HorizontalEndSideLoaderView.Callback {
                    override fun onHorizontalEndSideLoadInvoked(byClicked: Boolean) {
                        val s = slotData ?: return
                        outerDelegate?.hotGameSlotSideLoadCalled(s, byClicked)
                    }
                }
            ),
            orientation = LinearLayout.HORIZONTAL
        )
        adapter = itemListAdapter
    }

    init {
        // The RecyclerView sits inside `NestedRecyclerViewWrapper`, which receives it through both
        // `addView` and `setManually`, with `alwaysIntercepted` switched on.
        val wrapper = NestedRecyclerViewWrapper(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            addView(scrollItemListLayout)
            setManually(scrollItemListLayout)
            alwaysIntercepted = true
        }
        // Children must be added before `clone`, since `clone` copies constraints only from
        // existing children.
        addAll(slotTitleView, slotCornerActionBtn, wrapper)
        // Resulting layout: the title sits at the top with a 15dp start margin and ends 5dp before
        // the corner button, which sits 5dp from the parent end, centred on the title; the list
        // fills the width below the title with 10dp to the bottom.
        ConstraintSet().apply {
            clone(this@HotGamesSlotView)
            top_to_top_of_parent(slotTitleView)
            start_to_start_of_parent(slotTitleView, 15.dp.toInt())
            end_to_start_of(slotTitleView, slotCornerActionBtn, 5.dp.toInt())
            end_to_end_of_parent(slotCornerActionBtn, 5.dp.toInt())
            center_vertical_of(slotCornerActionBtn, slotTitleView)
            top_to_bottom_of(wrapper, slotTitleView)
            bottom_to_bottom_of_parent(wrapper, 10.dp.toInt())
            fill_horizontal_of_parent(wrapper)
            applyTo(this@HotGamesSlotView)
        }
    }

    /**
     * Can be called again to rebind the same view; `slotData` must be stored before
     * `checkSlotCornerActionBtn`, which returns early on null.
     */
    fun inflate(
        data: HotGamesRecomSlotUIData,
        callback: Callback
    ) {
        slotData = data
        outerDelegate = callback
        slotTitleView.text = data.slotTitle
        // A slot with no title collapses the title row with `GONE`, and that also keeps the corner
        // button hidden.
        slotTitleView.visibility = if (data.hasSlotTitle) View.VISIBLE else View.GONE
        itemListAdapter.setList(data.displayItemList)
        checkSlotCornerActionBtn()
    }

    /**
     * Only `SEE_MORE` can show the button, and only with a non-blank `cornerBtnLink` and
     * `hasSlotTitle` true; for example, `SEE_MORE` with a link of only spaces stays `GONE`. Other
     * actions hide it without touching its text or drawable.
     */
    private fun checkSlotCornerActionBtn() {
        val localSlotData = slotData ?: return
        val shouldShow = when (localSlotData.cornerBtnAction) {
            RecommendSlotCornerActionEnum.SEE_MORE -> {
                slotCornerActionBtn.text = "更多"
                slotCornerActionBtn.background = null
                slotCornerActionBtn.setDrawableEnd(
                    drawable = resources.getCompatDrawable(R.drawable.ic_arrow_right)
                )
                !localSlotData.cornerBtnLink.isNullOrBlank() && localSlotData.hasSlotTitle
            }
            else -> {
                false
            }
        }
        slotCornerActionBtn.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Each event carries the slot bound at the moment the event fires.
     */
    interface Callback {
        fun hotGameSlotCornerBtnClicked(action: RecommendSlotCornerActionEnum, slotData: HotGamesRecomSlotUIData)
        fun hotGameSlotItemClicked(itemData: HotGamesSlotItemUIData, slotData: HotGamesRecomSlotUIData)
        fun hotGameSlotSideLoadCalled(slotData: HotGamesRecomSlotUIData, byClicked: Boolean)
    }

}
