/*
 * Builds, in code, a stats card that shows a user's avatar and nickname above a translucent
 * rounded frame split into three columns, each with a bold value over a grey title. The
 * constructor creates every child with a generated id, adds them all, then clones the layout into
 * a ConstraintSet, adds constraints and applies it. The three values show "--" until inflate
 * copies the display strings from an ObnotroPlatformData and loads the avatar. inflate also keeps
 * the caller's Callback in outerDelegate.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.platform.ObnotroPlatformData
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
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
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R

class ObnotroPlatformUserGameInfoCardView(context: Context) : ConstraintLayout(context) {

    private val avatarView: ImageView
    private val avatarBgStrokeView: View
    private val nicknameView: TextView

    private val accountValueView: TextView
    private val accountValueTitleView: TextView

    private val totalSaveView: TextView
    private val totalSaveTitleView: TextView

    private val gameCountView: TextView
    private val gameCountTitleView: TextView

    /**
     * Holds the Callback from the most recent inflate call and is replaced on each call; it is
     * null until inflate runs.
     */
    private var outerDelegate: Callback? = null

    init {
        layoutParams = viewGroupParams(true, true)

        // Backdrop for the three stat columns: both dividers and every value and title are
        // constrained inside this view, so its size sets the space the columns share.
        val frameView = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            setAspectRatio(6.5f)
            background = buildShapeRect(R.color.transparent_30, cornersRadiusPx = 4.dp)
        }

        // Divider lines between the three stat columns
        val vLineView1 = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 1.dp.toInt(), heightPX = 20.dp.toInt()).apply {
                horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white_10_trans))
        }

        val vLineView2 = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 1.dp.toInt(), heightPX = 20.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white_10_trans))
        }

        // Starts with no drawable; inflate supplies the image through displayImage.
        this.avatarView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
            withCornerByClip(2.dp, useColorId = R.color.color_585858)
        }

        // 1dp larger than the avatar on each axis and centered on it, so the avatar leaves 0.5dp
        // on each side for the 1dp stroke. It is added before avatarView, so it draws beneath it.
        this.avatarBgStrokeView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 21.dp.toInt(), heightPX = 21.dp.toInt())
            background = buildShapeRect(
                R.color.transparent,
                cornersRadiusPx = 2.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.bsc_color_white_15_trans
            )
        }

        this.nicknameView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textLinesLimit(1)
            text = ""
        }

        // Head of a vertical chain with accountValueTitleView: the value's bottom meets the
        // title's top, and the pair spans frameView from top to bottom. The chain style read from
        // this head view spreads the pair's free height evenly.
        this.accountValueView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                verticalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "--"
            // This later assignment overrides the CENTER set above, so the text is start-aligned.
            gravity = Gravity.START
        }

        this.accountValueTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "账号价值"
        }

        // Head of a vertical chain with totalSaveTitleView, built the same way as the account
        // value pair.
        this.totalSaveView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                verticalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "--"
            gravity = Gravity.START
        }

        this.totalSaveTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "共节省"
        }

        // Configured like the other two value views; "--" stays visible until inflate sets the
        // count.
        this.gameCountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                verticalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "--"
            gravity = Gravity.START
        }

        this.gameCountTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "游戏数量"
        }

        // Children must be added before set.clone(this). ConstraintSet.clone copies the layout
        // params of existing children and fails if any child lacks an id, which is why each view
        // above calls View.generateViewId.
        addAll(
            frameView, vLineView1, vLineView2, avatarBgStrokeView, avatarView, nicknameView, accountValueView,
            totalSaveView, gameCountView, accountValueTitleView, totalSaveTitleView, gameCountTitleView
        )

        // Cloning keeps the sizes and chain styles already set in each child's ConstraintParams;
        // the calls below only add constraints.
        val set = ConstraintSet()
        set.clone(this)

        // The frame has no top constraint: it hangs from the parent's bottom with a 10dp margin,
        // and the area above it holds the avatar row.
        set.fill_horizontal_of_parent(frameView, 10.dp.toInt())
        set.bottom_to_bottom_of_parent(frameView, 10.dp.toInt())

        set.start_to_start_of(vLineView1, frameView)
        set.end_to_start_of(vLineView1, vLineView2)
        set.center_vertical_of(vLineView1, frameView)

        set.start_to_end_of(vLineView2, vLineView1)
        set.end_to_end_of(vLineView2, frameView)
        set.center_vertical_of(vLineView2, frameView)

        // Constrained to the parent's top and to the frame's top, the avatar border is centered
        // vertically in the strip above the frame. Its 10dp start margin matches the inset passed
        // to fill_horizontal_of_parent for the frame.
        set.top_to_top_of_parent(avatarBgStrokeView)
        set.bottom_to_top_of(avatarBgStrokeView, frameView)
        set.start_to_start_of_parent(avatarBgStrokeView, 10.dp.toInt())

        set.center_horizontal_of(avatarView, avatarBgStrokeView)
        set.center_vertical_of(avatarView, avatarBgStrokeView)

        // The nickname has no end constraint, so it wraps its content from 5dp after the avatar;
        // textLinesLimit(1) keeps it to a single line.
        set.start_to_end_of(nicknameView, avatarView, 5.dp.toInt())
        set.center_vertical_of(nicknameView, avatarView)

        // The column runs from 10dp inside the frame's start edge to the first divider. The title
        // below aligns its start with this view, so both rows of a column share one left edge.
        set.start_to_start_of(accountValueView, frameView, 10.dp.toInt())
        set.end_to_start_of(accountValueView, vLineView1)
        set.top_to_top_of(accountValueView, frameView)
        set.bottom_to_top_of(accountValueView, accountValueTitleView)

        set.start_to_start_of(accountValueTitleView, accountValueView)
        set.top_to_bottom_of(accountValueTitleView, accountValueView)
        set.bottom_to_bottom_of(accountValueTitleView, frameView)

        // The middle column starts 10dp after the first divider and ends at the second divider, so
        // its width follows the spread chain of the dividers.
        set.start_to_end_of(totalSaveView, vLineView1, 10.dp.toInt())
        set.end_to_start_of(totalSaveView, vLineView2)
        set.top_to_top_of(totalSaveView, frameView)
        set.bottom_to_top_of(totalSaveView, totalSaveTitleView)

        set.start_to_start_of(totalSaveTitleView, totalSaveView)
        set.top_to_bottom_of(totalSaveTitleView, totalSaveView)
        set.bottom_to_bottom_of(totalSaveTitleView, frameView)

        // The last column starts 10dp after the second divider and ends at the frame's end edge.
        set.start_to_end_of(gameCountView, vLineView2, 10.dp.toInt())
        set.end_to_end_of(gameCountView, frameView)
        set.top_to_top_of(gameCountView, frameView)
        set.bottom_to_top_of(gameCountView, totalSaveTitleView)

        set.start_to_start_of(gameCountTitleView, gameCountView)
        set.top_to_bottom_of(gameCountTitleView, gameCountView)
        set.bottom_to_bottom_of(gameCountTitleView, frameView)

        // Writes the collected constraints back onto this layout's children. Constraints added
        // after this call would need another applyTo.
        set.applyTo(this)
    }

    interface Callback

    /**
     * Replaces the stored callback and shows the data's nickname and preformatted display strings
     * as they are. Calling it again overwrites every value, so one card can be reused for new
     * data.
     */
    fun inflate(data: ObnotroPlatformData, callback: Callback) {
        outerDelegate = callback

        // The default pixel avatar is shown while the image loads and stays if loading fails, so
        // the avatar slot is never left empty.
        avatarView.displayImage(
            data.avatar,
            onLoading = R.drawable.ic_def_avatar_pixel,
            onFailed = R.drawable.ic_def_avatar_pixel
        )
        nicknameView.text = data.nickname

        accountValueView.text = data.displayAccountValue

        totalSaveView.text = data.displayTotalSaveAmount

        gameCountView.text = data.displayTotalGameCount
    }
}
