/*
 * Builds one row of a community post list entirely in code. The row has a header with an optional
 * list title and sorting option, then a title, content with the author profile, an optional
 * product card, a picture group and topic tags, and ends with a footer holding praise, date and
 * reply count. The constructor creates the children once, gives each a generated id and places
 * them with a single ConstraintSet. display() then binds a CommunityListItemData and a
 * CommunityListCallback. The listeners set in the constructor read the data and callback fields at
 * tap time, so a reused row reports the item it last displayed, and before the first display()
 * those taps are ignored.
 */
package com.priritia.sonkwoandroid.community.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.bean.Tag
import com.obnotro.common.view.FlowLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R as CommonR
import com.priritia.R
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * The bound item and its callback both start as null and are replaced on every display() call,
 * which is why each listener guards with data?.let before calling outerDelegate.
 */
class CommunityListItemView: ConstraintLayout {

    /**
     *
     * 已显示数据
     */
    private var data: CommunityListItemData? = null

    /**
     *
     * 已注册外层回调接口
     */
    private var outerDelegate: CommunityListCallback? = null

    /**
     *
     * 列表标题
     */
    private val listTitleView: TextView

    /**
     *
     * 排序选项
     */
    private val sortingOptionView: TextView

    /**
     *
     * 标题
     */
    private val titleView: TextView

    /**
     *
     * 正文
     */
    private val contentWithProfileView: ContentWithUserProfileTextView

    /**
     *
     * 商品
     */
    private val skuView: SimplePLPItemView

    /**
     *
     * 缩略图组
     */
    private val picsView: CommunityPicGroupView

    /**
     *
     * 话题标签
     */
    private val tagsView: FlowLayout

    /**
     *
     * 赞(赞数)
     */
    private val praiseView: TextView

    /**
     *
     * 日期
     */
    private val dateView: TextView

    /**
     *
     * 回帖数
     */
    private val commentsCountView: TextView

    /**
     * Children are created first, then added to this layout, then constrained, because the
     * ConstraintSet below is cloned from the children that already exist.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        background = ColorDrawable(
            resources.getCompatColor(R.color.bsc_color_white)
        )
        // The whole-row tap reads data and outerDelegate when it fires instead of capturing them,
        // so this listener, set once, stays correct after the row is rebound.
        setOnClickListener { view ->
            data?.let { outerDelegate?.onPostClicked(it, view) }
        }
        // Hidden until display() receives a non-empty list title. Where this block assigns text
        // size and gravity twice, the later assignment is the one in effect.
        listTitleView = AppCompatTextView(
            context
        ).apply {
            // ConstraintSet addresses views by id, and clone() throws for a child without one, so
            // every child created here gets a generated id.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // Used when sortingOptionView is gone. The option then collapses to a point at the
                // parent end with zero margin, so this title ends 10dp from the parent edge
                // instead of 10dp before the option.
                goneEndMargin = 10.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(
                resources.getDimensionPixelSize(
                    CommonR.dimen.bsc_title_list_item
                )
            )
            setTextColor(
                resources.getCompatColor(
                    CommonR.color.color_101012
                )
            )
            textBold()
            textLinesLimit(1)
            text = ""
            textSizePx(resources.getDimensionPixelSize(R.dimen.sp_16))
            gravity = Gravity.START
            visibility = View.GONE
        }
        // Starts gone and is shown only when display() gets a non-empty sorting option.
        sortingOptionView = AppCompatTextView(
            context
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(
                resources.getDimensionPixelSize(
                    CommonR.dimen.bsc_content_L
                )
            )
            setTextColor(
                resources.getCompatColor(
                    R.color.color_8E8E98
                )
            )
            text = ""
            updatePaddings(
                null,
                3.dp.toInt(),
                15.dp.toInt(),
                null,
                8.dp.toInt()
            )
            gravity = Gravity.CENTER
            setDrawableEnd(
                resources.getCompatDrawable(R.drawable.review_selet)
            )
            // Reports the currently bound item together with the tapped view.
            setOnClickListener { view ->
                data?.let { outerDelegate?.onPostSortingOptionClicked(it, view) }
            }
            visibility = View.GONE
        }
        titleView = AppCompatTextView(
            context
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // When listTitleView is gone it collapses onto the parent top, so this margin
                // leaves the title 12dp below the row top. When it is visible, the title sits 10dp
                // plus the list title height plus 12dp down.
                goneTopMargin = 12.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(
                resources.getDimensionPixelSize(
                    CommonR.dimen.bsc_title_primary
                )
            )
            setTextColor(
                resources.getCompatColor(
                    CommonR.color.color_101012
                )
            )
            textBold()
            textLinesLimit(2)
            text = ""
            gravity = Gravity.START
        }
        contentWithProfileView = ContentWithUserProfileTextView(
            context = context
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }
        skuView = SimplePLPItemView(
            context = context
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // Applies when contentWithProfileView is gone. The content then collapses to the
                // title's bottom, so the product card keeps the same 6dp gap under the title.
                goneTopMargin = 6.dp.toInt()
            }
            background = buildShapeRect(
                R.color.color_F5F5F5,
                null,
                2.dp,
                floatArrayOf(0f, 0f, 0f, 0f),
                1.dp.toInt(),
                R.color.color_EBEBEB
            )
        }
        picsView = CommunityPicGroupView(
            context = context
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // For a post without a product, skuView is gone and collapses to the content's
                // bottom, so the pictures still start 6dp below the content.
                goneTopMargin = 6.dp.toInt()
            }
        }
        tagsView = FlowLayout(
            context
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // The same rule applies if the picture group is gone: the tags then start 8dp
                // below the point where it collapses.
                goneTopMargin = 8.dp.toInt()
            }
        }
        praiseView = AppCompatTextView(
            context
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(
                resources.getDimensionPixelSize(
                    CommonR.dimen.bsc_content_simple
                )
            )
            setTextColor(
                resources.getCompatColor(
                    R.color.color_8E8E98
                )
            )
            text = ""
            gravity = Gravity.CENTER
            updatePaddings(
                5.dp.toInt(),
                3.dp.toInt()
            )
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.selector_post_like),
                2.dp.toInt()
            )
            background = buildShapeRect(
                R.color.color_F6F7FB,
                null,
                90.dp
            )
            // Like the row tap, this reads the bound item at tap time and passes the praise view
            // so the caller can update it.
            setOnClickListener { view ->
                data?.let { outerDelegate?.onPostPraiseClicked(it, view) }
            }
        }
        dateView = AppCompatTextView(
            context
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(
                resources.getDimensionPixelSize(
                    CommonR.dimen.bsc_content_simple
                )
            )
            setTextColor(
                resources.getCompatColor(
                    R.color.color_8E8E98
                )
            )
            text = ""
        }
        commentsCountView = AppCompatTextView(
            context
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(
                resources.getDimensionPixelSize(
                    CommonR.dimen.bsc_content_simple
                )
            )
            setTextColor(
                resources.getCompatColor(
                    R.color.color_8E8E98
                )
            )
            text = ""
            gravity = Gravity.CENTER
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.call_msg_img),
                2.dp.toInt()
            )
        }
        // Adds all ten children before the ConstraintSet is built, since clone() copies
        // constraints only for views already in this layout.
        addAll(
            listTitleView,
            sortingOptionView,
            titleView,
            contentWithProfileView,
            skuView,
            picsView,
            tagsView,
            praiseView,
            dateView,
            commentsCountView
        )
        // The set starts from the children's current layout params and overrides their
        // constraints. Nothing changes on screen until applyTo() runs at the end of this block.
        ConstraintSet().apply {
            clone(this@CommunityListItemView)
            top_to_top_of_parent(listTitleView, 10.dp.toInt())
            start_to_start_of_parent(listTitleView, 15.dp.toInt())
            end_to_start_of(listTitleView, sortingOptionView, 10.dp.toInt())

            top_to_top_of_parent(sortingOptionView, 10.dp.toInt())
            end_to_end_of_parent(sortingOptionView, 8.dp.toInt())

            // The vertical stack is a chain of top-to-bottom links: list title, title, content,
            // product, pictures, tags, then praise. Each margin is the gap used when both
            // neighbours are visible.
            top_to_bottom_of(titleView, listTitleView, 12.dp.toInt())
            fill_horizontal_of_parent(titleView, 15.dp.toInt())

            top_to_bottom_of(contentWithProfileView, titleView, 6.dp.toInt())
            fill_horizontal_of_parent(contentWithProfileView, 15.dp.toInt())

            top_to_bottom_of(skuView, contentWithProfileView, 6.dp.toInt())
            fill_horizontal_of_parent(skuView, 15.dp.toInt())

            top_to_bottom_of(picsView, skuView, 6.dp.toInt())
            fill_horizontal_of_parent(picsView, 15.dp.toInt())

            top_to_bottom_of(tagsView, picsView, 8.dp.toInt())
            fill_horizontal_of_parent(tagsView, 15.dp.toInt())

            top_to_bottom_of(praiseView, tagsView, 8.dp.toInt())
            // Praise is the only child tied to the parent bottom, which closes the vertical chain
            // 11dp above the row's bottom edge.
            bottom_to_bottom_of_parent(praiseView, 11.dp.toInt())
            // Aligning with titleView's start reuses its 15dp inset instead of repeating the
            // margin.
            start_to_start_of(praiseView, titleView)

            // Comments and date are centred on the praise view and placed from the right edge:
            // comments sit 15dp from the end and the date 8dp before them, so a longer reply count
            // pushes the date left.
            center_vertical_of(commentsCountView, praiseView)
            end_to_end_of_parent(commentsCountView, 15.dp.toInt())

            center_vertical_of(dateView, praiseView)
            end_to_start_of(dateView, commentsCountView, 8.dp.toInt())

            applyTo(this@CommunityListItemView)
        }
    }

    /**
     * 显示数据
     *
     * @param data 数据
     * @param callback [CommunityListCallback]
     */
    fun display(
        data: CommunityListItemData,
        callback: CommunityListCallback
    ) {
        // Stored before any child is bound, because the listeners created here and in the
        // constructor read these fields when tapped.
        this.data = data
        outerDelegate = callback

        // Null and empty both hide the list title. For example, listTitle = "" leaves it GONE, and
        // the title falls back to its 12dp gone margin.
        data.listTitle?.takeIf { it.isNotEmpty() }?.let {
            listTitleView.text = it
            listTitleView.visibility = View.VISIBLE
        } ?: kotlin.run {
            listTitleView.visibility = View.GONE
        }
        // The same rule applies to the sorting option. Hiding it lets the list title use its gone
        // end margin.
        data.sortingOption?.takeIf { it.isNotEmpty() }?.let {
            sortingOptionView.text = it
            sortingOptionView.visibility = View.VISIBLE
        } ?: kotlin.run {
            sortingOptionView.visibility = View.GONE
        }
        titleView.text = data.title
        // The lambda reads this.data at tap time rather than the parameter, matching the other
        // listeners.
        contentWithProfileView.display(data) { v ->
            this.data?.let { outerDelegate?.onPostUserClicked(it, v) }
        }
        // A post without a product hides the card. On a tap, the callback reports the post and the
        // tapped view, ignoring the PLPItemUIData it receives.
        data.sku?.let {
            skuView.visibility = View.VISIBLE
            skuView.display(it, object : PLPCallback {
                override fun onItemClicked(item: PLPItemUIData, view: View) {
                    this@CommunityListItemView.data?.let { d ->
                        outerDelegate?.onPostSkuClicked(d, view)
                    }
                }
            })
        } ?: kotlin.run {
            skuView.visibility = View.GONE
        }
        // The picture group reports taps through the post list callback; only its picture tap is
        // passed on to this row's callback.
        picsView.display(data, object : CommunityPostListCallbackV2 {
            override fun getShowPostCreatedTime() = true
            override fun onPostClicked(item: CommunityListItemData, view: View) {}
            override fun onPostPraiseClicked(item: CommunityListItemData, view: View) {}
            override fun onPostShareClicked(item: CommunityListItemData, view: View) {}
            override fun onPostCtxMenuClicked(item: CommunityListItemData, view: View) {}
            override fun onPostTopicClicked(item: CommunityListItemData, topic: CommunityTopicUIData, view: View) {}
            override fun onPostUserClicked(item: CommunityListItemData, view: View) {}
            override fun onPostSkuClicked(item: CommunityListItemData, view: View) {}
            override fun onPostLabelClicked(item: CommunityListItemData, tag: Tag, view: View) {}
            // Forwards to the callback passed into this call rather than outerDelegate. Both refer
            // to the same object here, since outerDelegate was set to it above.
            override fun onPostPicClicked(item: CommunityListItemData, clickIndex: Int, view: View) =
                callback.onPostPicClicked(item, clickIndex, view)
        })
        displayTags(data.tags)
        // The label is the praise-state text followed by the count. For example, hasPraised = true
        // with praiseCount 12 gives "已赞12", otherwise "赞12".
        praiseView.text = (if (data.hasPraised) "已赞" else "赞") + data.praiseCount
        // The selected state follows hasPraised, so a state-dependent start drawable can change
        // with it.
        praiseView.isSelected = data.hasPraised
        dateView.text = data.createdTime
        // Date and reply count are shown exactly as the data provides them, with no formatting
        // here.
        commentsCountView.text = data.replyCount

    }

    /**
     * Rebuilds the tag views on every bind, so a recycled row never keeps tags from a previous
     * post.
     */
    private fun displayTags(list: List<Tag>) {
        tagsView.removeAllViews()
        // An empty list hides the tag row, and the praise view then hangs 8dp below the point
        // where the row collapses.
        tagsView.visibility = if (list.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        list.forEachIndexed { index, tag ->
            val tagView = fabricateTagItemView(tag.name).apply {
                // Each tag view reports the bound post plus the Tag captured for that view, so
                // taps identify which tag was hit.
                setOnClickListener { view ->
                    this@CommunityListItemView.data?.let {
                        outerDelegate?.onPostTagClicked(
                            it,
                            tag,
                            view
                        )
                    }
                }
            }
            tagsView.addView(
                tagView,
                FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    // Only the first tag has no start margin. For three tags the start margins are
                    // 0, 8 and 8dp, each with 3dp above and below.
                    val marginStart = if (index == 0) {
                        0
                    } else{
                        8.dp.toInt()
                    }
                    setMargins(marginStart, 3.dp.toInt(), 0, 3.dp.toInt())
                }
            )
        }
    }

    /**
     * Builds one tag chip whose text is the name prefixed with '#'. For example, "news" becomes
     * "#news".
     */
    private fun fabricateTagItemView(tagStr: String?): View {
        return AppCompatTextView(
            context
        ).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(
                resources.getDimensionPixelSize(
                    CommonR.dimen.bsc_content_simple
                )
            )
            setTextColor(
                resources.getCompatColor(
                    R.color.color_8E8E98
                )
            )
            text = "#$tagStr"
            gravity = Gravity.CENTER
            background = buildShapeRect(
                R.color.color_F6F7FB,
                null,
                1.dp
            )
            updatePaddings(
                4.dp.toInt(),
                2.dp.toInt()
            )
        }
    }

}
