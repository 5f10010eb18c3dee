/*
 * Builds a profile card as a ConstraintLayout with two sets of child views: a logged-out set
 * (placeholder head image, login prompt, subtitle) and a logged-in set (avatar over a round
 * background, identity tag, nickname, member badge, level view, homepage button). Every child
 * starts hidden, is recorded in one of two lists, and is added and positioned by one ConstraintSet
 * during construction. inflate stores the callback, shows one list by login state and fills the
 * logged-in views from the user data. Clicks are forwarded to the stored Callback, so clicks
 * before the first inflate reach nothing.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.mine.v2.data.MineUserInfoUIData
import com.obnotro.library_common.R as CommonR

class MineUserInfoCard(context: Context) : ConstraintLayout(context) {
    /**
     * Click listeners read this field when a click happens, not when they are registered, so a
     * later inflate with another callback redirects every listener without re-registering it.
     */
    private var outerDelegate: MineUserInfoCard.Callback? = null

    // 未登录状态下View
    private val unLoginStateViewList = mutableListOf<View>()

    // 登录状态下View
    private val loginStateViewList = mutableListOf<View>()

    // 未登录-用户头像View
    private val headImage = context.imageViewID(
        resId = R.drawable.base_info_head_img,
        m = ConstraintParams(widthPX = 64.dp.toInt(), heightPX = 64.dp.toInt()),
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    ).also { ObnotroUIUtil.hide(it) }

    // 未登录-提示文字View
    private val loginHintTV = context.textViewID(
        text = "点击登录",
        textSizeRes = CommonR.dimen.bsc_title_dialog_secondary,
        textColorRes = CommonR.color.color_101012,
        m = ConstraintParams().apply {
            // ConstraintLayout only uses vertical bias when the view is constrained on both top
            // and bottom.
            verticalBias = 0.4f
        },
        bold = true,
        lines = 1,
        gravity = Gravity.CENTER
    ).also { ObnotroUIUtil.hide(it) }

    // 未登录-副标题View
    private val subTitleTV = context.textViewID(
        m = ConstraintParams(),
        text = "登录后体验更多功能～",
        textColorRes = R.color.color_8E8E98,
        textSizeRes = CommonR.dimen.bsc_content_XL
    ).also { ObnotroUIUtil.hide(it) }

    /**
     * Initializers and init blocks run in textual order, so this block sees the three logged-out
     * views but none of the logged-in ones, which are declared below.
     */
    init {
        unLoginStateViewList.add(headImage)
        unLoginStateViewList.add(loginHintTV)
        unLoginStateViewList.add(subTitleTV)
    }


    // ------------ 已登录状态下View ----------------
    /**用户状态View*/
    private val bgUserStatusView =
        FrameLayout(context).apply {
            // ConstraintSet keys constraints by view id, so every child needs a unique id before
            // the layout init block runs.
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 64.dp.toInt(), heightPX = 64.dp.toInt())
            // The 90dp radius is larger than half of the 64dp side, so the corners meet and the
            // shape is round.
            background = buildShapeRect(
                R.color.color_CCCCCC,
                null,
                90.dp,
                strokeWidthPx = 2.dp.toInt(),
                strokeColorId = R.color.bsc_color_white
            )
        }.also { ObnotroUIUtil.hide(it) }


    /**用户头像View*/
    private val userAvatar: ImageView =
        context.imageViewID(
            m = ConstraintParams(widthPX = 64.dp.toInt(), heightPX = 64.dp.toInt()),
            scaleType = ImageView.ScaleType.CENTER_CROP,
        ).also {
            // The same 90dp clip on the 64dp avatar makes it round, matching the background it is
            // centered on.
            it.withCornerByClip(90.dp)
            it.setOnClickListener { v -> outerDelegate?.onUserAvatarClicked(v) }
            ObnotroUIUtil.hide(it)
        }

    /**
     * This 46x16dp tag is pinned to the avatar's bottom edge and centered under it, so it overlaps
     * the avatar; inflate shows it only for users who are not identified.
     */
    private val completeIdentifiedTips: TextView =
        context.textViewID(
            m = ConstraintParams(widthPX = 46.dp.toInt(), heightPX = 16.dp.toInt()),
            text = "未实名",
            textSizeRes = CommonR.dimen.bsc_content_simple,
            textColorRes = CommonR.color.color_101012,
            bold = true,
            gravity = Gravity.CENTER
        ).also {
            it.background = bgWithCorner(R.color.color_C9C7CF, 100.dp)
            it.setOnClickListener { v ->
                outerDelegate?.onNotIdentifiedClicked(v)
            }
            ObnotroUIUtil.hide(it)
        }

    /**用户昵称View*/
    private val userNickname: TextView =
        context.textViewID(
            m = ConstraintParams(true).apply {
                verticalBias = 0.45f
            },
            text = "",
            textSizeRes = CommonR.dimen.bsc_title_dialog_tertiary,
            textColorRes = CommonR.color.color_101012,
            gravity = Gravity.START,
            bold = true,
            lines = 1
        ).also { ObnotroUIUtil.hide(it) }


    /**会员等级标志View*/
    private val levelMemberBadgeView =
        ObnotroMemberLevelBadgeView(context).also {
            // The id and layout params are set before the layout init block, which clones and
            // applies constraints by id.
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams()
        }.also {
            it.setOnClickListener { v -> outerDelegate?.onUserMemberLevelBadgeClicked(v) }
            ObnotroUIUtil.hide(it)
        }


    private val levelView = ObnotroUserLevelView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams().apply {
            // When the member badge this view follows is GONE, ConstraintLayout uses this 7dp
            // start margin instead of the 5dp one, matching the 7dp gap the badge keeps from the
            // avatar.
            goneStartMargin = 7.dp.toInt()
        }
    }.also { ObnotroUIUtil.hide(it) }

    /**到达用户主页View*/
    private val toUserHomepageBtn: View =
        context.textViewID(
            m = ConstraintParams(heightPX = 32.dp.toInt()).apply {
                verticalBias = 0.75f
            },
            text = "个人主页",
            textSizeRes = CommonR.dimen.bsc_content_XL,
            textColorRes = R.color.bsc_color_white
        ).also {
            it.gravity = Gravity.CENTER_VERTICAL
            it.textBold()
            it.updatePaddings(null, null, 10.dp.toInt(), null, 7.dp.toInt())
            it.setDrawableEnd(
                it.resources.getCompatDrawable(R.drawable.ic_arrow_right),
                7.dp.toInt(),
                R.color.bsc_color_white
            )
            it.background = buildShapeRect(
                R.color.color_ED7C48,
                null,
                0f,
                floatArrayOf(90.dp, 0f, 0f, 90.dp)
            )
            // In the ConstraintSet this button touches the parent's end with no margin and is
            // centered vertically on the avatar.
            it.withSimpleShadow()
            it.setOnClickListener { v -> outerDelegate?.onToUserHomepageClicked(v) }
            ObnotroUIUtil.hide(it)
        }

    /**
     * This block runs after every logged-in view above has been created, so each list entry is a
     * built view.
     */
    init {
        this.loginStateViewList.add(bgUserStatusView)
        this.loginStateViewList.add(userAvatar)
        this.loginStateViewList.add(completeIdentifiedTips)
        this.loginStateViewList.add(userNickname)
        this.loginStateViewList.add(levelMemberBadgeView)
        this.loginStateViewList.add(levelView)
        this.loginStateViewList.add(toUserHomepageBtn)
    }

    /**
     * The views must be children before clone, because clone copies constraints only from current
     * children; applyTo then writes the edited constraints back onto them.
     */
    init {
        this.apply {
            addAll(
                headImage,
                loginHintTV,
                subTitleTV,
                bgUserStatusView,
                userAvatar,
                completeIdentifiedTips,
                userNickname,
                levelMemberBadgeView,
                levelView,
                toUserHomepageBtn
            )
            ConstraintSet().apply {
                clone(this@MineUserInfoCard)
                // ---未登录布局部分-----
                top_to_top_of_parent(headImage)
                // Logged-out layout: head image 15dp from the start at the top, prompt 10dp after
                // it and centered on it, subtitle 5dp below the prompt.
                start_to_start_of_parent(headImage, 15.dp.toInt())
                center_vertical_of(loginHintTV, headImage)
                start_to_end_of(loginHintTV, headImage, 10.dp.toInt())
                top_to_bottom_of(subTitleTV, loginHintTV, 5.dp.toInt())
                start_to_end_of(subTitleTV, headImage, 10.dp.toInt())

                // ---已登录布局部分-----
                top_to_top_of_parent(bgUserStatusView)
                start_to_start_of_parent(bgUserStatusView, 15.dp.toInt())
                center_horizontal_of(userAvatar, bgUserStatusView)
                center_vertical_of(userAvatar, bgUserStatusView)
                bottom_to_bottom_of(completeIdentifiedTips, userAvatar)
                center_horizontal_of(completeIdentifiedTips, userAvatar)
                center_vertical_of(userNickname, userAvatar)
                start_to_end_of(userNickname, userAvatar, 7.dp.toInt())
                // Constrained on both sides, the single-line nickname is limited to the space
                // between the avatar and the homepage button, each with a 7dp gap.
                end_to_start_of(userNickname, toUserHomepageBtn, 7.dp.toInt())
                bottom_to_bottom_of(levelMemberBadgeView, userAvatar)
                // Badge and level view sit between the nickname's bottom and the avatar's bottom,
                // the level view 5dp after the badge.
                top_to_bottom_of(levelMemberBadgeView, userNickname)
                start_to_end_of(levelMemberBadgeView, userAvatar, 7.dp.toInt())
                bottom_to_bottom_of(levelView, userAvatar)
                top_to_bottom_of(levelView, userNickname)
                start_to_end_of(levelView, levelMemberBadgeView, 5.dp.toInt())
                end_to_end_of_parent(toUserHomepageBtn)
                center_vertical_of(toUserHomepageBtn, userAvatar)
                applyTo(this@MineUserInfoCard)
            }
        }
    }

    /**
     * Writes VISIBLE or GONE to every view in both lists, so one set is shown and the other set
     * takes no space.
     */
    private fun setLoginStatus(isLogin: Boolean) {
        loginStateViewList.forEach {
            it.visibility = if (isLogin) View.VISIBLE else View.GONE
        }
        unLoginStateViewList.forEach {
            it.visibility = if (!isLogin) View.VISIBLE else View.GONE
        }
        if (!isLogin) {
            ObnotroUIUtil.hide(levelMemberBadgeView)
        }
    }

    /**
     * Can be called repeatedly; each call re-registers the card's click listener and resets
     * visibility, and the logged-out path returns before touching user data, leaving earlier
     * values in the hidden views.
     */
    fun inflate(data: MineUserInfoUIData, callback: Callback) {
        outerDelegate = callback
        setOnClickListener { it ->
            outerDelegate?.onUserInfoAreaClicked(it)
        }
        if (!data.isLogin) {
            this.setLoginStatus(false)
            return
        }
        // Showing the whole logged-in set first makes the tag and badge visible, so the steps
        // below must run after it to hide them when they do not apply.
        this.setLoginStatus(true)
        val userData = data.userData
        this.userAvatar.displayImage(
            resId = R.drawable.base_info_head_img,
            url = userData?.avatar,
            onLoading = R.drawable.base_info_head_img
        )
        // Without user data the nickname is cleared.
        this.userNickname.text = userData?.nickname ?: ""
        // Identified gives GONE, not identified gives VISIBLE, and missing user data also gives
        // GONE.
        if (userData != null) {
            completeIdentifiedTips.visibility = if (userData.isIdentified) View.GONE else View.VISIBLE
        } else {
            completeIdentifiedTips.visibility = View.GONE
        }
        // 仅已确认会员且等级已知时显示会员标志
        userData?.memberInfo?.takeIf {
            it.isConfirmedMember && it.isMemberLevelKnown
        }?.run {
            ObnotroUIUtil.visible(levelMemberBadgeView)
            this@MineUserInfoCard.levelMemberBadgeView.display(this)
        } ?: run {
            ObnotroUIUtil.hide(levelMemberBadgeView)
        }

        levelView.display(
            levelStr = userData?.obnotroLevel,
            withIcon = true
        )
    }

    private val loginStatus: Boolean
        get() = false

    /**
     * Returns the same list the card toggles, typed as read-only; it is not a copy.
     */
    fun getLoginStateViews(): List<View> = this.loginStateViewList

    fun getUnLoginStateViews(): List<View> = this.unLoginStateViewList

    /**外部代理接口*/
    interface Callback {
        /**
         * 用户信息区域点击，未登录区域，已登录个人区域均可点击
         * **/
        fun onUserInfoAreaClicked(view: View)

        /**
         * 未实名标识
         * **/
        fun onNotIdentifiedClicked(view: View)

        fun onUserAvatarClicked(view: View)

        fun onUserMemberLevelBadgeClicked(view: View)

        /**个人中心跳转*/
        fun onToUserHomepageClicked(view: View)
    }
}
