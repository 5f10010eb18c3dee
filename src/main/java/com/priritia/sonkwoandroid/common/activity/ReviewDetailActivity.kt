/*
 * Displays review details for one SKU as two tabs. Each tab hosts its own review fragment, and a
 * header summarises scores from the view model. initView first clears fragments the manager
 * already holds. It then copies the routing extras into companion-object fields, picks the
 * starting tab, attaches the matching fragment and asks the view model for review data.
 * createObserve renders each score result into the tab views and hides tabs that have no reviews.
 * The SKU values live in the companion object, so they are shared across instances, and the lazy
 * fragment factories read them on first access. switchFragment is the only place that changes
 * mCurrentFragment; it hides the current fragment and then adds or shows the target.
 */
package com.priritia.sonkwoandroid.common.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obnotro.base.ext.ratingBarSetObnotroScore
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.CommunityYelpData
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityReviewDetailBinding
import com.priritia.sonkwoandroid.common.fragment.ObnotroReviewFragment
import com.priritia.sonkwoandroid.common.fragment.SteamReviewFragment
import com.priritia.sonkwoandroid.common.model.CommunityDetailModel

class ReviewDetailActivity : BaseActivity<CommunityDetailModel, ActivityReviewDetailBinding>(R.layout.activity_review_detail), View.OnClickListener {
    private var mCurrentNavPosition = 0


    /**
     * Created on first access with whatever skuName, skuId and area hold at that moment. The first
     * access is in initView, after the routing bean has been copied, so the fragment receives the
     * values for this launch.
     */
    private val mObnotroFragment by lazy {
        ObnotroReviewFragment.newInstance(
            skuName,
            skuId,
            area
        )
    }
    /**
     * Built only when the Steam tab is first shown, either at start or on the first click. It
     * reads the companion values as they are at that time.
     */
    private val mSteamFragment by lazy {
        SteamReviewFragment.newInstance(
            skuName,
            skuId,
            area
        )
    }
    /**
     * Must be assigned before switchFragment is called, because switchFragment compares against it
     * and hides it. initView sets it to mObnotroFragment before the first switch.
     */
    private lateinit var mCurrentFragment: Fragment

    override fun initView(savedInstanceState: Bundle?) {
        // Removes any fragments the manager already holds, so only the lazy instances below end up
        // in fl_container. commitNowAllowingStateLoss runs synchronously, so the removals finish
        // before the later adds. Any exception is caught and ignored, and setup continues.
        try {
            with(supportFragmentManager) {
                // An empty list returns from the with block without opening a transaction.
                val fragmentList = fragments.takeIf(List<Fragment>::isNotEmpty) ?: return@with

                beginTransaction().apply {
                    fragmentList.forEach { fragment -> remove(fragment) }
                }.commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
        }


        // A missing extra, an extra of another type, or a bean whose skuRequiredParamAvailable is
        // false all give null here.
        val skuRoutingParamBean = (intent?.getSerializableExtra("key_sku_info") as? SkuRoutingParamBean)
            ?.takeIf { it.skuRequiredParamAvailable }

        // Without a usable routing bean the previously stored values are kept
        skuRoutingParamBean?.let {
            // These writes go to companion fields, so they also change the values any other
            // instance of this activity reads.
            skuId = it.skuId
            skuName = it.skuName
            area = it.skuArea
            // Tab 1 maps to "obnotro" and tab 2 to "steam". A missing extra (-1) or any other value
            // falls back to "obnotro".
            showType =
                when (intent?.getIntExtra("key_page_landing_tab", -1)) {
                    1 -> "obnotro"
                    2 -> "steam"
                    else -> "obnotro"
                }
        }


        // mCurrentFragment must be set before switchFragment, which reads it. Starting on the
        // Obnotro fragment makes the first switch either add it through the else branch or hide it
        // and add the Steam fragment.
        mCurrentFragment = mObnotroFragment

        // The title shows the companion skuName, which may come from this launch or from an
        // earlier one.
        mBinding.apply {
            titleBar.apply {
                setCenterTitleText(skuName)
                setRightTextVisible(false)
            }

            obnotroHasData.isSelected = showType == "obnotro"
            steamHasData.isSelected = showType == "steam"
        }

        // Trace: with "obnotro", the target equals mCurrentFragment, so switchFragment takes its
        // else-if branch and only adds the Obnotro fragment. With "steam", it hides the Obnotro
        // fragment, adds the Steam fragment and makes it current.
        if (showType == "obnotro")
            switchFragment(mCurrentFragment)
        else
            switchFragment(mSteamFragment)

        mBinding.obnotroHasData.setOnClickListener(this)
        mBinding.steamHasData.setOnClickListener(this)

        showLoadingDialog()
        // Requests the data that createObserve later renders. It uses the same skuId and area the
        // fragments were built with.
        mViewModel.getReviewData(skuId, area) { false }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(v: View?) {
        // Clicks are matched by view identity against the two tab views; any other view is
        // ignored.
        if (v == null) return
        // Each branch selects one tab and deselects the other, so at most one tab is selected.
        // Clicking the tab that is already current passes the current fragment to switchFragment,
        // which then changes nothing unless the Obnotro fragment was never added.
        when (v) {
            mBinding.obnotroHasData -> {
                mBinding.obnotroHasData.apply {
                    isSelected = true
                }
                mBinding.steamHasData.apply {
                    isSelected = false
                }
                switchFragment(mObnotroFragment)
            }
            mBinding.steamHasData -> {
                mBinding.obnotroHasData.apply {
                    isSelected = false
                }
                mBinding.steamHasData.apply {
                    isSelected = true
                }
                switchFragment(mSteamFragment)
            }
        }
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid", "UseCompatLoadingForDrawables")
    override fun createObserve() {
        super.createObserve()
        // On an error only the score header is hidden. The tabs and fragments stay as they are.
        mViewModel.errorResponse.observe(this) {
            mBinding.yelpItemLayout.visibility = View.GONE
        }

        /*** 分数结果*/
        mViewModel.scoreResult.observe(this) { scoreResult: CommunityYelpData? ->
            with(mBinding) {
                // A null result hides both tabs but leaves yelpItemLayout visible.
                if (null == scoreResult) {
                    obnotroHasData.visibility = View.GONE
                    steamHasData.visibility = View.GONE
                    return@observe
                }

                with(scoreResult) {
                    // A count of zero hides the Obnotro tab without touching its score views.
                    if (obnotroReviewNum == 0)
                        obnotroHasData.visibility = View.GONE
                    else {
                        obnotroHasData.apply {
                            visibility = View.VISIBLE

                            // When Obnotro is the only source with reviews it gets the standalone
                            // background; when both have reviews it gets the selectable
                            // background. The Steam tab below mirrors this.
                            background = if (steamReviewNum == 0)
                                ContextCompat.getDrawable(
                                    this@ReviewDetailActivity,
                                    R.drawable.obnotro_match
                                )
                            else
                                ContextCompat.getDrawable(
                                    this@ReviewDetailActivity,
                                    R.drawable.select_obnotro_bg
                                )

                        }

                        // The score, stars and reviewer count are written only when
                        // obnotroReviewNum is non-zero. With zero, the hidden tab keeps its
                        // previous text.
                        gradeTv.text = obnotroScore.toString()
                        rateBar.ratingBarSetObnotroScore(obnotroScore)
                        obnotroGradePeople.text = "${obnotroReviewNum}人评分"
                    }

                    // The Steam tab follows the same rule as the Obnotro tab. The level, trend and
                    // colour views below are updated only when the count is non-zero.
                    if (steamReviewNum == 0) {
                        steamHasData.visibility = View.GONE
                    } else {
                        steamHasData.apply {
                            visibility = View.VISIBLE

                            background = if (obnotroReviewNum == 0)
                                ContextCompat.getDrawable(
                                    this@ReviewDetailActivity,
                                    R.drawable.steam_match
                                )
                            else
                                ContextCompat.getDrawable(
                                    this@ReviewDetailActivity,
                                    R.drawable.select_steam_bg
                                )
                        }
                        // With a null level the text becomes 数据同步中. That text contains neither
                        // keyword checked below, so it falls through to the mixed colour and
                        // drawable.
                        if (steamReviewLevel != null) {
                            steamLike.visibility = View.VISIBLE
                            // The text is the positive percent followed by the showReview label in
                            // literal double quotes. For example, a percent of 85 gives
                            // 85"<label>".
                            steamLevel.text =
                                "$steamPositivePercent\"${StringUtils.showReview(steamReviewLevel)}\""
                        } else {
                            steamLike.visibility = View.GONE
                            steamLevel.text = "数据同步中"
                        }

                        // Only the exact strings "up" and "down" choose their own image. Null or
                        // any other value uses the yi image.
                        if (steamReviewTrend == "up")
                            reviewLevel.background = ContextCompat.getDrawable(
                                this@ReviewDetailActivity,
                                R.mipmap.steam_yelp_up_img
                            )
                        else if (steamReviewTrend == "down")
                            reviewLevel.background = ContextCompat.getDrawable(
                                this@ReviewDetailActivity,
                                R.drawable.steam_yelp_down_img
                            )
                        else
                            reviewLevel.background = ContextCompat.getDrawable(
                                this@ReviewDetailActivity,
                                R.drawable.steam_yelp_yi_img
                            )


                        // The colour comes from the rendered text, not from steamReviewLevel. 好评
                        // is checked before 差评, so text containing both gets the positive colour
                        // and image.
                        if (steamLevel.text.toString().contains("好评")) {
                            steamLevel.setTextColor(
                                ContextCompat.getColor(
                                    this@ReviewDetailActivity,
                                    R.color.color_60b6e7
                                )
                            )
                            steamLike.background = ContextCompat.getDrawable(
                                this@ReviewDetailActivity,
                                R.mipmap.steam_positive_img
                            )
                        } else if (steamLevel.text.toString().contains("差评")) {
                            steamLevel.setTextColor(
                                ContextCompat.getColor(
                                    this@ReviewDetailActivity,
                                    R.color.color_E1635E
                                )
                            )
                            steamLike.background = ContextCompat.getDrawable(
                                this@ReviewDetailActivity,
                                R.drawable.steam_negative_img
                            )
                        } else {
                            steamLevel.setTextColor(
                                ContextCompat.getColor(
                                    this@ReviewDetailActivity,
                                    R.color.color_FAAD14
                                )
                            )
                            steamLike.background = ContextCompat.getDrawable(
                                this@ReviewDetailActivity,
                                R.drawable.review_mixed
                            )
                        }
                    }

                    // This line sits outside the zero check, so the Steam count is written even
                    // when it is 0. The Obnotro count is written only when it is non-zero.
                    steamGradePeople.text = "${steamReviewNum}人评分"
                }
            }
        }
    }

    /**
     * The transaction is committed with commitAllowingStateLoss, which runs asynchronously, but
     * mCurrentFragment changes immediately. A quick second call therefore already hides the new
     * target.
     */
    private fun switchFragment(fragment: Fragment) {
        if (fragment != mCurrentFragment) {
            val ft = supportFragmentManager.beginTransaction()
            ft.hide(mCurrentFragment)
            // The first show adds the fragment with its simple class name as the tag. Later shows
            // only unhide it, so each fragment keeps its state while it is hidden.
            if (!fragment.isAdded) {
                ft.add(R.id.fl_container, fragment, fragment.javaClass.simpleName).show(fragment)
            } else {
                ft.show(fragment)
            }
            ft.commitAllowingStateLoss()
            mCurrentFragment = fragment
        } else if (!mObnotroFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, mObnotroFragment, "ObnotroReviewFragment")
                .commitAllowingStateLoss()
        }
    }

    /**
     * These fields are process-wide and outlive the activity. A later launch without a usable
     * routing bean reuses the previous SKU, area and tab.
     */
    companion object {
        // 在社区类封装跳转方法 保证正确的传参
        var skuName = ""
        var skuId = ""
        /**
         * Default area used when no routing bean has ever been applied.
         */
        var area = "native"
        var showType = "obnotro"
        /**
         * Does nothing when context is null. The tab numbers match initView's mapping: "obnotro" →
         * 1 → "obnotro", and any other type (for example "steam") → 2 → "steam".
         */
        fun launch(
            name: String,
            id: String,
            realName: String,
            context: Context?,
            type: String = "obnotro",
        ) {
            // The name argument becomes skuArea and realName becomes skuName. Any type other than
            // "obnotro" opens on the Steam tab (2).
            context?.routing(
                "/appui/community/ReviewDetailActivity",
                bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        skuId = id,
                        skuName = realName,
                        skuArea = name,
                    ),
                    "key_page_landing_tab" to when (type) {
                        "obnotro" -> 1
                        else -> 2
                    }
                )
            )
        }
    }
}
