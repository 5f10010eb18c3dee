/*
 * Runs the account deactivation screen's logic: it builds the list of reasons, requests
 * verification codes, submits the deactivation and runs the account checks that must pass first.
 * The check and code methods each launch in viewModelScope and hand this ViewModel to an action
 * object, which can call back into the internal suspend helpers below. Each of those helpers
 * builds a CommonRequest and fetches it inside coroutineScope. Outcomes reach the UI through
 * LiveData, and SingleLiveEvent is used for the code and deactivation results so each is delivered
 * once.
 */
package com.priritia.sonkwoandroid.settings.model

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.coin.CoinRepository
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoBean
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.messagecenter.bean.MessageDeletedId
import com.priritia.sonkwoandroid.settings.bean.AccountOffPreconditionsUIData
import com.priritia.sonkwoandroid.settings.bean.SelectorReasonBean
import com.priritia.sonkwoandroid.settings.dialog.AccountOffMentionDialog
import com.priritia.sonkwoandroid.settings.repository.BindRepository
import com.priritia.sonkwoandroid.wish.bean.CheckExchangeBean
import com.priritia.sonkwoandroid.wish.bean.WishReminderStatusBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AccountWrittenOffModel : BaseViewModule() {

    /**
     * Filled only by initList with the reason options for the current user.
     */
    val listResult: MutableLiveData<List<SelectorReasonBean>> = MutableLiveData()

    internal val authAccountRepository by lazy {
        AuthAccountRepository()
    }

    internal val bindRepository by lazy {
        BindRepository()
    }

    var inputReason = ""

    // 发送注销验证码结果数据
    val getCodeResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    // 账号注销结果数据
    val accountDeactivationResult by lazy { SingleLiveEvent<UIBizState<Unit>>() }

    val bindModel: BindModel by lazy {
        BindModel()
    }

    /**
     * The result has between four and six entries: the phone and email options depend on the
     * logged-in user, then four fixed options follow.
     */
    fun initList() {
        val list = ArrayList<SelectorReasonBean>().apply {
            // 初始化
            if (!UserManager.getLoginUser()?.phoneNum.isNullOrEmpty()) {
                add(SelectorReasonBean(AccountOffMentionDialog.SelectType.CHANGE_BIND_PHONE, false, "我想换绑手机号", false, ""))
            }
            if (!UserManager.getLoginUser()?.emailNum.isNullOrEmpty()) {
                add(SelectorReasonBean(AccountOffMentionDialog.SelectType.CHANGE_BIND_EMAIL, false, "我想换绑邮箱", false, ""))
            }
            addAll(
                arrayListOf(
                    SelectorReasonBean(AccountOffMentionDialog.SelectType.CHANGE_NICKNAME, false, "无法修改昵称", false, ""),
                    SelectorReasonBean(AccountOffMentionDialog.SelectType.SURPLUS_ACCOUNT, false, "这是多余的账号", false, ""),
                    SelectorReasonBean(AccountOffMentionDialog.SelectType.SECURITY_CONCERNS, false, "安全/隐私顾虑", false, ""),
                    SelectorReasonBean(AccountOffMentionDialog.SelectType.OTHER, false, "其他原因", true, "")
                )
            )
        }
        // postValue lets initList run off the main thread, but observers get the list
        // asynchronously, and only the latest posted value if several posts happen before
        // dispatch.
        listResult.postValue(list)
    }

    fun accountDeactivation(
        reason: String,
        verifyCode: String,
        verifyByPhone: Boolean,
    ) {
        viewModelScope.launch {
            val result = authAccountRepository.accountDeactivation(reason, verifyCode, verifyByPhone)
            // Any result without a successful payload counts as failure. A missing responseError
            // is replaced by UnKnownError, so observers always receive a non-null error.
            if (result.takeSuccessful != null) {
                accountDeactivationResult.postValue(UIBizState.OnBizSuccess(Unit))
            } else {
                accountDeactivationResult.postValue(UIBizState.OnBizFailed(result.responseError ?: ResponseError.UnKnownError()))
            }
        }
    }

    fun getSmsCode() {
        viewModelScope.launch {
            // Sends the code through BindModel's phone flow; nothing is posted to getCodeResult
            // here.
            bindModel.sendVerifyCodeWithPhone()
        }
    }

    fun getVerificationCode(
        byPhone: Boolean = false, //是否是手机验证码
        byEmail: Boolean = false
        //是否是邮箱验证码
    ) {
        viewModelScope.launch {
            // The action is invoked with the launched coroutine's scope, so its work is cancelled
            // with the ViewModel.
            GetVerificationCodeAction(byPhone, this@AccountWrittenOffModel, byEmail)(this)
        }
    }

    override fun start() {

    }

    /**
     * Keys of the map that checkDeletePreconditions passes to its action.
     */
    enum class CheckPreconditions {
        //是否还有激活码
        HAS_KEYS,

        //近十五天订单
        HAS_ORDER_IN_15_DAYS,

        //账户余额
        HAS_BALANCE,

        //账户积分
        HAS_POINTS
    }

    /**
     * Keys of the map posted through checkAccountOffStatusResult, each paired with a Boolean.
     */
    enum class ErrorStatus {
        //账号异常
        ACCOUNT_ABNORMAL,

        //订单异常
        ORDER_ABNORMAL,

        //账号信息不一致
        INFORMATION_ABNORMAL,

        //福袋兑换中
        HAS_EXCHANGE_LUCKY_BAG,
    }

    val checkAccountOffStatusResult: MutableLiveData<Map<ErrorStatus, Boolean>> =
        MutableLiveData()

    fun checkStatus(singleCheckExchange: Boolean = false) {
        // A fresh map is made on every call, so entries from an earlier check never carry into a
        // new one.
        val map: MutableMap<ErrorStatus, Boolean> = mutableMapOf()
        viewModelScope.launch {
            CheckStatusAction(singleCheckExchange, this@AccountWrittenOffModel, map)(this)
        }
    }

    val checkDeletePreconditionResult =
        MutableLiveData<AccountOffPreconditionsUIData>()

    fun checkDeletePreconditions() {
        // A new map per call, handed to the action together with this ViewModel.
        val map = mutableMapOf<CheckPreconditions, Boolean>()
        viewModelScope.launch {
            CheckDeletePreconditions(map, this@AccountWrittenOffModel).execute(this)
        }
    }

    /**
     * Reads refundable coin information through the lazily created coinRepository.
     */
    internal suspend fun coinDeffer() = coinRepository.queryRefundableInfo()

    @SuppressLint("RestrictedApi")
    internal suspend fun checkKey(area: String): MessageDeletedId {
        // Each check endpoint uses API version v3 and sends the area in the url_name header.
        // coroutineScope waits for the fetch and rethrows any failure to the caller.
        val request = CommonRequest.commonFetchRequest("accountDeletion/gameLibrary/unreceivedKey", "v3").apply {
            putHeader("url_name", area)
        }
        return coroutineScope { fetchKey(request) }
    }

    @SuppressLint("RestrictedApi")
    internal suspend fun checkOrderStatus(area: String): WishReminderStatusBean {
        val request = CommonRequest.commonFetchRequest("accountDeletion/order/refunding", "v3").apply {
            putHeader("url_name", area)
        }
        return coroutineScope { fetchOrderStatus(request) }
    }

    @SuppressLint("RestrictedApi")
    internal suspend fun checkLuckyBagExchange(area: String): CheckExchangeBean {
        val request = CommonRequest.commonFetchRequest("accountDeletion/luckyBag/exchanging", "v3").apply {
            putHeader("url_name", area)
        }
        return coroutineScope { fetchLuckyBagExchange(request) }
    }

    @SuppressLint("RestrictedApi")
    internal suspend fun checkOrderCompleted(area: String): WishReminderStatusBean {
        val request = CommonRequest.commonFetchRequest("accountDeletion/orderCheck/completed", "v3").apply {
            putHeader("url_name", area)
            // Limits the completed-order check to 15 days, matching HAS_ORDER_IN_15_DAYS.
            putQuery("days", "15")
        }
        return coroutineScope { fetchOrderCompleted(request) }
    }
    val exchangeSkuId: MutableLiveData<String> = MutableLiveData()

    private val coinRepository: CoinRepository by lazy { CoinRepository() }

    @SuppressLint("RestrictedApi")
    internal suspend fun fetchRecommendSku(idAndArea:HashMap<String, String>): RecommendSkuInfoBean {
        val request = CommonRequest.commonFetchRequest("sku", "v2").apply {
            /*map<sku_id, area>*/
            val sb = StringBuilder()
            // The count lets the "%2c" separator go only between entries, never after the last
            // one.
            var count = 0
            // Builds the id query as area-skuId pairs. For example, {"1" to "cn", "2" to "us"}
            // gives "cn-1%2cus-2", where %2c is an encoded comma. HashMap iteration order is not
            // fixed, so the pair order may vary.
            for (entry in idAndArea.entries) {
                sb.append(entry.value)
                sb.append("-")
                sb.append(entry.key)
                count++
                if (count < idAndArea.size) {
                    sb.append("%2c")
                }
            }
            putQuery("id", sb.toString())
            putHeader("url_name", "https://api.store.example/")
        }

        // The prepared request is executed by FetchRecommendSkuAction inside coroutineScope.
        return coroutineScope { FetchRecommendSkuAction(request)()}
    }
}
