/*
 * Builds one list row as a ConstraintLayout: a product image on the left with a small platform
 * logo in its corner, then a title and a combined price view to its right, surrounded by eight
 * optional FrameLayout slots. Every child view is created as a field, then added and constrained
 * once in init through a cloned ConstraintSet, so later binding only changes content and
 * visibility. display stores the data and callback and fills each slot by clearing it, asking the
 * matching open tryBuild method for a view, and hiding the slot when nothing came back. The base
 * tryBuild methods all return null, so subclasses add content by overriding them. A click on the
 * row forwards the last bound data to the stored callback.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.util.AttributeSet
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
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.loadNormal
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.view.SkuTypeBadgeView

/**
 *  基础列表Item实现：左侧商品图，右侧标题与价格；
 *  四周、商品图、标题和价格处的扩展区域由子类通过 tryBuildXxx 提供内容，无内容时隐藏。
 */
open class SimplePLPItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last data passed to display, kept so the click listener set in init can hand it to the
     * callback; it stays null until the first display, and clicks before then do nothing.
     */
    protected var uiData: PLPItemUIData? = null
    /**
     * Callback from the most recent display. The click listener reads it at click time, so
     * rebinding a recycled row redirects clicks to the new callback.
     */
    private var outerDelegate: PLPCallback? = null

    open val allowShowSecKilPriceOnPre: Boolean get() = false

    /**
     * Binds one item, in this order: the four outer slots, the platform logo, the image and its
     * overlay slot, the title, then the price block and the title and price slots according to
     * skuType and skuState. Each slot is cleared before it is rebuilt, so calling this again on a
     * reused row does not stack old views.
     */
    open fun display(data: PLPItemUIData, callback: PLPCallback) {
        uiData = data
        outerDelegate = callback

        handleItemStartSideExtArea(data, callback)

        handleItemTopExtArea(data, callback)

        handleItemEndSideExtArea(data, callback)

        handleItemBottomExtArea(data, callback)

        // A null resource id hides the logo with isGone. A later bind with a logo makes it visible
        // again before loading, so visibility never carries over from the previous item.
        val platformLogoResId = data.platformLogoResId
        if (platformLogoResId != null) {
            platformLogoView.isVisible = true
            platformLogoView.loadNormal(platformLogoResId)
        } else {
            platformLogoView.isGone = true
        }

        //TAG> skuImgView 处理
        when (data.skuType) {
            // Lucky-bag and game images are stretched to fill the aspect-ratio container, while
            // round and virtual images keep their own proportions inside it.
            SkuTypeOption.LUCKY_BAG,
            SkuTypeOption.GAME -> {
                ImageView.ScaleType.FIT_XY
            }

            SkuTypeOption.ROUND,
            SkuTypeOption.VIRTUAL -> {
                ImageView.ScaleType.FIT_CENTER
            }
        }.let {
            // The chosen scale type is only assigned when it differs from the current one.
            if (skuImgView.scaleType != it) {
                skuImgView.scaleType = it
            }
        }
        skuImgView.displayImage_50(data.skuImgUrl)
        handleSkuImgExtArea(data, callback)

        //TAG> skuTitleView 处理
        skuTitleView.text = data.skuTitle

        // GAME, LUCKY_BAG and ROUND show the price block and hide the type badge. VIRTUAL hides
        // the badge and makes the price invisible. Every branch still rebuilds the title-bottom,
        // title-end and price-bottom slots, so none of them keeps a previous item's content.
        when (data.skuType) {

            // isInvisible rather than isGone is used for the price in the cases below, so it keeps
            // its height in the vertical chain under the title and the title stays in place.
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG, SkuTypeOption.ROUND -> {
                skuPriceGroup.isVisible = true
                typeBadgeView.isVisible = false

                when (data.skuState) {
                    SkuState.IN_SALE -> {
                        // Cash pay takes precedence over point pay. For example, supportCashPay =
                        // false and supportPointPay = true sends salePoint, linePoint and
                        // PriceType.POINT with no post-coupon price. With neither flag set, empty
                        // prices and UNKNOWN are sent. Lucky bags never get labels.
                        skuPriceGroup.display(
                            skuState = SkuState.IN_SALE,
                            salePrice = if (data.supportCashPay) data.salePrice else if (data.supportPointPay) data.salePoint else "",
                            postCouponPrice = if (data.supportCashPay && !data.disableCouponPriceShow) data.postCouponPrice else null,
                            linePrice = if (data.supportCashPay) data.linePrice else if (data.supportPointPay) data.linePoint else "",
                            priceType = if (data.supportCashPay) PriceType.CASH else if (data.supportPointPay) PriceType.POINT else PriceType.UNKNOWN,
                            labels = data.takeIf { data.skuType != SkuTypeOption.LUCKY_BAG }?.skuLabels,
                        )
                        handleTitleBottomExtArea(data, callback)

                        handleTitleEndExtArea(data, callback)

                        handlePriceBottomExtArea(data, callback)
                    }

                    // An unknown state hides the prices but keeps their space. The title and price
                    // slots are still built for the subclass.
                    SkuState.UNKNOWN -> {
                        skuPriceGroup.isInvisible = true

                        handleTitleBottomExtArea(data, callback)

                        handleTitleEndExtArea(data, callback)

                        handlePriceBottomExtArea(data, callback)
                    }

                    else -> {
                        // Any other sale state is handed to the price view with empty prices and
                        // an UNKNOWN price type, so CombinedPriceView decides what that state
                        // shows.
                        skuPriceGroup.display(
                            skuState = data.skuState,
                            salePrice = "",
                            linePrice = "",
                            priceType = PriceType.UNKNOWN,
                        )

                        handleTitleBottomExtArea(data, callback)

                        handleTitleEndExtArea(data, callback)

                        handlePriceBottomExtArea(data, callback)

                    }
                }
            }

            // Virtual items show neither badge nor price. Only the extension slots can add content
            // beside the title here.
            SkuTypeOption.VIRTUAL -> {

                typeBadgeView.isVisible = false
                skuPriceGroup.isInvisible = true

                handleTitleBottomExtArea(data, callback)

                handleTitleEndExtArea(data, callback)

                handlePriceBottomExtArea(data, callback)
            }

            else -> {

                // Other types leave the price group and badge exactly as the previous bind left
                // them; only the three slots are rebuilt.
                handleTitleBottomExtArea(data, callback)

                handleTitleEndExtArea(data, callback)

                handlePriceBottomExtArea(data, callback)
            }
        }
    }

    /**
     * Read while this class is still being constructed, because skuImgContainer's initializer uses
     * it. An override is therefore evaluated before any subclass initializer runs and must not
     * depend on subclass fields.
     */
    open val skuImgWidthPx by lazy { 110.dp.toInt() }
    /**
     * Passed to setAspectRatio on the image container; 110f / 65 is about 1.692. Like the width,
     * it is read during base construction.
     */
    open val skuImgRatio: Float by lazy { 110f / 65 }
    private val itemTopExtArea: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        isGone = true
    }
    private val itemBottomExtArea: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        isGone = true
    }
    /**
     * A 14dp icon pinned 3dp in from the image's bottom-start corner by the constraints in init.
     * It is added after skuImgContainer, so it is drawn on top of the image.
     */
    protected val platformLogoView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(false, false, 14.dp.toInt(), 14.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
    }

    // 商品图容器，承载 skuImgView 与 skuImgExtArea
    private val skuImgContainer: AspectRatioLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        // The width comes from skuImgWidthPx, and the height follows from the aspect ratio set on
        // the next line.
        layoutParams = ConstraintParams(false, false, skuImgWidthPx)
        setAspectRatio(skuImgRatio, requestLayout = false)
        // Clips the image and its overlay slot to 4dp rounded corners, because both are children
        // of this container.
        withCornerByClip(4.dp)
    }
    private val skuImgView: ImageView = AppCompatImageView(context).apply {
        // Fills the container; skuImgExtArea is added after it with the same params, so overlay
        // content is drawn over the image.
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(null)
    }
    private val skuImgExtArea: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        isGone = true
    }
    /**
     * The title is limited to one line, and its later textSizePx and gravity calls override the
     * earlier ones.
     */
    protected val skuTitleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true).apply {
            // The title heads a packed vertical chain (title, title-bottom slot, price,
            // price-bottom slot) running from the image top to the image bottom. A bias of 0.41
            // places the packed group slightly above the centre of the image height.
            verticalChainStyle = LayoutParams.CHAIN_PACKED
            verticalBias = 0.41f
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_list_item))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        textSizePx(resources.getDimensionPixelSize(com.priritia.R.dimen.bsc_content_2XL))
        gravity = Gravity.START
    }
    protected val skuPriceGroup: CombinedPriceView = CombinedPriceView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams().apply {
            // When titleBottomExtArea, the price's top target, is gone, this 10dp margin replaces
            // the normal 7dp gap under the title.
            goneTopMargin = 10.dp.toInt()
        }
    }
    /**
     * Laid out over the price group's top-start corner; display only ever sets it to hidden.
     */
    protected val typeBadgeView: SkuTypeBadgeView = SkuTypeBadgeView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()
    }
    private val titleBottomExtArea: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        isGone = true
    }
    private val titleEndExtArea: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        isGone = true
    }
    private val priceBottomExtArea: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        isGone = true
    }
    private val itemStartSideExtArea: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(false, true)
        isGone = true
    }
    private val itemEndSideExtArea: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(false, true)
        isGone = true
    }

    /**
     * Runs after every field initializer above, so all children exist before they are added and
     * constrained.
     */
    init {
        setOnClickListener {
            uiData?.also {  data ->
                outerDelegate?.onItemClicked(data, it)
            }
        }

        // The image goes in before its overlay slot, which keeps the overlay on top.
        skuImgContainer.addView(skuImgView)
        skuImgContainer.addView(skuImgExtArea)

        // Children are added before the ConstraintSet is cloned, because clone only records views
        // that are already in the layout. Each has an id from generateViewId, since the set refers
        // to views by id.
        addAll(
            itemStartSideExtArea,
            itemEndSideExtArea,
            itemTopExtArea,
            itemBottomExtArea,
            skuImgContainer,
            platformLogoView,
            skuTitleView,
            skuPriceGroup,
            typeBadgeView,
            titleBottomExtArea,
            titleEndExtArea,
            priceBottomExtArea,
        )

        ConstraintSet().apply {
            // Cloning copies each child's existing layout params, including sizes and the title's
            // chain style and bias. The calls below add to them rather than starting from an empty
            // set.
            clone(this@SimplePLPItemView)

            top_to_top_of_parent(itemTopExtArea)
            fill_horizontal_of_parent(itemTopExtArea)

            start_to_start_of(platformLogoView, skuImgContainer, 3.dp.toInt())
            bottom_to_bottom_of(platformLogoView, skuImgContainer, 3.dp.toInt())

            start_to_start_of_parent(itemStartSideExtArea)
            // The side slots span exactly the image's height. The image's start is tied to the
            // start slot's end, so a visible start slot pushes the image to the right.
            fill_vertical_of(itemStartSideExtArea, skuImgContainer, skuImgContainer)

            end_to_end_of_parent(itemEndSideExtArea)
            fill_vertical_of(itemEndSideExtArea, skuImgContainer, skuImgContainer)

            start_to_end_of(skuImgContainer, itemStartSideExtArea)
            top_to_bottom_of(skuImgContainer, itemTopExtArea)

            top_to_bottom_of(itemBottomExtArea, skuImgContainer)
            start_to_start_of(itemBottomExtArea, skuImgContainer)
            end_to_end_of_parent(itemBottomExtArea)

            // The title's top is tied to the image top, and its end stops at titleEndExtArea,
            // which sits at the parent's end at the image's top.
            top_to_top_of(skuTitleView, skuImgContainer)
            bottom_to_top_of(skuTitleView, titleBottomExtArea)
            start_to_end_of(skuTitleView, skuImgContainer, 8.dp.toInt())
            end_to_start_of(skuTitleView, titleEndExtArea)

            end_to_end_of_parent(titleEndExtArea)
            top_to_top_of(titleEndExtArea, skuImgContainer)

            // The title-bottom slot, price and price-bottom slot are chained top to bottom. The
            // last link pins the price-bottom slot to the image bottom, closing the chain, and the
            // 7dp, 7dp and 5dp gaps separate the links.
            top_to_bottom_of(titleBottomExtArea, skuTitleView, 7.dp.toInt())
            bottom_to_top_of(titleBottomExtArea, skuPriceGroup)
            start_to_start_of(titleBottomExtArea, skuTitleView)
            end_to_end_of_parent(titleBottomExtArea)

            top_to_bottom_of(skuPriceGroup, titleBottomExtArea, 7.dp.toInt())
            bottom_to_top_of(skuPriceGroup, priceBottomExtArea)
            start_to_start_of(skuPriceGroup, skuTitleView)

            top_to_bottom_of(priceBottomExtArea, skuPriceGroup, 5.dp.toInt())
            bottom_to_bottom_of(priceBottomExtArea, skuImgContainer)
            start_to_start_of(priceBottomExtArea, skuTitleView)
            end_to_end_of_parent(priceBottomExtArea)

            top_to_top_of(typeBadgeView, skuPriceGroup)
            start_to_start_of(typeBadgeView, skuPriceGroup)

            // Writes the combined constraints back to the children. From here on, display only
            // toggles visibility, and gone links collapse inside the chain.
            applyTo(this@SimplePLPItemView)
        }
    }

    /**
     * Each handler follows the same steps: clear the slot, give the builder a fresh FrameParams to
     * adjust, add the returned view with those params, then show the slot only if it holds a
     * child.
     */
    protected fun handleItemStartSideExtArea(data: PLPItemUIData, callback: PLPCallback) {
        itemStartSideExtArea.removeAllViews()

        val lp = FrameParams()
        // The builder may change lp in place, for example its size or gravity; those changes apply
        // when the view is added below.
        val extView = tryBuildItemStartSideExtArea(data, callback, lp)
        if (extView != null) {
            itemStartSideExtArea.addView(extView, lp)
        }
        // A null result leaves the slot empty and therefore gone, so the anchors that depend on it
        // collapse.
        itemStartSideExtArea.isVisible = itemStartSideExtArea.childCount > 0
    }

    private fun handleItemTopExtArea(data: PLPItemUIData, callback: PLPCallback) {
        itemTopExtArea.removeAllViews()

        val lp = FrameParams()
        val extView = tryBuildItemTopExtArea(data, callback, lp)
        if (extView != null) {
            itemTopExtArea.addView(extView, lp)
        }
        itemTopExtArea.isVisible = itemTopExtArea.childCount > 0
        // Only a positive pixel height is used; MATCH_PARENT and WRAP_CONTENT are negative. For
        // example, lp.height = 40 passes 20 as the last margin argument to skuTitleView.
        if (itemTopExtArea.isVisible && lp.height > 0) {
            // The margin is only set here, never cleared. A later bind without a top slot keeps
            // the previous value.
            skuTitleView.updateMargins(null, null, null, lp.height / 2)
        }
    }

    private fun handleItemEndSideExtArea(data: PLPItemUIData, callback: PLPCallback) {
        itemEndSideExtArea.removeAllViews()

        val lp = FrameParams()
        val extView = tryBuildItemEndSideExtArea(data, callback, lp)
        if (extView != null) {
            itemEndSideExtArea.addView(extView, lp)
        }
        itemEndSideExtArea.isVisible = itemEndSideExtArea.childCount > 0
    }

    private fun handleItemBottomExtArea(data: PLPItemUIData, callback: PLPCallback) {
        itemBottomExtArea.removeAllViews()

        val lp = FrameParams()
        val extView = tryBuildItemBottomExtArea(data, callback, lp)
        if (extView != null) {
            itemBottomExtArea.addView(extView, lp)
        }
        itemBottomExtArea.isVisible = itemBottomExtArea.childCount > 0
    }

    private fun handleSkuImgExtArea(data: PLPItemUIData, callback: PLPCallback) {
        skuImgExtArea.removeAllViews()

        val lp = FrameParams()
        val extView = tryBuildSkuImgExtArea(data, callback, lp)
        if (extView != null) {
            skuImgExtArea.addView(extView, lp)
        }
        skuImgExtArea.isVisible = skuImgExtArea.childCount > 0
    }

    protected fun handleTitleBottomExtArea(data: PLPItemUIData, callback: PLPCallback) {
        titleBottomExtArea.removeAllViews()

        val lp = FrameParams()
        val extView = tryBuildTitleBottomExtArea(data, callback, lp)
        if (extView != null) {
            titleBottomExtArea.addView(extView, lp)
        }
        titleBottomExtArea.isVisible = titleBottomExtArea.childCount > 0
    }

    protected fun handleTitleEndExtArea(data: PLPItemUIData, callback: PLPCallback) {
        titleEndExtArea.removeAllViews()

        val lp = FrameParams()
        val extView = tryBuildTitleEndExtArea(data, callback, lp)
        if (extView != null) {
            titleEndExtArea.addView(extView, lp)
        }
        titleEndExtArea.isVisible = titleEndExtArea.childCount > 0
    }

    private fun handlePriceBottomExtArea(data: PLPItemUIData, callback: PLPCallback) {
        priceBottomExtArea.removeAllViews()

        val lp = FrameParams()
        val extView = tryBuildPriceBottomExtArea(data, callback, lp)
        if (extView != null) {
            priceBottomExtArea.addView(extView, lp)
        }
        priceBottomExtArea.isVisible = priceBottomExtArea.childCount > 0
    }

    /**
     * Default for the full-width slot above the image; it returns null, so the slot stays hidden.
     * The same holds for every tryBuild method below.
     */
    open fun tryBuildItemTopExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return null
    }

    open fun tryBuildItemEndSideExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return null
    }

    open fun tryBuildItemStartSideExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return null
    }

    open fun tryBuildItemBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return null
    }

    open fun tryBuildSkuImgExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return null
    }

    open fun tryBuildTitleBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return null
    }

    open fun tryBuildTitleEndExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return null
    }

    /**
     * Content returned here sits at the bottom of the chain, between the price and the image's
     * bottom edge, from the title's start to the parent's end.
     */
    open fun tryBuildPriceBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return null
    }
}
