/*
 * Static entry points for GET, POST and DELETE requests that all share one AsyncHttpClient. Each
 * overload forwards to executeRequest, which wraps the callback and the optional response class in
 * a fresh CallbackResponseHandler so the reply flows into RequestDispatcher.
 */
package com.gym.hisport.frame.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    /**
     * Shared by every request made through this class, so client-wide settings apply to all of
     * them.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    static Map<String, RequestHandle> handles = new HashMap<String, RequestHandle>();

    // methodType: 1 = GET, 2 = POST, 3 = DELETE
    private static void executeRequest(int methodType, String url, RequestParams params,
                                       Class responseDataClass,
                                       ApiCallback callback, int connTimeout) {
        // A new handler per request keeps each callback paired with its own response class.
        CallbackResponseHandler handler = new CallbackResponseHandler(callback, responseDataClass);
        // Any code other than 1, 2 or 3 sends no request, and the callback is never invoked.
        if (methodType == 1)
            client.get(url, params, handler);
        else if (methodType == 2)
            client.post(url, params, handler);
        else if (methodType == 3)
            client.delete(url, params, handler);
    }

    public static void post(String url, RequestParams param, int connTimeout, ApiCallback callback) {
        executeRequest(2, url, param, null, callback, connTimeout);
    }

    /**
     * Overloads without a Class pass null, so ApiResponse skips typed conversion and tries untyped
     * conversion, then the raw JSON.
     */
    public static void get(String url, RequestParams param, ApiCallback callback) {
        executeRequest(1, url, param, null, callback, 0);
    }

    public static void get(String url, RequestParams param, Class responseDataClass, ApiCallback callback) {
        executeRequest(1, url, param, responseDataClass, callback, 0);
    }

    public static void post(String url, RequestParams param, ApiCallback callback) {
        executeRequest(2, url, param, null, callback, 0);
    }

    public static void post(String url, RequestParams param, Class responseDataClass, ApiCallback callback) {
        executeRequest(2, url, param, responseDataClass, callback, 0);
    }

    public static void delete(String url, RequestParams param, ApiCallback callback) {
        executeRequest(3, url, param, null, callback, 0);
    }

    public static void delete(String url, RequestParams param, Class responseDataClass, ApiCallback callback) {
        executeRequest(3, url, param, responseDataClass, callback, 0);
    }
}
