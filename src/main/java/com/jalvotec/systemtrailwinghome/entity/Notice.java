/*
 * Response content wraps a list of notices, each holding only an info text and a time string;
 * content, the list and each field stay null unless filled in.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.util.List;

/**
 * 通知列表
 */
public class Notice extends BaseResponse<Notice.ContentBean> {

    public static class ContentBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String info;
            private String time;

            public String getInfo() {
                return info;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
