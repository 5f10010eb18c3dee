/*
 * Shows the posts under one sub-tag tab of a community section, taking the tag from the arguments
 * that newInstance sets. The tagId and tagTitle getters read those arguments lazily and keep the
 * first non-blank value in private fields. The tag id is sent with every page request, and
 * isTagTabPage reports true to the base fragment.
 */
package com.priritia.sonkwoandroid.community.v2.ui.tab

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.priritia.R
import com.priritia.databinding.FragmentCommunityHallTagV2Binding
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2
import com.priritia.sonkwoandroid.community.v2.ui.base.CommunityBasePostListFragment

/**
 *desc   : 社区 - 分区 → 子标签TAB 帖子列表
 */
class CommunityTagFragmentV2: CommunityBasePostListFragment<CommunityViewModelV2, FragmentCommunityHallTagV2Binding>(R.layout.fragment_community_hall_tag_v2) {

    private var communityTagId: String = ""
    private var communityTagTitle: String = ""

    override val postListScenes: CommunityParamsV2.CommunityPostListScenes get() = CommunityParamsV2.CommunityPostListScenes.HALL_TAG_POST

    /**
     * Returns the cached id once it is set, otherwise reads KEY_TAG_ID and caches it. For
     * newInstance("42", "RPG"), the first read finds the field blank, then stores and returns
     * "42". A blank argument is returned but never cached, and a missing bundle or key gives null.
     */
    override val tagId: String? get() {
        return communityTagId.takeIf { it.isNotBlank() } ?: run {
            arguments?.getString(KEY_TAG_ID)?.also {
                communityTagId = it
            }
        }
    }

    override val tagTitle: String? get() {
        return communityTagTitle.takeIf { it.isNotBlank() } ?: run {
            arguments?.getString(KEY_TAG_TITLE)?.also {
                communityTagTitle = it
            }
        }
    }

    override val communityViewModel: CommunityViewModelV2 get() = mViewModel

    override val pageRefreshLayout: SmartRefreshLayout get() = mBinding.refreshLayout

    override val postListRV: RecyclerView get() {
        return mBinding.recyclerview
    }

    override fun fabricateLoadPostListParams(
        isRefresh: Boolean,
        targetPageIndex: Int
    ): CommunityParamsV2 {
        // A null tagId is sent as an empty string through orEmpty.
        return CommunityParamsV2.createByHallTAGPostList(targetPageIndex, tagId = tagId.orEmpty())
    }

    override val isTagTabPage: Boolean get() = true

    companion object {
        const val KEY_TAG_ID = "key_tag_id"
        const val KEY_TAG_TITLE = "key_tag_title"
        fun newInstance(tagId: String, tagTitle: String,): CommunityTagFragmentV2 {
            val fragment = CommunityTagFragmentV2()
            fragment.arguments = bundleOf(
                KEY_TAG_ID to tagId,
                KEY_TAG_TITLE to tagTitle
            )
            return fragment
        }
    }
}
