/*
 * Builds a cart page in code: a grey price-cut toggle strip on top, a pull-to-refresh cart list, a
 * piece-coupon tip, a bottom bar and a hint tip stacked to the bottom, and a discount-detail panel
 * laid over everything above the bottom bar. inflate must run before gameAdapter or kind is read,
 * because it sets the lateinit sku type and callback that the lazy adapter is built from. User
 * actions (toggle, pull to refresh, bottom bar) go out through CartUIPageCallback. The owner
 * pushes data back in through setList, the recommend methods, inflateBottomBar, refreshCouponPrice
 * and showOrUpdateDiscountDetails.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.util.AttributeSet
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.common.core.kit.state.EmptyStateView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.cart.CartEnums
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.adapterv2.CartAdapter
import com.priritia.sonkwoandroid.cart.bean.CartEntity
import com.priritia.sonkwoandroid.cart.bean.DiscountDetailsBean
import com.priritia.sonkwoandroid.cart.data.CartBottomBarUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.view.PieceCouponTipView

class CartFragmentPageUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CartKindKitView {
    interface Callback {
        fun onRefresh()
        fun clickSwitchReduce(isPriceCutOpen: Boolean)
    }

    /**
     * Set only by inflate and returned through kind, so reading kind or building gameAdapter
     * before inflate throws UninitializedPropertyAccessException.
     */
    private lateinit var cartKind: SkuTypeOption

    /**
     * Set by inflate and shared with the adapter and bottom bar; receives the price-cut toggle
     * state and pull-to-refresh events.
     */
    private lateinit var outerDelegate: CartUIPageCallback

    /**
     * Handler for the empty-cart action button; when it is null and the list is empty, setList
     * returns early, before the empty view is set and before the bottom bar visibility is updated.
     */
    var stateViewClick: ((IUIStateView.ActionBtnType, View?) -> Unit)? = null

    /**
     * The toggle's on/off state is held in isSelected, which the click listener flips and
     * getPriceCutIsOpen reads.
     */
    private val switchReducedBtn: TextView = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        text = "已降价"
        setDrawableEnd(buildImgSelector(
            imageOn = resources.getCompatDrawable(R.drawable.ic_switch_on_84),
            imageOff = resources.getCompatDrawable(R.drawable.ic_switch_off_84),
        ), 5f.dp.toInt())
    }

    /**
     * A 40dp strip that holds the toggle 15dp from its start edge, centred vertically.
     */
    private val hasReducedLayout = ConstraintLayout(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(matchWidth = true, heightPX = 40f.dp.toInt())
        setBackgroundColor(resources.getCompatColor(R.color.color_F5F5F5))
        // content
        addView(switchReducedBtn)
        // align
        ConstraintSet().also {
            it.clone(this)
            it.start_to_start_of_parent(switchReducedBtn, 15f.dp.toInt())
            it.center_vertical_of_parent(switchReducedBtn)
            it.applyTo(this)
        }
    }

    /**
     * Lazy so it is created on first use, which is inflate assigning skuList.adapter, after
     * outerDelegate and cartKind are set.
     */
    val gameAdapter: CartAdapter by lazy {
        CartAdapter(
            outerDelegate,
            kind
        )
    }

    private val skuList = RecyclerView(context).apply {
        id = ConstraintLayout.generateViewId()
        layoutParams = FrameParams(true)
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * 购物车提示tip
     */
    private val cartHintTipView =
        CartHintTipView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 28f.dp.toInt())
        }

    /**
     * 散件券提示tip
     */
    private val pieceCouponTipView =
        PieceCouponTipView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 34f.dp.toInt())
            ObnotroUIUtil.hide(this)
        }
    /**
     * Mirrors the tip's visibility; only showPieceCouponTipView and hidePieceCouponTipView change
     * it.
     */
    var showPieceCouponTipView = false

    val bottomBarView = CartBottomBarView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(matchWidth = true, heightPX = 50f.dp.toInt())
    }

    private val recommendGameView = CartRecommendGameView(context).apply {
        id = generateViewId()
        layoutParams = FrameParams(true)
    }

    /**
     * Load-more is turned off, so the list only supports pull-down refresh, handled in inflate.
     */
    private val refreshLayout = SmartRefreshLayout(context).apply {
        id = generateViewId()
        setEnableLoadMore(false)
        layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)


        addView(skuList)
    }

    /**
     * Starts hidden; when shown it covers everything from the top of the page down to the bottom
     * bar, which stays usable.
     */
    private val discountDetailView = CartDiscountDetailView(context).apply {
        this.id = generateViewId()
        ObnotroUIUtil.hide(this)
        layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)
    }

    init {
        addAll(
            hasReducedLayout,
            refreshLayout,
            pieceCouponTipView,
            discountDetailView,
            bottomBarView,
            cartHintTipView
        )


        // Top to bottom the views form a chain: the toggle strip, the list (ending 4dp above the
        // coupon tip), the coupon tip, the bottom bar, and the hint tip pinned to the parent
        // bottom. The detail panel sits outside the chain, spanning from the parent top to the
        // bottom bar.
        ConstraintSet().also {
            it.clone(this)

            it.top_to_top_of_parent(hasReducedLayout)
            it.fill_horizontal_of_parent(hasReducedLayout)
            it.bottom_to_top_of(hasReducedLayout, refreshLayout)

            it.top_to_bottom_of(refreshLayout, hasReducedLayout)
            it.fill_horizontal_of_parent(refreshLayout)
            it.bottom_to_top_of(refreshLayout, pieceCouponTipView, 4f.dp.toInt())

            it.top_to_bottom_of(pieceCouponTipView, refreshLayout)
            it.fill_horizontal_of_parent(pieceCouponTipView)
            it.bottom_to_top_of(pieceCouponTipView, bottomBarView)

            it.top_to_top_of_parent(discountDetailView)
            it.fill_horizontal_of_parent(discountDetailView)
            it.bottom_to_top_of(discountDetailView, bottomBarView)

            it.top_to_bottom_of(bottomBarView, pieceCouponTipView)
            it.fill_horizontal_of_parent(bottomBarView)
            it.bottom_to_top_of(bottomBarView, cartHintTipView)

            it.bottom_to_bottom_of_parent(cartHintTipView)
            it.fill_horizontal_of_parent(cartHintTipView)

            it.applyTo(this)
        }
    }

    fun hidePieceCouponTipView() {
        showPieceCouponTipView = false
        ObnotroUIUtil.hide(pieceCouponTipView)

    }

    fun showPieceCouponTipView() {
        showPieceCouponTipView = true
        ObnotroUIUtil.visible(pieceCouponTipView)
        // The tip is filled with an empty string each time it is shown.
        pieceCouponTipView.inflate("")
    }

    /**
     * The panel's visibility stands in for "dialog open"; showOrUpdateDiscountDetails uses it to
     * choose between showing and updating.
     */
    fun isDiscountDetailsDialogShowing(): Boolean {
        return discountDetailView.isVisible
    }

    fun finishRefresh() {
        refreshLayout.finishRefresh()
        // Clears the flag that the refresh listener sets when a pull starts; it starts true before
        // any pull.
        isRefresh = false
    }

    /**
     * Does nothing when the panel is already hidden. The panel is set to GONE before the withAnim
     * check. With withAnim it then runs the exit animation and sets GONE again when the animation
     * ends.
     */
    fun dismissDiscountDetails(withAnim: Boolean = true) {
        if (discountDetailView.isVisible) {
            discountDetailView.visibility = View.GONE

            if (!withAnim) {
                discountDetailView.visibility = View.GONE
                return
            }

            context?.apply {
                discountDetailView.startAnimation(AnimationUtils.loadAnimation(
                    this,
                    R.anim.bsc_anim_bottom_exit).apply {
                    this.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationRepeat(p0: Animation?) {}

                        override fun onAnimationEnd(p0: Animation?) {
                            discountDetailView.visibility = View.GONE
                        }
                    })
                })
            }
        }
    }

    /**
     * Returns without touching the adapter when context is null. An empty list also installs the
     * empty-cart view, but only if stateViewClick is set.
     */
    fun setList(list: List<CartEntity>) {
        val ctx = context ?: return
        gameAdapter.setList(list)
        if (list.isEmpty()) {
            val emptyView = EmptyStateView(ctx).apply {
                this.inflate(
                    tipIconResId = R.drawable.ui_state_empty_cart_img,
                    tipText = "是空车呢，去商店选购吧～",
                    actionBtn = listOf(
                        IUIStateView.ActionBtn(
                            IUIStateView.ActionBtnType.TO_MALL_PAGE,
                            "去逛逛",
                            stateViewClick ?: return
                        )
                    )
                )
            }

            gameAdapter.setEmptyView(emptyView)
        }
        // The bottom bar is hidden for an empty cart and shown as soon as the list has items.
        bottomBarView.isVisible = list.isNotEmpty()
    }

    var isRefresh = true

    /**
     * Order matters: cartKind and outerDelegate must be assigned before skuList.adapter reads
     * gameAdapter, since that first read builds the lazy adapter from them.
     */
    fun inflate(viewClick: (IUIStateView.ActionBtnType, View?) -> Unit, plpCallback: CartUIPageCallback, list: List<CartEntity>, skuTypeOption: SkuTypeOption) {
        context ?: return
        this.stateViewClick = viewClick
        cartKind = skuTypeOption
        outerDelegate = plpCallback
        skuList.adapter = gameAdapter
        setList(list)

        switchReducedBtn.setOnClickListener {
            // Flips the selected state first, so the callback gets the new state: true when the
            // price-cut filter has just been turned on.
            switchReducedBtn.isSelected = !switchReducedBtn.isSelected
            outerDelegate.clickSwitchReduce(switchReducedBtn.isSelected)
        }

        bottomBarView.initBottomBar(outerDelegate)

        // Forwards the pull to the owner and marks a refresh as in progress until finishRefresh is
        // called.
        refreshLayout.setOnRefreshListener {
            outerDelegate.onRefresh()
            isRefresh = true
        }
    }

    /**
     * True while the price-cut toggle is selected.
     */
    val getPriceCutIsOpen: Boolean
        get() = switchReducedBtn.isSelected

    fun refreshPageList(list: List<CartEntity>) {
        setList(list)
    }

    fun removeItem(cartEnums: CartEnums, list: List<String>) {
        gameAdapter.removeItem(cartEnums, list)
    }

    fun inflateRecommendList(plpCallback: CartGameRecomSlotGridItemView.Callback, list: List<PLPItemUIData>) {
        // The footer is added only once; later calls just refill the same recommend view.
        if (!gameAdapter.hasFooterLayout()) {
            gameAdapter.addFooterView(recommendGameView)
        }
        recommendGameView.inflate(plpCallback, list)
    }

    fun refreshRecommendData(list: List<PLPItemUIData>) {
        // Replaces the recommend grid's data without touching the footer, so inflateRecommendList
        // must have added it first for it to appear.
        recommendGameView.recommendAdapter.setList(list)
    }

    fun inflateRecommendTitle(title: String) {
        recommendGameView.inflateTitle(title)
    }

    fun inflateTip(data: String) {
        cartHintTipView.inflate(data)
    }

    /**
     * Lets the bottom bar show the coupon price and returns its discount details, possibly null,
     * for use with showOrUpdateDiscountDetails.
     */
    fun refreshCouponPrice(optimalCoupon: CouponSkuCalculator.OptimalCoupon?): DiscountDetailsBean? {
        return bottomBarView.displayCouponPrice(optimalCoupon)
    }

    fun inflateBottomBar(data: CartBottomBarUIData) {
        bottomBarView.display(data)
    }

    /**
     * The first call while hidden shows the panel with an enter animation, wires its close action
     * to an animated dismiss, and sends a "visitPage" event. Calls while it is open only update
     * the content. If context is null, the panel stays visible but gets no animation, selection or
     * tracking.
     */
    fun showOrUpdateDiscountDetails(details: DiscountDetailsBean) {
        if (!isDiscountDetailsDialogShowing()) {
            discountDetailView.setVisibility(VISIBLE)
            discountDetailView.visibility = VISIBLE
            discountDetailView.isClickable = true
            discountDetailView.inflate(details) {
                dismissDiscountDetails()
            }
            val ctx = context ?: return
            discountDetailView.startAnimation(
                AnimationUtils.loadAnimation(
                    ctx,
                    R.anim.bsc_anim_bottom_enter,
                ),
            )
            discountDetailView.isSelected = true
            Tracker.postTrackTryDirectly("visitPage", mapOf("page_name" to "cart_prefer_detail"))
        } else {
            discountDetailView.update(details)
        }
    }

    /**
     * Backed by cartKind, which only inflate assigns.
     */
    override val kind: SkuTypeOption
        get() = cartKind
}
