/*
 * A view model that loads three pieces of community state and publishes each through its own
 * LiveData: a group bubble notice text, the tag or subject configuration, and whether a user
 * follows any group. Each public getter launches a coroutine, calls a private suspend fetch, and
 * posts the result. The subject and follow getters first post a loading state and then post
 * success or failure, so observers see loading before the outcome. The bubble getter posts only
 * when a successful response carries data. All updates use postValue, so they can be made from a
 * background thread.
 */
package com.priritia.sonkwoandroid.community.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.GroupBubbleShowResponse
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.community.bean.CommunityTagConfigBean
import com.priritia.sonkwoandroid.community.bean.FollowGroupBean
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CommunityModel : BaseViewModule() {
    /**
     * Carries UIState values: OnBizLoading, then either OnBizSuccess holding the config data or
     * OnBizFailed.
     */
    val subjectsPageEvent by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Carries UIState values, where success wraps a Boolean rather than the fetched bean.
     */
    val hasFollowedGroupEvent by lazy {
        MutableLiveData<Any>()
    }


    /**
     * Carries a plain String, not a UIState, so observers get no loading or failure signal from
     * it.
     */
    val hasGroupBubble by lazy {
        MutableLiveData<Any>()
    }

    private suspend fun fetchRecommendGroupBubble(): JavaApiResponse<GroupBubbleShowResponse> {
       return ForumApiWebSource.fetchRecommendGroupBubble()
    }

    fun getGroupBubble() {
        viewModelScope.launch {
            val result = fetchRecommendGroupBubble()
            result.takeSuccessful?.data?.let {
                // A null notificationContent is posted as an empty string, so observers still get
                // a value whenever data exists. A failed response posts nothing at all.
                hasGroupBubble.postValue(it.notificationContent ?: "")
            }
        }
    }

    private suspend fun fetchCommunitySubjects(): CommunityTagConfigBean {
        val request = CommonRequest.commonFetchJavaRequest("lobby/app/config")
        request.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, CommunityTagConfigBean::class.java) {
                hideLoading(it)
            }
        }
    }

    fun getSubjectPageList() {
        subjectsPageEvent.postValue(
            UIState.OnBizLoading()
        )
        // The second block posts failure when the request throws, so observers are not left on the
        // loading state in that case.
        launch(tryBlock = {
            handleRequest(
                fetchCommunitySubjects(),
                errorBlock = {
                    subjectsPageEvent.postValue(UIState.OnBizFailed())
                    false
                },
                successBlock = {
                    val data = (it as? CommunityTagConfigBean)?.takeIf {
                        // A null success flag counts as false, so the response goes to the failure
                        // branch just as null data does.
                        it.success ?: false
                    }?.data
                    if (data != null) {
                        subjectsPageEvent.postValue(
                            UIState.OnBizSuccess(data)
                        )
                    } else {
                        subjectsPageEvent.postValue(
                            UIState.OnBizFailed()
                        )
                    }
                })
        }, {
            subjectsPageEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * 是否有关注的贴吧
     */
    private suspend fun fetchFollowGroup(page: Int = 1, userId: String): FollowGroupBean {
        val request = CommonRequest.commonFetchJavaRequest("tag/group/follow/page")
        request.putHeader("url_name", "https://api.shop.example/")
        request.putQuery("page", page.toString())
        // Only the first page of six is requested, because the caller only needs to know whether
        // the list is empty.
        request.putQuery("per", "6")
        request.putQuery("userId", userId)
        request.putQuery("pageTransform", "false")
        return coroutineScope {
            CoroutineHttp.instance().get(request, FollowGroupBean::class.java, null)
        }
    }

    fun getHasFollowedGroup(userId: String?) {
        // A null or blank id posts failure straight away, with no loading state first and no
        // request made.
        if (userId.isNullOrBlank()) {
            hasFollowedGroupEvent.postValue(UIState.OnBizFailed())
            return
        }
        hasFollowedGroupEvent.postValue(
            UIState.OnBizLoading()
        )
        launch(tryBlock = {
            handleRequest(
                fetchFollowGroup(userId = userId),
                errorBlock = {
                    hasFollowedGroupEvent.postValue(UIState.OnBizFailed())
                    false
                },
                successBlock = {
                    val data = (it as? FollowGroupBean)?.takeIf {
                        it.success
                    }?.data
                    if (data != null) {
                        hasFollowedGroupEvent.postValue(
                            UIState.OnBizSuccess(!data.list.isNullOrEmpty())
                        )
                    } else {
                        hasFollowedGroupEvent.postValue(
                            UIState.OnBizFailed()
                        )
                    }
                })
        }, {
            hasFollowedGroupEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * Intentionally empty; loading starts only when a getter is called.
     */
    override fun start() {}
}
