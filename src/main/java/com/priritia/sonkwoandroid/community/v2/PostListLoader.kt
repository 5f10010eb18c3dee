/*
 * Turns a post-list HTTP response into UI state for the view model. A missing, mistyped or
 * unsuccessful response posts a failure and stops. Otherwise it publishes the total count, marks
 * liked posts for logged-in users, and fills in author names and avatars before posting the mapped
 * list as success. Like and user lookups swallow their exceptions, so the list still posts when
 * that enrichment fails.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.auth.response.BatchQueryUserInfoResponse
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.DetailConsultBean
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.UserUIData
import com.priritia.sonkwoandroid.kit.state.UIState

import kotlinx.coroutines.CoroutineScope

/**
 * 帖子列表加载决策段（由调用方触发）
 */
internal class PostListLoader(
    private val viewModel: CommunityViewModelV2,
    private val params: CommunityParamsV2,
) {
    suspend fun load(scope: CoroutineScope, response: HttpResponse?) {
        val bean = response as? DetailConsultBean
        if (bean == null || bean.success != true) {
            viewModel.postListEvent.postValue(UIState.OnBizFailed())
            return
        }
        
        // A missing meta or count becomes 0, and that value is still posted.
        val total = bean.data?.meta?.total_count ?: 0
        viewModel.reviewNumResult.postValue(total)
        
        // Null entries are dropped. Names and avatars are cleared so that posts whose author is
        // not found later show blank values.
        val list = bean.data?.list?.filterNotNull() ?: emptyList()
        list.forEach { item ->
            item.name = ""
            item.avatar = ""
        }
        
        // Likes are queried only when logged in and only when there is at least one post. For
        // example, posts 5 and 9 send ["5","9"].
        if (MainActivity.isLogin()) {
            val postIds = list.map { it.id.toString() }
            if (postIds.isNotEmpty()) {
                val likeBean = viewModel.like(postIds)
                try {
                    if (likeBean.success && likeBean.data != null) {
                        likeBean.data?.forEach { likeDTO ->
                            val item = list.firstOrNull { it.id == likeDTO.postId }
                            // isLiked is true only for type 1. A like entry whose postId matches
                            // no post is skipped.
                            item?.likeCount?.isLiked = likeDTO.type != null && likeDTO.type == 1
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
        
        // Distinct ids mean an author of several posts is queried only once.
        val userIds = list.map { it.accountId.toString() }.distinct()
        if (userIds.isNotEmpty()) {
            try {
                val userInfoResponse = viewModel.authAccountRepository.batchQueryUserInfo(userIds)
                val authBean = userInfoResponse.takeSuccessful
                // Users with blank ids are dropped so they can never match a post.
                val userDatas = (authBean?.data as? BatchQueryUserInfoResponse)
                        ?.mapNotNull { UserUIData.mapByUserInfoModel(it) }
                        ?.filter { it.userId.isNotBlank() } ?: emptyList()
                
                // Each post takes the first user whose id matches its account id. Unmatched posts
                // keep empty strings.
                list.forEach { item ->
                    val userData = userDatas.firstOrNull { it.userId == item.accountId.toString() }
                    if (userData != null) {
                        item.name = userData.nickname ?: ""
                        item.avatar = userData.avatar ?: ""
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
        }
        
        // 话题详情页的最热、最新帖子列表传 false，其余场景传 true
        val showFollow = params.postListScenes !in listOf(
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST,
            CommunityParamsV2.CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST
        )
        // showFollow is false only in the two topic-detail scenes. The second mapping argument is
        // always true.
        viewModel.postListEvent.postValue(
            UIState.OnBizSuccess(CommunityListItemData.mapByCommunityPostList(list, true, showFollow))
        )
    }
}
