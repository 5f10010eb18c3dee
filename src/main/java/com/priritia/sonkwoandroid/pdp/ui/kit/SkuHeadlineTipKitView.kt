/*
 * Shows a row of product headline tips on a tinted rounded bar: an icon on the left, a ViewFlipper
 * in the middle that scrolls through one text line per tip, and an arrow on the right. `inflate`
 * rebuilds the flipper's children from `headlineList` in list order and shows the view, while
 * `clear` hides it and drops the children. Rotation starts through `startFlippingIfNeeded`, which
 * is called from `inflate` and from attach, and it stops on detach. A click anywhere on the row
 * passes the tip that is showing to the `Callback` stored by the latest `inflate` call.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData

class SkuHeadlineTipKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    interface Callback {
        fun showTipDetail(data: SkuHeadlineTipUIData.HeadlineTip)
    }

    // region 字段
    private var data: SkuHeadlineTipUIData? = null

    private val tipImg: ImageView
    private val tipFlipper: ViewFlipper
    private val arrowImg: ImageView
    private val bgView: View

    private var outerDelegate: Callback? = null
    // endregion

    // region 声明view tree
    init {
        // The view stays hidden until `inflate` gets a non-empty tip list.
        visibility = View.GONE
        updatePaddings(15.dp.toInt(), 10.dp.toInt())

        tipImg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_pdp_headline_tip))
        }

        tipFlipper = ViewFlipper(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            // Each tip stays on screen for 2000 ms before the next one slides in over 300 ms. The
            // incoming text moves from one own height below to its place, and the outgoing text
            // moves from its place to one height above.
            setFlipInterval(2000)
            // 自下而上滚动切换
            setInAnimation(TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
            ).apply { duration = 300 })
            setOutAnimation(TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f
            ).apply { duration = 300 })
        }

        arrowImg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_arrow_right_10))
            imageTintList = resources.getCompatColorStateList(R.color.color_101012)
        }

        bgView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 32.dp.toInt())
            // `bgWithCorner` can return null, and in that case the default background is kept.
            bgWithCorner(R.color.color_FEF3EE, 4.dp)?.let { background = it }
        }
        // `bgView` is added first so that the icon, flipper and arrow are drawn on top of it.
        addAll(bgView, tipImg, tipFlipper, arrowImg)

        // The flipper's children are built one-to-one from `headlineList`, so `displayedChild` is
        // the index of the tip on screen. `getOrNull` gives nothing when the index is out of
        // range, and a null data or callback also results in no call.
        setOnClickListener {
            outerDelegate?.let { delegate ->
                data?.headlineList?.getOrNull(tipFlipper.displayedChild)?.let {
                    delegate.showTipDetail(it)
                }
            }
        }

        ConstraintSet().apply {
            // `clone` reads the children that were just added. Their generated ids must already be
            // set, or the constraints below would not find them.
            clone(this@SkuHeadlineTipKitView)
            fill_horizontal_of_parent(bgView)
            top_to_top_of_parent(bgView)
            start_to_start_of(tipImg, bgView, 10.dp.toInt())
            center_vertical_of(tipImg, bgView)
            end_to_end_of(arrowImg, bgView, 5.dp.toInt())
            center_vertical_of(arrowImg, bgView)
            start_to_end_of(tipFlipper, tipImg, 5.dp.toInt())
            end_to_start_of(tipFlipper, arrowImg, 5.dp.toInt())
            center_vertical_of(tipFlipper, bgView)
            applyTo(this@SkuHeadlineTipKitView)
        }
    }
    // endregion

    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.SKU_HEADLINE_TIP
    /**
     * Only visibility is checked. The view counts as showing even if it is detached or has no
     * children.
     */
    override fun isShowing(): Boolean
        = visibility == View.VISIBLE

    // region public
    fun inflate(data: SkuHeadlineTipUIData?, callback: Callback) {
        // The callback is replaced on every call, even when the data turns out null or empty.
        this.outerDelegate = callback

        // A null or empty list hides the row and frees the tip views through `clear`.
        if (data == null || data.headlineList.isEmpty()) {
            clear()
            return
        }

        // 数据相同时直接更新显示即可，不需要重新设值
        if (this.data == data) {
            visibility = View.VISIBLE
            startFlippingIfNeeded()
            return
        }
        this.data = data

        visibility = View.VISIBLE
        tipFlipper.apply {
            // Flipping stops before the children are removed so the timer does not advance over
            // views that are being replaced. `displayedChild = 0` makes the new list start at its
            // first tip.
            stopFlipping()
            removeAllViews()
            displayedChild = 0
        }
        data.headlineList.forEach { headlineTipData ->
            val tipTv = AppCompatTextView(tipFlipper.context).apply {
                id = View.generateViewId()
                layoutParams = FrameParams(true)
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textLinesLimit(1)
                // A null display text still adds an empty line. This keeps the child count equal
                // to the list size, which the click lookup depends on.
                text = headlineTipData.getDisplayText() ?: ""
            }
            tipFlipper.addView(tipTv)
        }
        // With one tip there is nothing to rotate, so the single line stays still.
        startFlippingIfNeeded()
    }

    fun clear() {
        // Resetting `data` makes the next `inflate` rebuild the views even if it gets the same
        // data as before.
        this.data = null
        visibility = View.GONE
        tipFlipper.apply {
            stopFlipping()
            removeAllViews()
        }
    }
    // endregion

    // region private
    private fun startFlippingIfNeeded() {
        // Flipping needs a window, a visible row and at least two tips. The `isFlipping` check
        // stops an already running timer from being started again by repeated calls.
        if (isAttachedToWindow && visibility == View.VISIBLE &&
            tipFlipper.childCount > 1 && !tipFlipper.isFlipping) {
            tipFlipper.startFlipping()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes rotation when the row is attached again, for example after a list recycles it,
        // as long as the data from before is still in place.
        startFlippingIfNeeded()
    }

    override fun onDetachedFromWindow() {
        // Stops the flip timer while the view is off the window.
        tipFlipper.stopFlipping()
        super.onDetachedFromWindow()
    }
    // endregion
}
