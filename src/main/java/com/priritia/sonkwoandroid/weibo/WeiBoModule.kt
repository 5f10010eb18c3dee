/*
 * Bridges the app to the Weibo SDK: it registers the app, reports whether the Weibo client is
 * installed, and sends text-and-image, image-only or web page shares. Everything lives in the
 * companion object, so all callers share one SDK handle and one message object. init must run
 * before any share, because every share goes through the handle it creates. Each share fills in a
 * WeiboMultiMessage and passes it to shareMessage with the caller's Activity. The instance methods
 * are the SDK's share-result callback, and they only show a toast.
 */
package com.priritia.sonkwoandroid.weibo

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import com.facebook.react.bridge.Promise
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainApplication
import com.priritia.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID

/**
 * The three overrides only show a toast on the application context: success, failure or cancel. No
 * result goes back to the caller, and the error detail in onError is dropped.
 */
class WeiBoModule: WbShareCallback {

    override fun onComplete() {
        ToastUtil.showToast(mContext,"分享成功")
    }

    override fun onError(error: UiError?) {
        ToastUtil.showToast(mContext,"分享失败")
    }

    override fun onCancel() {
        ToastUtil.showToast(mContext,"分享取消")
    }

    companion object {

        private val mPromise: Promise? = null

        private var mWBAPI:IWBAPI? = null

        /**
         * This is evaluated once, when the companion object is first used. It throws a
         * NullPointerException if MainApplication.getInstance() still returns null at that point,
         * which includes calls to init or isInstallWeiBo.
         */
        val mContext = MainApplication.getInstance()!!

        /**
         * This is overwritten by each initAppId call and holds the manifest value as a string.
         * Until then it keeps its initial value.
         */
        private var appId = ""

        private const val RCTWBShareText = "title"

        private const val RCTWBShareImageUrl = "imageUrl"

        private const val SCOPE = "all"

        private const val REDIRECT_URI = "https://api.weibo.com/oauth2/default.html"

        private const val RCTWBEventName = "Weibo_Resp"

        /**
         * One message object is shared by every share call. Each call sets its own fields and the
         * image-only share also clears the text and web page; any other field set by an earlier
         * call stays set until it is overwritten.
         */
        private val weiboMultiMessage = WeiboMultiMessage()

        /**
         * Builds the auth info from the manifest app id and creates the SDK handle that every
         * share uses. The init success and failure callbacks are empty, so a failed registration
         * goes unnoticed here.
         */
        fun init(context: Context){

            val authInfo = AuthInfo(context, initAppId(), REDIRECT_URI, SCOPE)

            mWBAPI = WBAPIFactory.createWBAPI(context)

            mWBAPI?.registerApp(context, authInfo, object : SdkListener {
                override fun onInitSuccess() {}
                override fun onInitFailure(e: Exception?) {}
            })

        }

        /**
         * Reads the app id from the WB_APPID meta-data in the application's manifest entry,
         * turning a number or a string into text with toString. It throws Error when the package
         * lookup fails or the key is absent, so a misconfigured manifest stops init rather than
         * registering with a wrong id.
         */
        private fun initAppId(): String {

            val ai: ApplicationInfo?
            try {
                ai = mContext.packageManager
                    .getApplicationInfo(mContext.packageName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                throw Error(e)
            }

            ai?.let {
                 if (it.metaData.containsKey("WB_APPID")) {
                    val appIdObj = it.metaData.get("WB_APPID")
                    appId = appIdObj.toString()

                } else {
                    throw Error("meta-data WB_APPID not found in AndroidManifest.xml")
                }

            }


            return appId
        }

        /**
         * Returns false before init has created the handle, whether or not Weibo is installed.
         */
        fun isInstallWeiBo(): Boolean {

            return mWBAPI?.isWBAppInstalled ?: false

        }

        fun doWeiBoShareTextAndImg(thumbBmp: Bitmap?, content: String,url:String,activity: Activity) {

            // The link is appended after a space and spanned from its first occurrence to the end.
            // For example, content "Hi" and url "u" give "Hi u", with the span covering 3..4.
            val text = "$content $url"
            val textString = SpannableString(text)
            val span = URLSpan(url)
            textString.setSpan(span, textString.indexOf(url),text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val textView = TextView(activity)
            textView.text = textString
            textView.movementMethod = LinkMovementMethod.getInstance()

            val textObject = TextObject()
            textObject.text= textView.text.toString()


            val imageObject = ImageObject()

            // Falls back to the launcher icon when no thumbnail is given, so this share always
            // carries an image.
            thumbBmp?.let{

                imageObject.setImageData(it)

            }?: run{

                val drawable =  activity.resources?.getDrawable(
                    R.mipmap.ic_launcher,
                    null)

                // If the icon can't be turned into a bitmap, the method returns here and nothing
                // is shared.
                drawableToBitmap(drawable)?.let { imageObject.setImageData(it) } ?: return

            }


            weiboMultiMessage.imageObject = imageObject
            weiboMultiMessage.textObject = textObject

            // The safe call means that before init this share silently does nothing, unlike the
            // image-only and web shares.
            mWBAPI?.shareMessage(activity,weiboMultiMessage,true)

        }

        /**
         * Sends only an image by clearing the text and media fields left by earlier calls on the
         * shared message.
         */
        fun doWeiBoShareImg(bitmap: Bitmap?, activity: Activity) {

            val imageObject = ImageObject()
            imageObject.setImageData(bitmap)
            weiboMultiMessage.imageObject = imageObject
            weiboMultiMessage.textObject = null
            weiboMultiMessage.mediaObject = null
            // This throws if init has not been called.
            mWBAPI!!.shareMessage(activity,weiboMultiMessage,true)

        }

        /**
         * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap and returns that
         * bitmap. It returns null only for a null drawable.
         */
        fun drawableToBitmap(drawable: Drawable?):Bitmap?{

            if (drawable == null){return null}

            val width = drawable.intrinsicWidth

            val height = drawable.intrinsicHeight

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)

            drawable.setBounds(0, 0, width, height)

            drawable.draw(canvas)

            return bitmap

        }

        fun doWeiBoShareWeb(
            title: String, description: String,
            bitmap: Bitmap, url: String, defaultText: String,
            activity: Activity
        ) {

            val mediaObject = WebpageObject()
            // A fresh random id is generated for every call, so two shares of the same page never
            // carry the same identify value.
            mediaObject.identify = UUID.randomUUID().toString()
            mediaObject.title = title
            mediaObject.description = description

            // 将 Bitmap 压缩为 JPEG 作为网页对象的缩略图
            val stream = ByteArrayOutputStream()
            // If compression throws, thumbData is simply left unset and the share still goes
            // ahead. The stream is closed either way.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
                mediaObject.thumbData = stream.toByteArray()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            mediaObject.actionUrl = url
            mediaObject.defaultText = defaultText

            weiboMultiMessage.mediaObject = mediaObject

            // This throws if init has not been called. The text and image objects set by earlier
            // shares are still on the message.
            mWBAPI!!.shareMessage(activity,weiboMultiMessage,true)

        }

    }

}
