/*
 * Drives one-key phone login through the OneKeyLoginManager singleton: init records whether setup
 * succeeded, and preGetPhone and openOneKeyLogin make no SDK request until it has. openOneKeyLogin
 * registers the page config and an action listener, then opens the page, and login outcomes reach
 * the screen only through OneKeyLoginUICallback as booleans or a token.
 * agreementCheckedChangedByCodeSet links setAgreementCheckState to the action listener to tell
 * programmatic checkbox changes from user taps.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ScreenUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.ActionListener
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.px2dp
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R
import org.json.JSONObject

object OneKeyLogin {

    /**
     * 闪验 SDK 是否初始化成功，失败时不再执行后续调用
     */
    private var initSuccess = false

    /**
     * 闪验 SDK 预取号是否成功
     */
    private var preGetPhoneSuccess = false

    /**
     * 避免更新UI「已经勾选隐私协议」时，走一次 [ActionListener] 的 code == 1 回调
     */
    internal var agreementCheckedChangedByCodeSet = false

    /**
     * 主动用户点击「免密登录」按钮/「上一步」/「闭窗」时，调用闪验关闭一键登录界面
     * 注意：用户点击「其他登录方式」UI组件后，闪验会自动关闭
     * 注意：用户点击「一键登录」UI组件后，没有收到 [OneKeyLoginListener] 回调结果之前，不能关闭一键登录界面
     * 注意：用 try catch 防护以下方式，否则看日志时，一直出现下面2行日志，
     *       com.chuanglan.shanyan_sdk.utils.g.a(46)][updateOAuthPageUI] 授权页：activity 已销毁,无法更新状态
     *       com.chuanglan.shanyan_sdk.tool.a.onDestroy(221)] accessProtocolBack 已执行取消未走回调
     *       也有其他地方用 try catch 包裹
     */
    fun dismissOneKeyLoginPage() {
        // Separate try blocks, so a throw from finishAuthActivity still lets removeAllListener
        // run.
        try {
            OneKeyLoginManager.getInstance().finishAuthActivity()
        } catch (t: Throwable) {

        }
        try {
            OneKeyLoginManager.getInstance().removeAllListener()
        } catch (t: Throwable) {

        }
    }

    fun init(context: Context, callback: OneKeyLoginUICallback? = null) {
        try {
            // In its own try ahead of init, so a throw here does not prevent init from running.
            OneKeyLoginManager.getInstance().setTimeOutForPreLogin(6)
        } catch (t: Throwable) {

        }
        try {
            // The application context keeps the SDK from holding the caller's Activity;
            // initSuccess turns true only for code 1022, and any other code sets it false.
            OneKeyLoginManager.getInstance().init(context.applicationContext, "YOUR_SHANYAN_APP_ID") { code, _ ->
                initSuccess = code == 1022
                callback?.onInitResult(initSuccess)
            }
        } catch (t: Throwable) {

        }
    }

    fun preGetPhone(callback: OneKeyLoginUICallback? = null) {
        // Without successful init the SDK is skipped, the flag is reset and the callback gets no
        // result.
        if (!initSuccess) {
            preGetPhoneSuccess = false
            return
        }
        try {
            OneKeyLoginManager.getInstance().getPhoneInfo { code, _ ->
                preGetPhoneSuccess = code == 1022
                callback?.onPreGetPhoneResult(preGetPhoneSuccess)
            }
        } catch (t: Throwable) {

        }
    }

    fun openOneKeyLogin(context: Context, uiCallback: OneKeyLoginUICallback) {
        // Unlike preGetPhone, this path does tell the callback, reporting the page as not opened.
        if (!initSuccess) {
            uiCallback.onOpenOneKeyLoginPageResult(false)
            return
        }
        inflateUI(context, uiCallback)
        // Only types 2 and 3 are handled; other types, and codes not listed below, are ignored.
        OneKeyLoginManager.getInstance().setActionListener { type, code, _ ->
            when (type) {
                // 协议勾选框状态变化
                2 -> {
                    // byManual is the inverse of the flag: after setAgreementCheckState(true) the
                    // next event reports (true, false), while a user tap reports (true, true).
                    when (code) {
                        // 协议状态未勾选
                        0 -> uiCallback.onOneKeyLoginAgreementCheckedChanged(false, !agreementCheckedChangedByCodeSet)
                        // 协议状态已勾选
                        1 -> uiCallback.onOneKeyLoginAgreementCheckedChanged(true, !agreementCheckedChangedByCodeSet)
                    }
                    // Cleared after each type-2 event, even for an unknown code, so only the one
                    // event after a programmatic set counts as non-manual.
                    agreementCheckedChangedByCodeSet = false
                }
                // 未勾选协议并点击登录按钮事件回调
                3 -> when (code) {
                    // With the SDK's own tip switched off in inflateUI, this is the screen's only
                    // signal of a tap while unchecked.
                    0 -> uiCallback.onPromptToCheckAgreement()
                }
            }
        }
        // The first lambda reports page opening: 1000 gives true, any code except 1000 and 1024
        // gives false; the second lambda carries the login outcome.
        OneKeyLoginManager.getInstance().openLoginAuth(false, { code, _ ->
            when (code) {
                1000 -> uiCallback.onOpenOneKeyLoginPageResult(true)
                // 1024 无需处理
                1024 -> Unit
                else -> uiCallback.onOpenOneKeyLoginPageResult(false)
            }
        }, { code, result ->
            if (code == 1000) {
                // The token is the result JSON's token field; a null or blank result, malformed
                // JSON or a blank token all give null, while a result of {"token":"abc"} yields
                // abc.
                val token = result?.takeIf { it.isNotBlank() }?.let {
                    runCatching { JSONObject(it).optString("token").takeIf { token -> token.isNotBlank() } }.getOrNull()
                }
                // Code 1000 without a usable token is reported as null, the same as a failure
                // code.
                if (token != null) {
                    uiCallback.onOneKeyLoginResult(token)
                } else {
                    uiCallback.onOneKeyLoginResult(null)
                }
            } else if (code != 1011) {
                // 除 1011 外的其他结果码均按失败回调
                uiCallback.onOneKeyLoginResult(null)
            }
        })
    }

    /**
     * 程序主动更新「协议是否已勾选」的状态
     */
    fun setAgreementCheckState(isCheck: Boolean) {
        // The flag is set before setCheckBoxValue so the type-2 event this triggers is already
        // marked programmatic when it arrives.
        try {
            agreementCheckedChangedByCodeSet = true
            // 有 ActionListener 回调的 type == 2 的结果
            OneKeyLoginManager.getInstance().setCheckBoxValue(isCheck)
        } catch (t: Throwable) {
            // A throw means no event will come, so the flag is cleared or the next user tap would
            // be reported as non-manual.
            agreementCheckedChangedByCodeSet = false
        }
    }

    /**
     * 获取运营商协议
     */
    fun getOperateAgreementInfo(context: Context): Pair<String, String>? {
        // Yields a name/URL pair only when the operator info parses as JSON with both protocolName
        // and protocolUrl non-blank, otherwise null.
        return try {
            // {"protocolName":"《天翼账号服务与隐私协议》","protocolUrl":"https:\/\/e.189.cn\/sdk\/agreement\/detail.do?hidetop=true"}
            OneKeyLoginManager.getInstance().getOperatorInfo(context.applicationContext)?.takeIf { it.isNotBlank() }?.let {
                val operatorJson = JSONObject(it)
                // This return null exits getOperateAgreementInfo itself from inside the inline let
                // lambda, so no pair is built.
                val operatePrivacyName = operatorJson.optString("protocolName").takeIf { name -> name.isNotBlank() } ?: return null
                val operatePrivacyUrl = operatorJson.optString("protocolUrl").takeIf { url -> url.isNotBlank() } ?: return null
                operatePrivacyName to operatePrivacyUrl
            }
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * 查看运营商协议
     */
    fun openOperateAgreementPage(context: Context, operatePrivacyName: String, operatePrivacyUrl: String) {
        try {
            // The SDK takes the URL before the name, the reverse of this method's parameter order.
            OneKeyLoginManager.getInstance().startPrivacyProtocolActivity(context.applicationContext, operatePrivacyUrl, operatePrivacyName)
        } catch (t: Throwable) {
            // ignore
        }
    }

    /**
     * 用户点击「一键登录」UI组件后，更新UI加载状态View时，主动调用闪验再执行一次回调，retry_login_btn_click；
     * 没有重试的话，UI状态不能恢复成未加载View的
     * 另外不能调用 dismissOneKeyLoginPage 方法关闭一键登录界面，否则闭窗了，就不会走 [OneKeyLoginListener] 回调
     */
    fun retryLoginAction() {
        try {
            OneKeyLoginManager.getInstance().performLoginClick()
        } catch (t: Throwable) {

        }
    }

    private fun inflateUI(context: Context, uiCallback: OneKeyLoginUICallback) {
        // Dialog width and login button width both come from the same converted screen width, the
        // button being 50 smaller, e.g. 360 and 310.
        val uiConfig = ShanYanUIConfig.Builder()
            .setActivityTranslateAnim("one_key_login_bottom_in_anim", "one_key_login_bottom_out_anim")
            .setDialogTheme(
                true,
                ScreenUtils.getScreenWidth().px2dp().toInt(),
                360,
                0,
                0,
                true
            )
            .setAuthBGImgPath(
                buildShapeRect(
                    R.color.bsc_color_white,
                    cornersEachRadiusPx = floatArrayOf(12.dp, 12.dp, 0f, 0f)
                )
            )
            .setNavText("")
            .setNavReturnImgPath(context.resources.getCompatDrawable(R.mipmap.ic_close_grey))
            .setNavReturnBtnOffsetRightX(5)
            .setNavReturnBtnWidth(44)
            .setNavReturnBtnHeight(44)
            .setLogoHidden(true)
            .setNumFieldOffsetY(10)
            .setNumberBold(true)
            .setNumberSize(32)
            .setSloganOffsetY(52)
            .setSloganTextSize(12)
            .setLogBtnOffsetY(162)
            // 使 一键登录Btn 的 宽度 和 协议勾选的View 在同一水平线上
            .setLogBtnWidth(ScreenUtils.getScreenWidth().px2dp().toInt() - 50)
            .setLogBtnHeight(44)
            // 影响 LoadingView 的 Btn 的文字
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextSize(14)
            .setLogBtnImgPath(
                buildShapeRect(
                    R.color.color_30313e,
                    cornersRadiusPx = 4.dp
                )
            )
            // 影响 LoadingView 的 协议勾选的View
            .setCheckedImgPath(context.resources.getCompatDrawable(R.drawable.ic_login_check_on))
            .setUncheckedImgPath(context.resources.getCompatDrawable(R.drawable.ic_login_check_off))
            // 影响 LoadingView 的 左和上
            .setCheckBoxWH(15, 15)
            .setPrivacyOffsetX(10)
            .setcheckBoxOffsetXY(15, 8)
            .setPrivacyOffsetBottomY(165)
            .setPrivacyOffsetGravityLeft(true)
            .setPrivacyTextSize(12)
            // 隐私条款的协议认证name放在最后
            .setOperatorPrivacyAtLast(true)
            .setPrivacySmhHidden(false)
            .setAppPrivacyColor(Color.parseColor("#101012"), Color.parseColor("#3688EC"))
            .setAppPrivacyOne("蓝莓平台用户隐私协议", "https://www.gameshop.example/mobile/privacy")
            .setPrivacyText("使用手机号码登录并同意", "及", "", "", "，未注册的手机号将自动注册")
            // 勾选协议的初始状态。false，就是 未勾选
            .setPrivacyState(false)
            // 关闭未勾选协议时点击登录的默认提示
            .setCheckBoxTipDisable(true)
            .build()

        OneKeyLoginManager.getInstance().setAuthThemeConfig(uiConfig, null)
    }

}
