/*
 * Builds the logged-in "mine" page as one ConstraintLayout: a top image in a fixed-ratio box, a
 * rounded panel overlapping its lower edge, and a vertical chain of cards below it. Every child
 * view is created and constrained once in init and then reused. After that, the page fills the
 * views either through inflate, which covers the top image, user info, user data and common
 * features together, or through the per-card inflate methods. Most methods that take a callback
 * store it as outerDelegate, which the top-image and scanner click listeners forward to. The
 * member area is a single FrameLayout that swaps in one of three member cards.
 */
package com.priritia.sonkwoandroid.mine.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.data.UserMemberInfoData
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.mine.v2.data.EpicHpoUIData
import com.priritia.sonkwoandroid.mine.v2.data.GamePlatformGroupUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineCommonFeatureUIData
import com.priritia.sonkwoandroid.mine.v2.data.MinePageUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineUserDataUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineUserInfoUIData
import com.priritia.sonkwoandroid.mine.v2.kit.MineCommonFeatureCard
import com.priritia.sonkwoandroid.mine.v2.kit.MineEpicHpoCard
import com.priritia.sonkwoandroid.mine.v2.kit.MineGamePlatformGroupKitView
import com.priritia.sonkwoandroid.mine.v2.kit.MineUserDataCard
import com.priritia.sonkwoandroid.mine.v2.kit.MineUserInfoCard
import com.priritia.sonkwoandroid.vip.ui.ObnotroMemberCard
import com.priritia.sonkwoandroid.vip.ui.ObnotroMemberNotConfirmedCard
import com.priritia.sonkwoandroid.vip.ui.ObnotroNonMemberCard

class MineLoginUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Extends the callback of every card, so one object can be handed to each card's inflate, and
     * adds the two clicks handled directly by this layout.
     */
    interface Callback : MineUserInfoCard.Callback, MineUserDataCard.Callback,
        MineCommonFeatureCard.Callback, MineGamePlatformGroupKitView.Callback,
        MineEpicHpoCard.Callback, ObnotroMemberCard.Callback, ObnotroNonMemberCard.Callback, ObnotroMemberNotConfirmedCard.Callback {
        fun onTopBackgroundSlotClicked(view: View)
        fun onBarCodeScannerClicked(view: View)
    }

    /**
     * Stays null until an inflate method stores a callback; clicks before that are dropped by the
     * safe calls in the listeners.
     */
    private var outerDelegate: Callback? = null

    private val topRecomSlotView: ImageView

    private val userInfoCard: MineUserInfoCard
    private val barCodeScannerBtn: View
    private val userDataCard: MineUserDataCard
    /**
     * Holds at most one of the three member cards below; those cards are built once and moved in
     * and out of this container.
     */
    private val memberCardView: ViewGroup
    private val vipCard: ObnotroMemberCard
    private val vipNotConfirmedCard: ObnotroMemberNotConfirmedCard
    private val noneMemberCard: ObnotroNonMemberCard
    private val commonFeatureCard: MineCommonFeatureCard
    private val gamePlatformGroupKitView: MineGamePlatformGroupKitView
    private val epicHpoCard: MineEpicHpoCard

    init {
        // Only the image is placed inside this box, so the ratio set here decides the height of
        // the whole top area for a given width.
        val aspectLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            setAspectRatio(2.0833333F, requestLayout = false)
        }

        // Fills the ratio box and center-crops; the bundled drawable is set up front so the slot
        // is never empty before a URL arrives.
        topRecomSlotView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(resources.getCompatDrawable(R.drawable.mine_login_bg))
            setOnClickListener { outerDelegate?.onTopBackgroundSlotClicked(it) }
        }

        // corner container
        val cornerLayout = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            // Rounds only the top two corners (10dp each, bottom 0); the background is applied
            // only when the builder returns a drawable.
            buildShapeRect(R.color.color_F6F6F6, cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0F, 0F))?.let { background = it }
        }

        userInfoCard = MineUserInfoCard(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        barCodeScannerBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            // Fixed 54x44dp touch target; CENTER_INSIDE shrinks the icon if it is larger, but
            // never enlarges it.
            layoutParams = ConstraintParams(widthPX = 54.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_bar_code_scanner))
            setOnClickListener { outerDelegate?.onBarCodeScannerClicked(it) }
        }

        userDataCard = MineUserDataCard(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        // holds whichever member card is currently shown
        memberCardView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        vipCard = ObnotroMemberCard(context).apply {
            id = View.generateViewId()
            // Only the active-member card gets a fixed 62dp height; the other two member cards use
            // FrameParams' default height.
            layoutParams = FrameParams(true, heightPX = 62.dp.toInt())
        }
        vipNotConfirmedCard = ObnotroMemberNotConfirmedCard(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true)
        }
        noneMemberCard = ObnotroNonMemberCard(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true)
        }

        commonFeatureCard = MineCommonFeatureCard(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        gamePlatformGroupKitView = MineGamePlatformGroupKitView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }
        // The platform group and the Epic card start hidden and are shown only by their own
        // inflate methods when there is data for them.
        ObnotroUIUtil.hide(gamePlatformGroupKitView)

        epicHpoCard = MineEpicHpoCard(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }
        ObnotroUIUtil.hide(epicHpoCard)

        // bottom spacer
        val bottomLayout = FrameLayout(context).apply {
            id = View.generateViewId()
            // Trailing 100dp space under the last card.
            layoutParams = ConstraintParams(true, heightPX = 100.dp.toInt())
        }

        // All children are added before the ConstraintSet is cloned, so every view id exists in
        // the layout when the constraints are built and applied.
        aspectLayout.addView(topRecomSlotView)
        addAll(
            aspectLayout, cornerLayout, barCodeScannerBtn, userInfoCard, userDataCard,
            memberCardView, commonFeatureCard, gamePlatformGroupKitView, epicHpoCard, bottomLayout
        )

        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(aspectLayout)
        set.fill_horizontal_of_parent(aspectLayout)
        // the corner container overlaps the bottom of the top image
        set.top_to_bottom_of(cornerLayout, aspectLayout, -40.dp.toInt())
        set.bottom_to_bottom_of_parent(cornerLayout)
        set.fill_horizontal_of_parent(cornerLayout)
        // Pushed down by the status bar height, so the scanner button sits below the status bar
        // and not under it.
        set.top_to_top_of_parent(barCodeScannerBtn, ObnotroUIUtil.getStatusBarHeight())
        set.end_to_end_of_parent(barCodeScannerBtn)
        // The card's top is 10dp above the panel's top. Since the panel already starts 40dp above
        // the image bottom, the card starts 50dp above the image bottom.
        set.top_to_top_of(userInfoCard, cornerLayout, -10.dp.toInt())
        set.fill_horizontal_of_parent(userInfoCard)
        set.top_to_bottom_of(userDataCard, userInfoCard, 10.dp.toInt())
        // Cards from here down get 15dp side margins, while the image, panel and user info card
        // span the full width.
        set.fill_horizontal_of_parent(userDataCard, 15.dp.toInt())
        set.top_to_bottom_of(memberCardView, userDataCard, 10.dp.toInt())
        set.fill_horizontal_of_parent(memberCardView, 15.dp.toInt())
        set.top_to_bottom_of(commonFeatureCard, memberCardView, 10.dp.toInt())
        set.fill_horizontal_of_parent(commonFeatureCard, 15.dp.toInt())
        set.top_to_bottom_of(gamePlatformGroupKitView, commonFeatureCard, 10.dp.toInt())
        set.fill_horizontal_of_parent(gamePlatformGroupKitView, 15.dp.toInt())
        set.top_to_bottom_of(epicHpoCard, gamePlatformGroupKitView, 10.dp.toInt())
        set.fill_horizontal_of_parent(epicHpoCard, 15.dp.toInt())
        // The spacer follows the Epic card with no margin, unlike the 10dp gaps between the cards.
        set.top_to_bottom_of(bottomLayout, epicHpoCard)
        set.fill_horizontal_of_parent(bottomLayout)
        set.applyTo(this)
    }

    /**
     * Returns early when not logged in, and in that case the callback is not stored either.
     * Sections whose data is null are skipped, so they keep whatever they showed before. The
     * member cards, platform group and Epic card are not handled here.
     */
    fun inflate(mineBizData: MinePageUIData, callback: Callback) {
        if (mineBizData.isLoginState.not()) {
            return
        }
        outerDelegate = callback

        // A null or blank URL falls back to the bundled background. The same drawable is used
        // while loading and on failure.
        mineBizData.topBackgroundSlotImage
            ?.takeIf { it.isNotBlank() }
            ?.let {
                topRecomSlotView.displayImage(
                    it,
                    onLoading = R.drawable.mine_login_bg,
                    onFailed = R.drawable.mine_login_bg
                )
            }
            ?: topRecomSlotView.setImageResource(R.drawable.mine_login_bg)

        mineBizData.userInfoData?.let { data ->
            userInfoCard.inflate(data, callback)
        }

        mineBizData.userDataUIData?.let { data ->
            userDataCard.inflate(data, callback)
        }

        mineBizData.commonFeatureData?.let { data ->
            commonFeatureCard.inflate(data, callback)
        }
    }

    /**
     * Same top-image rule as in inflate, for refreshing the slot on its own. It does not touch
     * outerDelegate.
     */
    fun inflateTopBgSlot(topBgSlotBgUrl: String?) {
        topBgSlotBgUrl
            ?.takeIf { it.isNotBlank() }
            ?.let {
                topRecomSlotView.displayImage(
                    it,
                    onLoading = R.drawable.mine_login_bg,
                    onFailed = R.drawable.mine_login_bg
                )
            }
            ?: topRecomSlotView.setImageResource(R.drawable.mine_login_bg)
    }

    fun inflateUserInfo(uiData: MineUserInfoUIData, callback: Callback) {
        outerDelegate = callback
        userInfoCard.inflate(uiData, callback)
    }

    fun inflateUserDataCard(uiData: MineUserDataUIData, callback: Callback) {
        outerDelegate = callback
        userDataCard.inflate(uiData, callback)
    }

    /**
     * The card is filled first and then swapped in. Clearing the container before addView keeps
     * exactly one member card in it, and also detaches this card if it is already the child.
     * Adding a view that already has a parent would throw.
     */
    fun inflateVipCard(data: UserMemberInfoData, callback: Callback) {
        vipCard.inflate(data, callback)
        memberCardView.removeAllViews()
        memberCardView.addView(vipCard)
    }

    /**
     * Nullable data is passed straight to the card. Like the other member-card methods, this one
     * does not store the callback as outerDelegate.
     */
    fun inflateMemberNotConfirmed(data: UserMemberInfoData?, callback: Callback) {
        vipNotConfirmedCard.inflate(data, callback)
        memberCardView.removeAllViews()
        memberCardView.addView(vipNotConfirmedCard)
    }

    /**
     * Same swap as the other member cards, so calling any of the three replaces whichever card was
     * shown before.
     */
    fun inflateNoneVipCard(data: UserMemberInfoData?, callback: Callback) {
        noneMemberCard.inflate(data, callback = callback)
        memberCardView.removeAllViews()
        memberCardView.addView(noneMemberCard)
    }

    /**
     * Leaves the member area empty. A later member-card inflate adds a card back.
     */
    fun clearMemberCard() {
        if (memberCardView.childCount > 0) {
            memberCardView.removeAllViews()
        }
    }

    fun inflateCommonFeatureCard(uiData: MineCommonFeatureUIData, callback: Callback) {
        outerDelegate = callback
        commonFeatureCard.inflate(uiData, callback)
    }

    /**
     * Without platform data the view is hidden and its old content is left untouched. With data,
     * the view is made visible before being filled.
     */
    fun inflateGamePlatformView(uiData: GamePlatformGroupUIData, callback: Callback) {
        outerDelegate = callback
        if (uiData.hasPlatformData.not()) {
            ObnotroUIUtil.hide(gamePlatformGroupKitView)
            return
        }

        ObnotroUIUtil.visible(gamePlatformGroupKitView)
        gamePlatformGroupKitView.inflate(uiData, callback)
    }

    /**
     * A null item, or one with hasGame false, hides the card. Otherwise the card is shown and
     * filled.
     */
    fun inflateEpicHpoCard(featureItem: EpicHpoUIData?, callback: Callback) {
        outerDelegate = callback
        if (featureItem == null || featureItem.hasGame.not()) {
            ObnotroUIUtil.hide(epicHpoCard)
            return
        }

        ObnotroUIUtil.visible(epicHpoCard)
        epicHpoCard.inflate(featureItem, callback)
    }

    /***  check inner item has label */

    fun commonFeatureItemHasLabelShow(
        kind: MineCommonFeatureUIData.FeatureKindEnum,
        acceptTextLabel: Boolean = false,
        acceptNumLabel: Boolean = false,
        acceptDotLabel: Boolean = false
    ): Boolean {
        // Delegates to the common feature card. All accept flags default to false, and the card
        // decides which label types count for the given kind.
        return commonFeatureCard.checkFeatItemHasLabel(
            kind,
            acceptTextLabel,
            acceptNumLabel,
            acceptDotLabel
        )
    }

}
