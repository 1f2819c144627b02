package com.valmevio.app.model;

/**
 * WeChat payment parameters of an order (prepay id, nonce, merchant id, sign).
 */
public class PayWeixinModel {
    private String prepay_id;
    private String nonce_str;
    private String mch_id;
    private String sign;

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getSign() {
        return sign;
    }
}
