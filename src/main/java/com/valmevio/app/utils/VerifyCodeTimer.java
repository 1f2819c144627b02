/*
 * Counts down for a verification-code button and reports each tick and the end as messages to the
 * given handler, which updates the button text.
 */
package com.valmevio.app.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

/**
 * 验证码倒计时: each tick sends IN_RUNNING with the remaining seconds, the end sends END_RUNNING.
 */
public class VerifyCodeTimer extends CountDownTimer {

    public static final int IN_RUNNING = 1001;
    public static final int END_RUNNING = 1002;

    private final Handler handler;

    public VerifyCodeTimer(int millisInFuture, int countDownInterval, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds are truncated: 59999 ms left gives "59秒后重新获取".
        Message.obtain(handler, IN_RUNNING, (millisUntilFinished / 1000) + "秒后重新获取").sendToTarget();
    }

    @Override
    public void onFinish() {
        // The end message carries the text for re-enabling the button.
        Message.obtain(handler, END_RUNNING, "重新获取").sendToTarget();
    }
}
