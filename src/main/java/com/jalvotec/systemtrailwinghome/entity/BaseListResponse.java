/*
 * Adds pageSize, pageNow and countSize to BaseResponse; the fields have getters only, so each
 * stays 0 unless filled when the reply is read.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 分页列表返回，content为当前页数据
 */
public class BaseListResponse<T> extends BaseResponse<T> {
    private int pageSize;
    private int pageNow;
    private int countSize;

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNow() {
        return pageNow;
    }

    public int getCountSize() {
        return countSize;
    }
}
