/*
 * Shows up to two rows of community navigation entries, each row 63dp tall and hidden until it has
 * items. inflate stores the click callback, hides the whole slot when there is no data or
 * slotValidDisplay is false, and otherwise rebuilds both rows from the two item lists. Each row is
 * cleared and refilled with new NaviItemView children of equal weight, and every child reports its
 * click to the stored callback.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.displayImage_25
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.slot.CommunityHallNaviSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallNaviSlotUIData.NaviItem

/**
 * 论坛顶部二级导航槽位
 */
class CommunityHallNaviSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Callback {
        /**
         * 用户点击特定的导航项
         */
        fun onCommunityHallNaviItemClicked(item: NaviItem)
    }

    private val lineOneContainer: ViewGroup
    private val lineTwoContainer: ViewGroup

    /**
     * This is replaced on every inflate call, and the click listeners read it only when a click
     * happens, so clicks always reach the most recently passed callback.
     */
    private var outerDelegate: Callback? = null

    init {
        orientation = VERTICAL

        // Both rows start hidden; inflateNaviItems shows a row only when its list is non-empty.
        lineOneContainer = LinearLayout(context).apply {
            id = View.generateViewId()

            orientation = HORIZONTAL
            layoutParams = LinearParams(matchWidth = true, heightPX = 63.dp.toInt())

            ObnotroUIUtil.hide(this)
        }

        lineTwoContainer = LinearLayout(context).apply {
            id = View.generateViewId()

            orientation = HORIZONTAL
            // The 15dp top margin separates the second row from the first.
            layoutParams = LinearParams(matchWidth = true, heightPX = 63.dp.toInt()).apply {
                topMargin = 15.dp.toInt()
            }

            ObnotroUIUtil.hide(this)
        }

        addAll(lineOneContainer, lineTwoContainer)
    }

    fun inflate(data: CommunityHallNaviSlotUIData?, callback: Callback) {
        // The callback is stored before the early return, so it is updated even when the slot ends
        // up hidden.
        outerDelegate = callback

        if (data == null || !data.slotValidDisplay) {
            ObnotroUIUtil.hide(this)
            return
        }
        ObnotroUIUtil.visible(this)

        inflateNaviItems(lineOneContainer, data.lineOneNaviItemList)
        inflateNaviItems(lineTwoContainer, data.lineTwoNaviItemList)
    }

    /**
     * The row is rebuilt from scratch on each call. Clearing it first keeps repeated inflate calls
     * from stacking duplicate items.
     */
    private fun inflateNaviItems(
        container: ViewGroup,
        itemList: List<NaviItem>?,
    ) {
        container.removeAllViews()

        // A null or empty list hides this row without affecting the other one. For example, one
        // item in line one and none in line two shows a single row.
        if (itemList.isNullOrEmpty()) {
            ObnotroUIUtil.hide(container)
            return
        }
        ObnotroUIUtil.visible(container)

        itemList.forEach { item ->
            val naviItemView = NaviItemView(context).apply {
                inflate(item)

                setOnClickListener {
                    outerDelegate?.onCommunityHallNaviItemClicked(item)
                }
            }

            // Items share the row width evenly
            container.addView(naviItemView, LinearParams(matchHeight = true, weight = 1f))
        }
    }

    /**
     * Stacks a 40dp cropped icon above a single-line title, with both centered.
     */
    private class NaviItemView(context: Context) : LinearLayout(context) {
        private val naviImgView: ImageView
        private val naviTitleView: TextView

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER

            naviImgView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(widthPX = 40.dp.toInt(), heightPX = 40.dp.toInt())
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageDrawable(null)
            }

            naviTitleView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(matchWidth = true).apply {
                    topMargin = 5.dp.toInt()
                }

                includeFontPadding = false
                gravity = Gravity.START

                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(R.color.color_585865))
                textLinesLimit(1)

                text = ""

                // This assignment overrides the START gravity set above, so the title is centered.
                gravity = Gravity.CENTER
            }

            addAll(naviImgView, naviTitleView)
        }


        /**
         * A placeholder is still added to its row with weight 1f. Only its visibility is switched
         * through inVisible, and it gets no image or title.
         */
        fun inflate(item: NaviItem) {
            if (item.isPlaceHolder) {
                ObnotroUIUtil.inVisible(this)
                return
            }

            ObnotroUIUtil.visible(this)
            naviImgView.displayImage_25(item.imageUrl)
            naviTitleView.text = item.title
        }
    }
}
