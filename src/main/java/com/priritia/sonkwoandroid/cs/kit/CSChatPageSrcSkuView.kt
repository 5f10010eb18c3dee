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
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.withSimpleShadow
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * desc   : 来自商品的咨询信息展示
 */
class CSChatPageSrcSkuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val closeBtn: View

    private val skuCoverView: ImageView

    private val skuCoverViewWrapper: AspectRatioLayout

    private val skuTitleView: TextView

    private val sendDetailCardMsgBtn: TextView


    /**
     * Set by inflate; null until then, so the send button does nothing before the first inflate
     * call.
     */
    private var skuInfo: PLPItemUIData? = null


    /**
     * Also set only by inflate, so close and send clicks are ignored until a callback is supplied.
     */
    private var outerDelegate: Callback? = null


    init {

        // only the bottom corners are rounded
        background = buildShapeRect(
            R.color.bsc_color_white,
            cornersEachRadiusPx = floatArrayOf(0f, 0f, 10.dp, 10.dp)
        )

        withSimpleShadow()

        // A fixed 54×34dp touch area in the top-end corner, larger than the icon, which is drawn
        // centered inside it.
        closeBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 54.dp.toInt(), heightPX = 34.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative))
            setOnClickListener {
                outerDelegate?.onCloseBtnClicked(it)
            }
        }

        skuCoverView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }
        // Width is fixed at 88dp and the height follows the aspect ratio chosen in inflate, for
        // example 88 / (120/78) ≈ 57dp for games and lucky bags.
        skuCoverViewWrapper = AspectRatioLayout(context)
            .apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(widthPX = 88.dp.toInt())
                withCornerByClip()
            }
        skuCoverViewWrapper.addView(skuCoverView)

        skuTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                verticalBias = 0.75f
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // This later assignment replaces the CENTER gravity set above, so the title text is
            // start-aligned.
            gravity = Gravity.START
        }

        sendDetailCardMsgBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 60.dp.toInt(), heightPX = 25.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "发送商品"
            background = bgWithCorner(R.color.color_ED7C48, 4.dp)
            setOnClickListener {
                // Guards the click before inflate has run; skuInfo is only ever set, never
                // cleared, so the non-null assertion below holds.
                skuInfo ?: return@setOnClickListener
                outerDelegate?.onSendSrcSkuBtnClicked(skuInfo!!, it)
            }
        }

        addAll(
            closeBtn,
            skuCoverViewWrapper,
            skuTitleView,
            sendDetailCardMsgBtn
        )

        // Cloning after addAll is required: the set only holds views that are already children,
        // and every child needs its generated id before this point.
        ConstraintSet().apply {
            clone(this@CSChatPageSrcSkuView)
            top_to_top_of_parent(closeBtn)
            end_to_end_of_parent(closeBtn)
            top_to_top_of_parent(skuCoverViewWrapper, 5.dp.toInt())
            bottom_to_bottom_of_parent(skuCoverViewWrapper, 10.dp.toInt())
            start_to_start_of_parent(skuCoverViewWrapper, 15.dp.toInt())
            top_to_top_of(skuTitleView, skuCoverViewWrapper)
            // Title and send button form a packed vertical chain between the cover's top and
            // bottom; the 0.75 bias on the title pushes the pair toward the lower part of the
            // cover.
            bottom_to_top_of(skuTitleView, sendDetailCardMsgBtn)
            start_to_end_of(skuTitleView, skuCoverViewWrapper, 8.dp.toInt())
            end_to_start_of(skuTitleView, sendDetailCardMsgBtn)
            top_to_bottom_of(sendDetailCardMsgBtn, skuTitleView, 10.dp.toInt())
            bottom_to_bottom_of(sendDetailCardMsgBtn, skuCoverViewWrapper)
            end_to_end_of_parent(sendDetailCardMsgBtn, 15.dp.toInt())
            applyTo(this@CSChatPageSrcSkuView)
        }
    }

    /**
     * Binds the product and callback, so calling it again rebinds the view to another product. The
     * cover aspect ratio and scaling depend on the SKU type.
     */
    fun inflate(skuInfo: PLPItemUIData, callback: Callback) {
        this.skuInfo = skuInfo
        this.outerDelegate = callback
        when (skuInfo.skuType) {
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {

                // requestLayout is false here; the new ratio takes effect on the next layout pass.
                skuCoverViewWrapper.setAspectRatio(120f / 78f, requestLayout = false)
                // FIT_XY stretches the image to fill the 120:78 box, which assumes the source
                // image is already close to that shape.
                skuCoverView.scaleType = ImageView.ScaleType.FIT_XY
                skuCoverView.displayImage_50(skuInfo.skuImgUrl)
            }

            else -> {
                skuCoverViewWrapper.setAspectRatio(1f, requestLayout = false)
                // Other SKU types use a square box and keep the image's own proportions inside it.
                skuCoverView.scaleType = ImageView.ScaleType.FIT_CENTER
                skuCoverView.displayImage(skuInfo.skuImgUrl)
            }
        }
        skuTitleView.text = skuInfo.skuTitle
    }

    /**
     * Any margin params assigned to this view get a 15dp bottom margin, replacing whatever bottom
     * margin the caller set; non-margin params pass through unchanged.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        (params as? MarginLayoutParams)?.apply {
            bottomMargin = 15.dp.toInt()
        }
        super.setLayoutParams(params)
    }

    interface Callback {

        fun onCloseBtnClicked(view: View)

        fun onSendSrcSkuBtnClicked(sku: PLPItemUIData, view: View)
    }
}
