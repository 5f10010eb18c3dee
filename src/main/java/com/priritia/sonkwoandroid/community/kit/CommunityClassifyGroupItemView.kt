/*
 * Builds a card for one community group: a square logo, with the group name, follow count and post
 * count beneath it, on a light rounded-rectangle background. The child views are created in code
 * and given generated ids. The init block adds them and then positions them with a ConstraintSet.
 * display binds a CommunityGroupUIData to the views, and each call overwrites the text and image
 * from the last call.
 */
package com.priritia.sonkwoandroid.community.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSingleLine
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R

class CommunityClassifyGroupItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The logo is a fixed IMG_SIZE square. CENTER_CROP fills it without distortion, and it stays
     * blank until display loads an image.
     */
    private val groupImgView: ImageView = AppCompatImageView(context).apply {
        // ConstraintSet addresses views by id, so each child needs its own generated id for the
        // constraints in init to reach it.
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = IMG_SIZE, heightPX = IMG_SIZE)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
    }

    private val groupNameView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_list_item))
        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
    }

    private val followCountView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.color_8E8E98))
        text = ""
        // This later assignment replaces the START gravity set above, so the follow count text
        // ends up centered.
        gravity = Gravity.CENTER
        textSingleLine()
    }

    private val postCountView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.color_8E8E98))
        text = ""
        gravity = Gravity.CENTER
        textSingleLine()
    }

    init {
        background = buildShapeRect(R.color.color_F6F7FB, cornersRadiusPx = 1.dp)
        this.addAll(groupImgView, groupNameView, followCountView, postCountView)
        // Logo on top, then name, follow count and post count stacked below it
        val set = ConstraintSet()
        // clone copies the layout params of the current children, so it has to come after addAll.
        set.clone(this)
        set.top_to_top_of_parent(groupImgView, 10.dp.toInt())
        set.center_horizontal_of_parent(groupImgView)
        set.top_to_bottom_of(groupNameView, groupImgView, 8.dp.toInt())
        set.fill_horizontal_of_parent(groupNameView)
        set.top_to_bottom_of(followCountView, groupNameView, 5.dp.toInt())
        set.fill_horizontal_of_parent(followCountView)
        set.top_to_bottom_of(postCountView, followCountView, 5.dp.toInt())
        // Pinning the last view to the parent's bottom closes the vertical stack, so the content
        // height is 10 + 50 + 8 dp, plus the name, 5 dp, the follow count, 5 dp, the post count
        // and 10 dp.
        set.bottom_to_bottom_of_parent(postCountView, 10.dp.toInt())
        set.fill_horizontal_of_parent(postCountView)
        set.applyTo(this)
    }

    fun display(groupData: CommunityGroupUIData) {
        groupImgView.displayImage(url = groupData.groupLogoImgUrl, cornersRadiusPx = 2.dp.toInt())
        // Texts are built by plain concatenation. For example, a groupName of "Games" shows as
        // "#Games", and a postCount of 12 appends "12" directly after its fixed label.
        groupNameView.text = "#" + groupData.groupName
        followCountView.text = "关注数" + groupData.followCount
        postCountView.text = "贴子数" + groupData.postCount
    }

    companion object {
        /**
         * Converted to whole pixels because ConstraintParams takes its width and height in pixels.
         */
        private val IMG_SIZE = 50.dp.toInt()
    }
}
