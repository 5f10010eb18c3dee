/*
 * Shows a dimmed full-screen overlay whose bottom sheet lists checked cart items in a three-column
 * grid. The sheet also breaks the order down into goods total, discount, coupon, total savings and
 * amount paid. The outer layout keeps a showing flag, and toggleDisplay reads it to choose a path.
 * If the sheet is hidden, it fills the sheet from V3 or V4 cart data and plays the enter
 * animation; otherwise it starts the exit animation, whose end listener hides the overlay. The
 * inner DetailsContainerView builds every child in code, positions them with one ConstraintSet and
 * forwards close and item clicks to a Callback. On the V4 path that callback is installed before
 * the sheet is filled.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.priritia.R
import com.obnotro.library_common.R as CommonR
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData
import com.priritia.sonkwoandroid.cart.v3.ShoppingCartBizDataV3
import com.priritia.sonkwoandroid.cart.v4.CartCheckedDetailAdapter
import com.priritia.sonkwoandroid.cart.v4.CartCheckedGridItemKitView
import com.priritia.sonkwoandroid.cart.v4.ShoppingCartBizDataV4
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine

import java.math.BigDecimal

/**
 * Full-screen FrameLayout that owns the sheet, the backdrop and the show state. Taps on the
 * backdrop dismiss the sheet once one of the show methods has set the click listener.
 */
class CartDiscountDetailsViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives clicks from the sheet. Only the V4 show path installs it, so with V3 data it stays
     * whatever was set before (null at first), and the null-safe calls drop the clicks.
     */
    interface Callback {

        /**
         * Fired by the sheet's close button, and on the V4 path also by a backdrop tap after the
         * dismiss animation has started. The close button itself does not dismiss anything.
         */
        fun onCloseClick()

        /**
         * Fired with the tapped grid item, routed from the adapter through checkCallback and
         * outerDelegate.
         */
        fun onCheckedItemClick(data: CartGameItemWrapperData)
    }

    /**
     * Enter animation, loaded once on first use and played on the sheet only; the backdrop is not
     * animated.
     */
    private val showAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this@CartDiscountDetailsViewV2.context, R.anim.bsc_anim_bottom_enter).apply { interpolator = DecelerateInterpolator() }
    }
    /**
     * Exit animation. Its listener hides the whole overlay only when the animation ends, so the
     * sheet is seen leaving before the backdrop disappears.
     */
    private val dismissAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this@CartDiscountDetailsViewV2.context, R.anim.bsc_anim_bottom_exit).apply { setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                ObnotroUIUtil.hide(this@CartDiscountDetailsViewV2)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        }); interpolator = AccelerateInterpolator() }
    }

    /**
     * Bottom sheet content: a title row with a close button, a height-capped grid of checked items
     * and five amount rows. Every child gets a generated id because the ConstraintSet refers to
     * views by id.
     */
    class DetailsContainerView(context: Context) : ConstraintLayout(context) {

        /**
         * Set through initCallback and read at click time, so a callback set after the adapter was
         * created still receives clicks.
         */
        private var outerDelegate: Callback?  = null
        /**
         * Handed to the adapter once; it forwards each item click to whatever outerDelegate holds
         * at that moment.
         */
        private val checkCallback = object :CartCheckedGridItemKitView.Callback{
            override fun onItemClick(data: CartGameItemWrapperData) {
                outerDelegate?.onCheckedItemClick(data)
            }
        }
        /**
         * Replaces any previous callback; call it before the list is shown so the grid's clicks
         * are delivered.
         */
        fun initCallback(callback: Callback){
            outerDelegate = callback
        }

        /**
         * Heading spanning the full width; the close button is constrained to its top-end corner
         * and overlaps it.
         */
        private val titleView: View = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "金额明细"
        }

        /**
         * Three-column grid whose height is capped at 285.dp through matchConstraintMaxHeight; all
         * amount rows are chained below it.
         */
        private val checkedSkuGridListView:RecyclerView = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply { matchConstraintMaxHeight = 285.dp.toInt() }
            layoutManager = GridLayoutManager(context,3)
        }

        /**
         * A single instance is kept so it can be removed and re-added on every refill.
         */
        private val decoration by lazy { SimplePLPSpaceItemLine(10.dp.toInt(), false, false) }
        /**
         * Created on the first list fill with checkCallback; afterwards the same adapter is reused
         * and only its list is replaced.
         */
        private val selectSkuAdapter by lazy { CartCheckedDetailAdapter(checkCallback) }

        /**
         * Only forwards the click through outerDelegate; dismissing is left to the callback's
         * owner.
         */
        private val closeBtn:View = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 50.dp.toInt(), heightPX = 50.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.close_black_recta))
            setOnClickListener {
                outerDelegate?.onCloseClick()
            }
        }

        private val totalAmountTitleView:View = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "商品总额"
        }

        /**
         * The price texts start empty and are filled by inflateDiscountDetails.
         */
        private val totalAmountPriceView:AppCompatTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        /**
         * The discount and coupon rows start hidden and are shown only when the matching display
         * amount is non-null.
         */
        private val discountAmountTitleView:View = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "折扣"
            gravity = Gravity.CENTER
            ObnotroUIUtil.hide(this)
        }

        private val discountAmountPriceView:AppCompatTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
            ObnotroUIUtil.hide(this)
        }

        private val couponOffAmountTitleView:View = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "优惠券"
            gravity = Gravity.CENTER
            ObnotroUIUtil.hide(this)
        }

        private val couponOffAmountPriceView:AppCompatTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
            ObnotroUIUtil.hide(this)
        }

        /**
         * The savings row is never hidden, so it appears on every fill, even when the discount and
         * coupon rows are hidden.
         */
        private val totalSaveAmountTitleView:View = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "共为您节省"
            gravity = Gravity.CENTER
        }

        private val totalSaveAmountPriceView:AppCompatTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_52C41A))
            text = ""
        }

        private val actualAmountTitleView:View = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "实付金额"
        }

        private val actualAmountPriceView:AppCompatTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        init {
            // Only the first two corner radii are 8.dp and the rest are 0, so the sheet is rounded
            // only along one edge while it sits on the bottom of the overlay.
            background = buildShapeRect(R.color.bsc_color_white, cornersEachRadiusPx = floatArrayOf(8.dp, 8.dp, 0f, 0f))
            // Children must be added before clone, because ConstraintSet.clone copies constraints
            // only for views already in the layout.
            addAll(titleView,closeBtn,checkedSkuGridListView,totalAmountTitleView,totalAmountPriceView,discountAmountTitleView, discountAmountPriceView, couponOffAmountTitleView, couponOffAmountPriceView, totalSaveAmountTitleView, totalSaveAmountPriceView, actualAmountTitleView, actualAmountPriceView)
            // Each amount row sits below the previous one, title on the start side and price on the end side
            val set = ConstraintSet()
            // clone starts the set from the current children's params, the calls below add edges
            // to it, and applyTo writes the result back.
            set.clone(this)
            set.top_to_top_of_parent(titleView)
            set.fill_horizontal_of_parent(titleView)
            set.top_to_top_of_parent(closeBtn)
            set.end_to_end_of_parent(closeBtn)
            set.top_to_bottom_of(checkedSkuGridListView, titleView)
            set.fill_horizontal_of_parent(checkedSkuGridListView, 15.dp.toInt())
            set.top_to_bottom_of(totalAmountTitleView, checkedSkuGridListView)
            set.start_to_start_of_parent(totalAmountTitleView, 15.dp.toInt())
            // Each price is vertically centred on its own title, so the title's 44.dp height sets
            // the row height.
            set.center_vertical_of(totalAmountPriceView, totalAmountTitleView)
            set.end_to_end_of_parent(totalAmountPriceView, 15.dp.toInt())
            set.top_to_bottom_of(discountAmountTitleView, totalAmountTitleView)
            set.start_to_start_of_parent(discountAmountTitleView, 15.dp.toInt())
            set.center_vertical_of(discountAmountPriceView, discountAmountTitleView)
            set.end_to_end_of_parent(discountAmountPriceView, 15.dp.toInt())
            set.top_to_bottom_of(couponOffAmountTitleView, discountAmountTitleView)
            set.start_to_start_of_parent(couponOffAmountTitleView, 15.dp.toInt())
            set.center_vertical_of(couponOffAmountPriceView, couponOffAmountTitleView)
            set.end_to_end_of_parent(couponOffAmountPriceView, 15.dp.toInt())
            set.top_to_bottom_of(totalSaveAmountTitleView, couponOffAmountTitleView)
            set.start_to_start_of_parent(totalSaveAmountTitleView, 15.dp.toInt())
            set.center_vertical_of(totalSaveAmountPriceView, totalSaveAmountTitleView)
            set.end_to_end_of_parent(totalSaveAmountPriceView, 15.dp.toInt())
            set.top_to_bottom_of(actualAmountTitleView, totalSaveAmountTitleView)
            set.start_to_start_of_parent(actualAmountTitleView, 15.dp.toInt())
            set.center_vertical_of(actualAmountPriceView, actualAmountTitleView)
            set.end_to_end_of_parent(actualAmountPriceView, 15.dp.toInt())
            set.applyTo(this)
        }

        /**
         * Fills the amount rows from V3 data. The display fields are put into the texts as they
         * are, but the savings figure is computed from the raw BigDecimal amounts. For example, a
         * discount of 12.5 plus a coupon of 3.00 gives 15.50 through add; toPlainString yields
         * "15.50", which passes through tryTo2Decimal and gets the "-¥" prefix. With a null
         * coupon, BigDecimal("0.0") is added, so the savings equal the discount alone.
         */
        fun inflateDiscountDetails(bizData: ShoppingCartBizDataV3){
            totalAmountPriceView.text = "¥${bizData.displayGameSkuTotalAmount}"
            if (bizData.displayGameSkuTotalDiscountAmount != null) {
                ObnotroUIUtil.visible(discountAmountTitleView)
                ObnotroUIUtil.visible(discountAmountPriceView)
                discountAmountPriceView.text = "-¥${bizData.displayGameSkuTotalDiscountAmount}"
            } else {
                ObnotroUIUtil.hide(discountAmountTitleView)
                ObnotroUIUtil.hide(discountAmountPriceView)
            }

            if (bizData.displayGameSkuCouponOffAmount != null) {
                ObnotroUIUtil.visible(couponOffAmountTitleView)
                ObnotroUIUtil.visible(couponOffAmountPriceView)
                couponOffAmountPriceView.text = "-¥${bizData.displayGameSkuCouponOffAmount}"
            } else {
                ObnotroUIUtil.hide(couponOffAmountTitleView)
                ObnotroUIUtil.hide(couponOffAmountPriceView)
            }
            totalSaveAmountPriceView.text = "-¥${bizData.gameSkuTotalDiscountAmount.add(
                bizData.gameSkuCouponOffAmount ?: BigDecimal(0.0.toString())
            ).toPlainString().tryTo2Decimal()}"
            actualAmountPriceView.text = "¥${bizData.displayGameSkuActualAmount}"
        }
        /**
         * Same steps as the V3 overload, applied to V4 data; the two bodies must be changed
         * together to keep both sheets alike.
         */
        fun inflateDiscountDetails(bizData: ShoppingCartBizDataV4){
            totalAmountPriceView.text = "¥${bizData.displayGameSkuTotalAmount}"
            if (bizData.displayGameSkuTotalDiscountAmount != null) {
                ObnotroUIUtil.visible(discountAmountTitleView)
                ObnotroUIUtil.visible(discountAmountPriceView)
                discountAmountPriceView.text = "-¥${bizData.displayGameSkuTotalDiscountAmount}"
            } else {
                ObnotroUIUtil.hide(discountAmountTitleView)
                ObnotroUIUtil.hide(discountAmountPriceView)
            }

            if (bizData.displayGameSkuCouponOffAmount != null) {
                ObnotroUIUtil.visible(couponOffAmountTitleView)
                ObnotroUIUtil.visible(couponOffAmountPriceView)
                couponOffAmountPriceView.text = "-¥${bizData.displayGameSkuCouponOffAmount}"
            } else {
                ObnotroUIUtil.hide(couponOffAmountTitleView)
                ObnotroUIUtil.hide(couponOffAmountPriceView)
            }
            totalSaveAmountPriceView.text = "-¥${bizData.gameSkuTotalDiscountAmount.add(
                bizData.gameSkuCouponOffAmount ?: BigDecimal(0.0.toString())
            ).toPlainString().tryTo2Decimal()}"
            actualAmountPriceView.text = "¥${bizData.displayGameSkuActualAmount}"
        }

        /**
         * Removing the decoration before adding it keeps exactly one copy however often the list
         * is refilled; otherwise the spacing would stack on every show. Only items whose isInSale
         * is true are listed.
         */
        fun inflateCheckedSkuList(bizData: ShoppingCartBizDataV3){
            checkedSkuGridListView.removeItemDecoration(decoration)
            checkedSkuGridListView.addItemDecoration(decoration)
            val checkedList = bizData.checkedGameItemList.filter { it.isInSale }
            selectSkuAdapter.setList(checkedList)
            // Assigned on every fill; the first call attaches the lazily created adapter to the
            // grid.
            checkedSkuGridListView.adapter = selectSkuAdapter
        }

        /**
         * The V4 overload lists submitGameItemList unfiltered, unlike the V3 overload.
         */
        fun inflateCheckedSkuList(bizData: ShoppingCartBizDataV4){
            checkedSkuGridListView.removeItemDecoration(decoration)
            checkedSkuGridListView.addItemDecoration(decoration)
            selectSkuAdapter.setList(bizData.submitGameItemList)
            checkedSkuGridListView.adapter = selectSkuAdapter
        }

    }

    /**
     * Sheet pinned to the bottom of the overlay.
     */
    private val detailsView = DetailsContainerView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(true, layoutGravity = Gravity.BOTTOM)
        // Being clickable makes the sheet consume taps, so taps inside it do not reach the
        // overlay's dismiss listener.
        isClickable = true
    }

    init {
        // The backdrop colour fills the whole overlay behind the sheet and stays in place while
        // the sheet animates.
        background = ColorDrawable(resources.getCompatColor(R.color.transparent_65))
        addView(detailsView)
    }

    /**
     * Set at the start of a show or dismiss, not when the animation ends, so it already reads
     * false while the exit animation is still running.
     */
    internal var showing = false

    /**
     * The overlay is made visible before the enter animation starts so the animation can be seen.
     * On dismiss only the animation starts, and hiding waits for the end listener.
     */
    private fun setShowing(value: Boolean) {
        showing = value
        if (showing) {
            ObnotroUIUtil.visible(this)
            detailsView.startAnimation(showAnim)
        } else {
            detailsView.startAnimation(dismissAnim)
        }
    }

    /**
     * For legacy cart data the overlay is shown without filling the sheet, so it displays whatever
     * the last V3 or V4 fill left in it.
     */
    fun toggleDisplay(bizData: ShoppingCartBizData) {
        if (showing) {
            dismissDiscountDetails()
        } else {
            showDiscountDetails(bizData)
        }
    }

    fun toggleDisplay(bizData: ShoppingCartBizDataV3) {
        if (showing) {
            dismissDiscountDetails()
        } else {
            showDiscountDetails(bizData)
        }
    }

    /**
     * The callback is used only on the show branch; when dismissing it is ignored.
     */
    fun toggleDisplay(bizData: ShoppingCartBizDataV4,callback: Callback) {
        if (showing) {
            dismissDiscountDetails()
        } else {
            showDiscountDetails(bizData, callback)
        }
    }

    /**
     * Sets no content. Like the other show methods, it replaces the backdrop click listener on
     * each call.
     */
    fun showDiscountDetails(bizData: ShoppingCartBizData) {
        setShowing(true)
        setOnClickListener { dismissDiscountDetails() }
    }

    /**
     * Refreshes the amount rows of an open or closed sheet without touching the grid or the show
     * state.
     */
    fun updateDiscountDetails(bizData: ShoppingCartBizDataV3){
        detailsView.inflateDiscountDetails(bizData)
    }

    fun updateDiscountDetails(bizData: ShoppingCartBizDataV4){
        detailsView.inflateDiscountDetails(bizData)
    }

    /**
     * Starts the enter animation, then fills both amounts and grid, then makes backdrop taps
     * dismiss the sheet.
     */
    private fun showDiscountDetails(bizData: ShoppingCartBizDataV3) {
        setShowing(true)
        detailsView.apply {
            inflateDiscountDetails(bizData)
            inflateCheckedSkuList(bizData)
        }
        setOnClickListener { dismissDiscountDetails() }
    }

    /**
     * Installs the callback before filling so grid clicks reach it. Here a backdrop tap both
     * dismisses the sheet and reports onCloseClick, unlike the V3 path.
     */
    private fun showDiscountDetails(bizData: ShoppingCartBizDataV4,callback: Callback) {
        setShowing(true)
        detailsView.apply {
            initCallback(callback)
            inflateDiscountDetails(bizData)
            inflateCheckedSkuList(bizData)
        }
        setOnClickListener {
            dismissDiscountDetails()
            callback.onCloseClick()
        }
    }

    /**
     * Only starts the exit; the overlay stays visible until dismissAnim ends.
     */
    fun dismissDiscountDetails() {
        setShowing(false)
    }

    /**
     * Returns the same flag as showing, exposed as a public method.
     */
    fun getShowing(): Boolean {
        return showing
    }
}
