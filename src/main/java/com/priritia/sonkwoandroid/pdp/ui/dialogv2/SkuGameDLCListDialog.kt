/*
 * Builds a bottom-sheet dialog in code that lists product items under a title of either DLC or
 * similar games. The constructor builds the view tree once through fabricateContentView, which
 * assigns the lateinit view fields, then passes that tree to BottomUIDialog and configures its
 * params. Each show call sets the title from the flags and the item count, rebuilds the list with
 * one SimplePLPItemView per item, and then shows the dialog through the given FragmentManager. The
 * list sits in a height-capped ScrollView below a fixed title row and close button.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialogv2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.appScreenHeightPx
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SkuGameDLCListDialog(private val ctx: Context){

    companion object {
        /**
         * Used as the fragment tag when the dialog is shown.
         */
        private val TAG: String by lazy { "SkuGameDLCListDialog" }
    }

    private val dialog: BottomUIDialog
    private val dialogParams: UiDialogParams

    /**
     * fabricateContentView runs here, before anything reads titleView or skuListContainer, because
     * those lateinit fields are assigned only inside it and show depends on them.
     */
    init {
        dialog = BottomUIDialog(fabricateContentView())
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            // The per-corner radius array sets its first two entries to 10dp and the rest to 0.
            backgroundDrawable = buildShapeRect(
                R.color.white,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }
    }

    // 80% of the screen height, or 500dp when the screen height is unknown
    private val areaMaxHeightPx: Int
        get() = ((appScreenHeightPx.takeIf { it > 0 }?.times(0.8f)) ?: 500.dp).toInt()

    /**
     * Returns a copy, so edits to it reach the dialog only when they are passed back through
     * setDialogConfig.
     */
    fun getDialogConfig() = dialogParams.copy()

    fun setDialogConfig(value: UiDialogParams) = dialogParams.update(value)

    fun dismiss() = dialog.dismiss()

    fun show(
        data: List<PLPItemUIData>,
        isDlc: Boolean = false,
        isSimilar: Boolean = false,
        fragmentManager: FragmentManager,
        callBack: PLPCallback
    ) {
        // isDlc wins when both flags are set, and neither flag gives an empty title; for example,
        // isDlc with 3 items shows "DLC（3）" with full-width parentheses.
        titleView.text = when {
            isDlc -> "DLC（${data.size}）"

            isSimilar -> "相似游戏（${data.size}）"

            else -> ""
        }
        inflateDataList(data, callBack)
        dialog.show(fragmentManager, TAG)
    }

    private fun inflateDataList(
        dataList: List<PLPItemUIData>,
        callBack: PLPCallback
    ) {
        // Clears the previous call's rows so that repeated shows do not stack lists.
        skuListContainer.removeAllViews()
        dataList.forEachIndexed { idx, data ->
            val cmp = fabricateDLCItem()
            // Only the first row gets a 5dp top margin, and every row gets a 15dp bottom margin;
            // with three rows the top and bottom margins are 5/15, 0/15 and 0/15.
            skuListContainer.addView(cmp, LinearParams(true).apply {
                updateMargins(
                    top = if (idx == 0) 5.dp.toInt() else 0, bottom = 15.dp.toInt()
                )
            })
            // Binding happens after the row is attached, and each row gets the same callback.
            cmp.display(data, callBack)
        }
    }

    private fun fabricateDLCItem(): SimplePLPItemView {
        val cmp = SimplePLPItemView(ctx)
        // Gives every row its own view id.
        cmp.id = View.generateViewId()
        return cmp
    }

    private lateinit var titleView: TextView
    private lateinit var closeBtn: View
    private lateinit var skuListScroller: ViewGroup
    private lateinit var skuListContainer: ViewGroup

    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)
        }
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 44.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            // Tapping the close button dismisses the dialog, the same as calling dismiss().
            setOnClickListener {
                dialog.dismiss()
            }
        }
        skuListScroller = ScrollView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // Caps the list height at areaMaxHeightPx, so on a 2000px-tall screen the list
                // stops at 1600px and scrolls beyond that.
                matchConstraintMaxHeight = areaMaxHeightPx
            }
            isVerticalScrollBarEnabled = false
        }
        skuListContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = viewGroupParams(true)
        }
        // The LinearLayout is the ScrollView's single child, and the rows are added to it.
        skuListScroller.addView(skuListContainer)
        layout.addAll(titleView, closeBtn, skuListScroller)
        // clone copies the children's current layout params, so it must run after addAll has
        // attached all three views.
        ConstraintSet().apply {
            clone(layout)
            top_to_top_of_parent(titleView)
            start_to_start_of_parent(titleView, 15.dp.toInt())
            top_to_top_of_parent(closeBtn)
            end_to_end_of_parent(closeBtn)
            // The title starts 15dp from the left with the close button at the top right of the
            // same row, and the list hangs below the title with 15dp side insets.
            top_to_bottom_of(skuListScroller, titleView)
            fill_horizontal_of_parent(skuListScroller, 15.dp.toInt())
        }.applyTo(layout)
        return layout
    }
}
