/*
 * Binds review data to a card layout with one panel for Obnotro scores and one for Steam reviews.
 * The layout is inflated in the first init block, the view references are looked up in the
 * property initializers that follow, and `display` then fills them in. `display` shows or hides
 * each panel according to its review count and gives it a background that depends on whether the
 * other panel is shown. It sets the score text, stars, Steam level colour and icon, and the trend
 * arrow. Clicks are forwarded to a `GameUIDataCallback`, using the data from the latest `display`
 * call.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.obnotro.base.ext.ratingBarSetObnotroScore
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuReviewInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.ObnotroReviewInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SteamReviewInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SteamReviewLevelEnum
import com.priritia.sonkwoandroid.pdp.ui.bean.SteamReviewTrendEnum

class SkuReviewKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IProductDetailKitView {
    override fun getKitType(): PDPKitEnum = PDPKitEnum.REVIEW

    override fun isShowing(): Boolean
        = false

    /**
     * Kotlin runs init blocks and property initializers in source order, so the layout must be
     * inflated here, before the `findViewById` fields below; otherwise those lookups would run on
     * an empty view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.yelp_tab_item, this, true)
        // The kit stays hidden until `display` finds at least one panel to show.
        visibility = View.GONE
    }

    interface ReviewCallback {
        //点击杉果评分
        fun clickObnotroReview(data: ObnotroReviewInfoUIData)

        //点击steam评分
        fun clickSteamReview(data: SteamReviewInfoUIData)

        //去评价
        fun clickToReview()
    }

    private val obnotroScore = findViewById<TextView>(R.id.grade_tv)
    private val steamScoreImg = findViewById<ImageView>(R.id.review_gesture)
    private val scoreStar = findViewById<RatingBar>(R.id.rate_bar)
    private val steamReviewDesc = findViewById<TextView>(R.id.steam_level)

    init {
        try {
            // If the view is absent, the safe call does nothing; any exception raised here is
            // swallowed, so construction continues.
            findViewById<View?>(R.id.review_level)?.apply { visibility = GONE }
        } catch (_: Exception) {
        }
    }

    private val obnotroReviewNum = findViewById<TextView>(R.id.obnotro_grade_people)
    private val steamReviewNum = findViewById<TextView>(R.id.steam_grade_people)
    private val seeMore = findViewById<TextView>(R.id.seek_more_yelp)
    private val toReviewBtn = findViewById<LinearLayout>(R.id.ll_write_review)

    private val obnotroReviewLayout = findViewById<LinearLayoutCompat>(R.id.obnotro_has_data)
    private val steamReviewLayout = findViewById<LinearLayoutCompat>(R.id.steam_has_data)

    /**
     * A null review object or a null or empty count hides that panel. For example, a Steam count
     * of "" and an Obnotro count of "120" leave only the Obnotro panel visible, with its
     * standalone background, and the kit is then made visible. Calling this again replaces all
     * click listeners and the shown text.
     */
    fun display(data: SkuReviewInfoUIData, callBack: GameUIDataCallback) {
        //无平台评价数据时隐藏对应的杉果评分或steam评分
        if (data.steamReview?.steamReviewCount.isNullOrEmpty()) {
            //steam无评价数据，隐藏steam
            steamReviewLayout.visibility = GONE
            // With Steam hidden, the Obnotro card takes a background meant for standing alone. With
            // both shown, each card gets its paired background.
            obnotroReviewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.obnotro_match)
        } else {
            obnotroReviewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.shanguo_yelp_item_bg)
            steamReviewLayout.visibility = VISIBLE
        }
        if (data.obnotroReview?.obnotroReviewCount.isNullOrEmpty()) {
            //杉果评分无评价数据，隐藏杉果
            obnotroReviewLayout.visibility = GONE
            steamReviewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.steam_match)
        } else {
            steamReviewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.steam_yelp_item_bg)
            obnotroReviewLayout.visibility = VISIBLE
        }
        // The whole kit is made visible when at least one panel is not GONE; this block never sets
        // it back to GONE.
        if (obnotroReviewLayout.visibility != GONE || steamReviewLayout.visibility != GONE) {
            visibility = VISIBLE
        }
        // Each listener reads `data` captured from this call, and does nothing when the matching
        // review object is null.
        seeMore.setOnClickListener {
            callBack.clickMoreReview()
        }
        obnotroReviewLayout.setOnClickListener {
            data.obnotroReview?.let { obnotro -> callBack.clickObnotroReview(obnotro) }
        }
        steamReviewLayout.setOnClickListener {
            data.steamReview?.let { steam -> callBack.clickSteamReview(steam) }
        }

        data.obnotroReview?.let {
            // The score string is shown exactly as given, while the stars use its parsed value.
            obnotroScore.text = it.obnotroScore
            // A score that is not a number, such as an empty string, shows 0 stars.
            scoreStar.ratingBarSetObnotroScore(it.obnotroScore.toDoubleOrNull())
            // The count string is followed by a fixed suffix, so "120" shows as "120人评分".
            obnotroReviewNum.text = "${it.obnotroReviewCount}人评分"
        }
        data.steamReview?.let {
            steamReviewNum.text = "${it.steamReviewCount}人评分"
            // Each level group sets its own text colour and icon. The text is the positive rate
            // followed by the level text in double quotes, e.g. `92%"<level text>"`.
            when (it.steamReviewLevelEnum) {
                SteamReviewLevelEnum.POSITIVE,
                SteamReviewLevelEnum.MOSTLY_POSITIVE,
                SteamReviewLevelEnum.OVER_WHILE_POSITIVE,
                SteamReviewLevelEnum.VERY_POSITIVE
                -> {
                    steamReviewDesc.text = "${it.steamPositiveReviewRate}\"${it.steamReviewLevelEnum.text}\""
                    steamReviewDesc.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_60b6e7,
                        )
                    )
                    steamScoreImg.background =
                        ContextCompat.getDrawable(context, R.mipmap.steam_positive_img)
                }

                SteamReviewLevelEnum.Negative,
                SteamReviewLevelEnum.MOSTLY_NEGATIVE,
                SteamReviewLevelEnum.OVER_WHILE_NEGATIVE,
                SteamReviewLevelEnum.VERY_NEGATIVE
                -> {
                    steamReviewDesc.text = "${it.steamPositiveReviewRate}\"${it.steamReviewLevelEnum.text}\""
                    steamReviewDesc.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_E1635E,
                        )
                    )
                    steamScoreImg.background =
                        ContextCompat.getDrawable(context, R.drawable.steam_negative_img)
                }

                SteamReviewLevelEnum.Mixed
                -> {
                    steamReviewDesc.text = "${it.steamPositiveReviewRate}\"${it.steamReviewLevelEnum.text}\""
                    steamReviewDesc.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_FAAD14,
                        )
                    )
                    steamScoreImg.background =
                        ContextCompat.getDrawable(context, R.drawable.review_mixed)
                }

                else -> {
                    // Unlisted levels show the raw enum constant name and keep the colour and icon
                    // left by any earlier call.
                    steamReviewDesc.text = it.steamReviewLevelEnum.name
                }
            }
            // The trend adds an end drawable to the description; an unlisted trend leaves any
            // earlier drawable in place.
            when (it.steamReviewTrend) {
                SteamReviewTrendEnum.TREND_UP
                -> {
                    steamReviewDesc.setDrawableEnd(
                        ContextCompat.getDrawable(
                            context,
                            R.mipmap.steam_yelp_up_img,
                        ),
                    )
                }

                SteamReviewTrendEnum.TREND_DOWN
                -> {
                    steamReviewDesc.setDrawableEnd(
                        ContextCompat.getDrawable(
                            context, R.drawable.steam_yelp_down_img,
                        ),
                    )
                }

                SteamReviewTrendEnum.TREND_NO_CHANGE
                -> {
                    steamReviewDesc.setDrawableEnd(
                        ContextCompat.getDrawable(
                            context, R.drawable.steam_yelp_yi_img,
                        ),
                    )
                }

                else -> {

                }
            }
        }

        // The write-review button is shown only when `showReviewBtn` is true.
        toReviewBtn.visibility = if (data.showReviewBtn) VISIBLE else GONE
        toReviewBtn.setOnClickListener {
            // Visibility is checked when the click happens, so the callback fires only while the
            // button is VISIBLE.
            if (it.visibility == VISIBLE) {
                callBack.clickToReview()
            }
        }
    }

}
