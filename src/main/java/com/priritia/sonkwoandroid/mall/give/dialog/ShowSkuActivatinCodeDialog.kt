/*
 * Builds and shows a centred dialog with a SKU's cover, title and platform, followed by one row
 * for each non-blank activation code, each row with a copy button. The constructor builds the view
 * tree once through fabricateContentView and keeps the views that change in lateinit fields. It
 * then wraps that tree in a CenterUIDialog whose params are kept as dialogParams. show fills those
 * views from a PLPItemUIData and stores the Callback in outerDelegate. It opens the dialog only
 * when at least one code survives filtering; otherwise it calls noValidActivationCode.
 */
package com.priritia.sonkwoandroid.mall.give.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.view.GamePlatformView
import com.obnotro.library_common.R as CommonR

/**
 * The view tree and the dialog are created once, in init, so one instance can be shown repeatedly;
 * show clears the old code rows before adding new ones.
 */
class ShowSkuActivatinCodeDialog(
    private val ctx: Context
) {
    /**
     * All of these are assigned inside fabricateContentView, which init calls, so they are set
     * before show can run.
     */
    private lateinit var dialogTitleView: TextView
    private lateinit var closeIconView: ImageView
    private lateinit var skuCoverView: ImageView
    private lateinit var skuTitleView: TextView
    private lateinit var gamePlatformView: GamePlatformView
    private lateinit var activationTipBtn: View
    private lateinit var activationCodeContainer: ViewGroup

    private val dialog: CenterUIDialog
    private val dialogParams: UiDialogParams
    /**
     * Reading returns dialogParams.copy() rather than the stored object. Writing passes the value
     * to dialogParams.update instead of replacing the reference, and show pushes the result into
     * the dialog.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    /**
     * fabricateContentView runs as the dialog's content argument, so every lateinit view exists
     * once init finishes.
     */
    init {
        dialog = CenterUIDialog(
            content = fabricateContentView(),
        )
        val p = dialog.params
        // Back press may cancel the dialog, but a touch outside it does not.
        p.cancelable = true
        p.isCancelableOutside = false
        p.backgroundDrawable = buildShapeRect(R.color.bsc_color_white, cornersRadiusPx = 10.dp)
        // dialogParams starts as the same object the dialog holds, so edits made through
        // dialogConfig reach it.
        this.dialogParams = p
    }


    /**
     * Creates every view in code and adds them all to the layout, then constrains them with a
     * ConstraintSet cloned from that layout. The clone must follow addAll, because it only picks
     * up children that are already attached.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(true)

        dialogTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // Only the top corners are rounded, with the same 10dp radius as the dialog background
            // set in init, so the gradient header fits the dialog's rounded top.
            background = buildShapeRectGradient(
                R.color.color_FFECE0,
                R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }

        // The close icon sits at the top end over the title bar; its click listener is attached in
        // show.
        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
        }

        // Bordered box drawn behind the cover and the sku title
        val skuBackgroundLayout = FrameLayout(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            background = buildShapeRect(
                R.color.color_F7F7F7,
                cornersRadiusPx = 6.dp,
                strokeWidthPx = 0.5f.dp.toInt(),
                strokeColorId = R.color.color_E7E7E7
            )
        }

        // skuTitleView and gamePlatformView form a vertical chain between coverLayout's top and
        // bottom. The chain style and the 0.41 bias are set on this view because it is the chain
        // head. The second gravity assignment, START, is the one that takes effect.
        skuTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                verticalBias = 0.41f
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_plp))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            gravity = Gravity.START
        }

        val coverLayout = AspectRatioLayout(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 88.dp.toInt())
            setAspectRatio(1.6923077f, requestLayout = false)
            withCornerByClip(4.dp)
        }

        // The cover image fills coverLayout and is cropped to its clipped corners; the drawable
        // stays empty until show loads sku.skuImgUrl.
        skuCoverView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }

        gamePlatformView = GamePlatformView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        // Static label; the later gravity = CENTER replaces the START set above it.
        val labelTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "激活码："
            gravity = Gravity.CENTER
        }

        // The tip button starts hidden and show decides its visibility. Before the first show,
        // outerDelegate is null and the ?. call in its listener does nothing.
        activationTipBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "激活说明"
            gravity = Gravity.CENTER
            updatePaddings(15.dp.toInt())
            setDrawableStart(resources.getCompatDrawable(R.drawable.ic_question_36), 2.dp.toInt())

            setOnClickListener {
                outerDelegate?.onToActivationTipClicked(it)
            }
            ObnotroUIUtil.hide(this)
        }

        activationCodeContainer = LinearLayout(layout.context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(true)
        }

        // skuBackgroundLayout is added before the cover and the title, so it is drawn behind them.
        coverLayout.addView(skuCoverView)
        layout.addAll(
            dialogTitleView,
            closeIconView,
            skuBackgroundLayout,
            coverLayout,
            skuTitleView,
            gamePlatformView,
            activationTipBtn,
            labelTextView,
            activationCodeContainer
        )

        val set = ConstraintSet()
        set.clone(layout)

        /*标题栏 - 关闭按钮*/
        set.top_to_top_of_parent(dialogTitleView)
        set.fill_horizontal_of_parent(dialogTitleView)
        set.top_to_top_of_parent(closeIconView)
        set.end_to_end_of_parent(closeIconView)

        // The cover sits 5dp below the 44dp title bar and 20dp from the start, which puts it 5dp
        // inside the background box's 15dp inset.
        set.top_to_bottom_of(coverLayout, dialogTitleView, 5.dp.toInt())
        set.start_to_start_of_parent(coverLayout, 20.dp.toInt())

        set.top_to_top_of(skuTitleView, coverLayout)
        set.bottom_to_top_of(skuTitleView, gamePlatformView)
        set.start_to_end_of(skuTitleView, coverLayout, 5.dp.toInt())
        set.end_to_end_of_parent(skuTitleView, 20.dp.toInt())

        set.top_to_bottom_of(gamePlatformView, skuTitleView)
        set.bottom_to_bottom_of(gamePlatformView, coverLayout)
        set.start_to_start_of(gamePlatformView, skuTitleView)

        // The box is offset by -5dp from the cover's top and bottom edges, so it frames the cover
        // vertically while spanning the width with 15dp insets.
        set.top_to_top_of(skuBackgroundLayout, coverLayout, -(5.dp.toInt()))
        set.bottom_to_bottom_of(skuBackgroundLayout, coverLayout, -(5.dp.toInt()))
        set.fill_horizontal_of_parent(skuBackgroundLayout, 15.dp.toInt())

        set.top_to_bottom_of(labelTextView, skuBackgroundLayout)
        set.start_to_start_of_parent(labelTextView, 15.dp.toInt())

        // Both views are 44dp tall and share a top edge, so the tip button sits on the label's row
        // at the far end.
        set.top_to_top_of(activationTipBtn, labelTextView)
        set.end_to_end_of_parent(activationTipBtn)

        // Pinning the code list to the parent bottom with a 15dp margin makes it the last item in
        // the dialog's height.
        set.top_to_bottom_of(activationCodeContainer, labelTextView)
        set.bottom_to_bottom_of_parent(activationCodeContainer, 15.dp.toInt())
        set.fill_horizontal_of_parent(activationCodeContainer, 15.dp.toInt())

        set.applyTo(layout)
        return layout
    }

    /**
     * onCloseBtnClicked returning true keeps the dialog open. noValidActivationCode replaces
     * showing the dialog when there are no usable codes.
     */
    interface Callback {
        fun onCloseBtnClicked(view: View): Boolean
        fun onCopySkuActivationCodeClicked(code: String, view: View)
        fun onToActivationTipClicked(view: View)
        fun noValidActivationCode()
    }

    /**
     * Every click listener reads this field when the click happens, so it uses the callback from
     * the most recent show.
     */
    private var outerDelegate: Callback? = null
    fun show(
        dialogTitle: String = "恭喜获得",
        sku: PLPItemUIData,
        fragmentManager: FragmentManager,
        callback: Callback
    ) {
        // The callback is stored first, so the listeners created below use this callback.
        this.outerDelegate = callback

        dialogTitleView.text = dialogTitle
        skuTitleView.text = sku.skuTitle
        skuCoverView.displayImage(sku.skuImgUrl)
        gamePlatformView.inflate(sku.platform)

        // A null or blank activationTipUrl removes the tip button from the row entirely (GONE).
        activationTipBtn.visibility =
            if (!sku.activationTipUrl.isNullOrBlank()) View.VISIBLE else View.GONE


        // Example: codes ["", "AB-12", " "] filter down to ["AB-12"], giving one row. A null list,
        // or one that is all blank, falls through to noValidActivationCode, but only after the
        // title, cover and platform views have already been updated.
        sku.activationCode?.filter {
            !it.isBlank()
        }?.takeIf {
            it.isNotEmpty()
        }?.let {
            // Clearing the container first stops rows from an earlier show from stacking up.
            activationCodeContainer.removeAllViews()
            it.forEachIndexed { idx, code ->
                val view = buildActivationCodeItemView(code)
                val p = LinearParams(true, heightPX = 40.dp.toInt())
                // Only rows after the first get a top margin, so for three codes the gaps are 0,
                // 5dp and 5dp.
                p.topMargin = if(idx>0) 5.dp.toInt() else 0

                activationCodeContainer.addView(
                    view,
                    p
                )
            }

            // Writes the stored params back so that any change made through dialogConfig applies
            // to this showing.
            dialog.params = dialogParams
            dialog.show(
                fragmentManager,
                TAG
            )

            // If the callback returns true, the return skips dismiss. A false result, or a null
            // delegate, closes the dialog.
            closeIconView.setOnClickListener {
                outerDelegate?.onCloseBtnClicked(it)?.let { b->
                    if(b) return@setOnClickListener
                }
                dialog.dismiss()
            }
        } ?:let {
            callback.noValidActivationCode()
        }
    }

    /**
     * Builds one 40dp-high row, with the height coming from the caller's LinearParams. The code
     * text sits at the start and the copy button at the end, and the text's 64dp end margin keeps
     * it clear of the 44dp button.
     */
    private fun buildActivationCodeItemView(code: String): View {
        val layout = FrameLayout(ctx)
        layout.id = View.generateViewId()
        layout.updatePaddings(10.dp.toInt())
        layout.background = buildShapeRect(
            R.color.color_F7F7F7,
            cornersRadiusPx = 4.dp,
            strokeWidthPx = 0.5f.dp.toInt(),
            strokeColorId = R.color.color_E7E7E7
        )

        val codeView = AppCompatTextView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, layoutGravity = Gravity.START or Gravity.CENTER_VERTICAL)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = code
            textBold()
            updateMargins(end = 64.dp.toInt())
        }

        val copyView = AppCompatTextView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(
                widthPX = 44.dp.toInt(),
                heightPX = 24.dp.toInt(),
                layoutGravity = Gravity.END or Gravity.CENTER_VERTICAL
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "复制"
            gravity = Gravity.CENTER
            textBold()
            background = buildShapeRect(R.color.color_30313e, cornersRadiusPx = 4.dp)

            // Each row's listener captures its own code string, so the callback receives the code
            // of the row that was tapped.
            setOnClickListener {
                outerDelegate?.onCopySkuActivationCodeClicked(
                    code,
                    it
                )
            }
        }

        layout.addAll(codeView, copyView)
        return layout
    }

    companion object {
        /**
         * Used as the fragment tag when the dialog is shown.
         */
        private val TAG by lazy { "ShowSkuActivatinCodeDialog" }
    }
}
