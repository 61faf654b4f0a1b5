/*
 * Base for the older screens. onCreate stores the context and inflater and records the screen size
 * in static fields. setAbContentView stacks the lazily built title bar above a layout. A lazily
 * created loading dialog is shown and hidden through showLoading and hideLoading, and it is hidden
 * on destroy.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ab.view.CustomTitleBar;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;

/**
 * 旧界面的基类：标题栏+内容布局、加载框、屏幕尺寸
 */
public class BaseActivity extends AppCompatActivity {
    // 屏幕宽高（像素）
    public static int Width;
    /**
     * Both are static, so each activity's onCreate overwrites them with the current display
     * metrics and any class can read them.
     */
    public static int Height;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected CommonDialog commonDialog;
    private CustomTitleBar titleBar;
    private CommonLoaddingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Width = dm.widthPixels;
        Height = dm.heightPixels;
    }

    //标题栏在上、布局在下作为界面内容
    public void setAbContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Added first so it stays on top; getTitleBar2 creates the bar here if a subclass hasn't
        // asked for it yet.
        root.addView(getTitleBar2(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot true places the inflated layout under the title bar inside root, so
        // subclasses find their views with findViewById afterwards.
        mInflater.inflate(layoutResID, root, true);
        setContentView(root);
    }

    /**
     * Created once on the first call, so a subclass that sets the title before setAbContentView
     * configures the same bar that is added later.
     */
    public CustomTitleBar getTitleBar2() {
        if (titleBar == null) {
            titleBar = new CustomTitleBar(this);
            titleBar.getIvBack().setImageResource(R.drawable.btn_nav_back);
        }
        return titleBar;
    }

    /**
     * Returns the same bar as getTitleBar2.
     */
    public CustomTitleBar getTitleBar() {
        return getTitleBar2();
    }

    public void showLoading() {
        // Creates the dialog on first use; hideLoading does nothing if it was never created.
        if (loadingDialog == null) loadingDialog = new CommonLoaddingDialog(this);
        loadingDialog.showDailog();
    }

    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.hideDailog();
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog before the window goes away.
        hideLoading();
        super.onDestroy();
    }
}
