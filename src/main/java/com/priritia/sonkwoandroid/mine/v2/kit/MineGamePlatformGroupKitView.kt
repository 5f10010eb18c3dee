/*
 * Shows a user's game platforms as swipeable cards in a fixed-ratio, rounded, shadowed panel, with
 * a row of platform title tabs above the pager and three stacked background views behind it.
 * Calling inflate binds a GamePlatformGroupUIData, builds a fresh ViewPager2 adapter whose page
 * type follows each platform's kind, and builds a MagicIndicator navigator with one tab per
 * platform. A single page-change callback keeps the tabs, the backgrounds and the outer Callback
 * in step with the pager. While a page is dragged, updateBackgroundFade cross-fades the current
 * background against its neighbour; once a page settles, updateBackground reassigns the previous,
 * current and next backgrounds. Until inflate runs, every background stays hidden and no selection
 * reaches the caller.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2

import com.obnotro.base.ext.dp
import com.obnotro.base.work.platform.EpicPlatformData
import com.obnotro.base.work.platform.GamePlatformEnum
import com.obnotro.base.work.platform.IGamePlatformData
import com.obnotro.base.work.platform.ObnotroPlatformData
import com.obnotro.base.work.platform.SteamPlatformData
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.withSimpleShadow
import com.priritia.R
import com.priritia.sonkwoandroid.mine.v2.data.GamePlatformGroupUIData

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

/**
 * The card is clipped to 6dp corners and keeps CARD_LAYOUT_RATIO, and its children are placed with
 * RelativeLayout-style rules: the header sits at the top, the pager sits below it, and the
 * backgrounds fill the whole card.
 */
class MineGamePlatformGroupKitView(context: Context) : AspectRatioLayout(context) {
    /**
     * Replaced on every inflate call, so it always matches the most recently bound data.
     */
    private var pagerAdapter: PlatformPagerAdapter? = null
    /**
     * Gets onPlatformSelected. It is null until inflate runs, and selections are dropped while it
     * is null.
     */
    private var outerDelegate: Callback? = null
    /**
     * Assigned in init; its navigator is only attached later, in inflate.
     */
    private lateinit var platformTitleIndicator: MagicIndicator
    private val platformPager: ViewPager2
    /**
     * Holds the current platform's background. The previous and next views hold its neighbours so
     * a drag can reveal them by fading this one.
     */
    private val platformCardBgViewCurrent: PlatformCardBackgroundView
    private val platformCardBgViewPrevious: PlatformCardBackgroundView
    private val platformCardBgViewNext: PlatformCardBackgroundView

    /**
     * Last data passed to inflate. The callbacks and tab views read it when events fire, so
     * replacing it from outside changes what they show without rebuilding the pager.
     */
    internal var uiData: GamePlatformGroupUIData? = null

    /**
     * Registered in inflate. Scroll offsets drive the fade, and a settled page drives the tabs,
     * the backgrounds and the outer delegate.
     */
    private val platformChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        // position is the page whose left part is on screen and positionOffset is its 0..1
        // progress toward the next page; both go straight to the fade logic.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            updateBackgroundFade(position, positionOffset)
        }

        // Order matters: the tab and backgrounds update first, then the delegate is told. The
        // delegate is skipped when no data is bound, no callback is set, or the index has no
        // platform.
        override fun onPageSelected(position: Int) {
            if (this@MineGamePlatformGroupKitView::platformTitleIndicator.isInitialized) {
                platformTitleIndicator.onPageSelected(position)
            }
            updateBackground(position)
            val uiData = this@MineGamePlatformGroupKitView.uiData ?: return
            val view = outerDelegate ?: return
            view.onPlatformSelected(uiData.getPlatformByIndex(position)?.kind ?: return)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    init {
        // Not attached yet, so no layout pass is requested here.
        setAspectRatio(CARD_LAYOUT_RATIO, requestLayout = false)
        withCornerByClip(6.dp)
        withSimpleShadow()

        // Each background starts hidden and only appears once updateBackground finds a platform
        // for its slot.
        platformCardBgViewPrevious = PlatformCardBackgroundView(context).apply {
            id = View.generateViewId()
            setLayoutParams(
                RelativeParams(true, true)
            )
            ObnotroUIUtil.hide(this)
        }
        platformCardBgViewCurrent = PlatformCardBackgroundView(context).apply {
            id = View.generateViewId()
            setLayoutParams(
                RelativeParams(true, true)
            )
            ObnotroUIUtil.hide(this)
        }
        platformCardBgViewNext = PlatformCardBackgroundView(context).apply {
            id = View.generateViewId()
            setLayoutParams(
                RelativeParams(true, true)
            )
            ObnotroUIUtil.hide(this)
        }

        // 平台标题栏容器，里面保存Indicator组件
        val platformInfoContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            setLayoutParams(
                RelativeParams(
                    true,
                    heightPX = 30.dp.toInt()
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                }
            )
            updatePaddings(10.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.transparent_30))
        }
        platformTitleIndicator = MagicIndicator(context).apply {
            id = View.generateViewId()
            setLayoutParams(
                FrameParams(
                    true,
                    layoutGravity = Gravity.CENTER
                )
            )
        }
        // Fills the space under the header, so the backgrounds show through behind the pages.
        platformPager = ViewPager2(context).apply {
            id = View.generateViewId()
            setLayoutParams(
                RelativeParams(true, true).apply {
                    // Relies on the container's generated id from a few lines above.
                    addRule(RelativeLayout.BELOW, platformInfoContainer.id)
                }
            )
        }
        platformInfoContainer.addView(platformTitleIndicator)
        // Later children draw on top. The current background therefore covers both neighbours, and
        // fading it reveals whichever neighbour is visible. The header and pager sit above all
        // three.
        addAll(
            platformCardBgViewNext,
            platformCardBgViewPrevious,
            platformCardBgViewCurrent,
            platformInfoContainer,
            platformPager
        )
    }

    /**
     * 绑定平台组数据，重建分页适配器与标题指示器
     */
    fun inflate(data: GamePlatformGroupUIData, callback: Callback) {
        // Stored before the adapter and navigator are built, because both read it back later
        // through uiData.
        uiData = data
        outerDelegate = callback

        if (platformPager.adapter != null) {
            platformPager.adapter = null
        }
        // A new adapter is created per call, so its holders capture the callback passed this time.
        pagerAdapter = PlatformPagerAdapter(context, callback)
        platformPager.adapter = pagerAdapter
        // Removing before adding keeps exactly one registration no matter how many times inflate
        // is called.
        platformPager.unregisterOnPageChangeCallback(platformChangedCallback)
        platformPager.registerOnPageChangeCallback(platformChangedCallback)
        // Pages come from allPlatforms, while the tab count comes from platformCount.
        pagerAdapter?.addAll(data.allPlatforms)

        val pi = this.platformTitleIndicator
        val ppagerData = data
        val navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = ppagerData.platformCount
            // No sliding indicator is drawn; the selected tab shows itself through its own
            // selected-state drawables.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return PlatformIndicatorView(context).apply {
                    // Looks up the platform through uiData when the tab is built. An index without
                    // a platform leaves the tab blank.
                    uiData?.run { getPlatformByIndex(index)?.let { display(it.kind) } }
                    // The click only moves the pager; the tab's selected state then follows
                    // through onPageSelected.
                    setOnClickListener {
                        onPlatformTitleClicked(index, it)
                    }
                }
            }
        }
        pi.navigator = CommonNavigator(context).apply {
            adapter = navigatorAdapter
        }

        // Sets the backgrounds for the current page right away instead of waiting for a page
        // event.
        updateBackground(platformPager.currentItem)
    }

    fun onPlatformTitleClicked(targetIndex: Int, view: View) {
        // Re-clicking the active tab does nothing. Otherwise setting currentItem moves the pager,
        // which fires onPageSelected.
        if (platformPager.currentItem == targetIndex) return
        val pager = this.platformPager
        pager.currentItem = targetIndex
    }

    /**
     * 切换平台时更新背景
     */
    private fun updateBackground(currentIndex: Int) {
        // Data with hasPlatformData false is treated the same as no data: all three backgrounds
        // are hidden.
        val pg = this.uiData?.takeIf { it.hasPlatformData }
        val allPlatforms = pg?.allPlatforms
        val currentPlatformData = allPlatforms?.getOrNull(currentIndex)

        if (allPlatforms == null || currentPlatformData == null) {
            ObnotroUIUtil.hide(platformCardBgViewPrevious)
            ObnotroUIUtil.hide(platformCardBgViewCurrent)
            ObnotroUIUtil.hide(platformCardBgViewNext)
            return
        }
        ObnotroUIUtil.visible(platformCardBgViewCurrent)
        // The current slot always shows the platform at currentIndex; only the neighbour slots
        // vary.
        platformCardBgViewCurrent.inflate(currentPlatformData)

        // Branches are checked in order, so a one-platform list matches 0. In that case
        // getOrNull(1) is null, the next slot hides, and only the current slot shows. With three
        // platforms at index 1, the else branch shows index 0 in the previous slot and index 2 in
        // the next.
        when (currentIndex) {
            0 -> {
                ObnotroUIUtil.hide(platformCardBgViewPrevious)

                val next = allPlatforms.getOrNull(currentIndex + 1)
                if (next != null) {
                    ObnotroUIUtil.visible(platformCardBgViewNext)
                    platformCardBgViewNext.inflate(next)
                } else {
                    ObnotroUIUtil.hide(platformCardBgViewNext)
                }
            }

            // The last page has no following platform, so only the previous neighbour can be
            // shown.
            allPlatforms.lastIndex -> {
                ObnotroUIUtil.hide(platformCardBgViewNext)

                val prev = allPlatforms.getOrNull(currentIndex - 1)
                if (prev != null) {
                    ObnotroUIUtil.visible(platformCardBgViewPrevious)
                    platformCardBgViewPrevious.inflate(prev)
                } else {
                    ObnotroUIUtil.hide(platformCardBgViewPrevious)
                }
            }

            else -> {
                // Middle pages normally have both neighbours; getOrNull still hides a slot that
                // finds none.
                val prev = allPlatforms.getOrNull(currentIndex - 1)
                if (prev != null) {
                    ObnotroUIUtil.visible(platformCardBgViewPrevious)
                    platformCardBgViewPrevious.inflate(prev)
                } else {
                    ObnotroUIUtil.hide(platformCardBgViewPrevious)
                }
                val next = allPlatforms.getOrNull(currentIndex + 1)
                if (next != null) {
                    ObnotroUIUtil.visible(platformCardBgViewNext)
                    platformCardBgViewNext.inflate(next)
                } else {
                    ObnotroUIUtil.hide(platformCardBgViewNext)
                }
            }
        }
    }

    /**
     * 随着页面滑动更新渐变过程
     */
    private fun updateBackgroundFade(positionByScroll: Int, rate: Float) {
        // No fade is applied without platform data. platformCount is read but not used below.
        val pg = this.uiData?.takeIf { it.hasPlatformData } ?: return
        val platformCount = pg.platformCount
        val cur = platformPager.currentItem
        // When position is greater than currentItem, neither branch matches and the fade values
        // stay as they were.
        when {
            // A drag toward the previous page reports position cur-1 with an offset falling from 1
            // toward 0. Current's fade equals that offset, so it thins out over the fully shown
            // previous background. For example, with cur=2 and page 1 half shown, position=1 and
            // offset 0.5 give current 0.5.
            positionByScroll < cur -> {
                val alpha = rate
                // previous         current
                // 0-------------1 1--------------0
                platformCardBgViewNext.updateFade(0f)
                platformCardBgViewPrevious.updateFade(1f)
                platformCardBgViewCurrent.updateFade(alpha)
            }

            // A drag toward the next page reports position cur with an offset rising from 0, and
            // current gets 1 minus it. For example, offset 0.25 leaves current at 0.75 over the
            // fully shown next background.
            positionByScroll == cur -> {
                val alpha = rate
                // current          Next
                // 1--------------0 0------------1
                platformCardBgViewPrevious.updateFade(0f)
                platformCardBgViewNext.updateFade(1f)
                platformCardBgViewCurrent.updateFade(1f - alpha)
            }
        }
    }

    /**
     * The view type is the platform kind's ordinal, so each kind gets its own card class. Kinds
     * without a card get an empty page that keeps the page count intact.
     */
    private class PlatformPagerAdapter(context: Context, val callback: Callback) :
        RecyclerArrayAdapter<IGamePlatformData>(context) {
        override fun getViewType(position: Int): Int {
            return getItem(position).kind.ordinal
        }

        override fun OnCreateViewHolder(
            parent: ViewGroup?,
            viewType: Int
        ): BaseViewHolder<IGamePlatformData> {
            // Each holder receives the same callback, which its card uses when bound.
            return when (viewType) {
                GamePlatformEnum.STEAM.ordinal -> SteamHolder(
                    SteamPlatformUserGameInfoCardView(
                        context = context
                    ), callback
                )

                GamePlatformEnum.EPIC.ordinal -> EpicHolder(
                    EpicPlatformUserGameInfoCardView(
                        context = context
                    ), callback
                )

                GamePlatformEnum.OBNOTRO.ordinal -> ObnotroHolder(
                    ObnotroPlatformUserGameInfoCardView(
                        context = context
                    ), callback
                )

                else -> EmptyHolder(
                    FrameLayout(context).apply {
                        id = View.generateViewId()
                        setLayoutParams(
                            viewGroupParams(true, true)
                        )
                    }
                )
            }
        }

        /**
         * Shows nothing and ignores its data, for kinds with no card.
         */
        private class EmptyHolder(itemView: View) : BaseViewHolder<IGamePlatformData>(itemView) {
            override fun setData(data: IGamePlatformData) {
            }
        }

        private class SteamHolder(itemView: SteamPlatformUserGameInfoCardView, val callback: Callback) :
            BaseViewHolder<IGamePlatformData>(itemView) {
            /**
             * If the item is not SteamPlatformData, the card keeps whatever it showed before.
             */
            override fun setData(data: IGamePlatformData) {
                (itemView as? SteamPlatformUserGameInfoCardView)?.run {
                    val fd = data as? SteamPlatformData ?: return
                    inflate(fd, callback)
                }
            }
        }

        private class EpicHolder(itemView: EpicPlatformUserGameInfoCardView, val callback: Callback) :
            BaseViewHolder<IGamePlatformData>(itemView) {
            /**
             * Same pattern as SteamHolder: a mismatched data type leaves the card unchanged.
             */
            override fun setData(data: IGamePlatformData) {
                (itemView as? EpicPlatformUserGameInfoCardView)?.run {
                    val fd = data as? EpicPlatformData ?: return
                    inflate(fd, callback)
                }
            }
        }

        private class ObnotroHolder(itemView: ObnotroPlatformUserGameInfoCardView, val callback: Callback) :
            BaseViewHolder<IGamePlatformData>(itemView) {
            /**
             * Binds only ObnotroPlatformData; any other type returns before inflate.
             */
            override fun setData(data: IGamePlatformData) {
                (itemView as? ObnotroPlatformUserGameInfoCardView)?.run {
                    val fd = data as? ObnotroPlatformData ?: return
                    inflate(fd, callback)
                }
            }
        }
    }

    /**
     * One object serves both the three card types and this view, which is why the adapter can hand
     * the same callback to every holder.
     */
    interface Callback : SteamPlatformUserGameInfoCardView.Callback,
        ObnotroPlatformUserGameInfoCardView.Callback, EpicPlatformUserGameInfoCardView.Callback {

        /**
         * Receives the kind of the page that the pager settled on.
         */
        fun onPlatformSelected(currentPlatform: GamePlatformEnum)
    }

    /**
     * 平台切换指示器
     */
    private class PlatformIndicatorView(context: Context) : FrameLayout(context), IPagerTitleView {
        /**
         * Fixed 20dp square. Its image stays empty until display finds a selector for the kind.
         */
        private val iconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            setLayoutParams(
                LinearParams(
                    widthPX = 20.dp.toInt(),
                    heightPX = 20.dp.toInt(),
                )
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
        }
        private val titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            setLayoutParams(
                LinearParams()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            updateMargins(end = 2.dp.toInt())
            // This selector replaces the plain white colour set a few lines above, so the text
            // colour follows the view's state.
            setTextColor(
                buildColorSelector(
                    colorOff = resources.getCompatColor(R.color.bsc_color_white),
                    colorOn = resources.getCompatColor(R.color.bsc_color_white_50_trans)
                )
            )
        }

        init {
            val titleBackgroundR = 4.dp
            val titleColorBackgroundRS = R.color.transparent
            val titleColorBackgroundRE = R.color.bsc_color_white_25_trans
            // Only the width is fixed; setAspectRatio below gives the height.
            val layoutWidth = 74.dp.toInt()

            // The Off colour is the 25% white one and the On colour is transparent; the state
            // switched by onSelected picks between them.
            background = buildShapeRectSelector(
                solidColorOffId = titleColorBackgroundRE,
                solidColorOnId = titleColorBackgroundRS,
                cornersRadiusPx = titleBackgroundR,
            )
            AspectRatioLayout(context).apply {
                id = View.generateViewId()
                setLayoutParams(
                    FrameParams(
                        widthPX = layoutWidth
                    )
                )
                setAspectRatio(3.0833333f, requestLayout = false)
                addView(
                    LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        setLayoutParams(
                            RelativeParams(true, true)
                        )
                        gravity = Gravity.CENTER
                        addAll(
                            iconView,
                            titleView
                        )
                    }
                )
                this@PlatformIndicatorView.addView(this)
            }
        }

        /**
         * A kind with no branch leaves the previous icon in place, while the title text is still
         * replaced.
         */
        fun display(platformKind: GamePlatformEnum) {
            val iconNormal = when (platformKind) {
                GamePlatformEnum.STEAM -> buildImgSelector(
                    imageIdOn = R.drawable.ic_steam_in_card_title_on,
                    imageIdOff = R.drawable.ic_steam_in_card_title_off
                )
                GamePlatformEnum.EPIC -> buildImgSelector(
                    imageIdOn = R.drawable.ic_epic_in_card_title_on,
                    imageIdOff = R.drawable.ic_epic_in_card_title_off
                )
                GamePlatformEnum.OBNOTRO -> buildImgSelector(
                    imageIdOn = R.drawable.ic_obnotro_in_card_title_on,
                    imageIdOff = R.drawable.ic_obnotro_in_card_title_off
                )
                else -> null
            }
            iconNormal?.run { iconView.setImageDrawable(this) }
            titleView.text = platformKind.title
        }

        override fun onSelected(index: Int, totalCount: Int) {
            // setSelected on a ViewGroup is passed down to its children, so the background, icon
            // and text selectors all switch together.
            isSelected = true
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            isSelected = false
        }

        /**
         * Tabs do not animate during a drag; they only change when onSelected or onDeselected
         * fires.
         */
        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        }

    }

    companion object {

        /**
         * Passed to setAspectRatio in init, so every card of this type has the same proportions.
         */
        const val CARD_LAYOUT_RATIO = 2.6538463f
    }
}
