/*
 * ViewModel for the settings screen that builds the list of setting rows based on login state,
 * switches the watermark option on the server and starts a logout. Callers run
 * buildSettingListData and read settingItemList once settingItemListFound fires. Watermark results
 * arrive on updateWaterMarkResult, and logout reports nothing back.
 */
package com.priritia.sonkwoandroid.settings.model

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.LoginActionParams
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.SelectEnum
import com.priritia.sonkwoandroid.settings.SettingsEnum
import com.priritia.sonkwoandroid.settings.bean.SettingsItemUIData
import kotlinx.coroutines.launch

class NewSettingsModel : ObnotroBaseViewModel() {
    /**
     * Created lazily, so it is only built on the first watermark update.
     */
    private val authAccountRepository: AuthAccountRepository by lazy {
        AuthAccountRepository()
    }

    /**
     * Carries no data: it only signals that settingItemList has been rebuilt, and observers then
     * read the list itself.
     */
    val settingItemListFound: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }
    /**
     * 更新水印设置结果
     */
    val updateWaterMarkResult: SingleLiveEvent<UIBizState<Boolean>> by lazy { SingleLiveEvent() }
    /**
     * One list that is cleared and refilled in place, so any holder of this reference sees the new
     * rows.
     */
    val settingItemList: MutableList<SettingsItemUIData> by lazy { mutableListOf() }

    /**
     * On success this posts the requested switchOn value, not a value read back from the server;
     * on failure it posts the error.
     */
    fun updateWaterMark(switchOn: Boolean) {
        launchApi(block = {
            authAccountRepository.updateWaterMarkSwitch(switchOn)
        }, onSuccess = {
            updateWaterMarkResult.postValue(UIBizState.OnBizSuccess(switchOn))
        }, onFailed = { error, _ ->
            updateWaterMarkResult.postValue(UIBizState.OnBizFailed(error))
        })
    }

    fun buildSettingListData() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        settingItemList.clear()
        // Logged-out users get only two rows, feedback and about us.
        if (!UserManager.isLogin()) {
            settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.FEED_BACKS))
            settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.ABOUT_US))
            settingItemListFound.postValue(Unit)
            return
        }
        // If the user is logged in but has no user object, the list stays empty and no event is
        // posted, so observers are not told.
        val loginUser = UserManager.getLoginUser() ?: return

        settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.BASE_INFO))
        settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.ADDRESS))
        settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.ACCOUNT_SAFE))
        settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.PRIVATE_SETTINGS))
        settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.PUSH_SETTINGS))
        // The watermark row is the only switch row; its initial state comes from the logged-in
        // user.
        settingItemList.add(
            SettingsItemUIData(
                SelectEnum.SWITCH_SELECT,
                SettingsEnum.WATER_MARKS
            ).apply { isSelected = loginUser.isOpenWaterMark() }
        )
        settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.CACHE_CLEAR))
        settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.FEED_BACKS))
        settingItemList.add(SettingsItemUIData(SelectEnum.GO_NEXT, SettingsEnum.ABOUT_US))
        settingItemListFound.postValue(Unit)
    }

    fun logoutByJava() {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared; the logout
        // result is neither checked nor posted.
        viewModelScope.launch {
            val queryParams = LoginActionParams.createByLogout()
            ForumApiWebSource.logout(queryParams)
        }
    }

}
