/*
 * Hides the activity's added-SKU frame once an animation ends, and does nothing when the animation
 * starts or repeats.
 */
package com.priritia.sonkwoandroid.coupon

import android.view.View
import android.view.animation.Animation
import com.obnotro.common.utils.ObnotroUIUtil

internal class AddedSkuFrameOutAnimationListener(
    private val activity: CouponUsageSkuActivity,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // Hiding on end rather than on start lets the out-animation play fully before the frame
        // disappears.
        ObnotroUIUtil.hide(activity.uiBinding.addedSkuFrame as View)
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
