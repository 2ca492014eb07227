/*
 * Receives WeChat SDK callbacks through IWXAPI.handleIntent, broadcasts only sign-in responses and
 * finishes straight after each callback.
 */
package cn.com.dravolio.chinesecinema.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.dravolio.chinesecinema.util.Constants;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this back after a sign-in request. The result goes to LoginFragment as the
 * broadcast "intent.wx.wxlogin.result", with the WeChat errCode as resultCode (0 = authorised) and
 * the auth code as code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        // handleIntent parses the launching intent and calls onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step when WeChat delivers a new intent to an instance that
        // is already running.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type close the activity without a broadcast.
        if (baseResp instanceof SendAuth.Resp) {
            Intent intent = new Intent("intent.wx.wxlogin.result");
            intent.putExtra("resultCode", baseResp.errCode);
            intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
            sendBroadcast(intent);
        }
        finish();
    }

}
