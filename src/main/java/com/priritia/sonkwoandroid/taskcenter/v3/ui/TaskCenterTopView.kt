/*
 * Builds the task-center header entirely in code: a round avatar with a nickname, and below it a
 * white card holding a level block (level number, progress bar, two range labels) and a points
 * block (balance plus a pill button). The init block creates every child, gives each a generated
 * id, adds them all and only then applies one ConstraintSet. That order matters because the set is
 * cloned from the children already present. The views stay empty until inflate copies a UserBean
 * into them. inflate also stores a Callback, which the pill button's click listener calls.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.constans.UserBean
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.displayImage
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.SimpleProgressView
import com.obnotro.library_common.R as CommonR

/**
 * 用户信息界面跟顶部
 */
class TaskCenterTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lets the host react to a tap on the points-mall button; inflate receives it, and the click
     * listener reads it at tap time.
     */
    interface Callback {
        fun onClickToScore()
    }

    //外部代理
    private var outerDelegate: Callback? = null

    //头像
    private val avatar: ImageView

    //上部信息里面的左侧
    private val nickName: TextView
    private val levelValue: TextView
    private val pointsValue: TextView
    /**
     * Fixed at 120dp wide; inflate fills it in one of two ways, depending on the value
     * StringUtils.userExp returns for the user's experience.
     */
    private val levelProgress: SimpleProgressView
    private val levelMinValue: TextView
    /**
     * Shows either that returned value or the max-level text; it is end-aligned with the progress
     * bar, while levelMinValue is start-aligned with it.
     */
    private val levelMaxValue: TextView
    /**
     * Has no click listener until inflate runs, so taps before the first inflate do nothing.
     */
    private val toScoringCenter: TextView

    //下方白色背景
    private val basicInfoLayout: View


    /**
     * All children are built first, then added by addAll, and only after that constrained through
     * ConstraintSet; reordering these steps would leave views out of the cloned set.
     */
    init {
        //上方头像布局
        val iconLayout = AspectRatioLayout(context).apply {
            // A real id is required because ConstraintSet addresses views by id; without one the
            // constraints for this view could not be applied.
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 55.dp.toInt(), heightPX = 55.dp.toInt())
            // The ratio is 1:1 over a 55dp square, and the 100dp clip radius is larger than half
            // of the 55dp side.
            setAspectRatio(1f, requestLayout = false)
            withCornerByClip(100.dp)
        }

        avatar = AppCompatImageView(context).apply {
            id = View.generateViewId()
            // The avatar lives inside iconLayout rather than this ConstraintLayout, so it is sized
            // by RelativeParams and never appears in the ConstraintSet below.
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_def_avatar_pixel))
        }
        iconLayout.addView(avatar)


        nickName = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            // Left empty here; inflate writes data.nickname into it.
            text = ""
        }

        //中部信息
        val levelTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "等级"
        }
        levelValue = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_22))
            setTextColor(resources.getCompatColor(R.color.color_FF7535))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        val pointsTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "果豆"
        }
        pointsValue = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_22))
            setTextColor(resources.getCompatColor(R.color.color_FF7535))
            textBold()
            textLinesLimit(1)
            text = ""

        }
        //进度view
        levelProgress = SimpleProgressView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 120.dp.toInt(), heightPX = 5.dp.toInt())
        }

        levelMinValue = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_AD6949))
            text = ""

        }

        levelMaxValue = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_AD6949))
            text = ""
        }

        //兑换果豆
        toScoringCenter = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 24.dp.toInt())
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_FF7535))
            text = "去果豆商城兑换"
            gravity = Gravity.CENTER
            // With a fixed 24dp height, the 100dp corner radius on the background below is larger
            // than half the height; the padding plus the 6dp end drawable set the width.
            updatePaddings(12.dp.toInt(), 2.dp.toInt())
            setDrawableEnd(
                resources.getCompatDrawable(R.drawable.ic_arrow_right_12),
                6.dp.toInt(),
                R.color.color_FF7535
            )
            background = buildShapeRect(
                R.color.white,
                cornersRadiusPx = 100.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.color_EC6627
            )
        }

        //下面白色背景
        basicInfoLayout = View(context).apply {
            id = View.generateViewId()
            // This 80dp card is the anchor for the level and points views: their tops and bottoms
            // are measured from its edges.
            layoutParams = ConstraintParams(true, heightPX = 80.dp.toInt())
            background = bgWithCorner(R.color.white, 10.dp)

        }

        //等级底图
        val levelBg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 50.dp.toInt(), heightPX = 50.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.task_level_big_bg))
        }

        //果豆底图
        val coinBg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 50.dp.toInt(), heightPX = 50.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.task_coin_big_bg))
        }


        // Add order is also draw order here, so basicInfoLayout is added before the images and
        // texts that should appear on top of it. This call must run before ConstraintSet.clone,
        // which copies only children already present.
        addAll(
            iconLayout,
            nickName,
            basicInfoLayout,
            levelBg,
            levelTitle,
            levelValue,
            levelProgress,
            levelMinValue,
            levelMaxValue,
            coinBg,
            pointsTitle,
            pointsValue,
            toScoringCenter
        )

        // A status-bar height of zero or less is treated as unknown, and
        // UIHeaderView.DEF_STATUS_BAR_HEIGHT is used instead.
        val statusHeight =
            ObnotroUIUtil.getStatusBarHeight().takeIf { it > 0 } ?: UIHeaderView.DEF_STATUS_BAR_HEIGHT
        // The avatar therefore starts below both the status bar and the header widget height.
        val topMargin = statusHeight + UIHeaderView.WIDGET_HEIGHT
        // The value is half of the screen width minus 30dp, the card's width once 15dp is taken
        // off each side. Example with 1080px and 1dp = 3px: (1080 - 90) / 2 = 495, so
        // pointItemStart = 45 + 495 = 540px.
        val levelItemWidth = (appScreenWidthPx - 30.dp.toInt()) / 2
        val pointItemStart = 15.dp.toInt() + levelItemWidth


        ConstraintSet().apply {
            // Cloning copies the current children's layout params, so the sizes set on each view
            // are kept and only the positions below are added.
            clone(this@TaskCenterTopView)
            //头像
            top_to_top_of_parent(iconLayout, topMargin)
            start_to_start_of_parent(iconLayout, 15.dp.toInt())
            //昵称
            center_vertical_of(nickName, iconLayout)
            start_to_end_of(nickName, iconLayout, 10.dp.toInt())

            //背景白色底图
            top_to_bottom_of(basicInfoLayout, iconLayout, 15.dp.toInt())
            fill_horizontal_of_parent(basicInfoLayout, 15.dp.toInt())
            //等级图标
            bottom_to_bottom_of(levelBg, basicInfoLayout)
            // The level image sits 126dp in from the card's start, and the coin image at its end;
            // both rest on the card's bottom edge.
            start_to_start_of(levelBg, basicInfoLayout, 126.dp.toInt())

            //果豆图标
            end_to_end_of(coinBg, basicInfoLayout)
            bottom_to_bottom_of(coinBg, basicInfoLayout)

            //等级文案
            top_to_top_of(levelTitle, basicInfoLayout, 17.dp.toInt())
            start_to_start_of(levelTitle, basicInfoLayout, 15.dp.toInt())
            //等级数字
            top_to_top_of(levelValue, basicInfoLayout, 8.dp.toInt())
            start_to_end_of(levelValue, levelTitle, 3.dp.toInt())

            // The bar hangs 12dp under the level number, and the two range labels hang 1dp under
            // the bar.
            top_to_bottom_of(levelProgress, levelValue, 12.dp.toInt())
            start_to_start_of(levelProgress, basicInfoLayout, 15.dp.toInt())

            start_to_start_of(levelMinValue, levelProgress)
            top_to_bottom_of(levelMinValue, levelProgress, 1.dp.toInt())

            end_to_end_of(levelMaxValue, levelProgress)
            // The max label copies the min label's top so both labels sit on one row under the
            // bar's two ends.
            top_to_top_of(levelMaxValue, levelMinValue)

            //果豆文案
            top_to_top_of(pointsTitle, basicInfoLayout, 17.dp.toInt())
            // The offset is measured from the card's start: half the card's width plus 15dp. This
            // gives the points block the same 15dp inset inside the right half that levelTitle has
            // in the left half.
            start_to_start_of(pointsTitle, basicInfoLayout, pointItemStart)
            //果豆数字
            top_to_top_of(pointsValue, basicInfoLayout, 8.dp.toInt())
            start_to_end_of(pointsValue, pointsTitle, 2.dp.toInt())

            // The button lines up with the points title's start edge and sits 8dp under the
            // balance.
            start_to_start_of(toScoringCenter, pointsTitle)
            top_to_bottom_of(toScoringCenter, pointsValue, 8.dp.toInt())

            applyTo(this@TaskCenterTopView)
        }

    }

    /**
     * Can be called repeatedly; each call overwrites every text, redraws the bar and replaces the
     * stored callback.
     */
    fun inflate(data: UserBean, callback: Callback) {
        this.outerDelegate = callback
        // The same drawable is shown while the image loads and if loading fails.
        avatar.displayImage(
            data.avatar,
            onLoading = R.drawable.base_info_head_img,
            onFailed = R.drawable.base_info_head_img,
        )
        nickName.text = data.nickname
        levelValue.text = "Lv${data.userLevel}"
        pointsValue.text = data.userPointsBalance.toString()
        val userExp = data.userExp
        // The %d conversion accepts only integer types, and the format uses the default locale.
        levelMinValue.text = String.format("%d", userExp)
        // Comparing this value with Int.MAX_VALUE picks the branch: a smaller value becomes the
        // bar's other value and the max label; otherwise the max-level branch runs.
        val userExpStatus = StringUtils.userExp(data.userExp)
        levelMaxValue.text = if (userExpStatus < Int.MAX_VALUE) {
            // In this branch the bar gets userExpStatus as its first value and userExp as its
            // second, without animation.
            levelProgress.inflate(
                SimpleProgressView.ProgressViewData(
                    userExpStatus.toFloat(),
                    userExp.toFloat(),
                    R.color.color_FFE8CA,
                    currentProgressDrawable = buildShapeRectGradient(
                        R.color.color_FF3E3D,
                        R.color.color_FF903C,
                        cornersRadiusPx = 10.dp
                    ),
                    withAnimate = false
                )
            )
            userExpStatus.toString()
        } else {
            // Here userExp is passed as both values, so the bar's two inputs are equal, and the
            // label shows the fixed max-level text.
            levelProgress.inflate(
                SimpleProgressView.ProgressViewData(
                    userExp.toFloat(),
                    userExp.toFloat(),
                    R.color.color_FFE8CA,
                    currentProgressDrawable = buildShapeRectGradient(
                        R.color.color_FF3E3D,
                        R.color.color_FF903C,
                        cornersRadiusPx = 10.dp
                    ),
                    withAnimate = false
                )
            )
            "满级"
        }

        // The listener is replaced on every call, and it reads outerDelegate at tap time, so a tap
        // always reaches the most recently supplied callback.
        toScoringCenter.setOnClickListener {
            outerDelegate?.onClickToScore()
        }
    }


}
