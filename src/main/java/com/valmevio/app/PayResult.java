package com.valmevio.app;

import java.util.Map;

/**
 * Alipay's payV2 result map read by key: resultStatus ("9000" paid, "8000" being confirmed) and
 * result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
