/*
 * Builds a real-name verification page entirely in code: a background image at the top, a gradient
 * strip with a title placed over it, a fixed-width description, and the input card below. Name, ID
 * number, keyboard state and the callback are all forwarded to the RealNameIdentityInputCard, so
 * the page keeps no input state itself. Every child gets a generated id and is added to the page
 * first; then a single ConstraintSet clones the page, adds the constraints and applies them, which
 * works only because the ids already exist on attached children.
 */
package com.priritia.sonkwoandroid.mine.identity.v2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.mine.identity.v2.kit.RealNameIdentityInputCard

class UserIdentityOffPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created in a property initializer, which runs before the init block below, so the card
     * already exists when init adds it.
     */
    private val inputCardView = RealNameIdentityInputCard(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
    }

    var inputtingName: String
        get() = inputCardView.inputtingName
        set(value) {
            inputCardView.inputtingName = value
        }

    var inputtingIdNum: String
        get() = inputCardView.inputtingIdNum
        set(value) {
            inputCardView.inputtingIdNum = value
        }

    var keyboardVisible: Boolean
        get() = false
        set(value) {
            inputCardView.keyboardVisible = value
        }

    /**
     * Only hands the callback on to the card; the page registers no listeners of its own.
     */
    fun inflate(
        callback: RealNameIdentityInputCard.Callback
    ) {
        inputCardView.inflate(callback)
    }

    init {

        //顶部背景
        val topBackground = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)
            // requestLayout is false because the view is not attached yet; adding it to the page
            // later triggers layout anyway.
            setAspectRatio(1f, requestLayout = false)
        }

        val topImage = AppCompatImageView(context).apply {

            id = View.generateViewId()

            layoutParams = RelativeParams(
                matchWidth = true,
                matchHeight = true
            )

            // FIT_XY stretches the drawable over both dimensions of the container, ignoring its
            // intrinsic proportions.
            scaleType = ImageView.ScaleType.FIT_XY

            setImageDrawable(resources.getCompatDrawable(R.drawable.bg_real_name_un_identity_top))
        }

        //标题
        val title = AppCompatTextView(context).apply {

            id = View.generateViewId()
            layoutParams = ConstraintParams()

            includeFontPadding = false

            gravity = Gravity.CENTER

            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.sp_25))

            setTextColor(resources.getCompatColor(R.color.black))

            textBold()

            textLinesLimit(1)

            text = "实名认证"

            textBoldItalic()
        }

        //实名标签
        val tag = FrameLayout(context).apply {

            id = View.generateViewId()

            val gradientWidth = 110.dp
            val gradientHeight = 12.dp

            // A 110dp by 12dp strip; the 90dp corner radius is far above half the height, so both
            // ends come out rounded.
            layoutParams = ConstraintParams(widthPX = gradientWidth.toInt(), heightPX = gradientHeight.toInt())

            background = buildShapeRectGradient(
                startColorId = R.color.color_56D0FF,
                endColorId = R.color.transparent,
                cornersRadiusPx = 90.dp
            )
        }

        //描述
        val desc = AppCompatTextView(context).apply {

            id = View.generateViewId()

            // The fixed 190dp width makes the long notice wrap over several lines.
            layoutParams = ConstraintParams(widthPX = 190.dp.toInt())

            includeFontPadding = false

            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))

            setTextColor(resources.getCompatColor(R.color.color_1A1A1A))

            text = "根据有关部门规定，使用部分功能必须通过有效身份信息进行实名认证。"
        }

        // The image lives inside the aspect-ratio container, not directly on the page, and fills
        // that container through its match-parent params.
        topBackground.addView(topImage)

        // Add order sets drawing order, so the title is drawn over the tag strip and the input
        // card is drawn last.
        addAll(
            topBackground,
            tag,
            title,
            desc,
            inputCardView
        )

        //顶部间隔
        val topMargin = (ObnotroUIUtil.getStatusBarHeight().takeIf { it > 0 } ?: UIHeaderView.DEF_STATUS_BAR_HEIGHT) + UIHeaderView.WIDGET_HEIGHT + 30.dp.toInt()

        // The margin used for the tag falls back to DEF_STATUS_BAR_HEIGHT when the reported status
        // bar height is 0 or less, then adds the header widget height and 30dp, keeping the
        // content below the header area.
        ConstraintSet().apply {

            // Cloning must come after addAll so every child is included in the set.
            clone(this@UserIdentityOffPage)

            top_to_top_of_parent(topBackground)
            fill_horizontal_of_parent(topBackground)

            top_to_top_of_parent(tag, topMargin)
            start_to_start_of_parent(tag, 15.dp.toInt())

            // The title's bottom sits 1dp from the strip's bottom and starts 5dp in, so the strip
            // runs behind the lower part of the text.
            bottom_to_bottom_of(title, tag, 1.dp.toInt())
            start_to_start_of(title, tag, 5.dp.toInt())

            top_to_bottom_of(desc, tag, 7.dp.toInt())
            start_to_start_of(desc, tag)

            top_to_bottom_of(inputCardView, desc, 20.dp.toInt())
            // The input card keeps 15dp on each side and sits 20dp below the description.
            fill_horizontal_of_parent(inputCardView, 15.dp.toInt())

            applyTo(this@UserIdentityOffPage)
        }
    }
}
