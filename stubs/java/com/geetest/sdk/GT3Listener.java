// Stands in for Geetest's GT3Listener: the captcha flow's callbacks.
package com.geetest.sdk;

public abstract class GT3Listener {

    /** The captcha's result: JSON with geetest_challenge, geetest_validate, geetest_seccode. */
    public void onDialogResult(String result) {
    }

    public abstract void onReceiveCaptchaCode(int code);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int code);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    /** The user started the flow: the app fetches its API1 parameters, then calls getGeetest(). */
    public abstract void onButtonClick();
}
