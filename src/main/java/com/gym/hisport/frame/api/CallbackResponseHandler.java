package com.gym.hisport.frame.api;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Adapts the HTTP library's callbacks to ApiCallback. A null listener is allowed, and every path
 * checks for it.
 */
final class CallbackResponseHandler extends TextHttpResponseHandler {

    final ApiCallback listener;
    final Class responseClass;

    CallbackResponseHandler(ApiCallback callback, Class responseClass) {
        this.listener = callback;
        this.responseClass = responseClass;
    }

    /**
     * Transport failures pass on only the status code, then finish as a reply does.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.i("HttpClient", "onFailure----statusCode:" + statusCode + "------------" + responseString);
        if (listener != null) {
            listener.onFailure(statusCode);
            listener.onFinish();
        }
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * The listener is not called here. Success reaches it only through the queued ApiResponse.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // 首先把所有的异步回调扔进queue, 在另外的一个线程(RequestDispatcher.DispatchThread)处理
        RequestDispatcher.getInstance().enqueue(responseString, listener, responseClass);
    }
}
