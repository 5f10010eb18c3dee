package com.priritia.sonkwoandroid.wechat

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.priritia.MainApplication
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume

/**
 * WeChat login and share over the WeChat open SDK. Each request keeps its listener until WeChat
 * answers through [onResp]; without WeChat on the device the request fails at once.
 */
object WeChatSdk : IWXAPIEventHandler {

    private const val NOT_INSTALLED = "本机未安装微信"
    private const val THUMB_SIZE = 150

    private var appId: String? = null
    private var loginListener: WeChatLoginResultListener? = null
    private var shareListener: WeChatShareResultListener? = null
    internal var payListener: WeChatPayResultListener? = null

    internal fun api(appId: String? = this.appId): IWXAPI {
        if (!appId.isNullOrBlank()) {
            this.appId = appId
        }
        val api = WXAPIFactory.createWXAPI(MainApplication.getInstance(), this.appId, true)
        this.appId?.let { api.registerApp(it) }
        return api
    }

    fun isInstallWechat(): Boolean = api().isWXAppInstalled

    fun login(info: WechatInfoBean, listener: WeChatLoginResultListener) {
        val api = api(info.appid)
        if (!api.isWXAppInstalled) {
            listener.onError(NOT_INSTALLED)
            return
        }
        val req = SendAuth.Req().apply {
            scope = info.scope
            state = info.state
        }
        loginListener = listener
        if (!api.sendReq(req)) {
            loginListener = null
            listener.onError("微信授权失败")
        }
    }

    /**
     * The auth code and null, or null and the error text (null text on cancel).
     */
    suspend fun loginWithCoroutine(info: WechatInfoBean): Pair<String?, String?> =
        suspendCancellableCoroutine { cont ->
            login(info, object : WeChatLoginResultListener {
                override fun onSuccess(code: String?) {
                    if (cont.isActive) cont.resume(code to null)
                }

                override fun onError(error: String?) {
                    if (cont.isActive) cont.resume(null to error)
                }

                override fun onCancel() {
                    if (cont.isActive) cont.resume(null to null)
                }
            })
        }

    fun shareToWechatWithLink(
        bitmap: Bitmap?,
        title: String?,
        description: String?,
        url: String?,
        activity: Activity?,
        listener: WeChatShareResultListener?
    ) = shareLink(bitmap, title, description, url, SendMessageToWX.Req.WXSceneSession, listener)

    fun shareToWechatWithLink(
        bitmap: Bitmap?,
        title: String?,
        description: String?,
        url: String?,
        listener: WeChatShareResultListener?
    ) = shareLink(bitmap, title, description, url, SendMessageToWX.Req.WXSceneSession, listener)

    fun shareCardToMoment(
        bitmap: Bitmap?,
        title: String?,
        description: String?,
        url: String?,
        activity: Activity?,
        listener: WeChatShareResultListener?
    ) = shareLink(bitmap, title, description, url, SendMessageToWX.Req.WXSceneTimeline, listener)

    fun shareCardToMoment(
        title: String?,
        description: String?,
        url: String?,
        context: Context?,
        listener: WeChatShareResultListener?
    ) = shareLink(null, title, description, url, SendMessageToWX.Req.WXSceneTimeline, listener)

    fun shareToWechat(
        title: String?,
        description: String?,
        url: String?,
        imagePath: String?,
        listener: WeChatShareResultListener?
    ) = shareImage(title, description, imagePath, SendMessageToWX.Req.WXSceneSession, listener)

    fun shareToMoment(
        title: String?,
        description: String?,
        url: String?,
        imagePath: String?,
        listener: WeChatShareResultListener?
    ) = shareImage(title, description, imagePath, SendMessageToWX.Req.WXSceneTimeline, listener)

    private fun shareLink(
        bitmap: Bitmap?,
        title: String?,
        description: String?,
        url: String?,
        scene: Int,
        listener: WeChatShareResultListener?
    ) {
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url }).apply {
            this.title = title
            this.description = description
            bitmap?.let { thumbData = thumb(it) }
        }
        send(message, scene, "webpage", listener)
    }

    private fun shareImage(
        title: String?,
        description: String?,
        imagePath: String?,
        scene: Int,
        listener: WeChatShareResultListener?
    ) {
        val bitmap = imagePath?.let { BitmapFactory.decodeFile(it) }
        if (bitmap == null) {
            listener?.onError("图片不存在")
            return
        }
        val message = WXMediaMessage(WXImageObject(bitmap)).apply {
            this.title = title
            this.description = description
            thumbData = thumb(bitmap)
        }
        send(message, scene, "img", listener)
    }

    private fun send(message: WXMediaMessage, scene: Int, type: String, listener: WeChatShareResultListener?) {
        val api = api()
        if (!api.isWXAppInstalled) {
            listener?.onError(NOT_INSTALLED)
            return
        }
        val req = SendMessageToWX.Req().apply {
            transaction = type + System.currentTimeMillis()
            this.message = message
            this.scene = scene
        }
        shareListener = listener
        if (!api.sendReq(req)) {
            shareListener = null
            listener?.onError("分享失败")
        }
    }

    private fun thumb(bitmap: Bitmap): ByteArray {
        val scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        return ByteArrayOutputStream().use {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, it)
            it.toByteArray()
        }
    }

    override fun onReq(req: BaseReq?) {
    }

    /**
     * WeChat's answer to the pending login, share or pay request.
     */
    override fun onResp(resp: BaseResp?) {
        resp ?: return
        val cancelled = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL
        val ok = resp.errCode == BaseResp.ErrCode.ERR_OK
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> loginListener?.also { loginListener = null }?.let {
                when {
                    ok -> it.onSuccess((resp as? SendAuth.Resp)?.code)
                    cancelled -> it.onCancel()
                    else -> it.onError(resp.errStr)
                }
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> shareListener?.also { shareListener = null }?.let {
                when {
                    ok -> it.onSuccess()
                    cancelled -> it.onCancel()
                    else -> it.onError(resp.errStr)
                }
            }
            ConstantsAPI.COMMAND_PAY_BY_WX -> payListener?.also { payListener = null }?.let {
                when {
                    ok -> it.onSuccess()
                    cancelled -> it.onCancel()
                    else -> it.onError(resp.errStr)
                }
            }
        }
    }
}
