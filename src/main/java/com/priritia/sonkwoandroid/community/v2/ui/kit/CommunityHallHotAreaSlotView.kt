/*
 * Shows a one-line hot-area slot made of an optional title, an optional corner button and a
 * horizontal banner of pages. The child views and their constraints are built once in init. The
 * host then calls inflate, possibly many times, with slot data and a Callback. inflate hides the
 * whole slot for null or non-displayable data. Otherwise it shows or hides the title and button
 * depending on whether their text is blank, then hands asPagingList to the banner. A corner-button
 * click reaches the Callback through the stored data and delegate. Page content is bound by the
 * adapter, which gets the same callback before the pager is created.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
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
import com.obnotro.library_common.R
import com.priritia.R as AppR
import com.priritia.sonkwoandroid.slot.CommunityHallHotAreaSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallHotAreaSlotUIData.HotAreaPage
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.constants.PageStyle

class CommunityHallHotAreaSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Implemented by the host. A corner click passes back the whole slot, and page views get this
     * callback to report single HotItem clicks.
     */
    interface Callback {
        fun onCommunityHallHotAreaCornerBtnClicked(slotData: CommunityHallHotAreaSlotUIData)
        fun onCommunityHallHotAreaItemClicked(item: CommunityHallHotAreaSlotUIData.HotItem)
    }

    /**
     * Both fields are read when a click happens rather than captured, so the corner listener
     * always reports the most recently inflated slot and callback.
     */
    private var data: CommunityHallHotAreaSlotUIData? = null
    private var outerDelegate: Callback? = null

    /**
     * Must stay declared above multiHotAreaPagerView: property initializers run top to bottom, and
     * that initializer passes this adapter to setAdapter.
     */
    private val pagerAdapter = HotAreaPagerAdapter()

    private val slotTitleView: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams =
                ConstraintParams(
                ).apply { marginEnd = 40.dp.toInt() }
                    .apply {
                        // goneEndMargin applies only while the end target, cornerBtn, is GONE.
                        goneEndMargin = 5.dp.toInt()
                    }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // This replaces the CENTER gravity set a few lines up; the last assignment wins.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            ObnotroUIUtil.hide(this)
        }

    private val cornerBtn: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams =
                ConstraintParams(
                ).apply { marginEnd = 40.dp.toInt() }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(AppR.color.color_999999))
            text = ""
            // Overrides the START gravity set above, so the label and arrow are centred.
            gravity = Gravity.CENTER

            setDrawableEnd(
                drawable =
                    resources.getCompatDrawable(AppR.drawable.ic_arrow_right_12),
                padding = 5.dp.toInt(),
                fillColorId = AppR.color.color_C9C7CF,
            )
            // The extra start padding widens the clickable area to the left of the label.
            updatePaddings(start = 15.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

    private val multiHotAreaPagerView =
        BannerViewPager<HotAreaPage>(context).apply {
            id = View.generateViewId()
            layoutParams =
                ConstraintParams(
                )
            setPageStyle(PageStyle.NORMAL)
            // Arguments are the left and right reveal widths: 0 on the left and 90dp on the right.
            setRevealWidth(0, 90.dp.toInt())
            setPageMargin(15.dp.toInt())
            setIndicatorVisibility(View.GONE)
            setAdapter(pagerAdapter)
        }

    init {
        addAll(
            slotTitleView,
            cornerBtn,
            multiHotAreaPagerView,
        )

        // clone must run after addAll so the new children are included. The title's end is tied to
        // the button's start with a 5dp gap, which keeps a long title from running under the
        // button. The pager fills the width below the title.
        ConstraintSet().let { constraintSet ->
            constraintSet.clone(this)
            constraintSet.top_to_top_of_parent(slotTitleView)
            constraintSet.start_to_start_of_parent(slotTitleView, 15.dp.toInt())
            constraintSet.end_to_start_of(slotTitleView, cornerBtn, 5.dp.toInt())
            constraintSet.top_to_top_of_parent(cornerBtn)
            constraintSet.end_to_end_of_parent(cornerBtn)
            constraintSet.top_to_bottom_of(multiHotAreaPagerView, slotTitleView)
            constraintSet.fill_horizontal_of_parent(multiHotAreaPagerView)

            constraintSet.applyTo(this)
        }
    }

    fun inflate(
        slotData: CommunityHallHotAreaSlotUIData?,
        callback: Callback,
    ) {
        this.data = slotData
        this.outerDelegate = callback

        // data and callback are stored before this check, so a hidden slot still holds the latest
        // values.
        if (slotData == null || !slotData.slotValidDisplay) {
            ObnotroUIUtil.hide(this)
            return
        }
        ObnotroUIUtil.visible(this)

        // Set before create below, so pages bound during creation already see the current
        // callback.
        pagerAdapter.callback = callback

        slotData.slotTitle.takeIf { it.isNotBlank() }?.let {
            slotTitleView.run {
                ObnotroUIUtil.visible(this)
                text = it
            }
        } ?: run {
            ObnotroUIUtil.hide(slotTitleView)
        }

        // A null or blank label hides the button and clears its listener, so a stale slot can't
        // fire.
        slotData.cornerBtn?.takeIf { it.isNotBlank() }?.let {
            cornerBtn.run {
                ObnotroUIUtil.visible(this)
                text = it
                setOnClickListener {
                    val delegate = outerDelegate ?: return@setOnClickListener
                    val slot = data ?: return@setOnClickListener
                    delegate.onCommunityHallHotAreaCornerBtnClicked(
                        slot,
                    )
                }
            }
        } ?: run {
            ObnotroUIUtil.hide(cornerBtn)
            cornerBtn.setOnClickListener(null)
        }

        multiHotAreaPagerView.create(slotData.asPagingList)
    }

    /**
     * Nested, not inner, so it can't reach the outer fields; the callback is pushed in through its
     * own property.
     */
    private class HotAreaPagerAdapter(
        var callback: Callback? = null,
    ) : BaseBannerAdapter<HotAreaPage>() {
        override fun getLayoutId(viewType: Int) = AppR.layout.page_item_community_hall_hot_area

        override fun bindData(holder: BaseViewHolder<HotAreaPage>?, data: HotAreaPage?, position: Int, pageSize: Int) {
            holder
                ?.findViewById<CommunityHallHotAreaSlotPageView>(
                    AppR.id.page_item_community_hall_hot_area,
                )
                ?.let {
                    // If the holder or page view is missing, or data is null, the page is left
                    // unbound.
                    if (data == null) return
                    it.inflate(data, callback)
                }
        }
    }
}
