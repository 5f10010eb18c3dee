/*
 * Shows system requirement entries parsed with Gson from the JSON string that newInstance stores
 * in the arguments. Two radio tabs switch the list between minConfig and recommendConfig. initView
 * must run before lazyLoadData or any tab change, because both use configAdapter. Every data read
 * goes through getData, which parses the argument again each time.
 */
package com.priritia.sonkwoandroid.pdp.fragment

import android.view.View
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SystemKindFragmentLayoutBinding
import com.priritia.sonkwoandroid.common.model.SystemKindFragmentModel
import com.priritia.sonkwoandroid.pdp.adapter.SystemConfigAdapter
import com.priritia.sonkwoandroid.pdp.ui.bean.OSPlatformBean

class SystemKindFragment : BaseFragment<SystemKindFragmentModel, SystemKindFragmentLayoutBinding>(R.layout.system_kind_fragment_layout), RadioGroup.OnCheckedChangeListener {

    private lateinit var configAdapter: SystemConfigAdapter

    companion object {
        private const val KEY_SYS_REQX_LIST = "key_sys_reqx_list"
        fun newInstance(data: String): SystemKindFragment {
            val fragment = SystemKindFragment()
            // This literal must equal KEY_SYS_REQX_LIST, which getData reads back.
            val argument = bundleOf("key_sys_reqx_list" to data)
            fragment.arguments = argument
            return fragment
        }
    }

    private fun getData(): OSPlatformBean {
        val jsonData = arguments?.getString(KEY_SYS_REQX_LIST) ?: ""
        return Gson().fromJson(jsonData, OSPlatformBean::class.java)
    }

    override fun initView() {
        configAdapter = SystemConfigAdapter()
        with(mBinding) {
            rankContainerRg.setOnCheckedChangeListener(this@SystemKindFragment)
            introducePager.layoutManager = LinearLayoutManager(activity)
            introducePager.adapter = configAdapter
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        with(mBinding) {
            minConfigTab.isChecked = true
            // The recommend tab is hidden and disabled when there are no recommended entries.
            recommendConfigTab.visibility = if (getData().recommendConfig.isNotEmpty()) View.VISIBLE else View.GONE
            recommendConfigTab.isEnabled = getData().recommendConfig.isNotEmpty()
            // With no minimum entries, the first tab is relabelled as the recommended tab and
            // lists recommendConfig, so it shows no empty list while recommended entries exist.
            if (getData().minConfig.isEmpty()) {
                minConfigTab.text = "推荐配置"
                configAdapter.setList(getData().recommendConfig)
            } else {
                configAdapter.setList(getData().minConfig)
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.min_config_tab) {
            configAdapter.setList(getData().minConfig)
        } else if (checkedId == R.id.recommend_config_tab) {
            configAdapter.setList(getData().recommendConfig)
        }
    }
}
