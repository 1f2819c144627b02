/*
 * Holds the base addresses from which the app builds its API calls, web page links and goods image
 * locations.
 */
package com.valmevio.app;

/**
 * 全局链接地址+一些相关变量的描述存放类
 */
public class UrlContents {
    public static final String BASE_URL = "https://api.property-app.example/app";
    public static final String BASE_WEB_URL = "https://h5.property-app.example/appmallh5/index.html#";
    public static final String BKGoodsImg = "https://goods-img.property-app.example/";
}
