/*
 * Groups SIM card entries into three lists: cards in arrears, cards in good standing that can be
 * set, and a combined list. The lists are stored and returned by reference, so changes made
 * through a getter show up in the bean.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可设置sim Bean
 */
public class SimCardBeanList implements Serializable {
    private List<SimCardBean> noSettleList;// 欠费

    private List<SimCardBean> settleList;// 正常(可以设置)

    /**
     * Nothing here keeps allList in step with the other two lists, and any list left unset reads
     * as null, not empty.
     */
    private List<SimCardBean> allList;

    public List<SimCardBean> getNoSettleList() {
        return noSettleList;
    }

    public void setNoSettleList(List<SimCardBean> noSettleList) {
        this.noSettleList = noSettleList;
    }

    public List<SimCardBean> getSettleList() {
        return settleList;
    }

    public void setSettleList(List<SimCardBean> settleList) {
        this.settleList = settleList;
    }

    public List<SimCardBean> getAllList() {
        return allList;
    }

    public void setAllList(List<SimCardBean> allList) {
        this.allList = allList;
    }
}
