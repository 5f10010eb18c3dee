/*
 * Renders a product-detail section that lists SKUs as stacked rows, each with a label, a title and
 * either a price or a free tag. The outer view stays hidden until inflate gets a non-empty list.
 * inflate then rebuilds one SkuItemView per SKU inside a vertical container and sends each row's
 * click to the Callback stored by that same call. SkuItemView builds its children and constraints
 * once in init. Its display method changes only texts, visibilities and which end-slot view bounds
 * the title.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationSkuListUIData

class SkuDemoTrialKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    /**
     * Implemented by the host to receive row clicks, with the SKU bound to that row and the row
     * view that was tapped.
     */
    interface Callback {
        fun onDemoTrialSkuClicked(sku: PLPItemUIData, view: View)
    }

    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.SKU_DEMO_TRIAL

    /**
     * Reflects only this view's own visibility, which inflate sets to VISIBLE for a non-empty list
     * and GONE otherwise.
     */
    override fun isShowing(): Boolean
        = this.visibility == VISIBLE

    /**
     * Set on every inflate call, including calls that end up hiding the section; row listeners
     * read it when the click happens rather than capturing it.
     */
    private var outerDelegate: Callback? = null

    /**
     * Vertical LinearLayout holding one SkuItemView per SKU; it is the only child this FrameLayout
     * adds to itself.
     */
    private val skuContainer: ViewGroup

    init {
        // Hidden until inflate finds a non-empty list to show.
        this.visibility = GONE

        skuContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameParams(true, true)
        }

        this@SkuDemoTrialKitView.addAll(skuContainer)
    }

    fun inflate(data: SkuRelationSkuListUIData, callback: Callback) {
        this.outerDelegate = callback

        // official SKUs take precedence; demo/trial SKUs are used only when there is no official list
        val sources = data.officialSkuList ?: data.demoTrialSkuList

        // An official list that is non-null but empty does not fall back to the demo/trial list,
        // because the elvis above already picked it, so the section hides. Hiding returns before
        // removeAllViews, so rows from an earlier inflate stay in the container.
        val showSources = sources?.takeIf { it.isNotEmpty() } ?: run {
            this.visibility = GONE
            return
        }

        this.visibility = VISIBLE

        // Clears rows from a previous inflate so repeated calls replace the list instead of
        // appending to it.
        skuContainer.removeAllViews()

        showSources.forEach { sku ->
            val skuItemView = SkuItemView(skuContainer.context).apply {
                display(sku)
                setOnClickListener {
                    // Forwards the SKU captured for this row together with the clicked view.
                    outerDelegate?.onDemoTrialSkuClicked(sku, it)
                }
            }

            skuContainer.addView(
                skuItemView,
                LinearParams(true, false, ViewGroup.LayoutParams.WRAP_CONTENT, ITEM_HEIGHT)
            )
        }
    }

    /**
     * One row, with the label at the start, the title in the middle, and a price or free tag in a
     * shared end slot. Every child gets a generated id so the ConstraintSet below can reference
     * it.
     */
    class SkuItemView(context: Context): ConstraintLayout(context) {

        private val labelView: TextView
        private val skuTitleView: TextView
        private val skuPriceView: TextView
        private val freeTagView: View

        init {
            labelView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(false, false, 30.dp.toInt(), 16.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                setText("")
                // This later assignment replaces the START set above, so the label text is
                // centered in its fixed-size box.
                gravity = Gravity.CENTER
                textBold()

                background = buildShapeRect(R.color.color_3C3C46, null, 1.dp)
            }

            skuTitleView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_list_item))
                setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                textBold()
                textLinesLimit(1)
                setText("")
                // Gravity.START overrides the earlier CENTER, so the single-line title is
                // start-aligned.
                gravity = Gravity.START
                updateMargins(null, null, 24.dp.toInt(), null, 50.dp.toInt())
            }

            skuPriceView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
                setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                setText("")
                textBold()
                setDrawableEnd(resources.getCompatDrawable(R.drawable.ic_arrow_right), 5.dp.toInt())

                // Price and free tag both start GONE; display makes exactly one of them visible
                // unless it returns early at the label step.
                visibility = GONE
            }

            freeTagView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
                setTextColor(resources.getCompatColor(R.color.color_ED7C48))
                setText("免费")
                textBold()
                setDrawableEnd(resources.getCompatDrawable(R.drawable.ic_arrow_right), 5.dp.toInt())

                visibility = GONE
            }

            this@SkuItemView.addAll(labelView, skuTitleView, skuPriceView, freeTagView)

            ConstraintSet().apply {
                // clone reads the children already attached, so addAll must run first and each
                // child must already have its id.
                clone(this@SkuItemView)

                // label at the start, vertically centered
                start_to_start_of_parent(labelView, 15.dp.toInt())
                center_vertical_of_parent(labelView)

                // title between the label and the free tag
                start_to_end_of(skuTitleView, labelView, 8.dp.toInt())
                // The title's end starts tied to the free tag; display re-ties it to whichever
                // end-slot view is shown.
                end_to_start_of(skuTitleView, freeTagView, 8.dp.toInt())
                center_vertical_of_parent(skuTitleView)

                // price and free tag share the end slot
                end_to_end_of_parent(skuPriceView, 15.dp.toInt())
                center_vertical_of_parent(skuPriceView)

                end_to_end_of_parent(freeTagView, 15.dp.toInt())
                center_vertical_of_parent(freeTagView)

                applyTo(this@SkuItemView)
            }
        }

        /**
         * Fills the row from one SKU. The label check gates everything else: an SKU that is
         * neither demo nor trial returns at once, which on a fresh row leaves the title empty and
         * both end-slot views GONE.
         */
        fun display(sku: PLPItemUIData) {
            labelView.text = when {
                sku.isGameDemo -> "体验"
                sku.isGameTrial -> "试玩"
                else -> return
            }

            skuTitleView.text = sku.skuTitle

            // Example: a paid SKU shows the price view as the ￥ sign followed by salePrice passed
            // through tryTo2Decimal, and the free tag is hidden; a free game shows the free tag
            // and hides the price.
            if (!sku.isPriceFreeGame) {
                skuPriceView.visibility = VISIBLE
                skuPriceView.text = "￥${sku.salePrice.tryTo2Decimal()}"
            } else {
                skuPriceView.visibility = GONE
            }

            freeTagView.visibility = if (sku.isPriceFreeGame) VISIBLE else GONE

            (skuTitleView.layoutParams as ConstraintLayout.LayoutParams).endToStart =
                if (sku.isPriceFreeGame) freeTagView.id else skuPriceView.id
            // endToStart was changed directly on the layout params, which does not start a layout
            // pass by itself, so one is requested here; otherwise the title could keep its old end
            // bound.
            skuTitleView.requestLayout()
        }
    }

    companion object {
        /**
         * Row height in pixels, passed to LinearParams for every row that inflate adds.
         */
        private val ITEM_HEIGHT = 24.dp.toInt()
    }
}
