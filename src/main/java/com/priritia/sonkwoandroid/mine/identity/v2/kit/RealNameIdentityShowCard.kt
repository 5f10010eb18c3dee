/*
 * A rounded, gradient-backed card that builds all of its child views in code: two decorative
 * images, an avatar, a bold one-line name, a fixed label and a one-line number. The constructor
 * adds every child first, then copies the layout into a ConstraintSet, positions the children
 * relative to the avatar and the parent, and applies the set back. The name and number start empty
 * and are filled only by inflate, which can be called again to replace both values.
 */
package com.priritia.sonkwoandroid.mine.identity.v2.kit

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
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R

class RealNameIdentityShowCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0): ConstraintLayout(context,attrs,defStyleAttr) {


    /**
     * Only the two value views are kept as properties, because inflate writes to them after
     * construction; the other children stay local to init.
     */
    private val nameShowView : TextView
    private val idShowView : TextView

    init {
        withCornerByClip(
            drawable = buildShapeRectGradient(
                R.color.color_90BBFD,
                R.color.color_4587FD,
                cornersRadiusPx = 10.dp
            )
        )
        // Anchored to the top-end corner with no margins; FIT_XY stretches the drawable to exactly
        // 104 by 140 dp, whatever its aspect ratio.
        val showImage1 = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 104.dp.toInt(),
                heightPX = 140.dp.toInt(),
            )
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_real_name_identity_show_1))
        }
        // Placed 30 dp from the top and 11 dp from the end; it is added after showImage1, so it
        // draws over it where they overlap.
        val showImage2 = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 55.dp.toInt(),
                heightPX = 55.dp.toInt(),
            )
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_real_name_identity_show_2))
        }
        // Centred vertically and inset 15 dp from the start; both text rows are positioned against
        // this view.
        val avatarView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 49.dp.toInt(),
                heightPX = 49.dp.toInt(),
            )
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_real_name_identity_show_avatar))
        }
        // Its top lines up with the avatar's top, 11 dp after the avatar's end.
        nameShowView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        // Its bottom lines up with the avatar's bottom, so the name and this row bracket the
        // avatar's 49 dp height.
        val idLabelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "身份证"
        }
        // Top-aligned with the label and 10 dp after it, and also held 15 dp from the parent's
        // end.
        idShowView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textLinesLimit(1)
            text = ""
        }
        // Children must be added before the clone below, because the set copies constraints only
        // for children that are already present.
        addAll(showImage1, showImage2, avatarView, nameShowView, idLabelView, idShowView)
        val set = ConstraintSet()
        // Cloning copies each child's current layout params, so the sizes given through
        // ConstraintParams are kept in the set.
        set.clone(this)
        set.top_to_top_of_parent(showImage1)
        set.end_to_end_of_parent(showImage1)
        set.top_to_top_of_parent(showImage2, 30.dp.toInt())
        set.end_to_end_of_parent(showImage2, 11.dp.toInt())
        set.center_vertical_of_parent(avatarView)
        set.start_to_start_of_parent(avatarView, 15.dp.toInt())
        set.top_to_top_of(nameShowView, avatarView)
        set.start_to_end_of(nameShowView, avatarView, 11.dp.toInt())
        set.bottom_to_bottom_of(idLabelView, avatarView)
        set.start_to_end_of(idLabelView, avatarView, 11.dp.toInt())
        set.top_to_top_of(idShowView, idLabelView)
        set.start_to_end_of(idShowView, idLabelView, 10.dp.toInt())
        set.end_to_end_of_parent(idShowView, 15.dp.toInt())
        // Writes the collected constraints back to the children; anything added after this point
        // would get no constraints from this set.
        set.applyTo(this)
    }

    /**
     * Overwrites both texts on every call, so calling it again with another UserBean replaces the
     * values shown.
     */
    fun inflate(data: UserBean){
        nameShowView.text = data.identityName
        idShowView.text = data.identityNum
    }

}
