/*
 * Shows a card in the customer-service chat page with an order's ID, the first item's cover and
 * title, an item count, a close button and a send-order button. Each child view is built as a
 * field. The init block adds them and positions them all through one ConstraintSet that is cloned
 * from this layout and applied back. inflate must be called to fill the views and to store the
 * order and the callback; before that, both click handlers do nothing because those fields are
 * null. The cover's aspect ratio and scaling are chosen from the order's SKU category.
 */
package com.priritia.sonkwoandroid.cs.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.withSimpleShadow
import com.obnotro.library_common.R as CommonR
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.OrderUIData

// 客服聊天页中展示来源订单的卡片，可关闭或将订单发送出去
class CSChatPageSrcOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Is 34dp tall, the same height as the order-ID row, and is pinned to the parent's top-end
     * corner; clicks reach the callback only once inflate has set it.
     */
    private val closeBtn: View = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 54.dp.toInt(), heightPX = 34.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative))
        setOnClickListener {
            outerDelegate?.onCloseBtnClicked(it)
        }
    }

    /**
     * The fixed 34dp height keeps this label level with the close button; the cover row is
     * constrained below it, so this height decides where that row starts.
     */
    private val orderIdLabel: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(heightPX = 34.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        text = "订单ID："
        gravity = Gravity.CENTER
    }

    /**
     * Is empty until inflate writes the order ID into it. It is kept to one line and sits 3dp
     * after the label, sharing the label's top.
     */
    private val orderIdView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(heightPX = 34.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_secondary))
        setTextColor(resources.getCompatColor(CommonR.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
    }

    /**
     * Starts with no drawable; inflate sets the scale type and loads the image each time it runs.
     */
    private val skuCoverView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
    }

    /**
     * The width is fixed at 88dp, and the height is left to the aspect ratio that inflate sets.
     * The corners are clipped so the image inside follows them.
     */
    private val skuCoverViewWrapper: AspectRatioLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 88.dp.toInt())
        withCornerByClip()
        run { addView(skuCoverView) }
    }

    /**
     * Is constrained between the cover's end (8dp gap) and the parent's end (15dp margin), and is
     * limited to one line.
     */
    private val skuTitleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(CommonR.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        gravity = Gravity.START
    }

    private val skuCountView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams().apply {
            verticalChainStyle = ConstraintSet.CHAIN_PACKED
        }
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_999999))
        text = ""
    }

    /**
     * A fixed 60x25dp button with a 4dp-rounded orange background. It is bottom-aligned with the
     * cover and 15dp from the parent's end.
     */
    private val sendDetailCardMsgBtn: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 60.dp.toInt(), heightPX = 25.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_secondary))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        textLinesLimit(1)
        text = "发送订单"
        background = bgWithCorner(R.color.color_ED7C48, 4.dp)
        setOnClickListener { view ->
            orderInfo?.let {
                outerDelegate?.onSendSrcSkuBtnClicked(it, view)
            }
        }
    }

    // 使用者可在这两个点击事件触发回调
    interface Callback {
        fun onCloseBtnClicked(view: View)
        fun onSendSrcSkuBtnClicked(order: OrderUIData, view: View)
    }

    /**
     * Both are set only by inflate and are replaced on each call.
     */
    private var outerDelegate: Callback? = null
    private var orderInfo: OrderUIData? = null

    init {
        // Of the four corner radii, the first two are square and the last two are rounded by 10dp,
        // so only one side of the card is rounded.
        background = buildShapeRect(
            R.color.bsc_color_white,
            cornersEachRadiusPx = floatArrayOf(0f, 0f, 10.dp, 10.dp)
        )
        withSimpleShadow()

        // The views must be children before clone, because the ConstraintSet copies constraints
        // only from existing children, and each child needs the ID generated in its initializer.
        addAll(
            orderIdLabel, orderIdView, closeBtn, skuCoverViewWrapper,
            skuTitleView, skuCountView, sendDetailCardMsgBtn
        )

        // Property initializers run in declaration order before this block, so every view field
        // already exists here.
        val set = ConstraintSet()
        set.clone(this)

        set.top_to_top_of_parent(orderIdLabel)
        set.start_to_start_of_parent(orderIdLabel, 15.dp.toInt())

        set.top_to_top_of(orderIdView, orderIdLabel)
        set.start_to_end_of(orderIdView, orderIdLabel, 3.dp.toInt())

        set.top_to_top_of_parent(closeBtn)
        set.end_to_end_of_parent(closeBtn)

        // The cover row hangs below the label and ends 10dp above the parent's bottom. With
        // wrap-content height and a 1:1 cover, the card is 34 + 88 + 10 = 132dp tall.
        set.top_to_bottom_of(skuCoverViewWrapper, orderIdLabel)
        set.bottom_to_bottom_of_parent(skuCoverViewWrapper, 10.dp.toInt())
        set.start_to_start_of_parent(skuCoverViewWrapper, 15.dp.toInt())

        // The title, count and send button form a vertical chain spanning the cover's top to its
        // bottom, so all three stay within the cover's height.
        set.top_to_top_of(skuTitleView, skuCoverViewWrapper)
        set.bottom_to_top_of(skuTitleView, skuCountView)
        set.start_to_end_of(skuTitleView, skuCoverViewWrapper, 8.dp.toInt())
        set.end_to_end_of_parent(skuTitleView, 15.dp.toInt())

        set.top_to_bottom_of(skuCountView, skuTitleView, 2.dp.toInt())
        set.bottom_to_top_of(skuCountView, sendDetailCardMsgBtn)
        set.start_to_start_of(skuCountView, skuTitleView)

        set.top_to_bottom_of(sendDetailCardMsgBtn, skuCountView)
        // This ties the chain's bottom to the cover, which closes the chain begun by the title's
        // top constraint.
        set.bottom_to_bottom_of(sendDetailCardMsgBtn, skuCoverViewWrapper)
        set.end_to_end_of_parent(sendDetailCardMsgBtn, 15.dp.toInt())

        set.applyTo(this)
    }

    /**
     * Any margin-capable params get a 15dp bottom margin, which overwrites whatever bottom margin
     * the caller set; other params pass through unchanged.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        (params as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = 15.dp.toInt()
        }
        super.setLayoutParams(params)
    }

    /**
     * May be called again for a new order; each call overwrites the stored order, the callback and
     * every displayed value.
     */
    fun inflate(
        orderInfo: OrderUIData,
        callback: Callback
    ) {
        this.orderInfo = orderInfo
        this.outerDelegate = callback
        orderIdView.text = orderInfo.orderId
        // 游戏、福袋封面按 1.5384616 的宽高比拉伸铺满，其余按 1:1 等比展示
        when (orderInfo.skuCate) {
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                // An 88dp width at this ratio gives a cover about 57.2dp tall. No layout is
                // requested here, and FIT_XY stretches the image to fill that box.
                skuCoverViewWrapper.setAspectRatio(1.5384616f, requestLayout = false)
                skuCoverView.scaleType = ImageView.ScaleType.FIT_XY
                skuCoverView.displayImage_50(orderInfo.firstSkuCoverImg)
            }
            else -> {
                // Square box; FIT_CENTER keeps the image's own proportions inside it.
                skuCoverViewWrapper.setAspectRatio(1f, requestLayout = false)
                skuCoverView.scaleType = ImageView.ScaleType.FIT_CENTER
                skuCoverView.displayImage(orderInfo.firstSkuCoverImg)
            }
        }
        skuTitleView.text = orderInfo.firstSkuTitle
        // With a subSkuCount of 3, this shows 共3款商品.
        skuCountView.text = """共${orderInfo.subSkuCount}款商品"""
    }
}
