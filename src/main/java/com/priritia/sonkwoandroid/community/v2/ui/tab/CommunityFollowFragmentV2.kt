/*
 * Shows the community hall's followed-posts list by filling in the hooks of
 * CommunityBasePostListFragment. It names the HALL_FOLLOW_POST scene, hands over its view model,
 * and exposes the refresh layout and RecyclerView from the follow layout's binding. Each page
 * request is built from the page index alone.
 */
package com.priritia.sonkwoandroid.community.v2.ui.tab

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.priritia.R
import com.priritia.databinding.FragmentCommunityHallFollowV2Binding
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.ui.base.CommunityBasePostListFragment

/**
 *desc   : 社区 - 关注帖子列表
 */
class CommunityFollowFragmentV2: CommunityBasePostListFragment<CommunityViewModelV2, FragmentCommunityHallFollowV2Binding>(R.layout.fragment_community_hall_follow_v2) {

    override val postListScenes: CommunityParamsV2.CommunityPostListScenes get() = CommunityParamsV2.CommunityPostListScenes.HALL_FOLLOW_POST

    override val communityViewModel: CommunityViewModelV2 get() = mViewModel

    override val pageRefreshLayout: SmartRefreshLayout get() = mBinding.refreshLayout

    override val postListRV: RecyclerView get() {
        return mBinding.recyclerview
    }

    /**
     * The isRefresh flag is ignored, so a refresh and a load-more differ only by targetPageIndex,
     * which is passed straight to the follow-list factory.
     */
    override fun fabricateLoadPostListParams(
        isRefresh: Boolean,
        targetPageIndex: Int
    ): CommunityParamsV2 {
        return CommunityParamsV2.createByHallFollowedPostList(targetPageIndex)
    }

    companion object {
        fun newInstance(): CommunityFollowFragmentV2 = CommunityFollowFragmentV2()
    }
}
