/*
 * Shows a product's system requirements as two tabs, minimum and recommended, fed from a list of
 * requirement records passed in the fragment arguments. initView restores that list and creates
 * the adapter and the tab map, so it must run before lazyLoadData, which reads both lateinit
 * fields. lazyLoadData turns each record into label/value rows through getItemInfo, storing them
 * under the "mini" or "recommend" key of tabMap, and then fills the adapter. onCheckedChanged
 * swaps the adapter contents between the two lists when a tab is picked and posts a tracking
 * event.
 */
package com.priritia.sonkwoandroid.common.fragment

import android.view.View
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.utils.dp2px
import com.obnotro.common.bean.ConfigBean
import com.obnotro.common.bean.SystemRequirementX
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SystemKindFragmentLayoutBinding
import com.priritia.sonkwoandroid.common.adapter.ConfigAdapter
import com.priritia.sonkwoandroid.common.model.SystemKindFragmentModel

class SystemKindFragment :
    BaseFragment<SystemKindFragmentModel, SystemKindFragmentLayoutBinding>(R.layout.system_kind_fragment_layout), RadioGroup.OnCheckedChangeListener {

    companion object {

        private const val KEY_SYS_REQX_LIST = "key_sys_reqx_list"
        /**
         * The list is copied with toMutableList, which yields an ArrayList, so it can go into the
         * Bundle as a Serializable and be read back with getSerializable in initView.
         */
        fun newInstance(mList: List<SystemRequirementX>): SystemKindFragment {

            val fragment = SystemKindFragment()
            fragment.arguments = bundleOf(KEY_SYS_REQX_LIST to mList.toMutableList())
            return fragment

        }
    }

    private lateinit var configAdapter: ConfigAdapter
    /**
     * Filled only in initView; stays empty when the arguments are missing or fail the cast.
     */
    private val list: ArrayList<SystemRequirementX> by lazy { ArrayList() }

    /**
     * Holds at most the keys "mini" and "recommend"; lazyLoadData guarantees both exist before any
     * tab is shown.
     */
    private lateinit var tabMap: MutableMap<String, List<ConfigBean>>


    override fun lazyLoadData() {
        super.lazyLoadData()
        // With two or more records both tabs stay usable; records sharing a level overwrite one
        // another, so the last one wins.
        if (list.size > 1) {
            list.forEachIndexed { index, mSystemRequirementX ->
                getItemInfo(mSystemRequirementX, 2)
            }
        } else {
            // Runs at most once, for a single record: the minimum tab is shown but disabled and
            // the recommended tab is hidden, so the one record is always read through the first
            // tab. An empty list skips this loop and leaves the tabs as laid out.
            for ((index, mSystemRequirementX) in list.withIndex()) {
                mBinding.apply {
                    minConfigTab.isEnabled = false
                    minConfigTab.visibility = View.VISIBLE
                    recommendConfigTab.visibility = View.INVISIBLE
                    // A single record with level "recommended" keeps its rows under "recommend",
                    // so only the label of the visible tab changes; the rows are reached through
                    // the empty-mini fallback below.
                    if (mSystemRequirementX.level == "recommended") {
                        minConfigTab.text = "推荐配置"
                    }
                }
                getItemInfo(mSystemRequirementX, 1)
            }
        }
        // Both keys are filled with empty lists here so that every later lookup finds a list, even
        // when no record had that level.
        if (!tabMap.containsKey("mini")) {
            tabMap["mini"] = emptyList()
        }
        if (!tabMap.containsKey("recommend")) {
            tabMap["recommend"] = emptyList()
        }
        mBinding.minConfigTab.isChecked = true
        // After the lines above this lookup is never null; an empty minimum list falls back to the
        // recommended rows, e.g. a lone "recommended" record still shows its rows under the first
        // tab.
        if (tabMap["mini"] != null) {
            if (tabMap["mini"]!!.isEmpty()) {
                val recommend = tabMap["recommend"]
                configAdapter.setList(recommend)
            } else {
                val mini = tabMap["mini"]
                configAdapter.setList(mini)
            }
        }
    }

    // The requirement level alone decides which tab the entries go to.
    private fun getItemInfo(
        systemRequirementX: SystemRequirementX,
        type: Int,
    ) {
        // Rows are built in a fixed order, and a field that is null or an empty string adds no
        // row; a record with os "Win10", cpu null and ram "" yields one row.
        val mutableList = mutableListOf<ConfigBean>()
        // Any level other than exactly "mini" falls to the else branch and lands under
        // "recommend".
        if (systemRequirementX.level == "mini") {
            systemRequirementX.os?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("操作系统", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.cpu?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("处理器", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.ram?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("内存", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.sound_card?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("声卡", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.graphic?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("图形", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.dx_version?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("DirectX版本", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.hdd?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("硬盘", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.others?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("其他", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.note?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("附注事项", it)
                    mutableList.add(mConfigBean)
                }
            }
            // Replaces any list stored earlier under this key rather than merging with it.
            tabMap["mini"] = mutableList
        } else {
            systemRequirementX.os?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("操作系统", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.cpu?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("处理器", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.ram?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("内存", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.sound_card?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("声卡", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.graphic?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("图形", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.dx_version?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("DirectX版本", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.hdd?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("硬盘", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.others?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("其他", it)
                    mutableList.add(mConfigBean)
                }
            }
            systemRequirementX.note?.let {
                if (it.isNotEmpty()) {
                    val mConfigBean = ConfigBean("附注事项", it)
                    mutableList.add(mConfigBean)
                }
            }
            tabMap["recommend"] = mutableList
        }
    }

    override fun initView() {
        // Created here rather than at declaration, so each call starts with an empty map and a new
        // adapter.
        tabMap = mutableMapOf()
        configAdapter = ConfigAdapter()
        // The unchecked cast returns null for any other type, leaving the list empty instead of
        // throwing.
        arguments?.getSerializable(KEY_SYS_REQX_LIST)
            ?.let { (it as? List<SystemRequirementX>)?.let {
                list.clear()
                list.addAll(it)
            } }
        mBinding.apply {
            // The fragment itself handles tab switches through onCheckedChanged.
            rankContainerRg.setOnCheckedChangeListener(this@SystemKindFragment)
            introducePager.layoutManager = LinearLayoutManager(activity)
            introducePager.adapter = configAdapter
        }

    }

    /**
     * Does nothing for a tab whose key is not yet in tabMap, which is the case before lazyLoadData
     * has run.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.min_config_tab -> {
                val mini = tabMap["mini"]
                mini?.let {
                    configAdapter.setList(it)
                    // Same fallback as in lazyLoadData: an empty minimum list is replaced by the
                    // recommended rows, so the first tab never sits blank while recommended data
                    // exists.
                    if (it.isEmpty()) {
                        val recommend = tabMap["recommend"]
                        recommend?.let {
                            configAdapter.setList(it)
                        }
                    }
                    // The tracking node is set before the event is posted; the tab index "0" here
                    // and "1" in the other branch tells the two tabs apart in the same
                    // "sku_deviceconfig_click" event.
                    Tracker.setTrackNode(
                        this,
                        TrackNode(
                            "page_name" to "skudetail",
                            "module_tab" to "0"
                        )
                    )
                    Tracker.postTrack(this, "sku_deviceconfig_click")
                }
            }

            R.id.recommend_config_tab -> {
                val recommend = tabMap["recommend"]
                recommend?.let {
                    configAdapter.setList(it)
                    // Only this tab sets an empty view, padded with 20dp values, so an empty
                    // recommended list shows that view instead of falling back to the minimum
                    // rows.
                    if (it.isEmpty()) {
                        configAdapter.setEmptyView(
                            mBinding.introducePager.getEmptyView(
                                "",
                                0,
                                dp2px(20f).toInt(),
                                0,
                                dp2px(20f).toInt(),
                                false
                            )
                        )
                    }
                    Tracker.setTrackNode(
                        this,
                        TrackNode(
                            "page_name" to "skudetail",
                            "module_tab" to "1"
                        )
                    )
                    Tracker.postTrack(this, "sku_deviceconfig_click")
                }
            }
        }
    }

}
