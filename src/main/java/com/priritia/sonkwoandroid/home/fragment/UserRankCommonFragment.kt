/*
 * Shows one tab of a user ranking list, loaded page by page from the view model with a tab key
 * taken from the map in the arguments. Pull-to-refresh resets to page 1 and load-more increments
 * the page; the shared isRefresh flag tells the observer whether to replace the adapter's list or
 * append to it. A failed or empty load-more undoes the page increment. The adapter calls back with
 * the logged-in user's entry, which fills the separate header row.
 */
package com.priritia.sonkwoandroid.home.fragment

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.base.utils.loadNormal
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.UserRankFragmentLayoutBinding
import com.priritia.sonkwoandroid.home.adapter.UserRankCommonAdapter
import com.priritia.sonkwoandroid.home.bean.UserRankList
import com.priritia.sonkwoandroid.home.model.UserCommunityCommonModel

/**
 * 排行榜页
 */
class UserRankCommonFragment : BaseFragment<UserCommunityCommonModel, UserRankFragmentLayoutBinding>(R.layout.user_rank_fragment_layout){

    private val commonAdapter by lazy {
        UserRankCommonAdapter()
    }

    /**
     * Sent with every request; tabTvTxt derives it from the title map, and it is "1" until then.
     */
    private var tabKey = "1"

    private var page = 1

    private var isRefresh = true

    private var dataList = mutableListOf<UserRankList>()

    @Suppress("UNCHECKED_CAST")
    private val titleMap get() = arguments?.getSerializable("titleMap") as? Map<Int,String> ?: mutableMapOf()

    companion object{
        @JvmStatic
        fun newInstance(titleMap:Map<Int,String>): UserRankCommonFragment{
            // Kept in the arguments, so each page and its recreated instance read their own map.
            return UserRankCommonFragment().apply { arguments = bundleOf("titleMap" to HashMap(titleMap)) }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getData(page,tabKey)
    }

    override fun initView() {
        mBinding.run {
            titleTwo.text = getString(R.string.user_name)
            // Sets both the third column's title and tabKey from the map.
            tabTvTxt(titleThree)
            gameCommonRcv.layoutManager = LinearLayoutManager(requireContext())
            gameCommonRcv.adapter = commonAdapter.apply {
                setShowUserSelfListener(object : UserRankCommonAdapter.ShowUserSelfListener{
                    override fun show(item: UserRankList?) {
                        // A null item is ignored and leaves the header row unchanged.
                        this@UserRankCommonFragment.showUserSelf(item ?: return)
                    }

                })
            }
            refreshLayout.setOnRefreshListener {
                // Setting isRefresh makes the observer replace the list rather than append to it.
                isRefresh = true
                page = 1
                mViewModel.getData(page,tabKey)
            }
            refreshLayout.setOnLoadMoreListener {
                isRefresh = false
                // The page is increased before the request; the observer lowers it again if that
                // page fails or comes back empty.
                page++
                mViewModel.getData(page,tabKey)
            }
        }
    }

    private fun showUserSelf(item:UserRankList){
        mBinding.run {
            // With no rank the text view stays visible with an empty string; otherwise
            // rankTxtOrImg picks the number text or the rank image.
            if(item.rank != null){
                if (item.rankTxtOrImg){
                    rankImg.visibility = View.GONE
                    rankTv.visibility = View.VISIBLE
                    rankTv.text = item.rank.toString()
                }else{
                    rankImg.visibility = View.VISIBLE
                    rankTv.visibility = View.GONE
                    rankImg.loadNormal(item.rankImage)
                }
            }else{
                rankImg.visibility = View.GONE
                rankTv.visibility = View.VISIBLE
                rankTv.text = ""
            }
            gameNameTv.text = item.userName
            // A null count shows as 0.
            amountTv.text = (item.count ?: 0).toString()
            gameImg.loadCircleCrop(item.avatar?:"",false,R.drawable.base_info_head_img,R.drawable.base_info_head_img)
            context?.let {
                val drawable = ContextCompat.getDrawable(it, item.upImage)
                drawable?.let {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first.
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    amountTv.setCompoundDrawables(null, null, it, null)
                }
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.dataResult.observe(viewLifecycleOwner){
            if (isRefresh){
                mBinding.refreshLayout.finishRefresh()
                if (it.success){
                    // A response with null data or a null list changes nothing in the adapter.
                    it.data?.list?.let { list->
                        if (list.isNotEmpty()){
                            commonAdapter.setList(list)
                        }else{
                            commonAdapter.setEmptyView(mBinding.gameCommonRcv.getEmptyView())
                        }
                    }
                }else{
                    // The retry shows a loading dialog and requests the current page again.
                    commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorView { view ->
                        showLoadingDialog()
                        mViewModel.getData(page,tabKey)
                    })
                }
            }else{
                if (it.success){
                    it.data?.list?.let { list->
                        if (list.isNotEmpty()){
                            // The cast lets entries be removed from the received list in place.
                            list as MutableList<UserRankList>
                            // Drop the logged-in user's own entry from appended pages
                            for (i in list.size - 1 downTo 0){
                                if (list[i].isLoginUser == true){
                                    list.removeAt(i)
                                }
                            }
                            commonAdapter.addData(list)
                            mBinding.refreshLayout.finishLoadMore()
                        }else{
                            // For example, if page 3 comes back empty the page goes back to 2, so
                            // it matches the last page that was loaded.
                            page--
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }else{
                    mBinding.refreshLayout.finishLoadMore()
                    // A failed load-more also restores the previous page number, so the next
                    // attempt asks for the same page again.
                    page--
                }
            }


        }
    }

    private fun tabTvTxt(tab: TextView){
        // Each entry overwrites tabKey and the text, so only the entry visited last counts; with
        // the single entry {2: title}, tabKey becomes "3".
        for ((k,v) in titleMap){
            tabKey = (k+1).toString()
            tab.text = "$v"
        }
    }


}
