/*
 * Builds a transparent frame holding a rounded vertical menu pinned to its top-end corner, with
 * three fixed text items that forward taps to a CallBack supplied by the caller. The isShowing
 * property drives visibility, and show and dismiss only set it. inflate must run before the menu
 * has items or listeners. After that, a tap on any item, or on the frame outside the items,
 * dismisses the menu.
 */
package com.priritia.hybrid.web

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R

class WebViewTitleMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG = "WebViewTitleMenuView"

    companion object {
        /**
         * Lazy so the dp conversion runs on first use rather than at class load; the one value is
         * shared by every instance.
         */
        private val ITEM_WIDTH by lazy { 70.dp.toInt() }
        private val ITEM_HEIGHT by lazy { 40.dp.toInt() }
    }

    interface CallBack {
        fun toMain()

        fun toMessageCenter()

        fun toShare()
    }

    /**
     * The setter keeps flag and visibility in step: true makes the view VISIBLE, false makes it
     * GONE so it takes no layout space.
     */
    var isShowing: Boolean = false
        set(value) {
            field = value
            this.visibility = if (value) View.VISIBLE else View.GONE
        }

    private val menuContainer: ViewGroup

    private var outerDelegate: CallBack? = null

    init {
        this.background = ColorDrawable(0)
        menuContainer = LinearLayout(context).also {
            it.id = View.generateViewId()
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = FrameParams(
                widthPX = ViewGroup.LayoutParams.WRAP_CONTENT,
                heightPX = ViewGroup.LayoutParams.WRAP_CONTENT,
                layoutGravity = Gravity.END or Gravity.TOP
            )
            it.background = buildShapeRect(
                R.color.color_30313e,
                cornersRadiusPx = 4.dp
            )
        }
        this.addView(menuContainer)
    }

    fun show() {
        isShowing = true
    }

    fun dismiss() {
        isShowing = false
    }

    fun inflate(callBack: CallBack) {
        this.outerDelegate = callBack
        // Clearing first lets inflate be called again without duplicating items; the newest
        // callback replaces the previous one.
        menuContainer.removeAllViews()
        listOf("首页", "消息", "分享").forEachIndexed { index, item ->
            menuContainer.addView(buildItemView(item).also {
                it.setOnClickListener {
                    // The list index ties label to action: positions 0, 1 and 2 call toMain,
                    // toMessageCenter and toShare, so reordering the list changes what each label
                    // does.
                    when (index) {
                        0 -> outerDelegate?.toMain()
                        1 -> outerDelegate?.toMessageCenter()
                        2 -> outerDelegate?.toShare()
                    }
                    // Runs after the callback, so the menu closes whichever item is tapped, even
                    // when no callback is set.
                    dismiss()
                }
            })
        }
        // Catches taps on the frame area outside the items, since each item handles its own
        // clicks.
        setOnClickListener {
            dismiss()
        }
    }

    private fun buildItemView(item: String): View {
        val cx = context
        // Each item gets a fixed 70 by 40 dp box, centered within the vertical LinearLayout.
        return (LinearParams(widthPX = ITEM_WIDTH, heightPX = ITEM_HEIGHT)).let {
            it.gravity = Gravity.CENTER
            AppCompatTextView(cx).also { t ->
                t.id = View.generateViewId()
                t.layoutParams = it
                // Without font padding, centering in the fixed 40 dp height follows the text
                // itself rather than extra space above and below it.
                t.includeFontPadding = false
                t.gravity = Gravity.CENTER
                t.textSizePx(t.resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                t.setTextColor(t.resources.getCompatColor(R.color.bsc_color_white))
                t.text = item
            }
        }
    }

}
