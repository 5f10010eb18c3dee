/*
 * A view model that edits the logged-in user's profile: avatar, nickname, gender and birthday. For
 * an avatar it first fetches an upload token, then uploads the picked file through QiNiuUtil, and
 * stores and posts the returned URL. Fields are saved either one at a time by saveInfoChange,
 * which reports through saveDataResult, or all together by saveData, which reads the four var
 * fields and reports through saveInfoResult or the error callback. getUserData posts whether the
 * profile may be edited, both before and after a profile refresh.
 */
package com.priritia.sonkwoandroid.settings.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.constans.UserGenderEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.bean.QiNiuTokenBean
import com.obnotro.common.utils.QiNiuUtil
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.SaveInfoType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 *
 * @describe：更换个人信息
 */
class BaseInfoModel : BaseViewModule() {

    /**
     * Created on first use and shared by both save paths.
     */
    private val authAccountRepository by lazy {
        AuthAccountRepository()
    }

    override fun start() {

    }

    /**
     * Set only by a successful upload; while it is empty, saveData leaves the avatar out.
     */
    var saveImgPath = ""
    var nickName = ""
    /**
     * Read through UserGenderEnum.parseKind, so a value it cannot parse is not sent.
     */
    var gender = ""
    var birth = ""

    val headImgResult = MutableLiveData<String>()


    val saveDataResult by lazy {
        SingleLiveEvent<UIBizState<Unit>>()
    }

    /**
     * May carry null when no user is logged in.
     */
    val canUpdateInfoResult = SingleLiveEvent<Boolean>()

    fun getQiNiuToken(
        uploadFilePath: String = "",
        errorCallback: (HttpResponse) -> Boolean,
        errorMsg: (String) -> Unit
    ) {
        launch({
            handleRequest(fetchQiniuToken(), {
                it.apply {
                    // A null or empty token stops the upload and reports an error message instead.
                    if (!token.isNullOrEmpty()) {
                        // upload the picture with the fetched token; the third parameter keeps its default
                        QiNiuUtil.fetchQiniuImg(uploadFilePath, this) { result ->
                            if (result.error_msg != null) {
                                // A non-null error_msg marks the upload as failed, and saveImgPath
                                // keeps its old value.
                                errorMsg("保存失败")
                            } else {
                                saveImgPath = result.dest_url
                                // postValue can be called from any thread, so the upload callback
                                // does not need to be on the main thread.
                                headImgResult.postValue(result.dest_url)
                            }
                        }
                    } else {
                        errorMsg("生成图片有误")
                    }
                }
            }, {
                errorCallback(it)
            })
        })
    }

    private suspend fun fetchQiniuToken(): QiNiuTokenBean {
        val index = "api/cloud_storages/new.json"
        val apiVersion = "v2"
        val request = CommonRequest.commonFetchRequest(index, apiVersion)
        // Asks for a token meant for avatar uploads.
        request.putQuery("for", "avatar")
        request.putHeader("url_name", "https://www.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, QiNiuTokenBean::class.java, null)
        }
    }

    fun saveInfoChange(type: SaveInfoType, value: String) {
        viewModelScope.launch {
            val resp = when (type) {
                SaveInfoType.AVATAR -> {
                    authAccountRepository.updateUserAvatar(value)
                }
                SaveInfoType.NICK_NAME -> {
                    authAccountRepository.updateUserNickname(value)
                }
                SaveInfoType.GENDER -> {
                    // An unparsable gender ends the coroutine here, so saveDataResult gets neither
                    // success nor failure.
                    val kind = UserGenderEnum.parseKind(value) ?: return@launch
                    authAccountRepository.updateUserGender(kind)
                }
                SaveInfoType.BIRTHDAY -> {
                    authAccountRepository.updateUserBirthday(value)
                }
            }
            // A null takeSuccessful means failure; if the response has no error, UnKnownError
            // stands in as the reported cause.
            if (resp.takeSuccessful != null) {
                saveDataResult.postValue(
                    UIBizState.OnBizSuccess(Unit)
                )
            } else {
                saveDataResult.postValue(
                    UIBizState.OnBizFailed(resp.responseError ?: ResponseError.UnKnownError())
                )
            }
        }
    }

    // The older base-info page (BaseInfoFragment) keeps the picked file here and saves every field at once.
    var uploadFilePath = ""
    val saveInfoResult = MutableLiveData<Boolean>()

    fun saveData(errorCallback: (HttpResponse) -> Boolean) {
        viewModelScope.launch {
            // Requests run one after another in this order, and every one is sent even if an
            // earlier one failed. Avatar, gender and birthday are dropped when empty or
            // unparsable, but the nickname is always sent, even when it is empty.
            val responses = listOfNotNull(
                saveImgPath.takeIf { it.isNotEmpty() }?.let { authAccountRepository.updateUserAvatar(it) },
                authAccountRepository.updateUserNickname(nickName),
                UserGenderEnum.parseKind(gender)?.let { authAccountRepository.updateUserGender(it) },
                birth.takeIf { it.isNotEmpty() }?.let { authAccountRepository.updateUserBirthday(it) }
            )
            // Only the first failure is reported. For example, if the nickname succeeds, the
            // gender fails and the birthday succeeds, the caller sees the gender error, while the
            // other two changes stay saved.
            val failed = responses.firstOrNull { it.takeSuccessful == null }
            if (failed == null) {
                saveInfoResult.postValue(true)
            } else {
                val error = failed.responseError ?: ResponseError.UnKnownError()
                errorCallback(HttpResponse(error.code, error.msg))
            }
        }
    }

    fun getUserData() {
        // Posts the cached flag at once, so the page does not wait for the refresh.
        canUpdateInfoResult.postValue(UserManager.getLoginUser()?.canUpdateProfile)

        UserManager.refreshUserRelationData(partList = listOf(UserManager.UserDataPartEnum.PROFILE_INFO), callback = object :
            UserManager.DefRefreshUserDataCallback() {
            override fun onFinish(
                allPartSuccess: Boolean,
                errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
            ): Boolean {
                // Posted whatever allPartSuccess says, so a failed refresh posts the cached value
                // again.
                canUpdateInfoResult.postValue(UserManager.getLoginUser()?.canUpdateProfile)
                return true
            }
        })
    }
}
