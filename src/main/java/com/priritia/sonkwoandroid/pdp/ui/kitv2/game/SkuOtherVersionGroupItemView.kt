/*
 * Builds and binds one row for a related SKU: a fixed-height bar with a title and a price (or a
 * free tag), plus an intro panel under it that can be expanded. All child views are created in
 * code in init and placed with a ConstraintSet, so display() only rebinds data. display() stores
 * the data and callback, which isExpandable() and the click listeners read later. The expanded
 * state is not kept in a field; it is the visibility of the three views in expandViews. The
 * callback decides several things: whether the hot-sale label shows, whether the free tag replaces
 * the price, and whether the row can expand.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SkuOtherVersionGroupItemView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context) {

    /**
     * The three boolean queries are asked during display() and on every isExpandable() call. The
     * two methods below report clicks and expand toggles back to the owner.
     */
    interface Callback {
        fun isOfficialSku(): Boolean

        fun isOtherVersionSku(): Boolean

        fun isDemoTrialSku(): Boolean


        fun onRelationSkuItemClicked(
            sku: PLPItemUIData,
            byDetailBtn: Boolean,
            view: View
        )

        fun onIntroAreaExpandChanged(
            sku: PLPItemUIData,
            nowExpanding: Boolean,
            itemView: SkuOtherVersionGroupItemView
        )
    }

    // Views that are only shown while the intro area is expanded
    private val expandViews: MutableList<View> by lazy { mutableListOf<View>() }

    /**
     * Stays null until display() runs, so isExpandable() returns false and clicks report nothing
     * before then.
     */
    private var outerDelegate: Callback? = null

    private var skuData: PLPItemUIData? = null

    /**
     * Requires both an other-version callback and a non-empty versionIntro; a null callback or a
     * null intro gives false.
     */
    private fun isExpandable(): Boolean {
        return outerDelegate.let {
            it != null && it.isOtherVersionSku()
        } && skuData?.versionIntro?.isNotEmpty() ?: false
    }

    /**
     * Derived from expandBgView visibility, so anything that shows or hides that view changes this
     * value.
     */
    var expanding: Boolean
        get() = isExpandable() && expandBgView.isVisible

        set(value) {
            // Non-expandable items can only be collapsed: the expand views are hidden and the
            // callback is not told.
            if (!isExpandable()) {
                // A request to expand is ignored here, while a collapse still hides the panel so a
                // recycled row cannot stay open.
                if (!value) expandViews.forEach { ObnotroUIUtil.hide(it) }
                return
            }

            expandViews.forEach { view ->
                if (value) {
                    ObnotroUIUtil.visible(view)
                } else {
                    ObnotroUIUtil.hide(view)
                }
            }

            // Views are toggled before this, so a null skuData only skips the notification.
            outerDelegate?.onIntroAreaExpandChanged(skuData ?: return, value, this)
        }

    private val titleView: TextView

    private val priceView: CombinedPriceView

    private val freeTagView: View

    private val priceUIArea: ViewGroup

    private val extIntroView: TextView

    private val toDetailBtn: TextView

    private val normalBgView: View

    private val expandBgView: View

    private val hotSaleLabel: TextView

    fun display(
        data: PLPItemUIData,
        callback: Callback
    ) {

        this.skuData = data
        this.outerDelegate = callback

        titleView.text = data.skuTitle

        // The let block sets the label text as a side effect, and && short-circuits, so the text
        // is only written when the first two checks pass. A null cornerTip makes it null, and "  "
        // makes it false; both hide the label.
        hotSaleLabel.isVisible =
            callback.isOtherVersionSku() && data.skuState == SkuState.IN_SALE && data.cornerTip?.isNotBlank().let {
                hotSaleLabel.text = data.cornerTip ?: ""
                it == true
            }

        // Both views share priceUIArea, so exactly one of them is visible after this branch.
        if (callback.isDemoTrialSku() && data.isPriceFreeGame) {
            ObnotroUIUtil.visible(freeTagView)
            ObnotroUIUtil.hide(priceView)
        } else {
            ObnotroUIUtil.hide(freeTagView)
            ObnotroUIUtil.visible(priceView)

            // Cash takes precedence over points. With neither enabled, the price text is empty and
            // the type is UNKNOWN; a coupon price is only passed for cash.
            priceView.display(
                skuState = data.skuState,
                priceText = if (data.supportCashPay) {
                    data.salePrice
                } else if (data.supportPointPay) {
                    data.salePoint
                } else {
                    ""
                },

                couponPriceText = if (data.supportCashPay) {
                    data.postCouponPrice
                } else null,

                secKillInfo = data.secKilInfo,
                discountSort = "",
                isPlatformCoupon = true,
                isCp = true,
                priceType = if (data.supportCashPay) {
                    PriceType.CASH
                } else if (data.supportPointPay) {
                    PriceType.POINT
                } else {
                    PriceType.UNKNOWN
                },
                disableCouponPrice = data.disableCouponPriceShow
            )
        }

        // Non-expandable rows get empty intro text, so a recycled view keeps no old intro.
        extIntroView.text = if (isExpandable()) {
            data.versionIntro.orEmpty()
        } else ""

        // Collapses on every bind. For an expandable row this also fires onIntroAreaExpandChanged
        // with false.
        expanding = false

        // isExpandable() is evaluated at click time, not at bind time.
        normalBgView.setOnClickListener {
            if (isExpandable()) {
                expanding = !expanding
            } else {
                outerDelegate?.onRelationSkuItemClicked(
                    sku = skuData ?: return@setOnClickListener,
                    byDetailBtn = false,
                    view = it
                )
            }
        }

        // Unlike the bar listener, this choice is fixed at bind time. Non-expandable rows get no
        // listener, and the button stays hidden because it belongs to expandViews.
        toDetailBtn.setOnClickListener(
            if (isExpandable()) {
                object : OnClickListener {
                    override fun onClick(v: View) {
                        // This return exits onClick, so a missing skuData just drops the click.
                        outerDelegate?.onRelationSkuItemClicked(
                            sku = skuData ?: return,
                            byDetailBtn = true,
                            view = v
                        )
                    }
                }
            } else null
        )
    }

    /**
     * Every view val must be assigned here because none has an initializer. Children must be added
     * before the ConstraintSet clones this layout.
     */
    init {
        titleView = AppCompatTextView(context).apply {
            // The ConstraintSet addresses children by id, so each view needs a unique one.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = ""
        }

        priceView = CombinedPriceView(
            context,
            CombinedPriceView.Scenes.SCENES_IN_PDP_RELATION_GAME
        ).apply {
            id = View.generateViewId()
            // FrameParams because this view lives inside the priceUIArea FrameLayout, not the
            // ConstraintLayout.
            layoutParams = FrameParams()
        }

        freeTagView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_4XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "免费"
            textBold()
            ObnotroUIUtil.hide(this)
        }

        priceUIArea = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        extIntroView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            textLinesLimit(3)
            text = ""
            ObnotroUIUtil.hide(this)

        }

        toDetailBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Fixed 76dp by 30dp, so the button does not size itself to its text.
            layoutParams = ConstraintParams(
                widthPX = 76.dp.toInt(),
                heightPX = 30.dp.toInt()
            )
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "查看详情"

            gravity = Gravity.CENTER
            background = buildShapeRect(R.color.color_ED7C48, cornersRadiusPx = 4.dp)

            ObnotroUIUtil.hide(this)
        }

        normalBgView = FrameLayout(context).apply {
            id = View.generateViewId()
            // Fixed at 50dp tall; the title and the price are centered vertically on this bar.
            layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt())
            background = buildShapeRect(R.color.color_F9F9F9, cornersRadiusPx = 4.dp)
        }

        expandBgView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            background = buildShapeRect(
                R.color.color_E7E7E7,
                cornersEachRadiusPx = floatArrayOf(
                    0f, 0f, 4.dp, 4.dp
                )
            )

            ObnotroUIUtil.hide(this)
        }

        // The price and the free tag overlap in one frame, and display() shows only one of them.
        priceUIArea.addAll(priceView, freeTagView)

        hotSaleLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "热销"
            updatePaddings(8.dp.toInt(), 2.dp.toInt())
            gravity = Gravity.CENTER
            background = buildShapeRect(
                R.color.color_F5222D,
                cornersEachRadiusPx = floatArrayOf(
                    8.dp, 8.dp, 8.dp, 0f
                ),
                strokeWidthPx = 0.5f.dp.toInt()
            )
            ObnotroUIUtil.hide(this)
        }

        // Add order sets drawing order: the bar is drawn first and the label just above it. The
        // expand background comes before the title, intro and button, which are drawn over it.
        addAll(
            normalBgView,
            hotSaleLabel,
            expandBgView,
            titleView,
            priceUIArea,
            extIntroView,
            toDetailBtn)

        // Only these three views are toggled by expanding; the title and price always stay
        // visible.
        expandViews.add(expandBgView)
        expandViews.add(extIntroView)
        expandViews.add(toDetailBtn)

        // clone copies the layout params given to each child above, and the calls below add
        // constraints on top of them.
        ConstraintSet().apply {
            clone(this@SkuOtherVersionGroupItemView)

            top_to_top_of_parent(hotSaleLabel)
            start_to_start_of_parent(hotSaleLabel)

            // The 5dp offset pushes the bar down from the parent top, while the hot-sale label
            // stays pinned at the top-left corner.
            top_to_top_of_parent(normalBgView, marginPX = 5.dp.toInt())

            fill_horizontal_of_parent(src = normalBgView)

            center_vertical_of(titleView, normalBgView)
            start_to_start_of(titleView, normalBgView, marginPX = 10.dp.toInt())

            // Ties the title's end to the price area so the two share the bar's width.
            end_to_start_of(titleView, priceUIArea)
            center_vertical_of(priceUIArea, normalBgView)
            end_to_end_of(priceUIArea, normalBgView, marginPX = 10.dp.toInt())

            // The panel starts 4dp above the bar's bottom edge. Its bottom follows toDetailBtn, so
            // its height tracks the intro text length.
            top_to_bottom_of(expandBgView, normalBgView, marginPX = -4.dp.toInt())
            bottom_to_bottom_of(expandBgView, toDetailBtn, marginPX = -10.dp.toInt())
            fill_horizontal_of_parent(expandBgView)

            // The intro hangs below the bar and the button hangs below the intro, so a taller
            // intro pushes both the button and the panel down.
            top_to_bottom_of(extIntroView, normalBgView, marginPX = 8.dp.toInt())
            fill_horizontal_of_parent(extIntroView, marginPX = 10.dp.toInt())
            top_to_bottom_of(toDetailBtn, extIntroView, marginPX = 5.dp.toInt())
            end_to_end_of_parent(toDetailBtn, marginPX = 10.dp.toInt())

        }.applyTo(this)
    }

}
