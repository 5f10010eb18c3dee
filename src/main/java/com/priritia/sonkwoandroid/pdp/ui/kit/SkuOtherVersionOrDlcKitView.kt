/*
 * Shows a product-detail section that lists either the DLC SKUs or the other-version SKUs of a
 * game as a titled stack of price rows. inflate picks one list by the isDlc flag, hides the whole
 * view when that list is null or empty, and otherwise stores the list, the flag and the callback
 * in fields before configuring the title and the button. inflateSkuList reads those fields to
 * rebuild the rows, so it depends on inflate having run first. Row taps and the DLC "view all" tap
 * are passed to RelationClickCallback instead of being handled here.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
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
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationSkuListUIData

/**
 * The view has a title at the top start, a 40dp button at the top end, and a vertical row
 * container below the button. It remains GONE until inflate receives a non-empty list.
 */
class SkuOtherVersionOrDlcKitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    /**
     * Defaults to false, so getKitType reports OTHER_VERSION until inflate is called with a DLC
     * list.
     */
    private var isDlc: Boolean = false
    /**
     * Holds the full list from the last successful inflate. inflateSkuList trims it for display,
     * and the DLC button passes this untrimmed list out.
     */
    private var skuList: List<PLPItemUIData>? = null
    private var outerDelegate: RelationClickCallback? = null
    private val kitTitleView: TextView
    private val expandBtn: TextView
    private val skuListContainer: ViewGroup

    init {
        // Starts hidden so that an unbound or empty section takes up no space.
        visibility = GONE
        kitTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(
                resources.getCompatColor(
                    R.color.color_101012
                )
            )
            textBold()
            textLinesLimit(1)
            text = ""
        }
        expandBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 40.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(
                resources.getCompatColor(
                    com.priritia.R.color.color_8E8E98
                )
            )
            text = ""
            // This overrides the START gravity set a few lines above, so the label is vertically
            // centred in the 40dp height.
            gravity = Gravity.CENTER_VERTICAL
        }
        skuListContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(
                matchWidth = true
            )
        }
        addAll(kitTitleView, expandBtn, skuListContainer)
        // Cloning after addAll is required so the set includes the three children that were just
        // added.
        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(kitTitleView, 15.dp.toInt())
        // The title has no top constraint of its own and is centred on the button's vertical axis.
        // The button is pinned to the top, and the list sits directly beneath it.
        set.center_vertical_of(kitTitleView, expandBtn)
        set.end_to_end_of_parent(expandBtn, 8.dp.toInt())
        set.top_to_top_of_parent(expandBtn)
        set.top_to_bottom_of(skuListContainer, expandBtn)
        set.fill_horizontal_of_parent(skuListContainer)
        set.applyTo(this)
    }

    /**
     * The result reflects the flag from the most recent inflate that found a non-empty list.
     */
    override fun getKitType(): PDPKitEnum = if (isDlc) PDPKitEnum.DLC else PDPKitEnum.OTHER_VERSION

    override fun isShowing(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * The chosen list is used only when it is non-null and non-empty. Otherwise the view is set to
     * GONE and the fields keep their previous values.
     */
    fun inflate(
        data: SkuRelationSkuListUIData,
        isDlc: Boolean,
        callback: RelationClickCallback
    ) {
        (if (isDlc) {
            data.gameBaseDlcSkuList
        } else {
            data.gameBaseOtherVersionSkuList
        })?.takeIf { it.isNotEmpty() }?.let { safeList ->
            this@SkuOtherVersionOrDlcKitView.isDlc = isDlc
            visibility = View.VISIBLE
            this@SkuOtherVersionOrDlcKitView.skuList = safeList
            this@SkuOtherVersionOrDlcKitView.outerDelegate = callback
            // Resets the toggle so that every rebind starts collapsed, even if the user had
            // expanded the previous data.
            expandBtn.isSelected = false
            // The count is appended only above the threshold. Five DLCs produce "DLC(5)", while
            // two produce just "DLC".
            kitTitleView.text = if (isDlc) {
                "DLC${
                    if (safeList.size > THRESHOLD_COUNT) {
                        "(${safeList.size})"
                    } else {
                        ""
                    }
                }"
            } else {
                "其他版本${
                    if (safeList.size > THRESHOLD_COUNT) {
                        "(${safeList.size})"
                    } else {
                        ""
                    }
                }"
            }
            when {
                // With two or fewer items every SKU already fits, so the button is cleared and
                // loses its listener. This prevents a listener from an earlier bind from
                // surviving.
                safeList.size <= THRESHOLD_COUNT -> {
                    expandBtn.text = ""
                    expandBtn.setDrawableEnd(null)
                    expandBtn.setOnClickListener(null)
                }

                // DLCs open the full list through the callback instead of expanding in place
                isDlc -> {
                    expandBtn.text = "查看全部"
                    expandBtn.setDrawableEnd(
                        drawable = resources.getCompatDrawable(
                            com.priritia.R.drawable.detail_price_open3
                        )
                    )
                    expandBtn.setOnClickListener { v ->
                        outerDelegate?.onRelationDlcMoreClicked(safeList, v)
                    }
                }

                else -> {
                    // Other versions expand in place. The selector drawable follows the view's
                    // selected state, which the listener below toggles.
                    expandBtn.text = "展开全部"
                    expandBtn.setDrawableEnd(
                        drawable = buildImgSelector(
                            imageIdOn = com.priritia.R.drawable.detail_price_open2,
                            imageIdOff = com.priritia.R.drawable.detail_price_open,
                        )
                    )
                    expandBtn.setOnClickListener { v ->
                        v.isSelected = !v.isSelected
                        // The label is updated in the listener because only the drawable reacts to
                        // isSelected automatically.
                        expandBtn.text = if (v.isSelected) {
                            "收起全部"
                        } else {
                            "展开全部"
                        }
                        // The rows are rebuilt from the new selected state, which switches between
                        // the first two items and the full list.
                        inflateSkuList()
                    }
                }
            }
            // Builds the initial collapsed rows. At this point expandBtn is unselected, so at most
            // two are shown.
            inflateSkuList()
        } ?: let { visibility = View.GONE }
    }

    private fun getSkuItemColor() =
        resources.getCompatColor(
        com.priritia.R.color.color_F5F5F5
    )

    /**
     * DLC lists never show more than THRESHOLD_COUNT rows here, because their full list is only
     * reachable through onRelationDlcMoreClicked.
     */
    private fun inflateSkuList() {
        // Only the expanded other-version list shows every item
        (if (isDlc) {
            skuList?.take(THRESHOLD_COUNT)
        } else {
            if (expandBtn.isSelected) {
                skuList
            } else {
                skuList?.take(THRESHOLD_COUNT)
            }
        })?.let { safeSkuList ->
            skuListContainer.removeAllViews()
            // Rows and dividers are interleaved. Three items produce five children: row, divider,
            // row, divider, row.
            safeSkuList.forEachIndexed { i, data ->
                skuListContainer.addView(
                    SkuItemView(skuListContainer.context).apply {
                        display(data)
                        // The listener captures the item and reads the isDlc field when tapped, so
                        // the callback receives the section's current kind.
                        setOnClickListener { v ->
                            outerDelegate?.onRelationSkuClicked(
                                data,
                                isDlc,
                                v
                            )
                        }
                        // Round only the outer corners of the stacked items
                        background = when {
                            // A lone row rounds all corners. Otherwise the first row sets radius
                            // only in the first two corner slots, and the last row only in the
                            // final two.
                            safeSkuList.size == 1 -> {
                                buildShapeRect(
                                    solidColor = getSkuItemColor(),
                                    cornersRadiusPx = 2.dp
                                )
                            }

                            i == 0 -> {
                                buildShapeRect(
                                    solidColor = getSkuItemColor(),
                                    cornersEachRadiusPx = floatArrayOf(2.dp, 2.dp, 0f, 0f)
                                )
                            }

                            i == safeSkuList.lastIndex -> {
                                buildShapeRect(
                                    solidColor = getSkuItemColor(),
                                    cornersEachRadiusPx = floatArrayOf(0f, 0f, 2.dp, 2.dp)
                                )
                            }

                            else -> {
                                buildShapeRect(
                                    solidColor = getSkuItemColor()
                                )
                            }
                        }
                    },
                    LinearParams(
                        matchWidth = true,
                        heightPX = ITEM_HEIGHT
                    ).apply {
                        // Each row gets a 15dp margin, and its height is fixed at ITEM_HEIGHT.
                        updateMargins(15.dp.toInt())
                    }
                )
                // The check stops a divider from being added after the last row.
                if (i < safeSkuList.lastIndex) {
                    skuListContainer.addView(
                        View(skuListContainer.context).apply {
                            id = View.generateViewId()
                            layoutParams = ConstraintParams(
                                matchWidth = true,
                                heightPX = 1.dp.toInt()
                            )
                            background = ColorDrawable(
                                resources.getCompatColor(
                                    com.priritia.R.color.color_EBEBEB
                                )
                            )
                        })
                }
            }
        }
    }

    /**
     * The host implements this interface to navigate. Taps on a single SKU and on the DLC "view
     * all" button are reported separately.
     */
    interface RelationClickCallback {
        /**
         * Called for any row tap. isDlc indicates which kind of section the SKU came from.
         */
        fun onRelationSkuClicked(
            sku: PLPItemUIData,
            isDlc: Boolean,
            view: View
        )

        /**
         * Receives the full stored DLC list, not only the rows currently visible.
         */
        fun onRelationDlcMoreClicked(
            dlcSkuList: List<PLPItemUIData>,
            view: View
        )
    }

    /**
     * A single row with a one-line title on the start side and a combined price on the end side.
     */
    class SkuItemView(context: Context) : ConstraintLayout(context) {

        private val skuTitleView: TextView
        private val skuPriceGroupView: CombinedPriceView

        init {
            skuTitleView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    matchWidth = true
                )
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
                setTextColor(
                    resources.getCompatColor(
                        R.color.color_101012
                    )
                )
                textLinesLimit(1)
                text = ""
            }
            skuPriceGroupView = CombinedPriceView(
                context,
                CombinedPriceView.Scenes.SCENES_IN_PDP_RELATION_GAME
            ).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
            }
            addAll(skuTitleView, skuPriceGroupView)
            val set = ConstraintSet()
            set.clone(this)
            set.start_to_start_of_parent(skuTitleView, 10.dp.toInt())
            // The title's end is tied to the price's start, and it is matched to the constraints.
            // As a result, a long title is limited to one line instead of overlapping the price.
            set.end_to_start_of(skuTitleView, skuPriceGroupView, 5.dp.toInt())
            set.center_vertical_of_parent(skuTitleView)
            set.end_to_end_of_parent(skuPriceGroupView, 10.dp.toInt())
            set.center_vertical_of_parent(skuPriceGroupView)
            set.applyTo(this)
        }

        fun display(
            data: PLPItemUIData
        ) {
            skuTitleView.text = data.skuTitle
            // Cash takes priority over points. An item that supports both shows salePrice and
            // linePrice with CASH, and an item that supports neither gets empty strings with
            // UNKNOWN.
            skuPriceGroupView.display(
                skuState = SkuState.IN_SALE,
                salePrice = when {
                    data.supportCashPay -> data.salePrice
                    data.supportPointPay -> data.salePoint
                    else -> ""
                },
                linePrice = when {
                    data.supportCashPay -> data.linePrice
                    data.supportPointPay -> data.linePoint
                    else -> ""
                },
                priceType = when {
                    data.supportCashPay -> PriceType.CASH
                    data.supportPointPay -> PriceType.POINT
                    else -> PriceType.UNKNOWN
                }
            )
        }
    }

    companion object {
        /**
         * This pixel height is shared by every row, and the button uses the same 40dp.
         */
        private val ITEM_HEIGHT = 40.dp.toInt()
        /**
         * Lists longer than two items get a count in the title and a button. DLC lists and
         * collapsed version lists show only two rows.
         */
        private const val THRESHOLD_COUNT = 2
    }
}
