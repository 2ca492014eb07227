/*
 * Exposes two methods to WebView JavaScript through @JavascriptInterface: one shows a short toast,
 * the other closes the activity.
 */
package cn.com.dravolio.chinesecinema.http;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.com.dravolio.chinesecinema.contract.Constant;

public class JSInterface {

    private Activity mContext;

    public JSInterface(Activity mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void showToast(String name) {
        Toast.makeText(mContext, name, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void finish(String name) {
        // Sets the result code before finishing so the caller receives it; the name argument is
        // unused.
        mContext.setResult(Constant.ONACTIVITYRESULT_SLIDER_YT);
        mContext.finish();
    }

}
