/*
 * Hosts a WebView that either renders an html string from the intent or loads a url, with an
 * optional Referer header; the html extra wins when both are set. The WebViewClient keeps http(s)
 * pages inside the WebView, hands other schemes to the system and shows the error view on
 * main-frame failures. The WebChromeClient drives the progress bar. Back steps through web history
 * before finishing, and tapping the error view retries.
 */
package com.jm.qsy.ui.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.databinding.ActivityWebBinding
import com.jm.qsy.http.NetManager

/**
 * 网页：打开 url（可带 Referer），或直接显示一段 html（支付宝表单）。
 * 非 http(s) 链接（支付 App、dkqsy:// 回跳）交给系统打开。
 */
class WebActivity : BaseActivity<BaseViewModel, ActivityWebBinding>() {

    private val url: String? by intentExtras("url")
    private val title: String? by intentExtras("title")
    private val html: String? by intentExtras("html")
    /**
     * Neither companion starter puts this key in the intent, so it is non-null only when another
     * caller sets it.
     */
    private val httpReferer: String? by intentExtras("httpReferer")

    override fun layoutId() = R.layout.activity_web

    override fun initData() {}

    override fun initView() {
        setToolbarTitle(title)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                // Returning false lets the WebView load http and https itself. Every other scheme
                // returns true below, so the WebView never tries to load it.
                if (uri.scheme == "http" || uri.scheme == "https") return false
                try {
                    // When no app handles the scheme, the exception is ignored and the current
                    // page stays as it is.
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (_: ActivityNotFoundException) {
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Hiding the error view on every page start keeps an earlier failure from covering
                // the new page.
                binding.error.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // 只有主页面加载失败才显示错误页
                if (request.isForMainFrame) binding.error.visibility = View.VISIBLE
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar hides at 100 and shows again on the next progress value below 100.
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        load()
    }

    private fun load() {
        val page = html
        if (!page.isNullOrEmpty()) {
            // Returning here means url and httpReferer are ignored whenever html is non-empty.
            binding.webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
            return
        }
        // A null url returns early, leaving the WebView with nothing loaded.
        val link = pageUrl(url ?: return)
        val referer = httpReferer
        if (referer.isNullOrEmpty()) {
            binding.webView.loadUrl(link)
        } else {
            binding.webView.loadUrl(link, mapOf("Referer" to referer))
        }
    }

    /** 占位主机（*.example）的页面由 [NetManager.BASE_URL] 的主机提供（未设置时原样） */
    private fun pageUrl(link: String): String {
        val uri = Uri.parse(link)
        // The link is rewritten only when BASE_URL is non-empty and the host ends with ".example".
        // A null host fails the check, so the link is returned unchanged.
        if (NetManager.BASE_URL.isEmpty() || uri.host?.endsWith(".example") != true) return link
        val base = Uri.parse(NetManager.BASE_URL)
        // Only the scheme and authority come from BASE_URL. The path, query and fragment of the
        // link are kept, and any path in BASE_URL is dropped.
        return uri.buildUpon().scheme(base.scheme).encodedAuthority(base.encodedAuthority).build().toString()
    }

    override fun initListener() {
        binding.error.setSingleClick {
            binding.error.visibility = View.GONE
            // An empty WebView url means nothing has been loaded yet, so load() starts over from
            // the intent extras; otherwise the current page is reloaded.
            if (binding.webView.url.isNullOrEmpty()) load() else binding.webView.reload()
        }
        // 返回键先在网页内后退
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
            }
        })
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {

        fun startTo(context: Context?, url: String?, title: String?) {
            // A null context does nothing. This starter never sets the html or httpReferer extras.
            context?.navigateTo(WebActivity::class.java, "url" to url, "title" to title)
        }

        /**
         * The html extra set here takes priority over url in load().
         */
        fun startWithHtml(context: Context, html: String, title: String?) {
            context.navigateTo(WebActivity::class.java, "html" to html, "title" to title)
        }
    }
}
