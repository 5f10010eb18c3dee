/*
 * Robolectric tests of the in-app web page. One sends a site link with no native page through the
 * router and checks that the web view loads it. The other shows the share dialog and recreates the
 * activity. It then checks that the restored dialog still copies its link to the clipboard.
 */
package com.priritia.hybrid

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.obnotro.base.router.ObnotroRouter
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.hybrid.activity.WebViewActivity
import com.priritia.hybrid.dialog.SupportShareDialog
import com.priritia.hybrid.web.HybridWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Web container: a site link no native page takes is routed to the web container, which
 * loads it.
 */
@RunWith(StartRunner::class)
class WebPageTest {

    @Test
    fun siteLinkWithoutNativePageOpensInTheWebContainer() {
        val link = "https://www.obnotro.cn/events/summer-sale"
        // No native page takes the link, so the router gives it to the web container.
        val routed = ObnotroRouter.handleUrl(link)!!
        // The routed data params carry the link into the activity's intent on the next line.
        assertEquals("/appui/hybrid/HybridWebActivity", routed.routingPath)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtras(routed.dataParams)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ScreenDump.write(page)
        val web = page.findViewById<HybridWebView>(R.id.web_view).webView
        val loaded = shadowOf(web as WebView).lastLoadedUrl
        // startsWith rather than equals lets a loaded URL that extends the link, for example with
        // added parameters, still pass. The actual URL is the failure message.
        assertTrue(loaded, loaded.startsWith(link))
    }

    @Test
    fun shareSheetKeepsItsLinkWhenThePageIsRecreated() {
        val link = "https://www.obnotro.cn/events/summer-sale"
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, Intent()).setup()
        SupportShareDialog("Summer sale", "Games on sale", link).show(controller.get().supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys and rebuilds the activity. The dialog found next is therefore the
        // one the fragment manager restored, not the instance shown above.
        val page = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = page.supportFragmentManager.findFragmentByTag("share")!!
        // Copying from the restored dialog shows its link survived the recreation.
        restored.requireView().findViewById<android.view.View>(R.id.copy_link).performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
