/*
 * A dark topic header: a top spacer, cover image, title with a type icon, view and join counts, a
 * topic-square button and a description that can collapse to three lines. Views are built in
 * property initializers and placed in one ConstraintSet in the second init block. The host calls
 * inflateArea to resize the spacer and display to bind a topic and a callback. The stored topic
 * feeds the square button's click, and showAllDesc tracks whether the description is expanded. A
 * post after binding measures the description and picks its starting state.
 */
package com.priritia.sonkwoandroid.community.topic.kit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryFormattedNumbers
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.updateSize
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData
import com.obnotro.library_common.R as CommonR

class TopicDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until display runs, so clicks on the square button do nothing before binding.
     */
    private var data: CommunityTopicUIData? = null
    private var outerDelegate: TopicDetailUICallback? = null
    /**
     * True when the description has no three-line limit; only setShowAllDesc writes it.
     */
    private var showAllDesc = false

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before any child view below exists and touches only this layout.
     */
    init {
        background = buildShapeRect(R.color.color_2b2c39)
        updatePaddings(bottom = 10.dp.toInt())
    }

    // 占位，默认88dp
    private val topPaddingArea: View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, heightPX = 88.dp.toInt())
    }

    /**
     * Decorative image sized by its background drawable; its bottom edge is tied to the square
     * button in the constraint block.
     */
    private val bgIconView: View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        resources.getCompatDrawable(R.drawable.ic_topic_detail_header)?.let { background = it }
    }

    private val coverImgView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 65.dp.toInt(), heightPX = 65.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
        withCornerByClip()
    }

    /**
     * Later assignments override the earlier ones, so the title ends up start-aligned with font
     * padding on.
     */
    private val titleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_secondary))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        textLinesLimit(2) // 最多2行
        text = ""
        gravity = Gravity.START
        includeFontPadding = true
    }

    /**
     * The parsed color replaces the one set just above; the fallback is used only if parsing
     * throws.
     */
    private val viewsCountView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(CommonR.color.color_101012))
        text = ""
        try {
            setTextColor(Color.parseColor("#A6FFFFFF"))
        } catch (e: Exception) {
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        }
    }

    private val joinCountView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(CommonR.color.color_101012))
        text = ""
        try {
            setTextColor(Color.parseColor("#A6FFFFFF"))
        } catch (e: Exception) {
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        }
    }

    /**
     * INVISIBLE rather than GONE, so it keeps its space before binding; display makes it visible.
     */
    private val topicSquareBtn: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        text = "话题广场"
        gravity = Gravity.CENTER
        updatePaddings(horizontal = 10.dp.toInt(), vertical = 10.dp.toInt())
        TextViewCompat.setCompoundDrawableTintList(this, resources.getCompatColorStateList(R.color.bsc_color_white))
        setDrawableEnd(resources.getCompatDrawable(R.drawable.ic_arrow_right), 7.dp.toInt())
        // Passes the bound topic and the clicked view to the callback; it skips the call when no
        // topic is bound.
        setOnClickListener { view ->
            val topicData = data
            if (topicData != null) {
                outerDelegate?.onClickedTopicSquare(topicData, view)
            }
        }
        visibility = View.INVISIBLE
    }

    private val topicDescView: TextView = AppCompatTextView(context).apply {
        // 简介
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_2XL))
        setTextColor(resources.getCompatColor(CommonR.color.color_101012))
        text = ""
        try {
            setTextColor(Color.parseColor("#A6FFFFFF"))
        } catch (e: Exception) {
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        }
        // 背景
        background = buildShapeRect(R.color.color_252531, cornersRadiusPx = 4.dp)
        // 内容填充
        updatePaddings(horizontal = 10.dp.toInt(), vertical = 8.dp.toInt())
        // 默认隐藏，等数据加载完毕再显示
        visibility = View.INVISIBLE
    }

    /**
     * Its background matches the description's background, and it sits on the description's
     * bottom-end corner, so it covers the end of the last visible line.
     */
    private val toggleShowAllDescBtn: View = AppCompatTextView(context).apply {
        // 展开全部desc
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_2XL))
        setTextColor(resources.getCompatColor(CommonR.color.color_101012))
        text = "...展开"
        try {
            setTextColor(Color.parseColor("#A6FFFFFF"))
        } catch (e: Exception) {
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        }
        // 背景
        background = buildShapeRect(R.color.color_252531)
        updatePaddings(end = 20.dp.toInt())
        setOnClickListener {
            setShowAllDesc(!showAllDesc)
        }
        // Hidden until the post in display finds the description too long.
        visibility = View.GONE
    }

    /**
     * This block must follow every view property above; placed earlier, it would hand addAll views
     * that are not yet initialized.
     */
    init {
        addAll(topPaddingArea, bgIconView, coverImgView, titleView, viewsCountView, joinCountView, topicSquareBtn, topicDescView, toggleShowAllDescBtn)
        ConstraintSet().apply {
            // clone copies the children's current layout params into the set, so the sizes given
            // in ConstraintParams survive applyTo.
            clone(this@TopicDetailHeaderView)
            // 占位
            top_to_top_of_parent(topPaddingArea)
            fill_horizontal_of_parent(topPaddingArea)
            // 背景图
            bottom_to_top_of(bgIconView, topicSquareBtn, -10.dp.toInt())
            end_to_end_of_parent(bgIconView, 25.dp.toInt())
            // 封面
            top_to_bottom_of(coverImgView, topPaddingArea, 10.dp.toInt())
            start_to_start_of_parent(coverImgView, 15.dp.toInt())
            // 标题
            top_to_top_of(titleView, coverImgView)
            // The title hangs between the cover's top and the views count's top, and its start
            // follows the views count's start.
            bottom_to_top_of(titleView, viewsCountView, 2.dp.toInt())
            start_to_start_of(titleView, viewsCountView)
            end_to_end_of_parent(titleView, 15.dp.toInt())
            // 浏览人数
            bottom_to_bottom_of(viewsCountView, coverImgView)
            start_to_end_of(viewsCountView, coverImgView, 10.dp.toInt())
            // 参与人数
            top_to_top_of(joinCountView, viewsCountView)
            start_to_end_of(joinCountView, viewsCountView, 10.dp.toInt())
            // 话题广场
            center_vertical_of(topicSquareBtn, viewsCountView)
            end_to_end_of_parent(topicSquareBtn, 15.dp.toInt())
            // 简介
            top_to_bottom_of(topicDescView, coverImgView, 15.dp.toInt())
            bottom_to_bottom_of_parent(topicDescView, 10.dp.toInt())
            fill_horizontal_of_parent(topicDescView, 15.dp.toInt())
            // 展开更多简介
            end_to_end_of(toggleShowAllDescBtn, topicDescView)
            // The 8dp margin matches the description's vertical padding, so the button lines up
            // with the text's last line.
            bottom_to_bottom_of(toggleShowAllDescBtn, topicDescView, 8.dp.toInt())
            applyTo(this@TopicDetailHeaderView)
        }
    }

    /**
     * 300 works as an effectively open limit when expanded. The toggle button is shown only while
     * collapsed, and it calls this with the opposite state.
     */
    private fun setShowAllDesc(showAll: Boolean) {
        this.showAllDesc = showAll
        topicDescView.textLinesLimit(if (showAll) 300 else 3)
        toggleShowAllDescBtn.visibility = if (!showAll) View.VISIBLE else View.GONE
    }

    /**
     * Sets the spacer's height and both minimum heights (ConstraintLayout's and View's) to the
     * same value, so the header is never shorter than the spacer even when it has no content.
     */
    fun inflateArea(topPaddingPx: Int) {
        topPaddingArea.updateSize(height = topPaddingPx)
        setMinHeight(topPaddingPx)
        minimumHeight = topPaddingPx
    }

    /**
     * Can be called again: it overwrites the stored topic and callback, and the posted measure
     * resets the expanded state.
     */
    fun display(topic: CommunityTopicUIData, callback: TopicDetailUICallback) {
        this.data = topic
        this.outerDelegate = callback
        // 绑定图片，图片默认圆角
        coverImgView.displayImage(topic.coverImgUrl)
        // 标题
        titleView.text = try {
            // Builds icon plus space plus title. If no drawable resolves, it uses a '#' prefix
            // instead, and any throw falls back to a plain "#" plus title string.
            val issueText = SpanUtils()
            val hintDrawable = resources.getCompatDrawable(
                when (topic.topicType) {
                    // 带奖励话题
                    CommunityTopicUIData.TopicTypeEnum.WITH_PRIZES -> R.drawable.ic_hot_topic_prize
                    // 推荐话题
                    CommunityTopicUIData.TopicTypeEnum.WITH_RECOMMEND -> R.drawable.ic_hot_topic_recom
                    // 普通话题
                    else -> R.drawable.ic_topic_normal
                }
            )
            if (hintDrawable != null) {
                issueText.appendImage(hintDrawable, 2).appendSpace(2.dp.toInt())
            } else {
                issueText.append("#")
            }
            issueText.append(topic.title)
            issueText.create()
        } catch (e: Throwable) {
            "#${topic.title}"
        }
        // 话题广场
        topicSquareBtn.visibility = View.VISIBLE
        // 浏览人数
        viewsCountView.text = if (topic.hasViewsCount) "${topic.viewsCount.tryFormattedNumbers()}浏览" else ""
        // INVISIBLE keeps its box, so the title, join count and square button that anchor to it
        // stay in place when there is no count.
        viewsCountView.visibility = if (topic.hasViewsCount) View.VISIBLE else View.INVISIBLE
        // 参与人数
        joinCountView.text = if (topic.hasJoinCount) "${topic.joinCount.tryFormattedNumbers()}参与" else ""
        // Nothing anchors to the join count, so it can collapse to GONE.
        joinCountView.visibility = if (topic.hasJoinCount) View.VISIBLE else View.GONE
        // 描述内容最多显示3行
        topicDescView.visibility = View.VISIBLE
        topicDescView.text = topic.desc
        // Runs after layout so the view has a real width. If both width and measuredWidth are
        // still zero, nothing changes.
        topicDescView.post {
            val shouldWidth = (topicDescView.width.takeIf { it > 0 } ?: topicDescView.measuredWidth.takeIf { it > 0 })
            if (shouldWidth != null) {
                // Estimates line count from the text's single-line width against three lines of
                // space. For example, with 300px of usable width, text 1000px wide exceeds 900, so
                // it collapses with the toggle shown, while 800px stays expanded. An empty
                // description measures 0 and leaves the state as it was.
                val textWidth = shouldWidth - (topicDescView.paddingStart + topicDescView.paddingEnd)
                val iDelegate = topicDescView.paint
                if (iDelegate != null) {
                    val textAllWidth = iDelegate.measureText(topic.desc)
                    if (textAllWidth > 0) {
                        setShowAllDesc(textAllWidth <= textWidth * 3)
                    }
                }
            }
        }
    }

    /**
     * Cuts the text at each layout line end, so every entry holds one displayed line. It returns
     * an empty list when the view has no layout yet.
     */
    private fun getLinesFromTextView(textView: TextView): List<String> {
        val lines = mutableListOf<String>()
        val layout = textView.layout
        var startIndex = 0
        layout?.run {
            for (i in 0 until this.lineCount) {
                val endIndex = this.getLineEnd(i)
                lines.add(textView.text.subSequence(startIndex, endIndex).toString())
                startIndex = endIndex
            }
        }
        return lines
    }

}
