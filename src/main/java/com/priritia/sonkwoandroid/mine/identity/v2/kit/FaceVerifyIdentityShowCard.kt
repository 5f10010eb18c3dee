/*
 * Draws a fixed face-recognition status row: three decorative icons, a bold title and a bold
 * status label on a rounded top-to-bottom gradient. Nothing is bound to data, since both texts are
 * set once in their initializers. The fields build the child views, and init sets the background,
 * adds the children and then positions them with one ConstraintSet. Every child needs its
 * generated id because the ConstraintSet addresses views only by id.
 */
package com.priritia.sonkwoandroid.mine.identity.v2.kit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R

class FaceVerifyIdentityShowCard @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * The 56dp main icon, anchored 15dp from the start edge and centred vertically; deco2 and
	 * title are placed relative to it.
	 */
	private val deco1 = AppCompatImageView(context).apply {
		id = View.generateViewId()
		layoutParams = ConstraintParams(widthPX = 56.dp.toInt(), heightPX = 56.dp.toInt())
		scaleType = ImageView.ScaleType.FIT_XY
		setImageDrawable(resources.getCompatDrawable(R.drawable.ic_face_verify_identity_deco_1))
	}
	/**
	 * Small badge tied to deco1's bottom and end edges, with -5dp passed as the end margin.
	 */
	private val deco2 = AppCompatImageView(context).apply {
		id = View.generateViewId()
		layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
		scaleType = ImageView.ScaleType.FIT_XY
		setImageDrawable(resources.getCompatDrawable(R.drawable.ic_face_verify_identity_deco_2))
	}
	/**
	 * Small icon with no horizontal link to the title; it is chained to the status label's start
	 * instead.
	 */
	private val deco3 = AppCompatImageView(context).apply {
		id = View.generateViewId()
		layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
		scaleType = ImageView.ScaleType.FIT_XY
		setImageDrawable(resources.getCompatDrawable(R.drawable.ic_face_verify_identity_deco_3))
	}
	private val title = AppCompatTextView(context).apply {
		id = View.generateViewId()
		layoutParams = ConstraintParams()
		includeFontPadding = false
		gravity = Gravity.CENTER
		// Title and status share this library dimension, so changing it resizes both labels.
		textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
		setTextColor(resources.getCompatColor(R.color.black))
		textBold()
		textLinesLimit(1)
		text = "人脸识别认证"
	}
	private val status = AppCompatTextView(context).apply {
		id = View.generateViewId()
		layoutParams = ConstraintParams()
		includeFontPadding = false
		gravity = Gravity.CENTER
		textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
		setTextColor(resources.getCompatColor(R.color.black))
		textBold()
		textLinesLimit(1)
		text = "已完成"
	}

	/**
	 * The gradient goes from color_E0EDFD at the top to white at the bottom with 10dp corners, and
	 * it is applied through withCornerByClip.
	 */
	init {
		withCornerByClip(
			drawable = buildShapeRectGradient(
				R.color.color_E0EDFD,
				R.color.bsc_color_white,
				orientation = GradientDrawable.Orientation.TOP_BOTTOM,
				cornersRadiusPx = 10.dp
			)
		)
		// The children must be added before the ConstraintSet runs, because applyTo only applies
		// constraints to children already in the layout.
		addAll(deco1, deco2, deco3, title, status)
		ConstraintSet().apply {
			// Cloning copies the current constraints of the added children, so the calls below
			// change only the sides they name.
			clone(this@FaceVerifyIdentityShowCard)
			start_to_start_of_parent(deco1, 15.dp.toInt())
			center_vertical_of_parent(deco1)
			bottom_to_bottom_of(deco2, deco1)
			end_to_end_of(deco2, deco1, -5.dp.toInt())
			// The title starts 13dp after the main icon and has no end constraint.
			start_to_end_of(title, deco1, 13.dp.toInt())
			center_vertical_of_parent(title)
			// The status label is pinned 15dp from the parent's end, and deco3 is then placed 2dp
			// before its start.
			end_to_end_of_parent(status, 15.dp.toInt())
			center_vertical_of_parent(status)
			end_to_start_of(deco3, status, 2.dp.toInt())
			center_vertical_of_parent(deco3)
			applyTo(this@FaceVerifyIdentityShowCard)
		}
	}
}
