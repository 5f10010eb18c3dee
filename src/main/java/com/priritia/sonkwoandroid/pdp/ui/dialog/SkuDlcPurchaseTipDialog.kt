/*
 * Builds a centered DLC purchase reminder dialog entirely in code and shows it through a fragment
 * manager. The init block first builds the view tree, which also fills the lateinit view fields.
 * It then wraps that tree in a CenterUIDialog and configures the dialog's params object, which
 * this class keeps and shares. Callers may read a copy of those params or merge new values into
 * them before calling show. show hands the params to the dialog, displays it and binds the click
 * handlers, and every button and the close icon dismiss the dialog before running the caller's
 * callback.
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
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R

/**
 * DLC 购买提醒弹窗
 */
class SkuDlcPurchaseTipDialog(private val ctx: Context) {

    companion object {

        /**
         * Passed as the fragment tag in show, so every instance shows under the same tag.
         */
        private val TAG: String by lazy {
            "SkuDlcPurchaseTipDialog"
        }

    }

    /**
     * The same object as dialog.params, taken in init; setDialogConfig changes it in place and
     * show hands it back to the dialog, so edits made before show take effect.
     */
    private val dialogParams: UiDialogParams

    private val dialog: CenterUIDialog

    /**
     * These four are assigned inside onFabricateContentView while init runs, so they are set
     * before any public method can run; show attaches the click handlers to them.
     */
    private lateinit var closeIconView: ImageView
    private lateinit var contentTextView: TextView
    private lateinit var positiveBtn: TextView
    private lateinit var negativeBtn: TextView

    init {
        // The content view must be built here first, because building it is what assigns the
        // lateinit view fields.
        this.dialog = CenterUIDialog(onFabricateContentView())
        this.dialogParams = this.dialog.params.apply {
            cancelable = true
            // Back press can close the dialog but a touch outside it cannot.
            cancelableOutside = false
            backgroundDrawable =
                bgWithCorner(
                    R.color.bsc_color_white,
                    10.dp
                )
            // Both callbacks are empty, so showing and dismissing trigger no extra work from this
            // class.
            dialogListener = object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {

                }

                override fun onDialogDismiss(dialog: IUIDialog) {

                }
            }
        }

    }

    /**
     * Returns a copy, so changing the result has no effect on this dialog until it is passed to
     * setDialogConfig.
     */
    fun getDialogConfig(): UiDialogParams {
        return dialogParams.copy()
    }

    /**
     * Merges config into the live params object instead of replacing it; which fields are taken is
     * decided by UiDialogParams.update.
     */
    fun setDialogConfig(config: UiDialogParams) {
        this.dialogParams.update(config)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(fragmentManager: FragmentManager) {
        // With a null callback, each button and the close icon only dismiss the dialog.
        this.show(fragmentManager, null)
    }

    fun show(fragmentManager: FragmentManager, onPositiveBtnClick: ((View) -> Unit)?) {
        this.show(fragmentManager, onPositiveBtnClick, null)
    }

    /**
     * Handlers are installed after show is requested and replace those from any earlier show, so
     * the callbacks from the latest call are the ones used.
     */
    fun show(fragmentManager: FragmentManager, onPositiveBtnClick: ((View) -> Unit)?, onCloseClick: ((View) -> Unit)?) {
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)

        this.positiveBtn.setOnClickListener { btn ->
            this.dismiss()
            // Dismisses first, so the callback runs after the dialog has already been asked to
            // close.
            onPositiveBtnClick?.invoke(btn)
        }

        this.negativeBtn.setOnClickListener { btn ->
            this.dismiss()
            // The cancel button and the close icon share onCloseClick; the caller can tell them
            // apart only by the View passed in.
            onCloseClick?.invoke(btn)
        }
        this.closeIconView.setOnClickListener { icon ->
            this.dismiss()
            onCloseClick?.invoke(icon)
        }

    }


    /**
     * Lays out a title strip across the top, a close icon at the top end corner drawn over the
     * title, a bordered description box, and a row of cancel and confirm buttons. Every view gets
     * a generated id because ConstraintSet refers to views by id.
     */
    private fun onFabricateContentView(): ConstraintLayout {
        val spaceTopHeight = 15.dp
        return ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)
            // Bottom padding leaves space under the button row, which is the last thing in the
            // layout.
            updatePaddings(bottom = spaceTopHeight.toInt())
            val titleTextView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    true,
                    heightPX = 44.dp.toInt()
                )
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = "提示"
                // A top-to-bottom gradient that ends in the same white resource used for the
                // dialog background.
                background = buildShapeRectGradient(
                    R.color.color_FFECE0,
                    R.color.bsc_color_white,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                    cornersEachRadiusPx = floatArrayOf(
                        10.dp, 10.dp,
                        0F, 0F,
                    )
                )

            }

            val closeImageView = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            }.also {
                // Inside also, this is the ConstraintLayout, so the outer-class qualifier is
                // needed to reach the field.
                this@SkuDlcPurchaseTipDialog.closeIconView = it
            }

            val descTextView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                text = "下单商品存在DLC，需要有游戏本体才可正常游玩。" + "若您的游戏账号没有游戏本体则无法正常游玩该DLC，是否确认购买？"
                gravity = Gravity.CENTER

                updatePaddings(10.dp.toInt(), 10.dp.toInt())
                background = buildShapeRect(
                    R.color.color_F7F7F7,
                    cornersRadiusPx = 4.dp,
                    strokeWidthPx = 0.8F.dp.toInt(),
                    strokeColorId = R.color.color_E7E7E7
                )


            }.also {
                this@SkuDlcPurchaseTipDialog.contentTextView = it
            }

            val positiveBtn = AppCompatButton(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    true,
                    heightPX = 44.dp.toInt()
                )
                includeFontPadding = false
                gravity = Gravity.CENTER
                updatePaddings(0, 0)
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                textBold()
                textLinesLimit(1)
                isAllCaps = false
                text = "确认购买"
                background = bgWithCorner(cornersRadiusPx = 4.dp)
            }.also {
                // The local val positiveBtn hides the field of the same name, so the qualifier is
                // what makes this assign the field.
                this@SkuDlcPurchaseTipDialog.positiveBtn = it
            }

            val negativeBtn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.white))
                text = "取消"
                gravity = Gravity.CENTER
                background =
                    bgWithCorner(R.color.color_C9C7CF, 4.dp)
            }.also {
                this@SkuDlcPurchaseTipDialog.negativeBtn = it
            }

            // The children must be added before set.clone(this), since clone only captures views
            // already in the layout.
            addAll(titleTextView, closeImageView, descTextView, positiveBtn, negativeBtn)

            ConstraintSet().also { set ->
                set.clone(this)

                // The title and the close icon are both pinned to the parent top and both have a
                // height of 44, so the icon sits inside the title strip.
                set.top_to_top_of_parent(titleTextView)
                set.fill_horizontal_of_parent(titleTextView)

                set.top_to_top_of_parent(closeImageView)
                set.end_to_end_of_parent(closeImageView)

                // Placing the description below the 44-high close icon also places it below the
                // title, which has the same height.
                set.top_to_bottom_of(descTextView, closeImageView)
                set.fill_horizontal_of_parent(descTextView, 15.dp.toInt())

                set.top_to_bottom_of(positiveBtn, descTextView, 15.dp.toInt())
                // The buttons point at each other in both directions between 15 margins from the
                // parent edges, forming a horizontal chain with a 10 gap; how the width is split
                // depends on the ConstraintParams widths.
                set.start_to_end_of(positiveBtn, negativeBtn, 10.dp.toInt())
                set.end_to_end_of_parent(positiveBtn, 15.dp.toInt())

                // Aligning tops keeps both 44-high buttons on one row, 15 below the description.
                set.top_to_top_of(negativeBtn, positiveBtn)
                set.start_to_start_of_parent(negativeBtn, 15.dp.toInt())
                set.end_to_start_of(negativeBtn, positiveBtn)

                // Writes the collected constraints onto the children; until then the layout has
                // none of the constraints set above.
                set.applyTo(this)
            }
        }
    }


}
