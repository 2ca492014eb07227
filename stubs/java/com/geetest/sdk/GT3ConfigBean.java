// Stands in for Geetest's GT3ConfigBean: the captcha settings, the listener and the API1 reply.
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {

    GT3Listener listener;
    JSONObject api1Json;

    public void setPattern(int pattern) {
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
    }

    public void setLang(String lang) {
    }

    public void setTimeout(int timeout) {
    }

    public void setWebviewTimeout(int timeout) {
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }
}
