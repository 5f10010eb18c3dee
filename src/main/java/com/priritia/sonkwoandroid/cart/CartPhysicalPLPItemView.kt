/*
 * Renders one physical-goods cart row on top of SimplePLPItemView. It adds a check box at the
 * start, stock and price-drop tips under the title, and a quantity stepper under the price.
 * display stores the item and its delegate, then hands off to the base class. The three tryBuild
 * overrides reuse views created once per instance. Check clicks and count changes go back through
 * that stored delegate.
 */
package com.priritia.sonkwoandroid.cart

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.hide
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildEmptyView
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildImgView
import com.obnotro.common.widget.dsl.buildTxtView
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.SelectSkuCountView

@SuppressLint("ViewConstructor")
open class CartPhysicalPLPItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimplePLPItemView(context, attrs, defStyleAttr) {
    /**
     * Host-side contract for this row; the row reaches it only when the callback passed to display
     * implements it, and otherwise checking and counting stay inert.
     */
    interface Callback : PLPCallback, SelectSkuCountView.Callback {
        /**
         * Decides whether the check box gets a live selector and click handler; false, or no
         * delegate at all, shows a fixed unchecked icon with no listener.
         */
        fun getItemCheckable(item: PLPItemUIData): Boolean

        /**
         * isSelected is the state the box showed when clicked; the row does not toggle it here, it
         * only shows data.isChecked on the next build.
         */
        fun onItemCheckClicked(item: PLPItemUIData, view: View, isSelected: Boolean)
        /**
         * Its result is returned unchanged as the stepper's onPreMinusCount answer, and
         * onItemRequestPlusCount feeds onPrePlusCount the same way.
         */
        fun onItemRequestMinusCount(item: PLPItemUIData): Boolean
        fun onItemRequestPlusCount(item: PLPItemUIData): Boolean
    }

    /**
     * Reports a 1:1 image ratio to the base class.
     */
    override val skuImgRatio: Float
        get() = 1f

    //依赖构造一个选择控件
    private val itemCheckBoxView: ImageView = buildImgView(
        layoutParams = viewGroupParams(),
        imgRes = buildImgSelector(
            imageIdOn = R.drawable.ic_check_rect_45_on,
            imageIdOff = R.drawable.ic_check_rect_45_off,
            onWithPress = false
        ),
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    )

    /**
     * Price-drop tip, hidden until tryBuildTitleBottomExtArea finds a lower sale price and fills
     * in its text.
     */
    private val priceCuttingTipView: TextView = buildTxtView(
        layoutParams = LinearParams(),
        textSize = com.obnotro.library_common.R.dimen.bsc_content_simple,
        textColor = R.color.color_FAAD14,
        contentStr = "",
        isGone = true
    )

    /**
     * Fixed-text stock tip, shown whenever the bound item's isStock is true.
     */
    private val inventoryTipView: TextView = buildTxtView(
        layoutParams = LinearParams(),
        textSize = com.obnotro.library_common.R.dimen.bsc_content_simple,
        textColor = R.color.color_E1635E,
        contentStr = "库存紧张",
        isGone = true
    )

    /**
     * A 1dp by 12dp divider with a 5dp start gap.
     */
    private val tipSplitterView: View = buildEmptyView(
        layoutParams = LinearParams(widthPX = 1.dp.toInt(), heightPX = 12.dp.toInt()),
        colorBg = R.color.color_EBEBF1,
        isGone = true
    ).apply {
        updateMargins(start = 5.dp.toInt())
    }

    /**
     * Holds the stock tip, divider and price tip in that order; the same container is returned on
     * every bind that shows tips.
     */
    private val tipViewContainer: ViewGroup = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.HORIZONTAL
        layoutParams = viewGroupParams()
    }.apply {
        addAll(inventoryTipView, tipSplitterView, priceCuttingTipView)
    }

    /**
     * A single stepper instance, rebound with the current skuCount on each
     * tryBuildPriceBottomExtArea call.
     */
    private val selectCountView = SelectSkuCountView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
    }

    /**
     * Last bound item and delegate; the stepper callbacks read them only when a button is pressed,
     * so they act on whichever item was bound last.
     */
    private var itemData: PLPItemUIData? = null
    private var outerDelegate: Callback? = null
    /**
     * Both fields are set before super.display so any extension-area build it triggers sees this
     * item's delegate; a callback that is not a Callback leaves outerDelegate null.
     */
    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        itemData = data
        outerDelegate = callback as? Callback
        super.display(data, callback)
    }

    /**
     * Always returns the check box in a centred 40dp square; only its drawable and click handling
     * change with checkability.
     */
    override fun tryBuildItemStartSideExtArea(data: PLPItemUIData, callback: PLPCallback, lp: FrameLayout.LayoutParams): View? {
        lp.gravity = Gravity.CENTER
        lp.width = 40.dp.toInt()
        lp.height = 40.dp.toInt()

        if (outerDelegate?.getItemCheckable(data) == true) {
            itemCheckBoxView.setImageDrawable(
                buildImgSelector(
                    imageIdOn = R.drawable.ic_check_rect_45_on,
                    imageIdOff = R.drawable.ic_check_rect_45_off,
                    onWithPress = false
                )
            )
            // The handler reads uiData at click time rather than the bound data, and it ignores
            // clicks on items whose salePrice is empty.
            itemCheckBoxView.setOnClickListener {
                //发射点击事件
                val data = uiData ?: return@setOnClickListener
                data.salePrice
                    .takeIf {
                        it.isNotEmpty()
                    } ?: return@setOnClickListener
                outerDelegate?.onItemCheckClicked(data, it, itemCheckBoxView.isSelected)
            }
            //刷新UI
            itemCheckBoxView.isSelected = data.isChecked
        } else {
            // Non-checkable rows get a plain off icon and lose any earlier listener, since the
            // view is reused across binds.
            itemCheckBoxView.setImageDrawable(resources.getCompatDrawable(R.drawable.ic_check_rect_45_off))
            itemCheckBoxView.setOnClickListener(null)
        }
        return itemCheckBoxView
    }

    /**
     * Returns null when neither tip applies; otherwise it returns the shared tip container with
     * only the relevant children visible.
     */
    override fun tryBuildTitleBottomExtArea(data: PLPItemUIData, callback: PLPCallback, lp: FrameLayout.LayoutParams): View? {
        lp.gravity = Gravity.START
        var priceCuttingTipShow = false
        //非数字，价格无问题
        data.addedCartPrice?.toDoubleOrNull()?.also {
            val salePrice = data.salePrice.toDoubleOrNull() ?: return@also
            // A drop needs both prices to parse and the sale price to be lower. The difference is
            // taken in BigDecimal so the text keeps exact decimals: added "99.90" and sale "89.90"
            // give "10.00".
            if (salePrice < it) {
                val priceDrop = data.addedCartPrice?.toBigDecimalOrNull()
                    ?.subtract(data.salePrice.toBigDecimalOrNull() ?: return@also) ?: return@also
                priceCuttingTipShow = true
                priceCuttingTipView.text = "距加入时降￥${priceDrop.toPlainString()}"
            }
        }
        val stockTipShow = data.isStock
        if (priceCuttingTipShow.not() && stockTipShow.not()) {
            return null
        }
        if (priceCuttingTipShow) {
            priceCuttingTipView.let(ObnotroUIUtil::visible)
        } else {
            priceCuttingTipView.let(ObnotroUIUtil::hide)
        }

        // The divider separates the two tips, so it shows only when both do.
        tipSplitterView.isVisible = priceCuttingTipShow && stockTipShow

        inventoryTipView.isVisible = stockTipShow

        return tipViewContainer
    }

    /**
     * There is no stepper when the item has no skuCount or the callback is not a Callback;
     * otherwise it is aligned to the end with a 10dp bottom margin.
     */
    override fun tryBuildPriceBottomExtArea(data: PLPItemUIData, callback: PLPCallback, lp: FrameLayout.LayoutParams): View? {
        val skuCount = data.skuCount ?: return null
        callback as? Callback ?: return null

        lp.gravity = Gravity.END
        lp.updateMargins(bottom = 10.dp.toInt())
        selectCountView.display(
            data = skuCount, callback = object : SelectSkuCountView.ActionCallback {
                // Both pre-checks ignore currentCount and return false when no item or delegate is
                // present; otherwise they pass the host's answer through.
                override fun onPrePlusCount(currentCount: Int): Boolean {
                    val localDateSafe = itemData ?: return false
                    return outerDelegate?.onItemRequestPlusCount(localDateSafe) ?: false
                }

                override fun onPreMinusCount(currentCount: Int): Boolean {
                    val localDateSafe = itemData ?: return false
                    return outerDelegate?.onItemRequestMinusCount(localDateSafe) ?: false
                }

                // Result and limit notices go straight to the delegate, without this row's item.
                override fun onCountResult(countValue: Int) {
                    outerDelegate?.onCountResult(countValue)
                }

                override fun onCountLimitedTip(minSelectCountLimited: Boolean, maxSelectCountLimited: Boolean, maxInventoryCountLimited: Boolean, maxPurchasableCountLimited: Boolean) {
                    outerDelegate?.onCountLimitedTip(minSelectCountLimited, maxSelectCountLimited, maxInventoryCountLimited, maxPurchasableCountLimited)
                }

                // No fragment manager is supplied to the stepper.
                override fun getFragmentManagerIns(): FragmentManager? = null
            })
        return selectCountView
    }
}
