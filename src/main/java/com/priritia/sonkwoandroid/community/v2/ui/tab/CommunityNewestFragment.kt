/*
 * Shows the community hall's newest-posts tab as a thin subclass of CommunityBasePostListFragment.
 * It supplies the HALL_NEWEST_POST scene, the view model from mViewModel, and the refresh layout
 * and RecyclerView of the newest-tab binding. Views are looked up through the binding on every
 * access rather than kept in fields.
 */
package com.priritia.sonkwoandroid.community.v2.ui.tab

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.priritia.R
import com.priritia.databinding.FragmentCommunityHallNewestBinding
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.ui.base.CommunityBasePostListFragment

/**
 *desc   : 社区 - 最新 tab 帖子列表
 */
class CommunityNewestFragment : CommunityBasePostListFragment<CommunityViewModelV2, FragmentCommunityHallNewestBinding>(R.layout.fragment_community_hall_newest) {

    override val postListScenes: CommunityParamsV2.CommunityPostListScenes get() = CommunityParamsV2.CommunityPostListScenes.HALL_NEWEST_POST

    override val communityViewModel: CommunityViewModelV2 get() = mViewModel

    override val pageRefreshLayout: SmartRefreshLayout get() = mBinding.refreshLayout

    override val postListRV: RecyclerView get() {
        return mBinding.recyclerview
    }

    /**
     * Only targetPageIndex reaches the request and isRefresh plays no part, so the same page index
     * yields the same params either way.
     */
    override fun fabricateLoadPostListParams(
        isRefresh: Boolean,
        targetPageIndex: Int
    ): CommunityParamsV2 {
        return CommunityParamsV2.createByHallNewestPostList(targetPageIndex)
    }

    companion object {
        fun newInstance(): CommunityNewestFragment = CommunityNewestFragment()
    }
}
