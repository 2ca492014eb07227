/*
 * Reads the whole response body as a string and forwards success and failure to two-argument
 * abstract methods, dropping the request id.
 */
package cn.com.dravolio.chinesecinema.listener;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands the raw response body to onResponse.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the body in full and closes it, so the body cannot be read a second time.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(call, e);
    }

    @Override
    public void onResponse(String response, int id) {
        onResponse(response);
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
