/*
 * Runs an Alipay payment on a worker thread and reports the outcome through a caller-supplied
 * callback. aliPay stores the callback in shared static state, starts the blocking SDK call off
 * the calling thread, and posts the result map to a static Handler. The handler maps the SDK
 * status code to success, pending or failure, and then clears the callback.
 */
package com.valmevio.app.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valmevio.app.PayResult;

import java.util.Map;

public class PayUtils {

    public static int WAY_ALIPAY = 0x01;
    public static int WAY_WEIXIN = 0x02;

    private static String orderId;

    /**
     * Shared by aliPay and mHandler. It holds one callback at a time, so a second aliPay before
     * the first result arrives replaces the first caller's callback.
     */
    private static PayCallBack mCallBack;

    private static void setCallBack(PayCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 支付结果回调接口
     */
    public interface PayCallBack {
        void paySuccess(String reason);

        void payFailed(String reason);

        void payLoading(String reason);
    }

    /**
     * 支付宝支付
     */
    public static void aliPay(final Activity activity, final String payInfo, PayCallBack mCallBack) {
        setCallBack(mCallBack);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment finishes, which is why this runs inside its own
                // thread rather than on the caller's.
                Map<String, String> result = alipay.payV2(payInfo, false);
                Message msg = new Message();
                msg.what = WAY_ALIPAY;
                msg.obj = result;
                // The result travels as msg.obj and is tagged WAY_ALIPAY, so handleMessage runs
                // the callback on the handler's thread instead of this worker thread.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Messages with any other what value, including WAY_WEIXIN, are ignored and leave
            // mCallBack in place.
            if (msg.what != WAY_ALIPAY) return;
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                if (mCallBack != null) {
                    mCallBack.paySuccess("支付成功");
                }
            } else if (TextUtils.equals(resultStatus, "8000")) {
                if (mCallBack != null) {
                    mCallBack.payLoading("支付结果确认中");
                }
            } else {
                if (mCallBack != null) {
                    mCallBack.payFailed("支付失败");
                }
            }
            // The paying screen is let go once its result is told.
            mCallBack = null;
        }
    };

}
