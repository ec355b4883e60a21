/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves: the
 * callback of an asynchronous request, called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Unlike the okhttputils class, which extends Callback<String> and turns the response body into
 * the string itself, this stub has no base class and no parsing method.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
