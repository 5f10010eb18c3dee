/*
 * Shows one Steam ranking list. Its type (hot, online count, play time or evaluation) comes from a
 * position index that the companion object shares across all instances and that RankPosition
 * events on EventBus set. Refresh and load-more requests go to SteamRankCommonModel, with a
 * separate page counter for each position. Four LiveData results come back, and each observer
 * replaces the list when its counter is 1 and appends otherwise. Errors either step the counter
 * back or show a retry view, and row clicks open DetailContainerActivity with the row's sku id and
 * area.
 */
package com.priritia.sonkwoandroid.home.fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorViewTop
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.loadNormal
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SteamRankFragmentLayoutBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.home.adapter.SteamRankCommonAdapter
import com.priritia.sonkwoandroid.home.bean.RankGameEvaluationList
import com.priritia.sonkwoandroid.home.bean.RankGameTimeList
import com.priritia.sonkwoandroid.home.bean.RankGameOnlineList
import com.priritia.sonkwoandroid.home.bean.RankGameDataList
import com.priritia.sonkwoandroid.home.bean.RankPosition
import com.priritia.sonkwoandroid.home.model.SteamRankCommonModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *Steam排行榜通用fragment
 */
class SteamRankCommonFragment :  BaseFragment<SteamRankCommonModel,SteamRankFragmentLayoutBinding>(R.layout.steam_rank_fragment_layout){
    private val commonAdapter  by lazy { SteamRankCommonAdapter()}
    //fragment填充位置
    companion object {
        //默认为热门
        private var fragmentPosition = 0
        @JvmStatic
        fun newInstance() = SteamRankCommonFragment()
    }

    /**
     * Both the hide image and the hide text flip this flag; in this class it only decides which
     * label and image are shown.
     */
    private var showMyGame = false
    /**
     * There is one page counter per position. Each starts at 1, and the result observers treat a
     * value of 1 as a first page that replaces the list.
     */
    private var hotPage = 1
    private var onLinePage = 1
    private var timePage = 1
    private var evaluatePage = 1
    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first visible load fetches page 1 of whichever position is current at that moment.
        refreshPositionData()
    }

    /**
     * 刷新对应位置数据
     */
    private fun refreshPositionData(){
        // All four counters are reset, not only the current one, so a refresh after switching
        // position starts every list from page 1.
        hotPage = 1
        onLinePage =  1
        timePage =  1
        evaluatePage = 1
        when(fragmentPosition){
            0 ->{
                mViewModel.getGameHotData(hotPage)
            }
            1 ->{
                mViewModel.getOnlineData(onLinePage)
            }
            2 ->{
                mViewModel.getTimeData(timePage)
            }
            3 ->{
                mViewModel.getEvaluation(evaluatePage)
            }
        }
    }

    /**
     * 加载更多对应位置的数据
     */
    private fun loadMorePositionData(){
        // The counter goes up before the request. If the request fails, the errorResponse observer
        // steps it back: for example, hotPage goes from 2 to 3, the request fails, the counter
        // returns to 2, and the next load-more asks for 3 again.
        when(fragmentPosition){
            0 ->{
                hotPage ++
                mViewModel.getGameHotData(hotPage)
            }
            1 ->{
                onLinePage ++
                mViewModel.getOnlineData(onLinePage)
            }
            2 ->{
                timePage ++
                mViewModel.getTimeData(timePage)
            }
            3 ->{
                evaluatePage ++
                mViewModel.getEvaluation(evaluatePage)
            }
        }
    }

    override fun initView() {
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        //未登录 底部隐藏
        mBinding.bottomLayout.visibility = if (MainActivity.userToken.isEmpty()) View.GONE else View.VISIBLE
        mBinding.titleTwo.text = getString(R.string.game_name)
        mBinding.hindTxt.text = getString(R.string.hind_had_game)
        mBinding.titleThree.text = getString(R.string.now_hot)
        mBinding.refreshLayout.setOnRefreshListener {
            //刷新
            refreshPositionData()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMorePositionData()
        }

        commonAdapter.setOnItemClickListener { _, _, position ->
            with(commonAdapter.getItem(position)){
                // Each position's rows are a different bean type. The row's own type is used, so a
                // row still shown from an earlier position opens its own page.
                when(this){
                    is RankGameDataList ->{
                        toDetailPage(skuId = skuId,area = area)
                    }
                    is RankGameOnlineList ->{
                        toDetailPage(skuId = skuId,area = area)
                    }
                    is RankGameTimeList ->{
                        toDetailPage(skuId = skuId,area = area)
                    }
                    is RankGameEvaluationList ->{
                        toDetailPage(skuId = skuId,area = area)
                    }
                }
            }
        }

        mBinding.hindImg.loadNormal(R.drawable.hind_item_img)

        // This listener and the one on hindTxt are identical copies; changing one without the
        // other makes them disagree about showMyGame.
        mBinding.hindImg.setOnClickListener {
            if (showMyGame){
                mBinding.hindTxt.text = getString(R.string.hind_had_game)
                mBinding.hindImg.loadNormal(R.drawable.hind_item_img)
            }else{
                mBinding.hindTxt.text = getString(R.string.show_all_game)
                mBinding.hindImg.loadNormal(R.drawable.show_item_img)
            }
            showMyGame =!showMyGame
        }

        mBinding.hindTxt.setOnClickListener {
            if (showMyGame){
                mBinding.hindTxt.text = getString(R.string.hind_had_game)
                mBinding.hindImg.loadNormal(R.drawable.hind_item_img)
            }else{
                mBinding.hindTxt.text = getString(R.string.show_all_game)
                mBinding.hindImg.loadNormal(R.drawable.show_item_img)
            }
            showMyGame =!showMyGame
        }

        // Closing only hides the bottom bar. It stays hidden until initView sets the visibility
        // again from the token.
        mBinding.closeImg.setOnClickListener {
            mBinding.bottomLayout.visibility = View.GONE
        }
        mBinding.gameCommonRcv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.gameCommonRcv.adapter = commonAdapter
    }

    /**
     * TAB 文字显示
     */
    private fun tabTvTxt(tab :TextView){
        // Unknown values fall back to the hot label, matching getRankingPos, which maps unknown
        // strings to 0.
        tab.text =  when(fragmentPosition){
            0 ->{
                getString(R.string.now_hot)
            }
            1 ->{
                getString(R.string.online_amount)
            }
            2 ->{
                getString(R.string.game_time)
            }
            3 ->{
                getString(R.string.game_evaluate)
            }
            else ->{
                getString(R.string.now_hot)
            }
        }
    }

    /**
     * This map is reused across clicks. Its single key is overwritten each time, so each launch
     * carries the latest skuId.
     */
    private val jumpDetailMap: MutableMap<String, String> = linkedMapOf()
    private fun toDetailPage(skuId:Int? =null,area:String? = null){
        when{
            // A null skuId shows a toast instead of navigating, and a null area falls back to the
            // native realm.
            skuId!= null -> {
                jumpDetailMap["only_id_map_key"] = skuId.toString()
                val realmMap: MutableMap<String, String> = linkedMapOf()
                realmMap["realm_name_key"] = area ?: "native"
                DetailContainerActivity.launch(this@SteamRankCommonFragment.requireContext(), null, realmMap, jumpDetailMap)
            }
            else ->{
                ToastUtil.showToast(this@SteamRankCommonFragment.requireContext().applicationContext,"skuId不存在")
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        // Each observer checks its own counter, not fragmentPosition. For example, hotPage 1
        // replaces the list, while hotPage 3 appends to it.
        mViewModel.hotResult.observe(viewLifecycleOwner) {
            mBinding.shimmerLayout.visibility = View.GONE
            if (hotPage == 1) refreshView(it) else loadMoreView(it)
        }
        mViewModel.onlineResult.observe(viewLifecycleOwner) {
            mBinding.shimmerLayout.visibility = View.GONE
            if (onLinePage == 1) refreshView(it) else loadMoreView(it)
        }
        mViewModel.timeResult.observe(viewLifecycleOwner) {
            mBinding.shimmerLayout.visibility = View.GONE
            if (timePage == 1) refreshView(it) else loadMoreView(it)
        }
        mViewModel.evaluationResult.observe(viewLifecycleOwner) {
            mBinding.shimmerLayout.visibility = View.GONE
            if (evaluatePage == 1) refreshView(it) else loadMoreView(it)
        }
        // Both finish calls run whichever action was in flight, so neither the refresh spinner nor
        // the load-more spinner is left running.
        mViewModel.errorResponse.observe(viewLifecycleOwner){
            mBinding.shimmerLayout.visibility = View.GONE
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            when(fragmentPosition){
                0 ->{
                    // On a first-page failure the list gets a network error view whose retry
                    // reloads the same page. On a later page the counter is decremented, so the
                    // next load-more asks for that page again.
                    if (hotPage <= 1) commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorViewTop {
                        showLoadingDialog()
                        mViewModel.getGameHotData(hotPage)
                    }) else hotPage--
                }
                1 ->{
                    if (onLinePage <= 1) commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorViewTop {
                        showLoadingDialog()
                        mViewModel.getOnlineData(onLinePage)
                    }) else onLinePage--
                }
                2 ->{
                    if (timePage <= 1) commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorViewTop {
                        showLoadingDialog()
                        mViewModel.getTimeData(timePage)
                    }) else timePage--
                }
                3 ->{
                    if (evaluatePage <= 1) commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorViewTop {
                        showLoadingDialog()
                        mViewModel.getEvaluation(evaluatePage)
                    }) else evaluatePage--
                }
            }
        }
    }
    private fun refreshView(data : List<Any>){
        // Refresh completion is signalled before the data check, so the spinner stops for empty
        // and non-empty pages alike.
        mBinding.refreshLayout.finishRefresh()
        if (data.isNotEmpty()) {
            commonAdapter.setList(data)
        } else {
            commonAdapter.setEmptyView(mBinding.gameCommonRcv.getEmptyView())
        }
    }

    /**
     * This holds the identity of the last list that was appended. If an observer received the same
     * instance again, as LiveData does when it redelivers its latest value, the rows would be
     * appended twice.
     */
    private var lastAppendedData: List<Any>? = null

    private fun loadMoreView(data :List<Any>){
        if (data === lastAppendedData) return
        lastAppendedData = data
        when{
            data.isNotEmpty() ->{
                mBinding.refreshLayout.finishLoadMore()
                commonAdapter.addData(data)
            }
            else ->{
                // An empty later page is taken as the end of the list, so the footer is marked as
                // having no more data instead of finishing normally.
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //关闭页面恢复默认值
        fragmentPosition = 0
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRankingPos(entity: RankPosition) {
        with(entity.position){
            // Event strings map to indexes, and unknown strings fall to 0. Only the index and the
            // header label change here; the list for the new position is fetched on the next
            // refresh or load-more.
            fragmentPosition = when(this){
                "hot" ->{
                    0
                }
                "online" ->{
                    1
                }
                "time" ->{
                    2
                }
                "pingjia" ->{
                    3
                }
                else ->{
                    0
                }
            }
            tabTvTxt(mBinding.titleThree)
        }

    }
}
