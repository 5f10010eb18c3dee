/*
 * Runs the logged-out "mine" screen, with a login button and a four-column grid of common
 * functions loaded by the view model. The button and every grid item ask the host, through the
 * listener, to switch to position 2. The button passes -1 and a grid item passes its own index.
 * Each time the grid list arrives, the fragment waits one second and may show an age-limit toast
 * based on the stored identity state. It then sets the red dot on the "设置" item from a stored flag
 * and rechecks that dot on an EventBus event or when the fragment is shown again.
 */
package com.priritia.sonkwoandroid.mine.fragment

import com.obnotro.base.ext.launch
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.busbean.AppUpdateHintVisibilityBean
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.MineUnLoginFragmentBinding
import com.priritia.sonkwoandroid.mine.adapter.MineCommunityAdapter
import com.priritia.sonkwoandroid.mine.callback.FragmentToChangeFragment
import com.priritia.sonkwoandroid.mine.model.MineUnLoginModel
import kotlinx.coroutines.delay
import androidx.recyclerview.widget.GridLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc   : 未登录状态下
 */

class MineUnLoginFragment : BaseFragment<MineUnLoginModel, MineUnLoginFragmentBinding>(R.layout.mine_un_login_fragment) {

    /**
     * The host must call setOnChangeFragmentListener before any tap, or reading this lateinit
     * field throws UninitializedPropertyAccessException.
     */
    private lateinit var changeFragmentListener: FragmentToChangeFragment

    private val usuallyAdapter: MineCommunityAdapter by lazy {  MineCommunityAdapter() }

    override fun initView() {
        EventBus.getDefault().register(this)
        mViewModel.getUsuallyData(requireContext())
        mBinding.loginRegister.setOnClickListener {
            // -1 tells the host to select no item.
            changeFragmentListener.changePos(2, -1)
        }
        mBinding.usuallyRcy.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.usuallyRcy.adapter = usuallyAdapter
        // The grid index becomes selectItem, so tapping the third item sends changePos(2, 2).
        usuallyAdapter.setOnItemClickListener { adapter, view, position ->
            changeFragmentListener.changePos(2, position)
        }
    }

    override fun createObserve() {

        super.createObserve()
        mViewModel.usuallyFunction.observe(viewLifecycleOwner) {
            usuallyAdapter.setList(it)
            // The identity check runs in the view model's scope after a one-second delay and shows
            // the toast only when the stored value is exactly "strong".
            mViewModel.launch {
                delay(1000)
                ObnotroHelper.getNeedLocalData("identity_state"){ auth ->
                    if(auth == "strong"){
                        ToastUtil.showToast(
                            requireContext(),
                            "根据国家法规要求，未满8周岁未成年人不得注册使用本平台及相关服务"
                        )
                    }
                }
                ObnotroHelper.cleanIdentityState {
                }
            }
            // The check runs after setList, so the adapter already holds the "设置" entry it flags.
            checkShowAppUpdateDot()
        }
    }

    /**
     * 检查是否显示 ‘设置’ 的 appUpdateHint
     */
    private fun checkShowAppUpdateDot() {
        ObnotroHelper.getNeedLocalData("should_show_app_update_dot") { it ->
            val flag = it.toBooleanStrictOrNull() == true
            try {
                // Any exception in the loop is swallowed, and rows already updated keep their new
                // state.
                usuallyAdapter.data.forEachIndexed { index, bean ->
                    if (bean.name == "设置") {
                        bean.showDot = flag
                        usuallyAdapter.notifyItemChanged(index)
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * 重新检查更新状态的红点显示状况
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recheckAppUpdateDot(bean: AppUpdateHintVisibilityBean){
        // The event's content is unused; its arrival alone makes the flag be read again.
        checkShowAppUpdateDot()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This flag lives in the companion object, so every instance shares it, and it starts
        // false until the first hide or show change.
        isNowVisible = !hidden

        if (!hidden) {
            // Shows the dot change that may have happened while this fragment was hidden.
            checkShowAppUpdateDot()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    fun setOnChangeFragmentListener(listener: FragmentToChangeFragment) {
        this.changeFragmentListener = listener
    }

    companion object {
        /**
         * 当前 Fragment 是否处于显示状态（未被隐藏）
         */
        var isNowVisible = false

        fun newInstance(): MineUnLoginFragment {
            return MineUnLoginFragment()
        }
    }

}
