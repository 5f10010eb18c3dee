/*
 * Detects a share code on the system clipboard and sends it to a backend lookup. checkAndProcess
 * reads the plain text from the primary clip. It accepts the text only if, with trailing
 * whitespace removed, it ends in the suffix. It then clears the clipboard at once and starts a
 * main-thread coroutine that queries the code and hands the response to handleApiResponse. That
 * handler either shows a toast with the invalid reason or runs a login check. After the check it
 * opens the returned URL for other accounts, or puts the code back on an empty clipboard for the
 * owning account.
 */
package com.priritia.sonkwoandroid.kit

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.sub.active.ActiveApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.active.ShareCodeActionParams
import com.obnotro.base.dal.endpoints.forum.sub.active.ShareCodeQueryVO
import com.obnotro.base.dal.endpoints.forum.sub.active.isCodeValid
import com.obnotro.base.dal.endpoints.forum.sub.active.isFromCurrentAccount
import com.obnotro.base.router.routing
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.priritia.MainApplication
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 分享码剪贴板检测工具
 *
 * 流程：检测剪贴板 → 匹配后缀 ~skg → 清空 → 调后端 → 三种分支
 */
object ShareCodeClipboardProcessor {

    /** 分享码特征后缀 */
    private const val SHARE_CODE_SUFFIX = "~skg"

    /**
     * Evaluated on every access rather than cached, so each use reads the application instance
     * again.
     */
    private val appContext get() = MainApplication.getInstance().applicationContext

    /**
     * 检测剪贴板分享码并触发处理。
     * @return 是否检测到匹配的分享码并触发了处理
     */
    fun checkAndProcess(): Boolean {
        val clip = getClipboardText() ?: return false
        // Only trailing whitespace is removed, so "abc~skg \n" matches, while any leading
        // whitespace stays part of the code sent to the backend.
        val trimmed = clip.trimEnd()
        if (!trimmed.endsWith(SHARE_CODE_SUFFIX)) return false

        // 清空剪贴板（无论后续结果如何）
        clearClipboard()

        // A new unowned scope is created on each call, and the function returns true before the
        // query finishes. Any exception from building the params, the request or the handling is
        // dropped silently.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val params = ShareCodeActionParams.createByQueryShareCode(trimmed)
                val response = ActiveApiWebSource.queryShareCode(params)
                handleApiResponse(response, trimmed)
            } catch (_: Exception) {
            }
        }
        return true
    }

    /**
     * 处理后端返回的查询结果
     */
    private fun handleApiResponse(response: JavaApiResponse<ShareCodeQueryVO>, shareCode: String) {
        // A failed response or one with null data ends processing without any message to the user.
        val data = response.takeSuccessful?.data ?: return

        // 分支3：无效 → 仅 Toast
        if (data.isCodeValid.not()) {
            data.invalidReason?.takeIf { it.isNotBlank() }?.let {
                ToastUtil.showToast(appContext, it)
            }
            return
        }

        val url = data.url
        // A valid code with no URL is dropped here, even for the owning account, whose branch
        // never uses the URL.
        if (url.isNullOrBlank()) return

        // 分支1/2：有效 → 登录验证 → 跳转
        if (!UserManager.isLogin()) {
            // This toast is only a hint; checkLogin decides whether the login route or nextAction
            // runs.
            ToastUtil.showToast(appContext, "参与活动需登录~")
        }
        LoginInterceptCoroutinesManager.get().checkLogin(
            loginAction = {
                appContext.routing("/appui/login/SimpleLoginActivity")
            },
            identityAction = { /* 登录取消，不做额外处理 */ },
            nextAction = {
                if (data.isFromCurrentAccount) {
                    // 分支2：原主账号 → 分享码还原回剪贴板
                    restoreClipboardIfSafe(shareCode)
                } else {
                    // 分支1：其他人 → 跳转领取页面
                    appContext.routing(url)
                }
            }
        )
    }

    /**
     * 获取当前剪贴板文本
     */
    private fun getClipboardText(): String? {
        return try {
            val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return null
            if (!clipboard.hasPrimaryClip()) return null
            val desc = clipboard.primaryClipDescription
            if (desc == null || !desc.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) return null
            // Only the first item of the clip is read.
            val item = clipboard.primaryClip?.getItemAt(0) ?: return null
            val text = item.text?.toString()
            // Blank text is reported as null, so callers treat it the same as an empty clipboard.
            if (text.isNullOrBlank()) null else text
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 分支2：只有剪贴板为纯文本且为空时才写回分享码，有新内容则不覆盖
     */
    private fun restoreClipboardIfSafe(shareCode: String) {
        try {
            val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return
            if (clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) != true) return
            val currentClip = clipboard.primaryClip?.getItemAt(0)?.text?.toString()

            // 无新内容（空或null）才写回
            if (currentClip.isNullOrEmpty()) {
                StringUtils.tryCopyToClipboard(appContext, shareCode)
            }
            // 有新内容 → 不操作
        } catch (_: Exception) {
        }
    }

    /**
     * 清空剪贴板
     */
    private fun clearClipboard() {
        try {
            val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return
            // Replaces the clip rather than removing it, which leaves the plain-text, empty-text
            // state that restoreClipboardIfSafe checks for.
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        } catch (_: Exception) {
        }
    }
}
