package com.priritia.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.obnotro.library_common.databinding.WebActivityBinding

/**
 * Shows a page of rich text (or a url) in a web view under a title bar with back and refresh.
 */
class WebActivity : AppCompatActivity() {

    private lateinit var binding: WebActivityBinding
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val content = intent.getStringExtra(KEY_CONTENT) ?: ""
        val isUrl = intent.getBooleanExtra(KEY_IS_URL, false)
        binding.webTitle.text = intent.getStringExtra(KEY_TITLE) ?: ""
        binding.navBar.visibility = if (intent.getBooleanExtra(KEY_SHOW_TITLE, true)) View.VISIBLE else View.GONE
        binding.webBack.setOnClickListener { finish() }
        val web = WebView(this)
        binding.webContainer.addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView = web
        binding.webRefresh.setOnClickListener { web.reload() }
        if (isUrl) {
            web.loadUrl(content)
        } else {
            web.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        }
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_CONTENT = "web_content"
        private const val KEY_TITLE = "web_title"
        private const val KEY_IS_URL = "web_is_url"
        private const val KEY_SHOW_TITLE = "web_show_title"

        /**
         * @param content html text, or a url when [isUrl] is true
         */
        @JvmStatic
        fun launch(context: Context, content: String?, title: String?, isUrl: Boolean, showTitle: Boolean) {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(KEY_CONTENT, content)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_IS_URL, isUrl)
                .putExtra(KEY_SHOW_TITLE, showTitle)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
