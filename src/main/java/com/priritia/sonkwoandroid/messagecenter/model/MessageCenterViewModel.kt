package com.priritia.sonkwoandroid.messagecenter.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.QueryMessageParams
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData
import com.priritia.sonkwoandroid.messagecenter.bean.MessageSectionEnum

/**
 * Loads one page of one message section (official notices, recommends, comments, replies, likes,
 * follows, mentions) and posts it as UI data.
 */
class MessageCenterViewModel : ObnotroBaseViewModel() {

    val messageListEvent = MutableLiveData<UIBizState<List<MessageCenterUIData>>>()

    fun fetchImportantNoticeList(pageIndex: Int) =
        fetchMessageList(QueryMessageParams(queryImportantNoticeMsg = true, pageIndex = pageIndex))

    fun fetchObnotroRecommendList(pageIndex: Int) =
        fetchMessageList(QueryMessageParams(queryObnotroRecommendMsg = true, pageIndex = pageIndex))

    fun fetchCommentList(pageIndex: Int) =
        fetchMessageList(QueryMessageParams(queryCommentMsg = true, pageIndex = pageIndex))

    fun fetchReplyList(pageIndex: Int) =
        fetchMessageList(QueryMessageParams(queryReplyMsg = true, pageIndex = pageIndex))

    fun fetchLikeList(pageIndex: Int) =
        fetchMessageList(QueryMessageParams(queryLikeMsg = true, pageIndex = pageIndex))

    fun fetchFollowList(pageIndex: Int) =
        fetchMessageList(QueryMessageParams(queryFollowMsg = true, pageIndex = pageIndex))

    fun fetchAtList(pageIndex: Int) =
        fetchMessageList(QueryMessageParams(queryAtMeMsg = true, pageIndex = pageIndex))

    private fun fetchMessageList(params: QueryMessageParams) {
        val section = MessageSectionEnum.parseQueryParams(params) ?: return
        launchApi({
            ForumApiWebSource.queryMessage(params)
        }, onSuccess = { response ->
            // Messages the UI can't show (unknown kind, missing fields) are left out.
            val list = response?.list.orEmpty().mapNotNull {
                MessageCenterUIData.mapFromMessageModel(it, section)
            }
            messageListEvent.value = UIBizState.OnBizSuccess(list)
        }, onFailed = { error, _ ->
            messageListEvent.value = UIBizState.OnBizFailed(error)
        }, withLoading = false)
    }
}
