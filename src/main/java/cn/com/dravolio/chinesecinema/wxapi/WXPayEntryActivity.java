/*
 * Receives WeChat payment callbacks through handleIntent, broadcasts the result code of payment
 * responses only, and finishes after every callback.
 */
package cn.com.dravolio.chinesecinema.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.dravolio.chinesecinema.util.Constants;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this back after a payment. The pay screens get the WX_PAY_RESULT broadcast with the
 * WeChat errCode as resultCode: 0 paid, -1 failed, -2 cancelled.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // setIntent keeps getIntent current when a new intent reaches a running instance.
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
        // Only payment responses are broadcast. The activity closes on any response, so the pay
        // screens learn the result only through the broadcast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(Constants.WX_PAY_RESULT);
            intent.putExtra("resultCode", baseResp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }

}
