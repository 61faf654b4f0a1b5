/*
 * Wraps an AlertDialog built from the tip_dialog layout, whose title and content TextViews are
 * filled by one of the creteDialog overloads. The calls must run in this order: creteDialog, then
 * optionally setPositiveOnClickListener or setNegativeOnClickListener, then showTipDialog. Each
 * creteDialog call starts a fresh builder, the button setters do nothing until a builder exists,
 * and showTipDialog creates the dialog from whatever the builder holds at that moment. The dialog
 * cannot be cancelled by back or by outside taps, so a button or hideTipDailog is needed to close
 * it.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

public class CommonDialog {
    private Context mContext;
    private AlertDialog tipDialog;
    private LayoutInflater inflater;
    TextView title;
    TextView content;
    AlertDialog.Builder tipBuild;

    public CommonDialog(Context context) {
        mContext = context;
    }

    private void initTipDailog() {
        tipBuild = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        tipBuild.setCancelable(false);
        View vv = LayoutInflater.from(mContext).inflate(R.layout.tip_dialog, null);
        title = vv.findViewById(R.id.title);
        content = vv.findViewById(R.id.content);
        tipBuild.setView(vv);
    }
   /**
    * Silently ignored when no creteDialog has built the builder yet, including when creteDialog
    * returned early on empty input.
    */
   public void setPositiveOnClickListener(int textId, DialogInterface.OnClickListener listener){
       if (tipBuild != null) {
           tipBuild.setPositiveButton(textId, listener);
       }
   }
    public void setNegativeOnClickListener(int textId, DialogInterface.OnClickListener listener){
        if (tipBuild != null) {
            tipBuild.setNegativeButton(textId, listener);
        }
    }
    public void creteDialog(String str) {
        // Empty text returns before anything is built, leaving the builder and views from any
        // earlier call in place.
        if ("".equals(str)) {
            return;
        }
        initTipDailog();
        // Single-text overloads hide the title so only the message shows.
        title.setVisibility(View.GONE);
        content.setText(str);
    }

    public void creteDialog(int resId) {
        if (resId == 0) {
            return;
        }
        initTipDailog();
        title.setVisibility(View.GONE);
        content.setText(resId);
    }

    public void creteDialog(int titre, int contentR) {
        // The title-and-content overloads return early only when both parts are empty; with either
        // part set, the dialog is built and the title shown.
        if (titre == 0 && contentR == 0) {
            return;
        }
        initTipDailog();
        title.setVisibility(View.VISIBLE);
        content.setText(contentR);
        title.setText(titre);
    }

    public void creteDialog(String titre, String contentR) {
        if ("".equals(titre) && "".equals(contentR)) {
            return;
        }
        initTipDailog();
        title.setVisibility(View.VISIBLE);
        content.setText(contentR);
        title.setText(titre);
    }

    public void creteDialog(int titre, String contentR) {
        if (titre == 0 && "".equals(contentR)) {
            return;
        }
        initTipDailog();
        title.setVisibility(View.VISIBLE);
        content.setText(contentR);
        title.setText(titre);
    }

    public void creteDialog(String titre, int contentR) {
        if ("".equals(titre) && contentR == 0) {
            return;
        }
        initTipDailog();
        title.setVisibility(View.VISIBLE);
        content.setText(contentR);
        title.setText(titre);
    }

    public void showTipDialog() {
        try {
            // Nothing is shown when both texts are empty; a null title, as before any creteDialog,
            // throws here and ends in the catch block instead.
            if ("".equals(title.getText().toString()) && "".equals(content.getText().toString())) {
                return;
            } else {
                // Any previously created dialog is dismissed and replaced, so repeated calls never
                // leave two dialogs from this object on screen.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    tipDialog = null;
                }
                // The dialog takes its buttons from the builder at this point; listeners added
                // later only reach a later showTipDialog.
                tipDialog = tipBuild.create();

                if (tipDialog != null) {
                    tipDialog.dismiss();
                    tipDialog.show();
                    int width = ScreenUtil.getScreenWidth(mContext);
                    // Button text sizes are set after show because AlertDialog buttons are only
                    // available once the dialog is shown.
                    tipDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tipDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tipDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    Window dialogWindow = tipDialog.getWindow();
                    // The window is a square 80 percent of the screen width; on a 1080 px wide
                    // screen that is 864 by 864.
                    dialogWindow.setLayout((int) (width * 0.8), (int) (width * 0.8));
                }
            }
        } catch (Exception e) {
            // Any failure while showing is printed and swallowed, so callers get no signal that
            // the dialog did not appear.
            e.printStackTrace();
        }

    }

    /**
     * Reuses the existing dialog instead of rebuilding it, hides the title, swaps the content,
     * then shows a square half the screen width (540 by 540 on a 1080 px screen). The emptiness
     * check looks at the texts as they were before contentR is applied.
     */
    public void showTipDialog(int contentR) {
        if ("".equals(title.getText().toString()) && "".equals(content.getText().toString())) {
            return;
        } else {
            if (tipDialog == null) {
                tipDialog = tipBuild.create();
            }
            title.setVisibility(View.GONE);
            content.setText(contentR);

            if (tipDialog != null) {
                tipDialog.show();
                int width = ScreenUtil.getScreenWidth(mContext);
                Window dialogWindow = tipDialog.getWindow();
                dialogWindow.setLayout(width / 2, width / 2);
            }
        }

    }

    public void hideTipDailog() {
        if (tipDialog != null) {
            // The dialog reference is kept, so isShowing turns false while showTipDialog(int) can
            // show the same dialog again.
            tipDialog.dismiss();
        }

    }

    public void setOnContentClick(View.OnClickListener onclick) {
        // Requires a prior creteDialog, since content is only assigned there.
        content.setOnClickListener(onclick);

    }

    public boolean isShowing() {
        return tipDialog != null && tipDialog.isShowing();

    }

}
