/*
 * Builds in code the page shown to a user who is not logged in: a fixed-ratio top image slot, a
 * rounded grey header panel overlapping it, a scanner button and three stacked cards. The init
 * block gives every child a generated id, adds them all, then clones the layout into a
 * ConstraintSet and applies constraints, so the ids and children must exist before cloning. Clicks
 * on the top image and the scanner go to a callback that only inflate stores; until inflate runs
 * they do nothing. inflate fills the image and two cards from page data, while inflateMemberCard
 * fills the non-member card separately.
 */
package com.priritia.sonkwoandroid.mine.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.addAll
import com.priritia.R
import com.priritia.sonkwoandroid.mine.v2.data.MineCommonFeatureUIData
import com.priritia.sonkwoandroid.mine.v2.data.MinePageUIData
import com.priritia.sonkwoandroid.mine.v2.kit.MineCommonFeatureCard
import com.priritia.sonkwoandroid.mine.v2.kit.MineUserInfoCard
import com.priritia.sonkwoandroid.vip.ui.ObnotroNonMemberCard

/**
 * 未登陆时 对应的界面...
 */
class MineUnLoginUI @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Merges the three card callbacks with the two page-only clicks, so the single object passed
     * to inflate can be handed down to each card.
     */
    interface Callback :
        MineUserInfoCard.Callback,
        MineCommonFeatureCard.Callback,
        ObnotroNonMemberCard.Callback {

        // 以下是当前 未登陆 特有的点击事件...

        // 顶部图片点击事件
        fun onTopBackgroundSlotClicked(view: View)

        // 扫码事件...
        fun onBarCodeScannerClicked(view: View)
    }

    // 外部传入的点击事件
    private var outerDelegate: Callback? = null

    // MARK: 开始构建View树...

    // 顶部推荐位...
    private val topRecomSlotView: ImageView

    // 扫码按钮...
    private val barCodeScannerBtn: View

    // 用户信息卡片...
    private val userInfoCard: MineUserInfoCard

    // 常用功能卡片...
    private val commonFeatureCard: MineCommonFeatureCard

    // 非会员卡片...
    private val noneMemberCard: ObnotroNonMemberCard

    init {
        // 顶部推荐位容器, 按固定宽高比显示
        val topSlotLayout = AspectRatioLayout(context).also {
            // ConstraintSet addresses children by id, so a child left without an id could not be
            // constrained below.
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams(true)
            it.setAspectRatio(2.0833333f, requestLayout = false)
        }
        topRecomSlotView = AppCompatImageView(context).also {
            it.id = View.generateViewId()
            it.layoutParams = RelativeParams(true, true)
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            it.setImageDrawable(it.resources.getCompatDrawable(R.drawable.mine_login_bg))
            // The delegate is read at click time, not captured here, so a later inflate with
            // another callback takes effect without re-registering the listener.
            it.setOnClickListener { view ->
                outerDelegate?.onTopBackgroundSlotClicked(view)
            }
        }
        // 顶部圆角的灰色背景
        val headerBg = buildShapeRect(
            R.color.color_F6F6F6,
            cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
        )
        // The header has no children; it only paints headerBg behind the cards, stretching from
        // 40dp above the top slot's bottom edge down to the parent's bottom.
        val headerLayout = FrameLayout(context).also {
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams(true, true)
            it.background = headerBg
        }
        barCodeScannerBtn = AppCompatImageView(context).also {
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams(widthPX = 54.dp.toInt(), heightPX = 44.dp.toInt())
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.setImageDrawable(it.resources.getCompatDrawable(R.drawable.ic_bar_code_scanner))
            it.setOnClickListener { view ->
                outerDelegate?.onBarCodeScannerClicked(view)
            }
        }
        userInfoCard = MineUserInfoCard(context).also {
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams(true)
        }
        commonFeatureCard = MineCommonFeatureCard(context).also {
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams(true)
        }
        noneMemberCard = ObnotroNonMemberCard(context).also {
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams(true)
        }
        topSlotLayout.addView(topRecomSlotView)
        // Children are drawn in this order, so the header covers the lower part of the image, and
        // the scanner and cards draw above the header.
        addAll(
            topSlotLayout,
            headerLayout,
            barCodeScannerBtn,
            userInfoCard,
            noneMemberCard,
            commonFeatureCard
        )
        // Cloning must come after addAll so the set covers every child; applyTo then writes the
        // constraints back onto this layout.
        ConstraintSet().apply {
            clone(this@MineUnLoginUI)
            top_to_top_of_parent(topSlotLayout)
            fill_horizontal_of_parent(topSlotLayout)
            // 背景上移, 与顶部推荐位重叠
            top_to_bottom_of(headerLayout, topSlotLayout, -40.dp.toInt())
            bottom_to_bottom_of_parent(headerLayout)
            fill_horizontal_of_parent(headerLayout)
            // The margin equals the status bar height, keeping the button clear of the status bar
            // when the page is drawn beneath it.
            top_to_top_of_parent(barCodeScannerBtn, ObnotroUIUtil.getStatusBarHeight())
            end_to_end_of_parent(barCodeScannerBtn)
            // The user card starts 10dp above the header's top edge, so it rises past the rounded
            // corners onto the image.
            top_to_top_of(userInfoCard, headerLayout, -10.dp.toInt())
            fill_horizontal_of_parent(userInfoCard)
            // The non-member and feature cards follow with 15dp gaps and 15dp side insets, while
            // the user card spans the full width.
            top_to_bottom_of(noneMemberCard, userInfoCard, 15.dp.toInt())
            fill_horizontal_of_parent(noneMemberCard, 15.dp.toInt())
            top_to_bottom_of(commonFeatureCard, noneMemberCard, 15.dp.toInt())
            fill_horizontal_of_parent(commonFeatureCard, 15.dp.toInt())
            applyTo(this@MineUnLoginUI)
        }
    }

    /**
     * The callback is stored first so the page clicks use it. A null or blank image URL falls back
     * to the local drawable, which also shows while loading and on failure. Null card data leaves
     * that card untouched.
     */
    fun inflate(mineBizData: MinePageUIData, callback: Callback) {
        outerDelegate = callback
        // 显示背景图...
        mineBizData.topBackgroundSlotImage?.takeIf { it.isNotBlank() }?.also {
            topRecomSlotView.displayImage(
                url = it,
                onLoading = R.drawable.mine_login_bg,
                onFailed = R.drawable.mine_login_bg
            )
        } ?: run {
            topRecomSlotView.setImageResource(R.drawable.mine_login_bg)
        }
        mineBizData.userInfoData?.also {
            userInfoCard.inflate(it, callback)
        }
        mineBizData.commonFeatureData?.also {
            commonFeatureCard.inflate(it, callback)
        }
    }

    /**
     * Passes no data, only the image and callback; it does not set outerDelegate, so the top image
     * and scanner clicks still depend on inflate.
     */
    fun inflateMemberCard(callback: Callback, benefitImg: String?){
        noneMemberCard.inflate(
            data = null,
            benefitImg = benefitImg,
            callback = callback
        )
    }

    /**
     * 更新功能项的标签
     */
    fun updateFeatItemLabel(targetFeat: MineCommonFeatureUIData.FeatureItem) {
        // Forwarded only to the feature card; the other cards are not touched.
        commonFeatureCard.updateFeatItemLabel(targetFeat)
    }
}
