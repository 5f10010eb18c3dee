/*
 * Builds one tile of a Steam info panel: a rounded grey background, a centred headline slot, a
 * subtitle row with an optional arrow, and two top-right corner badges. The constructor creates
 * every child once, adds them in drawing order, then positions them with one ConstraintSet cloned
 * from the filled layout. inflate binds a PanelItemData. It picks the headline view from the
 * data's validity and item type, colours the subtitle, shows at most one badge, and sets or clears
 * the click handler. The bound item and callback are kept in fields so the click handler reads
 * whatever the latest inflate stored.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.hide
import com.obnotro.common.utils.ObnotroUIUtil.inVisible
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPanelUIData

/**
 * 商品详情页-游戏信息（Steam面板）-单条item
 */
class SkuSteamPanelItemView: ConstraintLayout {

    /**
     * Plain-text headline, used for generic items and for the "--" placeholder; made INVISIBLE
     * rather than GONE for trend and price items so it keeps its height.
     */
    private val titleView: TextView
    /**
     * Shown only for valid STEAM_HISTORY_CHEAP_PRICE items, drawn over the headline slot.
     */
    private val titlePriceView: PriceView
    /**
     * Shown only for valid DAYS_ONLINE_TRENDS items, centred on the headline slot.
     */
    private val daysTrendView: TrendChartView
    private val subTitleView: TextView
    /**
     * Lives inside the subtitle row; only price items can show it, and only when the item is
     * clickable.
     */
    private val clickableArrowView: View
    private val textCornerView: TextView
    private val steamCornerView: TextView
    private val backgroundView: View
    /**
     * Replaced on every inflate; when null, taps do nothing.
     */
    private var outerDelegate: Callback? = null
    /**
     * Latest bound item, read by the click handler when a tap happens rather than when the handler
     * is created.
     */
    private var itemData: SkuSteamPanelUIData.PanelItemData? = null

    /**
     * Receives the bound item when a clickable tile is tapped.
     */
    interface Callback{
        fun onSteamPanelItemClicked(panelItemData: SkuSteamPanelUIData.PanelItemData)
    }

    constructor(context: Context) : super(context) {
        // 标题
        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // The title heads a vertical chain with the subtitle row (each is constrained to
                // the other), so packing keeps them together. With bias 0.6 and, say, 100px of
                // free height, 60px sit above the pair and 40px below.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                verticalBias = 0.6f
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        // 新低价标题
        titlePriceView = PriceView(context, PriceView.Style.SALE_BLACK_14).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            ObnotroUIUtil.hide(this)
        }

        // 在线趋势
        daysTrendView = TrendChartView(context).apply {
            id = View.generateViewId()
            // Fixed 42x20dp box, so the chart size does not depend on the headline text.
            layoutParams = ConstraintParams(widthPX = 42.dp.toInt(), heightPX = 20.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

        // Horizontal row that centres the subtitle and the arrow as one group across the full
        // width.
        val body = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
        }
        // 副标题
        subTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            text = ""
            // This later assignment is the gravity that takes effect, so the subtitle text is
            // centred.
            gravity = Gravity.CENTER
        }
        // 右侧箭头
        clickableArrowView = AppCompatImageView(context).apply{
            id = View.generateViewId()
            layoutParams = LinearParams(widthPX = 5.dp.toInt(), heightPX = 8.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right))
            imageTintList = resources.getCompatColorStateList(com.priritia.R.color.color_30313e)
            updateMargins(null, null, 2.dp.toInt())
            ObnotroUIUtil.hide(this)
        }
        // 自带角标
        textCornerView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 16.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_S))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_352D24))
            text = ""
            gravity = Gravity.CENTER
            textBold()
            updatePaddings(4.dp.toInt())
            background = buildShapeRect(
                com.priritia.R.color.color_FDF1E1,
                null,
                0f,
                floatArrayOf(45.dp, 45.dp, 0f, 45.dp)
            )
            // Hidden until inflate finds non-blank corner text for a PRAISE_COMMENT_RATE item.
            ObnotroUIUtil.hide(this)
        }
        // 自带角标-steam
        steamCornerView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 16.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_S))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
            text = ""
            gravity = Gravity.CENTER
            // The Steam logo sits before the badge text, 2dp apart.
            setDrawableStart(
                resources.getCompatDrawable(com.priritia.R.drawable.ic_steam_logo_white_12),
                2.dp.toInt()
            )
            updatePaddings(null, null, 2.dp.toInt(), null, 4.dp.toInt())
            background = buildShapeRect(
                com.priritia.R.color.color_30313e,
                null,
                0f,
                floatArrayOf(45.dp, 45.dp, 0f, 45.dp)
            )
            // Hidden until inflate finds non-blank corner text for one of the four playtime or
            // player-count types.
            ObnotroUIUtil.hide(this)
        }
        // 背景
        backgroundView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            bgWithCorner(com.priritia.R.color.color_F7F7F7, 4.dp)?.let { background = it }
        }

        body.addAll(subTitleView, clickableArrowView)
        // Children draw in the order they are added, so the background sits under everything and
        // the two badges, added last, draw on top.
        addAll(backgroundView,titleView,titlePriceView,daysTrendView,body,textCornerView,steamCornerView)

        // The set is cloned only after every child has been added, so it sees all their ids.
        // applyTo writes the constraints back onto this layout.
        ConstraintSet().apply {
            clone(this@SkuSteamPanelItemView)
            fill_horizontal_of_parent(backgroundView)
            // The background starts 5dp below the top while the badges are pinned to the parent
            // top, so a badge rises 5dp above the grey card's edge.
            top_to_top_of_parent(backgroundView, 5.dp.toInt())
            bottom_to_bottom_of_parent(backgroundView)
            fill_horizontal_of_parent(titleView)
            top_to_top_of_parent(titleView)
            bottom_to_top_of(titleView, body, 2.dp.toInt())
            center_horizontal_of_parent(titlePriceView)
            // The price is aligned to the headline's top edge, not centred on it, so it relies on
            // the INVISIBLE title keeping its height.
            top_to_top_of(titlePriceView, titleView)
            center_horizontal_of_parent(daysTrendView)
            // The trend chart is centred on the headline slot, which is why the title stays
            // INVISIBLE rather than GONE for trend items.
            center_vertical_of(daysTrendView, titleView)
            fill_horizontal_of_parent(body)
            bottom_to_bottom_of_parent(body)
            top_to_bottom_of(body, titleView, 2.dp.toInt())
            top_to_top_of_parent(textCornerView)
            end_to_end_of_parent(textCornerView)
            top_to_top_of_parent(steamCornerView)
            end_to_end_of_parent(steamCornerView)
            applyTo(this@SkuSteamPanelItemView)
        }
    }

    /**
     * Can be called again on the same view. Each branch below sets the visibility and text it
     * relies on, rather than trusting the defaults set up in the constructor.
     */
    fun inflate(data: SkuSteamPanelUIData.PanelItemData, callback: Callback?){
        this.itemData = data
        this.outerDelegate = callback
        // 标题数据本地处理
        if (data.dataValid.not()) {
            titlePriceView.let(ObnotroUIUtil::hide)
            titleView.let(ObnotroUIUtil::visible)
            titleView.text = "--"
        }else{
            when(data.itemType){
                SkuSteamPanelUIData.ItemTypeEnum.DAYS_ONLINE_TRENDS ->{
                    daysTrendView.let(ObnotroUIUtil::visible)
                    // A null point list is drawn as an empty list rather than skipped.
                    daysTrendView.displaySteamOnlinePlayerCountTrend(data.trendPointData?: listOf())
                    titleView.let(ObnotroUIUtil::inVisible)
                    titlePriceView.let(ObnotroUIUtil::hide)
                    clickableArrowView.let(ObnotroUIUtil::hide)
                }
                SkuSteamPanelUIData.ItemTypeEnum.STEAM_HISTORY_CHEAP_PRICE -> {
                    titlePriceView.let(ObnotroUIUtil::visible)
                    // A null price is passed as an empty string.
                    titlePriceView.setDataAndType(data.price?:"")
                    titleView.let(ObnotroUIUtil::inVisible)
                    daysTrendView.let(ObnotroUIUtil::hide)
                    // The arrow follows the clickable flag only for price items; every other valid
                    // type hides it.
                    clickableArrowView.isVisible = data.clickable
                }
                else -> {
                    titleView.let(ObnotroUIUtil::visible)
                    // Generic items show their title, or an empty headline when it is null.
                    titleView.text = data.title?:""
                    titlePriceView.let(ObnotroUIUtil::hide)
                    daysTrendView.let(ObnotroUIUtil::hide)
                    clickableArrowView.let(ObnotroUIUtil::hide)
                }
            }
        }
        // 副标题
        subTitleView.setTextColor(
            subTitleView.resources.getCompatColor(
                when(data.itemType){
                    SkuSteamPanelUIData.ItemTypeEnum.STEAM_HISTORY_CHEAP_PRICE -> {
                        if (data.dataValid) com.priritia.R.color.color_101012 else com.priritia.R.color.color_8E8E98
                    }
                    else -> {
                        com.priritia.R.color.color_8E8E98
                    }
                }
            )
        )
        subTitleView.text = data.subTitle
        // 角标
        when(data.itemType){
            SkuSteamPanelUIData.ItemTypeEnum.PRAISE_COMMENT_RATE -> {
                // The badge shows only when cornerText is non-null and non-blank, and its text is
                // set inside the same chain. For example, "  " fails takeIf, so the badge is
                // hidden and keeps its old text.
                textCornerView.isVisible = data.cornerText?.takeIf { it.isNotBlank() }?.also { textCornerView.text = it } != null
                steamCornerView.let(ObnotroUIUtil::hide)
            }
            // These four types share the Steam-logo badge; the beige text badge is hidden for
            // them.
            SkuSteamPanelUIData.ItemTypeEnum.PLAY_TIME_AVG,
            SkuSteamPanelUIData.ItemTypeEnum.TODAY_ONLINE_PLAYER_COUNT,
            SkuSteamPanelUIData.ItemTypeEnum.YESTERDAY_ONLINE_PLAYER_COUNT_MAX,
            SkuSteamPanelUIData.ItemTypeEnum.CURRENT_MONTH_ONLINE_PLAYER_COUNT_MAX ->{
                steamCornerView.isVisible = data.cornerText?.takeIf { it.isNotBlank() }?.also { steamCornerView.text = it } != null
                textCornerView.let(ObnotroUIUtil::hide)
            }
            else ->{
                // Every other type shows no badge.
                textCornerView.let(ObnotroUIUtil::hide)
                steamCornerView.let(ObnotroUIUtil::hide)
            }
        }
        // click
        if (data.clickable) {
            setOnClickListener {
                this.outerDelegate?:return@setOnClickListener
                this.itemData?:return@setOnClickListener
                this.outerDelegate?.onSteamPanelItemClicked(itemData!!)
            }
        }else{
            // For non-clickable data the previous handler is removed, so a reused view does not
            // keep forwarding taps for an earlier item.
            setOnClickListener(null)
        }
    }
}
