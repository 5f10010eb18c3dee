/*
 * Shows a recommendation slot as a title row with an optional countdown, followed by either two
 * stacked SKU grids (two columns, then three) or one wide horizontal SKU card. The whole view tree
 * is built and constrained once, during construction. inflate then binds a
 * FlashSaleRecomSlotUIData: it toggles visibility, fills the grid adapters and drives the
 * countdown. splitColumnList and the open flags control the split and the modes, so subclasses
 * shape the layout by overriding them. Item clicks from every child go to the Callback last passed
 * to inflate.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.state.adapter.SimplePLPRecomSlotGridAdapter
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCountDownKitView
import com.priritia.sonkwoandroid.slot.FlashSaleRecomSlotUIData
import com.priritia.sonkwoandroid.slot.IRecommendSlotView
import com.priritia.sonkwoandroid.slot.SlotGameHorizontalView

/**
 * @classname SimpleMultiGridSkuGroupView
 *
 * @description 简单的多列网格样式的游戏组装饰View
 *
 */
// 简单的多列网格样式SKU组
open class SimpleMultiGridSkuGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRecommendSlotView {
    // 最大展示的sku数量
    open val skuMaxShowCount: Int
        get() = MAX_SHOW_SKU_COUNT

    /**
     * When false, inflate hides the countdown whatever periodData holds; a subclass overrides this
     * to enable it.
     */
    open val supportCountDownDisplay: Boolean
        get() = false

    /**
     * Only when true can inflate switch to the horizontal card, and then only for exactly one SKU
     * with a non-blank horizontal cover.
     */
    open val supportHorizontalStyleWithSingleSku: Boolean
        get() = false

    /**
     * Set by each inflate call; until then it is null, so clicks from any child are dropped.
     */
    private var outerDelegate: Callback? = null

    companion object {
        /**
         * Default for skuMaxShowCount: with 15 SKUs in the data, only the first 12 reach
         * splitColumnList.
         */
        const val MAX_SHOW_SKU_COUNT = 12
    }

    /**
     * First list feeds the two-column grid, second the three-column grid; this base version
     * returns two empty lists, so both grids stay empty unless a subclass overrides it.
     */
    open fun splitColumnList(
        src: List<PLPItemUIData>
    ): Pair<List<PLPItemUIData>, List<PLPItemUIData>> {
        return Pair(emptyList(), emptyList())
    }

    /**
     * Gives onCountDownFinish an empty default, so implementers only need to handle clicks;
     * inflate also hands this object to the countdown view.
     */
    interface Callback : SkuCountDownKitView.Callback, PLPCallback {
        override fun onCountDownFinish() {
        }
    }

    // 2列适配器
    private val towColumnAdapter: SimplePLPRecomSlotGridAdapter by lazy {
        // Though lazy, it is first read while towColumnSkuListRcv is built, so it is created
        // during construction; the wrapper reads outerDelegate at click time, so a later inflate
        // with a new callback applies without rebuilding the adapter.
        SimplePLPRecomSlotGridAdapter(
            object : PLPCallback {
                override fun onItemClicked(item: PLPItemUIData, view: View) {
                    outerDelegate?.onItemClicked(item, view)
                }
            },
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN
        )
    }

    // 3列适配器
    private val threeColumnAdapter: SimplePLPRecomSlotGridAdapter by lazy {
        // Same click forwarding as the two-column adapter, with the three-column variant.
        SimplePLPRecomSlotGridAdapter(
            object : PLPCallback {
                override fun onItemClicked(item: PLPItemUIData, view: View) {
                    outerDelegate?.onItemClicked(item, view)
                }
            },
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.THREE_COLUMN
        )
    }

    // 标题
    private val slotTitleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, heightPX = SLOT_TITLE_HEIGHT)
        // 按标题尺寸类型取对应的字号资源
        val titleSizeRes = when (SLOT_TITLE_SIZE) {
            1020 -> R.dimen.bsc_title_primary_L
            96 -> R.dimen.sp_25
            97 -> R.dimen.sp_28
            98 -> R.dimen.sp_30
            99 -> R.dimen.bsc_title_points_show
            100 -> R.dimen.bsc_title_dialog
            101 -> R.dimen.bsc_title_dialog_secondary
            102 -> R.dimen.bsc_title_primary
            103 -> R.dimen.bsc_title_secondary
            104 -> R.dimen.bsc_title_list_item
            1001 -> R.dimen.bsc_title_dialog_tertiary
            1002 -> R.dimen.bsc_title_plp
            1003 -> R.dimen.bsc_title_dialog_22
            else -> R.dimen.bsc_title_list_item
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(titleSizeRes))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""

        // Replaces the centered gravity set above, so the title starts at the leading edge while
        // staying vertically centered.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    // 倒计时布局
    private val countDownLayout: SkuCountDownKitView = SkuCountDownKitView(context)
        .apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            // Stays hidden until inflate finds a period status that calls for a countdown or a
            // status label.
            visibility = View.GONE
        }

    // 展示两列sku的recyclerView
    private val towColumnSkuListRcv: RecyclerView = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        layoutManager =
            GridLayoutManager(context, SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN.spanCount)
        addItemDecoration(
            SimpleInnerSpaceViewItemLine(
                spacePx = 9.dp.toInt()
            )
        )
        isNestedScrollingEnabled = false
        adapter = towColumnAdapter
    }

    // 展示三列sku的recyclerView
    private val threeColumnSkuListRcv: RecyclerView = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        layoutManager =
            GridLayoutManager(context, SimplePLPRecomSlotGridAdapter.ColumnCountEnum.THREE_COLUMN.spanCount)
        addItemDecoration(
            SimpleInnerSpaceViewItemLine(
                spacePx = 9.dp.toInt()
            )
        )
        isNestedScrollingEnabled = false
        adapter = threeColumnAdapter
    }

    // 单个SKU特殊横向展示的view布局
    private val skuHorizontalView: SlotGameHorizontalView = SlotGameHorizontalView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        setOnClickListener {
            // A click before the card holds SKU data does nothing.
            val sku = skuData ?: return@setOnClickListener
            outerDelegate?.onItemClicked(sku, it)
        }
        ObnotroUIUtil.hide(this)
    }

    open fun inflate(data: FlashSaleRecomSlotUIData, callback: Callback) {
        this.outerDelegate = callback
        // An empty title hides the title view rather than leaving a blank row.
        if (data.slotTitle.isNotEmpty()) {
            slotTitleView.visibility = View.VISIBLE
            slotTitleView.text = data.slotTitle
        } else {
            slotTitleView.visibility = View.GONE
        }

        // hst is either this or null and serves only as a flag. Example: one SKU with a non-blank
        // skuHorizontalCover selects the card; two SKUs, or one with a blank cover, fall through
        // to the grids.
        val hst = if (supportHorizontalStyleWithSingleSku) {
            this
        } else {
            null
        }?.takeIf {
            data.skuList.size == 1 && !data.skuHorizontalCover.isNullOrBlank()
        }
        if (hst != null) {
            ObnotroUIUtil.visible(skuHorizontalView)
            ObnotroUIUtil.hide(towColumnSkuListRcv)
            ObnotroUIUtil.hide(threeColumnSkuListRcv)
            skuHorizontalView.inflate(data.skuHorizontalCover.orEmpty(), data.skuList.firstOrNull())
        } else {
            ObnotroUIUtil.hide(skuHorizontalView)
            ObnotroUIUtil.visible(towColumnSkuListRcv)
            ObnotroUIUtil.visible(threeColumnSkuListRcv)
            // Caps the list at skuMaxShowCount and turns an empty result into null, so an empty
            // skuList clears both adapters without calling splitColumnList.
            val singleShowSkuList = data.skuList.take(skuMaxShowCount).takeIf {
                it.isNotEmpty()
            }
            if (singleShowSkuList != null) {
                val (columnOne, columnTow) = splitColumnList(singleShowSkuList)
                // Both adapters are reset on every bind, so no SKUs from an earlier bind remain
                // when the view is reused.
                towColumnAdapter.setList(columnOne)
                threeColumnAdapter.setList(columnTow)
            } else {
                towColumnAdapter.setList(emptyList())
                threeColumnAdapter.setList(emptyList())
            }
        }

        // Every branch below either shows or hides countDownLayout, so no countdown state from an
        // earlier bind stays on screen.
        if (supportCountDownDisplay) {
            val periodData = data.periodData
            if (periodData != null) {
                when (periodData.periodStatus) {
                    PeriodStatusEnum.ON_PRE_PERIOD -> {
                        ObnotroUIUtil.visible(countDownLayout)
                        countDownLayout.showComeUp("【即将开始】")
                    }

                    PeriodStatusEnum.IN_PROGRESS -> {
                        // also returns periodData unchanged, so the elvis hide runs only when
                        // hasValidEndTime is false.
                        periodData.takeIf { it.hasValidEndTime }?.also {
                            ObnotroUIUtil.visible(countDownLayout)
                            // outerDelegate becomes the countdown callback; its onCountDownFinish
                            // does nothing unless the implementer overrides it.
                            countDownLayout.display(
                                it.endTimeInMs,
                                "",
                                callback = outerDelegate
                            )
                        } ?: ObnotroUIUtil.hide(countDownLayout)
                    }

                    PeriodStatusEnum.ON_POST_PERIOD -> {
                        ObnotroUIUtil.visible(countDownLayout)
                        countDownLayout.showFinish("【已结束】")
                    }

                    else -> {
                        ObnotroUIUtil.hide(countDownLayout)
                    }
                }
            } else {
                ObnotroUIUtil.hide(countDownLayout)
            }
        } else {
            ObnotroUIUtil.hide(countDownLayout)
        }
    }

    /**
     * Runs after every property initializer above, so all child views already exist when they are
     * added and constrained.
     */
    init {
        addAll(
            slotTitleView,
            countDownLayout,
            towColumnSkuListRcv,
            threeColumnSkuListRcv,
            skuHorizontalView
        )

        // Cloning after addAll copies the children's current params, and the constraints below are
        // applied on top of them.
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(slotTitleView)
        set.start_to_start_of_parent(slotTitleView)
        // The title's end stops 5dp before the countdown, which sits at the parent end, vertically
        // centered on the title.
        set.end_to_start_of(slotTitleView, countDownLayout, 5.dp.toInt())
        set.center_vertical_of(countDownLayout, slotTitleView)
        set.end_to_end_of_parent(countDownLayout)
        set.fill_horizontal_of_parent(towColumnSkuListRcv)
        set.top_to_bottom_of(towColumnSkuListRcv, slotTitleView, 10.dp.toInt())
        set.fill_horizontal_of_parent(threeColumnSkuListRcv)
        // The three-column grid sits directly under the two-column grid. The card also starts 10dp
        // below the title and is the only child tied to the parent bottom, with a 10dp margin.
        set.top_to_bottom_of(threeColumnSkuListRcv, towColumnSkuListRcv)
        set.fill_horizontal_of_parent(skuHorizontalView)
        set.top_to_bottom_of(skuHorizontalView, slotTitleView, 10.dp.toInt())
        set.bottom_to_bottom_of_parent(skuHorizontalView, 10.dp.toInt())
        set.applyTo(this)
    }
}
