/*
 * Replacement of OkGo 3.x's GetRequest (com.lzy.okgo, not served by any registry): the params go in the query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected HttpUrl.Builder url(HttpUrl.Builder url) {
        return withQuery(url);
    }

    @Override
    protected RequestBody body() {
        return null;
    }
}
