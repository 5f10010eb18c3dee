/*
 * Builds, in code, a white rounded card for the order dialog that shows one SKU's image, title,
 * chosen-quantity label, cash price and a quantity stepper. The layout is fixed once in init, and
 * inflate then binds a PLPItemUIData and a Callback. The quantity lives in the bound item's
 * skuCount.nowSelectCount. The stepper's result is written there through the skuCount property,
 * the "xN" label is refreshed from it, and the same value is passed on to the outer callback.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.SelectSkuCountView

/**
 * 虚拟商品下单弹窗 skuInfo卡片（包含图片、标题、数量、价格、下单sku数量）
 */
class VirtualSkuSubmitOrderSkuInfoCard(context: Context) : ConstraintLayout(context) {

    private val skuImageView: ImageView
    private val skuTitleView: TextView
    private val skuCountView: TextView
    private val skuPriceView: CombinedPriceView
    private val selectCountView: SelectSkuCountView

    /**
     * Null until inflate runs. The skuCount property reads and writes the quantity through this
     * object, so changes land in the caller's item.
     */
    private var skuData: PLPItemUIData? = null
    /**
     * Kept in a field so the stepper adapter created in inflate forwards to whichever callback the
     * latest inflate stored.
     */
    private var outerDelegate:Callback?=null

    init {
        background = bgWithCorner(R.color.bsc_color_white, 6.dp)
        this.updatePaddings(10.dp.toInt(), 10.dp.toInt())

        val skuImageContainer = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 110.dp.toInt())
            setAspectRatio(1f, 0, false)
            withCornerByClip(useColorId = R.color.color_F5F5F5)
        }
        skuImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true, true)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Starts empty; a picture appears only once inflate loads sku.skuImgUrl.
            setImageDrawable(null)
        }
        skuImageContainer.addView(skuImageView)

        skuTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textLinesLimit(2)
            text = ""
            textBold()
        }

        skuCountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
        }

        skuPriceView = CombinedPriceView(context, CombinedPriceView.Scenes.SCENES_IN_PDP_SUBMIT_ORDER).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        selectCountView = SelectSkuCountView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        addAll(skuImageContainer, skuTitleView, skuCountView, skuPriceView, selectCountView)

        val set = ConstraintSet()
        set.clone(this)
        // skuImg
        set.top_to_top_of_parent(skuImageContainer)
        set.start_to_start_of_parent(skuImageContainer)
        //skuName
        set.top_to_top_of(skuTitleView, skuImageContainer, 15.dp.toInt())
        set.start_to_end_of(skuTitleView, skuImageContainer, 8.dp.toInt())
        set.end_to_end_of_parent(skuTitleView, 20.dp.toInt())
        //skuCount
        set.end_to_end_of_parent(skuCountView)
        set.top_to_top_of(skuCountView, skuImageContainer, 15.dp.toInt())
        //skuPrice
        set.top_to_bottom_of(skuPriceView, skuTitleView, 10.dp.toInt())
        set.start_to_start_of(skuPriceView, skuTitleView)
        //selectSkuCountView
        set.bottom_to_bottom_of(selectCountView, skuImageContainer, 15.dp.toInt())
        set.end_to_end_of_parent(selectCountView)
        set.applyTo(this)
    }

    /**
     * Reads fall back to 1 when no item or no skuCount is bound, and writes are dropped in that
     * case. Example: before inflate, or for an item whose skuCount is null, the label shows "x1".
     */
    var skuCount: Int
        get() = skuData?.skuCount?.nowSelectCount ?: 1
        set(v) {
            skuData?.skuCount?.nowSelectCount = v
        }
    
    fun inflate(sku: PLPItemUIData, callback: Callback) {
        this.skuData = sku
        this.outerDelegate = callback
        skuImageView.displayImage(sku.skuImgUrl)
        skuTitleView.text = sku.skuTitle
        skuCountView.text = "x$skuCount"
        skuPriceView.display(sku.skuState, sku.salePrice, linePrice = sku.linePrice, priceType = PriceType.CASH)
        // If sku.skuCount is null, the elvis return ends inflate here. The stepper is then not
        // configured for this item and no adapter is registered, while the image, title, label and
        // price above are already bound.
        selectCountView.display(sku.skuCount ?: return,  callback = object :SelectSkuCountView.Callback{
            // The fragment manager is looked up on the outer callback at call time, so it follows
            // the callback stored by the most recent inflate.
            override fun getFragmentManagerIns(): FragmentManager? = outerDelegate?.getFragmentManagerIns()

            override fun onCountResult(countValue: Int) {
                // Writes the value into the item first, then rebuilds the label from it and
                // reports it. For example, picking 3 sets nowSelectCount to 3, shows "x3" and
                // calls onCountResult(3).
                skuCount = countValue
                skuCountView.text = "x$skuCount"
                outerDelegate?.onCountResult(skuCount)
            }

            override fun onCountLimitedTip(
                minSelectCountLimited: Boolean,
                maxSelectCountLimited: Boolean,
                maxInventoryCountLimited: Boolean,
                maxPurchasableCountLimited: Boolean
            ) {
                // The limit flags pass through unchanged; this card shows no tip itself.
                outerDelegate?.onCountLimitedTip(
                    minSelectCountLimited,
                    maxSelectCountLimited,
                    maxInventoryCountLimited,
                    maxPurchasableCountLimited
                )
            }
        })
    }

    /**
     * Adds nothing to SelectSkuCountView.Callback. inflate still wraps it so the card can update
     * its data and label before forwarding each result.
     */
    interface Callback:SelectSkuCountView.Callback{
    }

}
