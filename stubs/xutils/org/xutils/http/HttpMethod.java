// Stand-in for xUtils3 org.xutils.http.HttpMethod.
package org.xutils.http;

public enum HttpMethod {
    /**
     * xUtils3 also has HEAD, PATCH and others.
     */
    GET, POST, PUT, DELETE;

    public static boolean permitsRequestBody(HttpMethod method) {
        return method == POST || method == PUT;
    }
}
