/*
 * Sets the share image's final alpha when an animation ends: fully opaque when isShow, 0.4
 * otherwise.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.animation.Animator

class ShareImgAnimListener(
    private val isShow: Boolean,
    private val fragment: HomeRecommendFragment2,
) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {}

    /**
     * isShow is fixed per listener, so showing and hiding need separate instances.
     */
    override fun onAnimationEnd(p0: Animator) {
        if (isShow) {
            fragment.mBinding.shareImage.alpha = 1f
        } else {
            fragment.mBinding.shareImage.alpha = 0.4f
        }

    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}
}
