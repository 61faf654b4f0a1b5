// Stand-in for Aliyun OSS com.alibaba.sdk.android.oss.ServiceException (the server refused the request).
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;
    private final String requestId;
    private final String rawMessage;

    public ServiceException(int statusCode, String message, String requestId, String rawMessage) {
        super(message);
        this.statusCode = statusCode;
        this.requestId = requestId;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "[StatusCode]: " + statusCode + ", [Message]: " + getMessage() + ", [RequestId]: " + requestId
                + ", [RawMessage]: " + rawMessage;
    }
}
