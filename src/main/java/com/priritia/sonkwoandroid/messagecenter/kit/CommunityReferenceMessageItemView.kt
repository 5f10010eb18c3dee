/*
 * Builds a message-center list row entirely in code: an avatar, a nickname with the time beside
 * it, a main text line, a deleted label that shares that line's slot, and a quoted text marked by
 * a vertical bar, followed by a divider. The init block creates the views, adds them and wires
 * their constraints once; `inflate` then binds one `MessageCenterUIData` and a callback, and
 * chooses texts and visibility by the callback's `msgSection`. The avatar, name and row click
 * listeners read `msgData` and `outerDelegate` only when tapped, so they stay silent until
 * `inflate` has run and always report the most recently bound message.
 */
package com.priritia.sonkwoandroid.messagecenter.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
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
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of
import com.obnotro.common.widget.dsl.getCompatColor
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
import com.obnotro.library_common.R
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.messagecenter.adapter.CommonMessageAdapter
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData
import com.priritia.sonkwoandroid.messagecenter.bean.MessageSectionEnum

class CommunityReferenceMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Bound data and receiver for clicks, set together by `inflate`; while both are null every
     * click listener returns without calling anything.
     */
    private var msgData : MessageCenterUIData? = null
    private var outerDelegate : CommonMessageAdapter.Callback? = null

    private val userHeader : ImageView
    private val userName : TextView
    private val time : TextView
    private val commentContent : TextView
    private val deletedMark : TextView

    private val relationLine : View
    private val relationCommentContent : TextView

    private val splitLine : View

    init {
        layoutParams = viewGroupParams(true)

        userHeader = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 40.dp.toInt(), heightPX = 40.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
            // The click is dropped when no message is bound or the message has no
            // `outsideUserData`; otherwise the user, the whole message and the tapped view go to
            // `onClickedUserArea`.
            setOnClickListener { view ->
                (msgData ?: return@setOnClickListener).apply {
                    outsideUserData.let {
                        outerDelegate?.onClickedUserArea(it ?: return@setOnClickListener, this, view)
                    }
                }
            }
        }

        userName = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                matchConstraintMaxWidth = 200.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Same routing as the avatar, so tapping either the picture or the nickname reaches
            // `onClickedUserArea` with the same arguments.
            setOnClickListener { view ->
                (msgData ?: return@setOnClickListener).apply {
                    outsideUserData.let {
                        outerDelegate?.onClickedUserArea(it ?: return@setOnClickListener, this, view)
                    }
                }
            }
        }

        time = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            text = ""
        }

        commentContent = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(2)
            text = ""
        }

        // Starts hidden and only appears for deleted comments or replies; `inflate` replaces this
        // default text with a section-specific one.
        deletedMark = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            text = "该内容已删除"
            updatePaddings(6.dp.toInt(), 5.dp.toInt())
            background = bgWithCorner(com.priritia.R.color.color_F5F5F5, 2.dp)
            ObnotroUIUtil.hide(this)
        }

        // A 2dp-wide bar whose height is matched to constraints, with a 19dp minimum, drawn beside
        // the quoted text.
        relationLine = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true, widthPX = 2.dp.toInt()).apply {
                matchConstraintMinHeight = 19.dp.toInt()
            }
            background = buildShapeRect(com.priritia.R.color.color_C9C7CF)
        }

        relationCommentContent = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
            textLinesLimit(2)
            text = ""
        }

        splitLine = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(com.priritia.R.color.color_F5F5F5))
        }

        // Children must be added, with their generated ids, before `clone`, because the
        // `ConstraintSet` copies and later applies constraints only for children that already
        // exist by id.
        addAll(userHeader, userName, time, commentContent, relationLine, relationCommentContent, deletedMark, splitLine)

        ConstraintSet().apply {
            clone(this@CommunityReferenceMessageItemView)

            top_to_top_of_parent(userHeader, 15.dp.toInt())
            start_to_start_of_parent(userHeader, 15.dp.toInt())

            top_to_top_of(userName, userHeader, 2.dp.toInt())
            start_to_end_of(userName, userHeader, 10.dp.toInt())

            start_to_end_of(time, userName, 10.dp.toInt())
            // The time sits 10dp after the nickname and is vertically centered on it, so the two
            // read as one header line.
            center_vertical_of(time, userName)

            top_to_bottom_of(commentContent, userName, 10.dp.toInt())
            start_to_start_of(commentContent, userName)
            end_to_end_of_parent(commentContent, 15.dp.toInt())

            // The deleted label is centered on `commentContent` and shares its start, so it takes
            // that line's place; this is why `inflate` makes `commentContent` invisible rather
            // than hiding it.
            center_vertical_of(deletedMark, commentContent)
            start_to_start_of(deletedMark, commentContent)

            top_to_bottom_of(relationCommentContent, commentContent, 12.dp.toInt())
            // Indented 12dp from the main text's start, leaving room for `relationLine`, which is
            // anchored at that same start.
            start_to_start_of(relationCommentContent, commentContent, 12.dp.toInt())
            end_to_end_of_parent(relationCommentContent, 15.dp.toInt())

            // Stretches the bar along `relationCommentContent`'s vertical span with a 3dp margin,
            // so it grows with a one- or two-line quote.
            fill_vertical_of(relationLine, relationCommentContent, relationCommentContent, 3.dp.toInt())
            start_to_start_of(relationLine, commentContent)

            // The divider hangs 25dp below the quoted text and starts at the text column, not
            // under the avatar.
            top_to_bottom_of(splitLine, relationCommentContent, 25.dp.toInt())
            start_to_start_of(splitLine, commentContent)
            end_to_end_of_parent(splitLine)

            applyTo(this@CommunityReferenceMessageItemView)
        }
    }

    /**
     * Stores the message and callback for the click listeners, then fills the header and two
     * `when` blocks keyed on the same `msgSection`: the first sets the main line and deleted
     * label, the second the quoted text.
     */
    fun inflate(data: MessageCenterUIData,callback: CommonMessageAdapter.Callback) {
        msgData = data
        outerDelegate = callback
        val msgSection = callback.msgSection
        // A missing avatar URL becomes an empty string, and the bundled head image is used both
        // while loading and on error.
        userHeader.loadCircleCrop(
            data.outsideUserData?.avatar.orEmpty(),
            placeholderResId = com.priritia.R.drawable.base_info_head_img,
            errorResId = com.priritia.R.drawable.base_info_head_img
        )
        userName.text = data.outsideUserData?.nickname.orEmpty()
        time.text = data.displayCommunityMsgTime

        when (msgSection) {
            MessageSectionEnum.COMMENT -> {
                // Only an explicit `true` counts as deleted; a null `comment` or `isDeleted` falls
                // to the normal branch.
                if (data.comment?.isDeleted == true) {
                    ObnotroUIUtil.visible(deletedMark)
                    deletedMark.text = "该评论已删除"
                    ObnotroUIUtil.inVisible(commentContent)
                } else {
                    ObnotroUIUtil.visible(commentContent)
                    commentContent.text = "评论了你：${data.comment?.commentContent}"
                    ObnotroUIUtil.hide(deletedMark)
                }
            }
            MessageSectionEnum.REPLY -> {
                if (data.reply?.isDeleted == true) {
                    ObnotroUIUtil.visible(deletedMark)
                    deletedMark.text = "该回复已删除"
                    commentContent.text = ""
                    ObnotroUIUtil.inVisible(commentContent)
                } else {
                    ObnotroUIUtil.visible(commentContent)
                    commentContent.text = "回复了你的评论：${data.reply?.replyContent}"
                    ObnotroUIUtil.hide(deletedMark)
                }
            }
            MessageSectionEnum.LIKE -> {
                ObnotroUIUtil.visible(commentContent)
                // The presence of `relationReply` decides that the like targets a reply rather
                // than a post; the quoted-text block below tests the same field, so label and
                // quote always agree.
                commentContent.text = if (data.relationReply != null) "赞了你的评论" else "赞了你的果帖"
                ObnotroUIUtil.hide(deletedMark)
            }
            MessageSectionEnum.AT_ME -> {
                // The hint is appended in four cases. First, the text equals "@" plus the
                // signed-in nickname, e.g. "@Ann". Second, it starts with "@" and its second
                // space-split part is empty: "@Ann " splits to ["@Ann",""]. Third, it starts with
                // a space and splits into exactly three parts with empty ends: " @Ann " gives
                // ["","@Ann",""]. Fourth, it starts with "@" and contains no space, e.g. "@Ann".
                // By contrast "@Ann hi" splits to ["@Ann","hi"] and gets no hint.
                ObnotroUIUtil.visible(commentContent)
                // A mention with no further text gets a hint to open the details
                commentContent.text =
                    (if ((data.reply?.replyContent == "@${MainActivity.userInfo?.nickname}") ||
                        (data.reply?.replyContent?.startsWith("@") == true && data.reply?.replyContent.orEmpty().split(" ").size > 1 && (data.reply?.replyContent.orEmpty().split(
                            " "
                        )[1] == "")) ||
                        (data.reply?.replyContent?.startsWith(" ") == true && data.reply?.replyContent.orEmpty().split(" ").size == 3 && (data.reply?.replyContent.orEmpty().split(" ")[0] == "") &&(data.reply?.replyContent.orEmpty().split(" ")[2] == "") )||
                        (data.reply?.replyContent?.startsWith("@") == true && !(data.reply?.replyContent.orEmpty().contains(" ")))
                       ) {
                        "提到了我：${data.reply?.replyContent} 点击查看详情"
                    } else {
                        "提到了我：${data.reply?.replyContent}"
                    }
                    )
                ObnotroUIUtil.hide(deletedMark)
            }
            else -> {}
        }


        // Any section not listed below clears the quoted text to an empty string; a null post
        // title or reply content also yields an empty string.
        relationCommentContent.text =
            when (msgSection) {
                MessageSectionEnum.COMMENT -> {
                    data.relationPost?.title ?: ""
                }

                MessageSectionEnum.REPLY -> {
                    data.relationReply?.replyContent ?: ""
                }

                MessageSectionEnum.LIKE -> {
                    if (data.relationReply != null) {
                        data.relationReply?.replyContent ?: ""
                    } else {
                        data.relationPost?.title ?: ""
                    }
                }

                MessageSectionEnum.AT_ME -> {
                    data.relationPost?.title ?: ""
                }

                else -> {
                    ""
                }
            }

        // Registered on every `inflate`, replacing the previous listener; taps on the avatar or
        // nickname are consumed by their own listeners, so this one receives taps elsewhere on the
        // row.
        setOnClickListener {
            (msgData ?: return@setOnClickListener).apply {
                outerDelegate?.onClickedMsgArea(this,it)
            }
        }
    }

}
