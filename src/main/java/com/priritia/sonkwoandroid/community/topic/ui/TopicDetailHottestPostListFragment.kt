/*
 * Turns the shared topic tab post list base into the "hottest" tab. It supplies the sort option,
 * the scene tag, the view model, and the refresh layout and RecyclerView from the inflated
 * binding. The newest tab differs only in its sort option and scene.
 */
package com.priritia.sonkwoandroid.community.topic.ui

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.priritia.R
import com.priritia.databinding.FragmentTopicDetailPostListBinding
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2

class TopicDetailHottestPostListFragment :
    TopicDetailTabPostListFragment<CommunityViewModelV2, FragmentTopicDetailPostListBinding>(
        R.layout.fragment_topic_detail_post_list,
    ) {

    override fun getSortType(): CommunityParamsV2.SortingOption {
        return CommunityParamsV2.SortingOption.HOTTEST
    }

    /**
     * The scene tag marks this list as the hottest posts of a topic's detail page.
     */
    override val postListScenes: CommunityParamsV2.CommunityPostListScenes get() {
        return CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST
    }

    override val communityViewModel: CommunityViewModelV2 get() {
        return mViewModel
    }

    /**
     * These getters read mBinding on every access rather than caching views, so they always return
     * the views of the current binding.
     */
    override val pageRefreshLayout: SmartRefreshLayout get() {
        return mBinding.refreshLayout
    }

    override val postListRV: RecyclerView get() {
        return mBinding.recyclerview
    }

    companion object {
        /**
         * The topic id is stored in the arguments under "key_topic_id". Android restores arguments
         * when it recreates the fragment, so the id survives that.
         */
        fun newInstance(topicId: String): TopicDetailHottestPostListFragment {
            return TopicDetailHottestPostListFragment().apply {
                arguments = bundleOf(
                    "key_topic_id" to topicId
                )
            }
        }
    }
}
