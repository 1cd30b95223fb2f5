/*
 * Wraps CountDownTimer and forwards each tick and the finish call to a single listener set through
 * setCountDownTimerImpl. With no listener set, both callbacks do nothing. Callers construct it,
 * set the listener, then call start.
 */
package com.app.ui.activity.guide;

import android.os.CountDownTimer;

public class GuideCountDownTimer extends CountDownTimer {

    private countDownTimerImpl mcountDownTimerImpl;

    public GuideCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public interface countDownTimerImpl {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (mcountDownTimerImpl != null) {
            mcountDownTimerImpl.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mcountDownTimerImpl != null) {
            mcountDownTimerImpl.onTick(millisUntilFinished);
        }
    }

    public void setCountDownTimerImpl(countDownTimerImpl mcountDownTimerImpl) {
        this.mcountDownTimerImpl = mcountDownTimerImpl;
    }
}
