/*
 * Shows the signed-in user's privacy switches in a list and sends each toggle to
 * ConcealSettingModel. initView rejects logged-out users, sets up the title bar and list, asks the
 * model for the data and posts a page-visit track event. createObserve then replaces the whole
 * list whenever refreshStatusResult reports success, and shows the error message on failure. The
 * adapter's CallBack is the only path from a tapped switch back into the model.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.FragmentSettingMessageBinding
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.adapter.PrivacySettingsAdapter
import com.priritia.sonkwoandroid.settings.bean.SectionType
import com.priritia.sonkwoandroid.settings.model.ConcealSettingModel

class PrivacySettingsActivity : BaseActivity<ConcealSettingModel, FragmentSettingMessageBinding>(R.layout.fragment_setting_message) {

    /**
     * Lazy so that callBack, declared below, is already initialized when the adapter is first
     * built on first access in initView.
     */
    private val privacySettingsAdapter: PrivacySettingsAdapter by lazy {
        PrivacySettingsAdapter(callBack)
    }

    private val callBack = object : PrivacySettingsAdapter.CallBack {
        override fun switchStatus(sectionType: SectionType, position: Int, switchStatus: Boolean) {
            mViewModel.refreshStatus(sectionType, position, switchStatus)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The login check runs before super.initView, so a logged-out user gets no view setup,
        // data request or tracking.
        if (!MainActivity.isLogin()) {
            finish()
            return
        }
        super.initView(savedInstanceState)
        mBinding.titleBar.apply {
            setCenterTitleText("\u9690\u79c1\u8bbe\u7f6e")
            setLeftClickListener {
                finish()
            }
        }
        mBinding.rcv.apply {
            layoutManager = LinearLayoutManager(this@PrivacySettingsActivity)
            privacySettingsAdapter.setOnItemClickListener { _, _, _ ->

            }
            adapter = privacySettingsAdapter
        }
        mViewModel.getPrivacySettingsData()
        Tracker.setTrackNode(this, TrackNode("page_name" to "my_BlockSetting"))
        Tracker.postTrack(this@PrivacySettingsActivity, "visitPage")
    }

    override fun createObserve() {
        // Once finish() has been requested, no observers are attached.
        if (isFinishing) return
        super.createObserve()
        mViewModel.errorResponse.observe(this) {
            this@PrivacySettingsActivity.hideLoading(1.0)
        }

        mViewModel.refreshStatusResult.observe(this){
            when (it) {
                is UIBizState.OnBizFailed -> {
                    ToastUtil.showToast(this, it.error.msg)
                }
                is UIBizState.OnBizLoading -> {

                }
                is UIBizState.OnBizSuccess -> {
                    // Success carries the full list, which replaces the adapter contents rather
                    // than patching one row.
                    privacySettingsAdapter.setList(it.data)
                }
            }
        }
    }

    companion object {
        fun launch(context: Context?) {
            context?.routing("/appui/settings/PrivacySettingsActivity")
        }
    }
}
