/*
 * Turns the shared topic tab post list base into the "newest" tab, sorted by LATEST. It uses the
 * same layout and binding as the hottest tab and overrides the same members. The only differences
 * are the sort option and the scene tag.
 */
package com.priritia.sonkwoandroid.community.topic.ui

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.priritia.R
import com.priritia.databinding.FragmentTopicDetailPostListBinding
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2

class TopicDetailNewestPostListFragment :
    TopicDetailTabPostListFragment<CommunityViewModelV2, FragmentTopicDetailPostListBinding>(
        R.layout.fragment_topic_detail_post_list,
    ) {

    override fun getSortType(): CommunityParamsV2.SortingOption {
        return CommunityParamsV2.SortingOption.LATEST
    }

    /**
     * The scene tag marks this list as the newest posts of a topic's detail page.
     */
    override val postListScenes: CommunityParamsV2.CommunityPostListScenes get() {
        return CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST
    }

    override val communityViewModel: CommunityViewModelV2 get() {
        return mViewModel
    }

    /**
     * The refresh layout and the list view come from the binding on every access, so the views of
     * the current binding are always returned.
     */
    override val pageRefreshLayout: SmartRefreshLayout get() {
        return mBinding.refreshLayout
    }

    override val postListRV: RecyclerView get() {
        return mBinding.recyclerview
    }

    companion object {
        /**
         * The id goes under the same "key_topic_id" key as in the hottest tab. Being in the
         * arguments, it is restored with the fragment on recreation.
         */
        fun newInstance(topicId: String): TopicDetailNewestPostListFragment {
            return TopicDetailNewestPostListFragment().apply {
                arguments = bundleOf(
                    "key_topic_id" to topicId
                )
            }
        }
    }
}
