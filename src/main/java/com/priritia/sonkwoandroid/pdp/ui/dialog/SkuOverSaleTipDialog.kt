/*
 * Builds and shows a centered tip dialog telling the buyer that an order holds presale or oversold
 * items. The constructor builds the whole view tree in code through fabricateContentView, which
 * fills the lateinit view fields while the dialog field is initialised, so those views exist
 * before show can run. show picks the message text, lists the SKU titles, pushes the current
 * params into the dialog, shows it, then binds the buttons. dialogConfig lets callers read a copy
 * of those params or update them between shows.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withConstraintSetDsl
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

//超卖提示
class SkuOverSaleTipDialog(private val ctx: Context) {

    companion object {
        /**
         * Lazily built tag, passed to show as the fragment tag for this dialog.
         */
        private val TAG: String by lazy {
          "SkuOverSaleTipDialog"
        }
    }
    /**
     * Built during construction. fabricateContentView assigns every view field declared below, and
     * lateinit fields have no initialiser that could overwrite those values afterwards.
     */
    private val dialog = CenterUIDialog(fabricateContentView())
    /**
     * Shared params object. The defaults here allow cancelling but not by touching outside, and
     * use a white background rounded by 10dp. show reapplies this object each time.
     */
    private val dialogParams = dialog.params.apply {
        isCancelable = true
        isCancelableOutside = false
        backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
    }

    /**
     * Reading returns a copy, so edits to it have no effect until it is assigned back. Assigning
     * updates dialogParams in place for the next show.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) = dialogParams.update(value)

    private lateinit var titleView: TextView
    private lateinit var closeIconView: ImageView
    private lateinit var contentTextView: TextView
    private lateinit var skuTitleView: TextView
    private lateinit var pointTipView: TextView
    private lateinit var positiveBtn: TextView
    private lateinit var negativeBtn: TextView
    @JvmOverloads
    fun show(
        preSaleTip: Boolean = false,
        overSaleTip: Boolean = false,
        skuData: List<PLPItemUIData>,
        fragmentManager: FragmentManager,
        onPositiveBtnClick: ((View) -> Unit)? = null,
        onCloseClick: ((View) -> Unit)? = null,
    ) {
        // Presale wins over oversale, so with both flags true only the presale text is used. If
        // neither flag is set, show returns early: no dialog appears and no listeners are bound.
        when (preSaleTip) {
            true -> {
                // Builds the presale text with the day count in an accent colour between two dark
                // segments. If building the span throws, the plain presale string resource is
                // shown instead.
                contentTextView.text = try {
                    SpanUtils()
                        .append("主人，以下您购买的为预售商品。以下游戏激活码将不晚于正式发售前 ")
                        .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                        .append("1")
                        .setForegroundColor(ctx.resources.getCompatColor(R.color.color_FF7D00))
                        .append(" 天送达。")
                        .setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
                        .create()
                } catch (e: Exception) {
                    ctx.getString(R.string.sku_presell_tip)
                }
            }

            else -> when (overSaleTip) {
                // getText keeps any styling stored in the oversale string resource.
                true -> contentTextView.text = ctx.getText(R.string.sku_oversell_tip)
                else -> return
            }
        }
        // The points note only belongs to the presale case. When it is gone, the positive button
        // falls back to its goneTopMargin.
        pointTipView.visibility = if (preSaleTip) View.VISIBLE else View.GONE
        // Appends each SKU's oversold count to its title when the count is above zero, then joins
        // the entries with 、. For example, A with count 2 and B with 0 give "A x2、B". An empty
        // list leaves the text empty.
        skuTitleView.text = skuData.map { "${it.skuTitle}${if (it.overCountWhenGameKeySellout > 0) " x${it.overCountWhenGameKeySellout}" else ""}" }
            .takeIf { it.isNotEmpty() }?.joinToString("、") ?: ""
        // Params are reassigned before every show so that changes made through dialogConfig take
        // effect.
        dialog.apply {
            params = dialogParams
        }.show(fragmentManager, TAG)
        // Listeners are bound after show and replaced on every call, so only the latest callbacks
        // fire. Each listener dismisses the dialog before running its callback.
        positiveBtn.setOnClickListener {
            dialog.dismiss()
            onPositiveBtnClick?.invoke(it)
        }
        // The negative button and the close icon share onCloseClick. Callers can tell them apart
        // only by the View passed in.
        negativeBtn.setOnClickListener {
            dialog.dismiss()
            onCloseClick?.invoke(it)
        }
        closeIconView.setOnClickListener {
            dialog.dismiss()
            onCloseClick?.invoke(it)
        }
    }

    /**
     * Creates every child view, stores it in its field and stacks them vertically in this order:
     * title, content box, SKU list, points note, positive button, negative button. The close icon
     * sits over the title's top-end corner.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)
        }
        titleView = AppCompatTextView(ctx).apply {
            // The constraint block at the end links the views through these generated ids.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                height = 44.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.obnotro_npc_tip2)
            // Fades from a light tint to white down the title bar. Only the first two entries of
            // the corner array are rounded, using the same 10dp radius as the dialog background.
            background = buildShapeRectGradient(
                R.color.color_FFECE0,
                R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f),
            )
        }
        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                width = 44.dp.toInt()
                height = 44.dp.toInt()
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
        }
        contentTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            // Placeholder text. Every path in show that reaches the dialog replaces it first.
            text = resources.getString(R.string.sku_oversell_tip)
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
            background = buildShapeRect(
                solidColorId = R.color.color_F7F7F7,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 0.8f.dp.toInt(),
                strokeColorId = R.color.color_E7E7E7
            )
        }
        skuTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
        }
        pointTipView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_FF7D00))
            // Hidden by default. show sets its visibility explicitly each time.
            text = "购买奖励的果豆将于激活码送达时发放"
            ObnotroUIUtil.hide(this)
        }

        positiveBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                height = 44.dp.toInt()
                // Used as the top gap when pointTipView is GONE, keeping the same 15dp spacing as
                // when the note is visible.
                goneTopMargin = 15.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            // Keeps the label in the resource's own case instead of the button default of all
            // caps.
            isAllCaps = false
            text = resources.getString(R.string.sku_oversell_positive)
            background = bgWithCorner(cornersRadiusPx = 4.dp)
        }

        negativeBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                height = 44.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = resources.getString(R.string.sku_oversell_negative)
            // Overrides the START gravity set above, so the label is centred.
            gravity = Gravity.CENTER
            background = buildShapeRect(
                solidColorId = R.color.transparent,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.color_E7E7E7
            )
        }

        // The views must be in the layout before the constraint block links them.
        layout.addAll(titleView, closeIconView, contentTextView, skuTitleView, pointTipView, positiveBtn, negativeBtn)
        layout.withConstraintSetDsl {
            titleView.top_to_top_of_parent()
            titleView.fill_horizontal_of_parent()
            // The 44dp close icon overlaps the 44dp title bar at its end side. Both are pinned to
            // the parent top.
            closeIconView.top_to_top_of_parent()
            closeIconView.end_to_end_of_parent()
            contentTextView.top_to_bottom_of(titleView)
            contentTextView.fill_horizontal_of_parent(15.dp.toInt())
            skuTitleView.top_to_bottom_of(contentTextView, 10.dp.toInt())
            skuTitleView.fill_horizontal_of_parent(15.dp.toInt())
            pointTipView.top_to_bottom_of(skuTitleView, 8.dp.toInt())
            pointTipView.fill_horizontal_of_parent(15.dp.toInt())
            positiveBtn.top_to_bottom_of(pointTipView, 15.dp.toInt())
            positiveBtn.fill_horizontal_of_parent(15.dp.toInt())
            negativeBtn.top_to_bottom_of(positiveBtn, 10.dp.toInt())
            // Only the negative button is tied to the parent bottom, with a 15dp margin. This
            // closes the vertical stack that starts at the title.
            negativeBtn.bottom_to_bottom_of_parent(15.dp.toInt())
            negativeBtn.fill_horizontal_of_parent(15.dp.toInt())
        }
        return layout
    }
}
