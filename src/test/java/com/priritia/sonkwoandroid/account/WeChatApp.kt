package com.priritia.sonkwoandroid.account

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.tencent.mm.opensdk.channel.a.a as MessageChecksum

/** Test helper: the WeChat app on the phone, as the served WeChat open SDK meets it. */
object WeChatApp {

    private const val PACKAGE = "com.tencent.mm"

    /** WeChat installed, signed with the certificate the SDK checks for. */
    fun install() {
        // Read by reflection from the SDK, so the package carries exactly the signature the SDK
        // compares against.
        val certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            signatures = arrayOf(Signature(certificate))
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
    }

    /** WeChat's answer [resp], as WeChat starts the app's entry page with it. */
    fun answer(resp: BaseResp): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The checksum below is computed from this content, the SDK version and the package, the
        // same three values put in the extras, so they must stay in step.
        val content = "weixin://sendresp"
        val version = com.tencent.mm.opensdk.constants.Build.SDK_INT
        // The answer goes to the app's package plus .wxapi.WXEntryActivity.
        return Intent().setClassName(app.packageName, app.packageName + ".wxapi.WXEntryActivity")
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", PACKAGE)
            .putExtra("_mmessage_checksum", MessageChecksum.a(content, version, PACKAGE))
    }
}
