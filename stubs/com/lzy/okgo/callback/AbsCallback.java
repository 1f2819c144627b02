/*
 * Replacement of OkGo 3.x's AbsCallback (com.lzy.okgo, not served by any registry).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    @Override
    public abstract void onSuccess(Response<T> response);

    /** Subclasses that override it call it first; it does nothing. */
    @Override
    public void onError(Response<T> response) {
    }
}
