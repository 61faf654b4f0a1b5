// Stand-in for xUtils3 org.xutils.http.RequestParams (what x.http() sends).
package org.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private String uri;
    private final List<String[]> queryParams = new ArrayList<>();
    private final List<Object[]> bodyParams = new ArrayList<>();
    private final List<Object[]> params = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private boolean multipart;
    private boolean autoRename;
    private String saveFilePath;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;

    public RequestParams() {
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File value) {
        bodyParams.add(new Object[]{name, value});
    }

    /** Goes to the body when the method has one (a File always), else to the query string. */
    public void addParameter(String name, Object value) {
        params.add(new Object[]{name, value});
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    public List<String[]> getQueryStringParams() {
        return queryParams;
    }

    public List<Object[]> getBodyParams() {
        return bodyParams;
    }

    public List<Object[]> getParams() {
        return params;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    /**
     * This stub ignores the value, while xUtils3 uses it to cache responses.
     */
    public void setCacheMaxAge(long cacheMaxAge) {
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(uri));
        for (String[] p : queryParams) sb.append(' ').append(p[0]).append('=').append(p[1]);
        for (Object[] p : bodyParams) sb.append(' ').append(p[0]).append('=').append(p[1]);
        for (Object[] p : params) sb.append(' ').append(p[0]).append('=').append(p[1]);
        return sb.toString();
    }
}
