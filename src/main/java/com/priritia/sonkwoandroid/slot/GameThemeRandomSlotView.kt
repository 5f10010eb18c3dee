/*
 * Builds one recommendation slot from three parts stacked top to bottom: a title row with an
 * optional corner button, an optional banner image with SKU overlays on it, and a two-column SKU
 * grid. Every child view is created once in the field initializers, and init attaches and
 * constrains them. Each later call to inflate stores the data and callback, then refreshes the
 * title, the banner, the grid and the corner button. All click handlers read slotData and
 * outerDelegate when the tap happens, so a tap before the first inflate does nothing. A rebound
 * view always reports its latest data.
 */
package com.priritia.sonkwoandroid.slot

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.kit.state.adapter.SimplePLPRecomSlotGridAdapter
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * Field initializers run in declaration order. bigImgSkuPriceGroup must therefore stay above the
 * logo and title views, because their RelativeLayout rules read its generated id while they are
 * being built.
 */
class GameThemeRandomSlotView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),IRecommendSlotView {

    //游戏专题-随机主题推荐视图
    internal var outerDelegate: Callback? = null
    /**
     * Set only by inflate. The click listeners, inflateBigImgLayout and checkSlotCornerActionBtn
     * all return early while it is null.
     */
    internal var slotData: GameThemeRandomSlotUIData? = null
    /**
     * Holds the seven optional SKU overlays so inflateBigImgLayout can hide them together when
     * there is no SKU. The cover image is left out of this list so the banner background stays
     * shown.
     */
    private val bigImgSkuViewList by lazy { mutableListOf<View>() }

    /**
     * Shown with a fixed 44dp height. Setting it to GONE collapses it at the parent top, so the
     * banner, which is constrained below it, moves up to the top edge.
     */
    private val slotTitleView :TextView = obnotroHContentTitleTextView(
        ConstraintParams(matchWidth = true,heightPX = 44.dp.toInt()),
        SLOT_TITLE_SIZE.toPxSizeRes(),//标题样式
        com.obnotro.library_common.R.color.color_101012
    )

    /**
     * Starts hidden. checkSlotCornerActionBtn sets its text, end drawable and visibility from
     * cornerBtnAction on every inflate.
     */
    private val slotCornerActionBtn :TextView = obnotroContentTextView(
        layoutParams = ConstraintParams(),
        color = com.priritia.R.color.color_999999,
        sizeRes = com.obnotro.library_common.R.dimen.bsc_content_3XL //标题样式
    ).apply {
        gravity = Gravity.CENTER
        updatePaddings(7.dp.toInt(), 5.dp.toInt())
        setOnClickListener {
            val sd = slotData ?: return@setOnClickListener
            // Passes the action that is current at tap time. The interface allows this value to be
            // null.
            outerDelegate?.gameThemeSlotCornerBtnClicked(sd.cornerBtnAction, sd)
        }
        ObnotroUIUtil.hide(this)
    }

    /**
     * Hidden until inflate sees hasValidBigImg. The children are clipped to the 4dp rounded
     * corners. A tap forwards bigImgLink and bigImgSku, and either of them may be null.
     */
    private val bigImageLayout :AspectRatioLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
        //适配视觉稿，图片固定宽高比例
        setAspectRatio(2.4642856f, requestLayout = false)
        //圆角
        withCornerByClip(4.dp)
        setOnClickListener {
            val sd = slotData ?: return@setOnClickListener
            outerDelegate?.gameThemeSlotBigImgClicked(
                sd.bigImgLink,
                sd.bigImgSku,
                sd
            )
        }
        ObnotroUIUtil.hide(this)
    }

    /**
     * 大图背景图控件
     */
    private val bigImageCoverView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(
            matchWidth = true,
            matchHeight = true
        )
        // FIT_XY stretches the image to the layout's fixed ratio without cropping, so an image
        // with a different ratio is distorted rather than cut.
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(null)
    }

    /**
     * 大图图片上方sku-top-bg背景
     */
    private val bigImgSkuTopShadowBgView: FrameLayout = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(
            matchWidth = true,
            heightPX = 25.dp.toInt()
        ).apply {
            // A 25dp gradient pinned across the top edge. It is shown only when a SKU exists.
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        background =
            buildShapeRectGradient(
                startColorId = com.priritia.R.color.transparent_10,
                endColorId = com.priritia.R.color.transparent,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        ObnotroUIUtil.hide(this)
    }

    /**
     * 大图图片下方sku-bottom-bg渐变背景
     */
    private val bigImgSkuBottomShadowBgView = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(
            matchWidth = true,
            heightPX = 45.dp.toInt()
        ).apply {
            // A 45dp gradient pinned to the bottom edge and fading upward. It spans the band where
            // the logo, title and price row sit.
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        background =
            buildShapeRectGradient(
                startColorId = com.priritia.R.color.transparent_30,
                endColorId = com.priritia.R.color.transparent,
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            )
        ObnotroUIUtil.hide(this)
    }

    /**
     * sku 价格控件
     */
    private val bigImgSkuPriceGroup: CombinedPriceView = CombinedPriceView(
        context,
        scenes = CombinedPriceView.Scenes.SCENES_IN_PDP_RELATION_GAME
    ).apply {
        id = View.generateViewId()
        // Anchors the bottom overlay row at the end corner, 5dp from the end and 10dp from the
        // bottom. The logo and title take their vertical extent from this view.
        layoutParams = RelativeParams().apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        updateMargins(
            end = 5.dp.toInt(),
            bottom = 10.dp.toInt()
        )
        ObnotroUIUtil.hide(this)
    }

    /**
     * sku icon logo
     */
    private val bigImgSkuPlatformLogoView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(
            widthPX = 14.dp.toInt(),
            heightPX = 14.dp.toInt()
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            // The top and bottom alignment to the price group centres this 14dp icon on the price
            // row.
            addRule(RelativeLayout.ALIGN_TOP, bigImgSkuPriceGroup.id)
            addRule(RelativeLayout.ALIGN_BOTTOM, bigImgSkuPriceGroup.id)
        }
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
        updateMargins(start = 3.dp.toInt())
        ObnotroUIUtil.hide(this)
    }

    /**
     * sku 标题文本
     */
    private val bigImgSkuTitleView: TextView = obnotroSimpleTextView(
        maxLines = 1,
        color = com.priritia.R.color.bsc_color_white,
        sizeRes = com.obnotro.library_common.R.dimen.bsc_title_plp,
        styleType = ObnotroTextViewStyleEnum.BOLD,
        layoutParams = RelativeParams(
            matchWidth = true
        ).apply {
            addRule(RelativeLayout.ALIGN_TOP, bigImgSkuPriceGroup.id)
            addRule(RelativeLayout.ALIGN_BOTTOM, bigImgSkuPriceGroup.id)
            // These rules confine the match-width title to the gap between the logo and the price
            // group. Together with maxLines = 1, a long title cannot overlap the price.
            addRule(RelativeLayout.END_OF, bigImgSkuPlatformLogoView.id)
            addRule(RelativeLayout.START_OF, bigImgSkuPriceGroup.id)
        }
    ).apply {
        updateMargins(5.dp.toInt())
        ObnotroUIUtil.hide(this)
    }

    /**
     * sku 左上角价格标签
     */
    private val bigImgSkuPriceLabelView :TextView = obnotroContentTextView(
        layoutParams = RelativeParams().apply {
            // The label sits in the top start corner. Its text and background come entirely from
            // the price group's label pair in the IN_SALE branch.
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        },
        sizeRes = com.obnotro.library_common.R.dimen.bsc_content_simple,
        color = com.priritia.R.color.bsc_color_white
    ).apply {
        updatePaddings(2.dp.toInt(), 1.dp.toInt())
        textBold()
        ObnotroUIUtil.hide(this)
    }

    /**
     * sku 右上角优惠折扣标签
     */
    private val bigImgSkuDiscountRateView :TextView = obnotroContentTextView(
        layoutParams = RelativeParams(
            widthPX = 32.dp.toInt(),
            heightPX = 14.dp.toInt()
        ).apply {
            // A fixed 32x14dp badge in the top end corner. Its text is set only in the IN_SALE
            // branch, from the price group's formatted discount rate.
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        },
        sizeRes = com.obnotro.library_common.R.dimen.bsc_content_simple,
        color = com.priritia.R.color.bsc_color_white
    ).apply {
        gravity = Gravity.CENTER
        background = buildShapeRect(
            solidColor = com.priritia.R.color.color_101012,
            cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 4.dp)
        )
        textBold()
        ObnotroUIUtil.hide(this)
    }

    /**
     * Created lazily on first use and attached only once, in inflate. On an item tap, the `?:
     * return` leaves onItemClicked without calling back if slotData is still null.
     */
    private val towColumnAdapter by lazy {
        SimplePLPRecomSlotGridAdapter(object : PLPCallback{
            override fun onItemClicked(item: PLPItemUIData, view: View) {
                outerDelegate?.gameThemeSlotGridSkuClicked(item, slotData ?: return)
            }
        },SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN)
    }

    /**
     * A two-span grid. goneTopMargin is the top margin ConstraintLayout uses when the view this
     * grid is constrained below is GONE. So with the banner hidden, 0 is used in place of the 10dp
     * margin set in init.
     */
    private val towColumnSkuListRcv = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(
            matchWidth = true
        ).apply {
            goneTopMargin = 0.dp.toInt()
        }
        layoutManager = GridLayoutManager(context,2)
        addItemDecoration(
            SimpleInnerSpaceViewItemLine(9.dp.toInt(), false, false).apply {
                setPaddingHeaderFooter(false)
            }
        )
    }

    init {
        // Collects the SKU overlays for bulk hiding. The same views are also added to
        // bigImageLayout below, where the cover image goes first so it draws beneath all of them.
        bigImgSkuViewList.addAll(
            listOf(
                //sku相关view都是可选的
                bigImgSkuPriceLabelView,
                bigImgSkuDiscountRateView,
                bigImgSkuTopShadowBgView,
                bigImgSkuBottomShadowBgView,
                bigImgSkuPlatformLogoView,
                bigImgSkuTitleView,
                bigImgSkuPriceGroup
            )
        )
        //先添加层级比较靠后的
        bigImageLayout.addAll(
            bigImageCoverView,
            //sku相关view都是可选的
            bigImgSkuPriceLabelView,
            bigImgSkuDiscountRateView,
            bigImgSkuTopShadowBgView,
            bigImgSkuBottomShadowBgView,
            bigImgSkuPlatformLogoView,
            bigImgSkuTitleView,
            bigImgSkuPriceGroup
        )
        // The children must be attached before the ConstraintSet is cloned. clone copies the
        // layout params of existing children, and applyTo only affects views that are already in
        // this layout.
        addAll(
            slotTitleView,
            slotCornerActionBtn,
            bigImageLayout,
            towColumnSkuListRcv
        )
        val cls = ConstraintSet()
        // Cloning keeps the width and height params given at construction. The calls below add
        // only constraints and margins.
        cls.clone(this)
        cls.top_to_top_of_parent(slotTitleView)
        cls.start_to_start_of_parent(slotTitleView)
        //如果第一排的title 和 action都存在，则使用如下约束来计算宽度
        cls.end_to_start_of(slotTitleView,slotCornerActionBtn,marginPX = 5.dp.toInt())
        // The button is centred on the 44dp title row and pinned to the parent end.
        cls.center_vertical_of(slotCornerActionBtn,slotTitleView)
        cls.end_to_end_of_parent(slotCornerActionBtn)

        // The banner hangs below the title and spans the full width.
        cls.top_to_bottom_of(bigImageLayout,slotTitleView)
        cls.fill_horizontal_of_parent(bigImageLayout)

        cls.fill_horizontal_of_parent(towColumnSkuListRcv)
        // The grid sits 10dp below the banner. When the banner is GONE, goneTopMargin from the
        // field initializer applies instead.
        cls.top_to_bottom_of(towColumnSkuListRcv,bigImageLayout, marginPX = 10.dp.toInt())

        cls.applyTo(this)
    }

    /**
     * slotData must be assigned before inflateBigImgLayout and checkSlotCornerActionBtn run,
     * because both read it and return early on null. The callback is replaced on every call.
     */
    fun inflate(data: GameThemeRandomSlotUIData,callback: Callback){
        this.slotData = data
        this.outerDelegate = callback

        slotTitleView.text = data.slotTitle
        // The text is assigned even when hasSlotTitle is false. Only the visibility depends on the
        // flag.
        slotTitleView.visibility = if (data.hasSlotTitle) View.VISIBLE else View.GONE

        // When there is no valid image, the whole banner is hidden and its overlays keep whatever
        // state the previous bind left.
        if (data.hasValidBigImg){
            ObnotroUIUtil.visible(bigImageLayout)
            inflateBigImgLayout()
        }else ObnotroUIUtil.hide(bigImageLayout)

        // Attached once, so a view that is bound again keeps the same adapter and only its list is
        // replaced.
        if (towColumnSkuListRcv.adapter == null)
            towColumnSkuListRcv.adapter = towColumnAdapter
        data.displayGridSkuList?.also {  list->
            ObnotroUIUtil.visible(towColumnSkuListRcv)
            towColumnAdapter.setList(list)
        } ?: ObnotroUIUtil.inVisible(towColumnSkuListRcv)
        checkSlotCornerActionBtn()
    }

    /**
     * Refreshes the banner from slotData. The cover image is loaded first, then either all SKU
     * overlays are hidden or they are filled according to the SKU state.
     */
    private fun inflateBigImgLayout(){
        //大图背景图赋值
        val bigImgData = slotData ?: return
        // Null and blank URLs both reach the loader as the same empty string.
        bigImageCoverView.displayImage_70(bigImgData.bigImgUrl?.takeIf { it.isNotBlank() }.orEmpty())
        //bigImage-data-value
        val bigImgSku = bigImgData.bigImgSku
        // Without a SKU, all seven overlays are hidden and the method returns. Only the cover
        // image stays visible.
        if (bigImgSku == null){
            bigImgSkuViewList.forEach {
                ObnotroUIUtil.hide(it)
            }
            return
        }
        //当前存在sku数据
        ObnotroUIUtil.visible(bigImgSkuTopShadowBgView)
        ObnotroUIUtil.visible(bigImgSkuBottomShadowBgView)

        bigImgSkuTitleView.text = bigImgSku.skuTitle
        ObnotroUIUtil.visible(bigImgSkuTitleView)

        bigImgSkuPlatformLogoView.displayImage(null, bigImgSku.platformLogoResId)
        ObnotroUIUtil.visible(bigImgSkuPlatformLogoView)

        // The price group is made visible before the state branch. The UNKNOWN branch then
        // switches it back to INVISIBLE.
        ObnotroUIUtil.visible(bigImgSkuPriceGroup)
        //显示状态控制
        ObnotroUIUtil.hide(bigImgSkuPriceLabelView)
        ObnotroUIUtil.hide(bigImgSkuDiscountRateView)
        when(bigImgSku.skuState){
            SkuState.IN_SALE -> {
                //期望始终显示优惠折扣信息
                bigImgSkuPriceGroup.display(
                    skuState = SkuState.IN_SALE,
                    salePrice = if (bigImgSku.supportCashPay) bigImgSku.salePrice else if (bigImgSku.supportPointPay) bigImgSku.salePoint else "",
                    postCouponPrice = if (bigImgSku.supportCashPay && !bigImgSku.disableCouponPriceShow) bigImgSku.postCouponPrice else null,
                    linePrice = if (bigImgSku.supportCashPay) bigImgSku.linePrice else if (bigImgSku.supportPointPay) bigImgSku.linePoint else "",
                    priceType = if (bigImgSku.supportCashPay) PriceType.CASH else if (bigImgSku.supportPointPay) PriceType.POINT else PriceType.UNKNOWN,
                    labels = bigImgSku.skuLabels,
                )
                //刷新优惠折扣率
                val discountRate = bigImgSkuPriceGroup.discountRateFmtStr?.takeIf { it.isNotBlank() }
                // The rate is read from the price group, so this must follow the display call. A
                // null or blank rate makes the badge GONE.
                discountRate?.let { bigImgSkuDiscountRateView.text = it }
                bigImgSkuDiscountRateView.visibility = if (discountRate != null) View.VISIBLE else View.GONE
                //判断需不需要展示标签，以及以什么具体形式展示
                //终身最低价
                bigImgSkuPriceGroup.tryBuildSkuPriceLabelTextAndBgPair()?.also {
                    bigImgSkuPriceLabelView.visibility = View.VISIBLE
                    bigImgSkuPriceLabelView.text = it.first
                    bigImgSkuPriceLabelView.background = it.second
                } ?: run { bigImgSkuPriceLabelView.visibility = View.GONE }
            }
            // INVISIBLE keeps the price group's space, so the title and logo, which align to it,
            // keep their positions while the price is loading.
            SkuState.UNKNOWN -> ObnotroUIUtil.inVisible(bigImgSkuPriceGroup)//占位，用于展示loading
            else -> bigImgSkuPriceGroup.display(
                skuState = bigImgSku.skuState,
                salePrice = "",
                linePrice = "",
                priceType = PriceType.UNKNOWN,
                labels = null,
            )
        }
    }

    /**
     * Click events from the three tappable areas. Each one also carries the slot data bound at the
     * time of the tap.
     */
    interface Callback{
        /**
         * 查看大图推荐的sku
         */
        fun gameThemeSlotBigImgClicked(bigImgLink : String?,skuData : PLPItemUIData?, data: GameThemeRandomSlotUIData)

        /**
         * 右上角按钮（更多、换一换）
         */
        fun gameThemeSlotCornerBtnClicked(cornerActionBtn : RecommendSlotCornerActionEnum?,data: GameThemeRandomSlotUIData)

        /**
         * 查看某一个sku
         */
        fun gameThemeSlotGridSkuClicked(skuData : PLPItemUIData,data: GameThemeRandomSlotUIData)
    }

    /**
     * show starts true, and only EXCHANGE and SEE_MORE keep it that way. A null or any other
     * action makes the button GONE, which also lets the title widen. The two actions differ in
     * text and end drawable, and only SEE_MORE passes a 5dp drawable padding.
     */
    private fun checkSlotCornerActionBtn(){
        val data = slotData ?: return
        var show = true
        when (data.cornerBtnAction) {
            RecommendSlotCornerActionEnum.EXCHANGE -> {
                slotCornerActionBtn.text = "换一换"
                //设置drawable
                slotCornerActionBtn.setDrawableEnd(
                    drawable = resources.getCompatDrawable(com.priritia.R.drawable.ic_refresh_rotate_gray)
                )
            }

            RecommendSlotCornerActionEnum.SEE_MORE -> {
                slotCornerActionBtn.text = "更多"
                //设置drawable
                slotCornerActionBtn.setDrawableEnd(
                    drawable = resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right),
                    padding = 5.dp.toInt()
                )
            }

            else -> {
                show = false
            }
        }
        slotCornerActionBtn.visibility = if (show) View.VISIBLE else View.GONE
    }
}
