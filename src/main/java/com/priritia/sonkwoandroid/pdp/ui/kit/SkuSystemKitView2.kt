/*
 * Shows a product's system requirements per operating system: a scrollable tab strip with one tab
 * per platform, above a panel with minimum/recommended toggle buttons and a list of key-value
 * rows. SkuSystemKitView2.inflate builds the tabs and passes the first platform, and later each
 * tapped tab's platform, into SystemContentView.inflate. The panel keeps the active toggle only in
 * the two buttons' isSelected flags. Picking one toggle clears the other and rebuilds the rows
 * from the platform's minConfig or recommendConfig, one ConfigInfoItemView per entry. The whole
 * kit stays GONE until inflate receives a non-empty list.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.tabs.TabLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.OSPlatformBean
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData

/**
 * Product-detail kit of type SKU_SYSTEM_CONFIG, laid out vertically as a 4dp divider, the platform
 * tabs and one shared content panel.
 */
class SkuSystemKitView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr),
    IProductDetailKitView {

    /**
     * Rebuilt from scratch on every inflate call; each tab carries a custom text view whose tag is
     * its platform item.
     */
    private val introduceTab: TabLayout
    /**
     * Single panel reused for all tabs; switching tabs refills it in place rather than creating a
     * new panel.
     */
    private val platformInfoView: SystemContentView

    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.SKU_SYSTEM_CONFIG

    /**
     * Only VISIBLE counts as showing, so both the initial GONE state and the GONE set for an empty
     * list report false.
     */
    override fun isShowing(): Boolean
        = visibility == VISIBLE

    init {
        // Hidden until inflate gets data, so an unfilled kit takes no space in the page.
        visibility = GONE
        orientation = VERTICAL

        addAll(
            View(context)
                .apply {
                    id = View.generateViewId()
                    layoutParams = LinearParams(true, heightPX = 4.dp.toInt())
                    background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
                },
            TabLayout(context)
                .apply {
                    id = View.generateViewId()
                    layoutParams = LinearParams(true, heightPX = 40.dp.toInt())
                    // The 7dp bottom padding is taken out of the fixed 40dp height and keeps the
                    // indicator clear of the strip's bottom edge.
                    updatePaddings(bottom = 7.dp.toInt())
                    tabGravity = TabLayout.GRAVITY_FILL
                    setSelectedTabIndicator(
                        context.resources.getCompatDrawable(com.priritia.R.drawable.shape_tab_indicator)
                    )
                    setSelectedTabIndicatorColor(
                        context.resources.getCompatColor(com.priritia.R.color.color_ED7C48)
                    )
                    // The indicator is drawn only under the tab's content, not across the full tab
                    // width.
                    isTabIndicatorFullWidth = false
                    setSelectedTabIndicatorHeight(3.dp.toInt())
                    // Scrollable mode lets a long platform list scroll sideways instead of
                    // squeezing every tab into the screen width.
                    tabMode = TabLayout.MODE_SCROLLABLE
                    tabRippleColor = null
                }.also { introduceTab = it },
            SystemContentView(context)
                .apply {
                    id = View.generateViewId()
                    layoutParams = LinearParams(true)
                }.also {
                    platformInfoView = it
                }
        )
    }

    /**
     * Rebuilds tabs from requirementInfoList and shows the first platform. An empty list hides the
     * kit and leaves the old tabs and panel untouched.
     */
    fun inflate(data: SkuConfigRequiresUIData) {
        if (data.requirementInfoList.isEmpty()) {
            // 无配置项时，隐藏自己
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Clearing first keeps repeated inflate calls from stacking duplicate tabs.
        introduceTab.removeAllTabs()
        // One tab per platform; index is captured per tab, so the tab built for the third item
        // later reselects tab 2.
        data.requirementInfoList.forEachIndexed { index, item ->
            introduceTab.newTab().setCustomView(
                AppCompatTextView(introduceTab.context)
                    .apply {
                        id = View.generateViewId()
                        layoutParams = viewGroupParams(true, true)
                        includeFontPadding = false
                        gravity = Gravity.CENTER
                        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_secondary))
                        setTextColor(resources.getCompatColor(R.color.color_101012))
                        textBold()
                        textLinesLimit(1)
                        text = ""
                        // This selector replaces the plain colour set a few lines above, so the
                        // text colour follows the view's state between the two colours.
                        setTextColor(
                            buildColorSelector(
                                resources.getCompatColor(com.priritia.R.color.color_101012),
                                resources.getCompatColor(com.priritia.R.color.color_8E8E98)
                            )
                        )
                        text = item.osNameFmt
                        // The item is stored on the view so the click handler can read the
                        // platform back without indexing into the list.
                        tag = item
                        // The custom view takes the click, so this handler does both jobs by hand:
                        // it refills the panel and then selects its own tab. Any exception is
                        // swallowed, which can leave the panel and the selected tab out of step.
                        setOnClickListener {
                            try {
                                if (it.tag is OSPlatformBean) {
                                    inflateOSPlatform(it.tag as OSPlatformBean)
                                }
                                introduceTab.getTabAt(index)?.let { tab ->
                                    introduceTab.selectTab(tab)
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }
            ).also { newTab ->
                introduceTab.addTab(newTab)
            }
        }
        // The list is non-empty here, so tab 0 exists; a failure is swallowed and the panel is
        // still filled below.
        try {
            introduceTab.getTabAt(0)?.let {
                introduceTab.selectTab(it)
            }
        } catch (_: Exception) {
        }

        // Filled directly because selectTab does not run the custom view's click handler, which is
        // the only other path into the panel.
        data.requirementInfoList.firstOrNull()
            ?.let { inflateOSPlatform(it) }
    }

    private fun inflateOSPlatform(osPlatform: OSPlatformBean) {
        platformInfoView.inflate(osPlatform)
    }

    /**
     * Panel for one platform: two toggle buttons in a row at the top and a vertical list of
     * requirement rows below them.
     */
    class SystemContentView(
        context: Context,
    ) : ConstraintLayout(context) {
        private val minimumConfigurationView: View
        private val recommendConfigurationView: View
        private val configInfoContainer: ViewGroup

        /**
         * Reading always returns false; the real state is minimumConfigurationView.isSelected.
         * Setting true selects this button, deselects the other one and rebuilds the rows from
         * minConfig. Setting the current state again returns at once.
         */
        private var showMinimum: Boolean
            get() = false
            set(value) {
                if (minimumConfigurationView.isSelected == value) {
                    return
                }
                // Order matters. Setting showMinimum = true while recommend is selected calls
                // showRecommend = false, whose own showMinimum = false call hits the guard because
                // minimum is still unselected, and so the recursion stops. If the flag were set
                // before this call, each setter would pass the other's guard and keep calling the
                // other.
                showRecommend = false
                minimumConfigurationView.isSelected = value
                if (value) {
                    inflateConfigInfoList(osPlatformData?.minConfig)
                }
            }

        /**
         * Mirror of showMinimum: the state lives in recommendConfigurationView.isSelected, and
         * setting true rebuilds the rows from recommendConfig.
         */
        private var showRecommend: Boolean
            get() = false
            set(value) {
                if (recommendConfigurationView.isSelected == value) {
                    return
                }
                showMinimum = false
                recommendConfigurationView.isSelected = value
                if (value) {
                    inflateConfigInfoList(osPlatformData?.recommendConfig)
                }
            }

        /**
         * Read by both toggle setters; while it is null, toggling passes null and leaves the row
         * list empty.
         */
        private var osPlatformData: OSPlatformBean? = null

        init {
            addAll(
                AppCompatTextView(context)
                    .apply {
                        id = View.generateViewId()
                        layoutParams = ConstraintParams(true, heightPX = 30.dp.toInt())
                        includeFontPadding = false
                        gravity = Gravity.CENTER
                        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_secondary))
                        setTextColor(resources.getCompatColor(R.color.color_101012))
                        textBold()
                        textLinesLimit(1)
                        text = "最低配置"
                        setTextColor(
                            buildColorSelector(
                                resources.getCompatColor(com.priritia.R.color.color_101012),
                                resources.getCompatColor(com.priritia.R.color.color_8E8E98)
                            )
                        )
                        background = bgWithCorner(com.priritia.R.color.color_F5F5F5, 2.dp)
                        // A tap on the button that is already selected hits the setter's guard and
                        // does not rebuild the rows.
                        setOnClickListener {
                            showMinimum = true
                        }
                        // Starts invisible; inflate shows the button only when the platform has
                        // minimum configs.
                        visibility = INVISIBLE
                    }.also { minimumConfigurationView = it },
                AppCompatTextView(context)
                    .apply {
                        id = View.generateViewId()
                        layoutParams = ConstraintParams(true, heightPX = 30.dp.toInt())
                        includeFontPadding = false
                        gravity = Gravity.CENTER
                        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_secondary))
                        setTextColor(resources.getCompatColor(R.color.color_101012))
                        textBold()
                        textLinesLimit(1)
                        text = "推荐配置"
                        setTextColor(
                            buildColorSelector(
                                resources.getCompatColor(com.priritia.R.color.color_101012),
                                resources.getCompatColor(com.priritia.R.color.color_8E8E98)
                            )
                        )
                        background = bgWithCorner(com.priritia.R.color.color_F5F5F5, 2.dp)
                        setOnClickListener {
                            showRecommend = true
                        }
                        visibility = INVISIBLE
                    }.also { recommendConfigurationView = it },
                LinearLayout(context)
                    .apply {
                        id = View.generateViewId()
                        orientation = VERTICAL
                        layoutParams = ConstraintParams(true)
                        // 15dp side padding lines the rows up with the buttons' 15dp outer
                        // margins.
                        updatePaddings(horizontal = 15.dp.toInt(), bottom = 10.dp.toInt())
                    }.also {
                        configInfoContainer = it
                    }
            )

            // Starting constraints put minimum first and recommend second, chained between the
            // parent edges with 15dp outer and 5dp inner margins, the same as
            // adjustSwitchBtnLayout's hasMinimum branch.
            ConstraintSet().also {
                it.clone(this)
                it.start_to_start_of_parent(
                    minimumConfigurationView,
                    15.dp.toInt()
                )
                it.end_to_start_of(
                    minimumConfigurationView,
                    recommendConfigurationView,
                    5.dp.toInt()
                )
                it.top_to_top_of_parent(
                    minimumConfigurationView
                )

                it.end_to_end_of_parent(
                    recommendConfigurationView,
                    15.dp.toInt()
                )
                it.start_to_end_of(
                    recommendConfigurationView,
                    minimumConfigurationView,
                    5.dp.toInt()
                )
                it.top_to_top_of_parent(
                    recommendConfigurationView
                )

                // Both buttons share the top edge and the 30dp height, so anchoring below one of
                // them places the rows under the whole button row.
                it.top_to_bottom_of(
                    configInfoContainer,
                    minimumConfigurationView
                )
                it.fill_horizontal_of_parent(
                    configInfoContainer
                )
                it.applyTo(this)
            }
        }

        /**
         * Loads a platform: decides which buttons show, auto-selects one and rearranges the button
         * order to match.
         */
        fun inflate(osPlatform: OSPlatformBean) {
            osPlatformData = osPlatform
            // Both flags are reset so the guard in the setters cannot skip the rebuild. If minimum
            // was selected for the previous platform, showMinimum = true would otherwise return
            // early and leave that platform's rows on screen.
            minimumConfigurationView.isSelected = false
            recommendConfigurationView.isSelected = false

            // INVISIBLE rather than GONE keeps each hidden button's box, so the chain constraints
            // still resolve against it.
            minimumConfigurationView.visibility = if (osPlatform.hasMinimumConfigs) VISIBLE else INVISIBLE
            recommendConfigurationView.visibility = if (osPlatform.hasRecommendConfigs) VISIBLE else INVISIBLE

            // Minimum takes precedence; recommend is auto-selected only when there are no minimum
            // configs, and with neither, no toggle setter runs.
            if (minimumConfigurationView.visibility == VISIBLE) {
                showMinimum = true
            } else if (recommendConfigurationView.visibility == VISIBLE) {
                showRecommend = true
            }

            // A failure here is swallowed and leaves the previous button arrangement in place.
            try {
                adjustSwitchBtnLayout(osPlatform.hasMinimumConfigs, osPlatform.hasRecommendConfigs)
            } catch (_: Exception) {
            }
        }

        /**
         * Puts the visible button in the first slot. With minimum present (with or without
         * recommend) minimum goes first; with only recommend, recommend goes first and the
         * invisible minimum button follows it. With neither, the cloned constraints are reapplied
         * unchanged.
         */
        private fun adjustSwitchBtnLayout(hasMinimum: Boolean, hasRecommend: Boolean) {
            ConstraintSet().also {
                it.clone(this@SystemContentView)
                if (hasMinimum) {
                    it.start_to_start_of_parent(
                        minimumConfigurationView,
                        15.dp.toInt()
                    )
                    it.end_to_start_of(
                        minimumConfigurationView,
                        recommendConfigurationView,
                        5.dp.toInt()
                    )
                    it.top_to_top_of_parent(
                        minimumConfigurationView
                    )

                    it.end_to_end_of_parent(
                        recommendConfigurationView,
                        15.dp.toInt()
                    )
                    it.start_to_end_of(
                        recommendConfigurationView,
                        minimumConfigurationView,
                        5.dp.toInt()
                    )
                    it.top_to_top_of_parent(
                        recommendConfigurationView
                    )
                } else if (hasRecommend) {
                    // Mirrors the hasMinimum branch with the two buttons swapped.
                    it.start_to_start_of_parent(
                        recommendConfigurationView,
                        15.dp.toInt()
                    )
                    it.end_to_start_of(
                        recommendConfigurationView,
                        minimumConfigurationView,
                        5.dp.toInt()
                    )
                    it.top_to_top_of_parent(
                        recommendConfigurationView
                    )

                    it.end_to_end_of_parent(
                        minimumConfigurationView,
                        15.dp.toInt()
                    )
                    it.start_to_end_of(
                        minimumConfigurationView,
                        recommendConfigurationView,
                        5.dp.toInt()
                    )
                    it.top_to_top_of_parent(
                        minimumConfigurationView
                    )
                }
                it.applyTo(this)
            }
        }

        /**
         * Replaces every row with one ConfigInfoItemView per item; a null or empty list leaves the
         * container empty.
         */
        private fun inflateConfigInfoList(infoList: List<OSPlatformBean.ItemBean>?) {
            configInfoContainer.removeAllViews()
            infoList?.forEach { item ->
                configInfoContainer.addView(
                    ConfigInfoItemView(configInfoContainer.context)
                        .apply {
                            inflate(item)
                        },
                    LinearParams(true).also {
                        // Each row, the first included, gets a 10dp top gap, and the container
                        // adds 10dp of bottom padding after the last row.
                        it.topMargin = 10.dp.toInt()
                    }
                )
            }

        }
    }

    /**
     * One requirement row: a bold grey key at the top-start corner and its value drawn from a
     * fixed 40dp start offset in the same frame.
     */
    class ConfigInfoItemView(
        context: Context,
    ) : FrameLayout(context) {
        private val infoKeyView: TextView // 信息 key
        private val infoValueView: TextView // 信息值

        init {
            addAll(
                AppCompatTextView(context)
                    .apply {
                        id = View.generateViewId()
                        // The key keeps its own size and sits at the top-start corner, so it and
                        // the value share the row's first line.
                        layoutParams = FrameParams(
                            layoutGravity = Gravity.START or Gravity.TOP
                        )
                        includeFontPadding = false
                        gravity = Gravity.START
                        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
                        setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
                        text = ""
                        textBold()
                    }.also { infoKeyView = it },
                AppCompatTextView(context)
                    .apply {
                        id = View.generateViewId()
                        // The value starts 40dp from the row's start no matter how wide the key
                        // is.
                        layoutParams = FrameParams(true).also {
                            it.updateMargins(start = 40.dp.toInt())
                        }
                        includeFontPadding = false
                        gravity = Gravity.START
                        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
                        setTextColor(resources.getCompatColor(R.color.color_101012))
                        // Long values wrap to a second line and stop there.
                        textLinesLimit(2)
                        text = ""
                    }.also { infoValueView = it }
            )
        }

        fun inflate(data: OSPlatformBean.ItemBean) {
            // A colon is appended to the key, so key "OS" shows as "OS:".
            infoKeyView.text = "${data.key}:"
            infoValueView.text = data.value
        }

    }


}
