/*
 * Receives each stage of the one-key login flow: init, phone prefetch, page opening, checkbox
 * changes, unchecked login taps and the final token. Every method defaults to doing nothing, so a
 * screen overrides only the stages it needs.
 */
package com.priritia.sonkwoandroid.mine.login.kit

interface OneKeyLoginUICallback {

    /**
     * 闪验sdk init UI处理
     */
    fun onInitResult(initSuccess: Boolean) = Unit

    /**
     * 闪验sdk preGetPhone UI处理
     */
    fun onPreGetPhoneResult(preGetPhoneSuccess: Boolean) = Unit

    /**
     * 闪验一键登录页面是否拉起成功
     */
    fun onOpenOneKeyLoginPageResult(openSuccess: Boolean) = Unit

    /**
     * 闪验一键登录页面，协议勾选框状态更新
     */
    fun onOneKeyLoginAgreementCheckedChanged(currentChecked: Boolean, byManual: Boolean) = Unit

    /**
     * 未勾选协议时点击了登录按钮
     */
    fun onPromptToCheckAgreement() = Unit

    /**
     * 闪验一键登录页面，其他登录方式Btn点击反馈
     */
    fun onOtherLoginWayBtnClicked() = Unit

    /**
     * 返回闪验一键登录调用结果token
     * String 非空：代表一键登录调用成功
     * null：代表一键登录失败
     */
    fun onOneKeyLoginResult(resultPayload: String?) = Unit

}
