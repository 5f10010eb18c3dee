/*
 * Builds a card that shows a user's Epic platform account in one of three states: not bound, bound
 * without data, or bound with account value, play time and game count. The init block creates
 * every child view once, sorts each into one of three visibility groups, adds them all, and then
 * lays them out with a single ConstraintSet. inflate reads an EpicPlatformData and calls
 * setHasBoundEpic and then setHasEpicData, which toggle the groups and attach or clear click
 * listeners. Clicks go to the Callback stored by the latest inflate call. Text is filled in only
 * on the bound paths.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.base.work.platform.EpicPlatformData
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.obnotro.library_common.R as CommonR

class EpicPlatformUserGameInfoCardView(context: Context) : ConstraintLayout(context) {
    /**
     * Receives the card's clicks. Each method gets the clicked view. These methods are only
     * reached through listeners that setHasBoundEpic and setHasEpicData attach, so a method can
     * fire only in the state where its button is shown.
     */
    interface Callback {
        fun onBindEpicClicked(view: View)
        fun onRefreshEpicInfoClicked(view: View)
        fun onUnBindEpicClicked(view: View)
        fun onEpicInfoDetailClicked(view: View)
    }

    /**
     * Views shown only when the account is bound and has data. The three lists share no view, so
     * switching groups never makes one view both visible and hidden.
     */
    private val hasDataStateViews: MutableList<View> = mutableListOf()
    /**
     * Views shown when the account is bound but has no data: the ID row, the refresh and unbind
     * buttons, and the empty-state hint.
     */
    private val noDataStateViews: MutableList<View> = mutableListOf()
    /**
     * Holds only the bind button, shown when no account is bound.
     */
    private val unBoundStateViews: MutableList<View> = mutableListOf()

    /**
     * Replaced on every inflate call. Listeners look it up at click time, so clicks reach the
     * callback passed most recently, not the one present when the listener was made.
     */
    private var outerDelegate: Callback? = null


    private val avatarView: TextView
    private val nicknameView: TextView
    private val detailActionBtn: TextView
    private val epicIDView: TextView

    private val refreshActionBtn: TextView
    private val unBindActionBtn: TextView

    private val accountValueView: TextView
    private val accountValueTitleView: TextView

    private val playTimeView: TextView
    private val playTimeTitleView: TextView
    private val gameCountView: TextView
    private val gameCountTitleView: TextView

    private val bindEpicBtn: View

    init {
        // The card fills its parent. The strip above the info frame gets whatever height is left
        // after the frame's aspect-ratio height.
        this.layoutParams = viewGroupParams(matchWidth = true, matchHeight = true)
        val contentLayout: ConstraintLayout = this
        // Rounded translucent box that holds the three stat columns. The stat views and split
        // lines are its siblings, constrained to its edges, not its children.
        val frameLayout = AspectRatioLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            // Height follows width at 13:2. For example, a frame 325 px wide is 50 px tall.
            setAspectRatio(13f / 2f)
            background = buildShapeRect(solidColorId = R.color.transparent_30, cornersRadiusPx = 4.dp)
        }

        // First of two thin dividers that split the frame into three columns.
        val splitStartLine = View(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 1.dp.toInt(),
                heightPX = 20.dp.toInt()
            ).apply {
                // The chain style is stored on the head's layout params. ConstraintSet.clone later
                // copies it, so it takes effect once the two lines are linked to each other.
                horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            setBackgroundColor(resources.getCompatColor(R.color.bsc_color_white_10_trans))
        }

        val splitEndLine = View(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 1.dp.toInt(),
                heightPX = 20.dp.toInt()
            )
            setBackgroundColor(resources.getCompatColor(R.color.bsc_color_white_10_trans))
        }

        // Small badge left of the nickname. It shows avatarText on a bordered shape, or an
        // anonymous-avatar drawable when there is no text. inflate sets one of the two each time.
        val avatarView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 21.dp.toInt(),
                heightPX = 21.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            gravity = Gravity.CENTER
            background = buildShapeRect(
                solidColorId = R.color.color_38527E,
                cornersRadiusPx = 2.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.bsc_color_white_15_trans
            )
        }
        // The local shadows the property of the same name. This copy is needed because the val
        // property must be assigned inside init.
        this.avatarView = avatarView


        val nicknameView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textLinesLimit(1)
            text = ""
        }
        this.nicknameView = nicknameView

        val detailActionBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            // Fixed label. It only becomes clickable in the has-data state, through
            // setHasEpicData.
            text = "查看详情"
            setDrawableEnd(
                resources.getCompatDrawable(R.drawable.ic_arrow_right), padding = 7.dp.toInt(),
                fillColorId = R.color.bsc_color_white
            )
            updatePaddings(null, 10.dp.toInt(), 5.dp.toInt(), null, 17.dp.toInt())
        }
        this.detailActionBtn = detailActionBtn

        // Shows data.displayEpicID in the no-data state, next to the refresh and unbind buttons.
        val epicIDView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textLinesLimit(1)
            text = ""
        }
        this.epicIDView = epicIDView

        // Height is fixed at 24dp, and width comes from the text, the start icon and the padding.
        // Clicks are wired only when there is no data.
        val refreshActionBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 24.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "刷新"
            this.gravity = Gravity.CENTER
            background = buildShapeRect(
                solidColorId = R.color.bsc_color_white_25_trans,
                cornersRadiusPx = 4.dp,
            )
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.ic_refresh_circle_14),
                padding = 2.dp.toInt()
            )
            updatePaddings(6.dp.toInt())
        }
        this.refreshActionBtn = refreshActionBtn

        // Fixed 42x24dp, the rightmost control on the top row in the no-data state.
        val unBindActionBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 42.dp.toInt(),
                heightPX = 24.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "解绑"
            this.gravity = Gravity.CENTER
            background = buildShapeRect(
                solidColorId = R.color.bsc_color_white_25_trans,
                cornersRadiusPx = 4.dp,
            )
        }
        this.unBindActionBtn = unBindActionBtn

        // 没有获取到Epic用户信息时的提示
        val noEpicInfoContentTV = AppCompatTextView(context).apply {
            // No property is kept for this hint because its text never changes. It is reached only
            // through noDataStateViews.
            id = generateViewId()
            layoutParams = ConstraintParams().apply {
                verticalBias = 0.6f
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "暂无数据，请刷新您的Epic数据～"
        }

        // Value line of the first stat column. The spread chain style makes it the head of a
        // vertical chain with its title, so the pair sits centered in the frame with equal gaps
        // above, between and below.
        val accountValueView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).also {
                it.verticalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)

            // Placeholder until inflate writes data.displayAccountValue.
            text = "--"

            gravity = Gravity.START
        }
        this.accountValueView = accountValueView

        val accountValueTitleView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "账号价值"
        }
        this.accountValueTitleView = accountValueTitleView

        // Value line of the middle column, chained the same way with playTimeTitleView.
        val playTimeView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).also {
                it.verticalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "--"
            gravity = Gravity.START
        }
        this.playTimeView = playTimeView

        val playTimeTitleView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "游戏时长(h)"
        }
        this.playTimeTitleView = playTimeTitleView

        // Value line of the third column, which lies between splitEndLine and the frame's end.
        val gameCountView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).also {
                it.verticalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = "--"
            gravity = Gravity.START
        }
        this.gameCountView = gameCountView

        val gameCountTitleView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = "游戏数量"
        }
        this.gameCountTitleView = gameCountTitleView


        // Centered call-to-action for the unbound state. It starts hidden so that nothing shows
        // before inflate chooses a state.
        val bindEpicBtn = AppCompatButton(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 175.dp.toInt(),
                heightPX = 32.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            // Keeps the label text as written instead of the all-caps form that button styles
            // often apply.
            isAllCaps = false
            text = "点击绑定Epic账号"
            background = buildShapeRect(
                solidColorId = R.color.color_3688EC,
                cornersRadiusPx = 4.dp
            )
            ObnotroUIUtil.hide(this)
        }
        this.bindEpicBtn = bindEpicBtn

        // Placed first in addAll, so these views come first in child order.
        this.hasDataStateViews += listOf(
            frameLayout,
            splitStartLine,
            splitEndLine,
            avatarView,
            nicknameView,
            detailActionBtn,
            accountValueView,
            playTimeView,
            gameCountView,
            accountValueTitleView,
            playTimeTitleView,
            gameCountTitleView
        )

        this.noDataStateViews += listOf(
            epicIDView,
            refreshActionBtn,
            unBindActionBtn,
            noEpicInfoContentTV
        )

        this.unBoundStateViews += listOf(
            this.bindEpicBtn
        )

        // All children must be added before ConstraintSet.clone below. clone captures constraints
        // only for views that are already children, and applyTo would leave any later view
        // unconstrained.
        contentLayout.addAll(
            *hasDataStateViews.toTypedArray(),
            *unBoundStateViews.toTypedArray(),
            *noDataStateViews.toTypedArray()
        )

        // Built once. clone starts from the children's current layout params, including the chain
        // styles and bias set above, and applyTo writes the result back.
        ConstraintSet().apply {
            clone(contentLayout)
            val itemPadding = 10.dp.toInt()

            // The frame spans the width inside itemPadding and sits at the bottom. Everything
            // above it forms the avatar/nickname row.
            fill_horizontal_of_parent(frameLayout, itemPadding)
            bottom_to_bottom_of_parent(frameLayout, itemPadding)

            // The two lines link to each other and to the frame's edges, forming a spread
            // horizontal chain. For a 300 px frame, the free 298 px is split into three gaps of
            // about 99 px. That puts the lines near 99 px and 199 px, making three nearly equal
            // columns.
            start_to_start_of(splitStartLine, frameLayout)
            end_to_start_of(splitStartLine, splitEndLine)
            center_vertical_of(splitStartLine, frameLayout)

            start_to_end_of(splitEndLine, splitStartLine)
            end_to_end_of(splitEndLine, frameLayout)
            center_vertical_of(splitEndLine, frameLayout)

            // Top to the parent and bottom to the frame's top, so the avatar is centered
            // vertically in the strip above the frame.
            top_to_top_of_parent(avatarView)
            bottom_to_top_of(avatarView, frameLayout)
            start_to_start_of_parent(avatarView, itemPadding)

            // Nickname and detail button are centered on the avatar's row, one after the avatar
            // and the other at the parent's end.
            start_to_end_of(nicknameView, avatarView, 5.dp.toInt())
            center_vertical_of(nicknameView, avatarView)

            end_to_end_of_parent(detailActionBtn)
            center_vertical_of(detailActionBtn, avatarView)

            // First column spans from itemPadding past the frame's start to the first divider. Its
            // value and title are chained between the frame's top and bottom.
            start_to_start_of(accountValueView, frameLayout, itemPadding)
            end_to_start_of(accountValueView, splitStartLine)
            top_to_top_of(accountValueView, frameLayout)
            bottom_to_top_of(accountValueView, accountValueTitleView)

            // Titles are left-aligned with their value views, not centered in the column.
            start_to_start_of(accountValueTitleView, accountValueView)
            top_to_bottom_of(accountValueTitleView, accountValueView)
            bottom_to_bottom_of(accountValueTitleView, frameLayout)

            // Middle column lies between the two dividers, inset by itemPadding after the first.
            start_to_end_of(playTimeView, splitStartLine, itemPadding)
            end_to_start_of(playTimeView, splitEndLine)
            top_to_top_of(playTimeView, frameLayout)
            bottom_to_top_of(playTimeView, playTimeTitleView)

            start_to_start_of(playTimeTitleView, playTimeView)
            top_to_bottom_of(playTimeTitleView, playTimeView)
            bottom_to_bottom_of(playTimeTitleView, frameLayout)

            // Third column runs from the second divider to the frame's end.
            start_to_end_of(gameCountView, splitEndLine, itemPadding)
            end_to_end_of(gameCountView, frameLayout)
            top_to_top_of(gameCountView, frameLayout)
            bottom_to_top_of(gameCountView, playTimeTitleView)

            start_to_start_of(gameCountTitleView, gameCountView)
            top_to_bottom_of(gameCountTitleView, gameCountView)
            bottom_to_bottom_of(gameCountTitleView, frameLayout)

            // No-data top row, laid out right to left: unbind 8dp below the top at the end,
            // refresh 5dp before it and top-aligned, then the Epic ID filling from the start up to
            // refresh.
            top_to_top_of_parent(unBindActionBtn, 8.dp.toInt())
            end_to_end_of_parent(unBindActionBtn, itemPadding)

            top_to_top_of(refreshActionBtn, unBindActionBtn)
            end_to_start_of(refreshActionBtn, unBindActionBtn, 5.dp.toInt())

            start_to_start_of_parent(epicIDView, itemPadding)
            end_to_start_of(epicIDView, refreshActionBtn, 5.dp.toInt())
            center_vertical_of(epicIDView, refreshActionBtn)

            // Hint is centered in the whole card, not in the frame. The frame is hidden in this
            // state.
            center_horizontal_of_parent(noEpicInfoContentTV)
            center_vertical_of_parent(noEpicInfoContentTV)

            // Bind button is centered in the card and shown alone in the unbound state.
            center_parent(bindEpicBtn)

            applyTo(contentLayout)
        }
    }

    /**
     * Unbound: shows the bind button, hides both other groups, and attaches the bind listener.
     * Bound: hides the bind button and removes its listener, but leaves the other two groups to
     * setHasEpicData. inflate therefore calls that next on every bound path.
     */
    private fun setHasBoundEpic(hasBound: Boolean) {
        this.unBoundStateViews.forEach {
            it.visibility = if (!hasBound) View.VISIBLE else View.GONE
        }

        if (!hasBound) {
            this.hasDataStateViews.forEach {
                ObnotroUIUtil.hide(it)
            }
            this.noDataStateViews.forEach {
                ObnotroUIUtil.hide(it)
            }
        }

        // Clearing the listener in the bound state also drops the click target, so the hidden
        // button holds no reference to the callback.
        bindEpicBtn.setOnClickListener(if (hasBound) null else View.OnClickListener {
            this@EpicPlatformUserGameInfoCardView.outerDelegate?.onBindEpicClicked(it)
        })
    }


    /**
     * Makes the has-data and no-data groups mutually exclusive. Each button is clickable only in
     * the state where it is visible: detail with data, refresh and unbind without.
     */
    private fun setHasEpicData(hasData: Boolean) {
        this.hasDataStateViews.forEach {
            it.visibility = if (hasData) View.VISIBLE else View.GONE
        }

        this.noDataStateViews.forEach {
            it.visibility = if (!hasData) View.VISIBLE else View.GONE
        }

        detailActionBtn.setOnClickListener(if (hasData) View.OnClickListener {
            this@EpicPlatformUserGameInfoCardView.outerDelegate?.onEpicInfoDetailClicked(it)
        } else null)

        refreshActionBtn.setOnClickListener(if (hasData) null else View.OnClickListener {
            this@EpicPlatformUserGameInfoCardView.outerDelegate?.onRefreshEpicInfoClicked(it)
        })

        unBindActionBtn.setOnClickListener(if (hasData) null else View.OnClickListener {
            this@EpicPlatformUserGameInfoCardView.outerDelegate?.onUnBindEpicClicked(it)
        })
    }


    private val hasEpicData: Boolean
        get() = false

    private val hasBoundEpic: Boolean
        get() = false

    /**
     * Stores the callback first, so every listener attached below reaches it. Then it picks a
     * state. If not bound, only visibility changes and the text views keep what an earlier call
     * set. If bound with no data, only the Epic ID is written. If bound with data, nickname,
     * avatar and the three stats are written. For example, hasBound true and hasEpicData false
     * hides the bind button, shows the ID row and hint, and enables refresh and unbind.
     */
    fun inflate(data: EpicPlatformData, callback: Callback) {
        outerDelegate = callback
        if (!data.hasBound) {
            setHasBoundEpic(false)
            return
        }

        // Must run before setHasEpicData. Otherwise a card switching from unbound would keep
        // showing the bind button.
        setHasBoundEpic(true)

        if (!data.hasEpicData) {
            setHasEpicData(false)
            epicIDView.text = data.displayEpicID
            return
        }

        setHasEpicData(true)


        // The anonymous flag takes precedence over any nickname in the data. A null nickname shows
        // as empty text.
        if (data.isAnonymous) {
            nicknameView.text = "匿名用户"
        } else {
            nicknameView.text = data.nickname.orEmpty()
        }


        // A null, empty or whitespace-only avatarText falls to the run branch. For example, "  "
        // shows the anonymous drawable with no text. A non-blank value puts back the bordered
        // shape, because an earlier call may have swapped in the drawable.
        data.avatarText?.takeUnless { it.isBlank() }?.let {
            avatarView.text = it
            avatarView.background = buildShapeRect(
                solidColorId = R.color.color_38527E,
                cornersRadiusPx = 2.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.bsc_color_white_15_trans
            )
        } ?: run {
            avatarView.text = ""
            avatarView.background = resources.getCompatDrawable(R.drawable.ic_anonymous_avatar_game_platform)
        }

        // These display strings come ready from EpicPlatformData and are shown as given. They
        // replace the "--" placeholders.
        accountValueView.text = data.displayAccountValue
        playTimeView.text = data.displayTotalPlayTime
        gameCountView.text = data.displayTotalGameCount
    }

}
