/*
 * Common parent giving each request a Gson and a cancel method.
 */
package com.valmevio.app.protocol;

import com.google.gson.Gson;

/**
 * 网络请求基类
 */
public abstract class BaseProtocol {

    public Gson gson=new Gson();

    protected abstract void cancel();
}
