/*
 * Builds a message-center row entirely in code inside a ConstraintLayout. The row shows an avatar,
 * a nickname, an action label, a time, the message text, a deleted mark drawn over that text, a
 * grey block with a related comment and a post thumbnail and title, and a divider. The constructor
 * creates every child with a generated id and sets all constraints once through ConstraintSet.
 * inflate then fills the row from one MessageCenterUIData, picking texts and visibility by
 * callback.msgSection. inflate also stores the data and callback in fields that the click
 * listeners read when tapped, so taps before the first inflate do nothing.
 */
package com.priritia.sonkwoandroid.messagecenter.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.hide
import com.obnotro.common.utils.ObnotroUIUtil.inVisible
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.library_common.R
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.community.kit.UserUIData
import com.priritia.sonkwoandroid.kit.emoji.translateEmojiInView
import com.priritia.sonkwoandroid.messagecenter.adapter.CommonMessageAdapter
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData
import com.priritia.sonkwoandroid.messagecenter.bean.MessageSectionEnum

/**
 * @description 社区消息项
 */
class CommunityReferenceMessageV2ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so inflate can resolve span colours through resources when it builds the
     * related-comment text.
     */
    private val ctx: Context

    private val userHeader: ImageView
    private val userName: TextView
    private val replyAction: TextView
    private val time: TextView
    private val commentContent: TextView
    private val deletedMark: TextView
    private val relationCommentContent: TextView
    private val relationPostImg: ImageView
    private val relationPostTitle: TextView
    private val relationPostLayout: ConstraintLayout
    private val splitLine: View
    /**
     * Set by inflate and read only when a click happens, so listeners always act on the most
     * recently bound message; null until the first bind.
     */
    private var msgData: MessageCenterUIData? = null
    /**
     * Receiver of user-area and message-area clicks; replaced on every inflate together with
     * msgData.
     */
    private var outerDelegate: CommonMessageAdapter.Callback? = null

    init{
        this.ctx = context
        this.layoutParams = viewGroupParams(true)
        //头像
        userHeader = AppCompatImageView(context).apply {
            // ConstraintSet addresses children by id, so each view needs a unique generated id
            // before the sets below can constrain it.
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 40.dp.toInt(), heightPX = 40.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
            withCornerByClip(90.dp)
            // The avatar and the nickname share this handler. It fires onClickedUserArea only when
            // a message is bound and that message carries outsideUserData; otherwise the tap is
            // ignored.
            setOnClickListener {
                val data: MessageCenterUIData = msgData ?: return@setOnClickListener
                val user: UserUIData = data.outsideUserData ?: return@setOnClickListener
                outerDelegate?.onClickedUserArea(user, data, it)
            }
        }


        //用户名
        userName = AppCompatTextView(context).apply {
            id = View.generateViewId()
            val sign = ConstraintParams().apply {
                matchConstraintMaxWidth = 200.dp.toInt()
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            }
            layoutParams = sign
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setOnClickListener {
                // Same guard as the avatar click: both msgData and outsideUserData must be
                // present.
                val data: MessageCenterUIData = msgData ?: return@setOnClickListener
                val user: UserUIData = data.outsideUserData ?: return@setOnClickListener
                outerDelegate?.onClickedUserArea(user, data, it)
            }
        }

        //互动对象
        replyAction = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
            text = ""
        }

        //时间
        time = AppCompatTextView(context).apply {
            id = View.generateViewId()
            val sign = ConstraintParams()
            layoutParams = sign
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            text = ""
        }

        //内容
        commentContent = AppCompatTextView(context).apply {
            id = View.generateViewId()
            val sign = ConstraintParams(true).apply {
                matchConstraintMinHeight = 22.dp.toInt()
            }
            layoutParams =sign
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(3)
            text = ""
            gravity = Gravity.BOTTOM or Gravity.START
            setLineSpacing(3.dp, 1f)
        }

        // Starts hidden. Because it shares commentContent's start and vertical centre, inflate
        // shows it in place of the text by making commentContent INVISIBLE rather than GONE.
        // commentContent then keeps its space, and relationPostLayout below stays where it is.
        deletedMark = AppCompatTextView(context).apply {
            id = View.generateViewId()
            val sign = ConstraintParams()
            layoutParams = sign
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_101012))
            text = "原评论已被删除"
            updatePaddings(top = 5.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

        relationCommentContent = AppCompatTextView(context).apply {
            id = View.generateViewId()
            val sign = ConstraintParams(true).apply {
                matchConstraintMinHeight = 20.dp.toInt()
            }
            layoutParams =sign
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_101012))
            textLinesLimit(2)
            text = ""
            gravity = Gravity.BOTTOM or Gravity.START
            setLineSpacing(3.dp, 1f)
        }

        relationPostImg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 50.dp.toInt(), heightPX = 50.dp.toInt())
                .apply {
                    // If relationCommentContent, the view this image's top is attached to, is
                    // GONE, the 5dp top margin drops to 0 so the image sits at the top of the grey
                    // block.
                    goneTopMargin = 0
                }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
            withCornerByClip(4.dp)
        }

        relationPostTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            val sign = ConstraintParams(true)
            layoutParams = sign
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(2)
            text = ""
        }

        // A nested ConstraintLayout with its own constraint set. The related comment spans the
        // full width at the top, the 50dp image sits 5dp below it, and the title is centred
        // vertically on the image, 10dp to its right, ending 5dp before the block's edge.
        relationPostLayout = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            background = bgWithCorner(com.priritia.R.color.color_F7F7F7, 4.dp)
            addAll(relationCommentContent, relationPostImg, relationPostTitle)
            val set = ConstraintSet()
            set.clone(this)
            set.top_to_top_of_parent(relationCommentContent)
            set.fill_horizontal_of_parent(relationCommentContent)

            set.top_to_bottom_of(relationPostImg, relationCommentContent, 5.dp.toInt())
            set.center_vertical_of(relationPostTitle, relationPostImg)
            set.start_to_end_of(relationPostTitle, relationPostImg, 10.dp.toInt())
            set.end_to_end_of_parent(relationPostTitle, 5.dp.toInt())

            set.applyTo(this)
        }

        splitLine = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(com.priritia.R.color.color_F5F5F5))
        }

        // Children must be added before the set below is cloned. deletedMark is added after
        // relationPostLayout and is therefore drawn above it.
        addAll(
            userHeader, userName, replyAction, time, commentContent, relationPostLayout, deletedMark, splitLine)

        val set = ConstraintSet()
        set.clone(this)
        // Avatar 15dp from the top and start edges; everything else hangs off the avatar and the
        // name/action chain.
        set.top_to_top_of_parent(userHeader, 15.dp.toInt())
        set.start_to_start_of_parent(userHeader, 15.dp.toInt())

        set.top_to_top_of(userName, userHeader)
        set.bottom_to_top_of(userName, replyAction)
        set.start_to_end_of(userName, userHeader, 10.dp.toInt())

        set.top_to_bottom_of(replyAction, userName)
        set.bottom_to_bottom_of(replyAction, userHeader)
        set.start_to_start_of(replyAction, userName)

        // The time follows the action label on the same line, 10dp to its right.
        set.start_to_end_of(time, replyAction, 10.dp.toInt())
        set.center_vertical_of(time, replyAction)

        // The message text starts under the action label, aligned with the nickname column, and
        // runs to 15dp from the end.
        set.top_to_bottom_of(commentContent, replyAction, 10.dp.toInt())
        set.start_to_start_of(commentContent, replyAction)
        set.end_to_end_of_parent(commentContent, 15.dp.toInt())

        set.center_vertical_of(deletedMark, commentContent)
        set.start_to_start_of(deletedMark, commentContent)

        // The grey block sits 12dp below the message text, aligned with the nickname column. The
        // divider sits 15dp below the grey block and spans the full row width.
        set.top_to_bottom_of(relationPostLayout, commentContent, 12.dp.toInt())
        set.start_to_start_of(relationPostLayout, userName)
        set.end_to_end_of_parent(relationPostLayout, 15.dp.toInt())

        set.top_to_bottom_of(splitLine, relationPostLayout, 15.dp.toInt())
        set.start_to_start_of_parent(splitLine)
        set.end_to_end_of_parent(splitLine)
        set.applyTo(this)
    }

    /**
     * Binds one message; meant to be called again whenever the row is reused. Storing data and
     * callback first keeps the click listeners consistent with what is displayed. The section
     * taken from the callback, not from the data, decides which payload supplies the text.
     */
    fun inflate(data: MessageCenterUIData, callback: CommonMessageAdapter.Callback) {
        this.msgData = data
        this.outerDelegate = callback
        var messageType: MessageSectionEnum = callback.msgSection
        // A previous bind may have hidden the whole row for a missing payload, so visibility is
        // restored before anything else.
        if (this.visibility != VISIBLE) {
            this.let(ObnotroUIUtil::visible)
        }
        // A missing avatar URL becomes an empty string; the default head image is used both while
        // loading and on failure.
        userHeader.displayImage(
            data.outsideUserData?.avatar?:"",
            onLoading = com.priritia.R.drawable.base_info_head_img,
            onFailed = com.priritia.R.drawable.base_info_head_img
        )
        userName.text = data.outsideUserData?.nickname ?: ""
        time.text = data.displayCommunityMsgTime
        //cnotent
        when (messageType) {
            MessageSectionEnum.COMMENT -> {
                if (data.comment == null) {
                    this.let(ObnotroUIUtil::hide)
                    return
                }
                // A deleted comment empties and hides the text but keeps its space, and shows
                // deletedMark over it; otherwise the text is shown with emoji translated for this
                // TextView.
                if (data.comment?.isDeleted == true) {
                    deletedMark.let(ObnotroUIUtil::visible)
                    commentContent.text = ""
                    commentContent.let(ObnotroUIUtil::inVisible)
                }else {
                    commentContent.let(ObnotroUIUtil::visible)
                    commentContent.text = data.comment!!.commentContent.translateEmojiInView(commentContent)
                    deletedMark.let(ObnotroUIUtil::hide)
                }
            }
            MessageSectionEnum.REPLY -> {
                if (data.reply == null) {
                    this.let(ObnotroUIUtil::hide)
                    return
                }
                // Same deleted-or-shown handling as COMMENT, using the reply's content.
                if (data.reply?.isDeleted == true) {
                    deletedMark.let(ObnotroUIUtil::visible)
                    commentContent.text = ""
                    commentContent.let(ObnotroUIUtil::inVisible)
                }else {
                    commentContent.let(ObnotroUIUtil::visible)
                    commentContent.text = data.reply!!.replyContent.translateEmojiInView(commentContent)
                    deletedMark.let(ObnotroUIUtil::hide)
                }
            }
            MessageSectionEnum.LIKE -> {
                // Likes have no message text of their own, so both the text and the deleted mark
                // are removed.
                commentContent.let(ObnotroUIUtil::hide)
                deletedMark.let(ObnotroUIUtil::hide)
            }
            MessageSectionEnum.AT_ME -> {
                // Mentions take their text from reply; with no reply or no content the line stays
                // visible but empty.
                commentContent.let(ObnotroUIUtil::visible)
                commentContent.text = data.reply?.replyContent?.let { it.translateEmojiInView(commentContent) } ?: ""
                deletedMark.let(ObnotroUIUtil::hide)
            }
            else -> {}
        }

        //互动对象
        replyAction.text = when (messageType) {
            MessageSectionEnum.COMMENT -> "评论了我的帖子"
            MessageSectionEnum.REPLY -> "回复了我的评论"
            // LIKE wording depends on whether a related reply exists. For example, a like with
            // relationReply set reads "赞了我的评论"; without it the label reads "赞了我的帖子".
            MessageSectionEnum.LIKE -> if (data.relationReply != null) "赞了我的评论" else "赞了我的帖子"
            MessageSectionEnum.AT_ME -> "提到了我"
            else -> ""
        }

        //评论发布者内容
        relationCommentContent.text = when (messageType) {
            MessageSectionEnum.COMMENT -> ""
            MessageSectionEnum.REPLY, MessageSectionEnum.LIKE, MessageSectionEnum.AT_ME -> {
                val r = data.relationReply
                val replyContent = r?.replyContent
                if (r != null && replyContent != null) {
                    if (r.isDeleted) {
                        "原评论已被删除"
                    } else {
                        // With a target name, the text is styled as "nickname 回复 target：content".
                        // For example, nickname Bo, target Ann and content hi give "Bo 回复 Ann：hi".
                        // Each setForegroundColor applies to the segment appended just before it,
                        // so the two prefix parts get one colour and the content gets another.
                        if (r.targetUserName.isNotBlank()) {
                            try {
                                val spanUtil = SpanUtils()
                                spanUtil.append(MainActivity.getUserInfo()?.nickname + " 回复 ")
                                spanUtil.setForegroundColor(ctx.resources.getCompatColor(com.priritia.R.color.color_585865))
                                spanUtil.append("${r.targetUserName }：")
                                spanUtil.setForegroundColor(ctx.resources.getCompatColor(com.priritia.R.color.color_585865))
                                spanUtil.append(replyContent.translateEmojiInView(relationCommentContent))
                                spanUtil.setForegroundColor(ctx.resources.getCompatColor(com.priritia.R.color.color_101012))
                                // Any exception while building the spans falls back to the same
                                // sentence as plain text with emoji translation.
                                spanUtil.create()
                            }catch (e :Exception){
                                "${MainActivity.getUserInfo()?.nickname } 回复 ${r.targetUserName }：${replyContent}".translateEmojiInView(relationCommentContent)
                            }


                        } else {
                            "${MainActivity.getUserInfo()?.nickname }：${replyContent}".translateEmojiInView(relationCommentContent)
                        }
                    }

                } else {
                    // No related reply or no content; becomes "" through the elvis below.
                    null
                }

            }
            else -> ""
        } ?: ""

        // Visibility follows the final text, so blank or whitespace-only content also removes the
        // line, and the image's gone margin applies. Padding is added to the grey block only when
        // the line is shown.
        if (relationCommentContent.text.isNotBlank()) {
            relationCommentContent.visibility = VISIBLE
            relationPostLayout.updatePaddings(5.dp.toInt(), 5.dp.toInt())
        } else {
            relationCommentContent.visibility = GONE
        }

        //帖子
        if (data.relationPost?.title == null && data.relationPost?.imageUrl == null
            ) {
            // The post views are hidden only when both title and image URL are null; a null
            // relationPost counts as both null. A post with only a title still shows the image
            // view.
            relationPostImg.let(ObnotroUIUtil::hide)
            relationPostTitle.let(ObnotroUIUtil::hide)
        } else {
            relationPostImg.let(ObnotroUIUtil::visible)
            relationPostTitle.let(ObnotroUIUtil::visible)
        }
        // The image and title are bound even when hidden, so their content matches the current
        // message if they are shown later.
        relationPostImg.displayImage(data.relationPost?.imageUrl)
        relationPostTitle.text = data.relationPost?.title ?: ""
        // Re-registered on every bind that reaches this point. It reads msgData at tap time and
        // reports a message-area click to the current callback.
        this.setOnClickListener {
            val data: MessageCenterUIData = this.msgData ?: return@setOnClickListener
            outerDelegate?.onClickedMsgArea(data, it)
        }
    }
}
