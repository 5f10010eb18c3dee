/*
 * Draws one cart game entry on top of SimplePLPItemView. It adds three extra areas: a selectable
 * checkbox on the start side, a price-cut or unavailable-status line under the title, and a
 * Steam-owned bubble at the bottom. cartItemDisplay stores the wrapper data before calling
 * display, because the area overrides read it through inManageMode, listState and isCartValidItem.
 * display keeps the callback as a Callback for checkbox clicks and resets the title colour. After
 * that, cartItemDisplay greys out and trims entries whose list state is INVALID_STATUS.
 */
package com.priritia.sonkwoandroid.cart

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R as CommonR
import com.priritia.R
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

open class CartGamePLPItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimplePLPItemView(context, attrs, defStyleAttr) {

    // 列表item的一些公有状态
    val inManageMode: Boolean get() = wrapperData?.inManageMode ?: false
    /**
     * Falls back to IN_MONTH while no wrapper data is set, so a bare display() call is treated as
     * a normal entry.
     */
    private val listState: CartGameItemWrapperData.ListStateEnum get() = wrapperData?.listState ?: CartGameItemWrapperData.ListStateEnum.IN_MONTH
    /**
     * No wrapper data counts as valid, so a bare display() still gets the checkbox and the
     * price-cut branch.
     */
    private fun isCartValidItem() = wrapperData?.listStateIsValid ?: true

    // region vars/vals

    private var outerDelegate: Callback? = null

    /**
     * Only cartItemDisplay assigns this, and nothing here clears it, so a reused view keeps the
     * previous entry's wrapper until the next cartItemDisplay.
     */
    private var wrapperData: CartGameItemWrapperData? = null

    // 选中checkbox
    private val itemCheckBoxView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        // This first selector is rebuilt on every bind in tryBuildItemStartSideExtArea, because
        // invalid entries null the drawable on this same view.
        setImageDrawable(
            buildImgSelector(
                R.drawable.ic_check_rect_45_on,
                imageIdOff = R.drawable.ic_check_rect_45_off
            )
        )
    }

    /**
     * Filled per bind, and only when a valid entry has a cuttingAmountFromAddedCart value.
     */
    private val priceCuttingTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_FAAD14))
        text = ""
    }

    // 失效商品的状态提示
    private val invalidSkuStateView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_8E8E98))
        text = ""
    }

    // 气泡： Steam游戏库中已拥有
    private val inSteamHasOwnedTipView: View = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.color_ED7C48))
        text = "Steam游戏库中已拥有"
        // This CENTER setting overrides the START gravity set a few lines above.
        gravity = Gravity.CENTER
        background = resources.getCompatDrawable(R.mipmap.ic_bubble_pink_border)
    }

    /**
     * Resolved lazily on first use, then reused for every bind of this view.
     */
    private val titleColorValid: Int by lazy {
        resources.getCompatColor(R.color.color_101012)
    }
    private val titleColorInvalid by lazy {
        resources.getCompatColor(R.color.color_8E8E98)
    }

    // endregion

    override fun tryBuildItemStartSideExtArea(
        data: PLPItemUIData, callback: PLPCallback, lp: FrameLayout.LayoutParams
    ): View? {
        // Manage mode shows a working checkbox even for invalid entries, so they can still be
        // selected there.
        if (isCartValidItem() || inManageMode) {
            lp.gravity = Gravity.CENTER
            lp.width = 40.dp.toInt()
            lp.height = 40.dp.toInt()
            itemCheckBoxView.setImageDrawable(
                buildImgSelector(
                    R.drawable.ic_check_rect_45_on,
                    imageIdOff = R.drawable.ic_check_rect_45_off
                )
            )
            itemCheckBoxView.setOnClickListener {
                // The listener reads the current uiData when clicked, not the data captured at
                // bind time, so it reports whichever entry the view holds now.
                val uiData = uiData ?: return@setOnClickListener
                outerDelegate?.onItemCheckClicked(uiData, it)
            }
            // isSelected switches the selector between its on and off images.
            itemCheckBoxView.isSelected = data.isChecked
        } else {
            // Invalid entries outside manage mode keep the same view as a blank 15dp spacer with
            // no image or listener, so the start inset stays. Gravity is not set in this branch.
            lp.width = 15.dp.toInt()
            lp.height = 15.dp.toInt()
            itemCheckBoxView.setImageDrawable(null)
            itemCheckBoxView.setOnClickListener(null)
        }
        return itemCheckBoxView
    }


    override fun tryBuildTitleBottomExtArea(
        data: PLPItemUIData, callback: PLPCallback, lp: FrameLayout.LayoutParams
    ): View? {
        lp.gravity = Gravity.START
        return if (isCartValidItem()) {
            // When the amount is null, let yields null, the if-expression returns null and no tip
            // is shown. Otherwise the tip is returned early.
            data.cuttingAmountFromAddedCart?.let {
                priceCuttingTipView.text = "距加入降\u00a5${it.tryTo2Decimal()}"
                return priceCuttingTipView
            }
        } else {
            // Unsold, sold-out and pending states get fixed labels. For any other state the label
            // is non-empty only when cash pay is unsupported and point pay is supported. The view
            // is returned even when its text is empty.
            invalidSkuStateView.text = when (data.skuState) {
                SkuState.UN_SALE -> {
                    "已下架"
                }

                SkuState.SELL_OUT -> {
                    "已售罄"
                }

                SkuState.PENDING -> {
                    "敬请期待"
                }

                else -> {
                    if (data.supportCashPay) {
                        ""
                    } else if (data.supportPointPay) {
                        "仅果豆"
                    } else {
                        ""
                    }
                }
            }

            invalidSkuStateView
        }
    }

    override fun tryBuildItemBottomExtArea(
        data: PLPItemUIData, callback: PLPCallback, lp: FrameLayout.LayoutParams
    ): View? {
        // Only valid entries can show the bubble; manage mode has no effect on it.
        return if (isCartValidItem() && data.hasSteamOwn) {
            lp.gravity = Gravity.START or Gravity.TOP
            lp.updateMargins(bottom = 5.dp.toInt())
            inSteamHasOwnedTipView
        } else {
            null
        }
    }


    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        // If the callback does not implement Callback, outerDelegate becomes null and checkbox
        // clicks are ignored.
        outerDelegate = callback as? Callback
        // The colour is reset on every bind because INVALID_STATUS entries set it to grey, and a
        // reused view would otherwise keep that grey.
        skuTitleView.setTextColor(titleColorValid)
        super.display(data, callback)
    }

    fun cartItemDisplay(itemData: CartGameItemWrapperData, callback: PLPCallback) {
        this.wrapperData = itemData
        display(itemData.rawSku, callback)

        // IN_MONTH and MONTH_AGO_ADDED need no changes beyond display().
        when (listState) {
            CartGameItemWrapperData.ListStateEnum.IN_MONTH -> {
            }

            CartGameItemWrapperData.ListStateEnum.MONTH_AGO_ADDED -> {
            }

            CartGameItemWrapperData.ListStateEnum.INVALID_STATUS -> {
                // These changes run after display(), so they replace the colour and visibility
                // that display() just set for this entry.
                skuTitleView.setTextColor(titleColorInvalid)
                ObnotroUIUtil.hide(platformLogoView)
                ObnotroUIUtil.hide(skuPriceGroup)
                ObnotroUIUtil.hide(typeBadgeView)
            }
        }
    }

    /**
     * A PLPCallback that also receives checkbox taps, together with the entry's current data and
     * the tapped view.
     */
    interface Callback : PLPCallback {
        fun onItemCheckClicked(item: PLPItemUIData, view: View)
    }

}
