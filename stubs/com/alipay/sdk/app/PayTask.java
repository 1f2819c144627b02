// Replacement of the Alipay SDK's called members (com.alipay.sdk.app.PayTask), written from the app's callers
// (payment/PayUtils); the SDK is not served by any registry. A billing stand-in: no payment is made anywhere, and
// it answers unpaid (resultStatus "6001", the user cancelled) unless a test sets PayTask.answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The resultStatus payV2 answers. Only test code may change it (e.g. to "9000", paid); main code never
     * sets it.
     */
    public static volatile String answer = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers at once, on the calling thread, with resultStatus, result and memo as Alipay's keys. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
