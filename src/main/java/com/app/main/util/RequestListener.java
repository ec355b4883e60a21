/*
 * RequestCallback calls exactly one of the two methods for each request.
 */
package com.app.main.util;

/**
 * The answer of a server request: the reply text, or a failure.
 */
public interface RequestListener {

    void onSuccess(String data);

    void onFailure();
}
