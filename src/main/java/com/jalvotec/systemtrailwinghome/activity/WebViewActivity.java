/*
 * Web page launched by start for a result with request code 2, carrying a URL and a JSON string in
 * the extras. onCreate configures the WebView, clears cookies on API 21 and above, and registers a
 * PayPalJavascript object built from that JSON under the name jsCallAndroid for page scripts. It
 * then loads the URL, or a fixed fallback address when the URL is empty. onResume and onPause
 * forward to the WebView, and onDestroy calls destroyWebView, which tears the view down and sets
 * mWebView to null so later lifecycle calls skip it.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.PayPalJavascript;

import timber.log.Timber;

public class WebViewActivity extends BaseActivity {
	private static final String TAG = "WebViewActivity";

	/**
	 * 打开webView页面
	 * @param activity 上下文
	 * @param url 网址
	 */
	public static void start(Activity activity, String url, String json) {
		final Intent intent = new Intent(activity, WebViewActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("json", json);
		intent.putExtras(bundle);
		// Request code 2 lets the calling activity recognise this screen's result in its
		// onActivityResult.
		activity.startActivityForResult(intent, 2);
	}

	private WebView mWebView;

	// 使用说明URL
	private String url;
	private String json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_webview);
		final Bundle bundle = this.getIntent().getExtras();
		url = bundle.getString("url");
		// Reads the same extras bundle that start filled, so this equals bundle.getString("json").
		json = this.getIntent().getStringExtra("json");
		mWebView = (WebView) findViewById(R.id.webView_instruction);
		initTop();
		final WebSettings webSettings = mWebView.getSettings();

		//如果访问的页面中要与Javascript交互，则Webview必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);

		//设置自适应屏幕，两者合用
		webSettings.setLoadWithOverviewMode(true); //  缩放至屏幕的大小
		webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小

		// 8 * 1024 * 1024 = 8388608 bytes, an 8 MB limit for the application cache.
		webSettings.setAppCacheMaxSize(8*1024*1024);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		// LOAD_NO_CACHE makes page loads go to the network instead of using cached responses.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		//允许网页使用GPS
		webSettings.setGeolocationEnabled(true);
		webSettings.setDatabaseEnabled(true);
		//允许js
		webSettings.setJavaScriptEnabled(true);
		//允许js打开新窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		//若上面是false，则该WebView不存储DOM
		webSettings.setDatabaseEnabled(true);
		//启用应用缓存API
		webSettings.setAppCacheEnabled(true);//应用可以有缓存
		webSettings.setAllowFileAccess(true);//可以读取文件缓存(manifest生效)
		//自适应分辨率
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		if (Build.VERSION.SDK_INT >= 21) {
			//允许https页面加载http内容
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		// Third-party cookies are accepted for this view, and existing cookies are cleared so each
		// opening starts without earlier session cookies.
		if (Build.VERSION.SDK_INT >= 21) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
			CookieManager.getInstance().removeAllCookie();
			CookieManager.getInstance().removeSessionCookie();
			CookieManager.getInstance().removeExpiredCookie();
		}

		Timber.tag("webdebug").d("11111111:"+json);
		//添加js交互接口类，并起别名为 "jsCallAndroid"
		mWebView.addJavascriptInterface(new PayPalJavascript(WebViewActivity.this,json), "jsCallAndroid");

		// This client only logs the page title and load progress; it does not change loading.
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				Timber.tag(" paypal网页：").d("onReceivedTitle: "+new Gson().toJson(title));
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				Log.d("webdebug", "onProgressChanged: "+newProgress);
				super.onProgressChanged(view, newProgress);
			}
		});

		// A hardware layer is used while a page loads and removed again in onPageFinished.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				//要求html5硬件加速
				view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				view.setLayerType(View.LAYER_TYPE_NONE, null);
				super.onPageFinished(view, url);
				Timber.tag(" paypal网页：").d("onPageFinished: "+new Gson().toJson(url));
			}

			// Loading every navigation in this same WebView keeps the jsCallAndroid interface
			// available to the pages it leads to.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Timber.tag(" paypal网页：").d("shouldOverrideUrlLoading,url: "+new Gson().toJson(url));
				view.loadUrl(url);
				return true;
			}
		});
		// TextUtils.isEmpty covers both a null and an empty url.
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		} else {
			mWebView.loadUrl("http://www.vendor.example");
		}
	}

	private void initTop() {
		getTitleBar2();
	}

	@Override
	protected void onDestroy() {
		// The WebView is torn down before the superclass finishes destroying the activity.
		destroyWebView();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mWebView!=null) {
			mWebView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mWebView!=null) {
			mWebView.onPause();
		}
	}

	/**
	 * 清除WebView缓存
	 */
	public void destroyWebView() {

		//清理资源

		if(mWebView!=null){
			// JavaScript is turned off and history, cache and content are cleared before destroy;
			// after destroy the view is only detached from its parent and dropped.
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.removeAllViews();
			mWebView.clearHistory();
			mWebView.clearCache(true);
			mWebView.loadUrl("about:blank");
			mWebView.freeMemory();
			mWebView.destroy();

			// CookieManager is a process-wide singleton, so these calls clear cookies for every
			// WebView in the app, not only this one.
			CookieManager.getInstance().removeAllCookie();
			CookieManager.getInstance().removeSessionCookie();
			CookieManager.getInstance().removeExpiredCookie();

			//父布局移除子view
			ViewGroup parent = (ViewGroup) (mWebView.getParent());
			if(parent!=null){
				parent.removeView(mWebView);
			}
			//释放资源
			mWebView = null;
		}


	}

}
