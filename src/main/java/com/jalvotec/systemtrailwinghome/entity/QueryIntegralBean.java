/*
 * Response content holds a total integral figure and a per-fileType list of image counts and
 * integral amounts; this class does not check or recompute the total from the list.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.util.List;

/**
 * 近30天使用的积分，list按文件类型（fileType 0缩略图、1图片、2 WVGA、4高清）统计
 */
public class QueryIntegralBean extends BaseResponse<QueryIntegralBean.ContentBean> {

    public static class ContentBean {
        /**
         * Spelled integralTolal, and its getter follows that spelling.
         */
        private int integralTolal;
        private List<ListBean> list;

        public int getIntegralTolal() {
            return integralTolal;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int fileType;
            private int imgTotal;
            private int integral;

            public int getFileType() {
                return fileType;
            }

            public int getImgTotal() {
                return imgTotal;
            }

            public int getIntegral() {
                return integral;
            }
        }
    }
}
