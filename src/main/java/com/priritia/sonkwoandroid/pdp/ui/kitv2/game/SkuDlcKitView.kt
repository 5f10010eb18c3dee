/*
 * Builds a DLC section entirely in code: a bold title, a show-all label pinned to the top end, and
 * a vertical list of item rows below the title. The constructor creates and constrains the three
 * children and hides the whole view. inflate() fills the section from SkuRelationSkuListUIData,
 * setting the count in the title, listing the first two items and showing the label only when
 * there are more. Row clicks and the show-all click go to the callback stored by the latest
 * inflate call. Subclasses can reach the child views and the row factory through the protected
 * members.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationSkuListUIData

open class SkuDlcKitView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0): ConstraintLayout(context,attrs,defStyleAttr) {


    /**
     * Set by inflate and read only at click time, so every click reaches the callback passed most
     * recently.
     */
    private var outerDelegate: DlcClickCallback? = null
    /**
     * Kept so the show-all click can hand over the full DLC list rather than the two rows shown
     * inline.
     */
    private var uiData: SkuRelationSkuListUIData? = null
    protected val title: TextView
    protected val showAll: TextView
    protected val dlcView: ViewGroup

    init {
        // The section starts hidden, and only inflate with a non-empty DLC list makes it visible.
        ObnotroUIUtil.hide(this)

        title = AppCompatTextView(context).apply {
            // Every child gets a generated id because the ConstraintSet below refers to views by
            // id.
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            )
            minHeight = 50.dp.toInt()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""

            updatePaddings(null, null, 15.dp.toInt())
            // This overrides the CENTER gravity set above, so the title reads from the start edge
            // and stays vertically centred.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        showAll = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            minHeight = 50.dp.toInt()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "全部"

            gravity = Gravity.CENTER
            updatePaddings(15.dp.toInt())
            setDrawableEnd(resources.getCompatDrawable(R.drawable.go_gray), 5.dp.toInt())
            // The label stays hidden until inflate finds more than two DLCs.
            ObnotroUIUtil.hide(this)
        }

        dlcView = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(matchWidth = true)
        }

        addAll(title, showAll, dlcView)

        // Cloning copies the current children and their params into the set, and applyTo writes
        // the added constraints back. showAll shares the top row with the title at the end edge,
        // and dlcView starts below the title.
        ConstraintSet().apply {
            clone(this@SkuDlcKitView)
            top_to_top_of_parent(title)
            fill_horizontal_of_parent(title)
            top_to_top_of_parent(showAll)
            end_to_end_of_parent(showAll)
            fill_horizontal_of_parent(dlcView, 15.dp.toInt())
            top_to_bottom_of(dlcView, title)
            applyTo(this@SkuDlcKitView)
        }
    }

    fun inflate(data: SkuRelationSkuListUIData, callback: GameUIDataCallback) {
        uiData = data
        outerDelegate = callback
        // A null or empty list returns here, after uiData and outerDelegate are already stored, so
        // the visibility and any existing rows are left as they were.
        val dlcList: List<PLPItemUIData> = data.gameBaseDlcSkuList?.takeIf { it.isNotEmpty() } ?: return

        visibility = View.VISIBLE
        title.text = ("DLC（${dlcList.size}）")
        // For example, with 5 DLCs the title reads DLC（5）, the label is visible and enabled, and
        // two rows are shown; with 2 DLCs the label is gone and both rows are listed.
        showAll.visibility = if(dlcList.size > 2) View.VISIBLE else View.GONE
        showAll.isEnabled = dlcList.size > 2

        // Clears rows from any earlier inflate call so that repeated calls don't stack items.
        dlcView.removeAllViews()
        // Only the first two DLCs are listed inline; the full list is opened through showAll
        (if (dlcList.size > 2) dlcList.subList(0, 2) else dlcList).forEach { dlcUIData ->
            val detailItem = fabricateDLCItem()
            // Each row's click is forwarded through outerDelegate, which is looked up when the
            // click happens.
            detailItem.display(dlcUIData, object: PLPCallback {
                override fun onItemClicked(item: PLPItemUIData, view: View) {
                    outerDelegate?.onDlcSkuClicked(item, view)
                }
            })
            dlcView.addView(detailItem)
        }

        // uiData and outerDelegate are read at click time; a missing delegate or a null or empty
        // list makes the click a no-op, otherwise the whole list is passed with isDlc set to true.
        showAll.setOnClickListener {
            val delegate = outerDelegate ?: return@setOnClickListener
            val wholeList = uiData?.gameBaseDlcSkuList ?: return@setOnClickListener
            if(wholeList.isEmpty())return@setOnClickListener

            delegate.onMoreDlcClicked(wholeList, true)
        }
    }

    /**
     * Each row gets a fresh id and a 15dp bottom margin, which spaces the stacked rows apart.
     */
    protected fun fabricateDLCItem(): SimplePLPItemView {
        val item = SimplePLPItemView(context)
        item.id = ConstraintLayout.generateViewId()
        val params = LinearParams(true)
        params.bottomMargin = 15.dp.toInt()
        item.layoutParams = params
        return item
    }

    interface DlcClickCallback {
        fun onDlcSkuClicked(sku: PLPItemUIData, view: View)
        /**
         * The default arguments let callers mark the kind of list; this view passes isDlc = true
         * and leaves isSimilar false.
         */
        fun onMoreDlcClicked(dlcSkuList: List<PLPItemUIData>, isDlc: Boolean = false, isSimilar: Boolean = false)
    }
}
