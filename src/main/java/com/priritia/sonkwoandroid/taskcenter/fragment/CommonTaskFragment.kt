/*
 * Shows the signed-in user's profile, points and level progress above a pull-to-refresh task list,
 * and reloads that list when other screens post task completion events. initView fills the header
 * from MainActivity.getUserInfo() and wires refresh and the list, while createObserve feeds
 * view-model results into the adapter and ends the refresh. The EventBus subscription spans
 * initView to onDestroyView, and getTaskResult reuses the header logic and requests the tasks
 * again.
 */
package com.priritia.sonkwoandroid.taskcenter.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.router.routing
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.loadCircleCrop
import com.priritia.MainActivity
import com.priritia.base.BaseFragment
import com.priritia.databinding.CommonTaskFragmentBinding
import com.priritia.sonkwoandroid.taskcenter.adapter.CommonTaskAdapter
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import com.priritia.sonkwoandroid.taskcenter.model.TaskCenterModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

@Deprecated("Deprecated with TaskCenterActivity")
class CommonTaskFragment : BaseFragment<TaskCenterModel, CommonTaskFragmentBinding>(com.priritia.R.layout.common_task_fragment) {
    companion object {
        fun newInstance() = CommonTaskFragment()
    }

    private val commonTaskAdapter by lazy { CommonTaskAdapter() }

    /**
     * Built once per fragment instance, so the same decoration object can be offered again to a
     * recreated RecyclerView.
     */
    private val itemDecoration by lazy {
        SpaceViewItemLine(dp2px(10F).toInt()).apply {
            setPaddingEdgeSide(false)
        }
    }


    // Picks the avatar frame background for the given user level
    private fun setUserLsevel(level: Int) {
        // Levels 0 to 3, 4 to 6 and 7 to 9 get their own frames; any other value, including
        // negatives and 10 or more, falls to the last frame.
        when(level){
            0, 1, 2, 3->{
                mBinding.userHeader.background = ContextCompat.getDrawable(requireContext(), com.priritia.R.drawable.level_one_my_bg)
            }
            4,5,6->{
                mBinding.userHeader.background = ContextCompat.getDrawable(requireContext(), com.priritia.R.drawable.level_two_my_bg)
            }
            7,8,9->{
                mBinding.userHeader.background = ContextCompat.getDrawable(requireContext(), com.priritia.R.drawable.level_three_my_bg)
            }
            else ->{
                mBinding.userHeader.background = ContextCompat.getDrawable(requireContext(), com.priritia.R.drawable.level_four_my_bg)
            }
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view binding exists.
        EventBus.getDefault().register(this)
        val userInfo = MainActivity.getUserInfo()
        userInfo?.apply {
            mBinding.userName.text = nickname
            mBinding.userHeader.loadCircleCrop(avatar, placeholderResId = com.priritia.R.drawable.base_info_head_img, errorResId = com.priritia.R.drawable.base_info_head_img)
            setUserLsevel(userLevel)
            mBinding.levelTv.text = String.format("lv%d", userLevel)

            val hisScore = history_score
            mBinding.historyScoring.text = hisScore.toString()
            // The displayed total adds the history score to the current score, e.g. score 30 and
            // history_score 20 show 50.
            val nowScore = score + hisScore
            mBinding.obnotroScoring.text = nowScore.toString()
            // The expiry tip appears only for a positive history score and names January 1 of the
            // year after the current one.
            if (hisScore > 0){
                mBinding.tvTip.visibility = View.VISIBLE
                val curYear = TimeUtils.getCurrentYear()
                mBinding.tvTip.text = String.format("%d年1月1日失效", curYear.toInt() + 1)
                mBinding.tvTip.setOnClickListener {
                    routing("https://www.shop.example/mobile/task/rule", bundleOf("key_title" to "果豆规则"))
                }

            } else {
                mBinding.tvTip.visibility = View.GONE
            }
            val exp = userExp
            // The label pairs the experience with StringUtils.userExp(exp) as the target; if that
            // returned 200 for exp 120, it reads 120/200.
            mBinding.levelScore.text = String.format("%d/%d", exp, StringUtils.userExp(exp))
            val upPoor = StringUtils.userExp(exp) - exp
            mBinding.upLevel.text = String.format("还差%d经验升级", upPoor)
            mBinding.upLevelProgress.max = StringUtils.userExp(exp)
            // Progress equals max minus the remaining gap, which is exp itself; in the example
            // above, max 200 minus 80 gives 120.
            mBinding.upLevelProgress.progress = mBinding.upLevelProgress.max - upPoor
        }

        mBinding.refreshLayout.setEnableLoadMore(false)

        // The refresh spinner is stopped here by the getTask callback, and also by both observers
        // in createObserve, so it ends on whichever path arrives first.
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getTask {
                mBinding.refreshLayout.finishRefresh()
                false
            }
        }
        mBinding.commonTaskRcv.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = commonTaskAdapter
            // Removing before adding keeps a single spacing decoration if the same RecyclerView
            // already holds this instance.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
        }
        mBinding.seeRule.setOnClickListener {
            routing("https://www.shop.example/mobile/task/rule", bundleOf("key_title" to "果豆规则"))
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.errorResponse.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishRefresh()
        }
        // Each emitted list replaces the adapter's whole content rather than appending, which
        // matches load-more being disabled.
        mViewModel.itemAllListResult.observe(viewLifecycleOwner){ items ->
            mBinding.refreshLayout.finishRefresh()
            commonTaskAdapter.setList(items)
        }
    }


    /**
     * MAIN thread mode keeps the binding updates and toasts below on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTaskResult(bean: TaskFinishBean) {
        if (bean.isFinish) {
            ObnotroLogUtil.i("模拟发表点评后刷新任务中心")
            // UI updates are skipped when the fragment has no context; inside this block, this is
            // the Context passed to the toasts.
            context?.apply {
                if (bean.isFinishBaseInfo){
                    val userInfo = MainActivity.getUserInfo()
                    userInfo?.apply {
                        mBinding.userName.text = nickname
                        mBinding.userHeader.loadCircleCrop(avatar, placeholderResId = com.priritia.R.drawable.base_info_head_img, errorResId = com.priritia.R.drawable.base_info_head_img)
                        setUserLsevel(userLevel)
                    }
                    ToastUtil.showToast(this, "已完善个人信息，获得+10果豆")
                }
                // The flags are checked independently, so one event can show several toasts in
                // sequence.
                if (bean.isBindSteam){
                    ToastUtil.showToast(this, "账号关联成功，获得+10果豆")
                }
                if (bean.isFinishInfo){
                    ToastUtil.showToast(this, "绑定手机成功，获得+10果豆")
                }
            }
            // The task reload runs for every finished event, even when the context was null and
            // the header was not updated.
            mViewModel.getTask {
                false
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
