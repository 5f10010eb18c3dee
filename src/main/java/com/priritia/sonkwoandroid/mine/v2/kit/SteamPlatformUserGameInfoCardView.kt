/*
 * Builds, entirely in code, a card that summarises a Steam account: a header row with avatar,
 * nickname and level, a three-column stats panel, and a centred bind button for the unbound case.
 * The init block creates every child, sorts the children into four visibility groups, adds them
 * and lays them out with one ConstraintSet. inflate stores the Callback and then applies state in
 * a fixed order: setHasBoundSteam first, then setHasPublic, and only after that the data values.
 * Click listeners are attached only to the buttons that the current state shows, and each listener
 * forwards to outerDelegate when it is clicked.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.displayImage
import com.obnotro.base.work.platform.SteamPlatformData
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_parent
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.priritia.R

/**
 * The only constructor takes a Context and has no AttributeSet overload, so this view can be
 * created from code only and not from an XML layout.
 */
@SuppressLint("ViewConstructor")
class SteamPlatformUserGameInfoCardView(context: Context) : ConstraintLayout(context) {
    /**
     * Each method receives the view that was clicked, and each one is reached through exactly one
     * button's listener, which setHasBoundSteam or setHasPublic installs.
     */
    interface Callback {
        /**
         * 绑定steam
         */
        fun onBindSteamClicked(view: View)

        /**
         * steam 用户游戏资料公开
         */
        fun onPublicSteamInfoClicked(view: View)

        /**
         * 解绑steam
         */
        fun onUnBindSteamClicked(view: View)

        /**
         * steam info detail
         */
        fun onSteamInfoDetailClicked(view: View)
    }

    /**
     * 状态：steam 游戏资料隐私公开相关
     *
     */
    private val hasPublicStateViews = mutableListOf<View>()
    /**
     * These views are shown instead of hasPublicStateViews when an account is bound but not
     * public: the go-public button, the unbind button and the tip. setHasPublic always gives the
     * two lists opposite visibility.
     */
    private val noPublicStateViews = mutableListOf<View>()

    /**
     * 状态：已绑定steam下常驻显示部分
     */
    private val bindStateStaticShowViews = mutableListOf<View>()

    /**
     * 状态：未绑定steam时显示部分
     */
    private val unBoundStateViews = mutableListOf<View>()

    /**
     * The panel that the three stat columns and both dividers are constrained into. The header
     * above it also uses its top edge as a bottom anchor, so this panel's layout state affects
     * where the header sits.
     */
    private val dataAreaBgView: View
    private val avatarView: ImageView
    /**
     * This view is 21dp square while the avatar is 20dp. Because the avatar is centred on it, the
     * 1dp stroke shows as a thin ring around the picture. It also anchors the header row between
     * the parent top and the panel top.
     */
    private val avatarBgStrokeView: View
    private val nicknameView: TextView
    private val userLevelView: TextView
    private val detailActionBtn: TextView
    private val publicActionBtn: TextView
    private val unBindActionBtn: TextView
    private val notPublicTipView: TextView
    /**
     * The three value views start as "--" and keep that text until inflate reaches the public
     * branch and writes the display strings.
     */
    private val accountValueView: TextView
    private val accountValueTitleView: TextView
    private val playTimeView: TextView
    private val playTimeTitleView: TextView
    private val gameCountView: TextView
    private val gameCountTitleView: TextView
    /**
     * This field is typed as plain View because only its visibility and click listener are used
     * after construction.
     */
    private val bindSteamBtn: View

    /**
     * Every child receives a generated id before it is added, because the ConstraintSet below
     * refers to children by id. Two children sharing an id would break their constraints.
     */
    init {
        layoutParams = viewGroupParams(true, true)

        // bg
        dataAreaBgView = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            // No height is set here. The 6.5 ratio handed to AspectRatioLayout is what sizes the
            // panel against its constrained width.
            setAspectRatio(6.5f)
            background = buildShapeRect(solidColorId = R.color.transparent_30, cornersRadiusPx = 4.dp)
        }

        // divider
        val divider = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 1.dp.toInt(), heightPX = 20.dp.toInt()).apply {
                // divider and dividerA are constrained to each other's edges below, so together
                // they form a horizontal chain across the panel. ConstraintLayout reads the chain
                // style only from the chain head, which is this divider. SPREAD therefore splits
                // the panel into three columns, and dividerA needs no style of its own.
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            }
            background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white_10_trans))
        }

        // divider
        val dividerA = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 1.dp.toInt(), heightPX = 20.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white_10_trans))
        }

        // 头像
        avatarView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The avatar starts with no image. inflate later loads either the avatar URL or the
            // anonymous drawable.
            setImageDrawable(null)
            withCornerByClip(cornersRadiusPx = 2.dp, useColorId = R.color.color_38527E)
        }

        // 头像描边：透明背景，1dp 描边
        avatarBgStrokeView = FrameLayout(context).apply {
            id = View.generateViewId()
            // This is 1dp larger than the avatar on each axis so the stroke stays visible around
            // it. See the avatarView constraints that centre it here.
            layoutParams = ConstraintParams(widthPX = 21.dp.toInt(), heightPX = 21.dp.toInt())
            background = buildShapeRect(
                solidColorId = R.color.transparent,
                cornersRadiusPx = 2.dp,
                strokeColorId = R.color.bsc_color_white_15_trans,
                strokeWidthPx = 1.dp.toInt(),
            )
        }

        // 昵称
        nicknameView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textLinesLimit(1)
            text = ""
        }

        // 用户等级
        userLevelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 18.dp.toInt()).apply {
                matchConstraintMinWidth = 18.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            // This overrides the START gravity set a few lines above. The later assignment is the
            // one that takes effect, so the level text is centred.
            gravity = Gravity.CENTER
            // A 90dp corner radius is far larger than the 18dp height, so both ends are fully
            // rounded into a pill or circle outline.
            background = buildShapeRect(
                solidColorId = R.color.transparent,
                cornersRadiusPx = 90.dp,
                strokeWidthPx = 1.5f.dp.toInt(),
                strokeColorId = R.color.color_3688EC
            )
        }

        // 查看游戏资料按钮
        detailActionBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "查看详情"
            setDrawableEnd(resources.getCompatDrawable(R.drawable.ic_arrow_right), 7.dp.toInt(), R.color.bsc_color_white)
            updatePaddings(null, 10.dp.toInt(), 5.dp.toInt(), null, 17.dp.toInt())
        }

        // 去公开steam游戏资料按钮
        publicActionBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 53.dp.toInt(), heightPX = 24.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "去公开"
            gravity = Gravity.CENTER
            background = buildShapeRect(
                solidColorId = R.color.bsc_color_white_25_trans,
                cornersRadiusPx = 4.dp
            )
            // All state-dependent buttons start hidden. Nothing becomes visible until inflate runs
            // the state methods.
            ObnotroUIUtil.hide(this)
        }

        // steam解绑按钮
        unBindActionBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 42.dp.toInt(), heightPX = 24.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "解绑"
            gravity = Gravity.CENTER
            background = buildShapeRect(
                solidColorId = R.color.bsc_color_white_25_trans,
                cornersRadiusPx = 4.dp
            )
            ObnotroUIUtil.hide(this)
        }

        // 「您的游戏资料未公开」
        notPublicTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // The tip is constrained between the avatar's bottom and the parent's bottom. A
                // bias of 0.4 places it slightly above the middle of that gap.
                verticalBias = 0.4f
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "您的游戏资料未公开"
            ObnotroUIUtil.hide(this)
        }

        // 「账号价值」数值
        accountValueView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // Each value view and its title are linked top-to-bottom, with the value view as
                // chain head. SPREAD therefore spaces the number and its caption evenly over the
                // panel's height.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "--"
            // This START overrides the CENTER set earlier, so the number aligns with the start of
            // its column. Its title is start-aligned to this view as well.
            gravity = Gravity.START
        }

        // 「账号价值」标题
        accountValueTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "账号价值"
        }

        // 「游戏时长」数值
        playTimeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "--"
            gravity = Gravity.START
        }

        // 「游戏时长」标题
        playTimeTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "游戏时长(h)"
        }

        // 「游戏数量」数值
        gameCountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "--"
            gravity = Gravity.START
        }

        // 「游戏数量」标题
        gameCountTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "游戏数量"
        }

        bindSteamBtn = AppCompatButton(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 175.dp.toInt(), heightPX = 32.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            // The explicit padding reset keeps the 32dp-high button from inheriting
            // AppCompatButton's default padding around the text.
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            // Buttons upper-case their text by default. Turning that off keeps the mixed-case
            // label unchanged.
            isAllCaps = false
            text = "点击绑定Steam账号"
            background = buildShapeRect(solidColorId = R.color.color_3688EC, cornersRadiusPx = 4.dp)
            // This button is hidden at first, like the other state-dependent views, until
            // setHasBoundSteam reveals it.
            ObnotroUIUtil.hide(this)
        }

        // dataAreaBgView and both dividers are in this group, so the whole stats panel follows the
        // public state. The header's avatar and nickname are deliberately kept out of it.
        hasPublicStateViews.addAll(
            listOf(
                dataAreaBgView,
                divider,
                dividerA,
                userLevelView,
                detailActionBtn,
                accountValueView,
                playTimeView,
                gameCountView,
                accountValueTitleView,
                playTimeTitleView,
                gameCountTitleView,
            )
        )
        // The tip and the two action buttons appear only when an account is bound but its info is
        // not public.
        noPublicStateViews.addAll(listOf(publicActionBtn, unBindActionBtn, notPublicTipView))

        // These header views depend only on whether an account is bound, and stay visible in both
        // public states.
        bindStateStaticShowViews.addAll(listOf(avatarBgStrokeView, avatarView, nicknameView))

        // The bind button is the only view shown while unbound.
        unBoundStateViews.addAll(listOf(bindSteamBtn))

        // add
        addAll(
            dataAreaBgView,
            divider,
            dividerA,
            avatarBgStrokeView,
            avatarView,
            nicknameView,
            userLevelView,
            detailActionBtn,
            publicActionBtn,
            unBindActionBtn,
            notPublicTipView,
        )
        // These are added after dataAreaBgView, so they draw above the panel. With equal
        // elevation, the order in which children are added sets the drawing order.
        addAll(
            accountValueView,
            playTimeView,
            gameCountView,
            accountValueTitleView,
            playTimeTitleView,
            gameCountTitleView,
        )
        // The bind button is added last, so it draws on top of everything else when visible.
        addAll(bindSteamBtn)

        ConstraintSet().apply {
            // clone copies constraints only for children that are already added, so it must run
            // after every addAll above. Any view added after this point would get no constraints
            // from the set.
            clone(this@SteamPlatformUserGameInfoCardView)

            // The panel spans the width with 10dp side margins and sits 10dp above the card's
            // bottom. Everything above the panel belongs to the header row.
            fill_horizontal_of_parent(dataAreaBgView, 10.dp.toInt())
            bottom_to_bottom_of_parent(dataAreaBgView, 10.dp.toInt())

            // divider1
            start_to_start_of(divider, dataAreaBgView)
            // This end-to-start link, together with dividerA's start-to-end link, is what forms
            // the two-divider chain described on divider's layout params.
            end_to_start_of(divider, dividerA)
            center_vertical_of(divider, dataAreaBgView)

            // divider2
            start_to_end_of(dividerA, divider)
            end_to_end_of(dividerA, dataAreaBgView)
            center_vertical_of(dividerA, dataAreaBgView)

            // avatar stroke
            top_to_top_of_parent(avatarBgStrokeView)
            // The header is centred vertically in the space between the card top and the panel
            // top. That space is whatever remains above the panel.
            bottom_to_top_of(avatarBgStrokeView, dataAreaBgView)
            start_to_start_of_parent(avatarBgStrokeView, 10.dp.toInt())

            // avatar
            center_horizontal_of(avatarView, avatarBgStrokeView)
            center_vertical_of(avatarView, avatarBgStrokeView)

            // nickname
            start_to_end_of(nicknameView, avatarView, 5.dp.toInt())
            center_vertical_of(nicknameView, avatarView)

            //user level
            start_to_end_of(userLevelView, nicknameView, 6.dp.toInt())
            center_vertical_of(userLevelView, avatarView)

            // detailActionBtn
            end_to_end_of_parent(detailActionBtn)
            center_vertical_of(detailActionBtn, avatarView)

            // unBindActionBtn
            end_to_end_of_parent(unBindActionBtn, 10.dp.toInt())
            center_vertical_of(unBindActionBtn, avatarView)

            // public steam info btn
            end_to_start_of(publicActionBtn, unBindActionBtn, 5.dp.toInt())
            center_vertical_of(publicActionBtn, avatarView)

            // notPublicTipView
            center_horizontal_of_parent(notPublicTipView)
            // The tip occupies the region below the header, where the stats panel would otherwise
            // be.
            top_to_bottom_of(notPublicTipView, avatarView)
            bottom_to_bottom_of_parent(notPublicTipView)

            // 「账号价值」
            start_to_start_of(accountValueView, dataAreaBgView, 10.dp.toInt())
            end_to_start_of(accountValueView, divider)
            top_to_top_of(accountValueView, dataAreaBgView)
            bottom_to_top_of(accountValueView, accountValueTitleView)

            // 「账号价值」标题
            start_to_start_of(accountValueTitleView, accountValueView)
            top_to_bottom_of(accountValueTitleView, accountValueView)
            bottom_to_bottom_of(accountValueTitleView, dataAreaBgView)

            // 「游戏时长」
            start_to_end_of(playTimeView, divider, 10.dp.toInt())
            end_to_start_of(playTimeView, dividerA)
            top_to_top_of(playTimeView, dataAreaBgView)
            bottom_to_top_of(playTimeView, playTimeTitleView)

            // 「游戏时长」标题
            start_to_start_of(playTimeTitleView, playTimeView)
            top_to_bottom_of(playTimeTitleView, playTimeView)
            bottom_to_bottom_of(playTimeTitleView, dataAreaBgView)

            // 「游戏数量」
            start_to_end_of(gameCountView, dividerA, 10.dp.toInt())
            end_to_end_of(gameCountView, dataAreaBgView)
            top_to_top_of(gameCountView, dataAreaBgView)
            bottom_to_top_of(gameCountView, playTimeTitleView)

            // 「游戏数量」标题
            start_to_start_of(gameCountTitleView, gameCountView)
            top_to_bottom_of(gameCountTitleView, gameCountView)
            bottom_to_bottom_of(gameCountTitleView, dataAreaBgView)

            // bindSteamBtn
            center_parent(bindSteamBtn)

            // applyTo writes the cloned and edited constraints back onto the children of this
            // view.
            applyTo(this@SteamPlatformUserGameInfoCardView)
        }
    }

    private val hasBoundSteam: Boolean
        get() = false

    private val hasPublic: Boolean
        get() = false

    /**
     * The delegate is read when a click happens, not captured when the listener is created. A
     * later inflate call with a different callback therefore redirects listeners that are already
     * installed.
     */
    private var outerDelegate: Callback? = null

    /**
     * The header group and the bind button always get opposite visibility. The public-state groups
     * are changed here only when unbound; when bound they are left for setHasPublic to decide.
     */
    private fun setHasBoundSteam(hasBoundSteam: Boolean) {
        bindStateStaticShowViews.forEach {
            it.visibility = if (hasBoundSteam) VISIBLE else GONE
        }
        unBoundStateViews.forEach {
            it.visibility = if (hasBoundSteam) GONE else VISIBLE
        }
        // When unbound, both public-state groups are hidden so no stats, tip or action buttons
        // from an earlier bound state remain on screen.
        if (!hasBoundSteam) {
            hasPublicStateViews.forEach { ObnotroUIUtil.hide(it) }
            noPublicStateViews.forEach { ObnotroUIUtil.hide(it) }
        }

        // Passing null removes the bind listener while bound, so the hidden button cannot forward
        // a click.
        bindSteamBtn.setOnClickListener(
            if (hasBoundSteam) null else View.OnClickListener { view -> outerDelegate?.onBindSteamClicked(view) }
        )
    }

    /**
     * 游戏信息是否已公开
     */
    private fun setHasPublic(hasPublic: Boolean) {
        // This assumes setHasBoundSteam(true) has already run. It decides only between the stats
        // panel and the not-public tip with its buttons.
        hasPublicStateViews.forEach {
            it.visibility = if (hasPublic) VISIBLE else GONE
        }
        noPublicStateViews.forEach {
            it.visibility = if (hasPublic) GONE else VISIBLE
        }
        // This runs after the loop, so it overrides the GONE that the loop just gave
        // dataAreaBgView. avatarBgStrokeView is bottom-constrained to this panel, so this call
        // decides where the header sits when not public.
        if (!hasPublic) ObnotroUIUtil.inVisible(dataAreaBgView)

        // Each listener is attached only while its button's group is visible. The detail button
        // forwards only when public; the go-public and unbind buttons forward only when not
        // public.
        detailActionBtn.setOnClickListener(
            if (hasPublic) View.OnClickListener { view -> outerDelegate?.onSteamInfoDetailClicked(view) } else null
        )
        publicActionBtn.setOnClickListener(
            if (hasPublic) null else View.OnClickListener { view -> outerDelegate?.onPublicSteamInfoClicked(view) }
        )
        unBindActionBtn.setOnClickListener(
            if (hasPublic) null else View.OnClickListener { view -> outerDelegate?.onUnBindSteamClicked(view) }
        )
    }

    /**
     * This is the only public entry point. It stores the callback first, then runs the state
     * methods in order, and its early returns skip every later step. For example, with hasBound
     * true, isAnonymous false and gameInfoPublic false, the header shows data.avatar and
     * data.nickname, the tip and both buttons appear, the panel's visibility is changed, and the
     * stat texts are not written.
     */
    fun inflate(data: SteamPlatformData, callback: Callback) {
        this.outerDelegate = callback

        // In the unbound branch the avatar and nickname are not updated. They keep whatever an
        // earlier call set, but stay hidden.
        if (!data.hasBound) {
            setHasBoundSteam(false)
            return
        }
        setHasBoundSteam(true)

        // For an anonymous account, a fixed drawable and label are used and data.avatar and
        // data.nickname are ignored.
        if (data.isAnonymous) {
            avatarView.displayImage(resId = R.drawable.ic_anonymous_avatar_game_platform)
            nicknameView.text = "匿名用户"
        } else {
            avatarView.displayImage(url = data.avatar)
            // A null nickname becomes an empty string, so no leftover text from an earlier call
            // stays in the header.
            nicknameView.text = data.nickname ?: ""
        }

        // In the not-public branch the level and stat values are left unwritten. They keep the
        // "--" defaults or the values from an earlier call, hidden.
        if (!data.gameInfoPublic) {
            setHasPublic(false)
            return
        }

        setHasPublic(true)
        // Both null and blank levels count as absent. For example, "  " hides the badge, while
        // "12" shows it with that text.
        val level = data.level.takeIf { !it.isNullOrBlank() }
        if (level != null) {
            // setHasPublic(true) has just made this view visible as part of its group. It has to
            // be set again here so that an absent level can hide it.
            ObnotroUIUtil.visible(userLevelView)
            userLevelView.text = level
        } else {
            ObnotroUIUtil.hide(userLevelView)
        }
        // These display strings replace the "--" defaults, and each is used exactly as
        // SteamPlatformData provides it, with no formatting here.
        accountValueView.text = data.displayAccountValue
        playTimeView.text = data.displayTotalPlayTime
        gameCountView.text = data.displayTotalGameCount
    }
}
