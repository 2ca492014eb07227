// Stands in for Geetest's GT3GeetestUtils (plain stand-in): its service can't be reached and its
// web captcha can't run here, so getGeetest() passes at once, answering onDialogResult with the
// challenge of the app's API1 reply as geetest_challenge, geetest_validate and geetest_seccode.
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {

    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        config.listener.onButtonClick();
    }

    public void getGeetest() {
        String challenge = config.api1Json == null ? "" : config.api1Json.optString("challenge");
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", challenge);
            result.put("geetest_seccode", challenge);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        config.listener.onDialogResult(result.toString());
    }

    public void showSuccessDialog() {
    }

    public void showFailedDialog() {
    }
}
