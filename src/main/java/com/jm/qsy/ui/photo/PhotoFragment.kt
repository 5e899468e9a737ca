/*
 * Hosts a WebView that opens a configured start page and, depending on whether the configured p1
 * or p2 page is showing, injects configured scripts into it. Page changes reach withUrlLoadJs
 * through doUpdateVisitedHistory, and onProgressChanged repeats the same check when a load reaches
 * 100. On p2, a repeating job held in timeJob keeps re-injecting p2js; startTime and stopTime are
 * the only code that changes it. File-chooser requests wait in uploadMessageAboveL until
 * onActivityResult answers them, and onReceiveEvent saves base64 image data delivered as an
 * "h5SaveFile" event.
 */
package com.jm.qsy.ui.photo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseFragment
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.debugLog
import com.common.frame.extension.setSingleClick
import com.common.frame.extension.tryCatch
import com.common.frame.listener.BindEventListener
import com.common.frame.utils.BitmapUtil
import com.common.frame.utils.NetworkUtil
import com.common.frame.utils.TimeUtil
import com.hjq.toast.ToastUtils
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.showVideoTeachDialog
import com.jm.qsy.databinding.FragmentPhotoBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.manager.PermissionManager
import com.jm.qsy.util.AndroidXunJS
import com.jm.qsy.widget.VideoTeachDialog
import kotlinx.coroutines.Job

@BindEventListener
class PhotoFragment : BaseFragment<BaseViewModel, FragmentPhotoBinding>() {
    /**
     * Pending file-chooser callback, held from onShowFileChooser until the activity result
     * arrives. It is set to null once answered, so a later result finds nothing and is ignored.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    private val FILE_CHOOSER_RESULT_CODE = 10000

    override fun layoutId() = R.layout.fragment_photo

    /**
     * Job that repeatedly re-injects p2js; it is null whenever no repeat is running.
     */
    private var timeJob: Job? = null
    private fun downloadByBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Keeps the WebView and the error view in step with load outcomes, runs the URL-based
     * injection on history updates, and sends non-http schemes to other apps.
     */
    var webClient = object : WebViewClient() {
        // Runs on each history update, so URL matching also happens for navigations that do not
        // start a fresh page load.
        override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
            withUrlLoadJs(view, url)
            super.doUpdateVisitedHistory(view, url, isReload)
        }


        // Set by onReceivedError and read by the next onPageFinished, because onPageFinished still
        // fires after a failed load and would otherwise show the WebView again.
        private var loadFailed = false

        override fun onPageFinished(view: WebView, url: String) {
            // The flag is reset here so that the next good load can show the page again.
            if (!NetworkUtil.isConnected() || loadFailed) {
                loadFailed = false
                showErrorPage()
                return
            }

            binding.error.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            loadFailed = true
            showErrorPage()
        }

        // Any scheme not starting with "http" (which also covers https) is handed to another app.
        // Clearing component and selector means the intent resolves only through its data and
        // BROWSABLE category. If no app accepts it, the exception is logged and the default
        // handling decides.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            if (!url.startsWith("http")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }


    /**
     * js is a script URL, not code. The javascript: URL builds a script element whose src is that
     * value and appends it to head, or to documentElement when there is no head, so the page
     * fetches and runs it.
     */
    internal fun loadJs(webView: WebView, js: String?) {
        js?.debugLog("PhotoFragment：js")
        val js = ("javascript:"
                + ("(function() {\n" +
                "                 var temp = document.createElement('script');\n" +
                "                        temp.setAttribute('type', 'text/javascript');\n" +
                "                         temp.src = '"
                +
                "${js}" + "';" +
                        " (document.head || document.documentElement).appendChild(temp)\n" +
                        "                            })()"))

        webView.loadUrl(js)
    }

    /**
     * Turns the picker result into the Uri array the WebView wants. A single pick sets dataString
     * and gives a one-element array; a multi-pick with no dataString gives the clip items in
     * order. Cancelling, or a null intent, gives null.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return

        val uris = when {
            resultCode == Activity.RESULT_OK && intent != null -> {
                var result: Array<Uri>? = null
                val dataString = intent.dataString
                val clipData = intent.clipData
                val clipList = ArrayList<Uri>()
                clipData?.let { data ->
                    (0 until data.itemCount).forEach {
                        val path = data.getItemAt(it).uri
                        clipList.add(path)
                    }
                }
                // When both are present, dataString wins and clipData is dropped.
                if (dataString != null) {
                    result = arrayOf(Uri.parse(dataString))
                } else {
                    result = clipList.toTypedArray()
                }
                result
            }
            else -> null
        }

        // Passing null here on cancel is how the WebView learns that no file was chosen.
        uploadMessageAboveL?.onReceiveValue(uris)
        uploadMessageAboveL = null
    }

    /**
     * Asks the system chooser for any image; the result comes back through onActivityResult with
     * FILE_CHOOSER_RESULT_CODE.
     */
    private fun openImageChooserActivity() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
        MyApp.canShowSplashAd = false
    }

    private fun setUpView() {
        // Exposes AndroidXunJS to page scripts as window.App; the blob download script below calls
        // App.getBase64FromBlobData.
        binding.webView.addJavascriptInterface(AndroidXunJS(), "App")
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Uses a cached copy whenever one exists, even a stale one, and goes to the network only
        // otherwise.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.webViewClient = webClient
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                    // originalUrl is the URL the load began with, before any redirects, so p1 and
                    // p2 are matched on their configured addresses.
                    val originalUrl = view.originalUrl
                    if (originalUrl ==appInfo.dataDictionary.photoconfig?.p1){
                        loadJs(view, appInfo.dataDictionary.photoconfig?.p1js)
                        binding.clBtn.visibility = View.INVISIBLE
                        // When p1 or p2 finishes loading, the repeat started by withUrlLoadJs is
                        // stopped, so p2js repeats only while the page is still loading.
                        stopTime()
                    }else if (originalUrl == appInfo.dataDictionary.photoconfig?.p2){
                        // showVideoTeachDialog is shared with withUrlLoadJs, so whichever path
                        // reaches p2 first shows the dialog, and only while the flag is false.
                        if (!showVideoTeachDialog) {
                            showVideoTeachDialog = true
                            VideoTeachDialog()
                                .show(this@PhotoFragment, "VideoTeachDialog")
                        }
                        "p2加载100".debugLog()
                        binding.clBtn.visibility = View.VISIBLE
                        loadJs(view, appInfo.dataDictionary.photoconfig?.p2js)
                        stopTime()

                    }
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                }
            }

            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true means this fragment now owns the callback and must answer it in
                // onActivityResultAboveL.
                uploadMessageAboveL = filePathCallback
                openImageChooserActivity()
                return true
            }
        }

        // Blob URLs cannot be opened outside the page, so page script reads them instead; every
        // other URL is opened in a browser.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            if (url.startsWith("blob")) {
                // blob 链接用 XHR 读成 base64，再交给 App.getBase64FromBlobData 保存
                PermissionManager.requireStorePermission("下载图片"){
                    // The script runs only inside the permission callback. It fetches the blob in
                    // the page's own context, converts it to a data URL, and passes that to the
                    // App bridge.
                    binding.webView.loadUrl("javascript: var xhr = new XMLHttpRequest();" +
                            "xhr.open('GET', '" + url + "', true);" +
                            "xhr.responseType = 'blob';" +
                            "xhr.onload = function(e) {" +
                            "    if (this.status == 200) {" +
                            "        var blobFile = this.response;" +
                            "        var reader = new FileReader();" +
                            "        reader.readAsDataURL(blobFile);" +
                            "        reader.onloadend = function() {" +
                            "            base64data = reader.result;" +
                            "            App.getBase64FromBlobData(base64data);" +
                            "        }" +
                            "    }" +
                            "};" +
                            "xhr.send();"
                    )
                }
            } else {
                downloadByBrowser(url)
            }
        }
    }

    private fun showErrorPage() {
        binding.webView.visibility = View.GONE
        binding.error.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data)
        }
    }

    /**
     * stopTime runs first so at most one repeat job exists. The job runs in lifecycleScope, so it
     * ends with the fragment's lifecycle at the latest.
     */
    private fun startTime() {
        stopTime()
        timeJob = TimeUtil.interval(2000, onTick = {
            "loadP2Js".debugLog()
            loadJs(binding.webView, appInfo.dataDictionary.photoconfig?.p2js)
        }, scope = lifecycleScope)
    }

    private fun stopTime() {
        timeJob?.cancel()
        timeJob = null
    }

    /**
     * On p1, the repeat stops before p1js is injected and the button is hidden. On p2, the
     * one-time dialog is shown, the button is made visible, and p2js is injected and then
     * scheduled to repeat.
     */
    private fun withUrlLoadJs(webView: WebView, url: String?) {
        url?.debugLog("PhotoFragment：url")
        if (url==appInfo.dataDictionary.photoconfig?.p1){
            stopTime()
            loadJs(webView, appInfo.dataDictionary.photoconfig?.p1js)
            binding.clBtn.visibility = View.INVISIBLE
        }else if(url == appInfo.dataDictionary.photoconfig?.p2){
            if (!showVideoTeachDialog) {
                showVideoTeachDialog = true
                VideoTeachDialog()
                    .show(this@PhotoFragment, "VideoTeachDialog")
            }
            binding.clBtn.visibility = View.VISIBLE
            loadJs(webView, appInfo.dataDictionary.photoconfig?.p2js)
            startTime()

        }
    }


    override fun initData() {
        // When photoconfig or p1 is null, an empty URL is loaded.
        binding.webView.loadUrl(appInfo.dataDictionary.photoconfig?.p1 ?: "")
    }

    override fun initListener() {
        binding.tvHome.setSingleClick {
            binding.webView.loadUrl(appInfo.dataDictionary.photoconfig?.p1 ?: "")
        }
        // Each configured download script is injected in list order. A script whose text contains
        // "click3" is also injected again on every countDown tick; those countdown jobs are not
        // kept, so stopTime does not cancel them.
        binding.tvDownload.setSingleClick { //点击立即下载
            NetManager.save("点击图片去水印-立即下载")
            //点击保存
            appInfo.dataDictionary.photoconfig?.downloadJsList?.forEach { js ->
                loadJs(binding.webView, js)
                if (js.contains("click3")) {
                    TimeUtil.countDown(2, onTick = {
                        loadJs(binding.webView, js)
                    }, scope = lifecycleScope)
                }
            }
        }
        binding.tvTutorial.setSingleClick {
            VideoTeachDialog().show(this@PhotoFragment)
        }
        // Tapping the error view retries from the start page.
        binding.error.setSingleClick {
            binding.webView.loadUrl(appInfo.dataDictionary.photoconfig?.p1?: "")
        }
    }

    override fun initView() {
        // FLAG_SECURE blocks screenshots and screen recording of the whole activity window, and it
        // is not cleared here.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setUpView()
    }

    override fun onReceiveEvent(msg: MessageEvent) {
        when(msg.code) {
            "h5SaveFile" -> {
                // Expects a data URL such as data:image/png;base64,payload; split(",")[1] keeps
                // the base64 part after the comma.
                val imageBase64 = msg.data as String
                tryCatch {
                    val bitmap = BitmapUtil.base64ToBitmap(imageBase64.split(",")[1])
                    // If decoding gives a null bitmap, nothing is saved and no toast is shown.
                    bitmap?.let {
                        val flag = BitmapUtil.saveBitmapTofile(it)
                        if (flag) {
                            ToastUtils.show("下载成功")
                        } else {
                            ToastUtils.show("下载失败")
                        }
                    }
                }
            }
        }
    }
}
