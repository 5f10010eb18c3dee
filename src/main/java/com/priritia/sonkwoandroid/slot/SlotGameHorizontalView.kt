/*
 * Shows a wide, fixed-ratio game card with rounded corners. A cover image fills the whole card,
 * and overlay views sit on top of it: top and bottom gradient shadows, a platform logo, a title, a
 * price group, a price label and a discount badge. Every overlay starts hidden and is also kept in
 * a list. Each call to inflate loads the cover and stores the SKU. With no SKU it hides every
 * overlay. With a SKU it shows them and fills the price area according to the SKU state.
 */
package com.priritia.sonkwoandroid.slot

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SlotGameHorizontalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): AspectRatioLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the SKU from the latest inflate call, or null when that call had none; only this class
     * can assign it.
     */
    var skuData: PLPItemUIData? = null
        private set
    /**
     * Lists every overlay except the cover, so inflate can hide them all in one loop when there is
     * no SKU.
     */
    private val bigImgSkuViewList by lazy { mutableListOf<View>() }

    /**
     * FIT_XY stretches the cover to fill the card whatever the image's own ratio is.
     */
    private val bigImageCoverView: ImageView =
        AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = RelativeParams(true, true) // 封面铺满整个视图
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }

    /**
     * A 25dp gradient strip along the top edge, fading downward from transparent_10 to
     * transparent; it shares the top edge with the price label and discount badge.
     */
    private val bigImgSkuTopShadowBgView: View =
        FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, heightPX = 25.dp.toInt()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            background =
                buildShapeRectGradient(startColorId = R.color.transparent_10,
                    endColorId = R.color.transparent,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM)
            ObnotroUIUtil.hide(this)
        }

    /**
     * A 45dp gradient along the bottom edge that fades upward, lying under the row with the logo,
     * title and price.
     */
    private val bigImgSkuBottomShadowBgView: View =
        FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, heightPX = 45.dp.toInt()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            background =
                buildShapeRectGradient(startColorId = R.color.transparent_30,
                    endColorId = R.color.transparent,
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP)
            ObnotroUIUtil.hide(this)
        }

    /**
     * This must be declared before the logo and title, because their layout rules read its id
     * while they are built; a later declaration would not yet be initialized at that point.
     */
    private val bigImgSkuPriceGroup: CombinedPriceView =
        CombinedPriceView(context, CombinedPriceView.Scenes.SCENES_IN_PDP_RELATION_GAME).apply {
            id = generateViewId()
            layoutParams = RelativeParams().apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            updateMargins(end = 5.dp.toInt(), bottom = 10.dp.toInt()) // 距离右边和底部
            ObnotroUIUtil.hide(this)
        }

    /**
     * A 14dp logo at the start edge, aligned to the price group's top and bottom so it sits on the
     * same row.
     */
    private val bigImgSkuPlatformLogoView: ImageView =
        AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = RelativeParams(widthPX = 14.dp.toInt(), heightPX = 14.dp.toInt()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.ALIGN_TOP, bigImgSkuPriceGroup.id)
                addRule(RelativeLayout.ALIGN_BOTTOM, bigImgSkuPriceGroup.id)
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
            updateMargins(end = 3.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

    /**
     * This is a single line held between the logo (END_OF) and the price group (START_OF), so its
     * width shrinks as the price text grows.
     */
    private val bigImgSkuTitleView: TextView =
        AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = RelativeParams(true).apply {
                addRule(RelativeLayout.ALIGN_TOP, bigImgSkuPriceGroup.id)
                addRule(RelativeLayout.ALIGN_BOTTOM, bigImgSkuPriceGroup.id)
                addRule(RelativeLayout.END_OF, bigImgSkuPlatformLogoView.id)
                addRule(RelativeLayout.START_OF, bigImgSkuPriceGroup.id)
            }
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_plp))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            gravity = Gravity.CENTER or Gravity.START
            updateMargins(start = 5.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

    /** 用于展示价格标签 */
    private val bigImgSkuPriceLabelView: TextView =
        AppCompatTextView(context).apply {
            // Pinned to the top-start corner; inflate sets its text and background from the price
            // group.
            id = generateViewId()
            layoutParams = RelativeParams().apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            includeFontPadding = false
            gravity = Gravity.START
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            textBold()
            updatePaddings(start = 2.dp.toInt(), top = 1.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

    /** 用于展示折扣信息 */
    private val bigImgSkuDiscountRateView: TextView =
        AppCompatTextView(context).apply {
            id = generateViewId()
            // A 32x14dp badge in the top-end corner; its text is the price group's formatted
            // discount rate.
            layoutParams = RelativeParams(widthPX = 32.dp.toInt(), heightPX = 14.dp.toInt()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            includeFontPadding = false
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            gravity = Gravity.CENTER
            background = buildShapeRect(solidColorId = R.color.color_101012,
                cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 4.dp))
            textBold()
            ObnotroUIUtil.hide(this)
        }

    init {
        // Height follows width at this ratio; for example, a 345dp-wide card is 140dp tall.
        setAspectRatio(2.4642856f, requestLayout = false)
        // Clipping to 4dp corners also rounds the stretched cover, which is drawn edge to edge.
        withCornerByClip(4.dp)
        // 添加视图
        bigImgSkuViewList.addAll(listOf(bigImgSkuPriceLabelView,
            bigImgSkuDiscountRateView,
            bigImgSkuTopShadowBgView,
            bigImgSkuBottomShadowBgView,
            bigImgSkuPlatformLogoView,
            bigImgSkuTitleView,
            bigImgSkuPriceGroup))
        // Children added later draw above earlier ones, so the cover goes first and stays beneath
        // every overlay.
        addAll(bigImageCoverView,
            bigImgSkuPriceLabelView,
            bigImgSkuDiscountRateView,
            bigImgSkuTopShadowBgView,
            bigImgSkuBottomShadowBgView,
            bigImgSkuPlatformLogoView,
            bigImgSkuTitleView,
            bigImgSkuPriceGroup)
    }

    /**
     * The cover is loaded even when sku is null, so a card without a SKU still shows its image.
     */
    fun inflate(coverImg: String, sku: PLPItemUIData?) {
        // 封面图
        bigImageCoverView.displayImage_70(coverImg)
        skuData = sku
        // With no SKU, only the cover remains visible.
        if (sku == null) {
            bigImgSkuViewList.forEach {
                ObnotroUIUtil.hide(it)
            }
            return
        }
        // 封面图上方阴影
        ObnotroUIUtil.visible(bigImgSkuTopShadowBgView)
        // 封面图下方阴影
        ObnotroUIUtil.visible(bigImgSkuBottomShadowBgView)
        // 封面图商品标题
        ObnotroUIUtil.visible(bigImgSkuTitleView)
        bigImgSkuTitleView.text = sku.skuTitle
        // 封面图平台
        ObnotroUIUtil.visible(bigImgSkuPlatformLogoView)
        bigImgSkuPlatformLogoView.displayImage(resId = sku.platformLogoResId)
        // 封面图价格
        ObnotroUIUtil.visible(bigImgSkuPriceGroup)
        // 重置
        ObnotroUIUtil.hide(bigImgSkuPriceLabelView)
        ObnotroUIUtil.hide(bigImgSkuDiscountRateView)

        when (sku.skuState) {
            SkuState.IN_SALE -> {
                // 显示价格数据
                bigImgSkuPriceGroup.display(
                    skuState = SkuState.IN_SALE,
                    salePrice = if (sku.supportCashPay) {
                        sku.salePrice
                    } else if (sku.supportPointPay) {
                        sku.salePoint
                    } else ""
                    ,
                    postCouponPrice = if (sku.supportCashPay && !sku.disableCouponPriceShow) {
                        sku.postCouponPrice
                    } else {
                        null
                    },
                    linePrice = if (sku.supportCashPay) {
                        sku.linePrice
                    } else if (sku.supportPointPay) {
                        sku.linePoint
                    } else ""
                    ,
                    priceType = if (sku.supportCashPay) {
                        PriceType.CASH
                    } else if (sku.supportPointPay) {
                        PriceType.POINT
                    } else PriceType.UNKNOWN,
                    labels = sku.skuLabels)

                // This must run after display, which supplies discountRateFmtStr; a null or blank
                // string leaves the badge hidden.
                bigImgSkuDiscountRateView.isVisible =
                    bigImgSkuPriceGroup.discountRateFmtStr?.takeIf { it.isNotBlank() }?.let {
                        bigImgSkuDiscountRateView.text = it
                        true
                    } ?: false

                // 价格标签
                run {
                    // A null pair hides the label and leaves the run block through return@run;
                    // otherwise the pair supplies the label's text and background.
                    val (customText, tipBackground) = bigImgSkuPriceGroup.tryBuildSkuPriceLabelTextAndBgPair()
                        ?: let {
                            bigImgSkuPriceLabelView.isVisible = false
                            return@run
                        }
                    bigImgSkuPriceLabelView.isVisible = true
                    bigImgSkuPriceLabelView.text = customText
                    bigImgSkuPriceLabelView.background = tipBackground
                }
            }

            SkuState.UNKNOWN -> {
                // Only the price group is hidden here, with inVisible rather than hide; the title,
                // logo and shadows stay shown.
                ObnotroUIUtil.inVisible(bigImgSkuPriceGroup)
            }

            else -> {
                // Other states show the state itself with empty prices, UNKNOWN type and no
                // labels; the badge and label stay hidden from the reset above.
                bigImgSkuPriceGroup.display(skuState = sku.skuState,
                    salePrice = "",
                    linePrice = "",
                    priceType = PriceType.UNKNOWN,
                    labels = null)
            }
        }
    }
}
