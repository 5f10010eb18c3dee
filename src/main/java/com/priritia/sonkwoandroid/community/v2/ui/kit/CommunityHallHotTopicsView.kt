/*
 * Shows a fixed header and a list of hot topics. The header is an icon plus an "all topics" link;
 * tapping the link posts a tracking event and opens TopicSquareActivity. Below it sits a rounded
 * grey vertical list. inflate stores the HeaderUICallback and rebuilds the list: it removes every
 * row, then builds one TextView per topic. Repeated calls therefore replace the rows instead of
 * appending. Each row reads outerDelegate when clicked and passes its topic data and the clicked
 * view to onHotTopicClicked.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R as BscR
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.community.activity.TopicSquareActivity
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData

class CommunityHallHotTopicsView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * Null until inflate runs, so a row click before then does nothing.
     */
    private var outerDelegate: CommunityHallHeaderView.HeaderUICallback? = null

    /**
     * A null title becomes an empty string. The topic-type icon is drawn at the start with a 2dp
     * gap. The 7dp top padding spaces the rows apart.
     */
    private fun buildTopicItemView(data: CommunityTopicUIData): TextView {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams =
                LinearParams(
                )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(BscR.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(BscR.color.color_101012))
            textLinesLimit(1)
            text = data.title ?: ""
            // Replaces the START gravity set above, centring the text vertically as well.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(
                top = 7.dp.toInt(),
            )
            setDrawableStart(
                drawable = resources.getCompatDrawable(data.topicTypeIcon),
                padding = 2.dp.toInt(),
            )
            // The delegate is read at click time, so rows built earlier report to the latest
            // callback passed to inflate.
            setOnClickListener {
                outerDelegate?.onHotTopicClicked(
                    data,
                    it,
                )
            }
        }
    }

    /**
     * The background has a 4dp corner radius. With 7dp top padding here and 7dp top padding on
     * each row, the first row's text starts 14dp below the top edge of the grey background.
     */
    private val topicListView: ViewGroup =
        LinearLayout(ctx)
            .apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                orientation = LinearLayout.VERTICAL

                background =
                    buildShapeRect(
                        R.color.color_F5F5F5,
                        cornersRadiusPx = 4.dp,
                    )

                updatePaddings(
                    start = 10.dp.toInt(),
                    top = 7.dp.toInt(),
                )
            }

    init {
        /* 标题的 icon */
        val titleIconView =
            AppCompatImageView(ctx)
                .apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintParams()

                    // CENTER_INSIDE keeps the whole icon visible within its bounds, scaling it
                    // down only if it is too large.
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setImageDrawable(resources.getCompatDrawable(R.mipmap.ic_hot_topic))
                }
        /* 标题 */
        val titleView =
            AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(BscR.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(R.color.color_8E8E98))
                text = "全部话题"
                // Overrides the START gravity set above; the last assignment wins.
                gravity = Gravity.CENTER
                updatePaddings(
                    start = 10.dp.toInt(),
                    top = 5.dp.toInt(),
                )
                setDrawableEnd(
                    drawable = resources.getCompatDrawable(R.drawable.ic_arrow_right),
                    padding = 7.dp.toInt(),
                )
                setOnClickListener {
                    // The page node is attached to this same view before the click event is posted
                    // from it.
                    Tracker.setTrackNode(this, TrackNode("page_name" to "co_ho"))
                    Tracker.postTrack(this, "co_tot_click")

                    TopicSquareActivity.launch(ctx)
                }
            }

        addAll(
            titleIconView,
            titleView,
            topicListView,
        )

        // The icon is anchored to the parent start and centred vertically on the title. The title
        // sits at the top end. The list starts 5dp below the title and spans the full width.
        ConstraintSet().let { constraintSet ->
            constraintSet.clone(this)
            // 标题 title
            constraintSet.center_vertical_of(titleIconView, titleView)
            constraintSet.start_to_start_of_parent(titleIconView)
            constraintSet.top_to_top_of_parent(titleView)
            constraintSet.end_to_end_of_parent(titleView)
            // 话题列表
            constraintSet.top_to_bottom_of(topicListView, titleView, 5.dp.toInt())

            constraintSet.fill_horizontal_of_parent(topicListView)

            constraintSet.applyTo(this)
        }
    }

    fun inflate(
        topicList: List<CommunityTopicUIData>,
        callback: CommunityHallHeaderView.HeaderUICallback,
    ) {
        outerDelegate = callback
        inflateTopicList(topicList)
    }

    /**
     * removeAllViews runs first so each call fully replaces the rows. An empty list leaves only
     * the padded grey background.
     */
    private fun inflateTopicList(topicList: List<CommunityTopicUIData>) {
        topicListView.run {
            removeAllViews()
            topicList.forEach {
                addView(buildTopicItemView(it))
            }
        }
    }

    companion object
}
