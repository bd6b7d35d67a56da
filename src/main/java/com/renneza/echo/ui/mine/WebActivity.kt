/*
 * Opens a web page inside the app: startActivity packs a title and a URL into a Bundle under
 * AppExtra keys, and initView reads both back from the intent. It sets the centered title from the
 * first and loads the second in a WebView with JavaScript enabled.
 */
package com.renneza.echo.ui.mine

import android.app.Activity
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import butterknife.BindView

import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.ActivityUtils

class WebActivity : BaseActivity() {

    companion object {
        fun startActivity(activity: Activity, title: String, url: String) {
            val bundle = Bundle()
            bundle.putString(AppExtra.EXTRA_WEB_TITLE, title)
            bundle.putString(AppExtra.EXTRA_WEB_URL, url)
            ActivityUtils.startActivity(activity, WebActivity::class.java, bundle)
        }
    }

    @BindView(R.id.webview)
    lateinit var mWebView: WebView

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra(AppExtra.EXTRA_WEB_TITLE)
        val url = intent.getStringExtra(AppExtra.EXTRA_WEB_URL)

        setCenterTitle(title)
        val webSetting = mWebView.settings
        webSetting?.let {
            webSetting.javaScriptEnabled = true
        }
        // A default WebViewClient makes links load inside this WebView instead of opening another
        // app.
        mWebView.webViewClient = WebViewClient()
        mWebView.webChromeClient = WebChromeClient()
        mWebView.loadUrl(url)
    }
}
