/*
 * Generic reply wrapper with public code, msg and typed data, which toString prints one field per
 * line.
 */
package com.valmevio.app.model;

import java.io.Serializable;

/**
 * 描述：服务器返回的所有参数和数据的基类
 * 格式 code 错误码
 * msg 错误信息  msg里面包含错误信息说明
 * data json对象,也可能是json数组,他真正的数据返回,但是格式不定
 */
public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        // With code 0, msg ok and null data, this yields code=0, msg='ok' and data=null on
        // tab-indented lines.
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
