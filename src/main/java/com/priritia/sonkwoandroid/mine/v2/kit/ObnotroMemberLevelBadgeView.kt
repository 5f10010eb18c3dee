/*
 * Shows a member badge: a small level icon drawn over the left end of a rounded, gradient-filled
 * title label. Both child views are built as fields, added in init, and positioned by a
 * ConstraintSet cloned from this layout, which must run after they are added. display then fills
 * them from a UserMemberInfoData. Until a known level with a member enum arrives, the icon has no
 * drawable and the title is blank white text.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.constans.ObnotroMemberEnum
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.data.UserMemberInfoData
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

/**
 * Member level icon plus capsule title label.
 */
class ObnotroMemberLevelBadgeView(context: Context) :
    ConstraintLayout(context) {

    /**
     * The icon box is fixed at 20 x 17.5 dp, and FIT_XY stretches any drawable to fill it,
     * ignoring its aspect ratio.
     */
    private val memberIconView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(
            widthPX = 20.dp.toInt(),
            heightPX = 17.5f.dp.toInt()
        )
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(null)
    }
    /**
     * The title height is fixed at 14 dp, and the 13.5 dp start padding keeps the text clear of
     * the icon that overlaps its left end.
     */
    private val memberTitleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(
            heightPX = 14.dp.toInt()
        )
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        text = ""
        textBold()
        // This call replaces the START gravity set above, so the text ends up centered.
        setGravity(Gravity.CENTER)
        updatePaddings(start = 13.5f.dp.toInt(), end = 3.dp.toInt())
    }

    init {
        // The title is added before the icon, so the icon draws on top where the two overlap.
        addAll(memberTitleView, memberIconView)

        // The icon is pinned to the top-start and the title to the bottom with an 8.6 dp start
        // margin, so the 17.5 dp icon overlaps the 14 dp title.
        ConstraintSet().apply {
            clone(this@ObnotroMemberLevelBadgeView)
            top_to_top_of_parent(memberIconView)
            start_to_start_of_parent(memberIconView)
            bottom_to_bottom_of_parent(memberTitleView)
            start_to_start_of_parent(memberTitleView, 8.6f.dp.toInt())
            applyTo(this@ObnotroMemberLevelBadgeView)
        }
    }

    /**
     * Applies [ObnotroMemberEnum] presentation (icons, gradients, stroke) when the level is known.
     */
    fun display(memberInfo: UserMemberInfoData) {
        // If the level is unknown or the enum is null, nothing changes, so a reused badge keeps
        // the previous icon, text and colors.
        memberInfo.takeIf { it.isMemberLevelKnown }?.memberEnum?.let {
            memberIconView.displayImage(resId = it.iconSmallResId)
            memberTitleView.apply {
                setText(memberInfo.name)
                try {
                    setTextColor(resources.getCompatColor(it.displayTitleColorResId))
                } catch (e: Exception) {
                    // keep the current text color if the resource can't be resolved
                }
                try {
                    background = buildShapeRectGradient(
                        colorsIdArray =
                            intArrayOf(
                                it.displayBgColorStartResId,
                                it.displayBgColorMiddleResId,
                                it.displayBgColorEndResId
                            ),
                        cornersRadiusPx = 3.dp,
                        strokeWidthPx = 0.6f.dp.toInt(),
                        strokeColorId = it.displayBgStrokeColorResId
                    )
                } catch (e: Exception) {
                    // keep the current background if the shape can't be built
                }
            }
        }
    }
}
