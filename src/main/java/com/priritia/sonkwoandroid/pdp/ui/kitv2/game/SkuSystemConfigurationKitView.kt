/*
 * Builds a system-requirements section with a scrollable strip of tabs, one per OS platform, above
 * a two-column panel of minimum and recommended settings. The outer inflate rebuilds the tabs from
 * requirementInfoList, stores each platform bean in its tab's text view tag, and then selects and
 * renders the first platform. Tapping a tab reads the bean back from the tag, re-renders the
 * shared SystemConfigView with it, and selects that tab by index. SystemConfigView clears and
 * refills both columns on every call. It hides any column whose list is null or empty.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import com.google.android.material.tabs.TabLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.OSPlatformBean
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData

@SuppressLint("ViewConstructor")
class SkuSystemConfigurationKitView : LinearLayout {

    /**
     * Holds one tab per entry of requirementInfoList, in list order, so tab index N always matches
     * list element N. Scrollable mode lets many platforms overflow sideways instead of being
     * squeezed.
     */
    private val introduceTab: TabLayout

    /**
     * A single panel is shared by all tabs. Switching platforms replaces its content rather than
     * swapping in a separate view per tab.
     */
    private val platformInfoView: SystemConfigView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so the tab strip and panel are built and added
     * exactly once, before inflate can be called.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL

        introduceTab = TabLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchWidth = true,
                heightPX = 40.dp.toInt()
            )
            updatePaddings(
                bottom = 7.dp.toInt(),
            )

            tabGravity = TabLayout.GRAVITY_FILL

            setSelectedTabIndicator(
                context.resources.getCompatDrawable(R.drawable.shape_tab_indicator)
            )
            setSelectedTabIndicatorColor(context.resources.getCompatColor(R.color.color_ED7C48))
            // Sizes the indicator to the tab's content instead of the whole tab width.
            isTabIndicatorFullWidth = false
            setSelectedTabIndicatorHeight(3.dp.toInt())
            tabMode = TabLayout.MODE_SCROLLABLE
            // A null ripple color removes the touch ripple from the tabs.
            tabRippleColor = null
        }

        platformInfoView = SystemConfigView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchWidth = true
            )
        }


        addAll(introduceTab, platformInfoView)
    }

    /**
     * Can be called again with new data, because removeAllTabs drops the old tabs before the new
     * ones are added, so tabs never accumulate.
     */
    fun inflate(data: SkuConfigRequiresUIData) {
        ///构建平台显示
        introduceTab.removeAllTabs()
        data.requirementInfoList.forEachIndexed { index, osPlatform ->
            val tab = introduceTab.newTab()
            // The custom text view fills the whole tab and has its own click listener. Taps are
            // handled by that listener, which renders the panel and selects the tab itself.
            tab.customView = AppCompatTextView(introduceTab.context).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams(
                    matchWidth = true,
                    matchHeight = true
                )
                setIncludeFontPadding(false)
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
                setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = ""

                // Replaces the single color set a few lines above with a two-state selector.
                setTextColor(
                    buildColorSelector(
                        colorOff = resources.getCompatColor(R.color.color_101012),
                        colorOn = resources.getCompatColor(R.color.color_8E8E98)
                    )
                )

                // The bean is kept in the tag so the listener reads it back from the clicked view.
                // The safe cast skips rendering if the tag is not an OSPlatformBean.
                tag = osPlatform
                text = osPlatform.osNameFmt
                setOnClickListener {
                    // If rendering throws, the exception is caught here, and the tab selection on
                    // the next line is skipped as well.
                    try {
                        (it.tag as? OSPlatformBean)?.let { bean -> inflateOSPlatform(bean) }
                        // Uses the index captured by forEachIndexed, so tapping the third platform
                        // selects getTabAt(2).
                        introduceTab.getTabAt(index)?.let { tabAt -> introduceTab.selectTab(tabAt) }
                    } catch (e: Exception) {
                    }
                }
            }
            introduceTab.addTab(tab)
        }
        try {
            // Preselects the first tab after every rebuild. With an empty list getTabAt(0) is null
            // and nothing is selected.
            introduceTab.getTabAt(0)?.let { introduceTab.selectTab(it) }
        } catch (e: Exception) {
        }

        // With two platforms, element 0 is rendered to match the preselected tab. With an empty
        // list this returns early, and the panel keeps whatever it showed before.
        val platformInfo = data.requirementInfoList.firstOrNull() ?: return
        inflateOSPlatform(platformInfo)
    }

    /**
     * The only place the panel's content changes, reached from both the initial inflate and every
     * tab click.
     */
    private fun inflateOSPlatform(osPlatform: OSPlatformBean) {
        platformInfoView.inflate(osPlatform)
    }

    /**
     * Lays out two columns side by side: minimum settings on the left, recommended on the right.
     * Each has zero width and weight 1, so they split the width evenly. When one is hidden (GONE),
     * the other takes the full width.
     */
    @SuppressLint("ViewConstructor")
    class SystemConfigView(context: Context) : LinearLayout(context) {

        private val configInfoContainer: ViewGroup
        private val recommendConfigInfoContainer: ViewGroup
        /**
         * Holds the last bean passed to inflate. It is only read back to fetch recommendConfig.
         */
        private var osPlatformData: OSPlatformBean? = null

        init {
            orientation = HORIZONTAL

            configInfoContainer = LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = VERTICAL
                layoutParams = LinearParams(
                    matchHeight = true,
                    widthPX = 0.dp.toInt(),
                    weight = 1f
                )
                updatePaddings(
                    start = 15.dp.toInt(),
                    bottom = 10.dp.toInt(),
                )
            }

            recommendConfigInfoContainer = LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = VERTICAL
                layoutParams = LinearParams(
                    matchHeight = true,
                    widthPX = 0.dp.toInt(),
                    weight = 1f
                )
                updatePaddings(
                    start = 15.dp.toInt(),
                    bottom = 10.dp.toInt(),
                )
            }

            addAll(configInfoContainer, recommendConfigInfoContainer)
        }

        /**
         * Both columns come from the same bean: the left from the parameter, the right through the
         * just-stored field.
         */
        fun inflate(osPlatform: OSPlatformBean) {
            osPlatformData = osPlatform
            inflateConfigInfoList(osPlatform.minConfig)
            inflateRecommendConfigInfoList(osPlatformData?.recommendConfig)
        }

        private fun inflateConfigInfoList(infoList: List<OSPlatformBean.ItemBean>?) {
            // Returns without touching the column if context is null.
            val viewContext = context ?: return
            // Clearing first makes each call replace the column rather than append to it.
            // Switching from a platform with five items to one with three leaves one header and
            // three rows.
            configInfoContainer.removeAllViews()

            (infoList?.takeIf { it.isNotEmpty() })?.apply {
                // Shows the column again, since an earlier call with an empty list may have hidden
                // it.
                configInfoContainer.isVisible = true

                configInfoContainer.addView(
                    AppCompatTextView(viewContext).apply {
                        id = View.generateViewId()
                        layoutParams = LinearParams()
                        setIncludeFontPadding(false)
                        gravity = Gravity.START
                        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
                        setTextColor(resources.getCompatColor(R.color.color_101012))
                        text = "最低配置："
                    },
                    LinearParams(matchWidth = true).apply {
                        // Adds 5dp above and below the header and keeps the params' existing left
                        // and right margins.
                        setMargins(leftMargin, 5.dp.toInt(), rightMargin, 5.dp.toInt())
                    }
                )

                ///添加子项
                forEach { item ->
                    configInfoContainer.addView(
                        AppCompatTextView(viewContext).apply {
                            id = View.generateViewId()
                            layoutParams = LinearParams()
                            setIncludeFontPadding(false)
                            gravity = Gravity.START
                            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                            setTextColor(resources.getCompatColor(R.color.color_585865))
                            // One row per item, joined by a full-width colon, e.g. key "A" and
                            // value "B" render as "A：B".
                            text = "${item.key}：${item.value}"
                        },
                        LinearParams(matchWidth = true).apply {
                            setMargins(leftMargin, 3.dp.toInt(), rightMargin, 3.dp.toInt())
                        }
                    )
                }
                // Skips the hide step below. This line is reached only when the list had at least
                // one item.
                return
            }

            // A null or empty list hides this column, and the recommended column then fills the
            // row.
            configInfoContainer.isVisible = false
        }

        /**
         * Does the same job as inflateConfigInfoList for the right-hand column, with the same
         * clearing, header, row and hiding rules.
         */
        private fun inflateRecommendConfigInfoList(infoList: List<OSPlatformBean.ItemBean>?) {
            val viewContext = context ?: return
            recommendConfigInfoContainer.removeAllViews()

            (infoList?.takeIf { it.isNotEmpty() })?.apply {
                recommendConfigInfoContainer.isVisible = true

                recommendConfigInfoContainer.addView(
                    AppCompatTextView(viewContext).apply {
                        id = View.generateViewId()
                        layoutParams = LinearParams()
                        setIncludeFontPadding(false)
                        gravity = Gravity.START
                        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
                        setTextColor(resources.getCompatColor(R.color.color_101012))
                        text = "推荐配置："
                    },
                    LinearParams(matchWidth = true).apply {
                        setMargins(leftMargin, 5.dp.toInt(), rightMargin, 5.dp.toInt())
                    }
                )

                ///添加子项
                forEach { item ->
                    recommendConfigInfoContainer.addView(
                        AppCompatTextView(viewContext).apply {
                            id = View.generateViewId()
                            layoutParams = LinearParams()
                            setIncludeFontPadding(false)
                            gravity = Gravity.START
                            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                            setTextColor(resources.getCompatColor(R.color.color_585865))
                            text = "${item.key}：${item.value}"
                        },
                        LinearParams(matchWidth = true).apply {
                            setMargins(leftMargin, 3.dp.toInt(), rightMargin, 3.dp.toInt())
                        }
                    )
                }
                // Returns before the hide step, so a non-empty recommended list stays visible.
                return
            }

            // A null or empty recommended list hides the right column, and the minimum column then
            // spans the row.
            recommendConfigInfoContainer.isVisible = false
        }
    }
}
