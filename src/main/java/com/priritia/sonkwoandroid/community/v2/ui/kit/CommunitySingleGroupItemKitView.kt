/*
 * Builds, entirely in code, a ConstraintLayout row for one community group. The row has a clipped
 * square logo with an optional sign-in banner laid over its bottom, a bold single-line title with
 * an optional prize icon beside it, a one-line description under the title, and a follow button at
 * the top right. The init block creates and adds every child first, then clones that hierarchy
 * into a ConstraintSet, adds the constraints and applies them back. display binds one
 * CommunityGroupItemUIData and stores the GroupItemCallback, which then decides whether the follow
 * button shows and receives follow taps.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.text.TextUtils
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
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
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
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityGroupItemUIData

class CommunitySingleGroupItemKitView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attr, defStyleAttr) {

    private val title: TextView

    private val image: ImageView

    private val imageLayout: AspectRatioLayout

    private val signInLabel: TextView

    private val followBtn: TextView

    private val description: TextView

    private val praiseIcon: ImageView

    /**
     * Stays null until the first display call, and each later call replaces it; the follow click
     * lambda reads this field at tap time rather than capturing the callback.
     */
    private var outerDelegate: GroupItemCallback? = null

    init {
        image = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            // FIT_CENTER keeps the whole logo visible inside the fixed box; the image starts empty
            // until display loads a URL.
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
        }

        imageLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            // Width is fixed at 58dp and the ratio set just below is 1, so the logo box is meant
            // to be 58dp by 58dp.
            layoutParams = ConstraintParams(widthPX = 58.dp.toInt())
            setAspectRatio(1f, requestLayout = false)
            // The 8dp clip matches the 8dp radii on the sign-in label's background, so the
            // overlaid banner follows the logo's rounded bottom edge.
            withCornerByClip(8.dp)
            addView(
                image,
            )
        }

        signInLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 22.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "签到活动"
            // Hidden by default; display sets this label's visibility on every bind from
            // isSignInActivity.
            ObnotroUIUtil.hide(this)
            background = buildShapeRect(
                R.color.transparent_50,
                cornersEachRadiusPx = floatArrayOf(
                    0f, 0f,
                    8.dp.toFloat(), 8.dp.toFloat(),
                )
            )
            // This later assignment overrides the START gravity above, so the label text ends up
            // centred.
            gravity = Gravity.CENTER
        }

        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // Capping the width at 180dp, together with the one-line limit, keeps room for
            // praiseIcon, which is chained 2dp after the title's end.
            maxWidth = 180.dp.toInt()
        }.apply {
            textBold()
        }

        praiseIcon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }.apply {
            ObnotroUIUtil.hide(this)
            // The prize artwork is set as the background while the image drawable stays null, so
            // it is stretched to the 16dp by 16dp bounds.
            background = context.resources.getCompatDrawable(R.drawable.ic_hot_topic_prize)
        }

        followBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 24.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            // As with signInLabel, CENTER replaces the START gravity set a few lines up.
            gravity = Gravity.CENTER
            updatePaddings(5.dp.toInt())
            background = buildShapeRect(
                R.color.color_F5F5F5,
                cornersRadiusPx = 4.dp.toFloat(),
                strokeWidthPx = 0.5f.dp.toInt(),
                strokeColorId = R.color.color_E7E7E7,
            )
        }

        description = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            textLinesLimit(1)
            text = ""
            ellipsize = TextUtils.TruncateAt.END
        }

        // Children must be added before set.clone(this), because the clone copies constraints only
        // for views already in the layout.
        this.addAll(imageLayout, signInLabel, title, praiseIcon, description, followBtn)

        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(imageLayout)
        set.start_to_start_of_parent(imageLayout)

        // Pinning start, end and bottom to imageLayout lays the 22dp label over the lower strip of
        // the logo at the logo's width.
        set.start_to_start_of(signInLabel, imageLayout)
        set.end_to_end_of(signInLabel, imageLayout)
        set.bottom_to_bottom_of(signInLabel, imageLayout)

        set.top_to_top_of(title, imageLayout, 6.dp.toInt())
        set.start_to_end_of(title, imageLayout, 8.dp.toInt())

        // The description starts 11dp under the title and spans from the title's start to the
        // follow button's end; its one-line limit and END ellipsis truncate long text inside that
        // span.
        set.top_to_bottom_of(description, title, 11.dp.toInt())
        set.start_to_start_of(description, title)
        set.end_to_end_of(description, followBtn)

        // Constraining both top and bottom to the title centres the 16dp icon vertically on the
        // title line.
        set.start_to_end_of(praiseIcon, title, 2.dp.toInt())
        set.top_to_top_of(praiseIcon, title)
        set.bottom_to_bottom_of(praiseIcon, title)

        set.top_to_top_of(followBtn, imageLayout, 3.dp.toInt())
        set.end_to_end_of_parent(followBtn, 5.dp.toInt())
        set.applyTo(this)
    }

    /**
     * Must run on every rebind of a reused row, because each branch below resets text, drawable
     * and click listener, and visibility is recomputed for all optional views.
     */
    fun display(data: CommunityGroupItemUIData, callback: GroupItemCallback) {
        this.outerDelegate = callback
        image.displayImage(data.groupLogoImgUrl)
        title.text = data.groupName
        description.text = data.description
        signInLabel.visibility = if (data.isSignInActivity) View.VISIBLE else View.GONE
        praiseIcon.visibility = if (data.showPraiseIcon) View.VISIBLE else View.GONE
        // The elvis default shows the button whenever no delegate is present; otherwise the host's
        // isShowFollowBtn decides.
        followBtn.visibility = if (outerDelegate?.isShowFollowBtn() ?: true) View.VISIBLE else View.GONE
        data.run {
            if (!isFollowed) {
                followBtn.text = "关注"
                // The add-follow icon is set only in the unfollowed branch; the followed branch
                // removes it, so a reused row shows no stale start drawable.
                followBtn.setDrawableStart(
                    context.resources.getCompatDrawable(R.drawable.community_group_add_follow),
                    5.dp.toInt()
                )
                followBtn.setOnClickListener {
                    // groupId is captured from this bind's data, while outerDelegate is read only
                    // when the tap happens.
                    outerDelegate?.clickToFollow(groupId)
                }
            } else {
                followBtn.text = "进入小组"
                followBtn.setCompoundDrawablesRelative(null, null, null, null)
                // Clearing the listener stops a reused row that was bound to an unfollowed group
                // from still sending follow taps for its old groupId.
                followBtn.setOnClickListener(null)
            }
        }
    }

    /**
     * Implemented by the host. It answers whether follow buttons should appear and receives the
     * groupId of the group whose follow button was tapped.
     */
    interface GroupItemCallback {

        fun isShowFollowBtn(): Boolean

        fun clickToFollow(tagId: String)
    }
}
