/*
 * Builds the observer that shows or hides the banner image of the logged-in mine screen, based on
 * each UiBannerBean it receives.
 */
package com.priritia.sonkwoandroid.mine.fragment

import android.view.View
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.loadRoundedCorners
import com.priritia.databinding.MineNewLoginFragmentBinding
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.mine.bean.UiBannerBean

/**
 * The banner is hidden only when id is 0 and both img and link are blank. Otherwise it is shown,
 * loaded with 2dp rounded corners, and a click jumps to link, with requireContext() called at
 * click time.
 */
@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun MineNewLoginFragmentBinding.bannerResponseObserver(fragment: MineLoginFragment): (UiBannerBean) -> Unit =
        { uiBannerBean -> uiBannerBean.run { if (id == 0 && img.isBlank() && link.isBlank()) mineBannerImg.setVisibility(View.GONE) else mineBannerImg.apply { visibility = View.VISIBLE; loadRoundedCorners(img, dp2px(2f)); setOnClickListener { JumpFile.jump(fragment.requireContext(), link) } } } }
