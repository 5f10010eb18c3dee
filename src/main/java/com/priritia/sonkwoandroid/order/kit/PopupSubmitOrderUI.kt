/*
 * Builds the order-confirmation panel: a title row with a close button, a vertical chain of cards
 * (SKU, address, price detail, SKU contents) above a bottom bar, and a state-view container that
 * covers everything below the title. Every card starts with ObnotroUIUtil.inVisible or hide
 * applied, and inflate decides each card's visibility from the order's freight flag and SKU
 * category. inflate also passes the same Callback down to the cards. The update methods refresh
 * single parts afterwards and mostly leave visibility as inflate set it. The close button reports
 * to a separate delegate stored by initCallback.
 */
package com.priritia.sonkwoandroid.order.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.order.PreOrderBizData
import com.priritia.sonkwoandroid.order.kit.physical.SubmitOrderAddressInfoCard
import com.priritia.sonkwoandroid.order.kit.virtual.SubmitOrderSkuContainsInfoCard
import com.priritia.sonkwoandroid.order.mix.SubmitOrderPointUsageDialog

/**
 * name: PopupSubmitOrderUI
 * desc: 提交订单基本元素聚合容器
 */
class PopupSubmitOrderUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * Merges the child cards' callback interfaces so one object can be handed to every card's
	 * inflate.
	 */
	interface Callback :
		SubmitOrderSkuInfoCard.Callback,
		SubmitOrderAddressInfoCard.Callback,
		SubmitOrderPriceInfoCard.Callback,
		SubmitOrderBottomBar.Callback,
		SubmitOrderPointUsageDialog.Callback,
		PointsDeductionGuideView.Callback {
		/**页面关闭按钮点击*/
		fun onPageCloseBtnClicked(view: View)
	}

    /**
     * Stays null until initCallback runs, so close clicks before that are ignored.
     */
    private var outerDelegate: Callback? = null
	private val pageTitleView: TextView
    private val pageCloseBtn: View

	private val skuInfoCard: SubmitOrderSkuInfoCard
	private val addressInfoCard: SubmitOrderAddressInfoCard
	private val priceDetailCard: SubmitOrderPriceInfoCard
	private val skuContainsCard: SubmitOrderSkuContainsInfoCard
	/**
	 * Added last in addAll, so it is drawn above the cards it overlaps.
	 */
	private val uiStateViewContainer: FrameLayout

	private val bottomBar: SubmitOrderBottomBar

    init {
		// Rounds only the two top corners by 10dp and leaves the bottom edge square.
		background = buildShapeRect(
			R.color.color_F5F5F5,
			cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
		)
	    // A clickable view consumes touches, so taps on empty areas do not reach views behind the
	    // panel.
	    isClickable = true

	    pageTitleView = AppCompatTextView(context).apply {
			id = View.generateViewId()
			layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
		    includeFontPadding = false
		    gravity = Gravity.CENTER
		    textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
		    setTextColor(resources.getCompatColor(R.color.color_101012))
		    textBold()
		    textLinesLimit(1)
			text = "订单确认"
	    }

	    pageCloseBtn = AppCompatImageView(context).apply {
			id = View.generateViewId()
			layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
		    scaleType = ImageView.ScaleType.CENTER_INSIDE
		    setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
			setOnClickListener {
				outerDelegate?.onPageCloseBtnClicked(it)
			}
	    }

	    // Remains part of the constraint chain until inflate makes it visible.
	    skuInfoCard = SubmitOrderSkuInfoCard(context).apply {
			id = View.generateViewId()
			layoutParams = ConstraintParams(true)
	    }.also { ObnotroUIUtil.inVisible(it) }

	    addressInfoCard = SubmitOrderAddressInfoCard(context).apply {
		    id = View.generateViewId()
		    layoutParams = ConstraintParams(true)
	    }.also { ObnotroUIUtil.hide(it) }

	    priceDetailCard = SubmitOrderPriceInfoCard(context).apply {
			id = View.generateViewId()
			layoutParams = ConstraintParams(true).apply {
				// Applies when addressInfoCard, its top target, is gone. For example, an order
				// without freight still keeps an 8dp gap below the SKU card.
				goneTopMargin = 8.dp.toInt()
			}
	    }.also { ObnotroUIUtil.hide(it) }

	    skuContainsCard = SubmitOrderSkuContainsInfoCard(context).apply {
			id = View.generateViewId()
			layoutParams = ConstraintParams(true).apply {
				goneTopMargin = 8.dp.toInt()
			}
	    }.also { ObnotroUIUtil.hide(it) }

	    uiStateViewContainer = FrameLayout(context).apply {
			id = View.generateViewId()
			layoutParams = ConstraintParams(true).apply {
				// Starting value only; inflateUiStateView replaces it per SKU category.
				matchConstraintMinHeight = 255.dp.toInt()
			}
	    }

	    bottomBar = SubmitOrderBottomBar(context).apply {
			id = View.generateViewId()
			layoutParams = ConstraintParams(true).apply {
				goneTopMargin = 8.dp.toInt()
				// The bar is constrained both below skuContainsCard and to the parent bottom. A
				// bias of 1 pushes it to the bottom when there is spare height.
				verticalBias = 1f
			}
	    }.also { ObnotroUIUtil.inVisible(it) }

	    addAll(
		    pageTitleView, pageCloseBtn, skuInfoCard, addressInfoCard, priceDetailCard,
		    skuContainsCard, bottomBar, uiStateViewContainer
	    )

	    // clone must run after addAll so the generated ids and layout params of all children
	    // exist. applyTo then writes back the constraints set here.
	    ConstraintSet().apply {
		    clone(this@PopupSubmitOrderUI)
		    top_to_top_of_parent(pageTitleView)
		    fill_horizontal_of_parent(pageTitleView)
		    top_to_top_of(pageCloseBtn, pageTitleView)
		    end_to_end_of_parent(pageCloseBtn)
		    top_to_bottom_of(skuInfoCard, pageTitleView)
		    fill_horizontal_of_parent(skuInfoCard, 15.dp.toInt())
		    top_to_bottom_of(addressInfoCard, skuInfoCard, 8.dp.toInt())
		    fill_horizontal_of_parent(addressInfoCard, 15.dp.toInt())
		    top_to_bottom_of(priceDetailCard, addressInfoCard, 8.dp.toInt())
		    fill_horizontal_of_parent(priceDetailCard, 15.dp.toInt())
		    top_to_bottom_of(skuContainsCard, priceDetailCard, 8.dp.toInt())
		    fill_horizontal_of_parent(skuContainsCard, 15.dp.toInt())
		    top_to_bottom_of(bottomBar, skuContainsCard, 8.dp.toInt())
		    bottom_to_bottom_of_parent(bottomBar)
		    fill_horizontal_of_parent(bottomBar)
		    // Spans from under the title to the bottom, overlapping the whole card stack.
		    top_to_bottom_of(uiStateViewContainer, pageTitleView)
		    bottom_to_bottom_of_parent(uiStateViewContainer)
		    fill_horizontal_of_parent(uiStateViewContainer)
		    applyTo(this@PopupSubmitOrderUI)
	    }
    }

	/**
	 * Read straight from the price card on every access and never cached here.
	 */
	val pointsDeductionViewLocation: Pair<Int,Int> get() {
		return priceDetailCard.pointsDeductionViewLocation
	}

	/**
	 * Returns early if the view already has a parent, so the minimum height is updated only when
	 * the view is first added. A failure in addView is swallowed and the height is still adjusted.
	 */
	fun inflateUiStateView(orderSkuCate: SkuTypeOption,pointSubmitOrder:Boolean,uiStateView: View) {
		val hasParent = uiStateView.parent != null
		if (hasParent) return
		try {
			uiStateViewContainer.addView(
				uiStateView, FrameParams(
					true, true
				)
			)
		}catch (_: Exception){
			//不处理
		}
		val params = uiStateViewContainer.layoutParams as? LayoutParams
		if(null!=params){
			// Picks a minimum height by category and points flag. For example, ROUND without
			// points gives 475dp and GAME with points gives 330dp.
			val newMinHeight = when(orderSkuCate){
				SkuTypeOption.VIRTUAL ->{
					255.dp
				}
				SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG ->{
					if(pointSubmitOrder){
						330.dp
					}else{
						374.dp
					}
				}
				SkuTypeOption.ROUND ->{
					if(pointSubmitOrder){
						445.dp
					}else{
						475.dp
					}
				}
			}
			// Compares the truncated pixel values and reassigns layoutParams only on a change,
			// which avoids requesting a new layout for nothing.
			if(params.matchConstraintMinHeight != newMinHeight.toInt()){
				params.matchConstraintMinHeight = newMinHeight.toInt()
				uiStateViewContainer.layoutParams  = params
			}

		}
	}

	/**
	 * Shows the SKU card, then the address, price and contents cards by rule, and always ends with
	 * the bottom bar visible.
	 */
	fun inflate(bizData: PreOrderBizData,callback: Callback) {
		ObnotroUIUtil.visible(skuInfoCard)
		skuInfoCard.inflate(bizData,callback)
		if(bizData.withFreight){
			ObnotroUIUtil.visible(addressInfoCard)
			addressInfoCard.inflate(bizData,callback)
		}else{
			ObnotroUIUtil.hide(addressInfoCard)
		}
		// The price detail card is shown for GAME, ROUND and LUCKY_BAG, and hidden for VIRTUAL.
		when(bizData.submitSkuCate){
			SkuTypeOption.GAME ,SkuTypeOption.ROUND, SkuTypeOption.LUCKY_BAG -> {
				ObnotroUIUtil.visible(priceDetailCard)
				priceDetailCard.inflate(bizData, callback)
			}
			SkuTypeOption.VIRTUAL -> {
				ObnotroUIUtil.hide(priceDetailCard)
			}
		}

		when(bizData.submitSkuCate){
			SkuTypeOption.GAME ,SkuTypeOption.ROUND, SkuTypeOption.LUCKY_BAG -> {
				ObnotroUIUtil.hide(skuContainsCard)
			}
			SkuTypeOption.VIRTUAL -> {
				// For VIRTUAL orders the contents card appears only when the virtual data exists
				// and its shouldShowSkuContains flag is true; otherwise the card is hidden.
				val virtualData = bizData.virtualSkuBasicInfoData?.takeIf { it.shouldShowSkuContains }
				if(null!=virtualData){
					ObnotroUIUtil.visible(skuContainsCard)
					skuContainsCard.inflate(virtualData)
				}else{
					ObnotroUIUtil.hide(skuContainsCard)
				}
			}
		}
		ObnotroUIUtil.visible(bottomBar)
		bottomBar.inflate(bizData,callback)
	}

	/**
	 * Delegates to the bottom bar and does not touch any other card.
	 */
	fun hidePieceCouponTip(){
		bottomBar.clearPieceCouponTip()
	}

	/**
	 * Repeats the freight branch of inflate, so toggling withFreight shows or hides the address
	 * card again.
	 */
	fun updateAddressInfo(bizData: PreOrderBizData, callback: Callback) {
		if(bizData.withFreight){
			ObnotroUIUtil.visible(addressInfoCard)
			addressInfoCard.inflate(bizData,callback)
		}else{
			ObnotroUIUtil.hide(addressInfoCard)
		}
	}

	/**
	 * Changes no visibility. For VIRTUAL the price card is left untouched, so this relies on
	 * inflate having set visibility first.
	 */
	fun updatePriceInfo(bizData: PreOrderBizData,callback: Callback){
		skuInfoCard.updatePriceInfo(bizData)
		when(bizData.submitSkuCate){
			SkuTypeOption.GAME, SkuTypeOption.ROUND, SkuTypeOption.LUCKY_BAG -> {
				priceDetailCard.inflate(bizData, callback)
			}
			SkuTypeOption.VIRTUAL -> {
			}
		}
		bottomBar.inflate(bizData,callback)
	}

	/**
	 * Refreshes only the bottom bar, leaving the cards and their visibility as they are.
	 */
	fun updateBottomBar(bizData: PreOrderBizData,callback: Callback){
		bottomBar.inflate(bizData,callback)
	}

    /**
     * Only the close button uses this delegate; the cards receive their callback through inflate
     * instead.
     */
    fun initCallback(callback: Callback) {
        outerDelegate = callback
    }
}
