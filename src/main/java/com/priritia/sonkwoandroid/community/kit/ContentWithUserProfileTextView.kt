/*
 * A ConstraintLayout that shows a small avatar and a bold one-line nickname, with up to three
 * lines of content under them. The content view is pinned to the nickname's top and spans the full
 * width, so its first line shares a row with the avatar and name. To keep the text from running
 * under them, display pads the content with leading spaces whose measured width covers the avatar
 * plus the nickname. The child views are built in field initializers and constrained once in init.
 * display fills in the data and can be called again for each new item.
 */
package com.priritia.sonkwoandroid.community.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.marginStart

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.UserAvatarView
import com.priritia.sonkwoandroid.kit.emoji.translateEmojiInView

class ContentWithUserProfileTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by all instances: it sizes the avatar and is also the avatar's share of the
         * padding width in wrapContent.
         */
        private val avatarSize by lazy { 19.dp.toInt() }
        private const val ONE_SPACE = " "
    }

    private val avatarView = UserAvatarView(context)
    private val unameTextView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_list_item))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        gravity = Gravity.START
    }
    /**
     * The three-line limit includes the padded first line, so long nicknames leave less room for
     * content on that line.
     */
    private val contentTextView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
        textLinesLimit(3)
        text = ""
        gravity = Gravity.START
        setLineSpacing(3.dp, 1.0f)
    }

    init {
        with(avatarView) {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = avatarSize, heightPX = avatarSize)
        }
        addAll(avatarView, unameTextView, contentTextView)
        // clone copies the current children, so it must run after addAll, or the constraints would
        // not cover the new views.
        ConstraintSet().apply {
            clone(this@ContentWithUserProfileTextView)

            start_to_start_of_parent(avatarView)
            top_to_top_of_parent(avatarView)

            start_to_end_of(unameTextView, avatarView, 4.dp.toInt())
            center_vertical_of(unameTextView, avatarView)

            // The content deliberately overlaps the nickname row. The leading spaces added in
            // wrapContent are what keep the two from colliding.
            top_to_top_of(contentTextView, unameTextView)
            fill_horizontal_of_parent(contentTextView)

            applyTo(this@ContentWithUserProfileTextView)
        }
    }

    fun display(data: CommunityListItemData, userClicked: (View) -> Unit) {
        avatarView.display(data.user.avatar, data.user.level)
        // The ": " suffix is part of the text that wrapContent later measures, so the padding also
        // covers it.
        unameTextView.text = "${data.user.nickname}: "
        avatarView.setOnClickListener { userClicked(it) }
        unameTextView.setOnClickListener { userClicked(it) }

        // The nickname is read back from the view, so the width is measured on exactly the string
        // that is displayed.
        contentTextView.text = wrapContent(unameTextView.text.toString(), data.content)
    }

    //在内容前补足空格, 让内容首行空出头像和昵称所占的宽度
    private fun wrapContent(nickName: String, contentText: String): CharSequence {
        // The avatar width plus the nickname's start margin, which is the gap between the avatar
        // and the name.
        val avatarWidth = avatarSize + unameTextView.marginStart
        val unameWidth = unameTextView.paint?.measureText(nickName)?.toInt() ?: 0
        // Spaces are measured with the content's paint, because the padding is drawn at the
        // content's text size. A width of 0 becomes 1 so the division below cannot fail.
        val oneSpaceWidth = contentTextView.paint?.measureText(ONE_SPACE)?.toInt()?.takeIf {
            it > 0
        } ?: 1

        val totalWidth = avatarWidth + unameWidth
        // Ceiling division, so the spaces never fall short. Example: a total of 100px with 8px
        // spaces gives 12 remainder 4, so 13 spaces (104px).
        val remainder = totalWidth % oneSpaceWidth
        val extraOneValue = if (remainder > 0) 1 else 0
        val spaceCounts = (totalWidth / oneSpaceWidth) + extraOneValue

        val newContentText = buildString {
            repeat(spaceCounts) { append(ONE_SPACE) }
            append(contentText)
        }

        // Emoji translation runs after padding, so the spaces stay plain text at the start.
        return newContentText.translateEmojiInView(contentTextView)
    }
}
