/*
 * Stacks a real-name identity card above a face-verify card in a vertical column. The face-verify
 * card starts hidden. inflate hands the user data to the real-name card and shows the face-verify
 * card only when faceVerifyIdentity is true.
 */
package com.priritia.sonkwoandroid.mine.identity.v2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obnotro.base.constans.UserBean
import com.obnotro.base.ext.dp
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.sonkwoandroid.mine.identity.v2.kit.FaceVerifyIdentityShowCard
import com.priritia.sonkwoandroid.mine.identity.v2.kit.RealNameIdentityShowCard

class UserIdentityOnPage @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * The 140dp card's margin sums three values: the status bar height (or DEF_STATUS_BAR_HEIGHT
	 * when the reported height is 0 or less), WIDGET_HEIGHT, and 10dp. For example, a reported
	 * height of 0 falls back to the default.
	 */
	private val realNameIdentityShowCard = RealNameIdentityShowCard(context).apply {
		id = generateViewId()
		layoutParams = LinearParams(matchWidth = true, heightPX = 140.dp.toInt())
		// Placed below the status bar and the page header
		updateMargins(
			15.dp.toInt(), null, null,
			(ObnotroUIUtil.getStatusBarHeight().takeIf { it > 0 }
				?: UIHeaderView.DEF_STATUS_BAR_HEIGHT) + UIHeaderView.WIDGET_HEIGHT + 10.dp.toInt()
		)
	}
	private val faceVerifyIdentityShowCard = FaceVerifyIdentityShowCard(context).apply {
		id = generateViewId()
		layoutParams = LinearParams(matchWidth = true, heightPX = 80.dp.toInt())
		updateMargins(15.dp.toInt(), null, null, 15.dp.toInt())
		// Hidden until inflate sees a user with faceVerifyIdentity set.
		ObnotroUIUtil.hide(this)
	}

	init {
		orientation = VERTICAL
		addAll(realNameIdentityShowCard, faceVerifyIdentityShowCard)
	}


	fun inflate(data: UserBean) {
		realNameIdentityShowCard.inflate(data)
		// Runs on every call, so a later user without the flag hides the card again.
		faceVerifyIdentityShowCard.isVisible = data.faceVerifyIdentity
	}
}
