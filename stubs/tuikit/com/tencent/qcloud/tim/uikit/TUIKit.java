// Stand-in for TUIKit (customised): entry points of the chat kit; sign-in always succeeds.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.Locale;

public class TUIKit {
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        TUIKitImpl.init(context, sdkAppID, configs);
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TUIKitImpl.login(userid, usersig, callback);
    }

    /** Signs in with the user id in lower case. */
    public static void loginTimNoCase(String userid, String usersig, IUIKitCallBack callback) {
        TUIKitImpl.login(userid.toLowerCase(Locale.ROOT), usersig, callback);
    }

    public static void logout(IUIKitCallBack callback) {
        TUIKitImpl.logout(callback);
    }

    public static Context getAppContext() {
        return TUIKitImpl.getAppContext();
    }

    public static TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }

    public static void addIMEventListener(IMEventListener listener) {
        TUIKitImpl.addIMEventListener(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        TUIKitImpl.removeIMEventListener(listener);
    }
}
