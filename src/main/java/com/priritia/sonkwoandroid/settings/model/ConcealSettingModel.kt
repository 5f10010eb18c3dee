/*
 * Backs the privacy settings screens. It builds a fixed list of five sections of switch rows and
 * posts it at once with default states. It then fills in the states from four repository queries
 * and posts the list again through refreshStatusResult. Each toggle goes through refreshStatus,
 * which picks the repository call from the section type and row position, and on success updates
 * the stored row and reposts the same allSectionList instance. getPrivacySettingsData must run
 * before refreshStatus, because refreshStatus looks rows up in allSectionList.
 */
package com.priritia.sonkwoandroid.settings.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.UserPrivacySettingsParams
import com.obnotro.base.dal.endpoints.forum.response.isHideFollowerSwitchOpen
import com.obnotro.base.dal.endpoints.forum.response.isHideFollowingSwitchOpen
import com.obnotro.base.dal.endpoints.forum.response.isPersonalizedRecommendSwitchOpen
import com.obnotro.base.dal.endpoints.forum.response.myCommentReplyHidden
import com.obnotro.base.dal.endpoints.forum.response.myEpicGameInfoHidden
import com.obnotro.base.dal.endpoints.forum.response.myGameReviewHidden
import com.obnotro.base.dal.endpoints.forum.response.myPostHidden
import com.obnotro.base.dal.endpoints.forum.response.myObnotroGameInfoHidden
import com.obnotro.base.dal.endpoints.forum.response.mySteamGameInfoHidden
import com.obnotro.base.dal.endpoints.forum.response.myWishListHidden
import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.bean.PrivacyUIDataBean
import com.priritia.sonkwoandroid.settings.bean.SectionType
import com.priritia.sonkwoandroid.settings.bean.SettingsBean
import com.priritia.sonkwoandroid.settings.repository.PrivacySettingsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ConcealSettingModel : BaseViewModule() {

    /**
     * Created on first use and shared by every query and update in this model.
     */
    private val repository by lazy {
        PrivacySettingsRepository()
    }

    /**
     * Every success state posts this same list instance, so observers also see later in-place row
     * changes. The row order built here is what the positions given to refreshStatus refer to.
     */
    val allSectionList = mutableListOf<PrivacyUIDataBean>()

    /**
     * Carries Loading, Success and Failed states for the section list, posted from the initial
     * build, the status query and each toggle.
     */
    val refreshStatusResult by lazy {
        SingleLiveEvent<UIBizState<MutableList<PrivacyUIDataBean>>>()
    }

    // The older privacy page (ConcealSettingFragment) picks who sees the wish list. The service keeps the
    // wish list hidden or open only, so "friend" is kept as hidden and shown as the state held.
    val privacyList = MutableLiveData<List<SettingsBean>>()
    /**
     * Holds "wish_open" or "wish_personal" after a read or update, or an empty string when the
     * call fails or returns no data.
     */
    val wishSetResult = MutableLiveData<String>()

    fun getPrivacyData() {
        // These label strings are the values setWishStatus expects as its status argument.
        privacyList.postValue(
            listOf(
                SettingsBean("所有人可见", "check", label = "wish_open"),
                SettingsBean("仅好友可见", "check", label = "wish_friend"),
                SettingsBean("仅自己可见", "check", label = "wish_personal")
            )
        )
    }

    fun getWish() {
        viewModelScope.launch {
            val data = repository.queryWishPrivacySettings().takeSuccessful?.data
            // A failed response or null data falls through the elvis operator to an empty string,
            // so observers must treat "" as a failure.
            wishSetResult.postValue(data?.let { if (it.myWishListHidden) "wish_personal" else "wish_open" } ?: "")
        }
    }

    fun setWishStatus(status: String) {
        viewModelScope.launch {
            // Any status other than "wish_open", including "wish_friend" or an unrecognised
            // string, is sent as hidden.
            val hidden = status != "wish_open"
            val resp = repository.setWishPrivacySettings(UserPrivacySettingsParams(myWishListHidden = hidden))
            // On success the label comes from the value just sent, not from a fresh read of the
            // server state.
            wishSetResult.postValue(if (resp.takeSuccessful == null) "" else if (hidden) "wish_personal" else "wish_open")
        }
    }

    override fun start() {}

    fun getPrivacySettingsData() {
        // Clearing first keeps repeated calls from stacking duplicate sections, since the same
        // list instance is reused.
        allSectionList.clear()
        allSectionList.add(
            0, PrivacyUIDataBean(
                "个人主页", SectionType.HOMEPAGE, mutableListOf(
                    SettingsBean("隐藏我发的果帖", "check"),
                    SettingsBean("隐藏我发的游戏点评", "check"),
                    SettingsBean("隐藏我的评论/回复", "check")
                )
            )
        )
        allSectionList.add(
            1, PrivacyUIDataBean(
                "游戏信息", SectionType.GAME_INFO, mutableListOf(
                    SettingsBean("隐藏我的Steam游戏信息", "check", label = "steam"),
                    SettingsBean("隐藏我的Epic游戏信息", "check", label = "epic"),
                    SettingsBean("隐藏我的杉果游戏信息", "check", label = "obnotro"),
                )
            )
        )
        allSectionList.add(
            2, PrivacyUIDataBean(
                "关注/粉丝/心愿单列表", SectionType.FOLLOW_INFO, mutableListOf(
                    SettingsBean("隐藏我的关注列表", "check"),
                    SettingsBean("隐藏我的粉丝列表", "check"),
                    SettingsBean("隐藏我的心愿单列表", "check")
                )
            )
        )
        // The black list row is built without the "check" argument, unlike every other row here.
        allSectionList.add(
            3, PrivacyUIDataBean(
                "黑名单管理", SectionType.BLACK_LIST, mutableListOf(
                    SettingsBean("已屏蔽账号")
                )
            )
        )
        allSectionList.add(
            4, PrivacyUIDataBean(
                "个性化推荐", SectionType.PERSONALIZED_RECOMMEND, mutableListOf(
                    SettingsBean("个性化推荐", "check")
                )
            )
        )
        //先返回空数据
        refreshStatusResult.postValue(UIBizState.OnBizSuccess(allSectionList))

        //接口请求返回结果
        val userId = MainActivity.userInfo?.id?.toString() ?: ""
        // With no logged-in user the id is an empty string, getPrivacyStatus returns early, and
        // the list keeps the defaults posted above.
        getPrivacyStatus(userId)
    }

    private fun getPrivacyStatus(userId: String) {
        if ("".equals(userId)) {
            return;
        }
        viewModelScope.launch {
            // All four queries start at once. The awaits below only fix the order in which their
            // results are applied.
            val userAsyncResult = async { repository.queryUserPrivacySettings() }
            val gameAsyncResult = async { repository.queryGamePrivacySettings() }
            val accountAsyncResult = async { repository.queryAccountConfigSettings() }
            val wishAsyncResult = async { repository.queryWishPrivacySettings() }

            wishAsyncResult.await().takeSuccessful?.data?.apply {
                allSectionList.firstOrNull { it.sectionType == SectionType.FOLLOW_INFO }?.let {
                    // get(2) relies on the wish row being the third item of FOLLOW_INFO. A failed
                    // wish query leaves that row at its default.
                    it.sectionItemListData?.get(2)?.refreshSelectedStatus(this.myWishListHidden)
                }
            }

            gameAsyncResult.await().takeSuccessful?.data?.apply gameData@{
                allSectionList.firstOrNull { it.sectionType == SectionType.GAME_INFO }?.let {
                    it.sectionItemListData?.apply {
                        // The steam and epic rows are matched by label, so their order does not
                        // matter here. The obnotro row is not set from this response.
                        firstOrNull { it.label == "steam" }?.refreshSelectedStatus(this@gameData.mySteamGameInfoHidden)
                        firstOrNull { it.label == "epic" }?.refreshSelectedStatus(this@gameData.myEpicGameInfoHidden)
                    }
                }
            }

            val userAsyncData = userAsyncResult.await().takeSuccessful?.data
            // A failed user query ends the refresh with a failure state. The account results are
            // then never applied, though the wish and game values already written into the list
            // stay.
            if (null == userAsyncData) {
                refreshStatusResult.postValue(
                    UIBizState.OnBizFailed(
                        userAsyncResult.await().responseError
                            ?: ResponseError.UnKnownError()
                    )
                )
                return@launch
            }

            //HOMEPAGE&&&GAME_INFO
            allSectionList.forEach { sectionBertBean ->
                when (sectionBertBean.sectionType) {
                    SectionType.HOMEPAGE -> {
                        // Index 0 maps to posts and 1 to game reviews. Any index of 2 or more maps
                        // to comment and reply hiding.
                        sectionBertBean.sectionItemListData?.forEachIndexed { index, item ->
                            item.refreshSelectedStatus(
                                when (index) {
                                    0 -> userAsyncData.myPostHidden
                                    1 -> userAsyncData.myGameReviewHidden
                                    else -> userAsyncData.myCommentReplyHidden
                                }
                            )
                        }
                    }
                    SectionType.GAME_INFO -> {
                        sectionBertBean.sectionItemListData?.apply {
                            firstOrNull { it.label == "obnotro" }?.refreshSelectedStatus(userAsyncData.myObnotroGameInfoHidden)
                        }
                    }
                    else -> {}
                }
            }

            //FOLLOW_INFO&&&&PERSONALIZED_RECOMMEND
            accountAsyncResult.await().takeSuccessful?.data?.apply {
                allSectionList.firstOrNull { it.sectionType == SectionType.FOLLOW_INFO }
                    ?.let {
                        it.sectionItemListData?.let {
                            // getOrNull skips a missing row rather than throwing.
                            it.getOrNull(0)?.refreshSelectedStatus(this.isHideFollowingSwitchOpen())
                            it.getOrNull(1)?.refreshSelectedStatus(this.isHideFollowerSwitchOpen())
                        }
                    }
                allSectionList.firstOrNull { it.sectionType == SectionType.PERSONALIZED_RECOMMEND }
                    ?.let { it.sectionItemListData?.get(0)?.refreshSelectedStatus(this.isPersonalizedRecommendSwitchOpen()) }
            }

            // Posted only when the user query succeeded. A failed account query still leads here,
            // with those rows left unchanged.
            refreshStatusResult.postValue(UIBizState.OnBizSuccess(allSectionList))
        }
    }

    fun refreshStatus(sectionType: SectionType, position: Int, switchTo: Boolean) {
        // Loading is posted before the request starts, so the observer can block further toggles
        // while it runs.
        refreshStatusResult.postValue(UIBizState.OnBizLoading())
        viewModelScope.launch {
            // The position must match the row order built in getPrivacySettingsData. For example,
            // refreshStatus(GAME_INFO, 1, true) sends myEpicGameInfoHidden = true, while position
            // 2 goes to the user settings call.
            val response = when (sectionType) {
                SectionType.HOMEPAGE -> {
                    when (position) {
                        0 -> {
                            repository.setUserPrivacySettings(UserPrivacySettingsParams(myPostHidden = switchTo))
                        }
                        1 -> {
                            repository.setUserPrivacySettings(UserPrivacySettingsParams(myGameReviewHidden = switchTo))
                        }
                        else -> {
                            repository.setUserPrivacySettings(
                                UserPrivacySettingsParams(
                                    myCommentAndReplyHidden = switchTo
                                )
                            )
                        }
                    }
                }
                SectionType.GAME_INFO -> {
                    when (position) {
                        0 -> {
                            repository.setGamePrivacySettings(UserPrivacySettingsParams(mySteamGameInfoHidden = switchTo))
                        }
                        1 -> {
                            repository.setGamePrivacySettings(UserPrivacySettingsParams(myEpicGameInfoHidden = switchTo))
                        }
                        else -> {
                            // The Obnotro game row is written through the user settings call,
                            // matching getPrivacyStatus, which reads it from the user settings
                            // response rather than the game one.
                            repository.setUserPrivacySettings(UserPrivacySettingsParams(myObnotroGameInfoHidden = switchTo))
                        }
                    }
                }
                SectionType.FOLLOW_INFO -> {
                    when (position) {
                        0 -> {
                            // following list switch is the eighth parameter
                            if (switchTo) {
                                // switchTo chooses between the separate open and close calls, and
                                // the parameter object carries the same value.
                                repository.openFollowSwitch(UserPrivacySettingsParams(null, null, null, null, null, null, null, true))
                            } else {
                                repository.closeFollowSwitch(UserPrivacySettingsParams(null, null, null, null, null, null, null, false))
                            }
                        }
                        1 -> {
                            if (switchTo) {
                                // The follower row uses the named myFansListHidden argument,
                                // routed through the same open and close calls as the following
                                // row.
                                repository.openFollowSwitch(UserPrivacySettingsParams(myFansListHidden = true))
                            } else {
                                repository.closeFollowSwitch(UserPrivacySettingsParams(myFansListHidden = false))
                            }
                        }
                        else -> {
                            repository.setWishPrivacySettings(UserPrivacySettingsParams(myWishListHidden = switchTo))
                        }
                    }
                }
                // The personalized recommendation switch takes the boolean directly, with no
                // parameter object.
                SectionType.PERSONALIZED_RECOMMEND -> repository.updatePersonalizedRecommendSwitch(switchTo)
                else -> repository.setGamePrivacySettings(UserPrivacySettingsParams())
            }
            // On success only the row at position is set to switchTo, with no re-query. For
            // example, (HOMEPAGE, 1, true) marks the second homepage row selected and reposts the
            // whole list.
            response.takeSuccessful?.also {
                allSectionList.firstOrNull { it.sectionType == sectionType }?.sectionItemListData?.getOrNull(
                    position
                )?.refreshSelectedStatus(switchTo)

                refreshStatusResult.postValue(UIBizState.OnBizSuccess(allSectionList))
            } ?: kotlin.run {
                // On failure the stored row keeps its old value, so the observer can restore the
                // switch from allSectionList.
                refreshStatusResult.postValue(
                    UIBizState.OnBizFailed(response.responseError ?: ResponseError.UnKnownError())
                )
            }
        }
    }

}
