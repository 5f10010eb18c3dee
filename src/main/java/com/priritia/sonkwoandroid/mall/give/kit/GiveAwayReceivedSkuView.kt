/*
 * Renders one gifted game as a card with a cover image, a title, a platform badge, an action
 * button and a tip box, all built in code and positioned with one ConstraintSet in the
 * initializer. The initializer only lays the card out. It leaves the button disabled, the texts
 * empty and the tip hidden until inflate is called. Each inflate call stores the callback, loads
 * the cover, then picks the button label, enabled state, click target and tip text from the data's
 * reward SKU and received status. Clicks on the button, and on the customer-service link in the
 * tip, are forwarded to that stored callback.
 */
package com.priritia.sonkwoandroid.mall.give.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withClickSpan
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.view.GamePlatformView
import com.priritia.sonkwoandroid.mall.give.GiveAwayReceivedStatusEnum
import com.priritia.sonkwoandroid.mall.give.data.ReceivedSkuUIData

/**
 * 赠送成功活动，免费领取的游戏展示view
 */
class GiveAwayReceivedSkuView(
    context: Context
) : ConstraintLayout(context) {

    /**
     * Host hooks for the card's clicks. Each receives the clicked view, and which one can fire
     * depends on the state that the last inflate call rendered.
     */
    interface Callback {
        fun retryFetchSkuData(view: View)
        fun retryFetchStockingStatusClicked(view: View)
        fun toCustomerServiceClicked(view: View)

        fun seeActivationCodeClicked(view: View)

        fun toMyGameLibClicked(view: View)
    }

    /**
     * Replaced on every inflate call. Listeners read this field when the click happens instead of
     * capturing the argument, so a reused card always reports to the latest callback.
     */
    private var outerDelegate: Callback? = null

    private val skuCoverView: ImageView
    private val skuTitleView: TextView
    private val gamePlatformView: GamePlatformView
    private val actionBtn: TextView
    private val tipInfoView: TextView

    init {
        // only the top corners are rounded
        background = buildShapeRect(
            R.color.bsc_color_white,
            cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
        )

        // The cover box is fixed at 88dp wide. AspectRatioLayout sets its height from the ratio
        // passed below, and the title and platform rows are fitted between its top and bottom
        // edges.
        val coverLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 88.dp.toInt()).apply {
                goneBottomMargin = 15.dp.toInt()
            }
            setAspectRatio(1.6923077f, requestLayout = false)
        }

        // Clipping the container, not just drawing a background shape, is what makes the image
        // inside show the 4dp rounded corners.
        coverLayout.withCornerByClip(4.dp)

        // Starts with no drawable and gets its picture only from inflate. CENTER_CROP fills the
        // fixed box and trims whatever overflows.
        skuCoverView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }

        // Top is tied to the cover's top and bottom to the platform badge, while the badge is tied
        // back to the title. This makes the title the head of a vertical chain, so the chain style
        // and bias set here govern both views. Gravity is assigned twice, and the later START
        // value is the one that stays.
        skuTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                verticalBias = 0.41f
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_plp))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""

            gravity = Gravity.START
        }

        // Starts at the title's start edge and ends at the cover's bottom. inflate makes it
        // invisible rather than hidden when there is no SKU, so the chain keeps its space.
        gamePlatformView = GamePlatformView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        // 24dp tall with a 52dp minimum width. The selector background takes one color when
        // enabled and another when disabled. It starts disabled, so an uninflated card shows an
        // inactive button.
        actionBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 24.dp.toInt()).apply {
                matchConstraintMinWidth = 52.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))

            text = ""

            gravity = Gravity.CENTER
            updatePaddings(5.dp.toInt())

            background = buildShapeRectEnableSelector(
                R.color.color_30313e,
                R.color.color_C9C7CF,
                4.dp
            )

            isEnabled = false
        }

        // Hidden at first. It spans the parent width minus 15dp on each side, and its bottom is
        // pinned to the parent's bottom, so the card grows with the tip text.
        tipInfoView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))

            text = ""

            updatePaddings(10.dp.toInt(), 8.dp.toInt())

            background = buildShapeRect(R.color.color_F7F7F7, cornersRadiusPx = 4.dp)

            ObnotroUIUtil.hide(this)
        }

        // Every child must be attached before ConstraintSet.clone, because clone only copies
        // constraints for views that are already children.
        coverLayout.addView(skuCoverView)
        addAll(coverLayout, skuTitleView, gamePlatformView, actionBtn, tipInfoView)

        // Clone captures the children's current layout params, the calls below add constraints by
        // the generated ids, and applyTo writes the result back. Changing that order drops
        // constraints.
        val set = ConstraintSet()
        set.clone(this)

        set.top_to_top_of_parent(coverLayout, 15.dp.toInt())
        set.start_to_start_of_parent(coverLayout, 15.dp.toInt())

        set.top_to_top_of(skuTitleView, coverLayout)
        set.bottom_to_top_of(skuTitleView, gamePlatformView)

        set.start_to_end_of(skuTitleView, coverLayout, 8.dp.toInt())
        // Ending the title at the button's start keeps a long single-line title from running under
        // the button.
        set.end_to_start_of(skuTitleView, actionBtn)

        set.top_to_bottom_of(gamePlatformView, skuTitleView)
        set.bottom_to_bottom_of(gamePlatformView, coverLayout)

        set.start_to_start_of(gamePlatformView, skuTitleView)

        set.center_vertical_of(actionBtn, coverLayout)
        set.end_to_end_of_parent(actionBtn, 15.dp.toInt())

        set.fill_horizontal_of_parent(tipInfoView, 15.dp.toInt())

        set.top_to_bottom_of(tipInfoView, coverLayout, 10.dp.toInt())

        set.bottom_to_bottom_of_parent(tipInfoView, 15.dp.toInt())

        set.applyTo(this)
    }

    /**
     * Every branch sets the button's enabled state, text and listener, so leftover state from an
     * earlier call is overwritten when a card is rebound. The title and platform are set only once
     * a SKU is present.
     */
    fun inflate(data: ReceivedSkuUIData, callback: Callback) {
        outerDelegate = callback

        // The cover image comes from the outer data, so it loads even when rewardSku is null.
        skuCoverView.displayImage(data.skuCoverImage)

        val skuData = data.rewardSku

        // A missing SKU clears the title, keeps the badge's space, hides the tip and turns the
        // button into an enabled retry ("重新查询") wired to retryFetchSkuData. The early return means
        // receivedStatus is ignored in this case.
        if (skuData == null) {
            skuTitleView.text = ""
            ObnotroUIUtil.inVisible(gamePlatformView)

            ObnotroUIUtil.hide(tipInfoView)

            actionBtn.isEnabled = true
            actionBtn.text = "重新查询"
            actionBtn.setOnClickListener {
                outerDelegate?.retryFetchSkuData(it)
            }

            return
        }

        skuTitleView.text = skuData.skuTitle
        ObnotroUIUtil.visible(gamePlatformView)
        gamePlatformView.inflate(skuData.platform)

        when (data.receivedStatus) {

            // Both in-progress states show a disabled "发货中..." button with its listener removed.
            // The tip says the code is being sent.
            GiveAwayReceivedStatusEnum.STOCK_STATUS_FETCHING,
            GiveAwayReceivedStatusEnum.REWARD_ON_STOCKING -> {
                actionBtn.isEnabled = false
                actionBtn.text = "发货中..."
                actionBtn.setOnClickListener(null)

                ObnotroUIUtil.visible(tipInfoView)
                tipInfoView.text = "您已经成功领取该游戏。正在为您发送激活码，请稍后。"
            }

            // A failed stock query re-enables the button as a retry wired to
            // retryFetchStockingStatusClicked. The tip is built as styled text with a blue
            // clickable "联系客服" segment that calls toCustomerServiceClicked. If building that
            // styled text throws, the same words are shown as plain text with no link.
            GiveAwayReceivedStatusEnum.REWARD_STOCK_FAILED -> {
                actionBtn.isEnabled = true
                actionBtn.text = "重新查询"
                actionBtn.setOnClickListener {
                    outerDelegate?.retryFetchStockingStatusClicked(it)
                }

                ObnotroUIUtil.visible(tipInfoView)

                tipInfoView.text = runCatching {
                    SpanUtils().apply {
                        append("您已经成功领取该游戏。但因为活动过于火爆，暂未查询到发货状态，您可以点击重新查询按钮，或尝试")
                        setForegroundColor(tipInfoView.resources.getCompatColor(com.priritia.R.color.color_101012))

                        append("联系客服")
                        setClickSpan(
                            tipInfoView.resources.getCompatColor(com.priritia.R.color.color_3688EC),
                            true
                        ) {
                            outerDelegate?.toCustomerServiceClicked(it)
                        }

                        append("~")
                        setForegroundColor(tipInfoView.resources.getCompatColor(com.priritia.R.color.color_101012))
                    }.create()
                }.getOrElse {
                    "您已经成功领取该游戏。但因为活动过于火爆，暂未查询到发货状态，您可以点击重新查询按钮，或尝试联系客服~"
                }

                // Called after the text is assigned, so it also runs when the plain-text fallback
                // was used.
                tipInfoView.withClickSpan()
            }

            // The button is enabled before the platform check, because both branches below need it
            // clickable.
            GiveAwayReceivedStatusEnum.REWARD_HAS_STOCKED -> {
                actionBtn.isEnabled = true

                ObnotroUIUtil.visible(tipInfoView)

                // Platforms in this list get "查看激活码", wired to seeActivationCodeClicked. For
                // example, STEAM goes here. Any platform not listed falls to the game-library
                // button wired to toMyGameLibClicked, with a tip that omits the view-code option.
                when (skuData.platform) {
                    GamePlatformEnum.STEAM,
                    GamePlatformEnum.EPIC,
                    GamePlatformEnum.OBNOTRO,
                    GamePlatformEnum.ROCKSTAR,
                    GamePlatformEnum.BNET,
                    GamePlatformEnum.CUBE,
                    GamePlatformEnum.GOG,
                    GamePlatformEnum.WANG_YUAN,
                    GamePlatformEnum.WAN_MEI,
                    GamePlatformEnum.WE_GAME -> {
                        actionBtn.text = "查看激活码"
                        actionBtn.setOnClickListener {
                            outerDelegate?.seeActivationCodeClicked(it)
                        }

                        tipInfoView.text = "该游戏激活码已经发送给您，您可以点击查看激活码按钮查看，或在“我的”-“游戏库”中查看"
                    }

                    else -> {
                        actionBtn.text = "去游戏库查看"
                        actionBtn.setOnClickListener {
                            outerDelegate?.toMyGameLibClicked(it)
                        }

                        tipInfoView.text = "该游戏激活码已经发送给您，您可以在“我的”-“游戏库”中查看"
                    }
                }
            }

            else -> {
                // Any other status keeps the title and badge but hides the tip and leaves an
                // empty, disabled button with no listener.
                ObnotroUIUtil.hide(tipInfoView)

                actionBtn.isEnabled = false
                actionBtn.text = ""
                actionBtn.setOnClickListener(null)
            }
        }
    }
}
