/*
 * Shows a card holding a four-column grid of feature entries, each with an icon, a one-line name
 * and at most one corner label (a dot, a count or a text). The caller passes the data and a click
 * callback to inflate, which keeps the data and gives the item list to the grid adapter. The
 * adapter builds each row view in code and binds one FeatureItem to it. checkFeatItemHasLabel and
 * updateFeatItemLabel look items up by kind in the kept data, so they return false or do nothing
 * until inflate has run. Clicks travel from the row view to the callback that was bound with it.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCardUIBackground
import com.priritia.R
import com.priritia.sonkwoandroid.mine.v2.data.MineCommonFeatureUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineCommonFeatureUIData.FeatureItem

class MineCommonFeatureCard(
    context: Context,
) : FrameLayout(context) {

    /**
     * Set by inflate and read by the label query and the label update, so both see the list last
     * passed in.
     */
    private var uiData: MineCommonFeatureUIData? = null

    /**
     * Created lazily, but the first access is in init when it is attached to the grid, so it
     * exists once construction is done.
     */
    private val featGridAdapter by lazy { FeatureAdapter() }
    private val featGridView: RecyclerView

    init {
        updatePaddings(null, 5.dp.toInt())
        withCardUIBackground()

        featGridView = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true)
            // Both scroll directions are switched off, and nested scrolling is off below. The grid
            // never scrolls itself and only wraps its four-column rows.
            layoutManager = object : GridLayoutManager(context, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            isNestedScrollingEnabled = false
            adapter = featGridAdapter
        }
        addView(featGridView)
    }

    /**
     * The callback is set before setList so that rows bound by the new list already get the new
     * callback.
     */
    fun inflate(data: MineCommonFeatureUIData, callback: Callback) {
        uiData = data
        val featureItemList = data.featureItemList
        featGridAdapter.also {
            it.callback = callback
            it.setList(featureItemList)
        }
    }

    /**
     * Finds the first item of the given kind and checks a single flag. The first true accept flag
     * decides, in the order text, number, dot. For example, with acceptTextLabel and
     * acceptNumLabel both true, only hasTextLabel is returned. With no accept flag set, no item of
     * that kind, or no data yet, the result is false.
     */
    fun checkFeatItemHasLabel(
        targetFeatKind: MineCommonFeatureUIData.FeatureKindEnum,
        acceptTextLabel: Boolean = false,
        acceptNumLabel: Boolean = false,
        acceptDotLabel: Boolean = false,
    ): Boolean {
        val featureItemList = uiData?.featureItemList
        if (featureItemList == null) return false
        val targetFeatItem = featureItemList.firstOrNull { it.kind == targetFeatKind }
        if (targetFeatItem != null) {
            return when {
                acceptTextLabel -> targetFeatItem.hasTextLabel
                acceptNumLabel -> targetFeatItem.hasNumLabel
                acceptDotLabel -> targetFeatItem.hasDotLabel
                else -> false
            }
        }
        return false
    }

    /**
     * Matches by kind, not by identity. The stored item is changed in place through
     * updateLabelData, and its grid position is then redrawn. An unknown kind, or a call before
     * inflate, does nothing.
     */
    fun updateFeatItemLabel(targetFeat: FeatureItem) {
        val featureItemList = uiData?.featureItemList ?: return
        val featItemIdx = featureItemList.indexOfFirst { it.kind == targetFeat.kind }
        if (featItemIdx >= 0) {
            featureItemList.getOrNull(featItemIdx)?.also {
                it.updateLabelData(targetFeat)
                // The index comes from the kept data list, so this depends on the adapter rows
                // being in the same order as that list.
                featGridAdapter.notifyItemChanged(featItemIdx)
            }
        }
    }

    /**
     * The layout id given to the base class is not used for rows, because onCreateDefViewHolder
     * builds a FeatureItemView in code. The callback may be null, and then clicks reach no one.
     */
    private class FeatureAdapter(
        var callback: Callback? = null,
    ) : BaseQuickAdapter<FeatureItem, Holder>(R.layout.def_empty) {

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                FeatureItemView(parent.context)
            )
        }

        override fun convert(holder: Holder, item: FeatureItem) {
            holder.panelItemView.inflate(item, callback)
        }
    }

    /**
     * Keeps a typed reference so convert can bind without looking the view up.
     */
    private class Holder(val panelItemView: FeatureItemView) : BaseViewHolder(panelItemView)

    class FeatureItemView(
        context: Context,
    ) : ConstraintLayout(context) {

        private var itemData: FeatureItem? = null
        private var outerDelegate: Callback? = null

        private val iconView: ImageView

        /**
         * The icon sits 10dp from the top and is centred. The name is 5dp below the icon and 10dp
         * above the bottom, so these two set the row height.
         */
        private val nameView: TextView
        private val dotLabelView: View
        private val numLabelView: TextView
        private val textLabelView: TextView

        init {
            iconView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(widthPX = 24.dp.toInt(), heightPX = 24.dp.toInt())
                scaleType = ImageView.ScaleType.FIT_XY
                setImageDrawable(null)
            }
            nameView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                setIncludeFontPadding(false)
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(R.color.color_585865))
                textLinesLimit(1)
                text = ""
                gravity = Gravity.CENTER
            }
            // A 12dp red circle with a 2dp white ring. The 90dp radius is more than half the size,
            // which rounds it fully. Like the other labels, it starts hidden.
            dotLabelView = FrameLayout(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(widthPX = 12.dp.toInt(), heightPX = 12.dp.toInt())
                background = buildShapeRect(
                    R.color.color_E75459,
                    cornersRadiusPx = 90.dp,
                    strokeWidthPx = 2.dp.toInt(),
                    strokeColorId = R.color.bsc_color_white,
                )
                ObnotroUIUtil.hide(this)
            }
            // A count badge 14dp high with 4dp padding and bold white text. inflate caps the
            // number it shows.
            numLabelView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(heightPX = 14.dp.toInt()).apply {
                    matchConstraintMinWidth = 14.dp.toInt()
                }
                setIncludeFontPadding(false)
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XS))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                textLinesLimit(1)
                text = ""
                gravity = Gravity.CENTER
                updatePaddings(4.dp.toInt())
                textBold()
                background = buildShapeRect(
                    R.color.color_E75459,
                    cornersRadiusPx = 90.dp,
                    strokeWidthPx = 1.dp.toInt(),
                    strokeColorId = R.color.bsc_color_white,
                )
                ObnotroUIUtil.hide(this)
            }
            textLabelView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                // Text badge 15dp high with 5dp padding.
                layoutParams = ConstraintParams(heightPX = 15.dp.toInt()).apply {
                    matchConstraintMinWidth = 14.dp.toInt()
                }
                setIncludeFontPadding(false)

                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XS))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                textLinesLimit(1)
                text = ""
                gravity = Gravity.CENTER
                updatePaddings(5.dp.toInt())
                // Rounded on every corner except the bottom-left one
                background = buildShapeRect(
                    R.color.color_E75459,
                    cornersEachRadiusPx = floatArrayOf(90.dp, 90.dp, 90.dp, 0f),
                    strokeWidthPx = 1.dp.toInt(),
                    strokeColorId = R.color.bsc_color_white,
                )
                ObnotroUIUtil.hide(this)
            }
            // The children must be added before the ConstraintSet clones this layout, or the set
            // would have no views to constrain.
            addAll(iconView, nameView, dotLabelView, numLabelView, textLabelView)

            ConstraintSet().apply {
                clone(this@FeatureItemView)

                top_to_top_of_parent(iconView, 10.dp.toInt())
                center_horizontal_of_parent(iconView)
                top_to_bottom_of(nameView, iconView, 5.dp.toInt())
                bottom_to_bottom_of_parent(nameView, 10.dp.toInt())
                center_horizontal_of_parent(nameView)
                // The dot starts 15dp inside the 24dp icon, so it reaches 3dp past the icon's
                // right edge. Its top is offset by −5dp from the icon's top.
                start_to_start_of(dotLabelView, iconView, 15.dp.toInt())
                top_to_top_of(dotLabelView, iconView, -(5f.dp.toInt()))
                // The count badge's end lines up with the icon's end, offset by −7dp. Its bottom
                // is on the icon's top, offset by −6dp.
                end_to_end_of(numLabelView, iconView, -(7.dp.toInt()))
                bottom_to_top_of(numLabelView, iconView, -(6f.dp.toInt()))
                // The text badge starts 12dp into the icon and shares the count badge's vertical
                // placement, so the two badges would sit in the same corner area.
                start_to_start_of(textLabelView, iconView, 12.dp.toInt())
                bottom_to_top_of(textLabelView, iconView, -(6f.dp.toInt()))

                applyTo(this@FeatureItemView)
            }
        }

        /**
         * Called for every bind, including when a recycled view gets a new item. That is why every
         * piece of state is reset here.
         */
        fun inflate(itemData: FeatureItem, callback: Callback?) {
            this.itemData = itemData
            this.outerDelegate = callback

            iconView.setImageResource(itemData.kind.iconId)
            nameView.text = itemData.displayName

            // All labels are hidden first, because a recycled view could still show a label from
            // its previous item.
            ObnotroUIUtil.hide(dotLabelView)
            ObnotroUIUtil.hide(numLabelView)
            ObnotroUIUtil.hide(textLabelView)

            // At most one label is shown: dot first, then number, then text
            when {
                // Only the first true flag's label is shown, in the order dot, number, text. This
                // is not the order checkFeatItemHasLabel tests them in.
                itemData.hasDotLabel -> {
                    ObnotroUIUtil.visible(dotLabelView)
                }

                itemData.hasNumLabel -> {
                    ObnotroUIUtil.visible(numLabelView)
                    // A numLabel of "150" shows "99+", "7" shows "7", and "-3" shows "-3". A null
                    // or non-numeric value leaves the badge visible but empty.
                    numLabelView.text =
                        itemData.numLabel?.toIntOrNull()?.let { num ->
                            if (num > 99) {
                                "99+"
                            } else {
                                "$num"
                            }
                        } ?: ""
                }

                itemData.hasTextLabel -> {
                    ObnotroUIUtil.visible(textLabelView)
                    // A null textLabel leaves the text badge visible with empty text.
                    textLabelView.text = itemData.textLabel ?: ""
                }
            }

            // The listener reads this.itemData and outerDelegate when the click happens, not when
            // it is set, so it always reports the item last bound.
            setOnClickListener {
                val featItemData = this.itemData ?: return@setOnClickListener
                val featItemView = it
                this.outerDelegate?.onCommonFeatureItemClicked(featItemData, featItemView)
            }
        }

        interface Callback {
            fun onCommonFeatureItemClicked(featItem: FeatureItem, view: View)
        }
    }

    /**
     * Lets callers implement one card-level type that the adapter stores and passes down to each
     * row.
     */
    interface Callback : FeatureItemView.Callback
}
