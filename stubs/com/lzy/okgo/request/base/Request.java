/*
 * Replacement of OkGo 3.x's request base (com.lzy.okgo, not served by any registry): tag, headers and params
 * return the concrete request type; execute hands the request to OkHttp and delivers the result on the
 * Android main thread.
 *
 * The system property valmevio.server (e.g. http://127.0.0.1:8080), read at each request, sends every
 * request to that server instead of the host the code names: scheme, host and port are replaced, path,
 * query and body are kept, and the original host goes in the Host and X-Original-Host headers.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request<T, R>> {

    public static final String SERVER_PROPERTY = "valmevio.server";

    private final String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** A null name or value is dropped. */
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return self();
    }

    /** A null value is dropped; a repeated key replaces the earlier value. */
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** The URL this request is sent to, with the params that belong in it. */
    protected abstract HttpUrl.Builder url(HttpUrl.Builder url);

    /** The body, or null for none. */
    protected abstract RequestBody body();

    protected HttpUrl.Builder withQuery(HttpUrl.Builder url) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        return url;
    }

    private okhttp3.Request build() {
        HttpUrl target = HttpUrl.get(url.trim());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl.Builder urlBuilder = target.newBuilder();
        if (server != null && !server.trim().isEmpty()) {
            HttpUrl local = HttpUrl.get(server.trim());
            String host = target.port() == HttpUrl.defaultPort(target.scheme())
                    ? target.host() : target.host() + ":" + target.port();
            urlBuilder.scheme(local.scheme()).host(local.host()).port(local.port());
            builder.header("Host", host).header("X-Original-Host", host);
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        RequestBody body = body();
        return builder.url(url(urlBuilder).build())
                .method(body == null ? "GET" : "POST", body)
                .tag(tag)
                .build();
    }

    public void execute(final Callback<T> callback) {
        OkGo.getInstance().getOkHttpClient().newCall(build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(callback, -1, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try (okhttp3.Response r = raw) {
                    final int code = r.code();
                    final String message = r.message().isEmpty() ? "HTTP " + code : r.message();
                    // As in OkGo, only 404 and 5xx are errors; other statuses are converted and
                    // reach onSuccess, whose code() the callers check.
                    if (code == 404 || code >= 500) {
                        deliver(() -> callback.onError(new Response<T>(null, code, message)));
                        return;
                    }
                    final T body;
                    try {
                        body = callback.convertResponse(r);
                    } catch (Throwable t) {
                        deliverError(callback, code, t);
                        return;
                    }
                    if (!call.isCanceled()) {
                        deliver(() -> callback.onSuccess(new Response<>(body, code, message)));
                    }
                }
            }
        });
    }

    private void deliverError(Callback<T> callback, int code, Throwable t) {
        String message = t.getMessage() != null ? t.getMessage() : t.toString();
        deliver(() -> callback.onError(new Response<T>(null, code, message, t)));
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
