// Stand-in for the Tencent IM SDK (com.tencent.imsdk): group info of the old API, read from IMStore.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.v2.IMStore;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calls back synchronously on the caller's thread; the SDK answers asynchronously after a
     * server request.
     */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            cb.onError(6014, "not logged in");
            return;
        }
        List<TIMGroupDetailInfoResult> list = new ArrayList<>();
        for (String id : groupIds) {
            list.add(IMStore.groupInfo(id));
        }
        cb.onSuccess(list);
    }
}
