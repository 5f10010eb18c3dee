/*
 * Builds the displayed post list from a DetailConsultBean response and posts it to the model's
 * postListEvent. Names and avatars are blanked first. For a logged-in user, like flags come from
 * model.like. Profiles from model.getUser then restore name, avatar and level. A failure in either
 * lookup is swallowed, so the list is still posted. On refresh the first item gets a section title
 * that depends on the list type.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.DetailConsultBean
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.CommunityListParam
import com.priritia.sonkwoandroid.community.kit.CommunityPostListType
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.CoroutineScope

internal class PostListSuccessHandler(
    private val model: CommunityConfigTagModel,
    private val params: CommunityListParam
) {

    suspend fun invoke(coroutineScope: CoroutineScope, response: HttpResponse) {
        // Only success == true passes; a false or null success, or another response type, posts
        // failure.
        val data = (response as? DetailConsultBean)
            ?.takeIf { it.success == true }

        if (data == null) {
            model.postListEvent.postValue(UIState.OnBizFailed())
            return
        }


        // A null list or null entries are dropped; a post whose author has no matching profile
        // keeps the blank name and avatar.
        val consultList = (data.data?.list ?: emptyList()).filterNotNull().apply {
            forEach {
                // 清空名称和头像
                it.name = ""
                it.avatar = ""
            }
        }
        // An empty list gives no ids, which skips the profile request below.
        val accountIds = consultList.map {
            it.accountId.toString()
        }

        // 如果用户已登录，则查询文章点赞状态，标记每条文章，是否被点赞
        if (MainActivity.isLogin()) {
            val postLikeBean = model.like(consultList.map { it.id.toString() })
            try {
                val postLikeList = postLikeBean.data
                if (postLikeBean.success && postLikeList != null) {
                    postLikeList.forEach {
                        // Matches by post id with firstOrNull, so a duplicated id marks only the
                        // first post; type 1 sets isLiked true, and any other type sets it false.
                        consultList.firstOrNull { item ->
                            item.id == it.postId
                        }?.likeCount?.isLiked = it.type == 1
                    }
                }

            } catch (e: Exception) {
                // 点赞状态处理失败时忽略，继续后续流程
            }
        }


        // 如果有用户主页信息，则替换昵称
        if (accountIds.isNotEmpty()) {
            try {
                model.getUser(accountIds)
                    ?.filterNotNull()
                    ?.takeIf { values ->
                        values.isNotEmpty()
                    }
                    ?.let { values ->
                        consultList.forEach {
                            // Matches the profile by accountId; a null nickname or avatar becomes
                            // an empty string.
                            values.find { value ->
                                value.id == it.accountId
                            }?.let { value ->
                                it.name = value.nickname ?: ""
                                it.avatar = value.avatar ?: ""
                                it.level = StringUtils.userLevel(value.point.xp)
                            }
                        }
                    }
            } catch (e: Exception) {
                // 用户信息获取失败时忽略，继续发送列表
            }
        }

        model.postListEvent.postValue(
            UIState.OnBizSuccess(
                CommunityListItemData.mapByCommunityPostList(consultList).apply {
                    // Only the first item gets a title: a HALL_POST refresh titles it 随便逛逛, an
                    // empty list gets none, and loading a later page adds no title.
                    if (params.isRefresh()) {
                        when (params.postListType) {
                            CommunityPostListType.HALL_POST -> firstOrNull()?.listTitle = "随便逛逛"
                            CommunityPostListType.FOLLOWED_POST -> firstOrNull()?.listTitle = "新鲜出炉"
                            else -> {}
                        }
                    }
                }
            )
        )
    }

}
