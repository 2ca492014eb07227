/*
 * Base callback for the OkHttp utility library that turns a JSON body into the subclass's type
 * argument T. parseNetworkResponse reads the body, logs it, and reads its code and message fields.
 * It then deserializes the result with Gson. onError and onResponse forward to the two abstract
 * hooks subclasses implement. log_e splits long text into chunks for logcat.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.util.Log;

import cn.com.dravolio.chinesecinema.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class DCallback<T> extends Callback<T> {

  @Override
  public T parseNetworkResponse(Response response, int id) throws Exception {
    //解析成content json格式
    String jsonrs = response.body().string();
    LogUtil.e("TAG_OOQ", response.request().url() + "  --->response:" + jsonrs);
    JsonElement jsonParse = new JsonParser().parse(jsonrs);
    JsonObject json = jsonParse.getAsJsonObject();
    // Both code and message must be present as JSON primitives, or this line throws before any
    // deserialization.
    int code = json.getAsJsonPrimitive("code").getAsInt();
    String messages = json.getAsJsonPrimitive("message").getAsString();

    // T is read from the direct generic superclass, so a subclass must be declared like new
    // DCallback<Foo>() {...}. If the subclass is not parameterized, the raw Response is cast to T.
    Type genType = getClass().getGenericSuperclass();
    // Code 0 deserializes only the content object into T. Any other code deserializes the whole
    // body, envelope included.
    if (code == 0) {
      JsonObject results = json.getAsJsonObject("content");
      if (genType instanceof ParameterizedType) {
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        // When T is String, the full raw body is returned, including code and message, not just
        // content.
        if (type == String.class) {
          return (T) jsonrs;
        } else {
          T rs = new Gson().fromJson(results, type);
          return rs;
        }
      } else {
        return (T) response;
      }
    } else {
      if (genType instanceof ParameterizedType) {
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (type == String.class) {
          return (T) jsonrs;
        } else {
          T rs = new Gson().fromJson(jsonrs, type);
          return rs;
        }
      } else {
        return (T) response;
      }
    }
  }


  @Override
  public void onError(Call call, Exception e, int id) {
    // Errors whose text contains "closed", and cancelled calls, skip the subclass hook. Every
    // error is still logged.
    if (!e.toString().contains("closed")) {
      if (!call.isCanceled()) {
        onError(call, e);
      }
    }
    LogUtil.e("TAG_DCALLBACK", call.request().url() + "   message:" + e.getMessage());
  }

  @Override
  public void onResponse(T response, int id) {
    onResponse(response);
  }

  public static void log_e(String tag, String msg) { //信息太长,分段打印
    // Each chunk is 2001 minus the tag length. For example, tag "TAG" gives 1998-character pieces.
    // Full chunks are written at info level and the remainder at error level.
    int max_str_length = 2001 - tag.length();
    while (msg.length() > max_str_length) {
      Log.i(tag, msg.substring(0, max_str_length));
      msg = msg.substring(max_str_length);
    }
    //剩余部分
    Log.e(tag, msg);
  }

  public abstract void onError(Call call, Exception e);

  public abstract void onResponse(T response);
}
