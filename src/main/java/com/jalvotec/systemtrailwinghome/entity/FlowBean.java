/*
 * Response content holds one ComboCardBean, which exposes only an int combo id; getComboCard()
 * returns null when no card was filled in.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * sim卡流量，content.comboCard为流量套餐
 */
public class FlowBean extends BaseResponse<FlowBean.ContentBean> {

    public static class ContentBean {
        private ComboCardBean comboCard;

        public ComboCardBean getComboCard() {
            return comboCard;
        }
    }

    public static class ComboCardBean {
        private int comboId;

        public int getComboId() {
            return comboId;
        }
    }
}
