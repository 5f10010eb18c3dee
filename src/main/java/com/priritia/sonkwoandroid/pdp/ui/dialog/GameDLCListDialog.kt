/*
 * Builds a bottom-sheet dialog in code that lists DLC items and reports which one was tapped. Each
 * item is rendered by SkuOtherVersionOrDlcKitView.SkuItemView. The constructor first builds the
 * view tree, which fills the lateinit view fields, then wraps it in a BottomUIDialog and
 * configures its params. Each show call stores the tap callback, writes the item count into the
 * title, rebuilds the rows and shows the dialog under a fixed tag. Tapping a row dismisses the
 * dialog before passing that row's data and view to the callback; the close button only dismisses.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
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
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuOtherVersionOrDlcKitView

class GameDLCListDialog constructor(private val ctx: Context) {

    private val dialog: BottomUIDialog
    private lateinit var titleView: TextView
    private lateinit var closeBtn: View
    private lateinit var skuListScroller: ViewGroup
    private lateinit var skuListContainer: ViewGroup
    private val dialogParams: UiDialogParams
    /**
     * This is set on every show and read only when a row is tapped, so a tap always reaches the
     * most recent callback.
     */
    private var outerDelegate: ((PLPItemUIData, View) -> Unit)? = null

    init {
        // This must run first, because fabricateContentView assigns titleView, closeBtn and the
        // list views that show relies on. The close button's listener refers to dialog, but it
        // runs only on a click, after init has assigned it.
        val dialogView = fabricateContentView()
        dialog = BottomUIDialog(content = dialogView)
        // The dialog can be dismissed with back or by tapping outside. It matches the width and
        // has a light grey background.
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            backgroundDrawable = ColorDrawable(ctx.resources.getCompatColor(R.color.color_F5F5F5))
        }
    }

    var dialogConfig: UiDialogParams
        get() {
            // The getter hands out a copy, so changes to the returned params have no effect until
            // they are assigned back. The setter then applies them to the live params through
            // update.
            return dialogParams.copy()
        }
        set(value) {
            dialogParams.update(value)
        }

    fun show(skuList: List<PLPItemUIData>, fragmentManager: FragmentManager, onDlcSkuClicked: (PLPItemUIData, View) -> Unit) {
        outerDelegate = onDlcSkuClicked
        titleView.text = "DLC(${skuList.size})"
        inflateDataList(skuList)
        dialog.show(fragmentManager, TAG)
    }

    private fun inflateDataList(dataList: List<PLPItemUIData>) {
        // This clears rows from an earlier show, so repeated calls do not stack one list onto
        // another.
        skuListContainer.removeAllViews()
        dataList.forEach { pureSkuData ->
            val skuItemView = buildItemView(pureSkuData)
            // The dialog is dismissed before the callback runs. The callback gets this row's data
            // and the tapped view.
            skuItemView.setOnClickListener { clickedView ->
                dialog.dismiss()
                outerDelegate?.let {
                    it.invoke(pureSkuData, clickedView)
                }
            }
            skuListContainer.addView(
                skuItemView,
                LinearParams(
                    true, heightPX = ITEM_HEIGHT
                )
            )
        }
    }

    private fun buildItemView(skuData: PLPItemUIData): View {
        val view = SkuOtherVersionOrDlcKitView.SkuItemView(context = ctx)
        view.display(data = skuData)
        return view
    }

    private fun fabricateContentView(): ConstraintLayout {
        val rootView = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)
            updatePaddings(bottom = BOTTOM_SPACE)
        }

        val titleAttrs = ConstraintParams(
            true, heightPX = 40.dp.toInt()
        )
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = titleAttrs
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(limit = 1)
            text = ""
            // This later gravity assignment replaces the CENTER set above. The title text
            // therefore starts after the 15dp start padding and is centred vertically.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(start = 15.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_FFE9D9))
        }

        val closeAttrs = ConstraintParams(
            heightPX = 40.dp.toInt(), widthPX = 40.dp.toInt()
        )
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = closeAttrs
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                dialog.dismiss()
            }
        }

        skuListScroller = ScrollView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // When the scroller is sized by its constraints, its height stops at 300dp and the
                // rest scrolls. With 50dp rows that is six visible rows; for example, ten DLCs
                // leave four to scroll to.
                matchConstraintMaxHeight = 300.dp.toInt()
            }
        }
        skuListContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = viewGroupParams(true)
        }
        skuListScroller.addView(skuListContainer)

        rootView.addAll(titleView, closeBtn, skuListScroller)

        // List pinned to the bottom, title above it, close button centered on the title's end
        ConstraintSet().apply {
            // clone reads the children's current layout params, so it must come after addAll.
            // ConstraintSet needs every child to have an id, which is why each view was given
            // generateViewId.
            clone(rootView)
            bottom_to_bottom_of_parent(skuListScroller)
            fill_horizontal_of_parent(skuListScroller)
            bottom_to_top_of(titleView, skuListScroller)
            fill_horizontal_of_parent(titleView)
            end_to_end_of_parent(closeBtn)
            center_vertical_of(closeBtn, titleView)
            applyTo(rootView)
        }
        return rootView
    }

    companion object {
        private val TAG by lazy {
            "GameDLCListDialog"
        }
        /**
         * These values are lazy, so the dp conversions run on first use. ITEM_HEIGHT is each row's
         * height and BOTTOM_SPACE is the root's bottom padding.
         */
        private val ITEM_HEIGHT by lazy {
            50.dp.toInt()
        }
        private val BOTTOM_SPACE by lazy {
            20.dp.toInt()
        }
    }

}
