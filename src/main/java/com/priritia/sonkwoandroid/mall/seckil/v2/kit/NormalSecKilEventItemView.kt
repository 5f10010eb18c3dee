/*
 * Builds one row of the NORMAL_SEC_KIL kind on top of SecKilEventItemView. The constructor creates
 * its own views: the cover, platform logo, title, discount badge, line price and action button. It
 * adds them beside the inherited section, countdown, limitation and divider views, then positions
 * every child in a single ConstraintSet pass. inflateExt later fills these views from a
 * SecKilEventUIData. Null fields hide the logo, or hide the discount badge together with the line
 * price.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.*
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.PriceView

class NormalSecKilEventItemView : SecKilEventItemView {
    /**
     * Fixed tag for this layout variant; it never depends on the bound data.
     */
    override val secKilType: SecKilEventUIData.SecKilTypeEnum get() {
        return SecKilEventUIData.SecKilTypeEnum.NORMAL_SEC_KIL
    }

    /**
     * Lives inside coverLayout rather than directly in this view, so every constraint below
     * targets coverLayout instead of this image.
     */
    private val coverImgView: ImageView
    private val platformLogoView: ImageView
    /**
     * Unlike its siblings this is protected; in the constraints it is the chain head and the start
     * anchor for discountRateView and secKilActionBtn.
     */
    protected val titleView: TextView
    private val discountRateView: TextView
    private val secKilLinePriceView: PriceView
    private val secKilActionBtn: NormalSecKilEventActionBtn

    /**
     * Exposes the concrete NormalSecKilEventActionBtn through the base type's SecKilEventActionBtn
     * property.
     */
    override val actionBtn: SecKilEventActionBtn get() {
        return secKilActionBtn
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every child gets a generated id before being added, because the ConstraintSet below records
     * and applies constraints by view id.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Fixed-ratio, rounded container holding the cover image
        val coverLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 154.dp.toInt()).apply {
                // The cover's bottom is constrained to joinLimitationDescView; this margin applies
                // only when that view is GONE.
                goneBottomMargin = 15.dp.toInt()
            }
            setAspectRatio(1.6923077f, requestLayout = false)
            withCornerByClip()
        }
        coverImgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            // Starts empty; inflateExt loads the real cover via displayImage_70.
            setImageDrawable(null)
        }
        platformLogoView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 14.dp.toInt(), heightPX = 14.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }
        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // Title, discount badge and action button are linked top-to-bottom into a vertical
                // chain between the cover's top and bottom. As chain head, the title's
                // spread-inside style pins the title to the cover top and the button to the cover
                // bottom, and spreads the badge between them.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // This later gravity replaces the CENTER set above, so the single line reads from the
            // start edge.
            gravity = Gravity.CENTER_VERTICAL or Gravity.START
        }
        discountRateView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 16.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_FF284C))
            text = ""
            // Replaces the earlier START gravity, centering the rate text within its 16dp-high
            // badge.
            gravity = Gravity.CENTER
            updatePaddings(4.dp.toInt())
            background = buildShapeRect(
                com.priritia.R.color.color_FFE8E9,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 0.5f.dp.toInt(),
                strokeColorId = com.priritia.R.color.color_FFA8A9
            )
        }
        secKilLinePriceView = PriceView(context, PriceView.Style.LINE_GRAY_12).also {
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams()
        }
        secKilActionBtn = NormalSecKilEventActionBtn(context).also {
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams(true)
        }

        // The image must be inside coverLayout before coverLayout joins the hierarchy, since only
        // coverLayout is constrained.
        coverLayout.addView(coverImgView)
        // Child order sets drawing order when no elevation is involved: background views come
        // first, so the cover, texts and button added later draw on top of them.
        addAll(topSectionBgOpaqueView,
            topSectionBgView,
            topSectionTitleView,
            itemBgView,
            countDownView,
            coverLayout,
            titleView,
            platformLogoView,
            discountRateView,
            secKilLinePriceView,
            secKilActionBtn,
            joinLimitationDescView,
            joinLimitationToggleBtn,
            bottomDividerView)
        // clone reads the current layout params of the children, so it must run after addAll;
        // applyTo then writes the edited constraints back onto them.
        ConstraintSet().apply {
            clone(this@NormalSecKilEventItemView)
            top_to_top_of_parent(topSectionBgView)
            fill_horizontal_of_parent(topSectionBgView)
            // The opaque layer shares topSectionBgView's top edge and the full width, overlaying
            // the same band.
            top_to_top_of(topSectionBgOpaqueView, topSectionBgView)
            fill_horizontal_of_parent(topSectionBgOpaqueView)
            start_to_start_of_parent(topSectionTitleView, 15.dp.toInt())
            center_vertical_of(topSectionTitleView, topSectionBgView)
            // Item background stretches vertically from below the top section down to the divider,
            // behind the row content.
            top_to_bottom_of(itemBgView, topSectionBgView)
            bottom_to_top_of(itemBgView, bottomDividerView)
            fill_horizontal_of_parent(itemBgView)
            top_to_bottom_of(countDownView, topSectionBgView, 10.dp.toInt())
            start_to_start_of_parent(countDownView, 15.dp.toInt())
            top_to_bottom_of(coverLayout, countDownView, 10.dp.toInt())
            bottom_to_top_of(coverLayout, joinLimitationDescView)
            start_to_start_of_parent(coverLayout, 15.dp.toInt())
            // Logo overlays the cover's bottom-start corner, inset 2dp on both edges.
            start_to_start_of(platformLogoView, coverLayout, 2.dp.toInt())
            bottom_to_bottom_of(platformLogoView, coverLayout, 2.dp.toInt())
            start_to_end_of(titleView, coverLayout, 10.dp.toInt())
            end_to_end_of_parent(titleView, 15.dp.toInt())
            top_to_top_of(titleView, coverLayout)
            bottom_to_top_of(titleView, discountRateView)
            start_to_start_of(discountRateView, titleView)
            top_to_bottom_of(discountRateView, titleView)
            bottom_to_top_of(discountRateView, secKilActionBtn)
            // Line price follows the badge horizontally and is centered vertically on it, so both
            // sit on one line inside the chain.
            start_to_end_of(secKilLinePriceView, discountRateView, 5.dp.toInt())
            center_vertical_of(secKilLinePriceView, discountRateView)
            start_to_start_of(secKilActionBtn, titleView)
            end_to_end_of_parent(secKilActionBtn, 15.dp.toInt())
            top_to_bottom_of(secKilActionBtn, discountRateView)
            bottom_to_bottom_of(secKilActionBtn, coverLayout)
            top_to_bottom_of(joinLimitationToggleBtn, coverLayout)
            end_to_end_of_parent(joinLimitationToggleBtn)
            // The limitation text fills the space from 15dp in from the start edge up to the
            // toggle button, and sits below the cover.
            top_to_bottom_of(joinLimitationDescView, coverLayout, 10.dp.toInt())
            bottom_to_top_of(joinLimitationDescView, bottomDividerView, 15.dp.toInt())
            start_to_start_of_parent(joinLimitationDescView, 15.dp.toInt())
            end_to_start_of(joinLimitationDescView, joinLimitationToggleBtn)
            bottom_to_bottom_of_parent(bottomDividerView)
            fill_horizontal_of_parent(bottomDividerView)
            applyTo(this@NormalSecKilEventItemView)
        }
    }

    /**
     * Binds one item; views keep no state between calls, so each call overwrites or toggles every
     * field it touches.
     */
    override fun inflateExt(data: SecKilEventUIData, callback: SecKilEventItemView.Callback) {
        coverImgView.displayImage_70(data.skuCoverImg)

        val platformLogoResId = data.platformLogoResId
        // GONE releases the logo's space; with no resource id, nothing from a previous binding
        // stays visible.
        if(platformLogoResId != null) {
            platformLogoView.visibility = VISIBLE
            platformLogoView.displayImage(resId = platformLogoResId)
        } else {
            platformLogoView.visibility = View.GONE
        }
        titleView.text = data.skuTitle
        val displayDiscountRate = data.displaySecKilDiscountRate
        // Badge and line price are shown or hidden together, keyed only on the rate;
        // secKilListPrice itself is not null-checked here.
        if(displayDiscountRate != null) {
            ObnotroUIUtil.visible(discountRateView)
            ObnotroUIUtil.visible(secKilLinePriceView)
            discountRateView.text = displayDiscountRate
            secKilLinePriceView.setDataAndType(data.secKilListPrice)
        } else {
            ObnotroUIUtil.hide(discountRateView)
            ObnotroUIUtil.hide(secKilLinePriceView)
        }
    }
}
