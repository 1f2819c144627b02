/*
 * Replacement of OkGo 3.x's Callback (com.lzy.okgo, not served by any registry): convertResponse runs on the
 * network thread, onSuccess and onError on the Android main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
