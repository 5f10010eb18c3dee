/*
 * Shows the privacy options as a list, loads the current choice and the option list when the view
 * is set up, and on a tap sends the tapped item's label to ConcealSettingModel. The ticks are
 * changed only when wishSetResult comes back, which ticks exactly one of the first three rows, so
 * the tap itself changes nothing on screen. A loading dialog is shown on setup and on each tap,
 * and is hidden by the errorResponse and wishSetResult observers.
 */
package com.priritia.sonkwoandroid.settings.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.FragmentSettingMessageBinding
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapter
import com.priritia.sonkwoandroid.settings.model.ConcealSettingModel

class ConcealSettingFragment :
        RouterFragment<ConcealSettingModel, FragmentSettingMessageBinding>(R.layout.fragment_setting_message) {
    /**
     * Built lazily on first access in initView, with the privacy route constant passed to the
     * shared settings adapter.
     */
    private val privacyAdapter by lazy {
        SettingsCommonAdapter(ObnotroFragmentRouter.TO_PRIVACY_SETTING)
    }

    override fun initView() {
        mBinding.titleBar.setCenterTitleText("隐私设置")
        mBinding.titleBar.setLeftClickListener {
            activity?.onBackPressed()
        }
        mBinding.rcv.layoutManager = LinearLayoutManager(requireContext())
        // The tapped row's label is the value sent, and its isSelected flag stays as it is until
        // wishSetResult is observed.
        privacyAdapter.setOnItemClickListener { _, _, position ->
            showLoadingDialog()
            mViewModel.setWishStatus(privacyAdapter.getItem(position).label)
        }
        mBinding.rcv.adapter = privacyAdapter
        // The dialog shown here is hidden by the errorResponse or wishSetResult observer, not when
        // privacyList arrives.
        showLoadingDialog()
        mViewModel.getWish()
        mViewModel.getPrivacyData()
        Tracker.setTrackNode(this, TrackNode("page_name" to "my_BlockSetting"))
        Tracker.postTrack(this, "visitPage")
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.errorResponse.observe(viewLifecycleOwner) {
            hideLoading(1.0)
        }
        mViewModel.privacyList.observe(viewLifecycleOwner) {
            privacyAdapter.setList(it)
        }
        mViewModel.wishSetResult.observe(viewLifecycleOwner) {
            // Maps the result to one ticked row by fixed index: "wish_open" ticks row 0,
            // "wish_friend" row 1 and "wish_personal" row 2, so the list must hold at least three
            // items before a known result is observed.
            when (it.toString()) {
                "wish_personal" -> {
                    privacyAdapter.getItem(0).isSelected = false
                    privacyAdapter.getItem(1).isSelected = false
                    privacyAdapter.getItem(2).isSelected = true
                    privacyAdapter.notifyDataSetChanged()
                    hideLoading(1.0)
                }
                "wish_open" -> {
                    privacyAdapter.getItem(0).isSelected = true
                    privacyAdapter.getItem(1).isSelected = false
                    privacyAdapter.getItem(2).isSelected = false
                    privacyAdapter.notifyDataSetChanged()
                    hideLoading(1.0)
                }
                "wish_friend" -> {
                    privacyAdapter.getItem(0).isSelected = false
                    privacyAdapter.getItem(1).isSelected = true
                    privacyAdapter.getItem(2).isSelected = false
                    privacyAdapter.notifyDataSetChanged()
                    hideLoading(1.0)
                }
                else -> {
                    // Any other value keeps the current ticks and only redraws the list.
                    ToastUtil.showToast(requireContext(), "网络异常，请稍后重试")
                    privacyAdapter.notifyDataSetChanged()
                    hideLoading(1.0)//隐藏dialog
                }
            }
        }
    }
}
