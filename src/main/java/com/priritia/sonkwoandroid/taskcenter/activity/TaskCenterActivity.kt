/*
 * Shows a two-tab task center: a ViewPager2 with swiping turned off holds a common-task and an
 * active-task fragment, and a TabLayout linked by TabLayoutMediator switches between them.
 * initView does any work only for a logged-in user. Otherwise the activity finishes before any
 * view setup and never registers with EventBus. Tab titles come from tabName, and its size also
 * sets the pager's page count, so tabName and mFragmentList must be filled in the same order.
 * Other code can switch tabs by posting a TaskCenterTabPositionBean on the default EventBus, which
 * changeTab receives on the main thread.
 */
package com.priritia.sonkwoandroid.taskcenter.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.base.router.routing
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.TabItemLayoutBinding
import com.priritia.databinding.TaskCenterActivityBinding
import com.priritia.sonkwoandroid.taskcenter.bean.TaskCenterTabPositionBean
import com.priritia.sonkwoandroid.taskcenter.fragment.ActiveTaskFragment
import com.priritia.sonkwoandroid.taskcenter.fragment.CommonTaskFragment
import com.priritia.sonkwoandroid.taskcenter.model.TaskCenterModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("use AppPageRoutingPath#TASK_CENTER")
class TaskCenterActivity :
        BaseActivity<TaskCenterModel, TaskCenterActivityBinding>(R.layout.task_center_activity) {

    companion object {
        /**
         * Does not start this class directly. It hands a fixed route path to the routing
         * extension, and does nothing when context is null.
         */
        fun launch(context: Context?, bundle: Bundle? = null) {
            context?.routing("/appui/task/TaskCenterActivityV3")
        }
    }

    /**
     * Pages in tab order, returned by index from createFragment: index 0 is the common-task page
     * and index 1 is the active-task page.
     */
    private val mFragmentList = arrayListOf<Fragment>()
    /**
     * Its size is the pager's item count, so it needs exactly as many entries as mFragmentList, or
     * createFragment would index past the end.
     */
    private val tabName = mutableListOf<String>()

    private lateinit var activeTaskFragment: ActiveTaskFragment
    private lateinit var commonTaskFragment: CommonTaskFragment
    private lateinit var mFragmentStateAdapter: FragmentStateAdapter
    private lateinit var mTabLayoutMediator: TabLayoutMediator
    /**
     * White navigation bar with dark status-bar icons; titleBar lets ImmersionBar offset the
     * toolbar for the status bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .titleBar(mBinding.toolBar)
                .statusBarDarkFont(true)
                .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering only after the login check means a logged-out user never gets tab events.
        // The early return skips all setup, so onDestroy must check the mediator before detaching
        // it.
        if (MainActivity.isLogin()){
            EventBus.getDefault().register(this)
        }else{
            finish()
            return
        }

        mBinding.titleBar.setCenterTitleText(getString(R.string.task_center))
        mBinding.titleBar.setTitleBackgroundColor(android.R.color.transparent)
        tabName.add("常规任务")
        tabName.add("活动任务")

        commonTaskFragment = CommonTaskFragment.newInstance()
        activeTaskFragment = ActiveTaskFragment.newInstance()
        mFragmentList.add(commonTaskFragment)
        mFragmentList.add(activeTaskFragment)
        mFragmentStateAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return tabName.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        mBinding.taskCenterVp.setAdapter(mFragmentStateAdapter)
        // With swiping off, pages change only through tab selection or changeTab.
        mBinding.taskCenterVp.setUserInputEnabled(false)
        // Restyles the tab's custom view: bold black when selected, regular weight in the
        // unselected color otherwise.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { setColorFilter(it.customView, R.color.black, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setColorFilter(
                        tab?.customView,
                        R.color.color_un_select_txt,
                        false
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // The first mediator fills plain text titles, and tab 0 is then selected.
        mTabLayoutMediator = TabLayoutMediator(mBinding.tabLayout, mBinding.taskCenterVp) { tab, position ->
            tab.text = tabName[position]
        }
        mTabLayoutMediator.attach()
        val tabAtZero = mBinding.tabLayout.getTabAt(0)
        tabAtZero?.select()

        // This replaces the field. Each tab gets a custom view from tab_item_layout with gray 14dp
        // text, which setColorFilter later restyles through its table_name view.
        mTabLayoutMediator = TabLayoutMediator(mBinding.tabLayout, mBinding.taskCenterVp) { tab, position ->
            val inflate:TabItemLayoutBinding =  DataBindingUtil.inflate(layoutInflater,R.layout.tab_item_layout, null, false)
            inflate.tableName.text = (tabName[position])
            inflate.tableName.setTextColor(
                    ContextCompat.getColor(
                            inflate.tableName.context,
                            R.color.color_8E8E98
                    )
            )
            inflate.tableName.setTextSizePx(14f.dp)
            tab.setCustomView(inflate.root)
        }
        mTabLayoutMediator.attach()

        // Sends one page-visit event tagged taskcenter each time the view is set up for a
        // logged-in user.
        Tracker.postTrackTryDirectly("visitPage", mapOf(Pair("page_name","taskcenter")))

    }

    /**
     * Ignores a null view. Otherwise it expects a table_name TextView inside the view and sets its
     * weight, color and a fixed 14dp size, so selection changes only weight and color.
     */
    private fun setColorFilter(
            view: View?, @ColorRes nameColor: Int = R.color.black,
            isSelect: Boolean
    ) {
        view?.apply {
            val tableName = findViewById<TextView>(R.id.table_name)
            tableName.setTypeface(if (isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            tableName.setTextColor(ContextCompat.getColor(tableName.context, nameColor))
            tableName.setTextSizePx(14f.dp)
        }
    }

    /**
     * 传参控制tab选中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(entity: TaskCenterTabPositionBean) {
        // A position with no tab gives null and is ignored. Selecting a valid tab moves the pager
        // through the mediator.
        mBinding.tabLayout.getTabAt(entity.position)?.select()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Not set when the page closed early because the user is not logged in
        if (::mTabLayoutMediator.isInitialized) {
            mTabLayoutMediator.detach()
        }
    }
}
