/*
 * Builds one card of a community post list entirely in code, with no layout XML. The init block
 * creates every child view once, adds them, and positions them with a single ConstraintSet.
 * display() then fills those same views from a CommunityListItemData and stores the data and the
 * Callback, so a recycled card shows whichever item was displayed last. Taps on the whole card
 * reach the callback only after display() has run at least once, because before that the stored
 * data is null and the click is ignored. The nested Callback gives default bodies for most
 * CommunityPostListCallbackV2 hooks.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ScreenUtils
import com.obnotro.base.ext.*
import com.obnotro.base.utils.*
import com.obnotro.common.bean.Tag
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.CommunityPicGroupView
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData
import com.priritia.sonkwoandroid.community.v2.CommunityPostListCallbackV2
import com.priritia.sonkwoandroid.kit.emoji.*
import com.priritia.sonkwoandroid.utils.*

class SkuPostListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Null until display() is first called, so the card's click listener does nothing before then;
    // each later call replaces it.
    private var data: CommunityListItemData? = null
    // Set together with data in display() and also handed to picsView, so picture taps reach the
    // same callback.
    private var outerDelegate: Callback? = null

    // Every child view is created once in init and reused on every display() call; only text,
    // visibility, images and selection change afterwards.
    private val authorAvatarView: ImageView
    private val authorNameView: TextView
    private val createTimeView: TextView
    private val topicView: TextView
    private val titleView: TextView
    private val contentView: TextView
    private val picsView: CommunityPicGroupView
    private val skuView: CommunityPostItemSkuView
    private val praiseBtn: TextView
    private val commentsBtn: TextView
    private val shareBtn: TextView

    init {
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))

        // The listener reads data at tap time rather than capturing it, so after a recycled card
        // is displayed again a tap reports the newest item.
        setOnClickListener { view ->
            data?.let {
                outerDelegate?.onPostClicked(it, view)
            }
        }

        authorAvatarView = AppCompatImageView(context).apply {
            // Every child gets a generated id because ConstraintSet links views by id, and clone()
            // rejects children that have no id.
            id = generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 30.dp.toInt(),
                heightPX = 30.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The avatar starts empty; display() later loads either the user's avatar or a default
            // image.
            setImageDrawable(null)
        }

        authorNameView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START or Gravity.LEFT
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            textLinesLimit(1)
            text = ""
        }

        createTimeView = AppCompatTextView(context).apply {
            id = generateViewId()
            // Name and time are linked top-to-bottom between the avatar's top and bottom (see the
            // constraints further down), which makes them a vertical chain beside the avatar.
            layoutParams = ConstraintParams().apply {
                verticalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.START or Gravity.LEFT
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
        }

        topicView = AppCompatTextView(context).apply {
            id = generateViewId()
            // The takeIf guard leaves no max width when the reported screen width is not positive.
            // For example, a 1080 px screen where 15.dp is 45 px gives a max width of 990 px.
            layoutParams = ConstraintParams().apply {
                // Limit the topic to the screen width minus both side margins
                ScreenUtils.getAppScreenWidth()
                    .takeIf { it > 0 }
                    ?.let { matchConstraintMaxWidth = it - 15.dp.toInt() * 2 }
            }
            includeFontPadding = false
            gravity = Gravity.START or Gravity.LEFT
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = ""

            // This assignment replaces the gravity set a few lines above; only the last value
            // applies.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            background = buildShapeRect(
                solidColorId = R.color.color_F5F5F5,
                cornersRadiusPx = 4.dp
            )
            updatePaddings(
                horizontal = 5.dp.toInt(),
                vertical = 5.dp.toInt(),
            )
        }

        titleView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // When topicView is GONE it collapses to a point at the avatar's bottom, and this
                // 10 dp margin replaces the normal one, so the title still sits 10 dp below the
                // avatar.
                goneTopMargin = 10.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""

            // This assignment overrides the CENTER gravity set above, so the title is
            // start-aligned.
            gravity = (Gravity.START or Gravity.LEFT)
        }

        contentView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START or Gravity.LEFT
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(3)
            text = ""

            gravity = (Gravity.START or Gravity.LEFT)
            // Adds 3 dp of extra spacing between lines on top of the normal line height
            // (multiplier 1), and the text is held to at most three lines.
            setLineSpacing(3.dp, 1f)
        }

        picsView = CommunityPicGroupView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // Used instead of the normal top margin only when contentView, the view above, is
                // GONE.
                goneTopMargin = 6.dp.toInt()
            }
        }

        skuView = CommunityPostItemSkuView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams().apply {
                // Used when picsView above is GONE, so the product block keeps a 10 dp gap below
                // the content.
                goneTopMargin = 10.dp.toInt()
            }
        }

        praiseBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams().apply {
                // display() hides skuView when the item has no sku. In that case the action row
                // uses this 10 dp gap below picsView instead of below the sku block.
                goneTopMargin = 10.dp.toInt()
                // praiseBtn is the head of the horizontal chain praise–comments–share, and a chain
                // takes its style from its head, so the three buttons are spread across the full
                // width.
                horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.START or Gravity.LEFT
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""

            // This selector replaces the plain colour set just above. The colour follows
            // isSelected, which display() sets from hasPraised.
            setTextColor(buildColorSelector(
                resources.getCompatColor(R.color.color_ED7C48),
                resources.getCompatColor(R.color.color_8E8E98),
                false,
            ))
            gravity = Gravity.CENTER

            updatePaddings(
                horizontal = 5.dp.toInt(),
                vertical = 5.dp.toInt(),
            )

            setDrawableStart(
                communityPostPraiseIcon(),
                5.dp.toInt(),
            )
        }

        commentsBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START or Gravity.LEFT
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""

            // Overrides the start gravity above, so the label and its icon are centred within the
            // button's padding.
            gravity = Gravity.CENTER

            updatePaddings(
                horizontal = 5.dp.toInt(),
                vertical = 5.dp.toInt(),
            )

            setDrawableStart(
                resources.getCompatDrawable(R.drawable.ic_post_comment),
                5.dp.toInt(),
            )
        }

        shareBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START or Gravity.LEFT
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            // The share label is fixed here, unlike praise and comments, whose text display()
            // rewrites each time.
            text = "分享"

            gravity = Gravity.CENTER
            updatePaddings(
                horizontal = 5.dp.toInt(),
                vertical = 5.dp.toInt(),
            )
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.ic_post_share),
                5.dp.toInt(),
            )
        }

        // Children must be added before the ConstraintSet clones this layout, or clone() would not
        // capture them.
        addAll(
            authorAvatarView,
            authorNameView,
            createTimeView,
            topicView,
            titleView,
            contentView,
            picsView,
            skuView,
            praiseBtn,
            commentsBtn,
            shareBtn,
        )

        // The set is cloned from the current children, then gets all connections, then is applied
        // once at the end; connections made after applyTo would have no effect.
        val set = ConstraintSet()
        set.clone(this)

        set.top_to_top_of_parent(authorAvatarView, 15.dp.toInt())
        set.start_to_start_of_parent(authorAvatarView, 15.dp.toInt())

        // The name is tied to the avatar's top plus 1 dp, and the time to the avatar's bottom, so
        // together they span the 30 dp avatar height.
        set.top_to_top_of(authorNameView, authorAvatarView, 1.dp.toInt())
        set.bottom_to_top_of(authorNameView, createTimeView)
        set.start_to_end_of(authorNameView, authorAvatarView, 5.dp.toInt())
        set.end_to_end_of_parent(authorNameView, 15.dp.toInt())

        set.start_to_start_of(createTimeView, authorNameView)
        set.top_to_bottom_of(createTimeView, authorNameView, 2.dp.toInt())
        set.bottom_to_bottom_of(createTimeView, authorAvatarView)

        // The body column runs downward: topic, title, content, pictures, sku, then the action
        // row. Each view is 10 dp below the previous one unless that one is GONE.
        set.top_to_bottom_of(topicView, authorAvatarView, 10.dp.toInt())
        set.start_to_start_of(topicView, authorAvatarView)

        set.top_to_bottom_of(titleView, topicView, 10.dp.toInt())
        set.start_to_start_of(titleView, authorAvatarView)
        set.end_to_end_of_parent(titleView, 15.dp.toInt())

        set.top_to_bottom_of(contentView, titleView, 10.dp.toInt())
        set.start_to_start_of(contentView, titleView)
        set.end_to_end_of_parent(contentView, 15.dp.toInt())

        set.top_to_bottom_of(picsView, contentView, 10.dp.toInt())
        set.fill_horizontal_of_parent(picsView, 15.dp.toInt())

        set.top_to_bottom_of(skuView, picsView, 10.dp.toInt())
        set.start_to_start_of_parent(skuView, 15.dp.toInt())

        set.top_to_bottom_of(praiseBtn, skuView, 10.dp.toInt())
        // The bottom of the whole card is set by the action row, 10 dp above the parent's bottom
        // edge.
        set.bottom_to_bottom_of_parent(praiseBtn, 10.dp.toInt())
        set.start_to_start_of_parent(praiseBtn)
        // Each button's start and end point at its neighbours, which forms the chain that
        // praiseBtn heads.
        set.end_to_start_of(praiseBtn, commentsBtn)

        set.top_to_top_of(commentsBtn, praiseBtn)
        set.start_to_end_of(commentsBtn, praiseBtn)
        set.end_to_start_of(commentsBtn, shareBtn)

        set.top_to_top_of(shareBtn, praiseBtn)
        set.start_to_end_of(shareBtn, commentsBtn)
        set.end_to_end_of_parent(shareBtn)

        set.applyTo(this)
    }

    fun display(
        data: CommunityListItemData,
        callback: Callback,
    ) {
        this.data = data
        this.outerDelegate = callback

        // A blank or whitespace-only avatar string falls back to the default head image instead of
        // trying to load it.
        data.user.run {
            avatar.takeIf { it.isNotBlank() }?.let {
                authorAvatarView.loadRoundedCorners(
                    data = it,
                    roundDp = 90f,
                )
            } ?: run {
                authorAvatarView.displayImage(
                    resId = R.drawable.base_info_head_img,
                )
            }
            authorNameView.text = nickname
        }

        createTimeView.text = data.createdTime
        // The time is made visible on every call, so a recycled card always shows it.
        createTimeView.visibility = View.VISIBLE


        // A null topic hides topicView, and the title then moves up via its gone margin. Otherwise
        // the text and the topic icon are set again on every call.
        data.topic?.let {
            topicView.visibility = View.VISIBLE
            topicView.text = it.title
            topicView.setDrawableStart(
                topicView.resources.getCompatDrawable(R.drawable.ic_hot_topic_normal),
                2.dp.toInt(),
            )
        } ?: run {
            topicView.visibility = View.GONE
        }

        titleView.text = data.title
        // The emoji translation is given contentView itself, so the result is prepared for that
        // view rather than being a plain copy of the content.
        contentView.text = data.content.translateEmojiInView(contentView)

        // picsView receives the stored callback. Its picture taps end in onPostPicClicked, which
        // Callback forwards to onPostClicked by default.
        picsView.display(
            data = data,
            callbackV2 = outerDelegate,
        )

        // A missing sku hides skuView, and praiseBtn then uses its gone margin below the pictures.
        data.sku?.let {
            skuView.visibility = View.VISIBLE
            skuView.display(it)
        } ?: run {
            skuView.visibility = View.GONE
        }

        // When hasPraisedCount is false the button shows the fixed label instead of the count
        // string; praiseCount is used as ready-made text.
        praiseBtn.text = if (data.hasPraisedCount) {
            data.praiseCount
        } else {
            "点赞"
        }
        // Selection switches the praise text to the other colour in the selector built in init,
        // and is refreshed on every display.
        praiseBtn.isSelected = data.hasPraised

        // Works like the praise button: replyCount is shown only when hasCommentsCount is true,
        // and otherwise the fixed label is shown.
        commentsBtn.text = if (data.hasCommentsCount) {
            data.replyCount
        } else {
            "评论"
        }
    }

    // Default bodies for the CommunityPostListCallbackV2 hooks this card uses: user, menu, topic,
    // sku, label, praise and share taps do nothing unless overridden.
    interface Callback : CommunityPostListCallbackV2 {
        /**
         * Returns true, which asks for the creation time to be shown; display() shows it on every
         * call.
         */
        override fun getShowPostCreatedTime(): Boolean = true

        override fun onPostUserClicked(item: CommunityListItemData, view: View) {}
        override fun onPostCtxMenuClicked(item: CommunityListItemData, view: View) {}
        /**
         * Treats a tap on any picture as a tap on the whole post. clickIndex is not used here, so
         * every picture gives the same result.
         */
        override fun onPostPicClicked(item: CommunityListItemData, clickIndex: Int, view: View) {
            onPostClicked(item, view)
        }

        override fun onPostTopicClicked(
            item: CommunityListItemData,
            topic: CommunityTopicUIData,
            view: View,
        ) {
        }

        override fun onPostSkuClicked(item: CommunityListItemData, view: View) {}
        override fun onPostLabelClicked(item: CommunityListItemData, tag: Tag, view: View) {}
        override fun onPostPraiseClicked(item: CommunityListItemData, view: View) {}
        override fun onPostShareClicked(item: CommunityListItemData, view: View) {}
    }
}
