package com.valmevio.app;

/**
 * 联网返回码类
 */
public class NetWorkCode {
    /**  联网返回码 **/
    public static int SUCCESS = 200;
    /** token失效  **/
    public static int TOKENUSUAL = -6;
}
