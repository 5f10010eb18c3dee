/*
 * Shows the activity task list in a pull-to-refresh RecyclerView, backed by ActiveTaskModel.
 * onResume requests the invite code and the task data. The refresh listener and the error view's
 * retry request the task data again. Reward clicks from the adapter load ids into the model and
 * request rewards. Observers in createObserve turn model results into toasts, clipboard writes and
 * the shared inventCode, while EventBus events from elsewhere trigger invite-code requests and
 * task reloads.
 */
package com.priritia.sonkwoandroid.taskcenter.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.constants.ConstantsContent
import com.priritia.databinding.ActiveTaskFragmentBinding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.taskcenter.adapter.ActiveTotalTaskAdapter
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import com.priritia.sonkwoandroid.taskcenter.bean.TaskGetInventCodeBean
import com.priritia.sonkwoandroid.taskcenter.model.ActiveTaskModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 活动任务fragment
@Deprecated("Deprecated with TaskCenterActivity")
class ActiveTaskFragment : BaseFragment<ActiveTaskModel, ActiveTaskFragmentBinding>(R.layout.active_task_fragment) {
    /**
     * Created on first use and kept for the fragment instance's lifetime, so the same adapter is
     * attached again when the view is rebuilt.
     */
    private val activeTotalAdapter: ActiveTotalTaskAdapter by lazy {
        ActiveTotalTaskAdapter()
    }

    companion object {
        fun newInstance(): ActiveTaskFragment {
            return ActiveTaskFragment()
        }

        /**
         * Lives in the companion, so one value is shared by every instance and outlives the
         * fragment; both invite-code observers overwrite it.
         */
        var inventCode: String = ""
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getActiveInventCode {
            false
        }
        // The callback here hides loading, stops the refresh and installs a network error view.
        // Tapping that view shows the loading dialog and refetches with a callback that only hides
        // loading and stops the refresh, so the retry installs no further error view.
        mViewModel.getActiveTaskData {
            hideLoading(1.0)
            mBinding.refreshLayout.finishRefresh()
            activeTotalAdapter.setEmptyView(
                mBinding.activeTaskRcv.getNetErrorView { view ->
                    showLoadingDialog()
                    mViewModel.getActiveTaskData {
                        hideLoading(1.0)
                        mBinding.refreshLayout.finishRefresh()
                        false
                    }
                },
            )
            false
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroyView. Keep the two calls paired so events stop
        // reaching a destroyed view.
        EventBus.getDefault().register(this)
        mBinding.apply {
            refreshLayout.apply {
                // Load-more is disabled, so only pull-to-refresh reloads the list.
                setEnableLoadMore(false)
                setOnRefreshListener {
                    mViewModel.getActiveTaskData {
                        refreshLayout.finishRefresh()
                        false
                    }
                }
            }
            activeTaskRcv.apply {
                layoutManager = LinearLayoutManager(requireContext())
                activeTotalAdapter.setGetRewardListener(
                    object :
                        ActiveTotalTaskAdapter.GetRewardClickListener {
                        override fun getRewardBtn(
                            encourageId: Int,
                            getRewardIdList: MutableList<Int>,
                            encourageName: String,
                        ) {
                            showLoadingDialog()
                            // Clearing before addAll replaces ids left from an earlier click. An
                            // empty list skips the reward request entirely.
                            mViewModel.getRewardIds.clear()
                            mViewModel.getRewardIds.addAll(getRewardIdList)
                            if (mViewModel.getRewardIds.isNotEmpty()) {
                                mViewModel.getRewardData(encourageName) {
                                    ToastUtil.showToast(requireContext(), "领取失败")
                                    false
                                }
                            }
                        }
                    },
                )
                adapter = activeTotalAdapter
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        // For each entry, a true key stores the message in the SubChange singleton's scoringMsg,
        // and a false key shows the message as a toast.
        mViewModel.getScoringResult.observe(viewLifecycleOwner) {
            it.forEach { item ->
                if (item.key) {
                    SubChange.get().scoringMsg = item.value
                } else {
                    ToastUtil.showToast(requireContext().applicationContext, item.value)
                }
            }
        }
        mViewModel.getRewardSuccessResult.observe(viewLifecycleOwner) {
            ToastUtil.showToast(requireContext().applicationContext, "获得$it")
        }
        // The task result is used here only to stop the refresh animation.
        mViewModel.totalTaskResult.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishRefresh()
        }
        mViewModel.inventCodeResult.observe(viewLifecycleOwner) {
            inventCode = it
        }
        // A non-empty code is built into a register link with childTaskId and copied to the
        // clipboard. The value returned by getTextFromClip is not used. An empty code shows the
        // copy-failed toast instead.
        mViewModel.nextInventCodeResult.observe(viewLifecycleOwner) {
            inventCode = it
            if (inventCode.isNotEmpty()) {
                StringUtils.putTextIntoClip(
                    requireContext(),
                    ConstantsContent.TASK_INVENT_REGISTER_LINK(mViewModel.childTaskId, inventCode),
                )
                ToastUtil.showToast(requireContext().applicationContext, "复制成功")
                StringUtils.getTextFromClip(requireContext())
            } else {
                ToastUtil.showToast(requireContext().applicationContext, "复制失败")
            }
        }
    }

    /**
     * Delivered on the main thread. It acts only when inventCode is true, and it sets childTaskId
     * before the request so that the link built in the nextInventCodeResult observer uses this
     * task's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventCode(needCode: TaskGetInventCodeBean) {
        if (needCode.inventCode) {
            mViewModel.childTaskId = needCode.taskId
            showLoadingDialog()
            mViewModel.getActiveInventCode(true) {
                ToastUtil.showToast(requireContext().applicationContext, "复制失败")
                false
            }
        }
    }

    /**
     * A finished task reloads the list without showing the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTaskResult(bean: TaskFinishBean) {
        if (bean.isFinish) {
            mViewModel.getActiveTaskData {
                false
            }
        }
    }

    /**
     * Stops the refresh spinner on errors reported through the base class, since those errors do
     * not pass through the data callbacks.
     */
    override fun requestError(msg: String?) {
        super.requestError(msg)
        mBinding.refreshLayout.finishRefresh()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
