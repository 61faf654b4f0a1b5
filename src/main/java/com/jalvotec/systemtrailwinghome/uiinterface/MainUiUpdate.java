/*
 * Callbacks a screen implements to show notice results: new or no new notices, typed messages with
 * ids, a notice list, a bound SIM and a top-up.
 */
package com.jalvotec.systemtrailwinghome.uiinterface;

import com.jalvotec.systemtrailwinghome.entity.Notice731;

import java.util.List;

/**
 * 主界面根据服务器通知更新
 */
public interface MainUiUpdate {
    void newNotice();

    void noNewNotice(int type);

    void notice731(int type, String msg, int id);

    void notice52(int type, String msg, int id);

    void notice2MData(int type, String msg, int id, int simId, int simStatus);

    void noticeFlowsNotWorth(List<Notice731> list);

    void binSimSuccess();

    void topUp();
}
