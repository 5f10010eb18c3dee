/*
 * Renders one page of hot-area items as a vertical list of fixed-height rows on a light, rounded
 * background. inflate clears the previous rows and builds one HotItemView per entry. Each row's
 * click calls the stored callback with that row's item. Placeholder items still take a row but are
 * hidden. The page drops click listeners set on itself, so only the rows react to taps.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.slot.CommunityHallHotAreaSlotUIData

internal class CommunityHallHotAreaSlotPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var outerDelegate: CommunityHallHotAreaSlotView.Callback? = null

    init {
        orientation = VERTICAL
        // The rounded F7F7F7 background and the 10 dp / 7 dp padding stay even when the page has
        // no items.
        background = bgWithCorner(R.color.color_F7F7F7, 6.dp)
        updatePaddings(10.dp.toInt(), 7.dp.toInt())
    }

    /**
     * Each call removes all earlier rows first, so inflating the same page twice does not
     * duplicate rows. An empty hotItemList leaves only the padded background.
     */
    fun inflate(pageData: CommunityHallHotAreaSlotUIData.HotAreaPage, callback: CommunityHallHotAreaSlotView.Callback?) {
        outerDelegate = callback
        removeAllViews()

        pageData.hotItemList.forEach { item ->
            addView(
                HotItemView(context).apply {
                    inflate(item)
                    // outerDelegate is read when the click happens. A null callback makes the tap
                    // do nothing.
                    setOnClickListener { outerDelegate?.onCommunityHallHotAreaItemClicked(item) }
                },
                LinearParams(true, heightPX = 30.dp.toInt())
            )
        }
    }

    /**
     * The override skips the framework's setOnClickListener, so any listener set on the page is
     * dropped and the page is not made clickable this way. Rows are not affected because they are
     * HotItemView instances.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // do nothing
    }

    /**
     * One row: a 16 dp icon, then a single-line title 4 dp after it, vertically centered.
     */
    private class HotItemView(context: Context) : LinearLayout(context) {
        private val hotIconView: ImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }
        private val hotTitleView: TextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true).apply { marginStart = 4.dp.toInt() }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textLinesLimit(1)
            text = ""
        }

        /**
         * Loaded on first use only, so rows that are placeholders, or whose images load without
         * needing a fallback, never fetch this drawable.
         */
        private val defHotIconDrawable by lazy {
            resources.getCompatDrawable(R.drawable.ic_hot_topic_normal)
        }

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            addAll(hotIconView, hotTitleView)
        }

        fun inflate(hotItem: CommunityHallHotAreaSlotUIData.HotItem) {
            // A placeholder row is hidden and returns before binding, so its icon stays empty and
            // its title stays at "". The 30 dp row around it is still added.
            if (hotItem.isPlaceHolder) {
                ObnotroUIUtil.inVisible(this)
                return
            }
            else {
                ObnotroUIUtil.visible(this)
            }

            // A null or blank URL (for example, spaces only) becomes null and shows the default
            // icon right away. Any other URL is loaded through displayImage, with the default
            // drawable passed in two of its arguments.
            val iconUrl = hotItem.iconUrl?.takeIf { it.isNotBlank() }
            if (iconUrl != null) {
                hotIconView.displayImage(iconUrl, null, 0, null, defHotIconDrawable, null, defHotIconDrawable)
            } else {
                hotIconView.setImageDrawable(defHotIconDrawable)
            }

            hotTitleView.text = hotItem.title
        }
    }
}
