/*
 * Renders one shopping-cart row on top of SimplePLPItemView by overriding its extension-slot
 * builders: a checkbox at the start, a count stepper after the title, a status or price-drop tip
 * under the title, and a Steam-owned tip at the bottom. cartItemDisplay stores the cart wrapper,
 * then calls display, which stores the item and the narrowed Callback before handing off to the
 * base class. Every slot decision reads the wrapper's validity and manage mode. Each slot view is
 * created once per instance and reused on every bind. User actions reach outerDelegate, which can
 * also veto count changes.
 */
package com.priritia.sonkwoandroid.cart.v3

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.library_common.R as LibR
import com.priritia.R
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.SelectSkuCountView

open class CartGamePLPItemViewV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimplePLPItemView(context, attrs, defStyleAttr) {
    /**
     * Combines the PLP and stepper callbacks, so a single delegate handles checkbox clicks, count
     * gating and count results.
     */
    interface Callback : PLPCallback, SelectSkuCountView.Callback {
        fun onItemCheckClicked(item: PLPItemUIData, view: View)

        // 返回 true 时允许修改数量
        fun onItemRequestPlusCount(item: PLPItemUIData): Boolean

        /**
         * Same contract as the plus request: returning false blocks the decrement.
         */
        fun onItemRequestMinusCount(item: PLPItemUIData): Boolean
    }

    /**
     * Null until cartItemDisplay runs. While it is null, inManageMode is false, listState is
     * IN_MONTH and the row counts as valid.
     */
    private var wrapperData: CartGameItemWrapperData? = null
    /**
     * Read by the stepper callbacks when they fire, so they always report the most recently bound
     * item.
     */
    private var itemData: PLPItemUIData? = null
    /**
     * Null when display gets a callback that is not a Callback. Every delegated action is then
     * dropped, and both count requests return false.
     */
    private var outerDelegate: Callback? = null

    /**
     * Lazy, so the color is resolved from resources on first use.
     */
    private val titleColorValid: Int by lazy {
        resources.getCompatColor(R.color.color_101012)
    }
    private val titleColorInvalid: Int by lazy {
        resources.getCompatColor(R.color.color_8E8E98)
    }

    val inManageMode: Boolean
        get() = wrapperData?.inManageMode ?: false

    private val listState: CartGameItemWrapperData.ListStateEnum
        get() = wrapperData?.listState ?: CartGameItemWrapperData.ListStateEnum.IN_MONTH

    /**
     * The image is a selector, so the on or off image follows isSelected.
     */
    private val itemCheckBoxView =
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()

            setImageDrawable(
                buildImgSelector(
                    imageIdOn = R.drawable.ic_check_rect_45_on,
                    imageIdOff = R.drawable.ic_check_rect_45_off
                )
            )

            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

    private val priceCuttingTipView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(LibR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_FAAD14))
            text = ""
        }

    private val invalidSkuStateView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(LibR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
        }

    /**
     * Typed as plain View because only the instance is returned. Its text never changes, and the
     * second gravity assignment, CENTER, is the one that takes effect.
     */
    private val inSteamHasOwnedTipView: View =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(LibR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "Steam游戏库中已拥有"

            gravity = Gravity.CENTER

            background = resources.getCompatDrawable(R.mipmap.ic_bubble_pink_border)
        }

    private val selectCountView =
        SelectSkuCountView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams().apply {
                topMargin = 22.dp.toInt()
            }
        }

    /**
     * With no wrapper set, the row counts as valid.
     */
    private fun isCartValidItem() = wrapperData?.listStateIsValid ?: true

    /**
     * The wrapper must be assigned before display, because the slot builders read it through
     * isCartValidItem and inManageMode.
     */
    fun cartItemDisplay(itemData: CartGameItemWrapperData, callback: PLPCallback) {
        wrapperData = itemData
        display(itemData.rawSku, callback)

        // Only INVALID_STATUS overrides what display set up. Every other state keeps the valid
        // title color and the visible logo, price and badge.
        when (listState) {
            CartGameItemWrapperData.ListStateEnum.INVALID_STATUS -> {
                skuTitleView.setTextColor(titleColorInvalid)
                ObnotroUIUtil.hide(platformLogoView)
                ObnotroUIUtil.hide(skuPriceGroup)
                ObnotroUIUtil.hide(typeBadgeView)
            }

            else -> {

            }
        }
    }

    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        itemData = data

        // 外部实现一定要是 CartGamePLPItemViewV3.Callback
        outerDelegate = callback as? Callback

        // Reset on every bind, so a reused row that was last shown as INVALID_STATUS gets its
        // normal color back.
        skuTitleView.setTextColor(titleColorValid)

        super.display(data, callback)
    }

    override fun tryBuildItemStartSideExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams,
    ): View {
        // 不可用时，原样返回空 view 即可。
        if (isCartValidItem().not() && inManageMode.not()) {
            lp.width = 15.dp.toInt()
            lp.height = 15.dp.toInt()

            itemCheckBoxView.setImageDrawable(null)
            itemCheckBoxView.setOnClickListener(null)
            return itemCheckBoxView
        } else {
            lp.gravity = Gravity.CENTER
            lp.width = 40.dp.toInt()
            lp.height = 40.dp.toInt()

            // The image is set again because the invalid branch may have cleared it on this same
            // reused view.
            itemCheckBoxView.setImageDrawable(
                buildImgSelector(
                    imageIdOn = R.drawable.ic_check_rect_45_on,
                    imageIdOff = R.drawable.ic_check_rect_45_off
                )
            )

            itemCheckBoxView.setOnClickListener { view ->
                uiData?.let {
                    outerDelegate?.onItemCheckClicked(it, view)
                }
            }

            itemCheckBoxView.isSelected = data.isChecked
            return itemCheckBoxView
        }
    }

    override fun tryBuildTitleEndExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams,
    ): View? {
        // Without count data, null is returned before lp is touched, so no stepper is shown.
        val skuCountUIData = data.skuCount ?: return null

        lp.gravity = Gravity.END
        lp.updateMargins(
            top = 7.dp.toInt(),
            bottom = 10.dp.toInt()
        )

        // Invalid rows return null after the margins on lp have already been changed.
        if (isCartValidItem().not()) {
            return null
        }
        selectCountView.display(
            data = skuCountUIData,
            callback = object : SelectSkuCountView.ActionCallback {
                // currentCount is ignored. If there is no item or no delegate, the result is false
                // and the count stays as it is.
                override fun onPrePlusCount(currentCount: Int): Boolean {
                    return itemData?.let { outerDelegate?.onItemRequestPlusCount(it) }
                        ?: false
                }

                override fun onPreMinusCount(currentCount: Int): Boolean {
                    return itemData?.let { outerDelegate?.onItemRequestMinusCount(it) }
                        ?: false
                }

                override fun onCountResult(countValue: Int) {
                    outerDelegate?.onCountResult(countValue)
                }

                override fun onCountLimitedTip(
                    minSelectCountLimited: Boolean,
                    maxSelectCountLimited: Boolean,
                    maxInventoryCountLimited: Boolean,
                    maxPurchasableCountLimited: Boolean,
                ) {
                    outerDelegate?.onCountLimitedTip(
                        minSelectCountLimited,
                        maxSelectCountLimited,
                        maxInventoryCountLimited,
                        maxPurchasableCountLimited
                    )
                }

                // No FragmentManager is ever supplied to the stepper.
                override fun getFragmentManagerIns(): FragmentManager? {
                    return null
                }
            }
        )

        return selectCountView
    }

    override fun tryBuildTitleBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams,
    ): View? {
        lp.gravity = Gravity.START

        if (isCartValidItem().not()) {
            // Invalid rows get a label chosen from skuState. If none applies, a points-only row
            // (no cash pay, but point pay) gets its own label. Any other row gets empty text, but
            // the view is still returned.
            invalidSkuStateView.text = when (data.skuState) {
                SkuState.UN_SALE -> "已下架"
                SkuState.SELL_OUT -> "已售罄"
                SkuState.PENDING -> "敬请期待"
                else -> if (data.supportCashPay.not() && data.supportPointPay) {
                    "仅果豆"
                } else {
                    ""
                }
            }

            return invalidSkuStateView
        }

        // For valid rows, the tip appears only when cuttingAmountFromAddedCart is non-null. The
        // amount is formatted by tryTo2Decimal. A null amount yields null, so no tip view.
        return data.cuttingAmountFromAddedCart?.let {
            priceCuttingTipView.text = "距加入降¥${it.tryTo2Decimal()}"

            priceCuttingTipView
        }
    }

    override fun tryBuildItemBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams,
    ): View? {
        // The Steam tip needs all three conditions: a valid row, inSteamActivation and
        // hasSteamOwn. For example, a valid, activated row that is not owned returns null.
        if (isCartValidItem().not()) {
            return null
        }

        if (data.inSteamActivation.not()) {
            return null
        }

        if (data.hasSteamOwn) {
            lp.gravity = Gravity.TOP or Gravity.START
            lp.updateMargins(
                top = 5.dp.toInt(),
            )

            return inSteamHasOwnedTipView
        } else {
            return null
        }
    }
}
