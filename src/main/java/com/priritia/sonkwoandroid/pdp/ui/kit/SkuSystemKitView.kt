/*
 * Shows a product's system requirements as a tab strip above a pager, with one page for each
 * distinct operating-system name. The constructor builds and stacks the TabLayout and ViewPager2
 * and leaves the view hidden. display groups the requirement entries, turns each kept entry into a
 * SystemKindFragment through Gson JSON, and links tabs to pages with a TabLayoutMediator that uses
 * a custom tab layout. A selection listener restyles tab text as tabs are selected and unselected,
 * and onDestroy detaches the mediator that display attached.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R
import com.priritia.databinding.TabItemLayoutBinding
import com.priritia.sonkwoandroid.pdp.fragment.SystemKindFragment
import com.priritia.sonkwoandroid.pdp.ui.bean.OSPlatformBean
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData

class SkuSystemKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IProductDetailKitView {
    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.SKU_SYSTEM_CONFIG
    private val viewPager2: ViewPager2
    private val introduceTab: TabLayout
    /**
     * Created in display and kept so onDestroy can detach it; it stays null until display runs
     * with a non-null activity.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Restyles the table_name TextView inside a tab's custom view, and a null view is ignored;
     * txtSize goes through the dp extension before setTextSizePx.
     */
    private fun setColorFilter(
        view: View?,
        nameColor: Int = R.color.black,
        txtSize:Float=16f,
        alph:Float=1f
    ) {
        view?.let { tabView ->
            val nameView = tabView.findViewById<TextView>(com.priritia.R.id.table_name)
            nameView.setTextColor(ContextCompat.getColor(nameView.context, nameColor))
            nameView.setTextSizePx(txtSize.dp)
            nameView.alpha=alph
        }
    }

    override fun isShowing(): Boolean
        = false

    init {
        // Stays hidden until display has data to show.
        visibility = View.GONE
        orientation = VERTICAL
        introduceTab = TabLayout(getContext()).apply {
            id = View.generateViewId()
            // The tab strip is 40 dp high and spans the width.
            layoutParams = LinearParams(true, heightPX = 40.dp.toInt())
            setBackgroundColor(context.resources.getCompatColor(R.color.white))
            setPadding(0, 0, 0, 3.dp.toInt())
            tabGravity = TabLayout.GRAVITY_FILL
            setSelectedTabIndicator( context.resources.getCompatDrawable(R.drawable.shape_tab_indicator))
            setSelectedTabIndicatorColor(context.resources.getCompatColor(R.color.color_ED7C48))
            isTabIndicatorFullWidth= false
            // In scrollable mode, many OS tabs overflow sideways instead of being squeezed.
            tabMode =TabLayout.MODE_SCROLLABLE
            tabRippleColor = null

        }
        viewPager2 = ViewPager2(getContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
            background = context.resources.getCompatDrawable(R.color.white)
        }
        // Order sets layout: tabs sit above the pager in this vertical LinearLayout.
        this.addAll(introduceTab, viewPager2)
    }

    fun display(data: SkuConfigRequiresUIData, activity: FragmentActivity?) {
        // A FragmentStateAdapter needs an activity, so with none the view is left unchanged and
        // hidden.
        activity ?: return
        visibility = View.VISIBLE
        // Drops tabs left by an earlier display call before the mediator builds new ones.
        introduceTab.removeAllTabs()
        var systemKindFragmentList = mutableListOf<SystemKindFragment>()
        val titleStr = arrayListOf<String>()
        // LinkedHashMap keeps first-seen order, so the tab order follows requirementInfoList.
        val kindSet = linkedMapOf<String?, OSPlatformBean>()
        data.requirementInfoList.forEach { kindBean ->
            if (kindBean.osName.isNullOrEmpty()) {
                return@forEach
            }
            val name = kindBean.osName
            // Only the first entry per OS name is kept; for example, Windows, macOS, Windows gives
            // two tabs, and the Windows tab uses the first Windows entry.
            if (!kindSet.containsKey(name)) {
                kindSet[name] = kindBean
            }
        }
        for (entry in kindSet) {
            // Keys are never null here because empty names were skipped, so titles line up index
            // for index with the fragments.
            titleStr.add(entry.key ?: "")
            // Each entry reaches its fragment as a JSON string passed to newInstance.
            val json = Gson().toJson(entry.value)
            systemKindFragmentList.add(SystemKindFragment.newInstance(json))
        }
        // The adapter hands out the prebuilt fragments by position, so titleStr and
        // systemKindFragmentList must stay the same length and order.
        viewPager2.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int {
                return systemKindFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return systemKindFragmentList[position]
            }
        }
        // Swiping is turned off, so pages change only when a tab is tapped.
        viewPager2.isUserInputEnabled = false
        // The false argument turns off autoRefresh, so tabs are built at attach and are not
        // rebuilt when the adapter changes.
        tabLayoutMediator = TabLayoutMediator(
            introduceTab, viewPager2, false
        ) { tab, position ->
            val binding = DataBindingUtil.inflate<TabItemLayoutBinding>(
                activity.layoutInflater,
                R.layout.tab_item_layout,
                null,
                false
            )
            binding?.tableName?.text = titleStr[position]
            // This custom view holds the table_name TextView that setColorFilter looks up later.
            tab.customView = binding.root
        }
        introduceTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected tab gets the dark color and the unselected tab gets gray, both at
                // size 12 and full opacity.
                setColorFilter(tab?.customView,R.color.color_101012,12f,1f)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setColorFilter(tab?.customView,R.color.color_8E8E98,12f,1f)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        // attach creates one tab per adapter item and runs the lambda above for each one.
        tabLayoutMediator?.attach()
    }

    fun onDestroy() {
        // Unlinks the tabs from the pager; this does nothing if display never attached a mediator.
        tabLayoutMediator?.detach()
    }
}
