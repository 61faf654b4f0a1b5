/*
 * Shows a fixed web page in a WebView when the SIM is in arrears, and passes the content bean from
 * the intent extras to that page through a JavaScript bridge. onCreate reads the extras, sets up
 * the title bar, then builds the WebView in code and adds it to the layout container. onDestroy
 * tears the WebView down through destroyWebView.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.FirstActivateBean;
import com.jalvotec.systemtrailwinghome.http.JsInterface;

/**
 * 欠费的时候，显示欠费web
 *
 */
public class SimArrearageWebViewActivity extends BaseActivity {
    private static final String TAG = "SimArrearageWebView";
    private WebView mWebView;
    private FirstActivateBean.ContentBean contentBean;
    private int title;
    private LinearLayout llweb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sim_arrearage_web_view);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the intent carries no extras, both fields keep their defaults (a null bean and
            // a zero title), and the bean is handed to the JavaScript bridge as it is.
            contentBean = (FirstActivateBean.ContentBean) bundle.getSerializable("msg");
            title = bundle.getInt("title");
        }
        initTop();
        initWebView();
    }

    private void initWebView() {
        llweb = (LinearLayout) findViewById(R.id.ll_web);

        // The WebView is created in code from the application context rather than inflated from
        // the layout, so destroyWebView must detach it from its container before destroying it.
        mWebView = new WebView(mContext.getApplicationContext());
        mWebView.setBackgroundColor(getResources().getColor(R.color.color_black));
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        llweb.addView(mWebView, 0);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        JsInterface jsInterface = new JsInterface(contentBean);
        // Page scripts reach the bridge as the global object named Android, which works only
        // because JavaScript was enabled just above.
        mWebView.addJavascriptInterface(jsInterface, "Android");
        //回调监听
        mWebView.setWebViewClient(new WebViewClient());
        //加载客户端
        mWebView.setWebChromeClient(new WebChromeClient());
        String url = "https://www.vendor.example/m2m-android-charge-desc.html";
        mWebView.loadUrl(url);
    }

    private void initTop() {
        getTitleBar2();
    }

    @Override
    protected void onDestroy() {
        destroyWebView();
        super.onDestroy();
    }

    /**
     * The null check makes a second call after teardown do nothing. The view is removed from its
     * parent first, then its settings, history and cache are cleared before it is destroyed.
     */
    public void destroyWebView() {
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.removeAllViews();
            mWebView.clearHistory();
            mWebView.clearCache(true);

            // 最后通过loadUrl(“about:blank”)的方式直接将网页置空。
            mWebView.loadUrl("about:blank");

            mWebView.freeMemory();

            mWebView.destroy();
            llweb.removeAllViews();
            mWebView = null;
        }
    }
}
