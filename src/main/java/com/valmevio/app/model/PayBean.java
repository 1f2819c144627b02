package com.valmevio.app.model;

/**
 * Payment message of the shop web page (JS bridge): zfStates "wx" carries the WeChat fields,
 * anything else the Alipay order string in body.
 */
public class PayBean {
    private String zfStates;
    private String body;
    private String sign;
    private String nonce_str;
    private String prepay_id;
    private String mch_id;

    public String getZfStates() {
        return zfStates;
    }

    public String getBody() {
        return body;
    }

    public String getSign() {
        return sign;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getMch_id() {
        return mch_id;
    }
}
