/*
 * A view model that reports two results through LiveData: whether the user has WeChat bound, and
 * whether turning on the historic-low price reminder succeeded. The WeChat check first posts the
 * cached user-info flag. It then fetches the profile and, when the cached user exists, stores and
 * posts the fresh flag. The reminder call sends status "1" by PUT and posts true or false.
 */
package com.priritia.sonkwoandroid.wish.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean
import kotlinx.coroutines.coroutineScope

class HistoryCheapReminderModel : BaseViewModule() {

	//绑定微信结果
	val bindWeChatResult by lazy { MutableLiveData<Boolean>() }

	//开启降价通知结果
	val turnOnRemainderResult by lazy { MutableLiveData<Boolean>() }

	/**
	 *描述: 获取是否已经绑定微信
	 */
	fun checkHasBoundWeChat() {
		val userInfo = MainActivity.getUserInfo()
		// Posted before the request so observers get an answer at once; a missing user counts as
		// unbound.
		bindWeChatResult.postValue(userInfo != null && userInfo.isBindWechat)
		launch {
			val response = fetchHasBoundWeChat()
			handleRequest(response, {
				if (it is LoginMineBean) {
					// Without cached user info, the response is dropped and nothing more is
					// posted.
					MainActivity.getUserInfo()?.let { userInfo ->
						val hasWechat = it.platforms?.find { mineplatform -> "wechat" == mineplatform.kind } != null
						userInfo.isBindWechat = hasWechat
						// Persisting the flag means the next check starts from the fresh value.
						ObnotroHelper.setBeanToUserInfo(userInfo)
						bindWeChatResult.postValue(hasWechat)
					}
				}
			})

		}
	}

	/**
	 *描述: 开启历史低价提醒
	 */
	fun turnOnHistoryCheapRemainder() {
		launch {
			val response = setReminderStatus("1")
			handleRequest(response, {
				turnOnRemainderResult.postValue(true)
			}, {
				// Failure posts false so observers can react as well.
				turnOnRemainderResult.postValue(false)
				false
			})
		}
	}

	/**
	 *描述: 获取是否已经绑定微信
	 */
	private suspend fun fetchHasBoundWeChat(): LoginMineBean {
		val httpRequest = CommonRequest.commonFetchRequest("api/me.json")
		httpRequest.putQuery("q[platforms][kind]", "1")
		// The url_name header carries the base host for this request.
		httpRequest.putHeader("url_name", "https://auth.store.example/")
		return coroutineScope {
			CoroutineHttp.instance().get(httpRequest, LoginMineBean::class.java, null)
		}
	}

	/**
	 *描述:设置提醒开启
	 *参数: reminderStatus 1开启
	 */
	private suspend fun setReminderStatus(reminderStatus: String): HttpResponse {
		val httpRequest = CommonRequest.commonFetchRequest("historyLow/setting")
		httpRequest.putHeader("url_name", "https://api.store.example/")
		httpRequest.putParamJson("status", reminderStatus)
		return coroutineScope {
			CoroutineHttp.instance().put(httpRequest, HttpResponse::class.java, null)
		}
	}

	override fun start() {}

}
