/*
 * Shows a product's system requirements, with one tab for each OS platform in a list. The view
 * stacks a divider, a MagicIndicator tab strip, a ViewPager2 and an empty-state text vertically.
 * inflate picks either the empty text or the tabs and pager; refreshShow rebuilds the pager
 * adapter and the tab navigator from the same list. Pager scroll events are forwarded to the
 * indicator, and tab clicks set the pager's current item, so the two stay in step. Each page
 * scrolls vertically and shows minimum and recommended settings in two side-by-side columns.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildPrimaryIndicatorTitle
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.OSPlatformBean
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 系统配置 要求信息
 */
class SkuSystemConfigRequiresInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * A 5dp grey strip at the top; inflate never hides it, so it shows in both the empty and
     * filled states.
     */
    private val topDividerView: View
    /**
     * Tab strip; refreshShow replaces its navigator on every call.
     */
    private lateinit var indicatorView: MagicIndicator
    private val requireInfoPager: ViewPager2
    /**
     * Starts hidden and is shown only when the requirement list is empty.
     */
    private val noneDataView: View

    init {
        orientation = VERTICAL

        topDividerView = View(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true, heightPX = 5.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
        }

        indicatorView = MagicIndicator(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true, heightPX = 50.dp.toInt())
        }

        requireInfoPager = ViewPager2(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
        }
        noneDataView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true, true)
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "暂无配置信息"
            gravity = Gravity.CENTER
            ObnotroUIUtil.hide(this)
        }


        // The order of these arguments is the top-to-bottom order of the children in this vertical
        // layout.
        addAll(topDividerView, indicatorView, requireInfoPager, noneDataView)
    }

    /**
     * Can be called again with new data; each non-empty call rebuilds the tabs and pages, and each
     * empty call only switches visibility and leaves the old adapter in place.
     */
    fun inflate(data: SkuConfigRequiresUIData) {
        //没有这个分类、直接隐藏掉
        if (data.requirementInfoList.isEmpty()) {
            ObnotroUIUtil.hide(indicatorView)
            ObnotroUIUtil.hide(requireInfoPager)
            ObnotroUIUtil.visible(noneDataView)
        } else {
            ObnotroUIUtil.visible(indicatorView)
            ObnotroUIUtil.visible(requireInfoPager)
            ObnotroUIUtil.hide(noneDataView)
            refreshShow(data.requirementInfoList)
        }
    }


    /**
     * Builds the pager and the tabs from the same infoList, so the tab count and the page count
     * always match.
     */
    private fun refreshShow(infoList: List<OSPlatformBean>) {
        val context = context ?: return

        requireInfoPager.apply {
            if (adapter != null) {
                adapter = null
            }
            // A new adapter is built on every call, so the pages show the latest list rather than
            // one captured earlier.
            adapter = InfoPagerAdapter(context, infoList)
            // Unregistering first keeps repeated refreshShow calls from adding the same callback
            // twice; otherwise the indicator would receive every scroll event more than once.
            unregisterOnPageChangeCallback(pageChangedCallback)
            registerOnPageChangeCallback(pageChangedCallback)
        }
        indicatorView.apply {
            // A fresh navigator is created so that getCount reflects the new infoList.
            navigator = CommonNavigator(context).apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = infoList.size

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        // If the index is outside infoList, the title falls back to an empty
                        // string instead of throwing.
                        return context.buildPrimaryIndicatorTitle(
                            textStr = infoList.getOrNull(index)?.osNameFmt.orEmpty(),
                            sizeId = R.dimen.bsc_title_dialog_tertiary
                        ) {
                            // Clicking a tab moves the pager, and the indicator is then updated
                            // through pageChangedCallback.
                            setOnClickListener {
                                onIndicatorClicked(index, it)
                            }
                        }

                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        //选中状态
                        return context.buildFixedIndicatorLine(
                            heightPx = 7.dp //指示器高度
                        )
                    }


                }
            }
        }
    }

    /**
     * This property is initialized after the init block, so it must not be used from init; it is
     * used only later, in refreshShow.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            indicatorView.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            indicatorView.onPageScrollStateChanged(state)

        }

    }

    /**
     * Only changes the page when it differs from the current one. ViewPager2 then scrolls and
     * fires the callbacks that move the indicator.
     */
    private fun onIndicatorClicked(targetIndex: Int, view: View) {
        if (requireInfoPager.currentItem != targetIndex) {
            requireInfoPager.currentItem = targetIndex
        }
    }

    /**
     * Creates one page for each OSPlatformBean. Pages are inflated from the list on bind, so a
     * recycled holder receives new data.
     */
    class InfoPagerAdapter(val ctx: Context, val infoList: List<OSPlatformBean>) : RecyclerView.Adapter<InfoViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder = InfoViewHolder(SystemConfigInfoPageView(ctx).apply {
            layoutParams = viewGroupParams(true, true)
        })

        override fun getItemCount(): Int = infoList.size

        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            // getOrNull skips binding for an out-of-range position and leaves the holder's
            // previous content in place.
            infoList.getOrNull(position)?.let {
                holder.infoView.inflate(it)
            }

        }
    }

    /**
     * 系统信息 ViewHolder
     */
    class InfoViewHolder(
        val infoView: SystemConfigInfoPageView
    ) : RecyclerView.ViewHolder(infoView)

    /**
     * 系统配置详细信息
     */
    class SystemConfigInfoPageView(context: Context) : FrameLayout(context) {
        private val scrollContainer: ScrollView
        private val infoViewContainer: ViewGroup
        /**
         * Left column, with the minimum configuration.
         */
        private val minRequireInfoView: SystemRequireInfoListView
        /**
         * Right column, with the recommended configuration.
         */
        private val recommendRequireInfoView: SystemRequireInfoListView

        init {
            //可滚动容器
            scrollContainer = ScrollView(context).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams(true, true)

            }
            //内部容器
            infoViewContainer = LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = HORIZONTAL
                layoutParams = viewGroupParams(true)
            }
            //最低信息
            minRequireInfoView = SystemRequireInfoListView(context).apply {
                id = View.generateViewId()
                // Both columns use weight 1f, so they split the row width equally.
                layoutParams = LinearParams(matchHeight = true, weight = 1f)
            }
            //推荐信息
            recommendRequireInfoView = SystemRequireInfoListView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(matchHeight = true, weight = 1f)
            }
            //添加
            infoViewContainer.addAll(minRequireInfoView, recommendRequireInfoView)
            // ScrollView takes a single child, so both columns go inside one horizontal container.
            scrollContainer.addView(infoViewContainer)

            addView(scrollContainer)
        }

        /**
         * Visibility is set in both branches, so a recycled page does not keep a column left over
         * from a previous platform. An empty list hides its column.
         */
        fun inflate(osPlatform: OSPlatformBean) {
            if (osPlatform.minConfig.isNotEmpty()) {
                ObnotroUIUtil.visible(minRequireInfoView)
                minRequireInfoView.inflate(withMinConfig = true, infoItemList = osPlatform.minConfig)
            } else {
                ObnotroUIUtil.hide(minRequireInfoView)
            }
            if (osPlatform.recommendConfig.isNotEmpty()) {
                ObnotroUIUtil.visible(recommendRequireInfoView)
                recommendRequireInfoView.inflate(withRecomConfig = true, infoItemList = osPlatform.recommendConfig)
            } else {
                ObnotroUIUtil.hide(recommendRequireInfoView)
            }
        }
    }

    /**
     * 系统信息里的一项信息
     * 【最低配置】标题第一行列出，
     *
     */
    class SystemRequireInfoListView(context: Context) : LinearLayout(context) {
        init {
            orientation = VERTICAL
            // Padding inside each column; the space between the columns comes from this padding.
            updatePaddings(15.dp.toInt())
        }

        /**
         * Always rebuilds from scratch. A header row comes first, then one row per item; a null
         * infoItemList produces only the header.
         */
        fun inflate(withMinConfig: Boolean = false, withRecomConfig: Boolean = false, infoItemList: List<OSPlatformBean.ItemBean>?) {
            val context = context ?: return

            // Clears the rows from an earlier bind; without this, a recycled page would add new
            // rows below the old ones.
            removeAllViews()

            addView(AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams()
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                // withMinConfig wins if both flags are true; if both are false, the header text is
                // empty but the row still takes space.
                this.text = if (withMinConfig) "最低配置：" else if (withRecomConfig) "推荐配置：" else ""
                updateMargins(bottom = 10.dp.toInt())
            })
            infoItemList?.forEachIndexed { index, itemBean ->
                addView(AppCompatTextView(context).apply {
                    id = View.generateViewId()
                    layoutParams = LinearParams()
                    includeFontPadding = false
                    gravity = Gravity.START
                    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                    setTextColor(resources.getCompatColor(R.color.color_585865))
                    // Each row is "key：value"; for example, key "内存" and value "8GB" give
                    // "内存：8GB".
                    text = "${itemBean.key}：${itemBean.value}"
                    updateMargins(
                        bottom = 10.dp.toInt(),
                        end = if (index == infoItemList.lastIndex) 10.dp.toInt() else 0
                    )
                })
            }

        }
    }

}
