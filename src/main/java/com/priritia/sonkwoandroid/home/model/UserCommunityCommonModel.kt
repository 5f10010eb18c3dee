/*
 * Loads one page of a user ranking and fills each entry's name and avatar from a second
 * user-profile request. getData runs both steps in order inside viewModelScope: fetchData first,
 * then getUser with the ranked ids, then merging by id. The merged ranking is then posted to
 * dataResult.
 */
package com.priritia.sonkwoandroid.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.home.bean.UserRankBean
import com.priritia.sonkwoandroid.messagecenter.bean.MessageUserBeanItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class UserCommunityCommonModel : BaseViewModule() {

    /**
     * Nothing is posted when the ranking response has no data or no list.
     */
    val dataResult = MutableLiveData<UserRankBean>()

    override fun start() {}

    fun getData(page: Int, type: String) {
        viewModelScope.launch {
            val gameRankBean = fetchData(page, type)
            if (gameRankBean.data == null) return@launch
            val userList = gameRankBean.data?.list ?: return@launch
            val userIds = userList.map {
                // A missing userId is sent as 0, so the id list stays the same length as the
                // ranking list.
                it.userId ?: 0
            }
            // getUser adds one repeated q[id_in][] query entry per id, duplicates included.
            val result = getUser(userIds)
            userList.forEach {
                try {
                    // The nested scan compares every ranking entry with every profile, and a later
                    // matching profile overwrites an earlier one. Entries with no matching profile
                    // keep their existing name and avatar.
                    result.forEach { gameItem ->
                        if (it.userId == gameItem.id) {
                            it.userName = gameItem.nickname
                            it.avatar = gameItem.avatar
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dataResult.postValue(gameRankBean)
        }
    }

    private suspend fun fetchData(page: Int, type: String): UserRankBean {
        val request = CommonRequest.commonFetchJavaRequest("steam/rank/userRank", "v3")
        request.putQuery("type", type)
        request.putQuery("page", page.toString())
        // Each page holds 20 ranking entries.
        request.putQuery("per", "20")
        request.putHeader("url_name", "https://api.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, UserRankBean::class.java) {
                hideLoading(it)
            }
        }
    }

    private suspend fun getUser(listBean: List<Int>): List<MessageUserBeanItem> {
        val request = CommonRequest.commonFetchRequest("api/users.json")
        request.putHeader("url_name", "https://auth.shop.example/")
        listBean.forEach {
            request.putQuery("q[id_in][]", it.toString())
        }
        request.putQuery("type", "simple")
        return coroutineScope {
            CoroutineHttp.instance()
                .get(request, object : TypeToken<List<MessageUserBeanItem>>() {}) {
                    hideLoading(it)
                }
        }
    }
}
