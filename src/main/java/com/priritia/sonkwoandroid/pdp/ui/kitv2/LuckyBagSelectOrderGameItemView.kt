/*
 * Builds a rounded card for one order game item: order id row, cover with a status overlay, title,
 * platform badge and a bottom tip row. The init block creates every child once, adds them, then
 * clones a ConstraintSet and pins them, so any new child must be added before the clone. `inflate`
 * is the only entry point that fills content. It uses the received SKU's cover, title and platform
 * when present, else the lucky bag's. It also toggles the overlay and tip from the item's status
 * flags and routes clicks to the caller's Callback.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.GamePlatformView
import com.priritia.sonkwoandroid.pdp.LuckyBagCheckToExchangeHallResult.OrderGameItemUIData

class LuckyBagSelectOrderGameItemView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context) {
    /**
     * Replaced on every `inflate` call; a null callback makes clicks do nothing.
     */
    private var outerDelegate: Callback? = null

    private val orderGameId: TextView

    private val skuCoverImgView: ImageView

    private val exchangeStatusView: TextView

    private val skuTitleView: TextView

    private val platformView: GamePlatformView

    private val tipView: TextView

    /**
     * Last bound item, read by the click listener at click time rather than captured, so the
     * listener always reports the current binding.
     */
    private var orderGameItem: OrderGameItemUIData? = null

    init {
        background = buildShapeRect(
            R.color.color_F7F7F7,
            cornersRadiusPx = 6.dp,
            strokeWidthPx = 1.dp.toInt(),
            strokeColorId = R.color.color_E7E7E7
        )
        // Fixed 30dp row pinned to the top edge, with 10dp horizontal insets applied later by the
        // ConstraintSet.
        orderGameId = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 30.dp.toInt())
            setIncludeFontPadding(false)
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = ""
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // Cover container keeps a fixed width/height ratio and clips its children to rounded corners
        val coverLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 88.dp.toInt()).apply {
                // goneBottomMargin only takes effect when tipView, the cover's bottom target, is
                // GONE, keeping a 10dp gap above the card's bottom edge.
                goneBottomMargin = 10.dp.toInt()
            }
            setAspectRatio(1.6923077f, requestLayout = false)
            withCornerByClip(4.dp)
        }

        // Fills the whole cover container and stretches the image with FIT_XY, so the container's
        // ratio decides the shape rather than the image's own.
        skuCoverImgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(matchWidth = true, matchHeight = true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }
        // Overlays the cover image with the same full size and is hidden until `inflate` finds an
        // exchange status to show.
        exchangeStatusView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(matchWidth = true, matchHeight = true)
            setIncludeFontPadding(false)
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
            background = bgWithCorner(R.color.bsc_color_white_15_trans, 4.dp)
            ObnotroUIUtil.hide(this)
        }
        skuTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Packed vertical chain with platformView below it. Title top goes to the cover top
            // and platform bottom goes to the cover bottom, so the pair sits centred as one block
            // beside the cover.
            layoutParams = ConstraintParams(matchWidth = true).apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            setIncludeFontPadding(false)
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            gravity = Gravity.START
        }
        // Uses default params; its width comes from the view itself, and its start is pinned 8dp
        // after the cover.
        platformView = GamePlatformView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }
        tipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 30.dp.toInt())
            setIncludeFontPadding(false)
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            // Initial text only; `inflate` overwrites it or hides the row, depending on the status
            // flags.
            text = "\u5DF2\u67E5\u770B\u6FC0\u6D3B\u7801\uff0C\u65E0\u6CD5\u4EA4\u6362"
            setDrawableStart(
                resources.getCompatDrawable(
                    R.drawable.ic_address_update_tip
                ), 2.dp.toInt(),
                R.color.color_ED7C48
            )
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        // Both children are stacked inside the cover container; exchangeStatusView is added last
        // so it draws over the image.
        coverLayout.addAll(skuCoverImgView, exchangeStatusView)
        addAll(orderGameId, coverLayout, skuTitleView, platformView, tipView)

        // Cloning after `addAll` is required, since the set only knows children present at clone
        // time; anything added later gets no constraints.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        constraintSet.top_to_top_of_parent(orderGameId)
        constraintSet.fill_horizontal_of_parent(orderGameId, 10.dp.toInt())

        constraintSet.start_to_start_of_parent(coverLayout, 10.dp.toInt())
        constraintSet.top_to_bottom_of(coverLayout, orderGameId)
        // Top and bottom constraints wedge the cover between the id row and the tip row, so the
        // card's height follows the cover plus those rows.
        constraintSet.bottom_to_top_of(coverLayout, tipView)

        constraintSet.start_to_end_of(skuTitleView, coverLayout, 8.dp.toInt())
        constraintSet.end_to_end_of_parent(skuTitleView, 10.dp.toInt())
        constraintSet.top_to_top_of(skuTitleView, coverLayout)
        constraintSet.bottom_to_top_of(skuTitleView, platformView)

        constraintSet.start_to_end_of(platformView, coverLayout, 8.dp.toInt())
        // The 4dp margin is the only gap inside the packed title/platform chain.
        constraintSet.top_to_bottom_of(platformView, skuTitleView, 4.dp.toInt())
        constraintSet.bottom_to_bottom_of(platformView, coverLayout)

        constraintSet.top_to_bottom_of(tipView, coverLayout)
        constraintSet.bottom_to_bottom_of_parent(tipView)
        constraintSet.fill_horizontal_of_parent(tipView, 10.dp.toInt())

        constraintSet.applyTo(this)
    }

    /**
     * Implemented by the list owner to react to a tap, receiving the bound item and the tapped
     * view.
     */
    interface Callback {
        fun onLuckyBagSelectOrderGameItemClicked(
            orderGameItem: OrderGameItemUIData,
            view: View
        )
    }


    /**
     * Binds one item. The view can be reused, since every child that may be hidden is explicitly
     * shown or hidden on each call. Each call also resets the text, image and click listener.
     */
    fun inflate(data: OrderGameItemUIData, callback: Callback?) {
        orderGameItem = data
        outerDelegate = callback
        this.orderGameId.text = "\u5B50\u8BA2\u5355\u7F16\u53F7\uFF1A" + data.orderGameId

        // The received SKU cover wins. With receivedSkuCover null and luckyBagSkuCover set, the
        // lucky bag cover is loaded instead.
        this.skuCoverImgView.displayImage_50(data.receivedSkuCover ?: data.luckyBagSkuCover)

        this.skuTitleView.text = data.receivedSkuTitle ?: data.luckyBagSkuTitle

        val platform = data.receivedSkuPlatform ?: data.luckyBagSkuPlatform
        // UNKNOWN hides the badge via `inVisible` rather than `hide`; every other platform is made
        // visible and re-inflated, so a previously hidden badge reappears on reuse.
        when (platform) {
            GamePlatformEnum.UNKNOWN -> {
                ObnotroUIUtil.inVisible(platformView)
            }

            else -> {
                ObnotroUIUtil.visible(platformView)
                platformView.inflate(platform)
            }
        }

        // Order matters: if both inExchanging and hasExchanged are true, only the first branch's
        // text is shown. With neither flag set, the overlay is hidden.
        val exchangeStatusViewText = when {
            data.inExchanging -> {
                "\u4EA4\u6362\u4E2D"
            }

            data.hasExchanged -> {
                "\u5DF2\u4EA4\u6362"
            }

            else -> {
                null
            }
        }
        if (exchangeStatusViewText != null) {
            ObnotroUIUtil.visible(exchangeStatusView)
            exchangeStatusView.text = exchangeStatusViewText
        } else {
            ObnotroUIUtil.hide(exchangeStatusView)
        }

        // The first true flag wins, in the order refunding, restock, pre-sale, key received,
        // exchange ended. For example, inRefunding plus keyReceived shows only the refunding text.
        // With no flag set, the tip row is hidden.
        val tipViewText = when {
            data.inRefunding -> {
                "\u9000\u6B3E\u4E2D"
            }

            data.inRestock -> {
                "\u8865\u8D27\u4E2D"
            }

            data.inPreSale -> {
                "\u9884\u552E"
            }

            data.keyReceived -> {
                "\u5DF2\u67E5\u770B\u6FC0\u6D3B\u7801\uff0C\u65E0\u6CD5\u4EA4\u6362"
            }

            data.exchangeHasEnded -> {
                "\u798F\u888B\u4EA4\u6362\u4EFB\u52A1\u5DF2\u7ED3\u675F\uff0C\u798F\u888B\u83B7\u5F97\u7684\u6E38\u620F\u5DF2\u4E0D\u80FD\u4EA4\u6362"
            }

            else -> null
        }
        if (tipViewText != null) {
            ObnotroUIUtil.visible(tipView)
            tipView.text = tipViewText
        } else {
            ObnotroUIUtil.hide(tipView)
        }
        // Setting a new listener replaces the previous one. The elvis return skips the callback if
        // nothing has been bound, which cannot happen once this line has run.
        setOnClickListener {
            outerDelegate?.onLuckyBagSelectOrderGameItemClicked(orderGameItem ?: return@setOnClickListener, it)
        }
    }
}
