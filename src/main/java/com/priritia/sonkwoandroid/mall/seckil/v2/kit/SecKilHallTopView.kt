/*
 * Shows a top banner image at a fixed width-to-height ratio, and separately builds a transparent
 * placeholder whose height comes from the screen width. After construction, inflate makes the view
 * visible and loads the banner URL from the biz data. When that URL is missing or blank, a bundled
 * drawable is shown instead, and the same drawable covers loading and failure. asPlaceHolder
 * shares no state with the view.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.obnotro.base.ext.displayImage
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.appScreenWidthPx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilHallBizData

class SecKilHallTopView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AspectRatioLayout(context, attrs, defStyleAttr) {

	private val slotImgView: ImageView

	init {
		setAspectRatio(SLOT_IMG_RATIO, requestLayout = false)
		slotImgView = AppCompatImageView(context).apply {
			id = View.generateViewId()
			layoutParams = RelativeParams(true, true) ?: viewGroupParams()
			scaleType = ImageView.ScaleType.CENTER_CROP
			setImageDrawable(null)
		}
		addView(slotImgView)
	}

	fun inflate(bizData: SecKilHallBizData) {
		ObnotroUIUtil.visible(this)
		// Blank URLs become null here, so whitespace-only values take the default-image branch
		// rather than a network load.
		val slotImgUrl = bizData.topSlotData?.imageUrl?.takeIf { it.isNotBlank() }
		if (slotImgUrl != null) {
			slotImgView.displayImage(
				slotImgUrl,
				onLoading = R.drawable.bg_sec_kil_hall_top_def_v2,
				onFailed = R.drawable.bg_sec_kil_hall_top_def_v2
			)
		} else {
			slotImgView.displayImage(resId = R.drawable.bg_sec_kil_hall_top_def_v2)
		}
	}

	interface Callback {

		fun onSecKilHallTopSlotClicked(view: SecKilHallTopView)
	}

	companion object {

		/**
		 * The placeholder ratio differs from the 1.572 ratio the banner view itself keeps.
		 */
		private const val PLACE_HOLDER_RATIO = 1.965F
		private const val SLOT_IMG_RATIO = 1.572F

		fun asPlaceHolder(
			context: Context, pa: ViewGroup.MarginLayoutParams,
			minusHeightPx: Int
		): View {
			// Height is screen width divided by the placeholder ratio, minus minusHeightPx,
			// truncated toward zero: 1080 px wide with 100 px off gives 1080 / 1.965 = 549.6,
			// minus 100, so 449. A non-positive width leaves pa.height as passed, and pa is
			// changed in place and becomes the view's layout params.
			appScreenWidthPx.takeIf { it > 0 }?.also { parentWPx ->
				pa.height = (parentWPx / PLACE_HOLDER_RATIO - minusHeightPx).toInt()
			}
			val color = Color.TRANSPARENT
			return FrameLayout(context).apply {
				id = View.generateViewId()
				layoutParams = pa
				background = ColorDrawable(color)
			}
		}
	}
}
