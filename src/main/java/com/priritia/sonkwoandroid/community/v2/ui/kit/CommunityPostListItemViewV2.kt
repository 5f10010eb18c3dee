/*
 * Builds one community post row entirely in code and fills it per item. The init block creates
 * each child view, adds them to this ConstraintLayout, then clones a ConstraintSet, adds
 * constraints and applies it back. display() stores the item and callback in fields and then sets
 * texts, images and visibility. The click listeners created in init read those fields only when
 * tapped, so taps before the first display() do nothing. Tag chips are rebuilt on each display()
 * call through displayLabels and fabricateLabelItemView.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.matchHighLight
import com.obnotro.base.utils.loadRoundedCorners
import com.obnotro.common.bean.Tag
import com.obnotro.common.view.FlowLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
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
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.CommunityPicGroupView
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2
import com.priritia.sonkwoandroid.kit.emoji.translateEmojiInView
import com.priritia.sonkwoandroid.utils.communityPostPraiseIcon

/**
 * Description: 社区帖子列表 Item View 容器。
 * <p>
 * 包含顶部发帖人信息、帖子内容区域以及底部操作信息；
 */
class CommunityPostListItemViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 外部条目数据
    private var data: CommunityListItemData? = null

    // 外部数据回调接口
    private var outerDelegate: CommunityPostListCallbackV2? = null

    // 高亮命中高亮 title 颜色
    private val highLightColorOn: Int by lazy { resources.getCompatColor(R.color.color_ED7C48) }

    // 高亮未命中高亮 title 颜色
    private val highLightColorOff: Int by lazy { resources.getCompatColor(R.color.color_101012) }

    // 作者头像
    private val authorAvatarView: ImageView

    // 作者昵称
    private val authorNameView: TextView

    // 发帖时间(前端可配置)
    private val createTimeView: TextView

    // 作者右侧操作入口(前端可配置显隐)
    private val optionMenuBtn: View

    // 话题
    private val topicView: TextView

    // 标题
    private val titleView: TextView

    // 高质量标签
    private val highQualityPostLabel: ImageView

    // 文字内容
    private val contentView: TextView

    // 图片区域
    private val picsView: CommunityPicGroupView

    // SKU 绑定区域
    private val skuView: CommunityPostItemSkuView

    // 标签区域
    private val labelsView: FlowLayout

    // 底部点赞
    private val praiseBtn: TextView

    // 底部评论
    private val commentsBtn: TextView

    // 底部分享
    private val shareBtn: TextView

    /**
     * Every view here is created and stored once; display() only changes their content and
     * visibility, so one instance can be bound to many items in turn.
     */
    init {
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))

        // A tap on an empty area of the row reports the whole post. The data null check makes taps
        // before display() do nothing.
        setOnClickListener {
            data?.let { cdata ->
                outerDelegate?.onPostClicked(cdata, it)
            }
        }

        // 作者头像装载
        authorAvatarView = AppCompatImageView(context).apply {
            id = generateViewId()
            // The avatar is a fixed 30dp square; display() loads the image into it with a 90f
            // corner radius.
            layoutParams = ConstraintParams(false, false, 30.dp.toInt(), 30.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The avatar starts empty and gets an image only in display().
            setImageDrawable(null)
            setOnClickListener {
                data?.let { cdata ->
                    outerDelegate?.onPostUserClicked(cdata, it)
                }
            }
        }

        // 作者昵称视图装载
        authorNameView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            textLinesLimit(1)
            text = ""
            // Name, time and avatar all send the same onPostUserClicked event, so each of the
            // three counts as a user tap.
            setOnClickListener {
                data?.let { cdata ->
                    outerDelegate?.onPostUserClicked(cdata, it)
                }
            }
        }

        // 发帖时间装载
        createTimeView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams().apply {
                // The name and time views are stacked between the avatar's top and bottom by the
                // name bottom_to_top_of time and time bottom_to_bottom_of avatar constraints set
                // up below.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            setOnClickListener {
                data?.let { cdata ->
                    outerDelegate?.onPostUserClicked(cdata, it)
                }
            }
        }

        // 作者右侧更多信息操作入口装载
        optionMenuBtn = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_three_dot_option))
            // The padding surrounds the three-dot icon, so the view is larger than the icon
            // itself.
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
            setOnClickListener {
                data?.let { cdata ->
                    outerDelegate?.onPostCtxMenuClicked(cdata, it)
                }
            }
        }

        // 话题视图装载
        topicView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams().apply {
                // Caps the topic width at screen width minus 15dp on each side. For example, a
                // 1080px screen at density 3 gives 1080 - 45 * 2 = 990px. A width of 0 or less
                // gives null, and no cap is set.
                var maxWidth: Int? = ScreenUtils.getAppScreenWidth()
                    .let { if (it > 0) it else null }

                maxWidth?.run {
                    // Each 15dp side is rounded to whole pixels before it is doubled.
                    matchConstraintMaxWidth = maxWidth - 15.dp.toInt() * 2
                }
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = ""
            // Replaces the START gravity set a few lines above; the last assignment is the one
            // that stays.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            background = buildShapeRect(R.color.color_F5F5F5, cornersRadiusPx = 4.dp)
            updatePaddings(5.dp.toInt(), 5.dp.toInt())

            // A tap here needs both the bound data and its topic. If there is no topic, the tap is
            // dropped.
            setOnClickListener { view ->
                val cdata = data ?: return@setOnClickListener

                val topic = cdata.topic ?: return@setOnClickListener

                outerDelegate?.onPostTopicClicked(cdata, topic, view)
            }
        }

        // 标题装载
        titleView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // When the topic view is GONE, the title uses this 10dp top margin in place of its
                // normal 10dp gap below the topic.
                goneTopMargin = 10.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // Replaces the CENTER gravity set above, so the title is start-aligned on a single
            // line.
            gravity = Gravity.START
        }

        // 内容视图装载
        contentView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            // Body text is capped at three lines, with 3dp of extra spacing added between lines.
            textLinesLimit(3)
            text = ""
            gravity = Gravity.START
            setLineSpacing(3.dp, 1f)
        }

        // 图片视图装载
        picsView = CommunityPicGroupView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // Used in place of the 10dp gap when contentView, its top anchor, is GONE.
                goneTopMargin = 6.dp.toInt()
            }
        }

        // SKU 视图装载
        skuView = CommunityPostItemSkuView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams().apply {
                // Used when picsView, its top anchor, is GONE.
                goneTopMargin = 10.dp.toInt()
            }
            setOnClickListener {
                data?.let { cdata ->
                    outerDelegate?.onPostSkuClicked(cdata, it)
                }
            }
        }

        // 标签视图装载
        labelsView = FlowLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // Used when skuView is GONE, which display() does when the item has no sku.
                goneTopMargin = 10.dp.toInt()
            }
        }

        // 点赞按钮装载
        praiseBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams().apply {
                goneTopMargin = 10.dp.toInt()
                // praiseBtn is the first view in the horizontal praise, comments, share chain set
                // below; the spread style spaces the three views across the width.
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""

            val pPraised = resources.getCompatColor(R.color.color_ED7C48)
            val pNormal = resources.getCompatColor(R.color.color_8E8E98)
            // Replaces the single text color set a few lines above with a two-color list built
            // from the praised and normal colors. display() sets this view's selected state from
            // hasPraised.
            setTextColor(buildColorSelector(pPraised, pNormal, false))
            gravity = Gravity.CENTER

            updatePaddings(5.dp.toInt(), 5.dp.toInt())

            // The praise icon comes from a shared helper and sits 5dp from the text.
            setDrawableStart(
                communityPostPraiseIcon(),
                5.dp.toInt()
            )

            setOnClickListener {
                data?.let { cdata ->
                    outerDelegate?.onPostPraiseClicked(cdata, it)
                }
            }
        }

        // 评论按钮装载
        commentsBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            gravity = Gravity.CENTER
            updatePaddings(5.dp.toInt(), 5.dp.toInt())
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.ic_post_comment),
                5.dp.toInt()
            )
        }

        // 分享按钮装载
        shareBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            // The share label is fixed here; display() never changes it, unlike the praise and
            // comment counts.
            text = "分享"
            gravity = Gravity.CENTER
            updatePaddings(5.dp.toInt(), 5.dp.toInt())
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.ic_post_share),
                5.dp.toInt()
            )

            setOnClickListener { view ->
                val cdata = data ?: return@setOnClickListener
                outerDelegate?.onPostShareClicked(cdata, view)
            }
        }

        // 高质量标签
        highQualityPostLabel = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(false, false, 35.dp.toInt(), 35.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.community_high_quality_post))
            // Visible at first, but each display() call hides it unless both the callback and the
            // post allow it.
            visibility = View.VISIBLE
        }

        // The views must be added before clone(), because clone copies the constraint data of the
        // children that are currently present.
        addAll(
            authorAvatarView, optionMenuBtn, highQualityPostLabel, authorNameView, createTimeView,
            topicView, titleView, contentView, picsView, skuView, labelsView,
            praiseBtn, commentsBtn, shareBtn
        )

        // The order is clone, edit, then applyTo. The added constraints take effect only when
        // applyTo writes them back to the children.
        ConstraintSet().apply {
            clone(this@CommunityPostListItemViewV2)

            // 优质帖子标签
            end_to_end_of_parent(highQualityPostLabel, 15.dp.toInt())
            // The quality badge is placed 15dp from the end and 45dp from the top. No other view
            // is constrained to it, so it overlaps the header and content rather than taking space
            // in the layout.
            top_to_top_of_parent(highQualityPostLabel, 45.dp.toInt())

            // 列表 Item 头部
            top_to_top_of_parent(authorAvatarView, 10.dp.toInt())
            start_to_start_of_parent(authorAvatarView, 15.dp.toInt())

            top_to_top_of(authorNameView, authorAvatarView, 1.dp.toInt())
            bottom_to_top_of(authorNameView, createTimeView)
            // Places the name between the avatar and the option menu button with a 5dp spacing
            // value. A hidden menu button still acts as the end anchor.
            center_horizontal_of(authorNameView, authorAvatarView, optionMenuBtn, 5.dp.toInt())

            start_to_start_of(createTimeView, authorNameView)
            top_to_bottom_of(createTimeView, authorNameView, 2.dp.toInt())
            bottom_to_bottom_of(createTimeView, authorAvatarView)

            // The 7dp end margin plus the button's own padding keeps the icon away from the edge.
            end_to_end_of_parent(optionMenuBtn, 7.dp.toInt())
            center_vertical_of(optionMenuBtn, authorAvatarView)

            // The topic, title and content below all share the avatar's start line, which is 15dp
            // from the parent.
            top_to_bottom_of(topicView, authorAvatarView, 10.dp.toInt())
            start_to_start_of(topicView, authorAvatarView)

            top_to_bottom_of(titleView, topicView, 10.dp.toInt())
            start_to_start_of(titleView, authorAvatarView)
            end_to_end_of_parent(titleView, 15.dp.toInt())

            top_to_bottom_of(contentView, titleView, 10.dp.toInt())
            start_to_start_of(contentView, titleView)
            end_to_end_of_parent(contentView, 15.dp.toInt())

            top_to_bottom_of(picsView, contentView, 10.dp.toInt())
            fill_horizontal_of_parent(picsView, 15.dp.toInt())

            top_to_bottom_of(skuView, picsView, 10.dp.toInt())
            // Only the start edge of the SKU view is constrained, so it keeps its own width and
            // does not stretch.
            start_to_start_of_parent(skuView, 15.dp.toInt())

            top_to_bottom_of(labelsView, skuView, 10.dp.toInt())
            fill_horizontal_of_parent(labelsView, 15.dp.toInt())

            top_to_bottom_of(praiseBtn, labelsView, 10.dp.toInt())
            // The bottom row sets the total height: everything above, plus the button, plus 10dp
            // to the parent bottom.
            bottom_to_bottom_of_parent(praiseBtn, 10.dp.toInt())
            start_to_start_of_parent(praiseBtn)
            // praise.end to comments.start, comments.start to praise.end, and so on to the parent
            // end form the horizontal chain of the three buttons.
            end_to_start_of(praiseBtn, commentsBtn)

            top_to_top_of(commentsBtn, praiseBtn)
            start_to_end_of(commentsBtn, praiseBtn)
            end_to_start_of(commentsBtn, shareBtn)

            top_to_top_of(shareBtn, praiseBtn)
            start_to_end_of(shareBtn, commentsBtn)
            end_to_end_of_parent(shareBtn)

            applyTo(this@CommunityPostListItemViewV2)
        }
    }

    /**
     * @param highlightKeyWord 帖子列表中需高亮的关键词(主要用于搜索结果高亮展示)，默认无需传入
     */
    fun display(highlightKeyWord: String? = null, data: CommunityListItemData, callback: CommunityPostListCallbackV2) {
        // Both fields are replaced on each call, so listeners always report the most recently
        // bound item and callback.
        this.data = data
        this.outerDelegate = callback

        // user
        data.user.apply {
            // A null or blank avatar URL shows the default head image instead.
            avatar?.takeIf { it.isNotBlank() }?.let {
                authorAvatarView.loadRoundedCorners(it, 90f)
            } ?: authorAvatarView.displayImage(null, R.drawable.base_info_head_img)
            authorNameView.text = nickname
            // When the callback hides the time, the text is also cleared and the view is GONE. The
            // name then chains only against the avatar.
            createTimeView.text = if (callback.getShowPostCreatedTime()) data.createdTime else ""
            createTimeView.visibility = if (callback.getShowPostCreatedTime()) View.VISIBLE else View.GONE
            optionMenuBtn.visibility = if (callback.getShowPostCtxMenu()) View.VISIBLE else View.GONE
        }

        // With a topic, the hot-topic icon is set again on each bind. Without a topic, the view is
        // GONE and the title falls back to its goneTopMargin.
        data.topic?.apply {
            topicView.visibility = View.VISIBLE
            topicView.text = title
            topicView.setDrawableStart(
                resources.getCompatDrawable(R.drawable.ic_hot_topic_normal),
                2.dp.toInt()
            )
        } ?: run {
            topicView.visibility = View.GONE
        }

        // 搜索结果中命中的关键词部分进行高亮展示
        titleView.text = highlightKeyWord?.let {
            // The Elvis operator covers the whole let block, so a null keyword, or a null result
            // from matchHighLight, shows the plain title.
            data.title.matchHighLight(it, highLightColorOn, highLightColorOff)
        } ?: data.title

        // 优质帖子标签
        highQualityPostLabel.visibility =
            if (callback.isParsePostQuality() && data.isHighQualityPost) View.VISIBLE else View.GONE

        // content
        contentView.text = data.content.translateEmojiInView(contentView)

        // Picture layout is handled by picsView, which also receives the callback.
        picsView.display(data, callback)

        // center SKU 信息区域
        data.sku?.let {
            skuView.visibility = View.VISIBLE
            skuView.display(it)
        } ?: kotlin.run {
            skuView.visibility = View.GONE
        }

        displayLabels(data.tags)

        // footer
        praiseBtn.text = if (data.hasPraisedCount) data.praiseCount else "点赞"
        // This selected flag is what the praise button's text color list receives.
        praiseBtn.isSelected = data.hasPraised
        commentsBtn.text = if (data.hasCommentsCount) data.replyCount else "评论"
    }

    private fun displayLabels(labels: List<Tag>) {
        // Recycled rows would otherwise add new chips after the previous item's chips.
        labelsView.removeAllViews()
        // An empty tag list hides the whole flow area, and the praise row then uses its
        // goneTopMargin.
        labelsView.visibility = if (labels.isNotEmpty()) View.VISIBLE else View.GONE
        labels.forEachIndexed { index, tag ->
            fabricateLabelItemView(tag.name).apply({
                // Each listener holds its own tag, but it reads data when tapped, so it reports
                // whichever item is bound at that moment.
                setOnClickListener { view ->
                    data?.let { cdata ->
                        outerDelegate?.onPostLabelClicked(cdata, tag, view)
                    }
                }
            }).run {
                val lp = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Only the first chip has no leading margin. For example, three tags get start
                // margins of 0, 8dp and 8dp, and every chip gets 3dp above and below.
                lp.setMargins(if (index == 0) 0 else 8.dp.toInt(), 3.dp.toInt(), 0, 3.dp.toInt())
                // The lp passed here replaces the layoutParams set inside fabricateLabelItemView.
                labelsView.addView(this, lp)
            }
        }
    }

    /**
     * Builds one rounded grey chip with a # prefix. A null name becomes the text #null, because
     * the string template writes out null.
     */
    private fun fabricateLabelItemView(tagStr: String?): View {
        return AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "#$tagStr"
            // Replaces the START gravity above, so the chip text is centered inside its padding.
            gravity = Gravity.CENTER
            background = buildShapeRect(R.color.color_F5F5F5, cornersRadiusPx = 4.dp)
            updatePaddings(5.dp.toInt(), 4.dp.toInt())
        }
    }
}
