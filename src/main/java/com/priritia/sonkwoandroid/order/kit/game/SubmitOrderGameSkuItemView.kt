/*
 * Builds, entirely in code, a row showing one game SKU on the order submission screen. The
 * constructor creates the title, platform badge, cover with an ownership overlay, price, count
 * selector and three tip labels, then positions them all with one ConstraintSet. inflate binds a
 * PLPItemUIData to these views and stores the item and Callback. The count selector's listener
 * reads that stored state to forward limit, increase and decrease events to the host. Until
 * inflate runs, the selector has no listener, gameSku and outerDelegate are null, and every view
 * keeps its placeholder or initial visibility.
 */
package com.priritia.sonkwoandroid.order.kit.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.view.GamePlatformView
import com.priritia.sonkwoandroid.pdp.ui.kit.SelectSkuCountView

// 在提交订单场景所使用的买家商品sku
class SubmitOrderGameSkuItemView (context:Context):
    ConstraintLayout(context){

    /**
     * Host-side receiver of count events; the row's pre-change hooks always return false, so the
     * row only reports requests and leaves any count change to the host.
     */
    interface Callback{

        /**
         * Read on each inflate; when false the count selector stays hidden even if the item
         * carries a count.
         */
        val gameSkuItemShouldShowSelectCountView:Boolean

        // 买家游戏SKU购买数量因超出可售卖数量被阻止 需要提示用户
        fun onGameSkuCountLimitedByPurchasableCountTip(sku: PLPItemUIData)

        // 买家游戏SKU请求增加购买数量
        fun onGameSkuRequestIncreaseCount(sku:PLPItemUIData)

        // 买家游戏SKU请求减少购买数量
        fun onGameSkuRequestDecreaseCount(sku:PLPItemUIData)
    }

    /**
     * Item from the latest inflate; listeners read it at event time, so after a rebind they report
     * the newest item, and they return early while it is null.
     */
    private var gameSku: PLPItemUIData? = null
    private val skuTitleView: TextView
    private val platformView: GamePlatformView
    private val skuImgView:android.widget.ImageView
    private val skuPriceView: CombinedPriceView
    private val couponUsabilityTipView:TextView
    private val steamHasOwnTipView:TextView
    private val selectCountView: SelectSkuCountView
    private val couponsDeductionTipView:TextView
    private val coinPayUsableTipView:TextView
    /**
     * Set in inflate before the count section, which reads it both to decide visibility and inside
     * every forwarded event.
     */
    private var outerDelegate:Callback? = null

    init {
        skuTitleView = AppCompatTextView(context).apply {

            id = View.generateViewId()

            layoutParams = ConstraintParams(true).apply {
                // The title heads the vertical chain title → platform → selector (see the
                // constraints below); spread-inside pins the title to the cover top (+2dp) and the
                // selector to the cover bottom, spreading the platform row between them.
                verticalChainStyle = ConstraintSet.CHAIN_SPREAD_INSIDE
            }

            includeFontPadding = false
            gravity = Gravity.CENTER

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_plp))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""

            // Overrides the CENTER set above; the last assignment wins, so the title is
            // start-aligned.
            gravity = Gravity.START
        }

        platformView = GamePlatformView(context).apply {

            id = View.generateViewId()

            layoutParams = ConstraintParams(heightPX = 16.dp.toInt())

        }

        // 封面容器, 包含封面图片与Steam已拥有提示
        val coverLayout = AspectRatioLayout(context).apply {

            id = View.generateViewId()

            layoutParams = ConstraintParams(widthPX = 110.dp.toInt())

            // If the ratio is width over height, the 110dp-wide cover is 110 / 1.6923077 = 65dp
            // tall.
            setAspectRatio(1.6923077f, requestLayout = false)

            withCornerByClip(4.dp)
        }

        skuImgView = AppCompatImageView(context).apply {

            id = View.generateViewId()

            layoutParams = RelativeParams(true, true)

            scaleType = ImageView.ScaleType.FIT_XY
            // Left empty until inflate loads the item image.
            setImageDrawable(null)
        }

        steamHasOwnTipView = AppCompatTextView(context).apply {

            id = View.generateViewId()

            layoutParams = RelativeParams(true, heightPX = 24.dp.toInt()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            text = "Steam游戏库中已拥有"
            // Overrides the START set above, so the overlay text is centered in its 24dp strip.
            gravity = Gravity.CENTER

            background = ColorDrawable(resources.getCompatColor(com.priritia.R.color.transparent_65))

            // Hidden by default; inflate later sets it straight to VISIBLE or GONE.
            ObnotroUIUtil.hide(this)
        }

        skuPriceView = CombinedPriceView(context, CombinedPriceView.Scenes.SCENES_IN_PDP_SUBMIT_ORDER).apply {

            setId(View.generateViewId())

            layoutParams = ConstraintParams()

        }


        couponUsabilityTipView = AppCompatTextView(context).apply {

            id = View.generateViewId()

            layoutParams = ConstraintParams().apply {
                // Heads a packed chain of coupon tip → deduction tip, bounded by the selector's
                // top and bottom, so the visible tips sit as a group centered on the selector's
                // height.
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
            }

            includeFontPadding = false

            text = "部分优惠券不可用"

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
            gravity = Gravity.START

            // Starts INVISIBLE, but inflate switches it to VISIBLE or GONE; when GONE the
            // deduction tip is centered alone.
            ObnotroUIUtil.inVisible(this)

        }


        selectCountView = SelectSkuCountView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }


        couponsDeductionTipView = AppCompatTextView(context).apply {

            id = View.generateViewId()

            layoutParams = ConstraintParams().apply {
                goneStartMargin = 0
            }

            includeFontPadding = false

            text = "暂不支持果豆抵扣"

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_FF7D00))
            gravity = Gravity.START

            ObnotroUIUtil.hide(this)

        }

        coinPayUsableTipView = AppCompatTextView(context).apply {

            id = View.generateViewId()

            layoutParams = ConstraintParams()

            includeFontPadding = false

            text = "暂不支持果币支付"

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_E75459))
            gravity = Gravity.START

            ObnotroUIUtil.hide(this)

        }


        // Children must be added, with their generated ids, before clone, because the
        // ConstraintSet only reads and applies constraints for children already present.
        coverLayout.addAll(skuImgView, steamHasOwnTipView)
        addAll(coverLayout, coinPayUsableTipView, skuTitleView, platformView, skuPriceView, couponUsabilityTipView, couponsDeductionTipView, selectCountView)
        ConstraintSet().apply {

            clone(this@SubmitOrderGameSkuItemView)

            //  封面图片[start,top]
            start_to_start_of_parent(coverLayout, 10.dp.toInt())
            top_to_top_of_parent(coverLayout)

            // 标题[start, top, end, bottom]
            start_to_end_of(skuTitleView, coverLayout, 8.dp.toInt())
            end_to_end_of_parent(skuTitleView, 10.dp.toInt())
            top_to_top_of(skuTitleView, coverLayout, 2.dp.toInt())
            bottom_to_top_of(skuTitleView, platformView)

            // 果币支付不可用tip[start, top]
            start_to_start_of(coinPayUsableTipView, coverLayout, 1.dp.toInt())
            // Places the coin-pay tip directly under the cover, 1dp in from its start edge.
            top_to_bottom_of(coinPayUsableTipView, coverLayout, 1.dp.toInt())

            // 平台信息[start,top,bottom]
            start_to_end_of(platformView, coverLayout, 8.dp.toInt())
            top_to_bottom_of(platformView, skuTitleView)
            bottom_to_top_of(platformView, selectCountView)

            // 价格组件[center_vertical, end]
            center_vertical_of(skuPriceView, platformView)
            end_to_end_of_parent(skuPriceView, 8.dp.toInt())

            // 优惠券无法抵扣tip[start, top, bottom]
            start_to_end_of(couponUsabilityTipView, coverLayout, 8.dp.toInt())
            top_to_top_of(couponUsabilityTipView, selectCountView)
            bottom_to_top_of(couponUsabilityTipView, couponsDeductionTipView)

            // 果豆抵扣不可用tip[start,top,bottom]
            start_to_end_of(couponsDeductionTipView, coverLayout, 8.dp.toInt())
            top_to_bottom_of(couponsDeductionTipView, couponUsabilityTipView)
            // Closes the tip chain at the selector's bottom, mirroring the coupon tip's top
            // constraint.
            bottom_to_bottom_of(couponsDeductionTipView, selectCountView)

            // 选择sku购买数量[top,bottom,end]
            top_to_bottom_of(selectCountView, platformView)
            // Ends the title chain at the cover's bottom, so the text column spans the cover's
            // height.
            bottom_to_bottom_of(selectCountView, coverLayout)
            end_to_end_of_parent(selectCountView, 10.dp.toInt())

            // Replaces any earlier constraints on these children with the set built above.
            applyTo(this@SubmitOrderGameSkuItemView)
        }

    }

    fun inflate(data:PLPItemUIData, callback:Callback){

        this.gameSku = data

        this.outerDelegate = callback

        skuTitleView.text = data.skuTitle

        // UNKNOWN makes the badge INVISIBLE rather than GONE, so it keeps its space and the title
        // and selector positions in the chain stay put.
        when(data.platform){

            GamePlatformEnum.UNKNOWN ->{

                ObnotroUIUtil.inVisible(platformView)
            }

            else ->{

                ObnotroUIUtil.visible(platformView)
                platformView.inflate(data.platform)

            }
        }

        skuImgView.displayImage_50(data.skuImgUrl)

        // Cash takes precedence over points. For example, with both supportCashPay and
        // supportPointPay true, salePrice and linePrice with CASH are shown. With neither set,
        // both strings are empty and the type is UNKNOWN.
        skuPriceView.display(
            SkuState.IN_SALE,
            if(data.supportCashPay) data.salePrice else if(data.supportPointPay) data.salePoint else "",
            null,
            if(data.supportCashPay) data.linePrice else if(data.supportPointPay) data.linePoint else "",
            true,
            if(data.supportCashPay) PriceType.CASH else if(data.supportPointPay) PriceType.POINT else PriceType.UNKNOWN,
            null,
        )

        // The selector is shown only when the item has a count and the host's flag is true; either
        // missing value hides it.
        when(data.skuCount){
            null ->{
                ObnotroUIUtil.hide(selectCountView)
            }
            else ->{

                // outerDelegate was just set to callback, so this reads the flag of the current
                // host.
                val countData = if(outerDelegate?.gameSkuItemShouldShowSelectCountView == true){
                    data.skuCount
                }else{
                    null
                }

                if(countData == null){
                    ObnotroUIUtil.hide(selectCountView)
                }else{
                    ObnotroUIUtil.visible(selectCountView)
                    selectCountView.display(
                        countData,
                        callback = object: SelectSkuCountView.ActionCallback {
                            // Only the purchasable-count limit is reported; minimum, maximum and
                            // inventory limits are ignored. The event is also dropped if no item
                            // is bound.
                            override fun onCountLimitedTip(
                                minSelectCountLimited: Boolean,
                                maxSelectCountLimited: Boolean,
                                maxInventoryCountLimited: Boolean,
                                maxPurchasableCountLimited: Boolean
                            ) {

                                // 只考虑是否因可售卖数量而限制
                                if(maxPurchasableCountLimited)
                                    outerDelegate?.onGameSkuCountLimitedByPurchasableCountTip(
                                        gameSku ?: return
                                    )
                            }

                            // Count results are not used; the row relies on the increase and
                            // decrease requests instead.
                            override fun onCountResult(countValue: Int) {}

                            // Forwards the increase request and always returns false, including
                            // when no item is bound, in which case the host is not called.
                            override fun onPrePlusCount(currentCount: Int): Boolean {

                                outerDelegate?.onGameSkuRequestIncreaseCount(
                                    gameSku ?: return false
                                )

                                return false
                            }

                            // No FragmentManager is supplied to the selector.
                            override fun getFragmentManagerIns(): FragmentManager? {
                                return null
                            }

                            // Same pattern as the increase hook: forward the request when an item
                            // is bound, then return false.
                            override fun onPreMinusCount(currentCount: Int): Boolean {

                                outerDelegate?.onGameSkuRequestDecreaseCount(
                                    gameSku ?: return false
                                )

                                return false
                            }
                        })
                }

            }
        }

        // The ownership overlay needs both flags; either one alone leaves it GONE.
        steamHasOwnTipView.visibility = if(data.inSteamActivation && data.hasSteamOwn){
            VISIBLE
        }else{
            GONE
        }

        // Text is restored when shown and cleared when hidden; GONE collapses it out of the tip
        // chain.
        couponUsabilityTipView.run {

            if(data.markPartCouponUnUsable){
                couponUsabilityTipView.text = "部分优惠券不可用"
                visibility = VISIBLE
            }else{
                couponUsabilityTipView.text = ""
                visibility = GONE
            }
        }


        // GONE removes the deduction tip from the chain, so a visible coupon tip is then centered
        // alone.
        couponsDeductionTipView.visibility = if(data.markUnSupportPointsDeduction) {VISIBLE} else GONE

        // Independent of the other tips; it sits under the cover, not in the tip chain.
        coinPayUsableTipView.visibility = if(data.markUnSupportCoinPay) {VISIBLE} else GONE
    }

}
