/*
 * Shows a web page full screen. start puts the URL, and optionally a title string resource id,
 * into the intent; onCreate reads them back, sets the title and loads the URL, or a fixed fallback
 * address when the URL is null or empty.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotec.systemtrailwinghome.R;

import timber.log.Timber;

public class UserAgreeActivity extends BaseActivity {
	private static final String TAG = "UserAgreeActivity";

	/**
	 * 打开webView页面
	 * @param context 上下文
	 * @param url 网址
	 */
	public static void start(Context context, String url) {
		final Intent intent = new Intent(context, UserAgreeActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	/**
	 * 打开webView页面
	 * @param context 上下文
	 * @param url 网址
	 * @param resId 页面标题
	 */
	public static void start(Context context, String url, int resId) {
		final Intent intent = new Intent(context, UserAgreeActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", resId);
		context.startActivity(intent);
	}

	private WebView mWebView;

	// 使用说明URL
	private String url;

	/**
	 * Title string resource id; 0 when the one-argument start was used, because getInt returns 0
	 * for a missing key.
	 */
	private int title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_webview);
		mContext = this;
		// Both start methods put the url extra, so the bundle exists when the screen is opened
		// through them.
		Bundle bundle = this.getIntent().getExtras();
		url = bundle.getString("url");
		title = bundle.getInt("title");
		initTop();
		mWebView = (WebView) findViewById(R.id.webView_instruction);

		Timber.d("当前打开的Url为：" + url);
		if (url != null && !"".equals(url)) {
			mWebView.loadUrl(url);
		} else {
			mWebView.loadUrl("http://www.vendor.example");
		}
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBlockNetworkImage(false);
		// Returning true after loadUrl keeps every followed link inside this WebView instead of
		// handing it to another app.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	private void initTop() {
		try {
			// title is 0 when no resId was passed; any exception from setting it is printed and
			// the screen still opens.
			getTitleBar2().setTitleText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
