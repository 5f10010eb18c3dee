/*
 * Builds a header bar entirely in code. The start side holds a back icon and a close icon, the
 * middle a single-line centered title, and the end side a refresh text button and a "more" icon.
 * All five children are added first, then positioned by one ConstraintSet that clones the current
 * layout and applies constraints back to it. registerCallback sets the click target and whether
 * the close, refresh and menu controls are shown. Until it is called, all five views are visible
 * and clicks do nothing. displayTitle and getDisplayTitle write and read the title text.
 */
package com.priritia.hybrid.web

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.obnotro.library_common.R as LibR

class HybridWebHeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Callback {

        fun onHeaderBackClicked(view: View)
        fun onHeaderCloseClicked(view: View)
        fun onHeaderRefreshClicked(view: View)
        fun onHeaderMoreClicked(view: View)
    }

    private val backBtn: View
    private val closeBtn: View
    private val titleText: TextView
    private val refreshBtn: View
    private val menuBtn: View
    /**
     * Stays null until registerCallback runs. Every click listener uses a safe call, so clicks are
     * ignored while it is null, including after null is passed in.
     */
    private var outerDelegate: Callback? = null

    init {
        backBtn = AppCompatImageView(context).apply {
            // Each child needs a unique id because ConstraintSet addresses views by id; views
            // without ids could not be constrained.
            id = View.generateViewId()
            // Full height with a fixed 40dp width; CENTER_INSIDE only scales the icon down, never
            // up.
            layoutParams = ConstraintParams(matchHeight = true, widthPX = 40.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_back))
            setOnClickListener { v -> outerDelegate?.onHeaderBackClicked(v) }
        }
        closeBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true, widthPX = 40.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative))
            setOnClickListener { v -> outerDelegate?.onHeaderCloseClicked(v) }
        }
        titleText = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Its horizontal extent comes from the fill_horizontal_of_parent constraint set below,
            // not from its content.
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(LibR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            // Starts empty, so getDisplayTitle returns "" until displayTitle is called.
            text = ""
        }
        refreshBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 40.dp.toInt(), heightPX = 22.dp.toInt()).apply {
                // When the view this button's end is constrained to (menuBtn) is GONE,
                // ConstraintLayout uses this 15dp margin instead of the normal 10dp gap.
                goneEndMargin = 15.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(LibR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "刷新"
            gravity = Gravity.CENTER
            // Rounded 4dp rectangle in the title color, behind white text.
            background = buildShapeRect(R.color.color_101012, cornersRadiusPx = 4.dp)
            setOnClickListener { v -> outerDelegate?.onHeaderRefreshClicked(v) }
        }
        menuBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true, widthPX = 40.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_three_dot_option))
            // Tinted so the dots match the title text color.
            imageTintList = resources.getCompatColorStateList(R.color.color_101012)
            setOnClickListener { v -> outerDelegate?.onHeaderMoreClicked(v) }
        }
        // The children must be added before the ConstraintSet clones this layout, otherwise the
        // clone would not include them.
        addAll(backBtn, closeBtn, titleText, refreshBtn, menuBtn)

        ConstraintSet().apply {
            // Cloning copies the children's current params; applyTo then writes the new
            // constraints back. Constraints set between the two calls have no effect until
            // applyTo.
            clone(this@HybridWebHeaderBar)
            start_to_start_of_parent(backBtn, 5.dp.toInt())
            fill_vertical_of_parent(backBtn)
            // The close icon sits right after the back icon; nothing else is anchored to it, so
            // hiding it leaves a gap that no other view fills.
            start_to_end_of(closeBtn, backBtn)
            fill_vertical_of_parent(closeBtn)
            // The start cluster needs 5+40+40=85dp and the end cluster 5+40+10+40=95dp, so passing
            // 95dp keeps the title clear of both clusters.
            fill_horizontal_of_parent(titleText, 95.dp.toInt())
            fill_vertical_of_parent(titleText)
            end_to_end_of_parent(menuBtn, 5.dp.toInt())
            fill_vertical_of_parent(menuBtn)
            // The refresh button hangs off the menu icon's start edge with a 10dp gap.
            end_to_start_of(refreshBtn, menuBtn, 10.dp.toInt())
            fill_vertical_of_parent(refreshBtn)
            applyTo(this@HybridWebHeaderBar)
        }
    }

    /**
     * Visibility is reapplied on each call and the previous callback is replaced. The back button
     * and the title are never hidden here.
     */
    fun registerCallback(uiConfig: HybridWebRoutingParamBean.UIConfig, callback: Callback?) {
        closeBtn.visibility = if (uiConfig.needHeaderCloseBtn) View.VISIBLE else View.GONE
        refreshBtn.visibility = if (uiConfig.needHeaderRefreshBtn) View.VISIBLE else View.GONE
        menuBtn.visibility = if (uiConfig.needHeaderMenuBtn) View.VISIBLE else View.GONE
        outerDelegate = callback
    }

    fun displayTitle(title: String?) {
        // A null title shows as empty text rather than the string "null".
        titleText.text = title ?: ""
        titleText.visibility = View.VISIBLE
    }

    fun getDisplayTitle(): String {
        return titleText.text.toString()
    }
}
