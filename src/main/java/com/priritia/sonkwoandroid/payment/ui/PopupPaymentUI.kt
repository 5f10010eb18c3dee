/*
 * Builds, entirely in code, a payment chooser panel: a title with a close icon, an order summary
 * card, grouped payment-method rows, a seckill notice, a rotating tip strip and a pay button,
 * stacked by one ConstraintSet. The host calls initCallback first, because close, pay, row checks,
 * wallet navigation and the lifecycle used by the tip rotation all go through the stored delegate.
 * fabricateChoosePayments then fills the panel from PaymentsUIData and rebuilds the row groups on
 * each call. inflateUiStateView lays a separate state view over everything below the title.
 * stopScrolling halts the tip rotation, and clearCheckStatus walks the two-level row hierarchy
 * that fabricateChoosePayments creates.
 */
package com.priritia.sonkwoandroid.payment.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.BannerHelper
import com.obnotro.base.utils.dp2px
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.payment.adapter.PaymentSlotAdapter
import com.priritia.sonkwoandroid.payment.bean.PaymentItemUIData
import com.priritia.sonkwoandroid.payment.bean.PaymentsUIData

/**
 * Panel view whose children are all created in init, so it needs no XML layout; its data arrives
 * later through fabricateChoosePayments.
 */
class PopupPaymentUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by initCallback; every forwarded event uses a safe call, so events that happen
     * before initCallback are dropped.
     */
    private var outerDelegate: Callback? = null
    /**
     * Replaced by a new helper on each fabricateChoosePayments call; stopScrolling acts on
     * whichever helper is current.
     */
    private var hotkeyHelper: BannerHelper? = null

    /**
     * One adapter shared across rebuilds; setList replaces its rows when new tips arrive.
     */
    private val noticeAdapter by lazy { PaymentSlotAdapter() }

    private val timerList: ArrayList<CountDownTimer> by lazy { arrayListOf() }

    /**
     * orderNum is the left-hand label, which becomes the wallet title for wallet orders;
     * orderNumber is constrained to end 5dp before totalProductNumber, which hugs the right edge
     * of the card.
     */
    private val orderNum: TextView
    private val orderNumber: TextView // 订单编号
    private val totalProductNumber: TextView

    /**
     * Summary-card price; paymentAmount inside the pay button receives exactly the same value and
     * flags.
     */
    private val showPaymentAmount: PriceView

    private val paymentAmount: PriceView
    private val payNow: ConstraintLayout
    /**
     * Vertical list whose children are group LinearLayouts, each holding a header text followed by
     * PaymentMethodItemView rows; clearCheckStatus depends on this two-level nesting.
     */
    private val choosePayments: ViewGroup

    /**
     * Sits inside tipLayout; noticeAdapter supplies its rows and BannerHelper drives it.
     */
    private val recommendPaymentTip: RecyclerView
    private val tipLayout: ViewGroup

    /**
     * Hidden at build time and shown only when the order type is SEC_KIL_ORDER.
     */
    private val seckilllPaymentTip: TextView

    /**
     * Spans from the title's bottom to the parent's bottom and is added last, so any state view
     * placed here is drawn over the summary, the rows and the pay button.
     */
    private val uiStateViewContainer: FrameLayout

    /**
     * A single instance is handed to every row; it reads outerDelegate when an event fires, so it
     * forwards to whatever delegate is set by then.
     */
    private val paymentItemCallback = object : PaymentMethodItemView.Callback {
        override fun check(type: PaymentMethodEnum) {
            outerDelegate?.check(type)
        }

        override fun toWalletPage() {
            outerDelegate?.toWalletPage()
        }

    }

    init {
        // Only the first two of the four corner radii are 10dp, so just two corners are rounded.
        background = buildShapeRect(
            R.color.color_F5F5F5,
            cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0.dp, 0.dp)
        )
        // title
        val titleTextView = AppCompatTextView(context).apply {
            // Every child receives a generated id, because ConstraintSet can only reference views
            // that have unique ids.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "请选择支付方式"
        }
        // close
        val closeIcon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(com.obnotro.library_common.R.drawable.ic_negative_black))
        }

        // Closing is left to the host; the view does not hide itself.
        closeIcon.setOnClickListener {
            outerDelegate?.onPageCloseBtnClicked()
        }

        orderNum = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "订单编号："
        }
        orderNumber = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
        }
        totalProductNumber = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
        }
        val showPriceLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "实付："
        }
        showPaymentAmount = PriceView(context, PriceView.Style.SALE_BLACK_16).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }
        // 价格展示
        val orderInfoLayout = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            updatePaddings(10.dp.toInt(), 14.dp.toInt())
            background = bgWithCorner(R.color.white, 6.dp)
            addAll(
                orderNum,
                orderNumber,
                totalProductNumber,
                showPriceLabel,
                showPaymentAmount
            )
        }
        // Summary card layout: orderNum sits top-left, totalProductNumber is at the right on the
        // same row, orderNumber ends just before it, showPriceLabel is 18dp below orderNum at the
        // left, and showPaymentAmount is pinned bottom-right.
        ConstraintSet().apply {
            clone(orderInfoLayout)

            start_to_start_of_parent(orderNum)
            top_to_top_of_parent(orderNum)

            end_to_end_of_parent(totalProductNumber)
            top_to_top_of(totalProductNumber, orderNum)
            bottom_to_bottom_of(totalProductNumber, orderNum)

            end_to_start_of(orderNumber, totalProductNumber, 5.dp.toInt())
            top_to_top_of(orderNumber, orderNum)

            start_to_start_of_parent(showPriceLabel)
            top_to_bottom_of(showPriceLabel, orderNum, 18.dp.toInt())

            bottom_to_bottom_of_parent(showPaymentAmount)
            end_to_end_of_parent(showPaymentAmount)

            applyTo(orderInfoLayout)
        }
        // 支付按钮
        paymentAmount = PriceView(context, PriceView.Style.SALE_WHITE_18).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }
        val payLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "立即支付"
        }

        payNow = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt()).apply {
                // The 8dp gone margin applies when tipLayout, this button's top anchor, is GONE;
                // while the tips are shown the normal 4dp gap is used.
                goneTopMargin = 8.dp.toInt()
                // A bias of 1 pushes the button to the bottom of whatever vertical space its top
                // and bottom constraints leave.
                verticalBias = 1f
            }
            background = bgWithCorner(R.color.color_ED7C48, 6.dp)
            addAll(paymentAmount, payLabel)
        }
        // Inside the button the amount sits 6dp from the top with the label directly under it, and
        // both are centred horizontally.
        ConstraintSet().apply {
            clone(payNow)
            top_to_top_of_parent(paymentAmount, 6.dp.toInt())
            center_horizontal_of_parent(paymentAmount)
            top_to_bottom_of(payLabel, paymentAmount)
            center_horizontal_of_parent(payLabel)
            applyTo(payNow)
        }

        // singlePaymentList
        choosePayments = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            orientation = LinearLayout.VERTICAL
        }
        // 推荐提示
        recommendPaymentTip = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(matchHeight = true)
            layoutManager = LinearLayoutManager(context)
            updateMargins(start = 2.dp.toInt())
        }
        // 讯息
        val noticeIcon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(widthPX = 12.dp.toInt(), heightPX = 12.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
            displayImage(resId = R.mipmap.cart_notice)
            updateMargins(start = 15.dp.toInt())
        }
        tipLayout = LinearLayout(context).apply {
            id = View.generateViewId()
            // Its top anchor, seckilllPaymentTip, has no margin below it. When that notice is
            // GONE, this strip attaches to the bottom of choosePayments with 8dp, which matches
            // the gap the notice itself would have had.
            layoutParams = ConstraintParams(true, heightPX = 28.dp.toInt()).apply {
                goneTopMargin = 8.dp.toInt()
            }
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(resources.getCompatColor(R.color.color_E7E7E7))
            addAll(noticeIcon, recommendPaymentTip)
        }

        // 闪购提示
        seckilllPaymentTip = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 28.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_FF7D00))
            text = "此订单为秒杀订单，请在10分钟内完成支付，否则订单自动取消"
            // Hidden here; fabricateChoosePayments sets its visibility for every order. The later
            // gravity assignment, CENTER_VERTICAL, replaces the START set above.
            ObnotroUIUtil.hide(this)
            gravity = Gravity.CENTER_VERTICAL
            updatePaddings(start = 15.dp.toInt())
            setBackgroundColor(resources.getCompatColor(R.color.color_FFF4EB))
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.payment_seckill_tip),
                4.dp.toInt()
            )
        }
        uiStateViewContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // Starting minimum height is 255dp; inflateUiStateView raises it to 277dp once a
                // state view is attached.
                matchConstraintMinHeight = 255.dp.toInt()
            }
        }
        // Children are drawn in the order they are added, so uiStateViewContainer, being last, is
        // drawn above the rest.
        addAll(
            titleTextView,
            closeIcon,

            orderInfoLayout,

            choosePayments,
            seckilllPaymentTip,
            tipLayout,

            payNow,

            uiStateViewContainer
        )
        // Vertical stack: title and close icon share a top line; the summary card sits below the
        // title with 15dp side margins; then the payment groups, the seckill notice 8dp lower, the
        // tip strip, and the pay button 4dp below the tips and 4dp above the bottom.
        ConstraintSet().apply {
            clone(this@PopupPaymentUI)
            // title
            top_to_top_of(titleTextView, closeIcon)
            fill_horizontal_of_parent(titleTextView)
            // close
            top_to_top_of(closeIcon, titleTextView)
            end_to_end_of_parent(closeIcon)
            // 订单
            top_to_bottom_of(orderInfoLayout, titleTextView)
            fill_horizontal_of_parent(orderInfoLayout, 15.dp.toInt())

            top_to_bottom_of(choosePayments, orderInfoLayout)
            fill_horizontal_of_parent(choosePayments)


            top_to_bottom_of(seckilllPaymentTip, choosePayments, 8.dp.toInt())
            fill_horizontal_of_parent(seckilllPaymentTip)

            top_to_bottom_of(tipLayout, seckilllPaymentTip)
            fill_horizontal_of_parent(tipLayout)

            top_to_bottom_of(payNow, tipLayout, 4.dp.toInt())
            bottom_to_bottom_of_parent(payNow, 4.dp.toInt())
            fill_horizontal_of_parent(payNow, 15.dp.toInt())

            top_to_bottom_of(uiStateViewContainer, titleTextView)
            bottom_to_bottom_of_parent(uiStateViewContainer)
            fill_horizontal_of_parent(uiStateViewContainer)

            applyTo(this@PopupPaymentUI)
        }
    }

    /**
     * Stops only the current tip rotation; a helper replaced by an earlier rebuild is not reached
     * through this call.
     */
    fun stopScrolling() {
        hotkeyHelper?.stop()
    }

    /**
     * Must run before fabricateChoosePayments, which reads the delegate's lifecycle when it
     * creates the BannerHelper.
     */
    fun initCallback(callback: Callback){
        outerDelegate = callback
    }

    /**
     * Sends type to every PaymentMethodItemView two levels deep. The safe casts skip the header
     * text views inside each group. How a row reacts to type is decided by clearCheckState.
     */
    fun clearCheckStatus(type: PaymentMethodEnum) {
        choosePayments.children.forEach { group ->
            (group as? LinearLayout)?.children?.forEach {
                (it as? PaymentMethodItemView)?.clearCheckState(type)
            }
        }
    }

    /**
     * Returns early if the view already has any parent, including this container, so repeated
     * calls do not add it twice. Exceptions from addView are swallowed, and the height is raised
     * regardless.
     */
    fun inflateUiStateView(uiStateView: View) {
        if (uiStateView.parent != null) return
        try {
            uiStateViewContainer.addView(uiStateView, FrameParams(true, true))
        } catch (ignore: Exception) {}

        (uiStateViewContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            val minHeight = 277.dp

            // layoutParams is reassigned only when the value actually changes, so repeat calls do
            // not request another layout.
            if (it.matchConstraintMinHeight != minHeight.toInt()) {
                it.matchConstraintMinHeight = minHeight.toInt()

                uiStateViewContainer.layoutParams = it
            }
        }
    }

    /**
     * Safe to call again with new data: the row groups are removed and rebuilt, tip rows are
     * replaced, and the pay listener is swapped for one that captures the new data.
     */
    fun fabricateChoosePayments(data: PaymentsUIData, callback: Callback) {
        val context = context ?: return
        val isWallet = data.orderCate == "wallet" // 是否为果币充值
        // The wallet branch restyles orderNum and leaves orderNumber and totalProductNumber
        // untouched, so on a first build they keep their empty text.
        if (isWallet) {
            orderNum.setTextColor(resources.getCompatColor(R.color.color_101012))
            orderNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(16f))
            orderNum.text = "购买果币"
        } else {
            orderNum.text = "订单编号："
            orderNumber.text = data.orderNumber
            totalProductNumber.text = "| 共${data.goodsNum}款商品"
        }
        // 付款金额
        paymentAmount.setDataAndType(
            data.totalPayPrice,
            hasCashAmount = data.orderType != SubmitOrderTypeEnum.POINT_ORDER,
            hasPointAmount = data.orderType != SubmitOrderTypeEnum.POINT_ORDER,
            unit = if (data.orderType == SubmitOrderTypeEnum.POINT_ORDER) {
                "果豆"
            } else {
                null
            }
        )

        // 实付
        showPaymentAmount.setDataAndType(
            data.totalPayPrice,
            hasCashAmount = data.orderType != SubmitOrderTypeEnum.POINT_ORDER,
            hasPointAmount = data.orderType != SubmitOrderTypeEnum.POINT_ORDER,
            unit = if (data.orderType == SubmitOrderTypeEnum.POINT_ORDER) {
                "果豆"
            } else {
                null
            }
        )
        // 支付方式
        seckilllPaymentTip.visibility =
            if (data.orderType == SubmitOrderTypeEnum.SEC_KIL_ORDER) View.VISIBLE else View.GONE

        // Clears the previous groups. Recommended methods then form the first card and the rest
        // form a second card; a card is skipped when its filtered list is empty. For example,
        // three methods with one recommended give two cards: one with a header and one row, the
        // other with a header and two rows.
        choosePayments.removeAllViews()
        // 显示推荐的支付方式
        data.paymentsList.filter { it.isRecommend }.let {
            if (it.isEmpty()) return@let
            val recommendContainer = LinearLayout(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(true)
                updateMargins(horizontal = 15.dp.toInt(), bottom = 8.dp.toInt())
                orientation = LinearLayout.VERTICAL
                background = bgWithCorner(R.color.white, 4.dp)
            }
            recommendContainer.addView(AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                updateMargins(start = 10.dp.toInt(), top = 13.dp.toInt(), bottom = 13.dp.toInt())
                text = "推荐支付方式"
            })
            for (item in it) fabricatePaymentContainer(recommendContainer, item)
            choosePayments.addView(recommendContainer)
        }
        data.paymentsList.filter { !it.isRecommend }.let {
            if (it.isEmpty()) return@let
            val otherContainer = LinearLayout(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(true)
                updateMargins(horizontal = 15.dp.toInt(), bottom = 8.dp.toInt())
                orientation = LinearLayout.VERTICAL
                background = bgWithCorner(R.color.white, 4.dp)
            }
            otherContainer.addView(AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                updateMargins(start = 10.dp.toInt(), top = 13.dp.toInt(), bottom = 13.dp.toInt())
                text = "选择支付方式"
            })
            for (item in it) fabricatePaymentContainer(otherContainer, item)
            choosePayments.addView(otherContainer)
        }
        // 推荐信息
        recommendPaymentTip.adapter = noticeAdapter
        // The helper is created with the delegate's lifecycle, which is null if initCallback has
        // not run yet.
        hotkeyHelper = BannerHelper(recommendPaymentTip, 1, outerDelegate?.getLifecycle())
        if (data.recommendTip.isNotEmpty()) {
            noticeAdapter.setList(data.recommendTip)
            if (data.recommendTip.size > 1) hotkeyHelper?.start()
            else hotkeyHelper?.stop()
            tipLayout.visibility = View.VISIBLE
        }else{
            tipLayout.visibility = View.GONE
        }

        // The listener captures this call's data, so a tap pays with the data from the latest
        // build.
        payNow.setOnClickListener {
            outerDelegate?.payNow(data)
        }
    }

    /**
     * Adds one 50dp-tall PaymentMethodItemView row to the given group card.
     */
    private fun fabricatePaymentContainer(
        paymentContainer: LinearLayout,
        data: PaymentItemUIData,
    ) {
        val context = context ?: return
        // 支付方式选项
        val paymentItem = PaymentMethodItemView(context, data.obnotroPayData?.isActiveWallet)
        // Every row shares paymentItemCallback, so row checks and wallet taps reach the host
        // through outerDelegate.
        paymentItem.display(data, paymentItemCallback)

        val itemParams = viewGroupParams(true, heightPX = 50.dp.toInt())
        paymentContainer.addView(paymentItem, itemParams)
    }

    /**
     * Host contract. All calls except getLifecycle are triggered by taps on this panel or its
     * rows.
     */
    interface Callback {

        // 页面右上角关闭按钮
        fun onPageCloseBtnClicked()

        // 立即支付按钮
        fun payNow(data: PaymentsUIData)

        // 去果币充值页面
        fun toWalletPage()

        // 支付方式选中
        fun check(type: PaymentMethodEnum)


        /**
         * Read only when fabricateChoosePayments creates the tip BannerHelper; it may return null.
         */
        fun getLifecycle(): Lifecycle?
    }
}
