/*
 * Adapts the okhttp-utils StringCallback to a RequestListener: an error becomes onFailure and a
 * response passes its body text to onSuccess.
 */
package com.app.main.util;

import com.zhy.http.okhttp.callback.StringCallback;

import by.com.by.util.AppGlobals;
import okhttp3.Call;

/**
 * Hands the reply of a request made for the given requester on to the listener, on the main thread.
 */
public class RequestCallback extends StringCallback {
    private final RequestListener listener;

    public RequestCallback(AppGlobals requester, RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The exception and the request id are dropped; the listener only learns that the request
        // failed.
        listener.onFailure();
    }

    @Override
    public void onResponse(String response, int id) {
        listener.onSuccess(response);
    }
}
