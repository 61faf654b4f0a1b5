/*
 * Carries one SIM card entry: its id, a status code, a deduction order, and the point name, serial
 * and ICCID strings it is listed with. It has plain getters and setters that do no checks.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.io.Serializable;

/**
 * 可设置sim卡bean
 */
public class SimCardBean implements Serializable {
    private int id;

    /**
     * SimCardState names the values 0 to 11 for this kind of code, but the setter accepts any int.
     */
    private int simStatus;

    /**
     * A plain int with no range enforced; it reads 0 until set.
     */
    private int deductionsOrder;

    private String pointname;

    private String dserial;

    private String iccid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(int simStatus) {
        this.simStatus = simStatus;
    }

    public int getDeductionsOrder() {
        return deductionsOrder;
    }

    public void setDeductionsOrder(int deductionsOrder) {
        this.deductionsOrder = deductionsOrder;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public String getDserial() {
        return dserial;
    }

    public void setDserial(String dserial) {
        this.dserial = dserial;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }
}
